/*
 * Static wrappers for the data-center endpoints under /Data on the backend given by
 * HttpManager.getAPI(). Each method sends a GET and unwraps the HttpResponse. When isSuccess is
 * true only the data payload goes to onSuccess; otherwise the server message goes to onFail.
 * Errors reported by HttpManager go to onFail with the exception message.
 */
package com.dalrinor.oa.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.datacenter.FieldsRequestModel;
import com.dalrinor.oa.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.common.http.response.datacenter.StatisticsFields;
import com.dalrinor.common.http.response.datacenter.StatisticsPipeline;
import com.dalrinor.common.http.response.datacenter.StatisticsResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;

import java.util.List;

import okhttp3.Call;

public class DataCenterManager {

    /**
     * 获取可选的统计字段
     *
     * @param httpInterface
     */
    public static void getFields(FieldsRequestModel fieldsRequestModel, final HttpInterface<List<StatisticsFields>> httpInterface) {

        // The request model is passed as the GET parameter object, and on success only the list of
        // selectable fields reaches the caller.
        HttpManager.get(HttpManager.getAPI() + "/Data/fields", fieldsRequestModel, new HttpCallBack<HttpResponse<List<StatisticsFields>>>() {

            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<StatisticsFields>> response) {
                if (response.isSuccess()) {
                    httpInterface.onSuccess(response.getData());
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });


    }

    /**
     * 数据报表入口
     * @param model
     * @param httpInterface
     */
    public static void statistics(StatisticsRequestModel model,final HttpInterface<StatisticsResponseModel> httpInterface){
        // The model supplies the report's query parameters, and the caller receives the unwrapped
        // StatisticsResponseModel, not the HttpResponse wrapper.
        HttpManager.get(HttpManager.getAPI() + "/Data/statistics", model, new HttpCallBack<HttpResponse<StatisticsResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<StatisticsResponseModel> data) {
                if (data.isSuccess()) {
                    httpInterface.onSuccess(data.getData());
                } else {
                    httpInterface.onFail(data.getMsg());
                }
            }
        });
    }

    /**
     * 获取所有的销售线索
     * @param httpInterface
     */
    public static void getPipeline(final HttpInterface<List<StatisticsPipeline>> httpInterface){
        // Passes null as the parameters, so the request carries nothing beyond the path, and the
        // caller receives the list of pipelines.
        HttpManager.get(HttpManager.getAPI() + "/Data/pipeline", null, new HttpCallBack<HttpResponse<List<StatisticsPipeline>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<StatisticsPipeline>> data) {
                if (data.isSuccess()) {
                    httpInterface.onSuccess(data.getData());
                } else {
                    httpInterface.onFail(data.getMsg());
                }
            }
        });
    }
}
