/*
 * Static wrappers that send attendance requests through HttpManager and hand each result to a
 * caller-supplied HttpInterface. Most methods build the URL from HttpManager.getAPI() plus an
 * /Attendance path, then map the HttpCallBack outcome: an error goes to onFail with the exception
 * message, a response whose isSuccess is false goes to onFail with the server message, and
 * anything else goes to onSuccess. AttendanceIncrement also writes the returned inserts, updates
 * and deletes into the local attendance table through DBMyAttendanceListMode, and stores the new
 * identity markers before it notifies the caller. getLocationPlaceList sends its query to the
 * external map place-search API instead of the backend.
 */
package com.dalrinor.oa.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.oa.attendance.model.request.AttendanceIncrementModel;
import com.dalrinor.oa.attendance.model.request.PunchDetailRequestModel;
import com.dalrinor.common.http.request.attendance.PunchInRequestModel;
import com.dalrinor.common.http.request.attendance.PunchOfLeaderRequestModel;
import com.dalrinor.common.http.request.attendance.UserAttendanceListRequestModel;
import com.dalrinor.oa.attendance.model.response.AttendanceIncrementResponse;
import com.dalrinor.oa.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.common.http.response.attendance.LocationPlaceListResponseModel;
import com.dalrinor.common.http.response.attendance.PunchDetailResponseModel;
import com.dalrinor.common.http.response.attendance.PunchInResponseModel;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.common.http.response.attendance.UserAttendanceListResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.oa.db.DBMyAttendanceListMode;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Holds no state, and every method returns void, so callers get results only through the
 * HttpInterface they pass in.
 */
public class AttendanceManager {


    /**
     * Posts the punch model to /Attendance/PunchIn, and on success passes the whole HttpResponse
     * on, so the caller can read both the message and the data.
     */
    public static void punchIn(PunchInRequestModel punchInRequestModel,
                               final HttpInterface<HttpResponse<PunchInResponseModel>> httpInterface) {
        try {
            HttpManager.post(HttpManager.getAPI() + "/Attendance/PunchIn", punchInRequestModel, new HttpCallBack<HttpResponse<PunchInResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    // A failure reported by HttpManager reaches the caller as the exception's
                    // message, which may be null.
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<PunchInResponseModel> response) {
                    // A reply the server marks unsuccessful is turned into onFail with the
                    // server's message, so onSuccess only ever sees successful responses.
                    if (response.isSuccess()){
                        httpInterface.onSuccess(response);
                    }else{
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });

        } catch (Exception e) {
            // An exception thrown while the request is being built or sent is logged and reported
            // with an empty message, so the caller still gets exactly one callback from this path.
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }
    /**
     * Works like punchIn, with the same request and response types; only the endpoint path
     * differs.
     */
    public static void punchOut(PunchInRequestModel punchInRequestModel,
                               final HttpInterface<HttpResponse<PunchInResponseModel>> httpInterface) {
        try {
            HttpManager.post(HttpManager.getAPI() + "/Attendance/PunchOut", punchInRequestModel, new HttpCallBack<HttpResponse<PunchInResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<PunchInResponseModel> response) {
                    if (response.isSuccess()){
                        httpInterface.onSuccess(response);
                    }else{
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * Sends a GET to /Attendance/UserRule with an empty parameter map, so the request carries no
     * query values.
     */
    public static void UserRule(final HttpInterface<HttpResponse<AttendanceUserRuleResponseModel>> httpInterface) {
        HashMap<String, String> params = new HashMap<>();

        try {
            HttpManager.get(HttpManager.getAPI() + "/Attendance/UserRule", params, new HttpCallBack<HttpResponse<AttendanceUserRuleResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<AttendanceUserRuleResponseModel> response) {
                    if (response.isSuccess()){
                        httpInterface.onSuccess(response);
                    }else{
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * Pulls the attendance changes made after the identity in the model and applies them to the
     * local table. It then stores the new identity markers, and only after these database calls
     * does it call onSuccess.
     */
    public static void AttendanceIncrement(final AttendanceIncrementModel attendanceIncrementModel, final HttpInterface<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>> httpInterface) {


        HttpManager.get(HttpManager.getAPI() + "/Attendance/AttendanceIncrement", attendanceIncrementModel, new HttpCallBack<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }


            @Override
            public void onResponse(HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>> attendanceIncrementResponseHttpResponse) {
                // The null check means a missing response is reported as onFail with an empty
                // message instead of being dereferenced.
                if (attendanceIncrementResponseHttpResponse != null && attendanceIncrementResponseHttpResponse.isSuccess()) {
                    AttendanceIncrementResponse<DBMyAttendanceList> incrementResponse = attendanceIncrementResponseHttpResponse.getData();
                    // Inserted and updated rows both go through insertOrUpdateSync, and an empty
                    // list is skipped so that no database call is made for it.
                    if (incrementResponse.getInsert().size() > 0) {
                        DBMyAttendanceListMode.getInstance().insertOrUpdateSync(incrementResponse.getInsert());
                    }
                    if (incrementResponse.getUpdate().size() > 0) {
                        DBMyAttendanceListMode.getInstance().insertOrUpdateSync(incrementResponse.getUpdate());
                    }
                    if (incrementResponse.getDelete().size() > 0) {
                        DBMyAttendanceListMode.getInstance().deletes(incrementResponse.getDelete());
                    }

                    // A request identity of 0 means nothing has been synced yet. In that case the
                    // module's history identity is also saved under "history_identity" when the
                    // response has one. For example, request identity 0 with response identity 500
                    // and history identity 120 stores 500 as the increment time and 120 as
                    // "history_identity".
                    if (attendanceIncrementModel.getIdentity() == 0) {
                        DBMyAttendanceListMode.getInstance().setIncrementTime(incrementResponse.getIdentity());
                        if (incrementResponse.getModule_identity() != null) {
                            DBMyAttendanceListMode.getInstance().setDownIncrementTime(incrementResponse.getModule_identity().getHistory_identity(), "history_identity");
                        }
                    } else {
                        // Both branches save the response identity as the new increment time, so
                        // the next request starts from it.
                        DBMyAttendanceListMode.getInstance().setIncrementTime(incrementResponse.getIdentity());
                    }

                    // For increment type 1, "history_identity" is overwritten with the main
                    // response identity. This runs after the step above, so with identity 0, type
                    // 1 and the numbers above, the stored history value ends up as 500, not 120.
                    if (attendanceIncrementModel.getIncrement_type() == 1) {
                        DBMyAttendanceListMode.getInstance().setDownIncrementTime(incrementResponse.getIdentity(), "history_identity");
                    }
                    httpInterface.onSuccess(attendanceIncrementResponseHttpResponse);
                } else {
                    httpInterface.onFail(attendanceIncrementResponseHttpResponse != null ? attendanceIncrementResponseHttpResponse.getMsg() : "");
                }
            }
        });
    }

    /**
     * Sends a GET to /Attendance/Punch with the list request model as parameters; on success the
     * caller receives the full HttpResponse wrapper.
     */
    public static void Punch(UserAttendanceListRequestModel userAttendanceListRequestModel,
                             final HttpInterface<HttpResponse<UserAttendanceListResponseModel>> httpInterface) {
        try {
            HttpManager.get(HttpManager.getAPI() + "/Attendance/Punch", userAttendanceListRequestModel, new HttpCallBack<HttpResponse<UserAttendanceListResponseModel>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<UserAttendanceListResponseModel> response) {
                    if (response.isSuccess()){
                        httpInterface.onSuccess(response);
                    }else{
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * Unlike the methods above, onSuccess gets only the unwrapped data list, so the caller does
     * not see the server message on success.
     */
    public static void PunchOfLeader(PunchOfLeaderRequestModel punchOfLeaderRequestModel,
                             final HttpInterface<List<PunchOfLeaderResponseModel>> httpInterface) {
        try {
            HttpManager.get(HttpManager.getAPI() + "/Attendance/PunchOfLeader", punchOfLeaderRequestModel, new HttpCallBack<HttpResponse<List<PunchOfLeaderResponseModel>>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<List<PunchOfLeaderResponseModel>> response) {
                    if (response.isSuccess()){
                        httpInterface.onSuccess(response.getData());
                    }else{
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    // 获取用户打卡详情
    public static void PunchDetail(PunchDetailRequestModel punchDetailRequestModel,
                             final HttpInterface<List<PunchDetailResponseModel>> httpInterface) {
        try {
            // Like PunchOfLeader, unwraps the response and passes only the detail list to
            // onSuccess.
            HttpManager.get(HttpManager.getAPI() + "/Attendance/PunchDetail", punchDetailRequestModel, new HttpCallBack<HttpResponse<List<PunchDetailResponseModel>>>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(HttpResponse<List<PunchDetailResponseModel>> response) {
                    if (response.isSuccess()){
                        httpInterface.onSuccess(response.getData());
                    }else{
                        httpInterface.onFail(response.getMsg());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

    /**
     * Queries the external map place-search API directly, so HttpManager.getAPI() is not used and
     * the reply is not an HttpResponse wrapper. page becomes page_num with a page size of 10, and
     * the search radius is fixed at 500.
     */
    public static void getLocationPlaceList(int page, String location,
                             final HttpInterface<List<LocationPlaceListResponseModel.PlaceBean>> httpInterface) {
        try {
            // The parameter object is null because every query value is already in the URL; page
            // and location are appended verbatim.
            HttpManager.get("http://api.map.baidu.com/place/v2/search?query=%E5%BA%97$%E5%85%AC%E5%8F%B8$%E5%AD%A6%E6%A0%A1$%E8%A1%97%E9%81%93$%E8%B6%85%E5%B8%82&page_size=10&page_num=" + page + "&scope=1&location=" + location + "&radius=500&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE", null, new HttpCallBack<LocationPlaceListResponseModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    httpInterface.onFail(e.getMessage());
                }

                @Override
                public void onResponse(LocationPlaceListResponseModel response) {
                    // The body has no success flag to check, so every response that arrives is
                    // passed to onSuccess as its results list.
                    httpInterface.onSuccess(response.getResults());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            httpInterface.onFail("");
        }
    }

}
