/*
 * Handles taps on one expression grid page and shows or dismisses the panel's preview popup,
 * looking up each item by position in that page's own list. An item with a null id opens the
 * expression collect screen. Otherwise the expression is sent to the panel's current session, but
 * only when a session id is set. A non-numeric session id is treated as a group, so group info is
 * requested before sending.
 */
package com.dalrinor.im2.utils.tools;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ChatExpressionCollectActivity;
import com.dalrinor.im2.controller.interfaces.GroupStatus;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.view.FaceGridview;

import java.util.List;

class ExpressionItemClickListener implements FaceGridview.OnItemClickListener {
    final EmojiPanelHelper panel;
    final List                          expressions;

    ExpressionItemClickListener(EmojiPanelHelper panel, List expressions) {
        this.panel = panel;
        this.expressions = expressions;
    }

    @Override
    public void OnItemClick(int position, String content) {
        DBExpression expression = (DBExpression) expressions.get(position);
        if (expression.getId() == null) {
            ChatExpressionCollectActivity.start(panel.context);
        } else if (!TextUtils.isEmpty(panel.sessionId)) {
            if (!RegularUtils.isNumeric(panel.sessionId)) {
                IMGroupManager.getInstance().getGroupInfo(panel.sessionId, new GroupResultCallback(ExpressionItemClickListener.this, expression));
            } else {
                this.panel.sendExpression(expression);
            }
        }
    }

    /**
     * A non-normal group blocks the send and shows a toast naming its quit status; a null group
     * still sends.
     */
    public void onGroupInfo(DBExpression expression, DBGroup group) {
        if (group != null && !group.isNormalGroup()) {
            ToastUtils.showToast(GroupStatus.valueOf(group.getQuitType()).getStatus());
        } else {
            this.panel.sendExpression(expression);
        }
    }

    @Override
    public void dismiss() {
        panel.popupWindow.dismiss();
    }

    @Override
    public void showpop(View view, int position) {
        panel.popupWindow.showExpression(view, (DBExpression) expressions.get(position), position);
    }
}
