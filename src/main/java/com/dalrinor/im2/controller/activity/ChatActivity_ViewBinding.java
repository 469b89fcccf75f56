/*
 * Binds ChatActivity's views. The constructor looks up each required view in source, assigns the
 * activity's fields and attaches touch and click listeners that call back into the activity.
 * unbind reverses all of this. Each required lookup throws with its description string when the id
 * is missing or the view has the wrong type.
 */
package com.dalrinor.im2.controller.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private ChatActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View recyclerViewRoot;
    private View unReadView;
    private View newMsgView;
    private View speakerCancelView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.chat_recycler_view, "field 'recyclerView' and method 'recyclerViewOnTouch'");
        target.recyclerView = Utils.castView(view, R.id.chat_recycler_view, "field 'recyclerView'", ListView.class);
        recyclerViewRoot = view;
        // The touch listener holds both the binding and the activity, matching the
        // 'recyclerViewOnTouch' named in the lookup description.
        view.setOnTouchListener(new ChatRecyclerTouchListener(this, target));
        target.overscroll_layout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout, "field 'overscroll_layout'", OverScrollLayout.class);
        target.tvUnReadCount = Utils.findRequiredViewAsType(source, R.id.im2_chat_tv_unread, "field 'tvUnReadCount'", TextView.class);

        View rlUnreadVuew = Utils.findRequiredView(source, R.id.im2_chat_lly_unread, "field 'unReadLLY' and method 'clickUnReadLLy'");
        target.unReadLLY = Utils.castView(rlUnreadVuew, R.id.im2_chat_lly_unread, "field 'unReadLLY'", RelativeLayout.class);
        unReadView = rlUnreadVuew;
        rlUnreadVuew.setOnClickListener(new ChatUnReadClickListener(this, target));

        View onNewMsgView = Utils.findRequiredView(source, R.id.im2_chat_lly_new_msg, "field 'newMsgLLy' and method 'clickNewMsgLLy'");
        target.newMsgLLy = Utils.castView(onNewMsgView, R.id.im2_chat_lly_new_msg, "field 'newMsgLLy'", RelativeLayout.class);
        newMsgView = onNewMsgView;
        onNewMsgView.setOnClickListener(new ChatNewMsgClickListener(this, target));

        target.rlSpeakerOn = Utils.findRequiredViewAsType(source, R.id.im2_speaker_on_rl, "field 'rlSpeakerOn'", RelativeLayout.class);
        // This view gets only a click listener and no activity field.
        View speckerCancel = Utils.findRequiredView(source, R.id.iv_speaker_cancel, "method 'ringModeCancel'");
        this.speakerCancelView = speckerCancel;
        speckerCancel.setOnClickListener(new RingModeCancelClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable for clearing its fields after this.target is
        // nulled.
        ChatActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            target.overscroll_layout = null;
            target.tvUnReadCount = null;
            target.unReadLLY = null;
            target.newMsgLLy = null;
            target.rlSpeakerOn = null;
            // Removing the listeners drops the views' references to this binding and the activity.
            this.recyclerViewRoot.setOnTouchListener(null);
            this.recyclerViewRoot = null;
            this.unReadView.setOnClickListener(null);
            this.unReadView = null;
            this.newMsgView.setOnClickListener(null);
            this.newMsgView = null;
            this.speakerCancelView.setOnClickListener(null);
            this.speakerCancelView = null;
        }
    }
}
