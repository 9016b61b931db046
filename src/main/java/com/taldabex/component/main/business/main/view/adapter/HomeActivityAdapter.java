/*
 * Fills each activity card in a list from an ActivityDetailBean through BaseQuickAdapter's
 * convert, which the library calls whenever a row is bound. It first sets card margins by
 * position. It then branches on activity type (1, 2 or 3) to fill the image, tag, title and time
 * text. Within each type, activity status and partake status decide the action button's text and
 * background. Every row also gets a click handler that sends the user to login, to house binding,
 * or to the activity's web page, depending on state read at click time.
 */
package com.taldabex.component.main.business.main.view.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.DateUtil;
import com.taldabex.component.basemodule.utils.DisplayUtil;
import com.taldabex.component.basemodule.widget.dialog.DialogUtils;
import com.taldabex.component.basemodule.widget.dialog.IBtnClick;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.main.bean.ActivityDetailBean;
import com.taldabex.component.main.global.MainHelper;
import com.taldabex.component.main.global.page.PageHelper;

import java.util.List;

public class HomeActivityAdapter extends BaseQuickAdapter<ActivityDetailBean, BaseViewHolder> {
    /**
     * Passes the row layout and the initial list straight to BaseQuickAdapter; the annotation
     * allows a null list.
     */
    public HomeActivityAdapter(int layoutResId, @Nullable List<ActivityDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ActivityDetailBean item) {
        // Margins are set only when there are at least two items; with one item or none, the
        // layout's own margins stay. Both branches set all four sides because a recycled row keeps
        // the params from its previous bind.
        if (mData != null && mData.size() > 1) {
            LinearLayout llContent = helper.getView(R.id.ll_content);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
            // The first card gets 8dp on the left and 4dp on the right; later cards get 0 on the
            // left and 4dp on the right, so there is 8dp before the first card and 4dp after each
            // one.
            if (helper.getLayoutPosition() == 0) {
                linearParams.setMargins(DisplayUtil.dp2px(8), 0, DisplayUtil.dp2px(4), 0);//4个参数按顺序分别是左上右下
                llContent.setLayoutParams(linearParams);
            } else {
                linearParams.setMargins(0, 0, DisplayUtil.dp2px(4), 0);//4个参数按顺序分别是左上右下
                llContent.setLayoutParams(linearParams);
            }
        }
        // Types 2 and 3 fill the same views in the same way (points tag, two-line title, date-only
        // time line) and differ only in the time label and button texts. Type 1 shows a head count
        // and an address instead. Any other type sets none of these views, so only the margins and
        // the click handler apply.
        if (item.getActivityType() == 2) {
            ImageUtils.loadImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_bg));

            if (item.isIntegralFlag()) {
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, mContext.getString(R.string.qd_main_integral_tag));
            } else {
                helper.setVisible(R.id.tv_tag, false);
            }

            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvTitle.setMaxLines(2);
            tvTitle.setText(item.getTitle());

            String endTime = DateUtil.formatDatetime(item.getEndTime(), "yyyy.MM.dd");
            String beginTime = DateUtil.formatDatetime(item.getBeginTime(), "yyyy.MM.dd");

            TextView btn = helper.getView(R.id.tv_btn);
            // Status 1 shows the begin time with the disabled button style. Any other status shows
            // the end time and lets partake status choose the button.
            if (item.getActivityStatus() == 1) {
                btn.setText(mContext.getResources().getString(R.string.qd_main_arrive_now));
                btn.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                btn.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));

                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_begin_time) + beginTime);

            } else {
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_problem_time) + endTime);
                // Partake status 1 gets the done text on the disabled drawable; any other value
                // gets the call-to-action text on the gradient drawable. All button states use
                // qd_base_c2 for the text color, so only the text and background change.
                if (item.getPartakeStatus() == 1) {
                    btn.setText(mContext.getString(R.string.qd_main_problem_has_attend));
                    btn.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                    btn.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                } else {
                    btn.setText(mContext.getString(R.string.qd_main_problem_un_attend));
                    btn.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_gradient_corners));
                    btn.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                }
            }

        } else if (item.getActivityType() == 1) {
            ImageUtils.loadImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_bg));

            // A count of 0 hides the tag; otherwise the text is the number followed by 人参与, built
            // by plain concatenation rather than from a string resource.
            if (item.getPersonNumber() != 0) {
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, item.getPersonNumber() + "人参与");
            } else {
                helper.setVisible(R.id.tv_tag, false);
            }

            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            // A single title line here, unlike the two used by types 2 and 3, since tv_time also
            // carries the address line.
            tvTitle.setMaxLines(1);
            tvTitle.setText(item.getTitle());
            // The trailing newline puts the address on its own line in tv_time, above the time
            // label and date.
            String address = mContext.getString(R.string.qd_main_ac_address) + item.getAddress() + "\n";
            String endTime = DateUtil.formatDatetime(item.getEndTime(), "yyyy.MM.dd");
            String beginTime = DateUtil.formatDatetime(item.getBeginTime(), "yyyy.MM.dd");
            TextView btn = helper.getView(R.id.tv_btn);

            // Same status split as type 2, but the address stays in front of the time in both
            // cases, and the texts are the sign-up ones.
            if (item.getActivityStatus() == 1) {
                btn.setText(mContext.getResources().getString(R.string.qd_main_arrive_now));
                btn.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                btn.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));

                helper.setText(R.id.tv_time, address + mContext.getString(R.string.qd_main_begin_time) + beginTime);
            } else {
                helper.setText(R.id.tv_time, address + mContext.getString(R.string.qd_main_activity_time) + endTime);

                if (item.getPartakeStatus() == 1) {
                    btn.setText(mContext.getString(R.string.qd_main_has_sign));
                    btn.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                    btn.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));

                } else {
                    btn.setText(mContext.getString(R.string.qd_main_un_sign));
                    btn.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_gradient_corners));
                    btn.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                }
            }

        } else if (item.getActivityType() == 3) {

            ImageUtils.loadImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_bg));

            if (item.isIntegralFlag()) {
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, mContext.getString(R.string.qd_main_integral_tag));
            } else {
                helper.setVisible(R.id.tv_tag, false);
            }

            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvTitle.setMaxLines(2);
            tvTitle.setText(item.getTitle());

            String endTime = DateUtil.formatDatetime(item.getEndTime(), "yyyy.MM.dd");
            String beginTime = DateUtil.formatDatetime(item.getBeginTime(), "yyyy.MM.dd");

            TextView btn = helper.getView(R.id.tv_btn);
            if (item.getActivityStatus() == 1) {
                btn.setText(mContext.getResources().getString(R.string.qd_main_arrive_now));
                btn.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                btn.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));

                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_begin_time) + beginTime);
            } else {
                // Type 3 uses the vote time label and vote button texts for the same partake
                // check.
                helper.setText(R.id.tv_time, mContext.getString(R.string.qd_main_vote_time) + endTime);
                if (item.getPartakeStatus() == 1) {
                    btn.setText(mContext.getString(R.string.qd_main_has_vote));
                    btn.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_no_enable_status));
                    btn.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                } else {
                    btn.setText(mContext.getString(R.string.qd_main_un_vote));
                    btn.setBackground(mContext.getResources().getDrawable(R.drawable.qd_base_btn_gradient_corners));
                    btn.setTextColor(mContext.getResources().getColor(R.color.qd_base_c2));
                }
            }
        }
        // Login and room binding are checked when the card is tapped, not when it is bound, so a
        // row bound before login acts on the current state. Logged in with a room opens skipUrl.
        // Logged in without a room shows a dialog and starts house authentication only on confirm.
        // Otherwise the login screen opens.
        helper.getView(R.id.ll_content).setOnClickListener(v -> {
            if (UserInfoUtil.instance().isLogin()) {
                if (MainHelper.haveProjectRoom()) {
                    PageHelper.startWebViewActivity(mContext, item.getSkipUrl());
                } else {
                    DialogUtils.showNormalDialog(mContext, mContext.getString(R.string.qd_main_bind_house), new IBtnClick() {
                        @Override
                        public void submitClick() {
                            PageHelper.startHouseAuth(mContext);
                        }

                        @Override
                        public void cancleClick() {
                        }
                    });
                }
            } else {
                PageHelper.startLoginActivity(mContext);
            }
        });
    }
}
