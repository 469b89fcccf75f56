/*
 * Fetches department data over HTTP. increment sends the saved increment identity to the
 * DeptIncrement endpoint. It applies the returned inserts, updates and deletes to DBOrgInfoModel
 * on ContactManager's pool. Then, on the model's single thread, it saves the server's max identity
 * and calls onSuccess. get sends a DeptRequest to the Dept URL and forwards transport errors to
 * the caller.
 */
package com.dalrinor.contact.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.dept.DeptRequest;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.bean.DBOrgInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DeptManager {
    private static DeptManager deptManager;
    /**
     * Relative path that getUrl appends to HttpManager.getAPI().
     */
    private static String url = "/Department/Dept";

    public static DeptManager getInstance() {
        if (deptManager == null) {
            deptManager = new DeptManager();
        }
        return deptManager;
    }

    public static String getUrl() {
        return HttpManager.getAPI() + url;
    }

    /**
     * 增量
     *
     * @param httpInterface
     */
    public void increment(final HttpInterface<IncrementResponse<DBOrgInfo>> httpInterface) {
        HashMap<String, String> map = new HashMap<>();
        // The identity sent is the max identity saved from the previous successful increment
        // response.
        map.put("identity", String.valueOf(DBOrgInfoModel.getInstance().getIncrementTime()));
        HttpManager.get(HttpManager.getAPI() + "/Department/DeptIncrement", map, new HttpCallBack<HttpResponse<IncrementResponse<DBOrgInfo>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Transport failures reach the caller as the exception's message only.
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBOrgInfo>> response) {
                if (response != null && response.isSuccess()) {
                    // Database writes run on ContactManager's shared pool rather than on the HTTP
                    // callback thread.
                    ContactManager.submit(new Runnable() {
                        @Override
                        public void run() {
                            IncrementResponse<DBOrgInfo> incrementResponse = response.getData();
                            // Inserted rows get is_delete forced to 0 before storing; updates are
                            // stored as received, and deletes are removed. Each list must be
                            // non-null, since size() is called on it.
                            if (incrementResponse.getInsert().size() > 0) {
                                List<DBOrgInfo> inserts = setIsDeleted(response.getData().getInsert());
                                DBOrgInfoModel.getInstance().insertOrReplace(inserts);
                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                DBOrgInfoModel.getInstance().insertOrReplace(response.getData().getUpdate());
                            }
                            if (incrementResponse.getDelete().size() > 0) {
                                DBOrgInfoModel.getInstance().deletes(response.getData().getDelete());
                            }
                            // The model's single thread saves the server's max identity, so the
                            // next request resumes from there, and then calls onSuccess, after the
                            // writes queued on it.
                            DBOrgInfoModel.getInstance().getSingleThread().submit(new Runnable() {
                                @Override
                                public void run() {
                                    DBOrgInfoModel.getInstance().setIncrementTime(response.getData().getMaxIdentity());
                                    httpInterface.onSuccess(response.getData());
                                }
                            });
                        }
                    });
                } else {
                    // A null response reports null to onFail; an unsuccessful one reports the
                    // server's message.
                    httpInterface.onFail(response != null ? response.getMsg() : null);
                }
            }
        });
    }


    /**
     * Changes each element in place and returns the same list, so the caller's objects carry the
     * new flag.
     */
    private List<DBOrgInfo> setIsDeleted(List<DBOrgInfo> list) {
        for (DBOrgInfo dbOrgInfo : list) {
            dbOrgInfo.setIs_delete(0);
        }
        return list;
    }

    public void get(DeptRequest deptRequest, final HttpInterface<Map> httpInterface) {
        // The raw HttpCallBack type delivers the response as a plain Object.
        HttpManager.get(getUrl(), deptRequest, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

}
