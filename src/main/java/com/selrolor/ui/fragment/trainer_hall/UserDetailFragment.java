/*
 * A centered dialog that shows either a user's profile or the trainer of a live session. It shows
 * a name, an avatar, two counters and a reward amount in currency units. One of the two
 * setUserData overloads must be called before the dialog is shown. Each overload clears the
 * other's data, and onCreateView uses that to pick which labels and numbers to fill. For an admin
 * viewing a profile, a mute button reports the user id and current mute value through the
 * IOnSelect listener, which the caller sets.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrolor.R;
import com.selrolor.resp.UserProfileBean;
import com.selrolor.resp.bean.ui.LiveDetailBean;
import com.selrolor.widget.CircleImageView;

public class UserDetailFragment extends DialogFragment {

    private String avatarUrl;
    private UserProfileBean userProfileBean;
    private String name;
    private String userId;
    private LiveDetailBean liveDetailBean;
    /**
     * Set only by the profile overload. It stays false after the live-detail overload, so the mute
     * button is hidden there.
     */
    private boolean isAdmin;

    public static UserDetailFragment instance() {
        UserDetailFragment fragment = new UserDetailFragment();
        return fragment;
    }

    private IOnSelect mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Recreated by the system, the dialog has lost the data it was given and closes.
        if (userProfileBean == null && liveDetailBean == null) {
            // Returning null after dismiss means no content view is created.
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        // The layout is inflated against the window's content view only to resolve its layout
        // parameters, and is not attached to it.
        final View v = inflater.inflate(R.layout.fragment_user_detail, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This full-width size is replaced in onStart, which runs after this.
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        initBodyView(v);
        return v;
    }

    private void initBodyView(View v) {
        TextView nameTv = v.findViewById(R.id.name_tv);
        nameTv.setText(name);

        v.findViewById(R.id.cancel_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final CircleImageView roundedImageView = v.findViewById(R.id.avater_iv);
        // Loads the bundled default avatar when the URL is null or empty.
        Glide.with(getActivity()).load(TextUtils.isEmpty(avatarUrl)?R.mipmap.default_avatar:avatarUrl).into(roundedImageView);
        final TextView rewardTv = v.findViewById(R.id.reward_money_tv);
        final TextView inviteTv = v.findViewById(R.id.invisit_num_tv);
        final TextView rewardTitleTv = v.findViewById(R.id.reward_title_tv);
        final TextView lookTitleTv = v.findViewById(R.id.looked_num_tv);
        final Button muteBtn = v.findViewById(R.id.mute_btn);
        // The mute button is shown only for admins viewing a profile.
        muteBtn.setVisibility(isAdmin && userProfileBean!=null?View.VISIBLE:View.GONE);
        if (userProfileBean!=null){
            // A mute value of 1 labels the button unmute. Any other value labels it mute.
            muteBtn.setText(userProfileBean.getMute() == 1 ? getResources().getString(R.string.unmute) : getResources().getString(R.string.mute));
        }

        // A null liveDetailBean means the profile overload was used. The shown numbers then come
        // from userProfileBean: share count and reward amount.
        if (liveDetailBean==null){
            rewardTitleTv.setText(getResources().getString(R.string.send_money));
            lookTitleTv.setText(getResources().getString(R.string.current_term_invisit));
            inviteTv.setText(userProfileBean.getShareNum() + "");
            // The stored amount is divided by 100 for display, for example 1250 shows as 12.5.
            rewardTv.setText((Double.parseDouble(""+userProfileBean.getRewardAmount())/100) + "");
        } else {
            rewardTitleTv.setText(getResources().getString(R.string.recieve_money));
            lookTitleTv.setText(getResources().getString(R.string.looked_person_num));
            inviteTv.setText(liveDetailBean.getVisitNum()+"");
            // The live case shows visit count and received reward, scaled by 100 the same way.
            rewardTv.setText((Double.parseDouble(""+liveDetailBean.getRewardAccount())/100) + "");
        }
        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the mute value read at click time. The listener decides whether that
                // means mute or unmute.
                mListener.onUnOrMuteUser(userId,userProfileBean.getMute());
            }
        });


    }



    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // For example, a 1080 by 1920 screen gives a dialog 830 pixels wide (1080 / 1.3,
        // truncated) and 960 pixels high.
        int w=(int)( dm.widthPixels/1.3);
        getDialog().getWindow().setLayout(w,dm.heightPixels / 2);
    }

    public void setIOnSelect(IOnSelect mListener) {
        this.mListener = mListener;
    }
    public interface IOnSelect{
        void onUnOrMuteUser(String userId,int mute);
    }

    /**
     * Used for a user profile. It clears liveDetailBean so the profile layout is chosen.
     */
    public void setUserData(final UserProfileBean result, String avatar, String name,boolean isAdmin,String userId) {
        userProfileBean=result;
        avatarUrl = avatar;
        this.isAdmin=isAdmin;
        this.name=name;
        this.userId=userId;
        liveDetailBean=null;
    }

    /**
     * Used for a live session's trainer. It clears userProfileBean and takes the name and avatar
     * from the trainer. isAdmin and userId keep whatever values they had before.
     */
    public void setUserData(LiveDetailBean liveDetailBean) {
        userProfileBean=null;
        this.liveDetailBean=liveDetailBean;
        avatarUrl=liveDetailBean.getTrainer().getAvatar();
        name=liveDetailBean.getTrainer().getName();
    }
}
