/*
 * Binds the five views of the live chat layout into the matching fields of a LiveChatFragment and
 * clears them again. bind looks up each id in source with findRequiredView, which fails when the
 * view is absent and quotes the field name in its message, and then castView casts the view to the
 * field's type.
 */
package com.selrolor.ui.activity.live_package;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolor.R;

public class LiveChatFragment$$ViewBinder<T extends LiveChatFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.chat_msg_lv, "field 'chatMsgLv'");
        target.chatMsgLv = finder.castView(view, R.id.chat_msg_lv, "field 'chatMsgLv'");
        view = (View) finder.findRequiredView(source, R.id.send_msg, "field 'sendMsgTv'");
        target.sendMsgTv = finder.castView(view, R.id.send_msg, "field 'sendMsgTv'");
        view = (View) finder.findRequiredView(source, R.id.send_edit, "field 'inputEt'");
        target.inputEt = finder.castView(view, R.id.send_edit, "field 'inputEt'");
        view = (View) finder.findRequiredView(source, R.id.send_msg_ll, "field 'sendMsgLl'");
        target.sendMsgLl = finder.castView(view, R.id.send_msg_ll, "field 'sendMsgLl'");
        view = (View) finder.findRequiredView(source, R.id.chat_layout, "field 'chat_layout'");
        target.chat_layout = finder.castView(view, R.id.chat_layout, "field 'chat_layout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same five fields that bind set, so the fragment keeps no view references;
        // after this, uiHandle in LiveChatFragment returns early because chatMsgLv is null.
        target.chatMsgLv = null;
        target.sendMsgTv = null;
        target.inputEt = null;
        target.sendMsgLl = null;
        target.chat_layout = null;
    }
}
