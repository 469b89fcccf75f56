/*
 * Builds the attendance list that SubordinatesAttendanceListActivity shows from one server
 * response. Regular attendance records and outwork records are wrapped into
 * IntegrationAttendanceBean entries and sorted together with IntegrationSortTimeComparator. They
 * are then filtered by the activity's selectedStatus and selectedType into its shared
 * attendanceList. The activity redraws the list, group 0 is expanded if no group is open, and the
 * optional pull view is told that loading has finished, on failure as well as on success.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.workspace.attendance.model.bean.IntegrationAttendanceBean;
import com.dalrinor.workspace.attendance.model.db.bean.DBMyAttendanceList;
import com.dalrinor.workspace.attendance.model.db.bean.DBOutWorkAttendanceList;
import com.dalrinor.workspace.attendance.model.response.UserAttendanceListResponseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the activity whose fields it reads and writes, and the pull view to release afterwards;
 * the view may be null.
 */
class AttendanceListCallback2 implements HttpInterface<HttpResponse<UserAttendanceListResponseModel>> {
    final SubordinatesAttendanceListActivity activity;
    final PullLayoutView view;

    AttendanceListCallback2(SubordinatesAttendanceListActivity activity, PullLayoutView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(HttpResponse<UserAttendanceListResponseModel> responseModel) {
        List<IntegrationAttendanceBean> beanList = new ArrayList<>();
        // Either list may be null in the response; each is checked before use, so a missing part
        // just adds no entries.
        List<DBMyAttendanceList> attendanceList = responseModel.getData().getAttendance();
        List<DBOutWorkAttendanceList> outWorkList = responseModel.getData().getOutwork();
        if(attendanceList!=null){
            for(int i=0;i<attendanceList.size();i++){
                IntegrationAttendanceBean model = new IntegrationAttendanceBean();
                model.setDbMyAttendanceList(attendanceList.get(i));
                model.setOutWork(false);
                // Regular entries sort by rule_handle_time and keep the record's own date_time and
                // status.
                model.setSortTime(attendanceList.get(i).getRule_handle_time());
                model.setDate_time(attendanceList.get(i).getDate_time());
                model.setUid(activity.leaderModel.getUid());
                model.setStatus(attendanceList.get(i).getStatus());
                beanList.add(model);
            }
        }
        if(outWorkList!=null){
            for(int i=0;i<outWorkList.size();i++){
                IntegrationAttendanceBean model = new IntegrationAttendanceBean();
                model.setDbOutWorkAttendanceList(outWorkList.get(i));
                model.setOutWork(true);
                model.setSortTime(outWorkList.get(i).getHandle_time());
                // Outwork records supply no date_time, so the day is the start of the day that
                // contains handle_time; handle_time itself is also the sort time.
                model.setDate_time(AttendanceHelper.getDayStartMillis(outWorkList.get(i).getHandle_time()));
                model.setUid(activity.leaderModel.getUid());
                // Outwork status is fixed at 1, so a nonzero selectedType keeps outwork entries
                // only when it is 1; for example, selectedStatus 3 with selectedType 2 gives an
                // empty list.
                model.setStatus(1);
                beanList.add(model);
            }
        }
        // Sorting comes before filtering, so the filtered list keeps the comparator's order.
        Collections.sort(beanList,new IntegrationSortTimeComparator(this));
        // The list is cleared on every response, so it holds only this response's entries and does
        // not grow across loads.
        activity.attendanceList.clear();
        // selectedStatus 3 keeps only outwork entries, 99 keeps only regular entries, and any
        // other value keeps both; in every branch selectedType 0 means no status filter, and
        // otherwise the status must equal selectedType.
        if (activity.selectedStatus== 3) {
            for(int i=0;i<beanList.size();i++) {
                if(activity.selectedType==0){
                    if(beanList.get(i).isOutWork())activity.attendanceList.add(beanList.get(i));
                }else{
                    if(beanList.get(i).isOutWork()&&beanList.get(i).getStatus()==activity.selectedType){
                        activity.attendanceList.add(beanList.get(i));
                    }
                }
            }
        } else if (activity.selectedStatus== 99) {
            for(int i=0;i<beanList.size();i++) {
                if(activity.selectedType==0){
                    if(!beanList.get(i).isOutWork())activity.attendanceList.add(beanList.get(i));
                }else{
                    if(!beanList.get(i).isOutWork()&&beanList.get(i).getStatus()==activity.selectedType){
                        activity.attendanceList.add(beanList.get(i));
                    }
                }
            }
        }else{
            for(int i=0;i<beanList.size();i++) {
                if(activity.selectedType==0){
                    activity.attendanceList.add(beanList.get(i));
                }else{
                    if(beanList.get(i).getStatus()==activity.selectedType){
                        activity.attendanceList.add(beanList.get(i));
                    }
                }
            }
        }
        activity.showAttendance(activity.attendanceList);
        // Every group is scanned so that an already open group is left as it is; group 0 is
        // expanded only when none is open.
        if(activity.listView.getCount()>0){
            //展开有值列表
            boolean haveExpand=false;
            for(int i=0;i<activity.listView.getCount();i++){
                if(activity.listView.isGroupExpanded(i)){
                    haveExpand=true;
                }
            }
            if(haveExpand==false)activity.listView.expandGroup(0);
        }
        if(view!=null)view.setLoadMoreComplete();
    }

    @Override
    public void onFail(String message) {
        // Load-more is ended after the toast too, so the pull view does not keep waiting after a
        // failed request.
        ToastUtils.showToast(message);
        if(view!=null)view.setLoadMoreComplete();
    }
}
