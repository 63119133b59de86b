/*
 * Full-screen loading placeholder that shows an animated indicator loaded with Glide. An optional
 * argument sets its minimum height.
 */
package com.selrolor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrolor.R;

public class LoadFragment extends Fragment {

    public static final String ARGUMENT_VIEW_HEIGHT = "loadFragmentHeight";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View view = inflater.inflate(R.layout.layout_fullscreen_loading_indicator, container, false);
        if (bundle != null) {
            // A bundle without the key gives 0, so the minimum height becomes 0.
            int height = bundle.getInt(ARGUMENT_VIEW_HEIGHT);
            view.setMinimumHeight(height);
        }
        ImageView loadingIv= view.findViewById(R.id.progress_iv);
        // Glide is bound to the host activity, which is available while the view is being created.
        Glide.with(getActivity()).load(R.mipmap.app_loading).into(loadingIv);
        return view;
    }

}
