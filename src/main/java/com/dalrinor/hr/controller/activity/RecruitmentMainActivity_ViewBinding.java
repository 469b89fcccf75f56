/*
 * ButterKnife binding for RecruitmentMainActivity. The constructor looks up the required
 * RecyclerView by R.id.rv_recruitment_main and stores it in the target field. unbind clears that
 * field and drops the target.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class RecruitmentMainActivity_ViewBinding implements Unbinder {
    private RecruitmentMainActivity target;

    @UiThread
    public RecruitmentMainActivity_ViewBinding(RecruitmentMainActivity target, View source) {
        this.target = target;

        target.rvRecruitmentMain = Utils.findRequiredViewAsType(source, R.id.rv_recruitment_main, "field 'rvRecruitmentMain'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitmentMainActivity target = this.target;
        // A second unbind throws, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecruitmentMain = null;
    }
}
