/*
 * Wires BrainManMainActivity's view fields to their layout views and clears them again. The
 * constructor looks up each id in the given root view and assigns it to the matching field; unbind
 * nulls those fields and forgets the target. The second unbind call on one instance throws, so
 * each binding may be released only once.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class BrainManMainActivity_ViewBinding implements Unbinder {
    private BrainManMainActivity target;

    @UiThread
    public BrainManMainActivity_ViewBinding(BrainManMainActivity brainManMainActivity, View view) {
        this.target = brainManMainActivity;
        // The six dividers are bound as plain View because only their visibility is changed.
        brainManMainActivity.viewLine1 = Utils.findRequiredView(view, R.id.view_line1, "field 'viewLine1'");
        brainManMainActivity.viewLine2 = Utils.findRequiredView(view, R.id.view_line2, "field 'viewLine2'");
        brainManMainActivity.viewLine3 = Utils.findRequiredView(view, R.id.view_line3, "field 'viewLine3'");
        brainManMainActivity.viewLine4 = Utils.findRequiredView(view, R.id.view_line4, "field 'viewLine4'");
        brainManMainActivity.viewLine5 = Utils.findRequiredView(view, R.id.view_line5, "field 'viewLine5'");
        brainManMainActivity.viewLine6 = Utils.findRequiredView(view, R.id.view_line6, "field 'viewLine6'");
        // The seven rows are checked and cast to RelativeLayout; a view with one of these ids but
        // another type fails here.
        brainManMainActivity.rlBrainManExcellentEmployee = Utils.findRequiredViewAsType(view, R.id.rl_brain_man_excellent_employee, "field 'rlBrainManExcellentEmployee'", RelativeLayout.class);
        brainManMainActivity.rlBrainManResigningEmployee = Utils.findRequiredViewAsType(view, R.id.rl_brain_man_resigning_employee, "field 'rlBrainManResigningEmployee'", RelativeLayout.class);
        brainManMainActivity.rlBrainManTeam = Utils.findRequiredViewAsType(view, R.id.rl_brain_man_team, "field 'rlBrainManTeam'", RelativeLayout.class);
        brainManMainActivity.rlBrainManTree = Utils.findRequiredViewAsType(view, R.id.rl_brain_man_tree, "field 'rlBrainManTree'", RelativeLayout.class);
        brainManMainActivity.rlBrainManRecruit = Utils.findRequiredViewAsType(view, R.id.rl_brain_man_recruit, "field 'rlBrainManRecruit'", RelativeLayout.class);
        brainManMainActivity.rlDataWorkRest = Utils.findRequiredViewAsType(view, R.id.rl_data_work_rest, "field 'rlDataWorkRest'", RelativeLayout.class);
        brainManMainActivity.rlBrainManBzDalrinor = Utils.findRequiredViewAsType(view, R.id.rl_brain_man_bz_dalrinor, "field 'rlBrainManBzDalrinor'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrainManMainActivity brainManMainActivity = this.target;
        if (brainManMainActivity != null) {
            this.target = null;
            brainManMainActivity.viewLine1 = null;
            brainManMainActivity.viewLine2 = null;
            brainManMainActivity.viewLine3 = null;
            brainManMainActivity.viewLine4 = null;
            brainManMainActivity.viewLine5 = null;
            brainManMainActivity.viewLine6 = null;
            brainManMainActivity.rlBrainManExcellentEmployee = null;
            brainManMainActivity.rlBrainManResigningEmployee = null;
            brainManMainActivity.rlBrainManTeam = null;
            brainManMainActivity.rlBrainManTree = null;
            brainManMainActivity.rlBrainManRecruit = null;
            brainManMainActivity.rlDataWorkRest = null;
            brainManMainActivity.rlBrainManBzDalrinor = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
