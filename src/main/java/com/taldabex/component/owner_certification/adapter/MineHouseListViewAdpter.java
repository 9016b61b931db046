/*
 * Binds each MineRoomsDto in the adapter's list to one house row showing the joined address, a
 * default badge, the role tag and a member count. The row's audit status and member role pick what
 * the action button shows, and the button's tag records that choice for its click handler. Status
 * 3 with role 1 offers adding a member, status 1 offers cancelling the application and disables
 * the row, and other cases hide the button. A row click opens the family member page, and
 * confirming a cancel passes the list, item and position to HouseItemListener without changing the
 * list here.
 */
package com.taldabex.component.owner_certification.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.component.basemodule.adapter.BaseAdapter;
import com.taldabex.component.basemodule.utils.StringDealUtil;
import com.taldabex.component.basemodule.utils.ToastUtil;
import com.taldabex.component.owner_certification.R;
import com.taldabex.component.owner_certification.bean.MineRoomsDto;
import com.taldabex.component.owner_certification.pagectrl.PageHelper;

import e.m.c.b.ConfirmDialog;
import e.m.c.d.DialogHelper;

import java.util.List;

public class MineHouseListViewAdpter extends BaseAdapter<MineRoomsDto> {
    public static final String Tag = "MineHouseListViewAdpter";
    public LayoutInflater mInflater;
    public HouseItemListener houseItemListener;

    public MineHouseListViewAdpter(Activity context, List<MineRoomsDto> list, HouseItemListener houseItemListener) {
        super(context, list);
        this.mInflater = LayoutInflater.from(context);
        this.houseItemListener = houseItemListener;
    }

    /**
     * Joins the non-empty parts, putting "-" after each of the first three. For example ("X", "Y",
     * "Z", "101") gives "X-Y-Z-101".
     */
    public String getShowText(String project, String building, String unit, String room) {
        // Example with gaps: ("X", "", "Z", "") gives "X-Z-", keeping the dash after the last
        // present part, because dashes are appended after each part rather than between them.
        StringBuilder sb = new StringBuilder();

        if (!StringUtils.isEmpty(project)) {
            sb.append(project);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(building)) {
            sb.append(building);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(unit)) {
            sb.append(unit);
            sb.append("-");
        }
        if (!StringUtils.isEmpty(room)) {
            sb.append(room);
        }

        // When all four parts are empty or null, either branch yields the empty string.
        if (sb.length() > 0) {
            return sb.toString();
        }

        return "";
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are found once per inflated row and cached in the ViewHolder tag; recycled rows
        // reuse them.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.qd_cer_mine_adapter_house_list_item, null);
            holder = new ViewHolder();
            holder.root = convertView;
            holder.ivMyHouseImg = convertView.findViewById(R.id.iv_my_house_img);
            holder.tvMyHouseName = convertView.findViewById(R.id.tv_my_house_name);
            holder.clMyHouseDetailTags = convertView.findViewById(R.id.cl_my_house_detail_tags);
            holder.tvAuthed = convertView.findViewById(R.id.tv_authed);
            holder.tvTag1 = convertView.findViewById(R.id.tv_tag1);
            holder.tvTag2 = convertView.findViewById(R.id.tv_tag2);
            holder.tvAddMebmer = convertView.findViewById(R.id.tv_add_mebmer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MineRoomsDto item = mList.get(position);

        // A null entry shows a toast and returns the view unchanged, so a recycled row keeps its
        // previous content and listeners.
        if (item == null) {
            ToastUtil.showCenterToast(mContext, "MineRoomsDto 房屋列表数据为空");
            return convertView;
        }

        // A null status counts as 0 and falls into the final branch, hiding the button and
        // enabling the row.
        int auditStatus = 0;
        if (item.getAuditStatus() != null) {
            auditStatus = item.getAuditStatus();
        }

        holder.tvMyHouseName.setText(getShowText(item.getProjectName(), item.getBuildingName(), item.getUnit(), item.getOwnerRoomNumber()));
        StringDealUtil.showTextView(holder.tvMyHouseName);


        // The null check comes first because comparing the boxed value with 1 unboxes it, which
        // would throw on null.
        if (item.getIsDefault() != null && item.getIsDefault() == 1) {
            holder.tvAuthed.setVisibility(View.VISIBLE);
        } else {
            holder.tvAuthed.setVisibility(View.GONE);
        }

        // A null role counts as 0, so for status 3 the add-member button stays hidden.
        int memberRole = 0;

        if (item.getMemberRole() != null) {
            memberRole = item.getMemberRole();
        }

        holder.tvTag1.setText(item.getRoleTag());
        holder.tvTag2.setText(item.getMemberCount() + "名成员");

        // The button's text and tag are set together: the tag string is what the click handler
        // reads to decide the action, so the two must stay in step.
        if (auditStatus == 3) {
            if (memberRole == 1) {
                holder.tvAddMebmer.setVisibility(View.VISIBLE);
                holder.tvAddMebmer.setText("添加成员");
                holder.tvAddMebmer.setTag("add_member");
            } else if (memberRole != 1) {
                holder.tvAddMebmer.setVisibility(View.GONE);
            }

            holder.root.setEnabled(true);
        } else if (auditStatus == 1) {
            holder.tvAddMebmer.setVisibility(View.VISIBLE);
            holder.tvAddMebmer.setText("取消申请");
            holder.tvAddMebmer.setTag("cancel_apply");
            // A disabled row does not deliver clicks to its listener, so the family member page
            // cannot open while an application is pending.
            holder.root.setEnabled(false);
        } else {
            // Any other status gets the button and root of a fresh row, whatever a recycled view showed.
            holder.tvAddMebmer.setVisibility(View.GONE);
            holder.root.setEnabled(true);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is turned into a string by concatenation; the role and default
                // flag are passed as stored, including null.
                PageHelper.start2FamilyMemberActivity(
                        mContext,
                        item.getId() + "",
                        item.getRoomId(),
                        item.getCityName(),
                        item.getProjectName(),
                        item.getBuildingName(),
                        item.getOwnerRoomNumber(),
                        item.getIsDefault(),
                        item.getMemberRole()
                );
            }
        });

        // Dispatches on the tag written during binding: "add_member" opens the add-member page for
        // this room, "cancel_apply" asks for confirmation first, and any other tag shows a toast.
        holder.tvAddMebmer.setOnClickListener((v) -> {
            if (v.getTag().equals("add_member")) {
                PageHelper.start2AddMember(mContext, item.getRoomId());
            } else if (v.getTag().equals("cancel_apply")) {
                DialogHelper.showConfirm(mContext, "确认要取消绑定申请？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        if (houseItemListener != null) {
                            // Only the host acts on the confirmed cancel; the adapter neither
                            // edits mList nor refreshes.
                            houseItemListener.onStatusChange(mList, item, position);
                        }
                    }
                });
            } else {
                ToastUtil.showCenterToast(mContext, "条件不满足");
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public View root;
        public ImageView ivMyHouseImg;
        public TextView tvMyHouseName;
        public LinearLayout clMyHouseDetailTags;
        public TextView tvAuthed;
        public TextView tvTag1;
        public TextView tvTag2;
        public TextView tvAddMebmer;

        private ViewHolder() {}
    }

    /**
     * Host callbacks; onStatusChange runs after a cancel confirmation, with the adapter's list and
     * the item and position bound when the row was drawn.
     */
    public interface HouseItemListener {
        void onItemDelete(List<MineRoomsDto> list, MineRoomsDto item, int position);

        void onStatusChange(List<MineRoomsDto> list, MineRoomsDto item, int position);
    }

}
