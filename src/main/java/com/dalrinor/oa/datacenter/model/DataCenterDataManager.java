/*
 * Issues GET requests to the data endpoints under DeprecatedHttpManager.getAPI() and turns each
 * reply into one call on the caller's HttpInterface. A transport error reaches onFail with the
 * exception message. A reply whose isSuccess() is true reaches onSuccess with its data, and any
 * other reply reaches onFail with its message. The request methods are static and read no instance
 * state, so getInstance and clearInstance do not affect them.
 */
package com.dalrinor.oa.datacenter.model;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.datacenter.model.request.FieldsRequestModel;
import com.dalrinor.oa.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.datacenter.model.response.StatisticsFields;
import com.dalrinor.workspace.datacenter.model.response.StatisticsPipeline;
import com.dalrinor.oa.datacenter.model.response.StatisticsResponseModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class DataCenterDataManager {
    /**
     * Created lazily by getInstance and set back to null by clearInstance.
     */
    private static DataCenterDataManager _instance;

    private DataCenterDataManager(){
    }

    public static DataCenterDataManager getInstance(){
        if (_instance==null){
            synchronized (DataCenterDataManager.class){
                _instance = new DataCenterDataManager();
            }
        }
        return _instance;
    }

    public static void getFields(FieldsRequestModel fieldsRequestModel,final HttpInterface<List<StatisticsFields>> httpInterface){
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Data/fields",fieldsRequestModel,new HttpCallBack<HttpResponse<List<StatisticsFields>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // getMessage() can be null for an exception built without a message, so onFail may
                // receive null.
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<StatisticsFields>> response) {
                if (response.isSuccess()){
                    httpInterface.onSuccess(response.getData());
                }else {
                    // A reply that arrived but reports failure passes its server message here;
                    // getData() is not read on this path.
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public static void statistics(StatisticsRequestModel model,final HttpInterface<StatisticsResponseModel> httpInterface){
        // Same reply handling as getFields; the request model is handed to
        // DeprecatedHttpManager.get as the parameter object.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Data/statistics",model,new HttpCallBack<HttpResponse<StatisticsResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<StatisticsResponseModel> response) {
                if (response.isSuccess()){
                    httpInterface.onSuccess(response.getData());
                }else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /** 参数直接拼接在请求地址中，map 仅作为空参数传入 **/
    public static void statistics(String params,String module,final HttpInterface<StatisticsResponseModel> httpInterface){
        HashMap<String, String> map = new HashMap<>();
        // Example: params "timeType=1&type=2" and module "sales" give
        // .../Data/statistics?timeType=1&type=2&module=sales. Both strings are joined as given,
        // and nothing in this method escapes them.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Data/statistics?" + params+"&module="+module,map,new HttpCallBack<HttpResponse<StatisticsResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<StatisticsResponseModel> response) {
                if (response.isSuccess()){
                    httpInterface.onSuccess(response.getData());
                }else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    public static void getPipeline(final HttpInterface<List<StatisticsPipeline>> httpInterface){
        // Takes no request model; null is passed as the parameter argument.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Data/pipeline", null,new HttpCallBack<HttpResponse<List<StatisticsPipeline>>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<StatisticsPipeline>> response) {
                if (response.isSuccess()){
                    httpInterface.onSuccess(response.getData());
                }else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * Only clears the cached instance; requests already sent keep their own callbacks.
     */
    public static void clearInstance(){
        _instance = null;
    }
}
