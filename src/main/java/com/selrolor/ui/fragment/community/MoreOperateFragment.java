/*
 * Bottom-anchored dialog with three action buttons whose taps go to a listener, plus a cancel
 * button that dismisses it. The two titles given to instance are applied when the view is built;
 * the delete button keeps its layout text.
 */
package com.selrolor.ui.fragment.community;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.selrolor.R;

public class MoreOperateFragment extends DialogFragment {
    /**
     * May be null, in which case taps on the three action buttons are ignored; those buttons never
     * dismiss the dialog themselves.
     */
    private IOnClickListener mListener;
    /**
     * The titles are kept in fields and also in the arguments bundle.
     */
    public static MoreOperateFragment instance(String essenceBtn_title,String blicBtn_title){
     MoreOperateFragment  moreOperateFragment=new MoreOperateFragment();
        Bundle args = new Bundle();
        args.putString("essenceBtn_title", essenceBtn_title);
        args.putString("publicBtn_title", blicBtn_title);
        moreOperateFragment.setArguments(args);
        moreOperateFragment.setBtnTitle(essenceBtn_title,blicBtn_title);
        return moreOperateFragment;
    }
    private String essenceBtn_title;
    private String publicBtn_title;
    /**
     * Takes effect only if called before the view is built, since initBodyView is where the titles
     * are applied.
     */
    public void setBtnTitle(String essenceBtn_title,String blicBtn_title){
        this.essenceBtn_title=essenceBtn_title;
        this.publicBtn_title=blicBtn_title;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog window exists. It stretches the window to the full display width in
        // pixels, pins it to the bottom edge and lets the height follow the content.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        int w=dm.widthPixels;
        getDialog().getWindow().setLayout(w,ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The super result is not used; the view is inflated here.
        super.onCreateView(inflater, container, savedInstanceState);
        Window mwindow = getDialog().getWindow();
        // The window's content view is passed only for layout parameters; false keeps the inflated
        // view unattached, because the returned view is attached by the dialog.
        View v = inflater.inflate(R.layout.fragment_moreoperate_type, (ViewGroup) mwindow.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own background show instead of the
        // default window background.
        mwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mwindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initBodyView(v);
        return v;
    }
    private void initBodyView(View view){
        view.findViewById(R.id.set_essence_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.OnSetEssence();
            }
        });
        view.findViewById(R.id.set_public_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.OnSetpublic();
            }
        });
        view.findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.OnDelete();
            }
        });
        view.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        Bundle args = getArguments();
        // When the system recreates the fragment, the fields are null but the arguments survive,
        // so the titles are read back from them. The arguments are used only when both fields are
        // null.
        if (essenceBtn_title == null && publicBtn_title == null && args != null) {
            essenceBtn_title = args.getString("essenceBtn_title");
            publicBtn_title = args.getString("publicBtn_title");
        }
        Button  essenceBtn= view.findViewById(R.id.set_essence_btn);
        essenceBtn.setText(essenceBtn_title);
        Button  publicBtn= view.findViewById(R.id.set_public_btn);
        publicBtn.setText(publicBtn_title);

    }

    public void setIOnComfirmClickListener(IOnClickListener mListener){
        this.mListener=mListener;
    }
    /**
     * Callbacks for the three action buttons; the cancel button has none.
     */
    public interface IOnClickListener{
         void OnSetEssence();
         void OnSetpublic();
         void OnDelete();
    }


}
