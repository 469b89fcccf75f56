/*
 * Connects a NoticeDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's field. For five of these views it attaches a click listener that
 * holds both this binding and the activity, and keeps the view here. unbind must run once: it
 * clears the activity's fields, detaches each of those listeners and drops the kept views, and a
 * second call throws IllegalStateException.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dalrinor.R;
import com.dalrinor.view.EmojiconEditText;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
    private NoticeDetailActivity target;
    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View sendView;
    private View commentNumView;
    private View actorNumView;
    private View writeView;
    private View personView;

    @UiThread
    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or of the wrong type; the quoted string names
        // the field in that error.
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.notice_common_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.notice_common_list_view, "field 'listView'", ListView.class);
        target.lyComment = Utils.findRequiredViewAsType(source, R.id.notice_lly_mycomment, "field 'lyComment'", LinearLayout.class);
        target.lyInput = Utils.findRequiredViewAsType(source, R.id.notice_lly_comment_input, "field 'lyInput'", LinearLayout.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.notice_et_comment_input, "field 'etInput'", EmojiconEditText.class);
        // Each clickable view is fetched once, cast into its field, kept here and given a
        // listener; the string also names the method linked to the click.
        View view = Utils.findRequiredView(source, R.id.notice_btn_comment_send, "field 'btnSend' and method 'onSendComment'");
        target.btnSend = Utils.castView(view, R.id.notice_btn_comment_send, "field 'btnSend'", Button.class);
        this.sendView = view;
        // The same local variable is then reused for each of the remaining clickable views.
        view.setOnClickListener(new NoticeDetailSendCommentListener(this, target));
        view = Utils.findRequiredView(source, R.id.notice_tv_comments_number, "field 'tvCommentNum' and method 'onSetListToFirst'");
        target.tvCommentNum = Utils.castView(view, R.id.notice_tv_comments_number, "field 'tvCommentNum'", TextView.class);
        this.commentNumView = view;
        view.setOnClickListener(new NoticeDetailSetListToFirstListener(this, target));
        view = Utils.findRequiredView(source, R.id.notice_tv_actor_number, "field 'tvActorNum' and method 'toActorView'");
        target.tvActorNum = Utils.castView(view, R.id.notice_tv_actor_number, "field 'tvActorNum'", TextView.class);
        this.actorNumView = view;
        view.setOnClickListener(new NoticeDetailActorClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.notice_tv_comment_write, "field 'tvWrite' and method 'onClickWriteTv'");
        target.tvWrite = Utils.castView(view, R.id.notice_tv_comment_write, "field 'tvWrite'", TextView.class);
        this.writeView = view;
        view.setOnClickListener(new NoticeDetailWriteClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rl_actor_person_notice, "field 'rlPerson' and method 'onClickActorPerson'");
        target.rlPerson = Utils.castView(view, R.id.rl_actor_person_notice, "field 'rlPerson'", RelativeLayout.class);
        this.personView = view;
        view.setOnClickListener(new NoticeDetailClickActorPersonListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so any later unbind fails the null check above.
        this.target = null;
        target.ptrClassicFrameLayout = null;
        target.listView = null;
        target.lyComment = null;
        target.lyInput = null;
        target.etInput = null;
        target.btnSend = null;
        target.tvCommentNum = null;
        target.tvActorNum = null;
        target.tvWrite = null;
        target.rlPerson = null;
        // Listeners are removed before the views are dropped, so the views no longer reference
        // this binding or the activity.
        this.sendView.setOnClickListener(null);
        this.sendView = null;
        this.commentNumView.setOnClickListener(null);
        this.commentNumView = null;
        this.actorNumView.setOnClickListener(null);
        this.actorNumView = null;
        this.writeView.setOnClickListener(null);
        this.writeView = null;
        this.personView.setOnClickListener(null);
        this.personView = null;
    }
}
