/*
 * Sets up process-wide services when the application starts, and holds a few pieces of shared
 * state for the rest of the app. onCreate runs its steps in a fixed order: map SDK, cache
 * directory, crash reporting and log level chosen by build flags, the shared preference helpers
 * and observable, Umeng push if the stored push flag allows it, EventBus registration, the HTTP
 * client timeout, and last the hot-fix lookup. The instance also keeps the chat session id, per-id
 * loading flags, a string map and a lazily built preference helper. Static getVersion reaches the
 * package manager through INSTANCE, which only onCreate assigns.
 */
package com.dalrinor.application;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.pgyersdk.crash.PgyCrashManager;
import com.dalrinor.common.manager.NotificationApp;
import com.dalrinor.common.model.HotFixModel;
import com.dalrinor.common.observer.OAObservable;
import com.dalrinor.common.service.DalrinorPushIntentService;
import com.dalrinor.utils.Constant;
import com.dalrinor.utils.SharePreferenceUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.telnozo.utils.SharedPreferencesUtils;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class WApplication extends MultiDexApplication {
    
    /**
     * Assigned only in onCreate; static getVersion dereferences it, so getVersion must not be
     * called before this class's onCreate has run.
     */
    private static WApplication INSTANCE;
    /** The manifest starts DalrinorApplication, not this class: its callers get the running application. */
    public static DalrinorApplication getInstance() {
        return DalrinorApplication.getInstance() ;
    }

    /**
     * Null until setChatSessionId is called; the class only stores and returns it.
     */
    private String sessionId;
    /**
     * One preference file name shared by the push flag read in onCreate and the helper built in
     * getSpUtil, so both see the same stored values.
     */
    public static final String SP_FILE_NAME = "whistle.config" ;

    private SharePreferenceUtil mSpUtil ;

    /**
     * Maps an id to its loading flag; ids that were never set read as not loading in isLoading.
     */
    private HashMap<Long, Boolean> loadingMap = new HashMap<>() ;

    @Override
    public void onCreate() {
        // The framework requires the superclass onCreate to run before the rest of the setup.
        super.onCreate() ;
        //百度地图初始化
        SDKInitializer.initialize(this);
        // Set after the map SDK is initialized and before anything that may call getVersion.
        INSTANCE = this ;
        // 目录名，用于存放程序缓存
        Constant.Config.cacheDir = Utils.getApplicationCacheDirectory(this.getApplicationContext()) ;

        // Crash reporting is registered only in non-debug builds.
        if (!Constant.Config.IS_DEBUG) {
            PgyCrashManager.register(this) ;
        }
        // Logging is switched off unless the develop flag is set.
        if (!Constant.Config.IS_DEVELOP) {
            log.setDebug(false);
        }
        // Builds spLogin, spApp and the observable before push and EventBus setup, so later code
        // in this method can use them.
        setupShared(getApplicationContext());
        // Mode 0 is a private preference file; a missing key counts as true, so push is on by
        // default.
        boolean push = getSharedPreferences(SP_FILE_NAME, 0).getBoolean("whistle.is.push", true);

        // When push is off, mPushAgent stays null, which turnOffPush checks for.
        if (push) {
            mPushAgent = PushAgent.getInstance(this);      //初始化该Helper类
            mPushAgent.setDebugMode(false);
            mPushAgent.enable();
            //设置处理推送消息的服务
            mPushAgent.setPushIntentServiceClass(DalrinorPushIntentService.class);

            mPushAgent.getMessageHandler();
            log.e("umeng:" + UmengRegistrar.getRegistrationId(getApplicationContext()));
            UmengMessageHandler messageHandler = new UmengMessageHandler() {
                /**
                 * 自定义消息的回调方法
                 * */
                @Override
                public void dealWithCustomMessage(final Context context, final UMessage msg) {
                    log.e("是否主线程  ==> " + Utils.isInMainThread());
                    // new Handler() binds to the Looper of the thread running this callback, so
                    // the click tracking runs on that thread after the callback returns.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            //自定义消息的点击统计
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        }
                    });

                }

                /**
                 * 自定义通知栏样式的回调方法
                 * */
                @Override
                public Notification getNotification(Context context, UMessage msg) {
                    log.e("是否主线程  ==> " + Utils.isInMainThread());
                    // builder_id 1 fills the shared NotificationApp notification in IM style and
                    // returns that object; any other id, for example 0, falls back to the
                    // library's default notification.
                    switch (msg.builder_id) {
                        case 1:
                            NotificationApp.getInstance(getApplicationContext()).showNotification(msg.title, msg.text, NotificationApp.NOTIFICATION_TYPE_IM);
                            return NotificationApp.notification;
                        default:
                            //其他builder_id使用默认样式
                            return super.getNotification(context, msg);
                    }
                }
            };
            mPushAgent.setMessageHandler(messageHandler);

            /**
             * 自定义行为的回调处理
             * */
            UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage msg) {
                }
            };
            mPushAgent.setNotificationClickHandler(notificationClickHandler);

        }
        // The matching unregister is in onTerminate.
        EventBus.getDefault().register(this) ;
        initOkHttp();

        initAndFix();
    }

    /**
     * Both helpers and the observable stay null until setupShared runs.
     */
    public static SharedPreferencesUtils spLogin;
    public static SharedPreferencesUtils spApp;

    /** The shared state of this older application class; the running DalrinorApplication sets it up once. */
    static void setupShared(Context context) {
        spLogin = new SharedPreferencesUtils(context, "APP_LOGIN");
        spApp = new SharedPreferencesUtils(context, "APP_DATA");
        oaObservable = new OAObservable();
    }

    private PushAgent mPushAgent;

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on a device the
        // EventBus registration lasts as long as the process.
        EventBus.getDefault().unregister(this) ;
        super.onTerminate();
    }
    public void setChatSessionId(String chatSessionId) {
        sessionId = chatSessionId ;
    }

    public String getChatSessionId() {
        return sessionId ;
    }
    public void down() {

    }
    // =========== utils =================================
    public synchronized SharePreferenceUtil getSpUtil() {
        // The method is synchronized, so concurrent first calls still create only one helper and
        // all callers share it.
        if (mSpUtil == null) {
            mSpUtil =  new SharePreferenceUtil(this, SP_FILE_NAME);
        }
        return mSpUtil ;
    }

    // ============ 观察者 ==========

    private static OAObservable oaObservable;
    /**
     * Returns null if setupShared has not yet run.
     */
    public static OAObservable getObservable() {
        return oaObservable;
    }

    // ======= Version ===========================
    public static String getVersion() {
        // Stays empty if the package lookup throws, so callers get an empty string rather than
        // null.
        String versionname = "" ;
        PackageManager manager = INSTANCE.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(INSTANCE.getPackageName(), 0);
            versionname = info.versionName ;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionname ;
    }

    public void setIsLoading(long id, boolean b) {
        // Passing false keeps the entry and records the flag as false.
        loadingMap.put(id, b) ;
    }

    public boolean isLoading(long id) {
        // The containsKey test is needed because get on an absent id returns null, and unboxing it
        // for && would throw; isLoading(5) before any setIsLoading(5, ...) returns false.
        return loadingMap.containsKey(id) && loadingMap.get(id) ;
    }

    private Map<String, String> map = null ;

    /**
     * Returns the stored reference itself, null until setMap is called.
     */
    public Map<String, String> getMap() {
        return map ;
    }

    public void setMap(Map<String, String> map) {
        this.map = map ;
    }

    public void turnOffPush() {
        // 推送关闭时 mPushAgent 未初始化
        if (mPushAgent != null && mPushAgent.isEnabled()) {
            // Disables only when push was set up in onCreate and is still enabled.
            mPushAgent.disable();
        }
    }

    private void initOkHttp() {
        // Connect timeout is 10000 ms, and the library's debug logging is tagged "OkHttpUtils".
        OkHttpUtils.getInstance().debug("OkHttpUtils").setConnectTimeout(10000, TimeUnit.MILLISECONDS);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    /**
     * 初始化 和 热修复配置
     */
    private void initAndFix() {
        // Runs last, after every other setup step in onCreate.
        HotFixModel.getUpdateInfo(this);
    }
}
