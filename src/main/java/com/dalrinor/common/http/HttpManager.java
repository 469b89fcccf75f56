/*
 * Builds and sends the app's JSON HTTP calls through the OkHttpUtils wrapper and handles two file
 * downloads. Most request methods first check connectivity, showing a toast and returning when
 * offline. They then attach the headers from getHeaders, which read the logged-in user's token on
 * every call, and either serialize the body with Gson or flatten a model into query parameters by
 * reflection. Results flow to the caller's HttpCallBack. loadAudio stores a downloaded voice clip
 * and records it in DBFileModel, while getPatch writes a file to the cache directory on a worker
 * thread and returns its path on the main thread; getAPI, getAccountApi and getRuleApi supply base
 * addresses.
 */
package com.dalrinor.common.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.im.db.DBFileModel;
import com.dalrinor.im.manager.message.AudioMessage;
import com.dalrinor.im.tools.FileUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/***
 * http请求的管理类，如果需要添加统一headers或者其他参数可以从该类入手
 */
public class HttpManager {

    /**
     * Builds a fresh map on each call, so the token is read from the current user at request time
     * and callers may change the returned map without affecting later requests. With a user, the
     * Authorization value is the scheme word, a space and the token, e.g. token abc123 gives
     * "dalrinor abc123"; without a user only the bare scheme word is sent.
     */
    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept",    "application/json");
        headers.put("Content-Type",    "application/json");
        headers.put("Platform", "mobile");
        headers.put("SZ-Version", "v1.0.3");
        headers.put("Cache-Control", "no-cache");
        headers.put("X-Requested-With", "XMLHttpRequest");

        com.dalrinor.user.model.bean.User user = Utils.getUser();
        if (user!=null){
            headers.put("Authorization", "dalrinor " + user.getToken());
        }else {
            headers.put("Authorization","dalrinor");
        }
        // 日志中不输出令牌
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        loggedHeaders.remove("Authorization");
        log.e("http header:" + loggedHeaders.toString());
        return headers;
    }

    /**
     * Flattens the object's own declared fields, static ones included but not inherited ones, into
     * a string map for query parameters. Null fields are dropped, a List becomes indexed keys, and
     * anything else uses its toString, so a field ids holding [3, 5] yields ids[0]=3 and ids[1]=5.
     */
    public static HashMap<String, String> modelToMap(Object object) {
        HashMap<String, String> params = new HashMap<>();
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            // Needed so private model fields can be read; without it field.get throws
            // IllegalAccessException, which the catch below swallows, and the field is left out.
            field.setAccessible(true);
            log.w(" field ==> " + field);
            try {
                if (field.get(object) != null) {
                    if (field.get(object) instanceof List) {
                        List obj = (List) field.get(object);
                        for (int i = 0; i < obj.size(); i++) {
                            // A null element throws here; the catch skips the rest of this field
                            // but keeps the indices already put, then moves on to the next field.
                            params.put(field.getName() + "[" + i + "]", obj.get(i).toString());
                        }
                    } else {
                        String value = field.get(object).toString();
                        // Also drops values whose toString is the literal text null, not only real
                        // nulls.
                        if (!value.equals("null"))
                            params.put(field.getName(), value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Same flattening as modelToMap, with one extra branch that decides which non-List fields are
     * skipped.
     */
    public static HashMap<String, String> modelToParams(Object object) {
        HashMap<String, String> params = new HashMap<>();
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            log.w(" field ==> " + field);
            try {
                if (field.get(object) != null) {
                    if (field.get(object) instanceof List) {
                        log.w(" field is List ");
                        List obj = (List) field.get(object);
                        for (int i = 0; i < obj.size(); i++) {
                            params.put(field.getName() + "[" + i + "]", obj.get(i).toString());
                        }
                    } else if (field.getType().isInstance(field.get(object))){
                        log.w(" field is obj ");
                    }else {
                        log.w(" field is nomarl ");
                        String value = field.get(object).toString();
                        if (!value.equals("null"))
                            params.put(field.getName(), value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }


    /**
     * 取消所有的网络请求
     */
    public static void cancelAll() {
        // Cancels both queued and running calls on the client shared by OkHttpUtils, which
        // includes the requests sent by the request methods here.
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    /**
     * Serializes the model with Gson and posts it as a JSON body. When offline it only shows a
     * toast and returns, so callBack receives neither success nor error; exceptions from building
     * or executing the request reach the caller through the throws clause.
     */
    public static void post(String url, Object requestModel, HttpCallBack callBack) throws Exception {
        if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
            ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
            return;
        }
        // The model is serialized once here for the log and again below for the body.
        Log.e("okhttp", "post:" + new Gson().toJson(requestModel));
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json"))
                .url(url)
                .headers(getHeaders())
                .content(new Gson().toJson(requestModel))
                .build()
                .execute(callBack);
    }

    /**
     * Same as the model overload, but the map is sent as a flat JSON object, e.g. key a with value
     * 1 becomes {"a":"1"}.
     */
    public static void post(String url, HashMap<String, String> map, HttpCallBack callBack) throws Exception {
        if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
            ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
            return;
        }
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json"))
                .url(url)
                .headers(getHeaders())
                .content(new Gson().toJson(map))
                .build()
                .execute(callBack);
    }

    /**
     * Posts the object as JSON like post, but catches every exception itself and only prints it,
     * so the callback hears nothing on a build failure or when offline.
     */
    public static void crmPost(String url,  Object object, HttpCallBack callBack) {
        try {
            if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
                ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
                return;
            }
            OkHttpUtils.postString()
                    .mediaType(MediaType.parse("application/json"))
                    .url(url)
                    .headers(getHeaders())
                    .content(new Gson().toJson(object))
                    .build()
                    .execute(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the other senders, this overload checks no connectivity and catches nothing, so the
     * request is attempted even offline and any exception from building it reaches the caller.
     */
    public static void crmPost(String url, HashMap<String, String> map, HttpCallBack callBack) {
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json"))
                .url(url)
                .headers(getHeaders())
                .content(new Gson().toJson(map))
                .build()
                .execute(callBack);
    }


    /**
     * Sends a GET whose query parameters come from modelToMap, so null fields are omitted and
     * Lists turn into indexed keys. Exceptions thrown while building are reported through
     * callBack.onError with a null Call, while the offline case only shows a toast.
     */
    public static void get(String url, Object requestModel, HttpCallBack callBack) {
        try {
            if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
                ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
                return;
            }
            OkHttpUtils.get()
                    .url(url)
                    .headers(getHeaders())
                    .params(modelToMap(requestModel))
                    .build()
                    .execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }


    /**
     * Sends the map unchanged as query parameters, with the same offline and exception handling as
     * the model overload.
     */
    public static void get(String url, HashMap<String, String> map, HttpCallBack callBack) {
        try {
            if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
                ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
                return;
            }
            OkHttpUtils.get()
                    .url(url)
                    .headers(getHeaders())
                    .params(map)
                    .build()
                    .execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    /**
     * The only GET that does not use getHeaders: the caller supplies the full header map, so no
     * Authorization or JSON headers are sent unless they are in mapHeader.
     */
    public static void get(String url, HashMap<String, String> mapHeader, HashMap<String, String> mapParams, HttpCallBack callBack) {
        try {
            if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
                ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
                return;
            }
            OkHttpUtils.get()
                    .url(url)
                    .headers(mapHeader)
                    .params(mapParams)
                    .build()
                    .execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    /**
     * Sends the object as a JSON PUT body built directly as an okhttp3 RequestBody. Unlike the
     * POST and GET methods, the offline case also reports an error to callBack after the toast, so
     * the callback always hears back when offline.
     */
    public static void put(String url, Object object, HttpCallBack callBack) {
        try {
            if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
                ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
                callBack.onError(null, new Exception("请检查网络是否连接"));
                return;
            }
            String content = new Gson().toJson(object);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
            OkHttpUtils.put()
                    .url(url)
                    .headers(getHeaders())
                    .requestBody(requestBody)
                    .build()
                    .execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    /**
     * Map variant of the PUT; the map is serialized to a flat JSON object, and the offline case
     * also reaches onError.
     */
    public static void put(String url, HashMap<String, String> map, HttpCallBack callBack) {
        try {
            if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
                ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
                callBack.onError(null, new Exception("请检查网络是否连接"));
                return;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
            OkHttpUtils.put()
                    .url(url)
                    .headers(getHeaders())
                    .requestBody(requestBody)
                    .build()
                    .execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }


    /**
     * Sends a DELETE carrying the model as a JSON body. Offline, it only shows a toast without
     * calling the callback, and build exceptions go to onError with a null Call.
     */
    public static void delete(String url, Object requestModel, HttpCallBack callBack) {
        try {
            if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
                ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
                return;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(requestModel));
            OkHttpUtils.delete()
                    .url(url)
                    .headers(getHeaders())
                    .requestBody(requestBody)
                    .build()
                    .execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    /**
     * Map variant of the JSON-body DELETE, with the same offline and exception handling.
     */
    public static void delete(String url, HashMap<String, String> map, HttpCallBack callBack) {
        try {
            if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
                ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
                return;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
            OkHttpUtils.delete()
                    .url(url)
                    .headers(getHeaders())
                    .requestBody(requestBody)
                    .build()
                    .execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }


    /**
     * Returns the logged-in user's API host with a trailing slash, so a host H gives H/. With no
     * user or no host it returns an empty string, so a path appended to it stays relative.
     */
    public static String getAPI() {
        com.dalrinor.user.model.bean.User user = Utils.getUser();
        if (null != user && null != user.getApiHost())
            return user.getApiHost() + "/";
        return "";
    }


    /** The account API of the environment that the running login uses (UserManager), as the address this file's callers append to. */
    public static String getAccountApi() {
        // The slash is appended unconditionally, so a stored value already ending in one yields
        // two.
        return UserManager.getInstance().getAccountApi() + "/";
    }

    /**
     * 下载音频
     */
    public static void loadAudio(final AudioMessage audio, final DownLoadCallback loadCallback) {
        // Offline, this returns after the toast without calling loadCallback.
        if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
            ToastView.toast(WApplication.getInstance(), "请检查网络连接!", "s");
            return;
        }
        // The message content is used as the key for the download request, the written file and
        // the DBFileModel record.
        final String audioMD5 = audio.getContent();
        log.e(" audioMD5        : " + audioMD5);
        log.e(" AudioMessage    : " + audio);

        new OkHttpUtil().loadAudio(audioMD5, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                log.d("load audio failure   ........" + e.getMessage());
                // loadCallback may be null, so it is checked before each call.
                if (loadCallback!=null)
                    loadCallback.onCompleted(false);
            }
            @Override
            public void onResponse(Response response) throws IOException {

                int responseCode = response.code();
                log.w("file load respone code      :" + responseCode);
                // Only a 200 is treated as success: the body stream is passed to FileUtil, and the
                // file it returns is checked for null and for existence before use.
                if (responseCode == 200) {
                    //下载成功
                    InputStream inputStream = response.body().byteStream();
                    File audioFile = FileUtil.getInstance().getWriteFile(audioMD5, inputStream);
                    boolean isHave = audioFile != null && audioFile.exists();
                    log.w("是否有这个文件     ："+isHave);
                    if (isHave) {
                        // The path and the message's duration are recorded only once the file
                        // exists on disk, and success is reported only after that.
                        DBFileModel.getInstance().addAudio(audioMD5,audioFile.getAbsolutePath(),audio.getDuration());
                        if (loadCallback!=null)
                            loadCallback.onCompleted(true);
                    }
                } else {
                    // On any other status the body is closed so the response's resources are
                    // released.
                    response.body().close();
                }
            }
        });
    }

    /**
     * 检查网络
     */
    public static void isNetworkConnection() {
        // Only shows the toast when offline; the method returns nothing, so callers cannot branch
        // on the result.
        if (!com.telnozo.utils.Utils.isNetworkConnected(WApplication.getInstance().getApplicationContext())){
            ToastView.toast(WApplication.getInstance(), "请检查网络是否连接!", "s");
            return;
        }
    }


    /**
     * 开发环境切换
     */
    public static String getRuleApi() {
        // Reads the saved environment choice from app preferences and maps its position to a base
        // address with a trailing slash. Positions 0 and 1 give the same address, and any position
        // outside 0 to 5 returns an empty string.
        DevelperTransInfo transInfo = WApplication.spApp.getObject("develperTransInfo", DevelperTransInfo.class);
        int position = transInfo.getPosition();
        String ruleAip = "";
        switch (position) {
            case 0:
                ruleAip = "http://dev.web.example/";
                break;
            case 1:
                ruleAip = "http://dev.web.example/";
                break;
            case 2:
                ruleAip = "http://test.web.example/";
                break;
            case 3:
                ruleAip = "http://web.example/";
                break;
            case 4:
                ruleAip = "http://pre.web.example/";
                break;
            case 5:
                ruleAip = "http://itest.web.example/";
                break;
        }
        return ruleAip;
    }


    /**
     * 下载补丁
     * @param url 补丁下载地址
     * @param listener  结果监听
     */
    public static void getPatch(final String url, final String fileName,final DownloadListener<String> listener){
        // A Handler bound to the main looper, used to deliver the saved path on the UI thread
        // after the worker thread finishes.
        final Handler handler = new Handler(Looper.getMainLooper());
        // No headers from getHeaders are attached, so this download carries no Authorization.
        OkHttpUtils.get().url(url).build().execute(new HttpCallBack() {
            @Override
            public void onResponse(final Object obj) {
                // Reading the body and writing the file happen on a new thread, so the stream and
                // disk work stays off the callback's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Holds the saved path so the posted Runnable can read it. It stays empty
                        // when the status is not 200 or writing fails, and the listener is then
                        // not called.
                        final List<String> strings = new ArrayList<>();
                        // The object delivered to onResponse is treated as an okhttp3.Response.
                        okhttp3.Response okhttp = (okhttp3.Response) obj;
                        if (okhttp.code() == 200) {
                            File file1 = new File(com.telnozo.utils.Utils.getApplicationCacheDirectory(WApplication.getInstance()));
                            if (!file1.exists()) {
                                file1.mkdirs();
                            }
                            try {
                                File file2 = new File(com.telnozo.utils.Utils.getApplicationCacheDirectory(WApplication.getInstance()),
                                        fileName);
                                // Any earlier copy is deleted first, because the stream below
                                // opens in append mode and would otherwise add the new download
                                // after the old bytes.
                                if (file2.exists()){
                                    file2.delete();
                                }
                                InputStream inputStream = okhttp.body().byteStream();
                                FileOutputStream out = new FileOutputStream(file2, true);
                                // Copies the body in 2048-byte chunks until read returns -1 at the
                                // end of the stream.
                                byte[] buffer = new byte[2048];
                                if (inputStream != null) {
                                    int len = 0;
                                    try {
                                        while ((len = inputStream.read(buffer)) != -1) {
                                            out.write(buffer, 0, len);
                                        }
                                        out.flush();
                                        out.close();
                                        inputStream.close();
                                        // The path is recorded only after the full copy, flush and
                                        // close succeed.
                                        strings.add(com.telnozo.utils.Utils.getApplicationCacheDirectory(WApplication.getInstance()) + "/" + fileName);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // Closing again in finally also covers the case where read
                                        // or write threw; on the success path these streams are
                                        // closed twice.
                                        out.close();
                                        inputStream.close();
                                    }
                                }
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        }
                        // Posted whether or not the file was written; the listener fires on the
                        // main thread only when a path was recorded.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (strings.size() > 0){
                                    listener.onComplete(strings.get(0));
                                }
                            }
                        });
                    }
                }).start();

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
