/*
 * Shows statistics as a chart page inside a WebView. It loads a local HTML page, fetches
 * statistics from the server, turns the response into JSON with Gson and hands it to the page's
 * JavaScript setData function. The fetch can finish before the page does, so setData queues the
 * call in callbacks until onPageFinished sets isPageFinish and runs the queue. The request comes
 * from the "data" extra model, or from the "params" and "module" string extras when both are
 * present. ScreenSwitchUtils is started and stopped with the activity and toggled from the action
 * bar button.
 */
package com.dalrinor.oa.datacenter.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.oa.datacenter.model.DataCenterDataManager;
import com.dalrinor.oa.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.oa.datacenter.model.response.StatisticsResponseModel;
import com.dalrinor.oa.utils.ScreenSwitchUtils;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataSheetActivity extends BaseActionBarActivity {

    private NativePlugin plugin;
    private ScreenSwitchUtils instance;
    private WebView webView;
    private StatisticsRequestModel model;
    /**
     * Named handlers waiting for a reply from the page; callback() runs each one at most once and
     * then removes it.
     */
    private HashMap<String, WebViewCallBack> callback = new HashMap<String, WebViewCallBack>();

    /**
     * Only ever set to true, in onPageFinished.
     */
    private boolean isPageFinish=false;

    /**
     * JavaScript calls made before the page finished loading; onPageFinished drains and clears
     * this list.
     */
    private List<JsCallBack> callbacks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_sheet);
        instance = ScreenSwitchUtils.init(getApplicationContext());
        initAction();
        initView();
        // May be null when the caller supplies "params" and "module" instead.
        model = (StatisticsRequestModel) getIntent().getSerializableExtra("data");
        plugin = new NativePlugin(this);
        // Must come after plugin is assigned, because initData shows the loading dialog first.
        initData(model);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //加入横竖屏判断
        instance.start(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        //释放
        instance.stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    private void initAction(){
        // The right button switches screen orientation through ScreenSwitchUtils.
        actionMenuManager.setText(getIntent().getStringExtra("title")+"统计").setBackText("返回").setRightMenu1(R.drawable.icon_portrait_normal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.toggleScreen();
            }
        });
    }

    private void initView(){
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The bundled page is loaded without cache each time.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to the page as nativeJs; the page can only call methods annotated
        // with @JavascriptInterface, here callback.
        webView.addJavascriptInterface(this,"nativeJs");
        webView.setWebChromeClient(new WebChromeClient() {
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before the queue runs, so any later setData call goes straight to the page.
                isPageFinish = true;
                for (JsCallBack jsCallBack: callbacks){
                    jsCallBack.execute();
                }
                // Clearing the queue stops the same data from being replayed if onPageFinished
                // fires again.
                callbacks.clear();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error, the error layout replaces the WebView.
                findViewById(R.id.ll_net_error).setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        });
        webView.loadUrl("file:///android_asset/datacenter/index.html");
    }

    private void initData(final StatisticsRequestModel model){
        showDialog();
        // The string-based request is used only when both extras are non-null; otherwise the model
        // is sent.
        if (getIntent().getStringExtra("params")==null||getIntent().getStringExtra("module")==null) {
            DataCenterDataManager.statistics(model, new HttpInterface<StatisticsResponseModel>() {
                @Override
                public void onSuccess(StatisticsResponseModel data) {
                    try {
                        if (model != null) {
                            // Copies the two average-line flags from the request onto the response
                            // so they reach the page inside the JSON; this is skipped when model
                            // is null.
                            data.setShowCompanyAver(model.getShowCompanyAver());
                            data.setShowTopAver(model.getShowTopAver());
                        }
                        String jStr = new Gson().toJson(data);
                        setData(jStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dissmissDialog();
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(DataSheetActivity.this, error, "s");
                    dissmissDialog();
                }
            });
        }else {
            // This branch does not copy the average-line flags onto the response.
            DataCenterDataManager.statistics(getIntent().getStringExtra("params"), getIntent().getStringExtra("module"), new HttpInterface<StatisticsResponseModel>() {
                @Override
                public void onSuccess(StatisticsResponseModel data) {
                    try {
                        String jStr = new Gson().toJson(data);
                        setData(jStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dissmissDialog();
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(DataSheetActivity.this, error, "s");
                    dissmissDialog();
                }
            });
        }
    }

    private void showDialog(){
        plugin.showDialog(this,"");

    }

    private void dissmissDialog(){
        // Any exception from dismissing is ignored, so the network callbacks still finish.
        try{
        plugin.dimissDialog();
        }catch (Exception e){

        }
    }

    private void setData(final String data ){
        // The page receives a JSON string, not an object: the data {"a":1} becomes
        // setData("{\"a\":1}").
        final String javascriptCommand = String.format("setData(%s)", toJsStringLiteral(data));
        // If the page is already loaded the call runs at once; otherwise it is queued for
        // onPageFinished.
        if (isPageFinish) {
            webView.loadUrl("javascript:" + javascriptCommand);
        }else{
            //页面未加载完成时先缓存，等onPageFinished后再执行
            callbacks.add(new JsCallBack() {
                @Override
                public void execute() {
                    webView.loadUrl("javascript:" + javascriptCommand);
                }
            });
        }
    }

    private static String toJsStringLiteral(String value) {
        return new Gson().toJson(value).replace("%", "\\u0025");
    }

    @JavascriptInterface
    public void callback(String name,String data){
        if (callback.containsKey(name)){
            WebViewCallBack back = callback.get(name);
            back.onResponse(data);
            callback.remove(name);
        }
    }

    public interface WebViewCallBack {
        public void onResponse(String data);
    }

    public interface JsCallBack {
        public void execute();
    }


}
