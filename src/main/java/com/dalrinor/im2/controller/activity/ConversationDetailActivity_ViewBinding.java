/*
 * Wires ConversationDetailActivity's view fields and click handlers: the constructor looks up each
 * required view in the given root, casts it, stores it on the activity and attaches a listener
 * object that is given both this binding and the activity. The clickable views are also kept here
 * so unbind can detach their listeners. unbind works once; it clears the activity's bound fields
 * and this object's view references, and a second call throws IllegalStateException.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dalrinor.R;
import com.dalrinor.view.EmojiconEditText;

public class ConversationDetailActivity_ViewBinding implements Unbinder {
  private ConversationDetailActivity target;

  private View sendView;
  private View commentNumView;
  private View actorNumView;
  private View writeView;
  private View actorPersonView;

  @UiThread
  public ConversationDetailActivity_ViewBinding(final ConversationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.topic_common_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.topic_common_list_view, "field 'listView'", ListView.class);
    target.lyComment = Utils.findRequiredViewAsType(source, R.id.topic_lly_mycomment, "field 'lyComment'", LinearLayout.class);
    target.lyInput = Utils.findRequiredViewAsType(source, R.id.topic_lly_comment_input, "field 'lyInput'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.topic_et_comment_input, "field 'etInput'", EmojiconEditText.class);
    // Views that take a click are first fetched untyped and then cast, so one lookup serves both
    // the activity field and the listener.
    view = Utils.findRequiredView(source, R.id.topic_btn_comment_send, "field 'btnSend' and method 'onSendComment'");
    target.btnSend = Utils.castView(view, R.id.topic_btn_comment_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new ConversationDetailSendCommentListener( this, target));;
    view = Utils.findRequiredView(source, R.id.topic_tv_comments_number, "field 'tvCommentNum' and method 'onSetListToFirst'");
    target.tvCommentNum = Utils.castView(view, R.id.topic_tv_comments_number, "field 'tvCommentNum'", TextView.class);
    commentNumView = view;
    view.setOnClickListener(new ConversationDetailSetListToFirstListener( this, target));;
    view = Utils.findRequiredView(source, R.id.topic_tv_actor_number, "field 'tvActorNum' and method 'toActorView'");
    target.tvActorNum = Utils.castView(view, R.id.topic_tv_actor_number, "field 'tvActorNum'", TextView.class);
    actorNumView = view;
    view.setOnClickListener(new ConversationDetailActorClickListener( this, target));;
    view = Utils.findRequiredView(source, R.id.topic_tv_comment_write, "field 'tvWrite' and method 'onClickWriteTv'");
    target.tvWrite = Utils.castView(view, R.id.topic_tv_comment_write, "field 'tvWrite'", TextView.class);
    writeView = view;
    view.setOnClickListener(new ConversationDetailWriteClickListener( this, target));;
    // This view only receives a click handler; no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.rl_actor_person_topic, "method 'onClickActor'");
    actorPersonView = view;
    view.setOnClickListener(new ConversationDetailClickActorListener( this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    ConversationDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call reaches the check above even
    // if the rest of this method fails.
    this.target = null;

    // Only fields set by the constructor are cleared; the header views assigned in the activity's
    // createHeaderView are left as they are.
    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.lyComment = null;
    target.lyInput = null;
    target.etInput = null;
    target.btnSend = null;
    target.tvCommentNum = null;
    target.tvActorNum = null;
    target.tvWrite = null;

    // Each listener holds the activity, so removing it from its view drops that reference along
    // with this object's own view reference.
    sendView.setOnClickListener(null);
    sendView = null;
    commentNumView.setOnClickListener(null);
    commentNumView = null;
    actorNumView.setOnClickListener(null);
    actorNumView = null;
    writeView.setOnClickListener(null);
    writeView = null;
    actorPersonView.setOnClickListener(null);
    actorPersonView = null;
  }
}
