/*
 * Fetches a user's track data for one day over HTTP: a catalog summary, the behavior track and the
 * outwork track. Callers get the single shared instance through getInstance. Each fetch builds a
 * request with initTrackRequest from the user ID, the date and a module key, then passes it to
 * HttpManager.get. The BasicResponse is unwrapped before its data goes to the caller's callback,
 * and a response whose success flag is false becomes an error carrying the server's message.
 * clearInstance drops the shared instance, so the next getInstance creates a new one.
 */
package com.dalrinor.oa.track.model;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.mail2.utils.DateUtil;
import com.dalrinor.workspace.track.model.http.request.TrackOrbitRequest;
import com.dalrinor.oa.track.model.http.response.TrackBehaviorModel;
import com.dalrinor.oa.track.model.http.response.TrackCatalogModel;
import com.dalrinor.oa.track.model.http.response.TrackOutworkModel;

import java.util.Date;

import okhttp3.Call;

public class TrackDataManager extends BaseManager {
    private TrackDataManager() {
    }

    /**
     * Volatile, so any thread that sees this field non-null also sees a fully constructed object
     * under the double-checked locking in getInstance.
     */
    private static volatile TrackDataManager trackDataManager;

    public static TrackDataManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the lock
        // stops two threads that both saw null from each creating an instance.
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
     * Only the day part of the date is sent, formatted with DateUtil's YYYYMMDD style; the module
     * key selects which kind of track data the server returns.
     */
    private TrackOrbitRequest initTrackRequest(long userID, Date date, TrackOrbitRequest.TrackModule type) {
        TrackOrbitRequest request = new TrackOrbitRequest();
        request.setIds(String.valueOf(userID));
        request.setTimeValue(DateUtil.DateToString(date, DateUtil.DateStyle.YYYYMMDD));
        request.setModule(type.getKey());

        return request;
    }

    /**
     * Results arrive asynchronously through callBack; with a null callBack the request is still
     * sent but its outcome is dropped.
     */
    public void getTrackCatalogFromHttp(long userID, Date date, final HttpCallBack<TrackCatalogModel> callBack) {
        TrackOrbitRequest request = initTrackRequest(userID, date, TrackOrbitRequest.TrackModule.NAVIGATION);
        HttpManager.get(request, new HttpCallBack<BasicResponse<TrackCatalogModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (callBack != null) {
                    callBack.onError(call, e);
                }
            }

            @Override
            public void onResponse(BasicResponse<TrackCatalogModel> response) {
                if (callBack != null) {
                    if (response.isSuccess()) {
                        callBack.onResponse(response.getData());
                    } else {
                        // A server-side failure has no Call to report, so onError receives null
                        // here and callers must tolerate a null Call.
                        callBack.onError(null, new Exception(response.getMsg()));
                    }
                }
            }
        });
    }

    /**
     * Same unwrapping and error mapping as the catalog fetch, for the behavior module.
     */
    public void getBehaviorTrackDataFromHttp(long userID, Date date, final HttpCallBack<TrackBehaviorModel> callBack) {
        TrackOrbitRequest request = initTrackRequest(userID, date, TrackOrbitRequest.TrackModule.BEHAVIOR);
        HttpManager.get(request, new HttpCallBack<BasicResponse<TrackBehaviorModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (callBack != null) {
                    callBack.onError(call, e);
                }
            }

            @Override
            public void onResponse(BasicResponse<TrackBehaviorModel> response) {
                if (callBack != null) {
                    if (response.isSuccess()) {
                        callBack.onResponse(response.getData());
                    } else {
                        callBack.onError(null, new Exception(response.getMsg()));
                    }
                }
            }
        });
    }

    /**
     * Same pattern again, for the outwork module.
     */
    public void getOutTrackDataFromHttp(long userID, Date date, final HttpCallBack<TrackOutworkModel> callBack) {
        TrackOrbitRequest request = initTrackRequest(userID, date, TrackOrbitRequest.TrackModule.OUTWORK);
        HttpManager.get(request, new HttpCallBack<BasicResponse<TrackOutworkModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (callBack != null) {
                    callBack.onError(call, e);
                }
            }

            @Override
            public void onResponse(BasicResponse<TrackOutworkModel> response) {
                if (callBack != null) {
                    if (response.isSuccess()) {
                        callBack.onResponse(response.getData());
                    } else {
                        callBack.onError(null, new Exception(response.getMsg()));
                    }
                }
            }
        });
    }
	
	/**
	 * Only clears the reference; the next getInstance builds a fresh manager.
	 */
	public static void clearInstance() {
    	if (trackDataManager != null) {
    		trackDataManager = null;
    	}
    }
}
