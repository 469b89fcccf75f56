/*
 * Wraps the shared OkHttpUtils client in static helpers for GET, POST, PUT and DELETE calls, and
 * adds two file downloads. Request bodies are the Gson JSON of the given object or map, and GET
 * parameters come either from a map or from modelToMap's reflection over an object's fields. Every
 * request helper except the get that takes its own headers attaches getHeaders(), which carries
 * the login token. Every request helper except the map crmPost checks connectivity first and shows
 * a toast when offline, but whether the callback then hears anything differs by method. loadAudio
 * and getPatch write the downloaded bytes to local storage off the main thread and report back on
 * the main thread through a Handler.
 */
package com.dalrinor.common.http;

import app.log.AppUtils2;
import app.log.LogUtil2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.database.entity.DBAudioContent;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.zhy.http.okhttp.OkHttpUtils;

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
import okhttp3.Response;

public class DeprecatedHttpManager {
    // 取消所有网络请求
    public static void cancelAll() {
        // Cancels queued and running calls only on the OkHttpUtils client's dispatcher; downloads
        // started through OkHttpUtil, such as loadAudio's, run on a separate client and keep
        // going.
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
    }

    /**
     * Posts obj as a JSON body. When offline it shows the toast and returns without calling
     * callBack, and an exception while building or sending is only printed, so callBack never
     * hears of it either.
     */
    public static void crmPost(String url, Object obj, HttpCallBack callBack) {
        try {
            boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                    .getApplicationContext());
            if (!isConnected) {
                ToastUtils.showToast("请检查网络是否连接!");
                return;
            }
            String http = url;
            Gson gson=new Gson();
            String gJson=gson.toJson(obj);
            OkHttpUtils.postString().mediaType(MediaType.parse("application/json"))
                    .url(http).headers(getHeaders())
                    .content(gJson).build().execute(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends DELETE with obj serialized as the JSON body. When offline only the toast appears and
     * callBack hears nothing; an exception is passed to callBack.onError with a null call.
     */
    public static void delete(String url, Object obj,
                              HttpCallBack callBack) {
        try {
            boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                    .getApplicationContext());
            if (!isConnected) {
                ToastUtils.showToast("请检查网络是否连接!");
                return;
            }
            Gson gson = new Gson();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(obj));
            OkHttpUtils.delete().url(url).headers(getHeaders()).requestBody(body).build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    /**
     * GET whose query parameters come from modelToMap(obj), so only obj's own non-null fields are
     * sent and list fields become name[index] keys. When offline it returns after the toast
     * without calling callBack.
     */
    public static void get(String url, Object obj,
                           HttpCallBack callBack) {
        try {
            boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                    .getApplicationContext());
            if (!isConnected) {
                ToastUtils.showToast("请检查网络是否连接!");
                return;
            }
            OkHttpUtils.get().url(url).headers(getHeaders()).params(modelToMap(obj)).build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }
    /**
     * Base address of the HTTP API with a slash appended, so callers can concatenate relative
     * paths directly.
     */
    public static String getAPI(){
        return UserManager.getInstance().getHttpApi() + "/";
    }
    /**
     * Account API base address, with the same trailing slash appended.
     */
    public static String getAccountApi(){
        return UserManager.getInstance().getAccountApi() + "/";
    }
    /**
     * A new map is built on every call, so a caller may change the returned headers without
     * affecting later requests.
     */
    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        headers.put("Platform", "mobile");
        headers.put("SZ-Version", HttpManager.getHttpVersion());
        headers.put("Cache-Control", "no-cache");
        headers.put("X-Requested-With", "XMLHttpRequest");

        // The Authorization value is the scheme word followed by the logged-in user's token; with
        // no logged-in user only the scheme word is sent, so the header is always present.
        User user=UserManager.getInstance().getLoginUser();
        if(user!=null){
            headers.put("Authorization",
                    "acme " + user.getToken());
        }else{
            headers.put("Authorization",
                    "acme");
        }


        // 日志中不输出登录令牌
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        // Only the logged copy loses the entry; the returned map still holds Authorization.
        loggedHeaders.remove("Authorization");
        LogUtil2.logError("http header:" + loggedHeaders.toString());
        return headers;
    }


    /**
     * Downloads the voice file of the audio content (by its md5) into the md5's folder of the
     * local voice directory and sets the content's audio path to it. The callback hears, on the
     * main thread, whether the file was saved.
     */
    public static void loadAudio(final DBAudioContent audioContent, final DownLoadCallback callback) {
        // The handler targets the main looper, so loadAudio may be called from any thread and
        // callback still runs on the main thread.
        final Handler mHandler = new Handler(Looper.getMainLooper());
        String md5 = audioContent.getAudioMD5();
        String url = com.dalrinor.file.utils.FileUtils.getFileUrl(md5, com.dalrinor.file.utils.FileUtils.FileType.FILE_TYPE_RADIO);
        final File target = new File(com.dalrinor.file.utils.FileUtils.createFileTypeDir(md5, com.dalrinor.file.utils.FileUtils.FileType.FILE_TYPE_RADIO), md5 + ".amr");
        // The progress listener does nothing. The response callback runs on OkHttp's worker
        // thread, which is why every result is posted through mHandler.
        new OkHttpUtil().downloadUrl(url, (bytesRead, contentLength, done) -> { }, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, including a cancelled call, report false.
                mHandler.post(() -> callback.onCompleted(false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean saved = false;
                if (response.isSuccessful()) {
                    // Both streams are closed when the block ends, even on an exception. A copy
                    // that fails partway leaves the bytes already written in the file, reports
                    // false and leaves the audio path unchanged.
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[2048];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                        // The path is set on the worker thread before the result is posted, so the
                        // main-thread callback sees the updated content.
                        audioContent.setAudioPath(target.getAbsolutePath());
                        saved = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response is closed unread so its connection is released, and saved
                    // stays false.
                    response.close();
                }
                // The result is copied into a final local because saved is reassigned and so
                // cannot be captured by the lambda.
                final boolean result = saved;
                mHandler.post(() -> callback.onCompleted(result));
            }
        });
    }

    /**
     * Downloads url into the file name inside the external package directory and hands the full
     * path to callback on the main thread. The request carries none of getHeaders(). A failed
     * request, a status other than 200 or a failed copy never calls callback.
     */
    public static void getPatch(String url, String name, final DownloadListener<String> callback) {
        final Handler mHandler = new Handler(Looper.getMainLooper());
        OkHttpUtils.get().url(url)
                .build()
                .execute(new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(final Object response) {
                        // The body is copied on a new thread, so the stream is read off the thread
                        // that delivered onResponse.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final List<String> data = new ArrayList<String>();
                                int len;
                                // The cast expects the HttpCallBack to deliver the raw okhttp3
                                // Response.
                                Response t_response = (Response) response;
                                // Only status 200 is saved; any other code, including other 2xx
                                // codes, falls through with data empty.
                                if (t_response.code() == 200) {
                                    File dir = new File(AppUtils2.getExternalPackageDir(DalrinorApplication.getInstance()));
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    try {
                                        File file = new File(AppUtils2.getExternalPackageDir(DalrinorApplication.getInstance()), name);
                                        // An older copy is deleted first, so the append-mode
                                        // stream below starts on an empty file.
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        InputStream is = t_response.body().byteStream();
                                        FileOutputStream fos = new FileOutputStream(file, true);
                                        final byte[] buf = new byte[2048];
                                        if (is != null) {
                                            try {
                                                while ((len = is.read(buf)) != -1) {
                                                    fos.write(buf, 0, len);
                                                }
                                                fos.flush();
                                                fos.close();
                                                is.close();
                                                // The path is recorded only after the whole body has
                                                // been written and both streams are closed.
                                                data.add(AppUtils2.getExternalPackageDir(DalrinorApplication.getInstance()) + "/" + name);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                fos.close();
                                                is.close();
                                            }

                                        }
                                    } catch (Exception e) {
                                        e.getStackTrace();
                                    }
                                }
                                // The runnable is posted even when nothing was saved; it calls
                                // onComplete only if a path was recorded.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (data.size() > 0) {
                                            callback.onComplete(data.get(0));
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                });
    }

    /**
     * When offline it only shows the toast and returns nothing, so callers cannot branch on the
     * result.
     */
    public static void isNetworkConnection() {
        boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                .getApplicationContext());
        if (!isConnected) {
            ToastUtils.showToast("请检查网络是否连接!");
        }
    }

    /**
     * Flattens the fields declared on o's own class into string parameters by reflection; this
     * includes static fields but not inherited ones. Null values are skipped, a List becomes one
     * entry per element keyed name[index], and any other value is stored by toString unless that
     * text is "null". For example, page=2 and ids=[7,9] give page=2, ids[0]=7 and ids[1]=9. A
     * field that throws while being read is printed and skipped, and the loop continues with the
     * rest.
     */
    public static HashMap<String, String> modelToMap(Object o) {
        HashMap<String, String> params = new HashMap<String, String>();
        Field[] filds = o.getClass().getDeclaredFields();
        LogUtil2.logVerbose("filds" + filds);
        for (int i = 0; i < filds.length; i++) {
            Field field = filds[i];
            field.setAccessible(true);
            try {
                if (field.get(o) != null) {
                    if (field.get(o) instanceof List) {
                        List list = (List) field.get(o);
                        for (int j = 0; j < list.size(); j++) {
                            params.put(field.getName() + "[" + j + "]", list
                                    .get(j).toString());
                        }
                    } else {
                        String value = field.get(o).toString();
                        if (!value.equals("null")) {
                            params.put(field.getName(), field.get(o).toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Works like modelToMap, but a non-List value first goes through a declared-type check. Any
     * non-null value of a reference-typed field is an instance of that type, so it is only logged
     * and skipped. Only primitive fields, for which Class.isInstance is always false, reach the
     * else branch and are added. For example, int age=30 and String name="a" give just age=30.
     */
    public static HashMap<String, String> modelToParams(Object model) {
        HashMap<String, String> params = new HashMap<String, String>();
        Field[] filds = model.getClass().getDeclaredFields();
        for (Field filed : filds) {
            filed.setAccessible(true);
            LogUtil2.logWarning(" field ==> " + filed);
            try {
                if (filed.get(model) != null) {
                    if (filed.get(model) instanceof List) {
                        LogUtil2.logWarning(" field is List ");
                        List list = (List) filed.get(model);
                        for (int j = 0; j < list.size(); j++) {
                            params.put(filed.getName() + "[" + j + "]", list
                                    .get(j).toString());
                        }
                    } else {
                        //否则为单个对象
                        if (filed.getType().isInstance(filed.get(model))) {
                            LogUtil2.logWarning(" field is obj ");

                        } else {
                            LogUtil2.logWarning(" field is nomarl ");

                            String value = filed.get(model).toString();

                            if (!value.equals("null")) {
                                params.put(filed.getName(),
                                        filed.get(model).toString());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    private void processResponse() {

    }


    /**
     * Posts obj as JSON. When offline it also calls callBack.onError with both arguments null, so
     * that onError must cope with a null exception. Exceptions are not caught here and reach the
     * caller through the throws clause.
     */
    public static void post(String url, Object obj, HttpCallBack callBack)
            throws Exception {
        boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                .getApplicationContext());
        if (!isConnected) {
            ToastUtils.showToast("请检查网络是否连接!");
            callBack.onError(null, null);
            return;
        }
        Gson gson = new Gson();
        Log.e("okhttp","post:"+gson.toJson(obj));
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json"))
                .url(url).headers(getHeaders())
                .content(gson.toJson(obj)).build().execute(callBack);
    }

    /**
     * PUT with obj as the JSON body. When offline it shows the toast and also calls onError with
     * an exception carrying the same message; an exception while building goes to onError with a
     * null call.
     */
    public static void put(String url, Object obj, HttpCallBack callBack) {
        try {
            boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                    .getApplicationContext());
            if (!isConnected) {
                ToastUtils.showToast("请检查网络是否连接!");
                callBack.onError(null, new Exception("请检查网络是否连接"));
                return;
            }
            Gson gson = new Gson();
            String content=gson.toJson(obj);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
            OkHttpUtils.put().url(url).headers(getHeaders()).requestBody(body).build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    /**
     * Posts the map as a JSON object body. This overload has no connectivity check and catches
     * nothing, so an exception while building reaches the caller.
     */
    public static void crmPost(String url, HashMap<String, String> params, HttpCallBack callBack) {
        Gson gson=new Gson();
        String content=gson.toJson(params);
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json"))
                .url(url).headers(getHeaders())
                .content(content).build().execute(callBack);

    }

    /**
     * GET with the map as query parameters. When offline it returns after the toast without
     * calling callBack.
     */
    public static void get(String url, HashMap<String, String> params, HttpCallBack callBack) {
        try {
            boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                    .getApplicationContext());
            if (!isConnected) {
                ToastUtils.showToast("请检查网络是否连接!");
                return;
            }
            OkHttpUtils.get().url(url).headers(getHeaders()).params(params).build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    /**
     * DELETE with the map serialized as a JSON object body, for example {"id":"5"}. When offline
     * callBack hears nothing.
     */
    public static void delete(String url, HashMap<String, String> params, HttpCallBack callBack) {
        try {
            boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                    .getApplicationContext());
            if (!isConnected) {
                ToastUtils.showToast("请检查网络是否连接!");
                return;
            }
            Gson gson = new Gson();
            String content=gson.toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
            OkHttpUtils.delete().url(url).headers(getHeaders()).requestBody(body).build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    /**
     * Posts the map as JSON. When offline it returns after the toast without calling callBack,
     * unlike the object overload, and exceptions reach the caller.
     */
    public static void post(String url, HashMap<String, String> params, HttpCallBack callBack) throws Exception {
        boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                .getApplicationContext());
        if (!isConnected) {
            ToastUtils.showToast("请检查网络是否连接!");
            return;
        }
        Gson gson = new Gson();
        String content=gson.toJson(params);
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json"))
                .url(url).headers(getHeaders())
                .content(content).build().execute(callBack);
    }

    /**
     * PUT with the map as a JSON body. When offline it behaves like the object overload: it shows
     * the toast and calls onError.
     */
    public static void put(String url, HashMap<String, String> params, HttpCallBack callBack) {
        try {
            boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                    .getApplicationContext());
            if (!isConnected) {
                ToastUtils.showToast("请检查网络是否连接!");
                callBack.onError(null, new Exception("请检查网络是否连接"));
                return;
            }
            Gson gson = new Gson();
            String content=gson.toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
            OkHttpUtils.put().url(url).headers(getHeaders()).requestBody(body).build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }

    /**
     * GET that sends the caller's headers instead of getHeaders(), so Authorization and the other
     * defaults are present only if headers contains them.
     */
    public static void get(String url, HashMap<String, String> headers, HashMap<String, String> params, HttpCallBack callBack) {
        try {
            boolean isConnected = AppUtils2.isAnyNetworkConnected(DalrinorApplication.getInstance()
                    .getApplicationContext());
            if (!isConnected) {
                ToastUtils.showToast("请检查网络是否连接!");
                return;
            }
            OkHttpUtils.get().url(url).headers(headers).params(params).build().execute(callBack);
        } catch (Exception e) {
            callBack.onError(null, e);
        }
    }
}
