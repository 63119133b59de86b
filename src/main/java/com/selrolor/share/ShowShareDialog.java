/*
 * Runs the share flow. show creates the WeChat API and a SharePresenter on first use and opens a
 * ShareChoseFragment. Its listener records the chosen target in isFaceBook, isCopy and
 * mTargetScene, then calls setShareType to request share data for the item. When
 * ShareView.onSuccess receives that data, it reads the same fields to choose between copying the
 * link, opening the Facebook dialog, starting InviteCardActivity or sending a WeChat web page. The
 * target lives in fields between the request and the answer, so a second tap before the answer
 * arrives changes the target that the first answer will use.
 */
package com.selrolor.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selrolor.R;
import com.selrolor.bean.ui.ShareBean;
import com.selrolor.local_setting.LocalConstants;
import com.selrolor.presenter.share.SharePresenter;
import com.selrolor.presenter.share.ShareView;
import com.selrolor.resp.SuccessResp;
import com.selrolor.type.ShareType;
import com.selrolor.ui.activity.invisit.InviteCardActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.WxUtil;

public class ShowShareDialog  implements ShareView {

    /**
     * Scene value marking the invite card. onSuccess tests for it before the WeChat branch, and
     * the chat and timeline handlers overwrite it, so it never reaches a WeChat request.
     */
    private static int INVISITCARD = 5;
    private IWXAPI mIwxapi;
    private SharePresenter sharePresenter;
    /**
     * Starts as the chat-session scene. The chat, timeline and invite-card handlers overwrite it,
     * while Facebook, copy and cancel keep the last value.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private ShareBean shareBean;
    private IWXAPI api;
    private FragmentActivity activity;
    protected CallbackManager callbackManager;
    private ShareDialog shareDialog;

    private boolean isFaceBook = false;
    private boolean isCopy = false;
    /**
     * While true, shareFriend reports the share through postBigDataShare. The PRESENT case clears
     * it for one share, and shareFriend sets it back to true after each share.
     */
    private boolean SendBigDataShare = true;
    private boolean notShowInvisit = false;

    public IOnFinish getmListener() {
        return mListener;
    }

    public void setmListener(IOnFinish mListener) {
        this.mListener = mListener;
    }

    private IOnFinish mListener;



    public boolean isNotShowInvisit() {
        return notShowInvisit;
    }

    public void setNotShowInvisit(boolean notShowInvisit) {
        this.notShowInvisit = notShowInvisit;
    }



    public boolean isSendBigDataShare() {
        return SendBigDataShare;
    }

    public void setSendBigDataShare(boolean sendBigDataShare) {
        SendBigDataShare = sendBigDataShare;
    }



    /**
     * The WeChat API and presenter are made once and reused, but activity is replaced on every
     * call, so later callbacks use the newest activity.
     */
    public void show(FragmentManager fragmentManager, FragmentActivity activity, String id, ShareType shareType) {
        this.activity = activity;

        if (mIwxapi == null) {
            mIwxapi = WXAPIFactory.createWXAPI(activity, LocalConstants.WX_APP_ID, true);
        }

        if (sharePresenter == null) {
            sharePresenter = new SharePresenter(this);
        }

        showShareDagger(id,shareType, fragmentManager);

    }

    /**
     * A new fragment is built on each call, and its listener captures id and shareType, so every
     * tap requests data for the same item.
     */
    private void showShareDagger(final String id, final ShareType shareType, final FragmentManager fragmentManager) {
        final ShareChoseFragment shareChoseFragment = ShareChoseFragment.instance();
        shareChoseFragment.setCourseId(id);
        shareChoseFragment.setNotShowInvist(isNotShowInvisit());
        shareChoseFragment.setIShareListener(new ShareChoseFragment.IShareListener() {
            @Override
            public void ITalkListener() {
                // WeChat targets check that the app is installed before touching any target field,
                // so a refused tap leaves the previous target in place.
                if (!mIwxapi.isWXAppInstalled()) {
                    CommonToast.showToast(R.string.not_install_wx_for_share);
                } else {
                    // Both flags are cleared because onSuccess checks isFaceBook, then isCopy,
                    // before mTargetScene, and a leftover true would turn this into a different
                    // share.
                    isCopy = false;
                    isFaceBook = false;
                    mTargetScene = SendMessageToWX.Req.WXSceneSession;//分享给朋友
                    setShareType(id, shareType, shareChoseFragment);
                }

            }

            @Override
            public void IOnFaceBook() {

                isCopy = false;
                isFaceBook = true;
                setShareType(id, shareType, shareChoseFragment);
            }

            @Override
            public void IFriendListener() {
                if (!mIwxapi.isWXAppInstalled()) {
                    CommonToast.showToast(R.string.not_install_wx_for_share);
                } else {
                    isFaceBook = false;
                    isCopy = false;
                    mTargetScene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈
                    setShareType(id, shareType, shareChoseFragment);

                }
            }

            @Override
            public void ICancelListener() {
                isCopy = false;
                isFaceBook = false;
                shareChoseFragment.dismiss();
            }

            @Override
            public void IOnCopyLink() {
                isCopy = true;
                isFaceBook = false;
                ClipboardManager systemService = (ClipboardManager) shareChoseFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                setShareType(id, shareType, shareChoseFragment);
            }

            @Override
            public void IOnVisiteCard() {
                isCopy = false;
                isFaceBook = false;
                // The invite card reuses the normal request path, and only the scene value makes
                // onSuccess open InviteCardActivity; the dialog stays open on that path.
                mTargetScene = INVISITCARD;
                setShareType(id, shareType, shareChoseFragment);
            }
        });
        shareChoseFragment.show(fragmentManager, "sharedialog");
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates the presenter if show was not called first, then maps each ShareType to a presenter
     * request and passes the fragment along with it. TRIANER and QUESTIONDETAIL share one request,
     * MEMUPDATE ignores id, and a type with no case sends nothing.
     */
    public void setShareType(String id, ShareType shareType, ShareChoseFragment shareChoseFragment) {
        if (sharePresenter == null) {
            sharePresenter = new SharePresenter(this);
        }
        switch (shareType) {
            case COURSE:
                sharePresenter.postShareCourse(id, shareChoseFragment);
                break;
            case LIVE:
                sharePresenter.postLiveShare(id, shareChoseFragment);
                break;
            case BUNDLE:
                sharePresenter.postShareBundle(id, shareChoseFragment);
                break;
            case TRIANER:
            case QUESTIONDETAIL:
                sharePresenter.postTrainerShare(id, shareChoseFragment);
                break;
            case PRESENT:
                SendBigDataShare = false;//跳过大数据分享上报
                sharePresenter.postStoreSendPresentInappe(id,shareChoseFragment);
                break;
            case ACTIVITY:
                sharePresenter.postShareActivity(id, shareChoseFragment);
                break;
            case MEMUPDATE:
                sharePresenter.postPosterMember(shareChoseFragment);
                break;
            case COMMUNITY:
                sharePresenter.postShareCommunity(id, shareChoseFragment);
                break;
        }
    }

    /**
     * Reports the share and calls mListener.onFinish before the message is sent. It then builds
     * and sends the WeChat web page request on a new thread, so bitmap decoding and scaling stay
     * off the UI thread.
     */
    public void shareFriend(final FragmentActivity activity, final ShareChoseFragment shareChoseFragment,final ShareBean info) {
        String url = info.getResult().getUrl();
        String title = info.getResult().getTitle();
        String channel = null;
        if (mTargetScene == 0)
            channel = "wxmsg";
        else if (mTargetScene == 1)
            channel = "wxtl";
        if (SendBigDataShare)
            sharePresenter.postBigDataShare(url,title,channel,"android"  );

        // Reset after every share, so a PRESENT skip covers only the share that set it.
        SendBigDataShare = true;
        if (mListener != null)
            mListener.onFinish();
        new Thread(new Runnable() {
            @Override
            public void run() {
                api = WXAPIFactory.createWXAPI(activity, LocalConstants.WX_APP_ID);

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = info.getResult().getUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // Uses the app name when the title is null or empty; a null description becomes an
                // empty string.
                String title =  TextUtils.isEmpty(info.getResult().getTitle()) ? activity.getString(R.string.app_name) : info.getResult().getTitle();
                msg.title = title;
                msg.description = info.getResult().getDes() == null ? "" : info.getResult().getDes();

                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon);
                // Starts from the bundled app icon and, when an image path is present, replaces it
                // with that image scaled to 120x120 pixels with filtering.
                thumb = TextUtils.isEmpty(info.getResult().getImg()) ? thumb : Bitmap.createScaledBitmap(WxUtil.GetLocalOrNetBitmap(info.getResult()
                        .getImg()), 120, 120, true);
                msg.thumbData = WxUtil.bmpToByteArrays(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // buildTransaction appends the current millisecond time to the prefix, so with a
                // time of 42 the prefix "a" gives "a42"; a null prefix yields only the time.
                req.transaction = buildTransaction("yazao");
                req.message = msg;
                req.scene = mTargetScene;
                api.sendReq(req);

                if (shareChoseFragment != null)
                {
                    // Dismissal is posted to the UI thread because this code runs on the worker
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shareChoseFragment.dismiss();
                        }
                    });
                }

            }
        }).start();



    }


    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Branches are tested in order: Facebook, copy, invite card, then WeChat. Only the last one
     * reaches shareFriend, so the big-data report and onFinish happen only for WeChat shares.
     */
    @Override
    public void onSuccess(final ShareBean info, final ShareChoseFragment shareChoseFragment) {
        if (isFaceBook) {
            //脸书分享
            initFacebook(info);
            shareChoseFragment.dismiss();

        } else if (isCopy) {
            ClipboardManager cm = (ClipboardManager) shareChoseFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the share URL on the clipboard, then clears isCopy so the next answer is not
            // treated as a copy.
            cm.setText(info.getResult().getUrl());
            CommonToast.showToast(activity.getString(R.string.copysucess));
            isCopy = false;
            shareChoseFragment.dismiss();

        } else if (mTargetScene == INVISITCARD) {
            Intent it = new Intent(activity, InviteCardActivity.class);
            it.putExtra("shareData", info.getResult());
            activity.startActivity(it);
        } else
            shareFriend(activity, shareChoseFragment,info);
    }

    /**
     * The callback manager and dialog are created once and reused, so the dialog stays bound to
     * the activity that was current on first use. The link is shown only when canShow reports that
     * link content is supported, and a missing result or URL becomes an empty URI.
     */
    private void initFacebook(ShareBean model) {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
        }
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(model.getResult() == null || model.getResult().getUrl() == null ? "" : model.getResult().getUrl()))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    /**
     * Error messages become a toast, and the loading, empty and network hooks below do nothing in
     * this class.
     */
    @Override
    public void showErrorMessage(String msg) {
        CommonToast.showToast(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showEmptyView(int iconResId, int contentResId, int btnResId) {

    }

    @Override
    public void showNetWorkError() {

    }
    @Override
    public void onBigDataShare(SuccessResp resp) {

    }

    /**
     * Called only from shareFriend, so only WeChat shares trigger it, not Facebook, copy or invite
     * card shares.
     */
    public interface IOnFinish{
        void onFinish();
    }


}
