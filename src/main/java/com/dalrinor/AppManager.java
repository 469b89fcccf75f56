/*
 * Runs the app-wide start-up, login, logout and company-switch flow as a lazily created singleton
 * that listens to the IM, user, user-data and secretary managers. setup() registers those
 * listeners first, then initData() wipes stored data when the recorded version code differs from
 * the installed one and, if a user is logged in, calls increment(). increment() pulls user data,
 * reconnects IM, records server time and asks each module to fetch its counts and reference data.
 * Logout and company switch tear down the module managers through clearInstance(boolean), register
 * again and, for a switch, fetch data again.
 */
package com.dalrinor;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.application.WApplication;
import com.dalrinor.comingPhone.manager.PhoneManager;
import com.dalrinor.common.AreaManager;
import com.dalrinor.common.FieldManager;
import com.dalrinor.common.IndustryManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.model.CommonModel;
import com.dalrinor.common.model.CommonModelImpl;
import com.dalrinor.common.observer.OAObservable;
import com.dalrinor.common.service.SZService;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.IncrementListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.crm.CRMCustomerManager;
import com.dalrinor.facedetect.FaceManager;
import com.dalrinor.general.GeneralManager;
import com.dalrinor.im2.manager.IMManager;
import com.dalrinor.im2.model.socket.IMSecretaryManager;
import com.dalrinor.im2.secretary.bean.SecretaryModuleEnum;
import com.dalrinor.im2.secretary.model.SecretaryHttpModel;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.location.TrackLocationManager;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.oa.Approval.ApprovalManager;
import com.dalrinor.oa.OAIncrementManager;
import com.dalrinor.oa.attendance.AttendanceManager;
import com.dalrinor.oa.report.ReportManager;
import com.dalrinor.oa.report.model.ReportDataManager;
import com.dalrinor.oa.report.model.response.NetTimeBean;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.track.TrackManager;
import com.dalrinor.splash.SplashManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.interfaces.IUserCurrentStatusListener;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.utils.ConfigStore;
import com.telnozo.utils.DataCleanManager;
import com.telnozo.utils.Utils;

import java.util.Date;

public class AppManager extends BaseManager implements IUserCurrentStatusListener {

    /**
     * Built on the first getInstance() call and set back to null by the static clearInstance(), so
     * the next getInstance() makes a fresh object.
     */
    private static AppManager appManager = null;

    private AppManager() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each building one.
     */
    public static AppManager getInstance() {
        if (appManager == null) {
            synchronized (AppManager.class) {
                if (appManager == null) {
                    appManager = new AppManager();
                }
            }
        }
        return appManager;
    }

    /**
     * Undoes initListener() on the current instance before dropping the reference, since the
     * unregister calls need the object that was registered; this is separate from the instance
     * method clearInstance(boolean), which resets the other modules.
     */
    public static void clearInstance() {
        IMManager.getInstance().unregister(appManager);
        UserManager.getInstance().unregister(appManager);
        UserManager.getInstance().getUserDataManager().unregister(appManager);
        IMSecretaryManager.getInstance().unregister(appManager);
        appManager = null;
    }

    /**
     * 版本检查
     */
    private void checkVersionCache() {
        // A missing stored version counts as a change, so a first install goes through the wipe
        // too; for example, stored 41 with installed 42 stores 42 and clears, and the next start
        // finds 42 equal and skips it.
        if (DalrinorApplication.appStorage.get("AppVersion", int.class) == null ||
                DalrinorApplication.appStorage.get("AppVersion", int.class) !=
                        Utils.getVersionCode(DalrinorApplication.getInstance())) {
            //更新版本号
            DalrinorApplication.appStorage.put("AppVersion", Utils.getVersionCode(DalrinorApplication.getInstance()));
            //需要删除的数据
            //清除登陆成功的用户信息
            ConfigStore.clearData();
            // Both named preference files are emptied as well as ConfigStore, so no saved login or
            // local config from the earlier version is kept.
            DalrinorApplication.getInstance().getSharedPreferences("sz_login", 0).edit().clear().apply();
            SharedPreferences localDevice = DalrinorApplication.getInstance().getSharedPreferences("whistle.config", 0);
            localDevice.edit().clear().apply();

            //清除登录用户
            UserManager.getInstance().clearLoginUser();
            // The stored message timestamp is reset to 0 only when it holds a value, which avoids
            // a needless write.
            if (IMTools.getNetMsgTime() != 0) {
                //清除之前以为拉取不到消息的错误时间戳
                IMTools.saveNetMsgTime(0);
            }
            DataCleanManager.cleanApplicationData(DalrinorApplication.getInstance());
            IMManager.clearSP();
        }
    }

    /**
     * Called from setup() and again after each teardown in logoutSuccess() and
     * switchCompanySuccess(), so callbacks keep reaching this object after the module managers are
     * reset.
     */
    private void initListener() {
        //注册监听
        IMManager.getInstance().register(this);
        UserManager.getInstance().register(this);
        UserManager.getInstance().getUserDataManager().register(this);
        IMSecretaryManager.getInstance().register(this);
    }

    /**
     * The version check runs before the login test, so isLogin() is asked only after any wipe; a
     * logged-in user gets the cache set here, which is why increment is passed false.
     */
    private void initData() {
        checkVersionCache();
        //依赖登陆信息
        if (UserManager.getInstance().isLogin()) {
            //设置用户信息缓存
            UserManager.getInstance().getUserDataManager().setUserToCache();
            //拉取数据
            increment(false);
        }
    }

    @Override
    public void setup() {
        initListener();
        initData();
    }

    @Override
    public void loginSuccess(User user) {
        // Passes true so the user cache is rebuilt once the freshly logged-in user's data has been
        // pulled.
        increment(true);
    }

    /**
     * Only the user refresh reports completion; with needInitCache true the cache is rebuilt in
     * onComplete. Every later step starts straight after the call, so none of them waits on it.
     */
    public void increment(boolean needInitCache) {
        UserManager.getInstance().increment(new IncrementListener() {
            @Override
            public void onComplete() {
                if (needInitCache) UserManager.getInstance().getUserDataManager().setUserToCache();
            }
        });
        //连接im
        IMManager.getInstance().reconnect();
        //同步网络时间
        syncNetWorkTime();
        // A new model object is made on each call to start the area, industry and field lookups.
        CommonModel commonModel = new CommonModelImpl();
        //初始化地址库
        commonModel.areaIdentity();
        //初始化行业版本号
        commonModel.industryIdentity();
        //初始化职业
        commonModel.fieldIdentity();

        //同步用户配置
        GeneralManager.getInstance().syncUserConfig();
        //初始化邮件模块
        Mail2Manager.getInstance().setup();
        GeneralManager.getInstance().syncUserConfig();
        //拉取未读数量
        OAIncrementManager.getBrocastUnReadCount();
        // Each OA module's count request is started on its own; none depends on another's result.
        OAIncrementManager.getApprovalIncrement();
        OAIncrementManager.getReportIncrement(DalrinorApplication.getInstance());
        OAIncrementManager.getTaskIncrement(DalrinorApplication.getInstance());
        OAIncrementManager.getAttendanceIncrement();
        //拉取通知模块数据数量
        SecretaryHttpModel.getInstance().increment();

    }


    /**
     * Cancels pending HTTP requests, then resets each module manager and the user data. Passing
     * true also resets UserManager itself, as on logout. Passing false keeps it, as on a company
     * switch, where UserManager is then told about the new user.
     */
    public void clearInstance(boolean containerUser) {
        //取消请求
        HttpManager.cancelAll();
        //清理缓存
        IMManager.clearInstance();
        GeneralManager.clearInstance();
        TrackManager.clearInstance();
        Mail2Manager.clearInstance(false);
        ReportManager.clearInstance();
        TaskManager.clearInstance();
        AttendanceManager.clearInstance();
        ApprovalManager.clearInstance();
        CRMCustomerManager.clearInstance();
        SplashManager.clearInstance();
        FaceManager.clearInstance();
        TrackLocationManager.clearInstance();
        PhoneManager.clearInstance();
        AreaManager.clearInstance();
        IndustryManager.clearInstance();
        FieldManager.clearInstance();
        UserManager.getInstance().clearData();
        if (containerUser)
            UserManager.clearInstance();
    }

    @Override
    public void logoutSuccess() {
        // After the full teardown the listeners are registered again so that a later loginSuccess
        // callback still reaches this object.
        clearInstance(true);
        initListener();
    }

    @Override
    public void switchCompanySuccess(User user) {
        // Order matters: modules are cleared while the user manager is kept, the manager is told
        // about the new company's user, listeners are restored, and only then is data fetched for
        // that user.
        clearInstance(false);
        UserManager.getInstance().switchCompanySuccess(user);
        initListener();
        increment(true);
    }

    /**
     * Maps the pushed module code to the matching fetch; MODULE_TYPE_ALL refreshes only the
     * secretary counts, and codes of any other value do nothing.
     */
    public void onOAModuleIncrement(Integer moduleType) {
        SecretaryModuleEnum secretaryModuleEnum = SecretaryModuleEnum.codeOf(moduleType);
        switch (secretaryModuleEnum) {
            case MODULE_TYPE_REPORT:
                OAIncrementManager.getReportIncrement(DalrinorApplication.getInstance());
                break;
            case MODULE_TYPE_ATTENDANCE:
                OAIncrementManager.getAttendanceIncrement();
                break;
            case MODULE_TYPE_TASK:
                OAIncrementManager.getTaskIncrement(DalrinorApplication.getInstance());
                break;
            case MODULE_TYPE_APPROVAL:
                OAIncrementManager.getApprovalIncrement();
                break;
            case MODULE_TYPE_ALL:
                SecretaryHttpModel.getInstance().increment();
                break;
        }
    }

    /**
     * Passes no completion listener, so unlike increment(true) the user cache is not rebuilt
     * afterwards.
     */
    public void onUserModuleIncrement(MessagePack pack) {
        UserManager.getInstance().increment(null);
    }


    /**
     * Connect and disconnect both go through startService, and the service tells them apart by the
     * intent action.
     */
    private void startService() {
        Intent intent = new Intent(DalrinorApplication.getInstance(), SZService.class);
        intent.setAction("CONNECT_TO_SERVER");
        DalrinorApplication.getInstance().startService(intent);
    }

    private void stopService() {
        Intent intent = new Intent(DalrinorApplication.getInstance(), SZService.class);
        intent.setAction("SERVICE_DISCONNECT");
        DalrinorApplication.getInstance().startService(intent);
    }

    /**
     * Re-runs the version check and, when logged in, the whole increment(false) pull, then tells
     * IM the network is back.
     */
    public void reConnectNetwork() {
        initData();
        IMManager.getInstance().connectedNetwork();
    }

    public void disConnectNetwork() {
        IMManager.getInstance().disConnectNetwork();

    }

    /**
     * Stores the device clock in milliseconds at the moment the reply arrives, next to the server
     * time, so the two form a matching pair. A reply with no body stores 0 for the server time,
     * and a failure leaves both earlier values as they were.
     */
    private void syncNetWorkTime() {
        ReportDataManager manager = new ReportDataManager(DalrinorApplication.getInstance());
        manager.getNetTime(new HttpInterface<HttpResponse<NetTimeBean>>() {


            @Override
            public void onSuccess(HttpResponse<NetTimeBean> data) {
                long initTime = new Date().getTime();
                DalrinorApplication.appStorage.put("initTime", initTime);
                DalrinorApplication.appStorage.put("realNetTime", data.getData() != null ? data.getData().getServer_time() : 0L);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /** The app's one observer, set up by the running application (WApplication's). */
    public OAObservable getObservable() {
        return WApplication.getObservable();
    }

}
