/*
 * Feeds a chat list built from ChatInfoBean items, picking one of four layouts per item from its
 * MsgSendRecieveType value. convert sends view types 0 and 1 to the text binder and types 2 and 3
 * to the picture binder. For the even types it also shows the send state and names the row with
 * the stored user's nickname. The lookup methods further down find items by content or sequence
 * id, change their MsgSendType and refresh only that row. Picture and resend taps go out through
 * IOnItemClickListener.
 */
package com.selrolor.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.bean.ui.ChatInfoBean;
import com.selrolor.type.MsgSendRecieveType;
import com.selrolor.type.MsgSendType;
import com.selrolor.utils.UserInforUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgChattingAdapter extends BaseMultiItemQuickAdapter<ChatInfoBean, BaseViewHolder> {
    private IOnItemClickListener mListener;

    @Override
    protected int getDefItemViewType(int position) {
        // The value returned here picks which of the layouts registered in the constructor
        // inflates the row, so each item's type should match one of those four values.
        return getItem(position).getMsgSendRecieveType().getTypeValue();
    }

    public MsgChattingAdapter(List<ChatInfoBean> data) {
        super(data);
        addItemType(MsgSendRecieveType.USERRECIEVE.getTypeValue(), R.layout.item_chat_info_left);
        addItemType(MsgSendRecieveType.USERSEND.getTypeValue(), R.layout.item_chat_info_right);
        addItemType(MsgSendRecieveType.USEPICRRECIEVE.getTypeValue(), R.layout.item_chat_pic_left);
        addItemType(MsgSendRecieveType.USERPICSEND.getTypeValue(), R.layout.item_chat_pic_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfoBean item) {
        // Even view types (0 and 2) show the stored user's nickname and the failed and progress
        // indicators; odd types show the sender name the item carries.
        boolean isLoading = helper.getItemViewType() % 2 == 0;

        switch (helper.getItemViewType()) {
            case 0:
                sendTextFlow(helper, item, true);
                break;
            case 1:
                sendTextFlow(helper, item, false);
                break;
            case 2:
                sendPicFlow(helper, item, true);
                break;
            case 3:
                sendPicFlow(helper, item, false);
                break;
        }

        // Falls back to an empty name when no user info is stored.
        String userName = UserInforUtils.getUserInfo() == null ? "" : UserInforUtils.getUserInfo().getNick();
        helper.setText(R.id.item_chat_name, isLoading ? userName : item.getUserName());
    }

    /**
     * Binds a picture row: the image comes from the item's send content, and the send indicators
     * are refreshed only for even-type rows.
     */
    private void sendPicFlow(BaseViewHolder helper, ChatInfoBean item, boolean isLoading) {
        loadAvater(helper, item, isLoading);
        if (isLoading) judgeLoadStatus(helper, item.getSendType(), item.getUserName());

        String url = item.getSendContent();

        helper.getView(R.id.pic_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getLayoutPosition is read at tap time, so the reported position matches the
                // row's current place even if items were inserted after binding.
                mListener.IOnPicClick(item.getSendContent(), helper.getLayoutPosition());
            }
        });
    }

    /**
     * Binds a text row by putting the send content into content_tv; even-type rows also get their
     * send indicators.
     */
    private void sendTextFlow(BaseViewHolder helper, ChatInfoBean item, boolean isLoading) {
        String curUserAvatar = UserInforUtils.getUserInfo() == null ? "" : UserInforUtils.getUserInfo().getAvatar();
        String avatar = isLoading ? curUserAvatar : item.getAvater();

        helper.setText(R.id.content_tv, item.getSendContent());

        if (isLoading) judgeLoadStatus(helper, item.getSendType(), item.getUserName());
    }

    private void loadAvater(BaseViewHolder helper, ChatInfoBean item, boolean isLoading) {
        // Loads the item's send content, which for picture rows holds the image address, into
        // pic_iv.
        Glide.with(mContext).load(item.getSendContent()).into(((ImageView) helper.getView(R.id.pic_iv)));
        String curUserAvatar = UserInforUtils.getUserInfo() == null ? "" : UserInforUtils.getUserInfo().getAvatar();
        String avatar = isLoading ? curUserAvatar : item.getAvater();
    }

    /**
     * Maps the send state to the two indicators: either failure state shows failed_iv, uploading
     * shows the progress view and success hides both. States not listed here leave both views as
     * they were.
     */
    private void judgeLoadStatus(BaseViewHolder viewHolder, MsgSendType sendType, String chennelId) {

        switch (sendType) {

            case IMFAILED:
            case UPLOADFAILED:
                viewHolder.setVisible(R.id.failed_iv, true);
                viewHolder.setVisible(R.id.progress, false);

                break;

            case UPLOADDING:
                viewHolder.setVisible(R.id.failed_iv, false);
                viewHolder.setVisible(R.id.progress, true);

                break;
            case UPLOADSUCCESS:
                viewHolder.setVisible(R.id.failed_iv, false);
                viewHolder.setVisible(R.id.progress, false);

                break;

        }

        // The resend tap reports the row's current layout position, so the listener has to look
        // the item up by position.
        viewHolder.getView(R.id.failed_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnReSend(viewHolder.getLayoutPosition());
            }
        });
    }
    /**
     * Linear scan that returns the first item whose send content equals the given string, or null
     * when none matches.
     */
    public ChatInfoBean getPicUpload(String name) {
        for (int i = 0; i < getItemCount(); i++) {
            if(getItem(i).getSendContent().equals(name)){
                return getItem(i);
            }
        }
        return null;
    }

    /**
     * Marks the first item with a matching sequence id as uploaded and refreshes only that row;
     * later items with the same id are left alone.
     */
    public void setSuccessItem(String msgID) {
        for (int i = 0; i < getItemCount(); i++) {
            if(getItem(i).getSequenceId().equals(msgID)){
                getItem(i).setSendType(MsgSendType.UPLOADSUCCESS);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Same search as setSuccessItem, but sets UPLOADFAILED on the first match.
     */
    public void setFailedImItem(String sequenceId) {
        for (int i = 0; i < getItemCount(); i++) {
            if(getItem(i).getSequenceId().equals(sequenceId)){
                getItem(i).setSendType(MsgSendType.UPLOADFAILED);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Collects the sequence ids of every item still in the UPLOADDING state, in list order; an
     * empty list means nothing is pending.
     */
    public List<String> getFailedSeList() {
        List<String> sequnceList = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if(getItem(i).getSendType()== MsgSendType.UPLOADDING){
                sequnceList.add(getItem(i).getSequenceId());
            }
        }
        return sequnceList;
    }

    /**
     * Switches only the first UPLOADDING item it meets to UPLOADFAILED and then stops; items with
     * no send type are skipped.
     */
    public void setImBroken() {
        for (int i = 0; i < getItemCount(); i++) {
            if(getItem(i).getSendType()!=null&&getItem(i).getSendType().equals(MsgSendType.UPLOADDING)){
                getItem(i).setSendType(MsgSendType.UPLOADFAILED);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Callbacks for picture taps (content string and row position) and resend taps; the listener
     * must be set before any such tap happens.
     */
    public interface IOnItemClickListener {

        void IOnPicClick(String url, int position);

        void IOnReSend(int layoutPosition);
    }

    public void setIOnItemListener(IOnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Gathers the send content of picture rows, whose type values are 2 and 3, so the result holds
     * image addresses in the order they appear in the chat.
     */
    public List<String> getPicList() {
        List<String> urlList=new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if(getData().get(i).getMsgSendRecieveType().getTypeValue()>=2){
                urlList.add(getData().get(i).getSendContent());
            }
        }

        return urlList;
    }
}
