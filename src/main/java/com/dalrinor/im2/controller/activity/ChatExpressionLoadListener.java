/*
 * Fills the collection screen's expression list from a database query, refreshes the adapter and
 * updates the total label. Errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;

import java.util.List;

class ChatExpressionLoadListener implements DMListener<List<DBExpression>> {
    final ChatExpressionCollectActivity activity;

    ChatExpressionLoadListener(ChatExpressionCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBExpression> result) {
        activity.expressions.clear();
        activity.expressions.addAll(result);
        // A blank DBExpression is appended after the real results, so the list always holds one
        // more entry than the query returned.
        activity.expressions.add(result.size(), new DBExpression());
        activity.adapter.notifyDataSetChanged();
        // The count subtracts that extra entry: three results give a list of four and the label
        // "共3个表情".
        activity.tvTotal.setText("共"+(activity.expressions.size()-1)+"个表情");
                    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
