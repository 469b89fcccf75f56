/*
 * Receives the result of an asynchronous position lookup and writes the position name into a
 * candidate row, unless the row has since been bound to another id; errors are passed to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.hr.controller.adapter;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.database.entity.DBPosition;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class PositionQueryListener implements DMListener<DBPosition> {
    final CandidateSwipeDelegate owner;
    final ViewHolder holder;
    final long id;

    PositionQueryListener(CandidateSwipeDelegate owner, ViewHolder holder, long id) {
        this.owner = owner;
        this.holder = holder;
        this.id = id;
    }

    @Override
    public void onFinish(DBPosition position) {
        if (position != null) {
            TextView t = holder.getView(R.id.tv_interview_position);
            // The TextView's tag must already hold a Long set when the row was bound; a tag of 42
            // matching id 42 means the row still shows the same record, so the text is written.
            long tag = (Long) t.getTag();
            // check possible recycled view
            if (tag == id) {
                holder.setText(R.id.tv_interview_position, position.getName());
            }
        }
    }

    @Override
    public void onError(String errorInfo) {
        DatabaseCallbackUtils.notifyError(this, errorInfo);
    }

}
