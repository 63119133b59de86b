/*
 * Multi-type adapter for the message list. getItemViewType chooses one of three row kinds from
 * each item's title type string, the constructor maps each kind to a layout, and convert sends
 * each row to the bind method for its kind. Question rows show a day header only when the day
 * changes from the previous row, while present and comment rows print the raw date. Clicks on
 * question and present rows report the msgId through IOnItemClickListener. Comment rows get no
 * click handler.
 */
package com.selrolor.message;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.utils.DateUtil;

import java.util.List;

/**
 * 消息列表多种消息
 */

public class MsgMutiOrderAdapter extends BaseMultiItemQuickAdapter<MsgOrderDetailBean, BaseViewHolder> {

    /**
     * PRESENT and COMMENT rows use item_present_msg; QUESTIONFEED rows use item_system_msg.
     */
    private static final int PRESENT = 0;
    /**
     * Kind for question rows, drawn with item_system_msg.
     */
    private static final int QUESTIONFEED = 1;
    /**
     * Kind for community rows; it shares the present layout but is filled by bindComment.
     */
    private static final int COMMENT = 2;

    /**
     * Every kind that getItemViewType can return must be registered here, or no layout is known
     * for it.
     */
    public MsgMutiOrderAdapter(List<MsgOrderDetailBean> list) {
        super(list);
        addItemType(PRESENT, R.layout.item_present_msg);
        addItemType(QUESTIONFEED, R.layout.item_system_msg);
        addItemType(COMMENT, R.layout.item_present_msg);
    }

    @Override
    public int getItemViewType(int position) {
        // "question_answer" and "question_ask" get the question layout, comments and likes their
        // own, and every other type gets the present layout. A null title type throws.
        String titleType = getItem(position).getTitleType();
        // The prefix test runs first, so "community_comment" or any other "community_" type
        // returns COMMENT before the question names are checked.
        if (titleType.startsWith("community_"))
            return COMMENT;
        return (titleType.equals("question_answer") || titleType.equals("question_ask")) ? QUESTIONFEED : PRESENT;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgOrderDetailBean item) {
        int position = helper.getLayoutPosition();
        // The kind is computed again from the current position rather than passed in, and it
        // matches the holder's layout while the data is unchanged.
        int viewType = getItemViewType(position);
        if (viewType == PRESENT) {
            bindPresent(position, helper, item);
        } else if (viewType == COMMENT) {
            bindComment(helper, item);
        } else {
            bindQuestion(position, helper, item);
        }
    }

    private void bindQuestion(int position, BaseViewHolder helper, final MsgOrderDetailBean item) {
        // Only "question_answer", "question_ask" and "question_feed" set a title here; other types
        // leave title_tv as it was.
        if (item.getTitleType().equals("question_answer") )  {
            helper.setText(R.id.title_tv, item.getUserName() + mContext.getString(R.string.question_answer_title_type_tv));
        } else if (item.getTitleType().equals("question_feed") || item.getTitleType().equals("question_ask")) {
            helper.setText(R.id.title_tv, item.getUserName() + mContext.getString(R.string.question_feed_title_type_tv));
        }

        // The message content becomes the description.
        helper.setText(R.id.des_tv, item.getContent());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the message id so the listener can open the question detail;
                // setIOnItemClick must have been called first.
                mListener.IOnQADetail(item.getMsgId());
            }
        });
        helper.setText(R.id.little_time_tv, DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        // Day of this row, compared with the previous row in getData(), which may be a present or
        // comment item; its date is parsed the same way.
        String creatTime = DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        boolean isShow;
        // The first row always shows its day header.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.date_tv, creatTime);
            isShow = true;
        } else {
            String lastTime = DateUtil.formateLocalData(getData().get(helper.getLayoutPosition() - 1).getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            if (!creatTime.equals(lastTime)) {
                isShow = true;
            } else {
                isShow = false;
            }
            helper.setText(R.id.date_tv, creatTime);
        }
        helper.setVisible(R.id.date_tv, isShow);
    }

    /**
     * The date field gets the raw date string, and the description reads user name, the gift text
     * and the content in 《》 brackets.
     */
    private void bindPresent(int position, BaseViewHolder helper, final MsgOrderDetailBean item) {//接收到直接显示
        helper.setText(R.id.date_tv, item.getDate());
        helper.setText(R.id.title_tv, mContext.getString(R.string.msg_present_title));
        helper.setText(R.id.des_tv, item.getUserName() + " " + mContext.getString(R.string.recieve_your_gift) + "《" + item.getContent() + "》");
        helper.setText(R.id.little_time_tv, DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the message id to the present handler; the listener must already be set.
                mListener.IOnPresent(item.getMsgId());
            }
        });

    }


    /**
     * Exactly "community_comment" selects the comment title, and any other "community_" type gets
     * the like title; des_tv and the click handler are not set here.
     */
    private void bindComment(BaseViewHolder helper, MsgOrderDetailBean item) {
        helper.setText(R.id.date_tv, item.getDate());
        helper.setText(R.id.title_tv, item.getUserName() + mContext.getString(item.getTitleType()
                .equals("community_comment") ? R.string.comment_for_you : R.string.favor_for_you));
        helper.setText(R.id.little_time_tv, DateUtil.formateLocalData(item.getDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
    }

    private IOnItemClickListener mListener;

    /**
     * Must be called before rows are clicked, because the question and present click handlers use
     * this listener.
     */
    public void setIOnItemClick(IOnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Question rows call IOnQADetail and present rows call IOnPresent, each with the item's msgId.
     */
    public interface IOnItemClickListener {
        void IOnQADetail(String msgId);
        void IOnPresent(String msgId);
    }
}
