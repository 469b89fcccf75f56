/*
 * Exposes native actions to a WebView page. Each JavascriptInterface method builds a new plugin
 * from the stored context and WebView and hands it the page's params string. No plugin is reused,
 * so nothing carries over from one call to the next. The page calls these methods by their Java
 * names, so renaming one breaks its callers.
 */
package com.dalrinor.webbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dalrinor.exam.manager.ExamWebPlugin;
import com.dalrinor.webbridge.plugin.CallPhonePlugin;
import com.dalrinor.webbridge.plugin.CurrentConfigPlugin;
import com.dalrinor.webbridge.plugin.ContactPlugin;
import com.dalrinor.webbridge.plugin.GetUserInfoPlugin;
import com.dalrinor.webbridge.plugin.OpenAppPlugin;
import com.dalrinor.webbridge.plugin.OpenUrlPlugin;
import com.dalrinor.webbridge.plugin.PhonePlugin;
import com.dalrinor.webbridge.plugin.PickDatePlugin;
import com.dalrinor.webbridge.plugin.PickProductCategoryPlugin;
import com.dalrinor.webbridge.plugin.PickUserPlugin;

public class JsBridge {

    private WebView webView;
    private Context context;

    /**
     * The context and WebView are shared by every plugin created below.
     */
    public JsBridge(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * 打电话
     */
    @JavascriptInterface
    public void callPhone(String params) {
        // Called on the WebView's JavaScript thread, not the main thread, as is every method here.
        new CallPhonePlugin(context, webView).execute(params);
    }

    /**
     * 获取当前配置
     */
    @JavascriptInterface
    public void getCurrentConfig(String params) {
        new CurrentConfigPlugin(context, webView).execute(params);
    }


    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public void getUserInfo(String params) {
        // Replies asynchronously: the answer is sent only after two database lookups in the
        // callback chain.
        new GetUserInfoPlugin(context, webView).execute(params);
    }


    /**
     * 打开其它APP应用
     */
    @JavascriptInterface
    public void openOtherApp(String params) {
        new OpenAppPlugin(context, webView).execute(params);
    }


    /**
     * 打开浏览器(这是要传递一个url,和一个title,用于显示)
     */
    @JavascriptInterface
    public void openUrl(String params) {
        new OpenUrlPlugin(context, webView).execute(params);
    }

    /**
     * 选择时间
     */
    @JavascriptInterface
    public void pickDate(String params) {
        new PickDatePlugin(context, webView).execute(params);
    }

    /**
     * 选择产品分类
     */
    @JavascriptInterface
    public void pickProductCategory(String params) {
        new PickProductCategoryPlugin(context, webView).execute(params);
    }


    /**
     * 选择成员
     */
    @JavascriptInterface
    public void pickUser(String params) {
        new PickUserPlugin(context, webView).execute(params);
    }


    /**
     * 保存通讯录
     */
    @JavascriptInterface
    public void saveContact(String params) {
        new ContactPlugin(context, webView).execute(params);
    }


    /**
     * 发送短信
     */
    @JavascriptInterface
    public void sendSms(String params) {
        // sendSms is routed to PhonePlugin, not to a plugin named for SMS.
        new PhonePlugin(context, webView).execute(params);
    }

    /**
     * 超时提交考试
     */
    @JavascriptInterface
    public void timeOutSubmitExam(String params) {
        new ExamWebPlugin(context, webView);
    }
}
