/*
 * ButterKnife Unbinder for ProjectPhaseActivity. The constructor looks up four required views by
 * id in source, stores them in the activity's fields and attaches ProjectPhaseFirstClick and
 * ProjectPhaseSecondClick to the two LinearLayouts. unbind undoes this and can run only once.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class ProjectPhaseActivity_ViewBinding implements Unbinder {
  private ProjectPhaseActivity target;

  /**
   * The raw views are kept here so that unbind can detach their click listeners after the activity
   * fields are cleared.
   */
  private View phaseViewView;

  private View phaseDataView;

  @UiThread
  public ProjectPhaseActivity_ViewBinding(final ProjectPhaseActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // findRequiredView throws if the layout lacks this id, and its message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.ll_phase_view, "field 'llPhaseView' and method 'onViewClicked'");
    target.llPhaseView = Utils.castView(view, R.id.ll_phase_view, "field 'llPhaseView'", LinearLayout.class);
    phaseViewView = view;
    view.setOnClickListener(new ProjectPhaseFirstClick(this, target));
    view = Utils.findRequiredView(source, R.id.ll_phase_data, "field 'llPhaseData' and method 'onViewClicked'");
    target.llPhaseData = Utils.castView(view, R.id.ll_phase_data, "field 'llPhaseData'", LinearLayout.class);
    phaseDataView = view;
    view.setOnClickListener(new ProjectPhaseSecondClick(this, target));
    target.cvPhase = Utils.findRequiredViewAsType(source, R.id.cv_phase, "field 'cvPhase'", ConditionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPhaseActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.llPhaseView = null;
    target.llPhaseData = null;
    target.cvPhase = null;

    phaseViewView.setOnClickListener(null);
    phaseViewView = null;
    phaseDataView.setOnClickListener(null);
    phaseDataView = null;
  }
}
