/*
 * Receives the asynchronous position lookup for one InterviewSearchListAdapter row and writes the
 * name into its position text view.
 */
package com.dalrinor.hr.controller.adapter;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.database.entity.DBPosition;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class SearchPositionListener implements DMListener<DBPosition> {
    final InterviewSearchListAdapter adapter;
    final ViewHolder holder;

    SearchPositionListener(InterviewSearchListAdapter interviewSearchListAdapter, ViewHolder holder) {
        adapter = interviewSearchListAdapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBPosition position) {
        // Shows the name only when the result's id equals the id tagged on tv_interview_position,
        // e.g. tag 12 and result 12; a null result or any other id clears the text. The tag is
        // parsed through its string form.
        if (position != null
                && position.getId() == Long.parseLong(holder.getView(R.id.tv_interview_position).getTag() + "")

                ) {
            holder.setText(R.id.tv_interview_position, position.getName());
        } else {
            holder.setText(R.id.tv_interview_position, "");
        }
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
