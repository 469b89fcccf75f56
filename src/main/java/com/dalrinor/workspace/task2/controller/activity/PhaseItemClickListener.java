/*
 * Opens an action sheet for a tapped stage row, titled with the stage name in small grey text and
 * offering two options. The tapped item and its position go to PhaseOptionClickListener, which
 * carries out the chosen option. The item must be a StagesBean, or the cast in the title line
 * fails.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.graphics.Color;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;

class PhaseItemClickListener implements BaseItemViewType.OnItemChildViewClickListener {
    final ProjectPhaseActivity activity;

    PhaseItemClickListener(ProjectPhaseActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void OnItemChildViewClick(View view, Object item, int i) {
        final String[] items = new String[]{"修改阶段名称", "删除此阶段"};
        ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null);
        dialog.title(((ProjectPhaseBean.StagesBean) item).getStage_name()).titleTextSize_SP(12).titleTextColor(Color.parseColor("#B8B8B8")).show();
        dialog.setOnOperItemClickL(new PhaseOptionClickListener(this, dialog, item, i));
    }
}
