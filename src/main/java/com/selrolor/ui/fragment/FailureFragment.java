/*
 * Placeholder page for failure or empty states that shows an optional message and button taken
 * from its arguments and reports taps through FailureOnClickListener. Without arguments, the whole
 * view is tappable; with a button resource, only the button reports taps. A host activity that
 * implements the listener replaces any listener set earlier when the fragment attaches.
 */
package com.selrolor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selrolor.R;

public class FailureFragment extends Fragment implements View.OnClickListener {


    /**
     * 图标
     */
    public static final String ARGUMENT_ICON_ID = "FailureFragment_IconResId";
    /**
     * 提示语
     */
    public static final String ARGUMENT_CONTENT = "FailureFragment_Content";
    /**
     * 按钮
     */
    public static final String ARGUMENT_BUTTON = "FailureFragment_Button";
    /**
     * 尺寸
     */
    public static final String ARGUMENT_VIEW_HEIGHT = "FailureFragment_Height";

    /**
     * Set by setFailureOnClickListener before the fragment is committed, or by onAttach if the
     * host context implements the interface; taps are ignored while it is null.
     */
    private FailureOnClickListener mFailureOnClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_empty, container,
                false);
        Bundle bundle = getArguments();
        // With no arguments, the layout's own text is kept and tapping anywhere reports a refresh.
        if (null == bundle) {
            view.setOnClickListener(this);
        } else {

            String content = bundle.getString(ARGUMENT_CONTENT);
            if (!TextUtils.isEmpty(content)) {
                TextView textView = view.findViewById(R.id.list_empty_text);
                textView.setText(content);
            }
            int buttonResId = bundle.getInt(ARGUMENT_BUTTON);
            // getInt returns 0 for a missing key, so the button stays in its layout state and the
            // whole view becomes the tap target instead.
            if (buttonResId > 0) {
                Button button = view.findViewById(R.id.list_empty_btn);
                button.setVisibility(View.VISIBLE);
                button.setText(buttonResId);
                button.setOnClickListener(this);
            } else {
                view.setOnClickListener(this);
            }

            // A missing key gives 0, which leaves the minimum height unchanged.
            int height = bundle.getInt(ARGUMENT_VIEW_HEIGHT);
            if (height > 0) {
                view.setMinimumHeight(height);
            }
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after BaseFragment has called setFailureOnClickListener, so a host activity that
        // implements the interface overwrites that listener.
        if (context instanceof FailureOnClickListener) {
            mFailureOnClickListener = (FailureOnClickListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (mFailureOnClickListener != null) {

            // Passes true for the button and false for any other tapped view, such as the root.
            if (v.getId() == R.id.list_empty_btn)
                mFailureOnClickListener.onRefresh(true);
            else
                mFailureOnClickListener.onRefresh(false);
        }
    }

    public void setFailureOnClickListener(FailureOnClickListener mFailureOnClickListener) {
        this.mFailureOnClickListener = mFailureOnClickListener;
    }

    public interface FailureOnClickListener {
        void onRefresh(boolean isBtnClick);
    }

}
