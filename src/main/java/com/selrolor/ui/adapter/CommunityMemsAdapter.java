/*
 * Shows community members with an avatar, nickname, join time and role badge. Each row also has an
 * edit control whose visibility depends on the role set through setRole, not on each member's own
 * role.
 */
package com.selrolor.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.CommunityMemsBean;
import com.selrolor.utils.DateUtil;

public class CommunityMemsAdapter extends BaseQuickAdapter<CommunityMemsBean, BaseViewHolder> {

    private String marker = "";

    private IOnItemClickListener mListener;
    private int role;

    public CommunityMemsAdapter() {
        super(R.layout.item_community_member_list);
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommunityMemsBean item) {
        if (item.getUser() != null) {
            // This local role is the member's own and shadows the field, which holds the role
            // passed to setRole.
            int role = item.getRole();
            Glide.with(mContext).load(item.getUser().getAvatar()).into((ImageView) helper.getView(R.id.avater_iv));
            helper.setText(R.id.name_tv, item.getUser().getNick());
            String date = DateUtil.formateGrenLocalData(item.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm");
            helper.setText(R.id.date_tv, date);
            helper.getView(R.id.edit_fl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row position and the member's user id, and the user is read again
                    // at tap time.
                    mListener.editListenr(helper.getLayoutPosition(), item.getUser().getId());
                }
            });
            // Role 1 gets the master icon, role 2 the manager icon, and any other value a
            // transparent background.
            helper.setBackgroundRes(R.id.role_icon, role == 1 ? R.mipmap.community_master_icon : (role == 2 ? R.mipmap.community_manager_icon : R.color.transparent));
        }

        // This runs outside the user check, so every row updates its edit control. The control is
        // shown only when the stored role is 1 or 2.
        helper.setVisible(R.id.edit_fl, (this.role == 1 || this.role == 2));
    }

    public interface IOnItemClickListener {
        public void editListenr(int pos, int userId);
    }

    public void setListener(IOnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
