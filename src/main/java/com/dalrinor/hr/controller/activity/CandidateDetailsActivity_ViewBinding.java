/*
 * Binds CandidateDetailsActivity's view fields to views found by id under a root view, gives
 * twelve of those views a click listener, and undoes all of it on unbind. The constructor writes
 * straight into the activity's fields, so the activity must already exist and the layout must hold
 * every id. Each lookup is a required one and fails on a missing view or one of another type. Each
 * clickable view is also kept in a private field here, so unbind can still detach its listener
 * after the activity's fields are cleared. unbind works only once.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dalrinor.R;
import com.dalrinor.user.view.UserIconImageView;

public class CandidateDetailsActivity_ViewBinding
    implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set to null by unbind, and that null is how a
     * second unbind is detected.
     */
    private CandidateDetailsActivity target;
    /**
     * Clickable views are kept only so unbind can remove their listeners. Each is assigned once in
     * the constructor, together with the matching activity field, and is never read anywhere else.
     */
    private android.view.View positionView;
    private android.view.View callView;
    private android.view.View shareView;
    private android.view.View readView;
    private android.view.View unpassView;
    private android.view.View passView;
    private android.view.View eliminateView;
    private android.view.View turnToView;
    private android.view.View turnToEntryView;
    private android.view.View sendRegistView;
    private android.view.View deleteView;
    private android.view.View eliminateRlView;

    /**
     * Must run on the UI thread. Plain fields use findRequiredViewAsType, which finds and casts in
     * one step. Clickable fields use findRequiredView and then castView, so the uncast View stays
     * at hand to be stored and given a listener. A missing id throws IllegalStateException, with
     * the quoted field description in its message. castView throws when the view found has a
     * different type.
     */
    @UiThread
    public CandidateDetailsActivity_ViewBinding(CandidateDetailsActivity candidatedetailsactivity, View view) {
        target = candidatedetailsactivity;
        // The name field only shows text, so it needs no listener and no private copy.
        candidatedetailsactivity.tvCandidateDetailName = Utils.findRequiredViewAsType(view, R.id.tv_candidate_detail_name, "field 'tvCandidateDetailName'", TextView.class);
        // view1 is reused for every clickable view. Each one is copied into its private field
        // before view1 is reassigned, or unbind could no longer reach it.
        View view1 = Utils.findRequiredView(view, R.id.tv_candidate_detail_position, "field 'tvCandidateDetailPosition' and method 'onViewClicked'");
        candidatedetailsactivity.tvCandidateDetailPosition = Utils.castView(view1, R.id.tv_candidate_detail_position, "field 'tvCandidateDetailPosition'", TextView.class);
        positionView = view1;
        // Each clickable view gets its own CandidateDetailsClickAction, built from this binding
        // and the activity. What a tap does is decided in that class, not here.
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        candidatedetailsactivity.tvCandidateDetailPhone = Utils.findRequiredViewAsType(view, R.id.tv_candidate_detail_phone, "field 'tvCandidateDetailPhone'", TextView.class);
        view1 = Utils.findRequiredView(view, R.id.tv_candidate_detail_call, "field 'tvCandidateDetailCall' and method 'onViewClicked'");
        candidatedetailsactivity.tvCandidateDetailCall = Utils.castView(view1, R.id.tv_candidate_detail_call, "field 'tvCandidateDetailCall'", TextView.class);
        callView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        candidatedetailsactivity.tvCandidateDetailSalary = Utils.findRequiredViewAsType(view, R.id.tv_candidate_detail_salary, "field 'tvCandidateDetailSalary'", TextView.class);
        view1 = Utils.findRequiredView(view, R.id.tv_candidate_detail_share, "field 'tvCandidateDetailShare' and method 'onViewClicked'");
        candidatedetailsactivity.tvCandidateDetailShare = Utils.castView(view1, R.id.tv_candidate_detail_share, "field 'tvCandidateDetailShare'", TextView.class);
        shareView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        candidatedetailsactivity.tvCandidateDetailBorn = Utils.findRequiredViewAsType(view, R.id.tv_candidate_detail_born, "field 'tvCandidateDetailBorn'", TextView.class);
        // Same find, cast, store and listen sequence as the position, call and share views above.
        view1 = Utils.findRequiredView(view, R.id.tv_candidate_detail_read, "field 'tvCandidateDetailRead' and method 'onViewClicked'");
        candidatedetailsactivity.tvCandidateDetailRead = Utils.castView(view1, R.id.tv_candidate_detail_read, "field 'tvCandidateDetailRead'", TextView.class);
        readView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        // The field is typed CollapsingToolbarLayout, not Toolbar. It is looked up inside the content
        // container, because the bar's own Toolbar above it carries the same id.
        candidatedetailsactivity.toolbar = Utils.findRequiredViewAsType(view.findViewById(R.id.fragment_container), R.id.toolbar, "field 'toolbar'", CollapsingToolbarLayout.class);
        // From here on, lookups search the whole root again, unlike the toolbar lookup just above.
        candidatedetailsactivity.viewpagertab = Utils.findRequiredViewAsType(view, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
        candidatedetailsactivity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        candidatedetailsactivity.ivDetailState = Utils.findRequiredViewAsType(view, R.id.iv_detail_state, "field 'ivDetailState'", ImageView.class);
        // The bottom container itself is not clickable. The buttons bound after it each get a
        // listener.
        candidatedetailsactivity.llBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Each of the seven bottom buttons is bound as a Button and follows the same four-step
        // pattern, so all seven must exist in the layout.
        view1 = Utils.findRequiredView(view, R.id.bt_unpass, "field 'btUnpass' and method 'onViewClicked'");
        candidatedetailsactivity.btUnpass = Utils.castView(view1, R.id.bt_unpass, "field 'btUnpass'", Button.class);
        unpassView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        view1 = Utils.findRequiredView(view, R.id.bt_pass, "field 'btPass' and method 'onViewClicked'");
        candidatedetailsactivity.btPass = Utils.castView(view1, R.id.bt_pass, "field 'btPass'", Button.class);
        passView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        view1 = Utils.findRequiredView(view, R.id.bt_eliminate, "field 'btEliminate' and method 'onViewClicked'");
        candidatedetailsactivity.btEliminate = Utils.castView(view1, R.id.bt_eliminate, "field 'btEliminate'", Button.class);
        eliminateView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        view1 = Utils.findRequiredView(view, R.id.bt_turn_to, "field 'btTurnTo' and method 'onViewClicked'");
        candidatedetailsactivity.btTurnTo = Utils.castView(view1, R.id.bt_turn_to, "field 'btTurnTo'", Button.class);
        turnToView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        view1 = Utils.findRequiredView(view, R.id.bt_turn_to_entry, "field 'btTurnToEntry' and method 'onViewClicked'");
        candidatedetailsactivity.btTurnToEntry = Utils.castView(view1, R.id.bt_turn_to_entry, "field 'btTurnToEntry'", Button.class);
        turnToEntryView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        view1 = Utils.findRequiredView(view, R.id.bt_send_regist, "field 'btSendRegist' and method 'onViewClicked'");
        candidatedetailsactivity.btSendRegist = Utils.castView(view1, R.id.bt_send_regist, "field 'btSendRegist'", Button.class);
        sendRegistView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        view1 = Utils.findRequiredView(view, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
        candidatedetailsactivity.btDelete = Utils.castView(view1, R.id.bt_delete, "field 'btDelete'", Button.class);
        deleteView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
        // The fields from tips through eliminate time are display-only and are bound without
        // listeners.
        candidatedetailsactivity.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        candidatedetailsactivity.llShare = Utils.findRequiredViewAsType(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        candidatedetailsactivity.llHeadContent = Utils.findRequiredViewAsType(view, R.id.ll_head_content, "field 'llHeadContent'", LinearLayout.class);
        candidatedetailsactivity.ivUserHead = Utils.findRequiredViewAsType(view, R.id.iv_user_head, "field 'ivUserHead'", UserIconImageView.class);
        candidatedetailsactivity.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        candidatedetailsactivity.tvReason = Utils.findRequiredViewAsType(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
        candidatedetailsactivity.tvEliminateReason = Utils.findRequiredViewAsType(view, R.id.tv_eliminate_reason, "field 'tvEliminateReason'", TextView.class);
        candidatedetailsactivity.tvEliminateTime = Utils.findRequiredViewAsType(view, R.id.tv_eliminate_time, "field 'tvEliminateTime'", TextView.class);
        // rlEliminate is a RelativeLayout rather than a button, yet it gets a listener too, so
        // taps anywhere on that container are handled. Because it is bound last, a layout missing
        // any earlier id fails before this one is reached.
        view1 = Utils.findRequiredView(view, R.id.rl_eliminate, "field 'rlEliminate' and method 'onViewClicked'");
        candidatedetailsactivity.rlEliminate = Utils.castView(view1, R.id.rl_eliminate, "field 'rlEliminate'", RelativeLayout.class);
        eliminateRlView = view1;
        view1.setOnClickListener(new CandidateDetailsClickAction(this, candidatedetailsactivity));
    }

    /**
     * Clears target first, so a repeated call throws IllegalStateException before it touches
     * anything. Then it nulls every bound field, so the activity no longer holds these views.
     * Last, each stored clickable view drops its listener, which held both this binding and the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can be cleared after target is set to null.
        CandidateDetailsActivity candidatedetailsactivity = target;
        if (candidatedetailsactivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            candidatedetailsactivity.tvCandidateDetailName = null;
            candidatedetailsactivity.tvCandidateDetailPosition = null;
            candidatedetailsactivity.tvCandidateDetailPhone = null;
            candidatedetailsactivity.tvCandidateDetailCall = null;
            candidatedetailsactivity.tvCandidateDetailSalary = null;
            candidatedetailsactivity.tvCandidateDetailShare = null;
            candidatedetailsactivity.tvCandidateDetailBorn = null;
            candidatedetailsactivity.tvCandidateDetailRead = null;
            candidatedetailsactivity.toolbar = null;
            candidatedetailsactivity.viewpagertab = null;
            candidatedetailsactivity.viewpager = null;
            candidatedetailsactivity.ivDetailState = null;
            candidatedetailsactivity.llBottom = null;
            candidatedetailsactivity.btUnpass = null;
            candidatedetailsactivity.btPass = null;
            candidatedetailsactivity.btEliminate = null;
            candidatedetailsactivity.btTurnTo = null;
            candidatedetailsactivity.btTurnToEntry = null;
            candidatedetailsactivity.btSendRegist = null;
            candidatedetailsactivity.btDelete = null;
            candidatedetailsactivity.tvTips = null;
            candidatedetailsactivity.llShare = null;
            candidatedetailsactivity.llHeadContent = null;
            candidatedetailsactivity.ivUserHead = null;
            candidatedetailsactivity.tvUserName = null;
            candidatedetailsactivity.tvReason = null;
            candidatedetailsactivity.tvEliminateReason = null;
            candidatedetailsactivity.tvEliminateTime = null;
            candidatedetailsactivity.rlEliminate = null;
            // Listeners are removed through the private copies, because the activity's fields were
            // already nulled above. Without these copies, the views would keep a listener that
            // still refers to the activity.
            positionView.setOnClickListener(null);
            positionView = null;
            callView.setOnClickListener(null);
            callView = null;
            shareView.setOnClickListener(null);
            shareView = null;
            readView.setOnClickListener(null);
            readView = null;
            unpassView.setOnClickListener(null);
            unpassView = null;
            passView.setOnClickListener(null);
            passView = null;
            eliminateView.setOnClickListener(null);
            eliminateView = null;
            turnToView.setOnClickListener(null);
            turnToView = null;
            turnToEntryView.setOnClickListener(null);
            turnToEntryView = null;
            sendRegistView.setOnClickListener(null);
            sendRegistView = null;
            deleteView.setOnClickListener(null);
            deleteView = null;
            eliminateRlView.setOnClickListener(null);
            eliminateRlView = null;
            // Reached only on the first call. Every stored view reference has been nulled by this
            // point.
            return;
        }
    }
}
