/*
 * Application entry point that prepares each process at startup. onCreate first sets up Sophix
 * hot-fix loading. Only when the process name is com.dalrinor does it then store the static
 * instance, register network/screen and activity-lifecycle listeners, initialise storage, SDKs and
 * the HTTP client, and set up AppSessionManager. Swipe-back, MobSDK, the login-event handler,
 * StartupInitializer and BlockCanary are set up in every process. It also holds per-id loading
 * flags and a chat session id that other code reads, and it clears AppSessionManager in
 * onTerminate.
 */
package com.dalrinor.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.github.moduth.blockcanary.BlockCanary;
import com.mob.MobSDK;
import com.pgyersdk.crash.PgyCrashManager;
import com.dalrinor.application.compat.LoginEventHandler;
import com.dalrinor.core.utils.AppUtils;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.im2.push.IMPushManager;
import com.dalrinor.network.broadcast.NetworkBroadcast;
import com.dalrinor.utils.AppConstants;
import com.dalrinor.utils.HttpLogInterceptor;
import com.taobao.sophix.SophixManager;
import com.zhy.http.okhttp.OkHttpUtils;

import app.init.core.StartupInitializer;
import app.log.LogUtil2;
import app.log.PrefsStore;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;

public class DalrinorApplication extends MultiDexApplication {

    private boolean initialized = false;

    private HashMap<Long, Boolean> pendingFlags = new HashMap<>();

    private String chatSessionId;

    /**
     * Stays null in any process other than com.dalrinor, because only the main-process branch of
     * onCreate assigns it; CollectDatabaseManager uses it as its context.
     */
    private static DalrinorApplication instance;
    public static DalrinorApplication getInstance(){
        return instance;
    }

    /**
     * Loading state per pipeline id, kept here so it outlives the data models; an id never set
     * reads as not loading.
     */
    public void setIsLoading(long id, boolean isLoading) {
        pendingFlags.put(id, isLoading);
    }

    public boolean isLoading(long id) {
        Boolean loading = pendingFlags.get(id);
        // The null check comes before unboxing, so an absent id and a stored false both give
        // false.
        return loading != null && loading;
    }

    /** The id of the chat session on screen, or null when no chat is open. */
    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public String getChatSessionId() {
        return chatSessionId;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate runs, so classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Called before the process check, so hot-fix setup runs in every process.
        initSophix();

        // Compared with com.dalrinor to tell the main process from the others; a null name skips
        // the main-process setup.
        String processName = AppUtils.getProcessName(this);

        AppContextHolder.init(this);

        // 主进程初始化
        if (processName != null && processName.equals("com.dalrinor")) {
            // Set before initSdks because IMPushManager.initUMPush receives instance.
            instance = this;

            registerNetworkReceiver();
            registerActivityLifecycleCallbacks(new ActivityStackCallbacks());

            initSdks();

            // Runs after initSdks, so storage, the EventBus registration and the HTTP client are
            // already set up when the session manager starts.
            AppSessionManager.getInstance().setup();

        }

        // From here on, setup runs in every process of the app.
        cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper.init(this, null);
        MobSDK.init(this);
        LoginEventHandler.getInstance().register2(this);

        StartupInitializer.init(this);
        //初始化BlockCanary
        BlockCanary.install(this, new BlockCanaryConfig()).start();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppSessionManager.clearInstance();
    }

    /**
     * Static and assigned only in initStorage, which runs in the main process, so it stays null
     * elsewhere; it holds a Context, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    public static PrefsStore appStorage;

    private void initStorage(Context context){
        appStorage = new PrefsStore(context, "sz_app");
    }

    private void initSdks(){
        // LogUtil2 logging stays on only in DEBUG builds.
        if (!AppConstants.DEBUG) {
            LogUtil2.setEnabled(false);
        }

        initStorage(this);
        WApplication.setupShared(this);

        // Registered once in the main process and never unregistered in this class, so the
        // subscription lasts as long as the process.
        EventBus.getDefault().register(this);

        SDKInitializer.initialize(this);

        StatService.start(this);

        // Crash reporting depends on DEBUG_COPY, not DEBUG, so the two flags can differ.
        if (!AppConstants.DEBUG_COPY) {
            PgyCrashManager.register(this);
        }

        initOkHttp();

        IMPushManager.initUMPush(instance);
    }

    private void registerNetworkReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // SCREEN_ON and SCREEN_OFF are delivered only to receivers registered in code, as this one
        // is.
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new NetworkBroadcast(), intentFilter);
    }

    private void initSophix() {
        // Stays null if the package lookup fails, and that null is then passed to setAppVersion.
        String version = null;
        try {
            PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SophixManager.getInstance().setContext(this).setAppVersion(version).
                setSecretMetaData("YOUR_SOPHIX_APP_ID", "YOUR_SOPHIX_APP_SECRET",
                        "YOUR_SOPHIX_RSA_SECRET")
                .setAesKey(null)
                .setEnableDebug(false)
                .setPatchLoadStatusStub(new HotFixLoadListener(this))
                .initialize();
    }

    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The logging interceptor receives AppConstants.DEBUG as its switch.
        builder.addInterceptor(new HttpLogInterceptor("OkHttpUtils", AppConstants.DEBUG));
        OkHttpClient okHttpClient = builder.build();
        //其他配置
        OkHttpUtils.getInstance(okHttpClient).setConnectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        OkHttpUtils.getInstance(okHttpClient).setReadTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        OkHttpUtils.getInstance(okHttpClient).setWriteTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        OkHttpUtils.getInstance(okHttpClient).setCertificates();
    }
}
