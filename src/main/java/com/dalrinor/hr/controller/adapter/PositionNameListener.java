/*
 * Receives the asynchronous position lookup for one InterviewExpandableAdapter child row and
 * writes the position name into that row.
 */
package com.dalrinor.hr.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.database.entity.DBPosition;

class PositionNameListener implements DMListener<DBPosition> {
    final InterviewExpandableAdapter outer;
    final InterviewExpandableAdapter.ChildHolder holder;

    PositionNameListener(InterviewExpandableAdapter interviewExpandableAdapter, InterviewExpandableAdapter.ChildHolder holder) {
        this.outer = interviewExpandableAdapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBPosition position) {
        // Shows the name only when the result's id equals the id currently in the view's tag, e.g.
        // tag 12 and result 12; a null result or a different id such as 7 clears the text.
        if (position != null
                && position.getId() == Long.parseLong(holder.positionView.getTag() + "")

                ) {
            holder.positionView.setText(position.getName());
        } else {
            holder.positionView.setText("");
        }
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
