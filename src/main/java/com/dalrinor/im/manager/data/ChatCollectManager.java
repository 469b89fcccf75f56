/*
 * Talks to the server's collection endpoints: adding a chat message, deleting an entry by id,
 * listing the entries for a source and fetching a per-source total. Each call builds its
 * parameters, goes through HttpManager and reports back through a callback. Adding is the
 * exception: it shows DataManager's loading indicator and ends with a toast on the UI thread. The
 * remaining private helpers parse raw response JSON by hand into a CollectMessage list, a success
 * flag, or a CollectTotal that is posted as an event.
 */
package com.dalrinor.im.manager.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.im.bean.CollectInfo;
import com.dalrinor.im.bean.CollectMessage;
import com.dalrinor.im.bean.CollectTotal;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.manager.interfaces.CollectUICallback;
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
     * A null message does nothing, with no loading indicator and no request. The member is handed
     * to CollectMessage as given.
     */
    public static void addMessage2Collect(DBBaseMember member, DBMessage message) {
        if (message != null) {
            showLoading();
            CollectMessage collectMessage = new CollectMessage(message, member);
            addMessage2Collection(collectMessage);
        }
    }

    private static void addMessage2Collection(CollectMessage model) {
        try {
            // Posts to the same Collect/Collect path that the delete and list calls use with
            // DELETE and GET. Both outcomes go through handlerInUI, which moves to the UI thread
            // before touching views.
            HttpManager.post(HttpManager.getAPI() + "Collect/Collect" , model, new HttpCallBack<HttpResponse>() {
                @Override
                public void onError(Call call, Exception e) {
                    log.e("error  : " + e.getMessage());
                    handlerInUI(false);
                }

                @Override
                public void onResponse(HttpResponse result) {
                    log.w(" 是否在主线程 ==> " + Utils.isInMainThread());
                    // Only responses where isSuccess() is true toast success; every other response
                    // toasts failure.
                    if (result.isSuccess()) {
                        handlerInUI(true);
                    } else {
                        handlerInUI(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handlerInUI(final boolean isSuccess) {
        // Runs on the current activity's UI thread, so a current activity must exist. The loading
        // indicator is closed in both cases, and only success posts message.collection.add for
        // subscribers.
        WActivityManager.getInstance().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeLoading();
                if (isSuccess) {
                    ToastView.toast(WApplication.getInstance(), "收藏成功", "s");
                    com.dalrinor.utils.Utils.postEvent("message.collection.add");
                } else {
                    ToastView.toast(WApplication.getInstance(), "收藏失败", "s");
                }
            }
        });
    }

    /**
     * Only code 0 counts as success. Other codes pass the server message to onFailure. A transport
     * error is logged and its message is passed to onFailure.
     */
    public static void delCollectionMessage(int id, final OnLoadDataStatusListener listener) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("id", String.valueOf(id));
        // Unlike adding, these callbacks call the listener directly and do not move to the UI
        // thread.
        HttpManager.delete(HttpManager.getAPI() + "Collect/Collect", mapParams, new HttpCallBack<HttpResponse>() {

            @Override
            public void onError(Call call, Exception e) {
                log.w(" Exception ==> " + e.getMessage());
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse httpResponse) {
                if (httpResponse.getCode() == 0) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(httpResponse.getMsg());
                }
            }
        });

    }

    public static void getCollectionList(String sourceId, int type, final CollectUICallback<List<CollectMessage>> callback) {
        getCollectionMessages(sourceId, type, callback);
    }

    private static void getCollectionMessages(String sourceId, int type, final CollectUICallback<List<CollectMessage>> callback) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("source_id", sourceId);
        maps.put("collect_type", String.valueOf(type));
        // A non-zero code passes the server message to onFailure. Code 0 with no data succeeds
        // with an empty list, so onSuccess never receives null.
        HttpManager.get(HttpManager.getAPI() + "Collect/Collect", maps, new HttpCallBack<HttpResponse<List<CollectMessage>>>() {
            @Override
            public void onError(Call call, Exception e) {
                log.w("onError -->   " + e.getMessage());
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<List<CollectMessage>> result) {
                log.w("onResponse -->   " + String.valueOf(result.getData()));
                if (result.getCode() != 0) {
                    callback.onFailure(result.getMsg());
                } else {
                    if (result.getData() != null) {
                        callback.onSuccess(result.getData());
                    } else {
                        callback.onSuccess(new ArrayList<CollectMessage>());
                    }
                }
            }
        });
    }

    /**
     * Switches to the current activity's UI thread. Success parses result with getCollList;
     * failure reports a fixed retry message rather than anything from the server.
     */
    private static void handlerResult(final boolean isSuccess, final CollectUICallback<ArrayList<CollectMessage>> callback, final String result) {
        WActivityManager.getInstance().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    callback.onSuccess(getCollList(result));
                } else {
                    callback.onFailure("获取列表失败,请重试!");
                }
            }
        });
    }

    /**
     * Success means code 0. Unparseable JSON keeps -1 and fails, but optInt returns 0 when code is
     * missing, so "{}" counts as success.
     */
    private static boolean isSuccess(String json) {
        int resultCode = -1;
        try {
            JSONObject object = new JSONObject(json);
            resultCode = object.optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode == 0;
    }

    /**
     * Expects result to hold JSON text, or an object whose text is JSON, with an info array
     * inside; without info the list is empty. A JSONException is caught and the list built so far
     * is returned, so a bad entry partway through yields only the entries before it.
     */
    private static ArrayList<CollectMessage> getCollList(String json) {
        ArrayList<CollectMessage> result = new ArrayList<>();
        result.clear();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject objectResult = new JSONObject(object.optString("result"));
            JSONArray array = objectResult.optJSONArray("info");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = (JSONObject) array.get(i);
                    log.e("objects" + jsonObject.toString());
                    CollectMessage cm = new CollectMessage();
                    // Missing numeric fields become 0 through the optInt and optLong defaults.
                    cm.setCollectType(jsonObject.optInt("collect_type"));
                    cm.setId(jsonObject.optInt("id"));
                    cm.setFromUid(jsonObject.optInt("from_uid"));
                    cm.setSourceId(jsonObject.optString("source_id"));
                    cm.setToUid(jsonObject.optInt("to_uid"));
                    cm.setInsertTime(jsonObject.optLong("insert_time"));
                    cm.setMsgSendTime(jsonObject.optLong("msg_send_time"));
                    cm.setMsgId(jsonObject.optString("msg_id"));
                    // Each entry must carry a data array. It is re-serialized and given to Gson
                    // with a TypeToken, because the CollectInfo element type of a generic list is
                    // erased at runtime.
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    String data = dataArray.toString();
                    Gson gson = new Gson();
                    ArrayList<CollectInfo> info = gson.fromJson(data,
                            new TypeToken<ArrayList<CollectInfo>>() {
                            }.getType());
                    cm.setData(info);
                    result.add(cm);
                }
                log.e("result :" + result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Public entry that forwards to memberCollectCount with the same callback.
     */
    public static void getCollectCount(String memberId, CollectUICallback<CollectTotal> callback) {
        memberCollectCount(memberId, callback);
    }

    private static void memberCollectCount(String memberId, final CollectUICallback<CollectTotal> callback) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("source_id", memberId);
        // Asks Collect/Total for the counts of one source id.
        HttpManager.get(HttpManager.getAPI() + "Collect/Total", mapParams, new HttpCallBack<HttpResponse<CollectTotal>>() {


            @Override
            public void onError(Call call, Exception e) {
                log.e("error  : " + e.getMessage());
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<CollectTotal> result) {
                CollectTotal collectTotal = result.getData();
                log.e("result  : " + collectTotal);
                // A non-zero code calls onFailure only, even when it also carries data.
                if (result.getCode() != 0) {
                    callback.onFailure(result.getMsg());
                } else if (result.getData() != null) {
                    callback.onSuccess(result.getData());
                } else {
                    // Code 0 without data is also a failure here, unlike the list call, which
                    // substitutes an empty list.
                    callback.onFailure(result.getMsg());
                }
            }
        });
    }

    /**
     * Reads the result object, maps it onto CollectTotal with Gson and posts it under
     * message.collection.count instead of returning it. A parse failure is printed and nothing is
     * posted.
     */
    private static void getCollectTotal(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject objectResult = object.optJSONObject("result");
            String objectJson = objectResult.toString();
            if (objectJson != null) {
                Gson gson = new Gson();
                CollectTotal total = gson.fromJson(objectJson, CollectTotal.class);
                com.dalrinor.utils.Utils.postEvent(total, "message.collection.count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
