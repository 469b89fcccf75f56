/*
 * Handles the HTTP reply for one day's attendance detail in AttendanceDetailActivity. Regular and
 * outwork punches are merged into one list, flagged by kind, given a sort time and ordered by
 * PunchDetailTimeComparator. The first reply binds that list to the activity; later replies only
 * refresh the appeal status of records already shown. A failure shows the error text as a toast.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.attendance.model.response.AttendentDetailResponseModel;
import com.dalrinor.workspace.attendance.model.response.PunchDetailResponseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AttendanceDetailLoadCallback implements HttpInterface<AttendentDetailResponseModel> {
    final AttendanceDetailActivity activity;

    AttendanceDetailLoadCallback(AttendanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AttendentDetailResponseModel data) {
        List<PunchDetailResponseModel> responseModels = new ArrayList<>();
        for (int index = 0; index < data.getAttendance().size(); index++) {
            data.getAttendance().get(index).setOutWork(false);
            // Regular punches sort by their rule handle time, while the outwork loop below uses
            // the actual handle time.
            data.getAttendance().get(index).setSortTime(data.getAttendance().get(index).getRule_handle_time());
            responseModels.add(data.getAttendance().get(index));
        }
        for (int index = 0; index < data.getOutwork().size(); index++) {
            data.getOutwork().get(index).setOutWork(true);
            data.getOutwork().get(index).setSortTime(data.getOutwork().get(index).getHandle_time());
            responseModels.add(data.getOutwork().get(index));
        }
        Collections.sort(responseModels, new PunchDetailTimeComparator(this));
        // currentPosition doubles as a first-load marker: once it is incremented here, every later
        // reply takes the update branch.
        if (activity.currentPosition == 0) {
            activity.currentPosition++;
            activity.bindRecords(responseModels);
        } else {
            // Records are matched to the new reply by id string; a record with no match keeps its
            // old appeal status.
            for (int index = 0; index < activity.records.size(); index++) {
                for (int i = 0; i < responseModels.size(); i++) {
                    if (activity.records.get(index).getId().toString().equals(responseModels.get(i).getId().toString())) {
                        activity.records.get(index).setAppeal_status(responseModels.get(i).getAppeal_status());
                    }
                }
            }
            activity.pagerAdapter.notifyDataSetChanged();
            // The approve button is only re-evaluated, at initialPosition, when there is at least
            // one record.
            if (!activity.records.isEmpty()) {
                activity.updateApproveButton(activity.initialPosition);
            }
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
