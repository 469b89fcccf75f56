/*
 * Coordinates app-wide data sync and teardown as a lazily created singleton. setup registers it
 * for network, user status, user data and push events, then starts a full data sync if a user is
 * logged in. Login and network reconnection rerun that sync. Logout and company switches first log
 * out of IM, then drop the other feature managers' singletons and register the listeners again; a
 * company switch also syncs again. Push messages are routed by their code to refresh reminder
 * counts or to pull deltas for the module named in the payload.
 */
package com.dalrinor.application;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.AreaManager;
import com.dalrinor.common.FieldManager;
import com.dalrinor.common.IndustryManager;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.IncrementListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm.CRMManager;
import com.dalrinor.general.GeneralManager;
import com.dalrinor.im2.manager.IMManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.im2.audio.EffectType;
import com.dalrinor.im2.audio.SoundEffect;
import com.dalrinor.im2.model.bean.TopicExtra;
import com.dalrinor.im2.model.database.entity.DBSecretaryMessage;
import com.dalrinor.im2.model.interfaces.IMSecretary;
import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.im2.model.socket.IMBriefReportManager;
import com.dalrinor.im2.model.socket.IMNotifyRemindManager;
import com.dalrinor.im2.model.socket.IMOperateManager;
import com.dalrinor.im2.model.socket.IMSecretaryManager;
import com.dalrinor.im2.model.socket.IMTodoManager;
import com.dalrinor.im2.push.IMPushManager;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.dalrinor.location.TrackLocationManager;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.network.NetworkManager;
import com.dalrinor.network.interfaces.INetworkListener;
import com.dalrinor.permission.PermissionManager;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.splash.SplashManager;
import com.dalrinor.phone.manager.PhoneManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.interfaces.IUserCurrentStatusListener;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.workspace.attendance.AttendanceManager;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.track.TrackManager;
import com.telnozo.utils.Utils;

import java.util.List;

public class AppManager extends BaseManager implements IUserCurrentStatusListener, IMSecretary.ModuleIncrementListener, INetworkListener {
    /**
     * Created by the first getInstance call and set back to null by the static clearInstance.
     */
    private static AppManager appManager;

    private AppManager() {

    }

    /**
     * Double-checked creation: the lock is taken only while the instance is null, and the second
     * check stops two threads that both saw null from each building one.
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
     * Unregisters the current instance from the four sources initListener registered it with, then
     * drops it so the next getInstance builds a new one; unregistering has to happen while the
     * reference is still set.
     */
    public static void clearInstance() {
        UserManager.getInstance().unregister(appManager);
        UserManager.getInstance().getUserDataManager().unregister(appManager);
        IMPushManager.getInstance().unregister(appManager);
        NetworkManager.getInstance().unregister(appManager);
        appManager = null;
    }


    @Override
    public void setup(){
        initListener();
        initData();
        SoundEffect.getInstance(DalrinorApplication.getInstance()).setup();
    }

    /**
     * Targets are looked up through getInstance on each call, so calling this after managers were
     * cleared registers with whatever instances those calls now return.
     */
    private void initListener() {
        NetworkManager.getInstance().register(this);
        UserManager.getInstance().register(this);
        UserManager.getInstance().getUserDataManager().register(this);
        IMPushManager.getInstance().register(this);
    }

    /**
     * Runs again on every network reconnect; the full sync only starts for a logged-in user.
     */
    private void initData() {
        checkAndUpdateData();
        if (UserManager.getInstance().isLogin()) {
            increment();
        }
    }

    /**
     * Stores the installed version code under AppVersion when it is higher than the stored one,
     * and a missing entry counts as 0. For example, stored 1300 and installed 1310 stores 1310,
     * while a downgrade leaves the stored value as it is.
     */
    private void checkAndUpdateData() {
        Integer oldVersionObject = DalrinorApplication.appStorage.get("AppVersion",Integer.class);
        int oldVersion=0;
        if(oldVersionObject!=null)oldVersion = oldVersionObject;
        int appCurrentVersion = Utils.getVersionCode(DalrinorApplication.getInstance());
        if (oldVersion < appCurrentVersion) {
            DalrinorApplication.appStorage.put("AppVersion", appCurrentVersion);
        }
    }

    /**
     * Network time is synced first, then each module's sync is started in turn without waiting for
     * the others. The only chained step is writing the user to cache once the user increment
     * completes.
     */
    public void increment() {
        NetWortTimeUtils.syncNetWorkTime();

        UserManager.getInstance().increment(new IncrementListener() {
            @Override
            public void onComplete() {
                UserManager.getInstance().getUserDataManager().setUserToCache();
            }
        });
        //同步IM的数据
        IMManager.getInstance().reconnect();
        AreaManager.getInstance().areaIncrement();
        IndustryManager.getInstance().industryIncrement();
        FieldManager.getInstance().fieldIncrement();

        GeneralManager.getInstance().syncUserConfig();
        Mail2Manager.getInstance().setup();
        GeneralManager.getInstance().syncUserConfig();
        PermissionManager.getInstance().dataManager.asyncFetchWorkspacePermission(null);
        //oa更新
        ApprovalManager.getInstance().getApprovalIncrement();
        FormManager.getInstance().getFormDataManager().getFormIncrement();
        ReportManager.getInstance().getReportIncrement();
        //task 增量更新
        TaskManager.getInstance().getTaskIncrement();
        AttendanceManager.getInstance().getAttendanceIncrement();
        //刷新推送通知total
        IMSecretaryManager.getInstance().secretaryNotifyTotal();
        IMTodoManager.getInstance().getTodoTotal();
    }

    /**
     * All HTTP requests are cancelled before any manager is dropped, so pending responses do not
     * reach managers being cleared. containerUser decides whether UserManager goes too: logout
     * passes true, while a company switch passes false so the current user is kept.
     */
    public void clearInstance(boolean containerUser) {
        HttpManager.cancelAll();
        IMManager.clearInstance();
        IMSecretaryManager.clearInstance();
        IMNotifyRemindManager.clearInstance();
        IMOperateManager.clearInstance();
        IMBriefReportManager.clearInstance();
        IMTodoManager.clearInstance();
        IMPushManager.clearInstance();
        GeneralManager.clearInstance();
        TrackManager.clearInstance();
        Mail2Manager.clearInstance(false);
        ReportManager.clearInstance();
        TaskManager.clearInstance();
        AttendanceManager.clearInstance();
        ApprovalManager.clearInstance();
        CRMManager.clearInstance();
        PermissionManager.clearInstance();
        SplashManager.clearInstance();
        TrackLocationManager.clearInstance();
        PhoneManager.clearInstance();
        AreaManager.clearInstance();
        IndustryManager.clearInstance();
        FieldManager.clearInstance();
        if (containerUser) {
            UserManager.clearInstance();
        }
    }

    @Override
    public void loginSuccess(User user) {
        //登录成功后同步所有数据
        increment();
    }

    @Override
    public void logoutSuccess() {
        //断开IM连接
        IMManager.getInstance().logout2(new MessagePacketListener() {
            @Override
            public void onPackTimeout() {
                clearInstance(true);
                initListener();
            }

            @Override
            public void onPackSuccess() {
                clearInstance(true);
                initListener();
            }
        });
    }

    @Override
    public void switchCompanySuccess(User user) {
        IMManager.getInstance().logout2(new MessagePacketListener() {
                 @Override
                 public void onPackTimeout() {
                     clearInstance(false);
                     initListener();
                     increment();
                 }

                 @Override
                 public void onPackSuccess() {
                     clearInstance(false);
                     initListener();
                     increment();
             }
        });
    }

    @Override
    public void onReceivePush(MessagePack messagePack) {
        boolean needUpdateModule = false;
        switch (messagePack.getCode()) {
            case 1:
                IMNotifyRemindManager.getInstance().getLastIncrementData(null);
                IMSecretaryManager.getInstance().secretaryNotifyTotal();
                needUpdateModule = true;
                break;
            case 2:///2 打开or取消了圈子消息提醒
                IMNotifyRemindManager.getInstance().getLastIncrementData(null);
                IMSecretaryManager.getInstance().secretaryNotifyTotal();
                break;
            case 3://3 新消息推送会触发
                needUpdateModule = true;
                break;
            case 4://4 //通知其他在线客户端某人信息修改
                UserManager.getInstance().increment(null);
                break;
            case 8: ///8 简报评论
            case 9: ///9 简报提醒
                IMBriefReportManager.getInstance().getLastIncrementData(null);
                IMSecretaryManager.getInstance().secretaryNotifyTotal();
                break;
            case 10://// 10 操作面板评论
            case 11://// 11 操作面板提醒
                IMOperateManager.getInstance().getLastIncrementData(null);
                IMSecretaryManager.getInstance().secretaryNotifyTotal();
                break;
            default:
                break;
        }
        // The payload is parsed only when it is non-empty. Its module type picks the module to
        // refresh, and its source type narrows the IM and staffing cases.
        if (needUpdateModule) {
            String dataJson = messagePack.getData();
            if (!TextUtils.isEmpty(dataJson)) {
                DBSecretaryMessage secretary = JSONUtils.fromJson(dataJson, DBSecretaryMessage.class);
                // A sound plays only when the payload names one; the name is mapped to an effect
                // type.
                if(secretary.getSound()!=null)
                    SoundEffect.getInstance(DalrinorApplication.getInstance()).playEffect(EffectType.getSoundWithFileName(secretary.getSound()));
                PushModuleEnum secretaryModuleEnum = PushModuleEnum.codeOf(secretary.getModuleType());
                int code = secretary.getSourceType();
                // For IM messages with source type 1, the extra field holds a JSON list of topic
                // extras whose stick state is cancelled; an absent or empty list changes nothing.
                if (code == 1 && secretaryModuleEnum == PushModuleEnum.MODULE_TYPE_IM) {
                    //更新会话、stick tag
                    if (secretary.getExtra() != null) {
                        List<TopicExtra> array = JSONUtils.fromJson(secretary.getExtra(), new TypeToken<List<TopicExtra>>() {}.getType());
                        if (array != null && array.size() > 0) {
                            IMManager.getInstance().cancelStickFromList(array);
                        }
                    }
                } else if (secretaryModuleEnum == PushModuleEnum.MODULE_TYPE_APPROVAL) {
                    ApprovalManager.getInstance().getApprovalIncrement();
                } else if (secretaryModuleEnum == PushModuleEnum.MODULE_TYPE_REPORT) {
                    ReportManager.getInstance().getReportIncrement();
                } else if (secretaryModuleEnum == PushModuleEnum.MODULE_TYPE_TASK) {
                    TaskManager.getInstance().getTaskIncrement();
                } else if (secretaryModuleEnum == PushModuleEnum.MODULE_TYPE_ATTENDANCE) {
                    AttendanceManager.getInstance().getAttendanceIncrement();
                } else if (secretaryModuleEnum == PushModuleEnum.MODULE_TYPE_STAFFING) {
                    // Staffing messages act only on source type 28203, which posts a dimission
                    // event, and 28207, which refetches workspace permissions over HTTP.
                    if (code == 28203) {
                        com.dalrinor.utils.Utils.postEvent(null, "action.intent.dimission");
                    } else if (code == 28207) {
                        PermissionManager.getInstance().dataManager.asyncFetchWorkspacePermissionFromHttp(null);
                    }
                }
            }
        }
    }

    @Override
    public void connectedNetwork() {
        initData();
    }

    @Override
    public void disConnectNetwork() {

    }

}
