/*
 * Binds comment rows for a post: each CommentsBean fills the author avatar, nickname and relative
 * time, plus the comment text, prefixed with a highlighted reply target when the comment answers
 * someone. Taps on the name and long presses on the row go to the IOnItemClickListener given to
 * setListener. The divider and message icon depend on the row's layout position, so the first row
 * shows the icon and the last row hides its divider.
 */
package com.selrolor.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.CommentsBean;
import com.selrolor.utils.DateUtils;

public class PostCommentAdapter extends BaseQuickAdapter<CommentsBean, BaseViewHolder> {
    private int role;
    private PostCommentAdapter.IOnItemClickListener mListener;
    private String marker ="";


    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public PostCommentAdapter() {
        super(R.layout.item_post_content_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsBean item) {
        // Rows are recycled, so when a comment has no user the else branch clears the avatar, name
        // and time left over from an earlier bind.
        if(item.getUser()!=null){
            Glide.with(mContext).load(item.getUser().getAvatar()).into(((ImageView) helper.getView(R.id.avater_iv)));
            helper.setText(R.id.name_tv, item.getUser().getNick());
            // The first pattern describes the stored timestamp (literal T and Z, millisecond
            // fraction); the second is a plain date-time pattern handed to the same helper.
            String hourStr = DateUtils.getBeforeDay(mContext,item.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
            helper.setText(R.id.time_tv, hourStr);
        } else {
            ((ImageView) helper.getView(R.id.avater_iv)).setImageDrawable(null);
            helper.setText(R.id.name_tv, "");
            helper.setText(R.id.time_tv, "");
        }
        if (item.getReplyTo() != null) {
            // The reply text is built as HTML: the localized reply label, the target's nick in a
            // colored font tag, then the content, and Html.fromHtml renders it.
            String content = mContext.getString(R.string.reply_to) + " <font color='#2f9be9'>" + item.getReplyTo().getNick() + "</font>  " + item.getContent();
            helper.setText(R.id.content_tv, Html.fromHtml(content));
        } else {
            helper.setText(R.id.content_tv, item.getContent());
        }
        // Every row except the last shows the divider; with 5 items, position 4 hides it.
        // INVISIBLE keeps the view's space, so all rows keep the same layout.
        helper.getView(R.id.divider_line_iv).setVisibility(!(helper.getLayoutPosition() == getItemCount() - 1) ? View.VISIBLE : View.INVISIBLE);
        // Only the row at layout position 0 shows the message icon.
        helper.getView(R.id.msg_icon_iv).setVisibility(helper.getLayoutPosition() == 0 ? View.VISIBLE : View.INVISIBLE);
        helper.getView(R.id.name_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before a name is tapped. Rows without a user
                // ignore the tap.
                if (item.getUser() != null) {
                    mListener.onReplayTo(item.getUser().getNick(),item.getUser().getId());
                }
            }
        });
        // A long press hands the bound comment to onRemove; returning true consumes the event, so
        // no click follows it.
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.onRemove(item);
                return true;
            }
        });
    }

    public void setListener(PostCommentAdapter.IOnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * onReplayTo receives the author's nick and id from a name tap, and onRemove receives the
     * long-pressed comment.
     */
    public interface IOnItemClickListener {
        void onReplayTo(String name,int id);

        void onRemove(CommentsBean item);
    }
}
