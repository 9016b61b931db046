/*
 * Binds each RoomMembersDto in the adapter's list to one member row showing avatar, name, masked
 * phone number, validity and badges for the current user and for a non-zero role. Each new row is
 * inflated once and its views are cached in a ViewHolder stored as the view's tag, so recycled
 * rows skip the lookups. The delete button appears only when the adapter was built with role 1 and
 * the row's member has a different role. Confirming the delete prompt passes the list, item and
 * position to MemberItemListener, and the adapter leaves its list unchanged.
 */
package com.taldabex.component.owner_certification.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.component.basemodule.adapter.BaseAdapter;
import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.bean.RoomMembersDto;
import com.taldabex.component.owner_certification.util.SensitiveInfoUtils;
import com.taldabex.component.pcitureselector.widget.CircleImageView;

import e.m.c.b.ConfirmDialog;
import e.m.c.d.DialogHelper;

import java.util.List;

public class MineHouseDetailListViewAdpter extends BaseAdapter<RoomMembersDto> {
    public static final String Tag = "MineHouseDetailListViewAdpter";
    public LayoutInflater mInflater;
    public MemberItemListener memberItemListener;
    /**
     * Role of the viewing user, set once in the constructor; getView shows delete buttons only
     * when it equals 1.
     */
    public int mMemberRole;
    public String roomId;

    public MineHouseDetailListViewAdpter(Activity context, List<RoomMembersDto> listData, int memberRole, MemberItemListener memberItemListener) {
        super(context, listData);
        this.mInflater = LayoutInflater.from(context);
        this.mMemberRole = memberRole;
        this.memberItemListener = memberItemListener;
    }

    /**
     * The view's current background must be a GradientDrawable or the cast throws; the fill colour
     * is parsed from a string resource, so that string must be in a form Color.parseColor accepts,
     * such as "#RRGGBB".
     */
    private void setDrawable(TextView tv, int textColorId, int stringId) {
        GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
        gradientDrawable.setColor(Color.parseColor(mContext.getString(stringId)));
        gradientDrawable.setCornerRadius(6);
        tv.setBackground(gradientDrawable);
        tv.setTextColor(mContext.getResources().getColor(textColorId));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final RoomMembersDto item = mList.get(position);
        if (convertView == null) {
            // With a null parent, the layout's root layout_* attributes are not applied at
            // inflation time.
            convertView = mInflater.inflate(R.layout.qd_cer_mine_adapter_house_detail_list_item1, null);
            holder = new ViewHolder();
            holder.userImg = convertView.findViewById(R.id.user_img);
            holder.tvValidate = convertView.findViewById(R.id.validate);
            holder.deleteBtn = convertView.findViewById(R.id.delete_btn);
            holder.userName = convertView.findViewById(R.id.user_name);
            holder.userPhone = convertView.findViewById(R.id.user_phone);
            holder.userIdentity = convertView.findViewById(R.id.user_identity);
            holder.userOneself = convertView.findViewById(R.id.user_oneself);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item returns the view untouched, so a recycled row keeps the previous row's
        // content and delete listener.
        if (item == null) {
            return convertView;
        }
        // The listener is set again on every bind so that a recycled row's button acts on this
        // position's item.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirm(mContext, "确认删除该用户？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        // The callback gets the item bound here, even when the list changed while
                        // the dialog was open.
                        if (memberItemListener != null) {
                            memberItemListener.onItemDelete(mList, item, position);
                        }
                    }
                });
            }
        });

        ImageUtils.loadImage(
                mContext,
                item.getPortrait(),
                R.mipmap.qd_main_ic_default_avatar,
                R.mipmap.qd_main_ic_default_avatar,
                holder.userImg);

        // Both a null and an empty name show the placeholder text.
        holder.userName.setText(TextUtils.isEmpty(item.getName()) ? "名字未知" : item.getName());
        holder.userPhone.setText(SensitiveInfoUtils.mobile(item.getPhoneNo()));
        holder.tvValidate.setText("有效期：" + item.getValid());

        // Visibility is set in both branches because a recycled row may carry the badge state of
        // another member.
        if (item.isSelfTag()) {
            holder.userOneself.setVisibility(View.VISIBLE);
        } else {
            holder.userOneself.setVisibility(View.GONE);
        }

        if (item.getMemberRole() != 0) {
            holder.userIdentity.setVisibility(View.VISIBLE);
        } else {
            holder.userIdentity.setVisibility(View.GONE);
        }
        holder.userIdentity.setText(item.getRoleTag());

        // Example: viewer role 1 and row role 2 shows delete; viewer role 1 and row role 1 hides
        // it; any other viewer role hides it on every row.
        if (mMemberRole == 1) {
            if (item.getMemberRole() == 1) {
                holder.deleteBtn.setVisibility(View.GONE);
            } else {
                holder.deleteBtn.setVisibility(View.VISIBLE);
            }
        } else {
            holder.deleteBtn.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public CircleImageView userImg;
        public TextView userName;
        public TextView tvValidate;
        public TextView userPhone;
        public TextView userIdentity;
        public TextView userOneself;
        public ImageView deleteBtn;

        private ViewHolder() {}
    }

    /**
     * Receives the adapter's own list, so the host can remove the item and refresh the adapter
     * itself.
     */
    public interface MemberItemListener {
        void onItemDelete(List<RoomMembersDto> list, RoomMembersDto item, int position);
    }

}
