/*
 * Wraps the data-center HTTP endpoints behind a shared singleton. Each public method passes a
 * request model to HttpManager.get and turns the HttpResponse into calls on the caller's
 * HttpInterface. A transport error reaches onFail with the exception message. A response whose
 * isSuccess() is false reaches onFail with getMsg(). Only a successful response passes its
 * unwrapped getData() payload to onSuccess. The four methods differ only in request model and
 * payload type.
 */
package com.dalrinor.workspace.datacenter.model;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.datacenter.model.request.FieldsRequestModel;
import com.dalrinor.workspace.datacenter.model.request.GetPipelineRequestModel;
import com.dalrinor.workspace.datacenter.model.request.Statistics2RequestModel;
import com.dalrinor.workspace.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.datacenter.model.response.StatisticsFields;
import com.dalrinor.workspace.datacenter.model.response.StatisticsPipeline;
import com.dalrinor.workspace.datacenter.model.response.StatisticsResponseModel;

import java.util.List;

import okhttp3.Call;

public class DataCenterDataManager extends BaseManager{

    /**
     * Shared instance, created lazily by getInstance and reset by clearInstance.
     */
    private static DataCenterDataManager _instance;

    private DataCenterDataManager(){

    }

    /**
     * Dropping the cached instance makes the next getInstance call build a fresh manager.
     */
    public static void clearInstance() { _instance = null; }
    /**
     * Builds the instance on the first call and then returns that same object until clearInstance
     * resets it.
     */
    public static DataCenterDataManager getInstance() {
        if(_instance == null) {
            synchronized (DataCenterDataManager.class){
                _instance = new DataCenterDataManager();
            }
        }

        return _instance;
    }

    /**
     * The callback receives the unwrapped list of fields, not the HttpResponse around it.
     */
    public void getFields(FieldsRequestModel request, final HttpInterface<List<StatisticsFields>> httpInterface) {
        HttpManager.get(request, new HttpCallBack<HttpResponse<List<StatisticsFields>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<StatisticsFields>> response) {
                if(response.isSuccess()) {
                    httpInterface.onSuccess(response.getData());
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Takes no request argument because GetPipelineRequestModel has only its fixed path.
     */
    public void getPipeline(final HttpInterface<List<StatisticsPipeline>> httpInterface) {
        HttpManager.get(new GetPipelineRequestModel(), new HttpCallBack<HttpResponse<List<StatisticsPipeline>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<StatisticsPipeline>> response) {
                if(response.isSuccess()) {
                    httpInterface.onSuccess(response.getData());
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends a caller-filled StatisticsRequestModel, so statistic type, time range and ids all come
     * from the caller's setters.
     */
    public void statistics(StatisticsRequestModel requestModel, final HttpInterface<StatisticsResponseModel> httpInterface) {
        HttpManager.get(requestModel, new HttpCallBack<HttpResponse<StatisticsResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<StatisticsResponseModel> response) {
                if(response.isSuccess()) {
                    httpInterface.onSuccess(response.getData());
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Overload that builds a Statistics2RequestModel from only module and itype, for callers
     * without the full filter set. Results arrive as the same StatisticsResponseModel type.
     */
    public void statistics(String module, String itype, final HttpInterface<StatisticsResponseModel> httpInterface) {
        HttpManager.get(new Statistics2RequestModel(module, itype), new HttpCallBack<HttpResponse<StatisticsResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<StatisticsResponseModel> response) {
                if(response.isSuccess()) {
                    httpInterface.onSuccess(response.getData());
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }
}
