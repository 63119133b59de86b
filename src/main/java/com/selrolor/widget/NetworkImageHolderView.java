/*
 * Banner page holder for the convenientbanner library: createView builds one center-cropped
 * ImageView, and UpdateUI loads the banner's image into that same view with Glide.
 */
package com.selrolor.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.selrolor.resp.bean.BannersBean;

/**
 * 首页轮播图的一页：加载网络图片
 */
public class NetworkImageHolderView implements Holder<BannersBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannersBean data) {
        // Relies on createView having already run for this holder, because imageView is only
        // assigned there.
        Glide.with(context).load(data.getImg()).into(imageView);
    }
}
