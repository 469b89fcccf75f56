/*
 * Gathers out-work track data for several users into one map. For each id, it looks up the user
 * info and then the departments from the local user data manager, and stores a TrackOutWorkModel
 * keyed by user id. Each finished department lookup increments exeuCount. When the count equals
 * the list size, one multi-user OUTWORK request is sent with all ids comma-joined. The returned
 * per-user tracks are attached to the matching entries, and the map is handed to the CallBack.
 * dataSource and exeuCount are reset at the start of every fetchData.
 */
package com.dalrinor.workspace.track.model;

import android.text.TextUtils;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.track.model.http.response.MultiTrackModel;
import com.dalrinor.workspace.track.model.http.response.SingleTrackOutModel;
import com.dalrinor.workspace.track.model.vo.TrackOutWorkModel;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TrackDataManagerDelegate {
    /**
     * Iteration follows the order in which the user-info lookups finished, which need not match
     * the order of the requested list.
     */
    protected Map<Long,TrackOutWorkModel> dataSource = new LinkedHashMap<>();

    /**
     * Counts users whose department lookup has finished. The HTTP request is sent when this equals
     * the number of requested ids.
     */
    protected volatile int exeuCount = 0;
    public void fetchData(final List<Long> targetUserId, final Date selectedDate, final CallBack callBack) {
        // Without a callback, nothing is looked up or fetched.
        if(callBack == null) return;
        dataSource.clear();
        exeuCount = 0;
        // Every requested id is appended here before its lookup runs, so the request also carries
        // ids whose entries are not stored; for example, [12, 34] gives "12,34," and the trailing
        // comma is trimmed later.
        final StringBuffer users = new StringBuffer();
        // An empty list starts no lookups, so neither callback method is ever called.
        for(long userId : targetUserId) {
            users.append(userId).append(",");
            UserManager.getInstance().getUserDataManager().getUserInfo(userId, new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo userInfo) {
                    if(userInfo == null){

                        // A missing user is reported as a failure and is not counted, so for this
                        // fetch exeuCount cannot reach the list size and the HTTP request is not
                        // sent.
                        callBack.onfail(new IllegalArgumentException());
                        return ;
                    }
                    // Deleted users are not stored, but they are counted so the request waits for
                    // every user. Their id is still sent.
                    final TrackOutWorkModel userModel = new TrackOutWorkModel();
                    userModel.setUserInfo(userInfo);
                    if(userInfo.getIs_delete()!=1) dataSource.put(userInfo.getId(),userModel);
                    // The department lookup is nested inside the user-info callback, so the count
                    // rises only after both lookups for a user have finished.
                    UserManager.getInstance().getUserDataManager().getUserDepartmentWithID(userInfo.getId(), new DMListener<List<DBDepartment>>() {
                        @Override
                        public void onFinish(List<DBDepartment> dbDepartments) {
                            userModel.setDBDepartment(dbDepartments);
                            exeuCount++;
                            // Only the lookup that completes last triggers the request, whatever
                            // its position in the list.
                            if(exeuCount == targetUserId.size()){
                                // 访问接口
                                String userIds = "";
                                if(!TextUtils.isEmpty(users)){
                                    userIds = users.toString().substring(0,users.length()-1);
                                }

                                TrackDataManager.getInstance().getOutTrackDatasFromHttp(userIds, selectedDate, new HttpCallBack<MultiTrackModel>() {
                                    @Override
                                    public void onError(Call call, Exception e) {

                                        // HttpCallBack's own onError runs before the failure is
                                        // passed to the caller.
                                        super.onError(call, e);
                                        callBack.onfail(e);
                                    }

                                    @Override
                                    public void onResponse(MultiTrackModel response) {
                                        // If the response is null, neither
                                        // completePrepareData nor onfail is called.
                                        if (response != null) {
                                            if(response.getDetail()!=null) for(SingleTrackOutModel model : response.getDetail()){
                                                // Returned entries for ids with no stored model,
                                                // such as deleted users, are skipped, and stored
                                                // users missing from detail are passed on without a
                                                // track model set.
                                                if(dataSource.get(model.userId)!=null){
                                                    dataSource.get(model.userId).setSingleTrackOutModel(model);
                                                }
                                            }
                                            // An exception thrown by the caller's
                                            // completePrepareData is shown as a toast and is not
                                            // routed to onfail.
                                            try {
                                                callBack.completePrepareData(dataSource);
                                            } catch (Exception e) {
                                                ToastUtils.showToast(e.getMessage());
                                            }

                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String tag) {
                            // Database errors are forwarded to DatabaseCallbackUtils and do not
                            // increment the count.
                            DatabaseCallbackUtils.notifyError(this, tag);
                        }
                    });
                }

                @Override
                public void onError(String tag) {
                    DatabaseCallbackUtils.notifyError(this, tag);
                }
            });
        }


    }

    /**
     * completePrepareData receives the delegate's own dataSource map, which the next fetchData
     * clears.
     */
    public interface CallBack {
        /**
         * 加载数据完成
         * @param dataSource
         */
        public void completePrepareData(Map<Long, TrackOutWorkModel> dataSource);

        /**
         * 加载数据失败
         * @param exception
         */
        public void onfail(Exception exception);
    }
}
