/*
 * Connects VoteDetailActivity's layout views to its fields and click handlers, and undoes this in
 * unbind. The constructor looks up each required view in the source view and casts it into the
 * target's field. It keeps each clickable view in a private field and gives it a listener class
 * that holds both this binding and the target. unbind works only once: it clears the target's view
 * fields, detaches every click listener and drops the kept views, and a second call throws
 * IllegalStateException.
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

public class VoteDetailActivity_ViewBinding implements Unbinder {
  private VoteDetailActivity target;

  private View btnSendView;
  private View commentNumView;
  private View actorNumView;
  private View writeView;
  private View actorPersonView;

  @UiThread
  public VoteDetailActivity_ViewBinding(final VoteDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.vote_common_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.vote_common_list_view, "field 'listView'", ListView.class);
    target.lyComment = Utils.findRequiredViewAsType(source, R.id.vote_lly_mycomment, "field 'lyComment'", LinearLayout.class);
    target.lyInput = Utils.findRequiredViewAsType(source, R.id.vote_lly_comment_input, "field 'lyInput'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.vote_et_comment_input, "field 'etInput'", EmojiconEditText.class);
    // Clickable views are fetched untyped first and cast afterwards, so the same View can be kept
    // for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.vote_btn_comment_send, "field 'btnSend' and method 'onSendComment'");
    target.btnSend = Utils.castView(view, R.id.vote_btn_comment_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new VoteSendCommentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.vote_tv_comments_number, "field 'tvCommentNum' and method 'onSetListToFirst'");
    target.tvCommentNum = Utils.castView(view, R.id.vote_tv_comments_number, "field 'tvCommentNum'", TextView.class);
    commentNumView = view;
    view.setOnClickListener(new VoteSetFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.vote_tv_actor_number, "field 'tvActorNum' and method 'toActorView'");
    target.tvActorNum = Utils.castView(view, R.id.vote_tv_actor_number, "field 'tvActorNum'", TextView.class);
    actorNumView = view;
    view.setOnClickListener(new VoteActorClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.vote_tv_comment_write, "field 'tvWrite' and method 'onClickWriteTv'");
    target.tvWrite = Utils.castView(view, R.id.vote_tv_comment_write, "field 'tvWrite'", TextView.class);
    writeView = view;
    view.setOnClickListener(new VoteWriteClickListener(this, target));
    // This view only carries a click handler and fills no field of the target.
    view = Utils.findRequiredView(source, R.id.rl_actor_person_vote, "method 'onClickActor'");
    actorPersonView = view;
    view.setOnClickListener(new VoteActorClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later call hits the check above.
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

    // Each kept view loses its listener before the reference is dropped, so the view no longer
    // points back at this binding or the target.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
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
