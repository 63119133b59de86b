/*
 * RecyclerView subclass that only provides the XML-inflation constructor and adds no behavior of
 * its own.
 */
package com.selrolor.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 聊天列表
 */
public class ChatRecyclerView extends RecyclerView {

    public ChatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
