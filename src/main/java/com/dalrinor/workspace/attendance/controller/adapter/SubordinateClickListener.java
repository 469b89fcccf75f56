/*
 * Opens SubordinatesAttendanceListActivity for a clicked subordinate row. It passes the group
 * element at childIndex minus one, cast to Serializable, under "data", and the title followed by
 * "的考勤". For example, child 1 maps to element 0, so childIndex must be at least 1.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.attendance.controller.activity.SubordinatesAttendanceListActivity;

import java.io.Serializable;

class SubordinateClickListener implements View.OnClickListener {
    final SubordinateAttendanceAdapter adapter;
    final int groupIndex;
    final int childIndex;
    final String title;

    SubordinateClickListener(SubordinateAttendanceAdapter adapter, int groupIndex, int childIndex, String title) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SubordinatesAttendanceListActivity.class);
        intent.putExtra("data", (Serializable) adapter.groups.get(groupIndex).get(childIndex - 1));
        intent.putExtra("title", title + "的考勤");
        adapter.context.startActivity(intent);
    }
}
