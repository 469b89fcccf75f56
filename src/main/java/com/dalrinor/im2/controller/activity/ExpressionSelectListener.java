/*
 * Toggles one expression's selection when a collected item is tapped. It keeps the entity's
 * selected flag and the activity's selectedExpressions list in step, then redraws the grid and
 * updates the delete label.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.controller.adapter.ExpressionCollectAdapter;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;

class ExpressionSelectListener implements ExpressionCollectAdapter.onItemMenuClickListener {
    final ChatExpressionCollectActivity activity;

    ExpressionSelectListener(ChatExpressionCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(DBExpression expression, int position) {
        // A null item is ignored, so nothing is redrawn and the label stays as it was.
        if(expression !=null){
            if(expression.isSelected()){
                /** 如果已经选中，变为不选中 */
                expression.setSelected(false);
                activity.selectedExpressions.remove(expression);
            }else{
                /** 如果没有选中，变为选中*/
                expression.setSelected(true);
                activity.selectedExpressions.add(expression);
            }
            // The adapter may not exist yet, so the redraw is skipped when it is null; the label
            // below is still updated.
            if (activity.adapter != null)  activity.adapter.notifyDataSetChanged();
            /** 更新删除按钮文字*/
            activity.tvDel.setText(activity.selectedExpressions.size()>0?"删除("+ activity.selectedExpressions.size()+")" : "删除");
        }
    }
}
