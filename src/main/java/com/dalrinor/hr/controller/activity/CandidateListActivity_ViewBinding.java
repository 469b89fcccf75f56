/*
 * Binds CandidateListActivity's tab strip and view pager from the given root view, and clears both
 * on unbind. Both lookups are required, so a layout that lacks either id, or gives it another
 * type, fails in the constructor. unbind works once; a second call throws IllegalStateException,
 * because target is already null.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dalrinor.R;
import com.dalrinor.view.CustomViewPager;

public class CandidateListActivity_ViewBinding
    implements Unbinder
{
    /**
     * Non-null between construction and the first unbind. Null means the bindings are already
     * cleared.
     */
    private CandidateListActivity target;

    @UiThread
    public CandidateListActivity_ViewBinding(CandidateListActivity candidatelistactivity, View view) {
        target = candidatelistactivity;
        candidatelistactivity.viewpagertab = Utils.findRequiredViewAsType(view, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
        candidatelistactivity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CandidateListActivity candidatelistactivity = target;
        if(candidatelistactivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so any later call fails the null check above.
            target = null;
            candidatelistactivity.viewpagertab = null;
            candidatelistactivity.viewpager = null;
            return;
        }
    }
}
