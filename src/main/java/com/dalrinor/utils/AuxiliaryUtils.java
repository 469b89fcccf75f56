/*
 * Lazily created singleton of helpers. getEnvironment maps a developer-chosen index to a host, a
 * port and account API addresses, and JVM system properties can replace these;
 * getDevelperTransInfo reads a saved choice back from application storage. initWebView turns on
 * JavaScript and zoom in a WebView and exposes a bridge object whose photoView call opens the
 * big-picture screen from the supplied activity. getScreenSize returns the default display through
 * the application's window service.
 */
package com.dalrinor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.im2.oldcode.adapter.activity.ShowBigPictureActivity;
import com.umeng.message.PushAgent;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuxiliaryUtils {

    private static AuxiliaryUtils instance = null;

    /**
     * The lock is taken only while instance is still null, and the second check stops two threads
     * that both saw null from each constructing one.
     */
    public static AuxiliaryUtils getInstance() {
        if (instance == null) {
            synchronized (AuxiliaryUtils.class) {
                if (instance == null) {
                    instance = new AuxiliaryUtils();
                }
            }
        }
        return instance;
    }

    private AuxiliaryUtils() {
    }

    /**
     * 开发者选择环境，初始化开发者环境地址
     */
    public DevelperTransInfo getEnvironment(int position) {
        String host = "";
        String port = "";
        String api = "";
        String enviName = "";
        PushAgent.getInstance(WActivityManager.getInstance().currentActivity().getApplicationContext());
        // Positions 0 to 4 each set all four values; any other position leaves them as empty
        // strings, so unless properties override them the result has an empty host and port and a
        // gateway of just "gateway".
        switch (position) {
            //开发环境，即公司内部环境
            case 0:
                host = "10.3.21.75";
                port = "1122";
                api = "http://dev.account.app.example/";
                enviName = "开发";
                break;
            //测试环境
            case 1:
                host = "test.api.app.example";
                port = "1122";
                api = "http://test.account.app.example/";
                enviName = "测试";
                break;
            //正式环境
            case 2:
                host = "p.api.app.example";
                port = "1142";
                api = "http://account.app.example/";
                enviName = "正式";
                break;
            //预发环境
            case 3:
                host = "private.app.example";
                port = "1132";
                api = "http://pre.account.app.example/";
                enviName = "预发";
                break;
            //外网环境下的测试服务器
            case 4:
                host = "itest.t.api.app.example";
                port = "1122";
                api = "http://itest.account.app.example/";
                enviName = "测试内网";
                break;
        }

        // -Ddalrinor.server / -Ddalrinor.chat=host:port point the environment at the stand-ins (stubs/standin)
        String server = System.getProperty("dalrinor.server"), chat = System.getProperty("dalrinor.chat");
        if (server != null && !server.isEmpty()) api = server + "/";
        // dalrinor.chat is split at its last colon, so "h:9000" gives host "h" and port "9000"; a
        // value with no colon, or whose only colon is first, is ignored and the switch's host and
        // port remain.
        if (chat != null && chat.lastIndexOf(':') > 0) { host = chat.substring(0, chat.lastIndexOf(':')); port = chat.substring(chat.lastIndexOf(':') + 1); }

        DevelperTransInfo develperTransInfo = new DevelperTransInfo();
        develperTransInfo.setHost(host);
        develperTransInfo.setPort(port);
        develperTransInfo.setUrlApi(api);
        develperTransInfo.setUrlGateway(api + "gateway");
        develperTransInfo.setEnviName(enviName);
        develperTransInfo.setPosition(position);
        return develperTransInfo;
    }

    public DevelperTransInfo getDevelperTransInfo() {
        // Returns what was saved under the key "develperTransInfo"; getEnvironment only builds the
        // object and does not store it.
        return DalrinorApplication.appStorage.get("develperTransInfo", DevelperTransInfo.class);
    }

    public void initWebView(WebView webView, boolean isJsonp, Activity activity) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true); // 设置可以支持缩放
        webView.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具
        webView.getSettings().setDisplayZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Page scripts reach the bridge under the name nativeJs, for example
        // nativeJs.photoView(json).
        webView.addJavascriptInterface(new InJavaScriptLocalObj(activity), "nativeJs");
        // Only when isJsonp is true, the setter is looked up by name on the runtime settings class
        // and invoked with false; each reflection failure is caught and printed, and the settings
        // made above stay in place.
        if (isJsonp)
            try {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
    }

    /**
     * Keeps the activity passed to initWebView so that photoView can start the viewer from it.
     */
    final class InJavaScriptLocalObj {
        private Activity activity;

        public InJavaScriptLocalObj(Activity activity) {
            this.activity = activity;
        }
        @SuppressWarnings("rawtypes")
        @JavascriptInterface
        public void photoView(String html) {
            int version = Integer.valueOf(android.os.Build.VERSION.SDK);
            List<String> photoList = new ArrayList<>();
            Gson gson = new Gson();
            HashMap map = gson.fromJson(html, HashMap.class);
            int position = Integer.parseInt(map.get("position").toString());
            List<String> mailImageList = (List<String>) map.get("url");
            Intent it = new Intent(activity, ShowBigPictureActivity.class);
            it.putExtra("isMail", true);
            it.putExtra("tag_image_list", (Serializable) mailImageList);
            it.putExtra("tag_image_list_position", position);
            activity.startActivity(it);
            // The zoom_out enter animation is applied only when the SDK level read above is
            // greater than 5.
            if (version > 5) {
                activity.overridePendingTransition(R.anim.zoom_out, 0);
            }
        }
    }

    public Display getScreenSize() {
        // Uses the application context, so no activity is needed.
        WindowManager wm = (WindowManager) DalrinorApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }
}
