/*
 * Feeds live chat messages into a list view and recycles row views through a tagged ViewHolder.
 * Each row shows the sender name and message as one text coloured in two spans, with a reward icon
 * for type 0 messages. The content colour also depends on the isWhite flag. Taps reach the
 * listener only for messages that carry an id.
 */
package com.selrolor.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolor.R;
import com.selrolor.resp.LiveChatMsgBean;
import com.selrolor.utils.CommonUtils;

import java.util.List;

public class ChatMsgAdapter extends BaseAdapter {
    private List<LiveChatMsgBean> list;
    private IOnClickListener mListener;

    private boolean isWhite;

    public List<LiveChatMsgBean> getList() {
        return list;
    }

    public void setList(List<LiveChatMsgBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public LiveChatMsgBean getItem(int position) {
        return list == null ? null : list.get(position);
    }

    public boolean isWhite() {
        return isWhite;
    }

    public void setWhite(boolean white) {
        isWhite = white;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A new row is inflated only when no view is recycled. Its child views are found once
            // and kept in the tag for reuse.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_msg, null, false);

            viewHolder.level = convertView.findViewById(R.id.level);
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.message = convertView.findViewById(R.id.message);
            viewHolder.rewardIv = convertView.findViewById(R.id.reward_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LiveChatMsgBean message = list.get(position);
        if (message != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the list again at the bound position, so the id checked
                    // belongs to the item present at tap time.
                    if (!TextUtils.isEmpty(list.get(position).getId()) && mListener != null)
                        mListener.onClick(position);
                }
            });

            viewHolder.rewardIv.setVisibility(message.getType() == 0 ? View.VISIBLE : View.GONE);
            viewHolder.message.setText(message.getName() + ": " + message.message);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(viewHolder.message.getText().toString());
            ForegroundColorSpan nameColor = new ForegroundColorSpan(CommonUtils.getColorById(R.color.light_blue));
            // Type 0 messages, or those with a nonzero content colour, get yellow text. Otherwise
            // the text is white when isWhite is set, and common_text when it is not.
            ForegroundColorSpan contentColor = new ForegroundColorSpan((message.getType() == 0 || message.getContentColor() != 0) ? CommonUtils.getColorById(R.color.yellow) : (isWhite ? CommonUtils.getColorById(R.color.white) : CommonUtils.getColorById(R.color.common_text)));
            if (message.getName() != null) {
                // Span bounds assume the text was built as name, colon, space, message. For name
                // "Ann" and message "hi", the text "Ann: hi" gets the name colour on 0 to 4,
                // covering "Ann:", and the content colour on 4 to 7. With a null name, no spans
                // are set.
                spannableStringBuilder.setSpan(nameColor, 0, message.getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(contentColor, message.getName().length() + 1, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            viewHolder.message.setText(spannableStringBuilder);
        }

        return convertView;
    }

    public void setIOnItemClick(IOnClickListener listener) {
        this.mListener = listener;
    }

    public interface IOnClickListener {
        public void onClick(int pos);
    }

    public class ViewHolder {
        TextView name;
        TextView level;
        TextView message;
        ImageView rewardIv;
    }
}
