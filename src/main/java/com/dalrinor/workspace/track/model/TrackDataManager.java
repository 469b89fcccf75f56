/*
 * Fetches a user's track data from the server and reads locally saved user selections. Each fetch
 * method builds a TrackOrbitRequest through initTrackRequest, sends it with HttpManager.get, and
 * unwraps the BasicResponse. The caller's callback receives the data only when the response
 * succeeds and carries data; otherwise it receives an error that holds the server message. The
 * manager is a lazily created singleton, and clearInstance drops it so that the next getInstance
 * builds a new one.
 */
package com.dalrinor.workspace.track.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.mail2.utils.DateUtil;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.workspace.track.model.http.request.TrackOrbitRequest;
import com.dalrinor.workspace.track.model.http.response.MultiTrackModel;
import com.dalrinor.workspace.track.model.http.response.SingleTrackOutModel;
import com.dalrinor.workspace.track.model.http.response.TrackBehaviorModel;
import com.dalrinor.workspace.track.model.http.response.TrackCatalogModel;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class TrackDataManager extends BaseManager {

    private TrackDataManager() {}

    /**
     * volatile lets the unlocked check in getInstance see a fully constructed instance once
     * another thread has published it.
     */
    private static volatile TrackDataManager trackDataManager = null;

    /**
     * Only the static reference is cleared, so callers already holding the old instance keep using
     * it.
     */
    public static void clearInstance()
    {
        if(trackDataManager!=null)
            trackDataManager=null;
    }
    public static TrackDataManager getInstance() {
        // The first check skips locking after creation, and the second check inside the lock stops
        // two threads that both saw null from creating two instances.
        if (trackDataManager == null) {
            synchronized (TrackDataManager.class) {
                if (trackDataManager == null) {
                    trackDataManager = new TrackDataManager();
                }
            }
        }
        return trackDataManager;
    }

    /**
     * 根据轨迹类型初始化request
     */
    private TrackOrbitRequest initTrackRequest(String targetUserId, Date selectedDate, TrackOrbitRequest.TrackModule module){
        TrackOrbitRequest trackOrbitRequest = new TrackOrbitRequest();
        // ids is sent as given, so it can be one id or a comma-joined list, as in
        // getOutTrackDatasFromHttp.
        trackOrbitRequest.setIds(targetUserId);
        // The date goes out as a string in DateUtil's YYYYMMDD style, so the request names a day
        // rather than a moment.
        trackOrbitRequest.setTimeValue(DateUtil.DateToString(selectedDate,DateUtil.DateStyle.YYYYMMDD));
        // The module key selects which kind of track data the server returns for the same ids and
        // day.
        trackOrbitRequest.setModule(module.getKey());

        return trackOrbitRequest;
    }

    /**
     * 获取轨迹目录数据
     */
    public void getTrackCatalogFromHttp(long userId, Date selectedDate,final HttpCallBack<TrackCatalogModel> callBack){
        // The NAVIGATION module returns the catalog, that is, the list of track kinds with their
        // summary values.
        TrackOrbitRequest trackOrbitRequest = initTrackRequest(String.valueOf(userId),selectedDate, TrackOrbitRequest.TrackModule.NAVIGATION);
        HttpManager.get(trackOrbitRequest, new HttpCallBack<BasicResponse<TrackCatalogModel>>(){

            @Override
            public void onError(Call call, Exception e) {
                // A null callback is allowed: the request is still sent, but its result is
                // dropped.
                if(callBack!=null)
                    callBack.onError(call,e);
            }

            @Override
            public void onResponse(BasicResponse<TrackCatalogModel> response) {
                if(callBack!=null)
                {
                    // Success with null data is also reported as an error built from the server
                    // message, with a null Call because the transport did not fail.
                    if(response.isSuccess()&&response.getData()!=null)
                        callBack.onResponse(response.getData());
                    else
                        callBack.onError(null,new Exception(response.getMsg()));
                }

            }
        });
    }


    /**
     * 获取行为轨迹数据
     */
    public void getBehaviorTrackDataFromHttp(long userId, Date selectedDate, final HttpCallBack<TrackBehaviorModel> callBack){
        // The BEHAVIOR module is used for the behavior track of one user on one day.
        TrackOrbitRequest trackOrbitRequest = initTrackRequest(String.valueOf(userId),selectedDate, TrackOrbitRequest.TrackModule.BEHAVIOR);
        HttpManager.get(trackOrbitRequest, new HttpCallBack<BasicResponse<TrackBehaviorModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                if(callBack!=null)
                    callBack.onError(call, e);
            }

            @Override
            public void onResponse(BasicResponse<TrackBehaviorModel> response) {
                if(callBack!=null)
                {
                    if(response.isSuccess()&&response.getData()!=null)
                        callBack.onResponse(response.getData());
                    else
                        callBack.onError(null,new Exception(response.getMsg()));
                }

            }
        });
    }

    public static final String SP_TRACK_TAG = "SP_TRACK_TAG";
    public List<UserItem> getLastSeletedUserData(String spKey) {
        // The preference file is named SP_TRACK_TAG, and the key is spKey with that tag appended;
        // for example, spKey "out" reads the key "outSP_TRACK_TAG".
        String value = new SPUtils(SP_TRACK_TAG).getString(spKey+SP_TRACK_TAG);

        // The result is null rather than an empty list when nothing is stored under the key.
        List<UserItem> result = null;
        if(!TextUtils.isEmpty(value)){
            // The anonymous TypeToken keeps the generic element type, so Gson builds UserItem
            // objects instead of generic maps.
            result = new Gson().fromJson(value,new TypeToken<List<UserItem>>(){}.getType());
        }

        return result;
    }

    /**
     * 获取单个人员外出轨迹
     */
    public void getOutTrackDataFromHttp(long userId, final Date selectedDate, final HttpCallBack<SingleTrackOutModel> callBack) {
        // OUTWORK with a single id; the reply is parsed as one SingleTrackOutModel.
        final TrackOrbitRequest trackOrbitRequest = initTrackRequest(String.valueOf(userId),selectedDate, TrackOrbitRequest.TrackModule.OUTWORK);
        HttpManager.get(trackOrbitRequest, new HttpCallBack<BasicResponse<SingleTrackOutModel>>() {

            @Override
            public void onError(Call call, Exception e) {
                if(callBack!=null)
                    callBack.onError(call, e);
            }

            @Override
            public void onResponse(BasicResponse<SingleTrackOutModel> response) {
                if(callBack!=null)
                {
                    if(response.isSuccess()&&response.getData()!=null)
                        callBack.onResponse(response.getData());
                    else
                        callBack.onError(null,new Exception(response.getMsg()));
                }
            }
        });

    }

    /**
     * 获取多个人员外出轨迹
     * @param userIds userID之间通过，分割
     */
    public void getOutTrackDatasFromHttp(String userIds, final Date selectedDate, final HttpCallBack<MultiTrackModel> callBack) {
        // This uses the same OUTWORK module as the single-user call, but ids is a comma-joined
        // list such as "12,34".
        final TrackOrbitRequest trackOrbitRequest = initTrackRequest(userIds,selectedDate, TrackOrbitRequest.TrackModule.OUTWORK);
        // Setting newapi to "1" is the only request field that differs from the single-user call,
        // and the reply is parsed as a MultiTrackModel holding a list.
        trackOrbitRequest.setNewapi(String.valueOf(1));
        HttpManager.get(trackOrbitRequest, new HttpCallBack<BasicResponse<MultiTrackModel>>() {

            @Override
            public void onError(Call call, Exception e) {
                if(callBack!=null)
                    callBack.onError(call, e);
            }

            @Override
            public void onResponse(BasicResponse<MultiTrackModel> response) {
                if(callBack!=null)
                {
                    if(response.isSuccess()&&response.getData()!=null)
                        callBack.onResponse(response.getData());
                    else
                        callBack.onError(null,new Exception(response.getMsg()));
                }
            }     
        });

    }
}
