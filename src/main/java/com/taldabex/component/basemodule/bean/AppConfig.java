/*
 * Holds a flat set of string settings with no logic of its own. Every value is a public field and
 * also has a plain getter and setter, so code may read or change it either way with the same
 * result. Nothing is checked, trimmed or defaulted by the class.
 */
package com.taldabex.component.basemodule.bean;

/**
 * Declares no constructor, so the implicit no-argument one is used and every field begins as null.
 */
public class AppConfig {

    /**
     * Each field's name is repeated in its getter and setter names, so a rename has to be carried
     * into both accessors to keep them matching.
     */
    public String qd_unique_id;
    public String qd_um_key;
    public String qd_um_channel;
    public String qd_wx_key;
    public String qd_wx_secret;
    /**
     * The base URL and the upload URL on the next line are separate fields; setting one does not
     * fill the other.
     */
    public String qd_base_domain_url;
    public String qd_base_domain_url_upload;
    public String qd_base_domain_h5_shop;
    public String qd_base_domain_h5_service;
    public String qd_setting_app_qr_download;
    /**
     * Many settings come in pairs, a value and a matching _desc field, such as this one and the
     * next; the class does not tie the two together, so each must be set on its own.
     */
    public String qd_property_name;
    public String qd_property_name_desc;
    public String qd_login_top_bg;
    public String qd_login_top_bg_desc;
    /**
     * The login protocol URL and its _desc twin are plain strings as well; whether they hold a
     * link is not checked here.
     */
    public String qd_login_protocol_url;
    public String qd_login_protocol_url_desc;
    /**
     * From here the fields no longer follow value-then-description order: the _desc field for the
     * main order URL comes before qd_main_order_url itself. Field order has no effect on the
     * accessors.
     */
    public String qd_main_order_url_desc;
    public String qd_home_top_bg_desc;
    public String qd_main_shop_url_desc;
    public String qd_login_center_icon_desc;
    public String qd_main_order_url;
    public String qd_home_top_bg;
    public String qd_main_shop_url;
    /**
     * qd_unique_id_desc is listed far from qd_unique_id but, like every _desc field, is just
     * another independent string.
     */
    public String qd_unique_id_desc;
    public String qd_main_address_url;
    public String qd_mine_top_bg;
    public String qd_login_center_icon;
    public String qd_mine_top_bg_desc;
    public String qd_main_address_url_desc;

    /**
     * Getters return the stored reference directly; since String is immutable, callers cannot
     * change the config through the returned value.
     */
    public String getQd_unique_id() {
        return qd_unique_id;
    }

    public String getQd_um_key() {
        return qd_um_key;
    }

    public String getQd_um_channel() {
        return qd_um_channel;
    }

    public String getQd_wx_key() {
        return qd_wx_key;
    }

    public String getQd_wx_secret() {
        return qd_wx_secret;
    }

    public String getQd_base_domain_url() {
        return qd_base_domain_url;
    }

    public String getQd_base_domain_h5_shop() {
        return qd_base_domain_h5_shop;
    }

    public String getQd_base_domain_h5_service() {
        return qd_base_domain_h5_service;
    }

    public String getQd_setting_app_qr_download() {
        return qd_setting_app_qr_download;
    }

    public String getQd_property_name() {
        return qd_property_name;
    }

    public String getQd_property_name_desc() {
        return qd_property_name_desc;
    }

    public String getQd_login_top_bg() {
        return qd_login_top_bg;
    }

    public String getQd_login_top_bg_desc() {
        return qd_login_top_bg_desc;
    }

    public String getQd_login_protocol_url() {
        return qd_login_protocol_url;
    }

    public String getQd_login_protocol_url_desc() {
        return qd_login_protocol_url_desc;
    }

    public String getQd_main_order_url_desc() {
        return qd_main_order_url_desc;
    }

    public String getQd_home_top_bg_desc() {
        return qd_home_top_bg_desc;
    }

    public String getQd_main_shop_url_desc() {
        return qd_main_shop_url_desc;
    }

    public String getQd_login_center_icon_desc() {
        return qd_login_center_icon_desc;
    }

    public String getQd_main_order_url() {
        return qd_main_order_url;
    }

    public String getQd_home_top_bg() {
        return qd_home_top_bg;
    }

    public String getQd_main_shop_url() {
        return qd_main_shop_url;
    }

    public String getQd_unique_id_desc() {
        return qd_unique_id_desc;
    }

    public String getQd_main_address_url() {
        return qd_main_address_url;
    }

    public String getQd_mine_top_bg() {
        return qd_mine_top_bg;
    }

    public String getQd_login_center_icon() {
        return qd_login_center_icon;
    }

    public String getQd_mine_top_bg_desc() {
        return qd_mine_top_bg_desc;
    }

    public String getQd_main_address_url_desc() {
        return qd_main_address_url_desc;
    }

    /**
     * The upload URL accessors sit at the end of the getter group instead of beside
     * qd_base_domain_url, but work the same way.
     */
    public String getQd_base_domain_url_upload() {
        return qd_base_domain_url_upload;
    }

    /**
     * Setters assign the argument as is; passing null clears the value and a later getter returns
     * null.
     */
    public void setQd_unique_id(String qd_unique_id) {
        this.qd_unique_id = qd_unique_id;
    }

    public void setQd_um_key(String qd_um_key) {
        this.qd_um_key = qd_um_key;
    }

    public void setQd_um_channel(String qd_um_channel) {
        this.qd_um_channel = qd_um_channel;
    }

    public void setQd_wx_key(String qd_wx_key) {
        this.qd_wx_key = qd_wx_key;
    }

    public void setQd_wx_secret(String qd_wx_secret) {
        this.qd_wx_secret = qd_wx_secret;
    }

    /**
     * Changing the base URL here only alters this object; code that already read the old value
     * keeps its own reference to that string.
     */
    public void setQd_base_domain_url(String qd_base_domain_url) {
        this.qd_base_domain_url = qd_base_domain_url;
    }

    public void setQd_base_domain_h5_shop(String qd_base_domain_h5_shop) {
        this.qd_base_domain_h5_shop = qd_base_domain_h5_shop;
    }

    public void setQd_base_domain_h5_service(String qd_base_domain_h5_service) {
        this.qd_base_domain_h5_service = qd_base_domain_h5_service;
    }

    public void setQd_setting_app_qr_download(String qd_setting_app_qr_download) {
        this.qd_setting_app_qr_download = qd_setting_app_qr_download;
    }

    public void setQd_property_name(String qd_property_name) {
        this.qd_property_name = qd_property_name;
    }

    public void setQd_property_name_desc(String qd_property_name_desc) {
        this.qd_property_name_desc = qd_property_name_desc;
    }

    public void setQd_login_top_bg(String qd_login_top_bg) {
        this.qd_login_top_bg = qd_login_top_bg;
    }

    public void setQd_login_top_bg_desc(String qd_login_top_bg_desc) {
        this.qd_login_top_bg_desc = qd_login_top_bg_desc;
    }

    public void setQd_login_protocol_url(String qd_login_protocol_url) {
        this.qd_login_protocol_url = qd_login_protocol_url;
    }

    public void setQd_login_protocol_url_desc(String qd_login_protocol_url_desc) {
        this.qd_login_protocol_url_desc = qd_login_protocol_url_desc;
    }

    public void setQd_main_order_url_desc(String qd_main_order_url_desc) {
        this.qd_main_order_url_desc = qd_main_order_url_desc;
    }

    public void setQd_home_top_bg_desc(String qd_home_top_bg_desc) {
        this.qd_home_top_bg_desc = qd_home_top_bg_desc;
    }

    public void setQd_main_shop_url_desc(String qd_main_shop_url_desc) {
        this.qd_main_shop_url_desc = qd_main_shop_url_desc;
    }

    public void setQd_login_center_icon_desc(String qd_login_center_icon_desc) {
        this.qd_login_center_icon_desc = qd_login_center_icon_desc;
    }

    public void setQd_main_order_url(String qd_main_order_url) {
        this.qd_main_order_url = qd_main_order_url;
    }

    public void setQd_home_top_bg(String qd_home_top_bg) {
        this.qd_home_top_bg = qd_home_top_bg;
    }

    public void setQd_main_shop_url(String qd_main_shop_url) {
        this.qd_main_shop_url = qd_main_shop_url;
    }

    public void setQd_unique_id_desc(String qd_unique_id_desc) {
        this.qd_unique_id_desc = qd_unique_id_desc;
    }

    public void setQd_main_address_url(String qd_main_address_url) {
        this.qd_main_address_url = qd_main_address_url;
    }

    public void setQd_mine_top_bg(String qd_mine_top_bg) {
        this.qd_mine_top_bg = qd_mine_top_bg;
    }

    public void setQd_login_center_icon(String qd_login_center_icon) {
        this.qd_login_center_icon = qd_login_center_icon;
    }

    public void setQd_mine_top_bg_desc(String qd_mine_top_bg_desc) {
        this.qd_mine_top_bg_desc = qd_mine_top_bg_desc;
    }

    public void setQd_main_address_url_desc(String qd_main_address_url_desc) {
        this.qd_main_address_url_desc = qd_main_address_url_desc;
    }

    /**
     * As with every other setter, nothing ties this value to qd_base_domain_url; the two may hold
     * unrelated values.
     */
    public void setQd_base_domain_url_upload(String qd_base_domain_url_upload) {
        this.qd_base_domain_url_upload = qd_base_domain_url_upload;
    }
}
