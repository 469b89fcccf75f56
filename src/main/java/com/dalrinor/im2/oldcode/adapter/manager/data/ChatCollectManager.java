/*
 * Static helpers for chat collections, working with the Collect/Collect and Collect/Total
 * endpoints under DeprecatedHttpManager.getAPI(). getCollectionList and getCollectCount are the
 * public entry points; each forwards to a private request method that turns the HttpResponse into
 * one onSuccess or onFailure call on a CollectUICallback. addMessage2Collection posts a message
 * and reports the outcome through handlerInUI on the UI thread. isSuccess, getCollList and
 * getCollectTotal parse raw JSON strings by hand.
 */
package com.dalrinor.im2.oldcode.adapter.manager.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.model.bean.CollectTotal;
import com.dalrinor.im2.oldcode.adapter.manager.interfaces.CollectUICallback;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatCollectManager extends DataManager {

    /**
     * 将message copy 到收藏表
     * @param model
     */
    private static void addMessage2Collection(CollectMessage model){
       // Catches exceptions raised while building or sending the POST. On that path only a stack
       // trace is printed, and handlerInUI is not called.
       try {
            DeprecatedHttpManager.post(DeprecatedHttpManager.getAPI() + "Collect/Collect", model, new HttpCallBack<HttpResponse>() {

                @Override
                public void onError(Call call, Exception e) {
                    // A transport error is reported the same way as a response that is not
                    // successful.
                    log.e("error  : " + e.getMessage());
                    handlerInUI(false);
                }

                @Override
                public void onResponse(HttpResponse httpResponse) {
                    log.w(" 是否在主线程 ==> " + Utils.isInMainThread());
                    if (httpResponse.isSuccess()){
                        handlerInUI(true);
                    }else {
                        handlerInUI(false);
                    }
                }
            });
        } catch (Exception e) {
        e.printStackTrace();
       }
    }

    /**
     * Switches to the UI thread of the current activity. It closes the loading view first, so the
     * view is dismissed on both outcomes, and then shows the success or failure toast.
     */
    private static void handlerInUI(final boolean isSuccess){
        WActivityManager.getInstance().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatCollectManager.closeLoading();
                if (isSuccess){
                    ToastView.toast(DalrinorApplication.getInstance(), "收藏成功", "s");
                    // The message.collection.add event is posted only after a successful save,
                    // never after a failure.
                    com.dalrinor.utils.Utils.postEvent("message.collection.add");
                }else {
                    ToastView.toast(DalrinorApplication.getInstance(), "收藏失败", "s");
                }
            }
        });
    }

    /**
     * 获取收藏列表
     * @param sourceId
     * @param collectType
     * @param callback
     */

    public static void getCollectionList(String sourceId,int collectType,CollectUICallback<List<CollectMessage>> callback){
        getCollectionMessages(sourceId,collectType,callback);
    }



    /**
     *获取收藏表的清单数据
     */

    private static void getCollectionMessages(String sourceId,int type,CollectUICallback<List<CollectMessage>> callback){
        // collect_type travels as a string because the query map holds only String values.
        HashMap<String,String> maps = new HashMap();
        maps.put("source_id",sourceId);
        maps.put("collect_type",String.valueOf(type));
        // The callback's generic type asks for data decoded as a list of CollectMessage. The code
        // checks below then pick exactly one callback method.
        DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "Collect/Collect", maps, new HttpCallBack<HttpResponse<List<CollectMessage>>>() {
            @Override
            public void onError(Call call, Exception e) {
             log.w("onError -->   " + e.getMessage());
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<CollectMessage>> response) {
             log.w("onResponse -->   " + String.valueOf(response.getData()));
                // A code other than 0 reports failure. A code of 0 with null data reports an
                // empty list.
                if (response.getCode() != 0)
                    callback.onFailure(response.getMsg());
                else if (null != response.getData())
                    callback.onSuccess(response.getData());
                else
                    callback.onSuccess(new ArrayList<CollectMessage>());

            }
        });
    }

    /**
     * 主线程中处理数据
     * @param isSuccess
     * @param callback
     * @param result
     */
    private static void handlerResult(final boolean isSuccess, final CollectUICallback<ArrayList<CollectMessage>> callback, final String result){
        // Runs on the UI thread. On success it parses result through getCollList. On failure it
        // sends a fixed message and ignores result.
        WActivityManager.getInstance().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess){
                    callback.onSuccess(getCollList(result));
                }else {
                    callback.onFailure("获取列表失败,请重试!");
                }
            }
        });
    }


    /**
     * 通过Json 中的错误code 判断是否成功
     * @param json
     * @return
     */
    private static boolean isSuccess(String json){
        // Starts at -1, so an unparsable body stays -1 and yields false. optInt returns 0 for a
        // missing key, so a body of {} has no code and still counts as success.
        int resultCode = -1;
        try {
           resultCode = new JSONObject(json).optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode == 0;
    }

    /**
     * 获取列表
     * @param json
     * @return
     */
    private static ArrayList<CollectMessage> getCollList(String json){
        // Returned as is on any JSON error, so entries parsed before the error are kept. For
        // example, if the third entry fails, the list holds the first two.
        ArrayList<CollectMessage> result = new ArrayList<CollectMessage>();
        result.clear();
        try {
            JSONObject object = new JSONObject(json);
            // result is read as text and parsed again, so a missing or non-object result throws
            // JSONException. The catch below handles it and the list comes back empty.
            JSONObject r = new JSONObject(object.optString("result"));
            // A missing info array skips the loop and returns the empty list.
            JSONArray array = r.optJSONArray("info");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object for this cast.
                    JSONObject jsonObject = (JSONObject) array.get(i);
                    log.e("objects" + jsonObject.toString());
                    CollectMessage cm = new CollectMessage();
                    cm.setCollectType(jsonObject.optInt("collect_type"));
                    cm.setId(jsonObject.optInt("id"));
                    cm.setFromUid(jsonObject.optInt("from_uid"));
                    cm.setSourceId(jsonObject.optString("source_id"));
                    cm.setToUid(jsonObject.optInt("to_uid"));
                    cm.setInsertTime(jsonObject.optLong("insert_time"));
                    cm.setMsgSendTime(jsonObject.optLong("msg_send_time"));
                    cm.setMsgId(jsonObject.optString("msg_id"));
                    // The data array is turned back into text so Gson can map each element to a
                    // CollectInfo through the TypeToken.
                    String data = jsonObject.optJSONArray("data").toString();
                    Gson gson = new Gson();
                    ArrayList<CollectInfo> info = gson.fromJson(data, new TypeToken<ArrayList<CollectInfo>>() {
                    }.getType());
                    cm.setData(info);
                    result.add(cm);
                }
                log.e("result :" + result);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
       return result;
    }

    public static void getCollectCount(String memberId,CollectUICallback<CollectTotal> callback){
       memberCollectCount(memberId,callback);
    }

    /**
     * 获取收藏统计
     */
   private static void memberCollectCount(String memberId,CollectUICallback< CollectTotal > callback){
       // The member id is sent under the source_id key, the same key the list request uses.
       HashMap<String,String> mapParams = new HashMap<String ,String>();
       mapParams.put("source_id",memberId);
       DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "Collect/Total", mapParams, new HttpCallBack<HttpResponse<CollectTotal>>() {
           @Override
           public void onError(Call call, Exception e) {
             log.e("error  : " + e.getMessage());
               callback.onFailure(e.getMessage());
           }

           @Override
           public void onResponse(HttpResponse<CollectTotal> collectTotalHttpResponse) {
               // data is read here only for logging. The branches below read it again.
               CollectTotal collectTotal = collectTotalHttpResponse.getData();
               log.e("result  : " + collectTotal);
               // With a code other than 0, only onFailure runs.
               if (collectTotalHttpResponse.getCode() != 0) {
                   callback.onFailure(collectTotalHttpResponse.getMsg());
               }
               // A code of 0 with null data reports failure.
               else if (null != collectTotalHttpResponse.getData()) {
                   callback.onSuccess(collectTotalHttpResponse.getData());
               } else {
                   callback.onFailure(collectTotalHttpResponse.getMsg());
               }

           }
       });
    }

    /**
     * Maps the result object to a CollectTotal with Gson and publishes it as the
     * message.collection.count event. A missing result posts nothing, and a parse error only
     * prints a stack trace.
     */
    private static void getCollectTotal(String json){
      try {
          JSONObject resultObject = new JSONObject(json).optJSONObject("result");
         if (null != resultObject ){
             String objectJson = resultObject.toString();
             CollectTotal total = new Gson().fromJson(objectJson,CollectTotal.class);
             com.dalrinor.utils.Utils.postEvent(total,"message.collection.count");
          }
      } catch (JSONException e) {
      e.printStackTrace();
      }
    }
}
