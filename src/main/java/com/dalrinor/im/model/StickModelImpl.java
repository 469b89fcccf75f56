/*
 * Searches stick topics over HTTP and hands the resulting list to an OnGetDataListener; addTopic
 * and addNotice have empty bodies.
 */
package com.dalrinor.im.model;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.im.bean.TopicSearchResult;
import com.dalrinor.im.presenter.OnGetDataListener;
import com.telnozo.utils.log;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class StickModelImpl implements StickModel{


    @Override
    public void addTopic(String time, String assist, String content) {

    }

    @Override
    public void addNotice(String assist, String content) {

    }

    @Override
    public void searchTopic(String notifyID, String memberId, final OnGetDataListener<List<TopicSearchResult>> onLoadDataResultListener) {

        HashMap<String,String> map = new HashMap<String, String>();
        // notifyID is sent as the title parameter and memberId as group_id.
        map.put("title",notifyID);
        map.put("group_id",memberId);

        // The reply's data is a map, and the topic list sits under the key data.
        HttpManager.get(HttpManager.getAPI() + "Stick/TopicSearch", map, new HttpCallBack<HttpResponse<HashMap<String,List<TopicSearchResult>>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // onError passes only the exception message, and only when a listener was given.
                if (onLoadDataResultListener!=null){
                    onLoadDataResultListener.onGetDataFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<HashMap<String,List<TopicSearchResult>>> listHttpResponse) {

                log.e("listHttpResponse 1==>  "+listHttpResponse);
                // A null response or a null payload collapses to null, so the check below falls
                // through to onGetDataFailure.
                List<TopicSearchResult> data = (listHttpResponse == null || listHttpResponse.getData() == null)
                        ? null : listHttpResponse.getData().get("data");
                log.e("listHttpResponse 2 ==>  "+data);

                // Success needs both a non-null list and code 0. Code 0 with no data entry, or a
                // list with a nonzero code, both report failure, passing the server's msg, or null
                // when there was no response.
                if (data != null && listHttpResponse.getCode()==0){

                    onLoadDataResultListener.onGetDataSuccess(data);
                }else {
                    onLoadDataResultListener.onGetDataFailure(listHttpResponse == null ? null : listHttpResponse.getMsg());
                }
            }
        });
    }

}
