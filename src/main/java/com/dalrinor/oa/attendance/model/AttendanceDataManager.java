/*
 * Wraps the attendance HTTP endpoints in a lazily created singleton and, for incremental sync,
 * also writes the results into the local attendance tables. Most methods follow the same path:
 * they issue a GET or POST through DeprecatedHttpManager or HttpManager and adapt its HttpCallBack
 * to the caller's HttpInterface. A response whose isSuccess is true goes to onSuccess, and one
 * whose flag is false goes to onFail with the server message. A transport error goes to onFail
 * with the exception message. AttendanceIncrement instead upserts and deletes rows on a single
 * database thread, records sync identities, then reports back on the main looper. clearInstance
 * resets this singleton together with the attendance-list database singleton.
 */
package com.dalrinor.oa.attendance.model;

import android.os.Handler;
import android.os.Looper;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.oa.attendance.model.request.AttendanceIncrementModel;
import com.dalrinor.workspace.attendance.model.request.OutWorkPunchInRequestModel;
import com.dalrinor.oa.attendance.model.request.PunchDetailRequestModel;
import com.dalrinor.workspace.attendance.model.request.PunchInRequestModel;
import com.dalrinor.workspace.attendance.model.request.PunchOfLeaderRequestModel;
import com.dalrinor.workspace.attendance.model.request.UserAttendanceListRequestModel;
import com.dalrinor.oa.attendance.model.response.AttendanceIncrementResponse;
import com.dalrinor.oa.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.oa.attendance.model.response.AttendentDetailResponseModel;
import com.dalrinor.workspace.attendance.model.response.LocationPlaceListResponseModel;
import com.dalrinor.workspace.attendance.model.response.OutworkResponseModel;
import com.dalrinor.workspace.attendance.model.response.PunchInResponseModel;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.oa.attendance.model.response.UserAttendanceListResponseModel;
import com.dalrinor.oa.db.DBMyAttendanceListMode;
import com.dalrinor.oa.db.DBOuntWorkAttendanceListMode;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.bean.DBOutWorkAttendanceList;
import com.dalrinor.oa.utils.LooperCallbackHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 管理attendance中所有http请求和数据库访问，并对数据进行操作的类。不允许阻塞UI
 */

public class AttendanceDataManager extends BaseManager {

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly constructed manager.
     */
    private static volatile AttendanceDataManager _instance;

    /**
     * Private, so the only way to obtain the manager is getInstance.
     */
    private AttendanceDataManager(){}
    public static AttendanceDataManager getInstance(){
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (_instance == null) {
            synchronized (AttendanceDataManager.class) {
                if (_instance == null) {
                    _instance = new AttendanceDataManager();
                }
            }
        }
        return _instance;
    }

    /**
     * 打卡
     */
    public void punchIn(PunchInRequestModel punchInRequestModel, final HttpInterface<HttpResponse<PunchInResponseModel>> httpInterface){
        // Catches exceptions thrown synchronously while the request is being built or sent. In
        // that case the caller gets onFail with an empty string, so listeners must accept an empty
        // message.
        try {
            DeprecatedHttpManager.post(DeprecatedHttpManager.getAPI() + "/Attendance/PunchIn", punchInRequestModel, new HttpCallBack<HttpResponse<PunchInResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    // The exception message may be null, so onFail can receive null here.
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<PunchInResponseModel> response) {
                    // The server answered but flagged failure, so its own message is passed on
                    // instead of the data.
                    if (response.isSuccess()) {
                        // Hands over the whole HttpResponse wrapper, not just its data, unlike
                        // PunchOfLeader and PunchDetail.
                        httpInterface.onSuccess(response);
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }


    /**
     * 打卡
     */
    public void punchOut(PunchInRequestModel punchInRequestModel, final HttpInterface<HttpResponse<PunchInResponseModel>> httpInterface){
        try {
            // Same flow as punchIn, with the same request and response types, but posted to the
            // PunchOut path.
            DeprecatedHttpManager.post(DeprecatedHttpManager.getAPI() + "/Attendance/PunchOut", punchInRequestModel, new HttpCallBack<HttpResponse<PunchInResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<PunchInResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                    }else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * 外勤
     */
    public void Outwork(OutWorkPunchInRequestModel outWorkPunchInRequestModel, final HttpInterface<HttpResponse<OutworkResponseModel>> httpInterface){
        try {
            // Unlike the other methods, no URL is built here; only the request model is handed to
            // HttpManager.postString.
            HttpManager.postString(outWorkPunchInRequestModel, new HttpCallBack<HttpResponse<OutworkResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<OutworkResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                    }else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * 规则
     */
    public void UserRule(final HttpInterface<HttpResponse<AttendanceUserRuleResponseModel>> httpInterface){
        // Empty map because this GET sends no query parameters.
        HashMap<String, String> map = new HashMap<>();
        try {
            DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Attendance/UserRule", map, new HttpCallBack<HttpResponse<AttendanceUserRuleResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AttendanceUserRuleResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }


    /**
     * 增量获取考勤数据并写入数据库
     */
    public void AttendanceIncrement(final AttendanceIncrementModel attendanceIncrementModel, final HttpInterface<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>> httpInterface){
        // This call is not wrapped in try/catch, so an exception thrown while issuing the request
        // reaches the caller rather than onFail.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Attendance/AttendanceIncrement", attendanceIncrementModel, new HttpCallBack<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(final HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>> response) {
                // Checks for a null response, and a null response later reports an empty message.
                if (response != null && response.isSuccess()) {
                    // Database work runs on DBMyAttendanceListMode's singleThread executor, off
                    // the HTTP callback thread. Because of this, writes to both attendance tables
                    // from successive increments are applied one after another.
                    DBMyAttendanceListMode.getInstance().singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                            // Raw type, so the insert, update and delete lists are taken unchecked
                            // and must hold DBMyAttendanceList rows.
                            AttendanceIncrementResponse attendanceIncrementResponse = response.getData();
                            List<DBMyAttendanceList> list = new ArrayList<>();
                            // Inserts and updates are merged so that one insertOrUpdateSync call
                            // upserts both. For example, 3 inserts and 2 updates give a list of 5
                            // rows.
                            if (attendanceIncrementResponse.getInsert().size() > 0)
                                list.addAll(attendanceIncrementResponse.getInsert());
                            if (attendanceIncrementResponse.getUpdate().size() > 0)
                                list.addAll(attendanceIncrementResponse.getUpdate());
                            // Upserts run before deletes. A record listed both as updated and
                            // deleted therefore ends up removed.
                            DBMyAttendanceListMode.getInstance().insertOrUpdateSync(list);
                            // deletes is only called when the server sent at least one deletion.
                            if (attendanceIncrementResponse.getDelete().size() > 0)
                                DBMyAttendanceListMode.getInstance().deletes(attendanceIncrementResponse.getDelete());

                            // Outwork records are merged the same way, from inserts and then
                            // updates. This method applies no outwork deletions.
                            List<DBOutWorkAttendanceList> listOutWork = new ArrayList<>();
                            List<DBOutWorkAttendanceList> temp = attendanceIncrementResponse.getOutwork_insert();
                            if (temp.size() > 0)
                                listOutWork.addAll(temp);

                            List<DBOutWorkAttendanceList> tempUpdate = attendanceIncrementResponse.getOutwork_update();
                            if (tempUpdate.size() > 0)
                                listOutWork.addAll(tempUpdate);

                            // Called even when both outwork lists were empty.
                            DBOuntWorkAttendanceListMode.getInstance().insertOrUpdateSync(listOutWork);

                            // When the request identity is 0, the response identity is stored as
                            // the increment time. The module's history identity is also stored
                            // under "history_identity", but only if module_identity is present.
                            // Any other request identity only updates the increment time.
                            if (attendanceIncrementModel.getIdentity() == 0)
                            {
                                DBMyAttendanceListMode.getInstance().setIncrementTime(attendanceIncrementResponse.getIdentity());
                                if (attendanceIncrementResponse.getModule_identity() != null)
                                    DBMyAttendanceListMode.getInstance().setDownIncrementTime(attendanceIncrementResponse.getModule_identity().getHistory_identity(), "history_identity");
                            } else {
                                DBMyAttendanceListMode.getInstance().setIncrementTime(attendanceIncrementResponse.getIdentity());
                            }

                            // Runs after the branch above. With increment_type 1,
                            // "history_identity" is overwritten with the response identity even if
                            // it was just set from module_identity.
                            if (attendanceIncrementModel.getIncrement_type() == 1) {
                                DBMyAttendanceListMode.getInstance().setDownIncrementTime(attendanceIncrementResponse.getIdentity(), "history_identity");
                            }

                            // The listener and response are given to LooperCallbackHttp as the
                            // main-looper Handler callback. Sending empty message 0 makes that
                            // callback run on the main thread, after all database writes above
                            // have been done.
                            Handler handler = new Handler(Looper.getMainLooper(), new LooperCallbackHttp(httpInterface, response));
                            handler.sendEmptyMessage(0);
                            } catch (final Exception e) {
                                e.printStackTrace();
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        httpInterface.onFail(e.getMessage());
                                    }
                                });
                            }
                        }
                    });

                } else {
                    // A null response becomes an empty failure message.
                    httpInterface.onFail(response == null ? "" : response.getMsg());
                }
            }
        });
    }

    /**
     * 考勤列表
     */
    public void Punch(UserAttendanceListRequestModel userAttendanceListRequestModel,final HttpInterface<HttpResponse<UserAttendanceListResponseModel>> httpInterface){
        try {
            // GET to the Punch path with the request model as parameters; the listener receives
            // the full HttpResponse on success.
            DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Attendance/Punch", userAttendanceListRequestModel, new HttpCallBack<HttpResponse<UserAttendanceListResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<UserAttendanceListResponseModel> response) {
                    if (response.isSuccess()) {
                        httpInterface.onSuccess(response);
                    } else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }


    /**
     * 领导查看下属考勤
     */
    public void PunchOfLeader(PunchOfLeaderRequestModel punchOfLeaderRequestModel,final HttpInterface<List<PunchOfLeaderResponseModel>> httpInterface){
        try {
            // The listener is typed with the bare list, so the HttpResponse wrapper is unpacked
            // before delivery.
            DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Attendance/PunchOfLeader", punchOfLeaderRequestModel, new HttpCallBack<HttpResponse<List<PunchOfLeaderResponseModel>>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<List<PunchOfLeaderResponseModel>> response) {
                    if( response.isSuccess()){
                        // Only the payload is passed, so a success with no data delivers null.
                        httpInterface.onSuccess(response.getData());
                    }else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * 领导查看下属考勤详情
     */
    public void PunchDetail(PunchDetailRequestModel punchDetailRequestModel,final HttpInterface<AttendentDetailResponseModel> httpInterface){
        try {
            // Same unpacking as PunchOfLeader: the listener receives the detail model itself, not
            // the wrapper.
            DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Attendance/PunchDetail", punchDetailRequestModel, new HttpCallBack<HttpResponse<AttendentDetailResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AttendentDetailResponseModel> response) {
                    if( response.isSuccess()){
                        // Passes only getData, which may be null even when isSuccess is true.
                        httpInterface.onSuccess(response.getData());
                    }else {
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * 百度地图api获取附近的地址s
     * @param page      页数
     * @param location  经纬度
     * @param httpInterface
     */
    public void getLocationPlaceList(int page, String location, final HttpInterface<List<LocationPlaceListResponseModel.PlaceBean>> httpInterface){
        try {
            // The place-search query is built entirely in the URL. The search terms are already
            // percent-encoded and joined with "$". It asks for pages of 10 results within a radius
            // of 500 around the given location, and page selects page_num. location is appended
            // without encoding, so it must already be in the format the service expects.
            String url = "http://api.map.baidu.com/place/v2/search?" +
                    "query=%E5%BA%97" +
                    "$%E5%85%AC%E5%8F%B8" +
                    "$%E5%AD%A6%E6%A0%A1" +
                    "$%E8%A1%97%E9%81%93" +
                    "$%E8%B6%85%E5%B8%82" +
                    "&page_size=10" +
                    "&page_num=" + page +
                    "&scope=1" +
                    "&location=" + location +
                    "&radius=500" +
                    "&output=json" +
                    "&ak=YOUR_BAIDU_MAP_AK" +
                    "&mcode=YOUR_BAIDU_MAP_MCODE";
            // No parameter map is needed because everything is in the URL. The callback is typed
            // with the service's own response model, not HttpResponse, so there is no isSuccess
            // check.
            DeprecatedHttpManager.get(url, null, new HttpCallBack<LocationPlaceListResponseModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(LocationPlaceListResponseModel response) {
                    // Results go straight to onSuccess, so an empty or missing result set reaches
                    // the listener as whatever getResults returns, possibly null.
                    httpInterface.onSuccess(response.getResults());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * 清空所有Instance
     */
    public static void clearInstance() {
        // After this, the next getInstance call creates a fresh manager. The attendance-list
        // database singleton is cleared as well, while the outwork database singleton is left as
        // it is.
        _instance = null;
        DBMyAttendanceListMode.clearInstance();
    }
}
