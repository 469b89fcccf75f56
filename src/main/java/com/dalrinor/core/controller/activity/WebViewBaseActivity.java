/*
 * Base for activities hosting one WebView: initWebView enables JavaScript, DOM storage, app cache
 * and mixed content, exposes a JsBridge to pages as "native", installs the chrome and view
 * clients, then loads the first URL through the overridable urlLoading. The back key,
 * onBackPressed and activityDidFinish step back through web history before leaving. A picker
 * started by goToPhotos returns through onActivityResult, which passes the picked image to
 * whichever pending callback field is set. initWebView must run during creation, since the back
 * handlers use webView without a null check.
 */
package com.dalrinor.core.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.AppUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.AppConstants;
import com.dalrinor.webbridge.JsBridge;

public class WebViewBaseActivity extends BasicBarActivity {
    private WebView webView;
    private TextView mBackSubTitle;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Package-private, so other classes in this package can set it; it is used only when
     * mUploadMessage is null, and is cleared after one delivery.
     */
    ValueCallback<Uri[]> mValueCallback;
    int selectImgMax = 1;
    private int FILECHOOSER_RESULTCODE = 205;
    /**
     * Values above 0 take the system picker path in goToPhotos and onActivityResult; with 0 or
     * below, goToPhotos starts nothing.
     */
    private int photosType = 1; // 0 - 回退到以前的方式 1 - 系统相册
    protected String mActivityTitle = "";

    final void goToPhotos(int selectImgMax) {
        if (photosType > 0) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }
    }

    private void uploadImgFromMyPhotos() {
        //TODO not handle
    }

    /**
     * Title taps go to ActivityFinishClickListener and subtitle taps to CloseClickListener; the
     * subtitle starts hidden until setupBackView finds history.
     */
    private void initBackView() {
        View backView = getLayoutInflater().inflate(R.layout.view_web_back, null);
        TextView title = (TextView) backView.findViewById(R.id.back_title);
        TextView subTitle = (TextView) backView.findViewById(R.id.back_subTitle);
        title.setOnClickListener(new ActivityFinishClickListener(this));
        subTitle.setOnClickListener(new CloseClickListener(this));

        subTitle.setVisibility(View.GONE);
        mBackSubTitle = subTitle;
        setupBackCustomView(backView);
    }

    /**
     * Shows the subtitle only when history holds more than one entry, e.g. after one navigation
     * from the first page; it does nothing until both webView and the subtitle exist.
     */
    final void setupBackView() {
        if (webView != null && mBackSubTitle != null) {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            int size = webBackForwardList.getSize();
            if (size > 1) mBackSubTitle.setVisibility(View.VISIBLE);
            else mBackSubTitle.setVisibility(View.GONE);
        }
    }

    //当通过系统的相册（图库）返回时
    private void uploadImgFromSysPhotos(int resultCode, Intent intent) {
        if (mUploadMessage != null) {
            // A cancelled pick or a missing intent still delivers null, and the field is cleared,
            // so each pending request is answered once.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (mValueCallback != null) {
            Uri[] results = new Uri[1];
            results[0] = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // When nothing was picked, the array form delivers null itself, not a one-element
            // array holding null.
            mValueCallback.onReceiveValue(results[0] != null ? results : null);
            mValueCallback = null;
        }
    }

    private void webViewGoBack(WebView webView) {
        // From a page on the Alipay client host it moves back two entries instead of one; without
        // history nothing happens.
        if (webView.canGoBack())
            if (webView.copyBackForwardList().getCurrentItem().getUrl().contains("https://mclient.alipay.com")) {
                //支付宝
                webView.goBackOrForward(-2);
            } else {
                //其它的
                webView.goBackOrForward(-1);
            }
    }

    @Override
    protected void activityDidFinish() {
        if (webView.canGoBack()) {
            webViewGoBack(webView);
        } else
            super.activityDidFinish();
    }

    protected boolean needShowUrlLoading() {
        return true;
    }

    /**
     * Alipay and AMap scheme URLs open the installed app, or show a toast when the app is missing,
     * and return true either way; every other URL returns false.
     */
    protected boolean didUrlIntercept(String url) {
        if (url.startsWith("alipays://platformapi/startApp")) {
            //支付宝
            if (AppUtils.isAliPayInstalled(this)) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else ToastUtils.showLongToast("未安装支付宝");
            return true;
        }
        if (url.startsWith("amapuri://poi?sourceApplication")) {
            //高德
            if (AppUtils.isGdMapInstalled()) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else
                ToastUtils.showLongToast("未安装高德");
            return true;
        }
        return false;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void initWebView(WebView webView, View netErrorView, String url) {
        //初始化webView
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // 8388608 bytes is an 8 MiB app cache, kept in the app's cache directory.
        settings.setAppCacheMaxSize(8388608);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        // Mixed-content mode exists only from API 21; compatibility mode lets secure pages load
        // some insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Remote WebView debugging is turned on only on API 19 and later, and only when
        // AppConstants.DEBUG_COPY is set.
        if (Build.VERSION.SDK_INT >= 19 && AppConstants.DEBUG_COPY) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Pages reach the bridge's @JavascriptInterface methods as window.native.
        webView.addJavascriptInterface(new JsBridge(this, webView), "native");

        WebViewBaseChromeClient webViewChromeClient = new WebViewBaseChromeClient(this);
        webView.setWebChromeClient(webViewChromeClient);
        WebViewClient webViewClient = new WebViewBaseClient(this);
        webView.setWebViewClient(webViewClient);
        // The first load goes through urlLoading, so subclass overrides apply to it too; any field
        // they use must be set before this call.
        if (url != null) urlLoading(url);
    }

    /**
     * Shows a one-button prompt with the message that touches outside it cannot dismiss.
     */
    protected void jsAlterResult(String message) {
        com.flyco.dialog.widget.NormalDialog dialog = new com.flyco.dialog.widget.NormalDialog(this);
        dialog.showAnim(new a.c.a.a.a_2());
        dialog.show();
        dialog.title("提示");
        dialog.content(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnNum(1);
        dialog.btnText(new String[]{"確定"});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the file-chooser request code is handled; results for other request codes are
        // ignored.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (photosType <= 0) {
                uploadImgFromMyPhotos();
            } else {
                uploadImgFromSysPhotos(resultCode, intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webViewGoBack(webView);
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initBackView();
    }

    @Override
    protected void onDestroy() {
        // Destroyed and then nulled, so the null checks in onPause, onResume and setupBackView
        // skip it afterwards.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise normal key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webViewGoBack(webView);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @JavascriptInterface
    public void setSelectImgMax(int max, int photoType) {
        selectImgMax = max;
        photosType = photoType;
    }

    protected void onProgressChanged(int newProgress) {

    }

    /**
     * The default load sends no extra headers.
     */
    protected Boolean urlLoading(String url) {
        webView.loadUrl(url);
        return false;
    }

    @Override
    public void setTitle(String title) {
        // Kept in mActivityTitle for subclasses before it is passed on to the bar.
        mActivityTitle = title;
        super.setTitle(title);
    }
}
