/*
 * A lazily created singleton manager and a set of static helpers for vendor push SDKs. initPushSDK
 * picks Huawei or Xiaomi from the phone system, and initUMPush registers with Umeng. Each
 * successful registration stores its token through IM2Utils.setPushToken. Xiaomi registration runs
 * only when the calling process is the app's main process. dispatchSecretaryPack fans a received
 * pack out to observers through the base manager, and clearInstance drops the singleton so the
 * next getInstance builds a new one.
 */
package com.dalrinor.im2.push;

import android.app.ActivityManager;
import android.content.Context;

import com.huawei.android.pushagent.api.PushManager;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.im2.utils.IM2Utils;
import com.dalrinor.im2.utils.PhoneSystemUtils;
import com.dalrinor.socketclient.client.MessagePack;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.telnozo.utils.log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IMPushManager extends BaseManager{

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance once
     * another thread has published it.
     */
    private static volatile IMPushManager instance;
    private ExecutorService pushThread;

    private IMPushManager(){
        pushThread = Executors.newSingleThreadExecutor();
    }

    public static IMPushManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if( instance == null ){
            synchronized ( IMPushManager.class ) {
                if( instance == null ){
                    instance = new IMPushManager();
                }
            }
        }
        return instance;
    }


    /**
     *初始化推送SDK
     */
    public static void initPushSDK(Context context){
        // Huawei is tested first, so a device matching both checks takes the Huawei path. A device
        // matching neither starts no vendor SDK here.
        if (PhoneSystemUtils.isHuaWeiSystem()){
            log.w(" init huawei push ");
            PushManager.requestToken(context);
        }else if (PhoneSystemUtils.isXiaoMiSystem()){
            log.w(" init xiaomi push ");
            // Checked so that registration happens in the main process only, not in any extra
            // processes the app runs.
            if (shouldInit(context)){
                MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            }
        }
    }

    /**
     *初始化友盟推送SDK
     */
    public static void initUMPush(Context context){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                log.w("umeng push register success --> "+deviceToken);
                // On success the Umeng token replaces any stored push token. Failure is only
                // logged, and the token is left as it was.
                IM2Utils.setPushToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                log.w("umeng push register error   --> ");
            }
        });

    }

    /**
     * 停止推送SDK
     */
    public static void turnOffPush(){
        // The Huawei and Xiaomi branches have empty bodies. Only devices reported as other systems
        // have Umeng push disabled, and its result callbacks do nothing.
        if (PhoneSystemUtils.isHuaWeiSystem()){

        }else if (PhoneSystemUtils.isXiaoMiSystem()){

        }else if (PhoneSystemUtils.isOtherSystem()){
            PushAgent.getInstance(DalrinorApplication.getInstance()).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });

        }
    }

    /**
     * 判断当前进程是否为应用主进程
     */
    private static boolean shouldInit(Context context) {
        // Returns true only when a running process has both this pid and a name equal to the
        // package name. A process named package:suffix therefore returns false.
        ActivityManager am = ( ActivityManager ) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 统一分发小助手推送消息
     */
    public void dispatchSecretaryPack( MessagePack messagePack ){
        // Hands the pack to the base manager's notifyAllOnMainThread under the name
        // "onReceivePush".
        notifyAllOnMainThread("onReceivePush", messagePack);
    }


    private void clear(){

    }


    /**
     * Synchronized on the class, the same monitor getInstance locks on, so clearing cannot
     * interleave with creation. The next getInstance call makes a new instance with a new
     * executor.
     */
    public static synchronized void clearInstance() {
        if( instance != null ){
            instance.clear();
        }

        instance = null;
    }
}
