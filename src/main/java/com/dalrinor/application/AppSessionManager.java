/*
 * Ties the app's session lifecycle to many feature managers. It listens for user login, logout and
 * company-switch events, network reconnection and IM push messages, and reacts by starting,
 * clearing or refreshing those managers. setup registers the listeners and, if a user is logged
 * in, runs startAllManagers, which asks each manager for its sync or incremental fetch. After
 * clearAllManagers drops the managers' instances, registerListeners has to run again. Push
 * messages are routed by code and, for secretary messages, by module type to the manager that
 * should refetch its data.
 */
package com.dalrinor.application;

import android.text.TextUtils;
import android.webkit.CookieManager;

import app.log.AppUtils2;
import com.dalrinor.collect.convert.CollectManager;
import com.dalrinor.common.bean.CompanyInfo;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.NotificationHelper;
import com.dalrinor.common.version.update.UpdateManager;
import com.dalrinor.contact.manager.ContactManager;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.service.model.ServiceManager;
import com.dalrinor.customstage.manager.BadgeManager;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.customstage.manager.IconManager;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.im2.manager.IMManager;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im2.model.bean.CompanyMessage;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.im2.model.interfaces.IMSecretary;
import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.im2.model.socket.IMBriefReportManager;
import com.dalrinor.im2.model.socket.IMNotifyRemindManager;
import com.dalrinor.im2.model.socket.IMOperateManager;
import com.dalrinor.im2.model.socket.IMRedPackageManager;
import com.dalrinor.im2.model.socket.IMSecretaryManager;
import com.dalrinor.im2.model.socket.IMTodoManager;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.dalrinor.im2.utils.audio.EffectType;
import com.dalrinor.im2.utils.audio.SoundEffectManager;
import com.dalrinor.im2.push.IMPushManager;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.network.interfaces.INetworkListener;
import com.dalrinor.network.monitor.NetworkStateManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.permission.data.model.bean.PermissionExtra;
import com.dalrinor.permission.manager.PermissionManager;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.interfaces.IUserCurrentStatusListener;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.bean.CardNotificationBean;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.workspace.disk.CloudDiskManager;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.track.TrackManager;
import com.dalrinor.starconfig.StarManager;
import com.dalrinor.phone.manager.PhoneManager;
import com.dalrinor.area.AreaManager;
import com.dalrinor.industry.sync.IndustryManager;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.e.manager.DrpDataManager;
import com.dalrinor.userconfig.UserConfigHolder;

import java.util.List;

/**
 * Lazily created singleton; this one object is registered as a listener with NetworkStateManager,
 * UserManager, its user data manager and IMPushManager.
 */
public class AppSessionManager extends BaseManager implements IUserCurrentStatusListener, IMSecretary.ModuleIncrementListener, INetworkListener {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile AppSessionManager instance;
    private AppSessionManager() {
        super();
    }

    /**
     * Unregisters the current instance from the same four sources that registerListeners uses, and
     * only then nulls the field; nulling first would pass null to every unregister call. The next
     * getInstance builds a fresh object.
     */
    public static void clearInstance() {
        UserManager.getInstance().unregister(instance);
        UserManager.getInstance().getUserDataManager().unregister(instance);
        IMPushManager.getInstance().unregister(instance);
        NetworkStateManager.getInstance().unregister(instance);
        instance = null;
    }

    /**
     * Triggers the update check, then records the installed version code, treating a missing
     * stored value as 0. The stored value only moves up: stored 5 and installed 7 saves 7, while
     * stored 7 with installed 7, or a lower installed code, writes nothing.
     */
    private void checkAppVersion() {
        UpdateManager.getInstance().checkUpdate();

        // remember the installed version code
        Integer storedVersion = DalrinorApplication.appStorage.load("AppVersion", Integer.class);
        int v = storedVersion == null ? 0 : storedVersion;
        int vN = AppUtils2.getVersionCode(DalrinorApplication.getInstance());
        if (v < vN) {
            DalrinorApplication.appStorage.save("AppVersion", vN);
        }
    }

    /**
     * Removes both session and persistent WebView cookies while leaving cookie acceptance on. The
     * local name shadows the static singleton field, so instance here is the CookieManager.
     */
    private void clearCookies() {
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.removeSessionCookie();
        instance.removeAllCookie();
    }

    /**
     * Shared by setup and connectedNetwork: the version check runs every time, but the managers
     * start only for a logged-in user.
     */
    private void initOnConnect() {
        checkAppVersion();
        if (UserManager.getInstance().isLogin()) {
            startAllManagers();
        }
    }

    /*单例 get*/
    public static AppSessionManager getInstance() {
        // The unlocked check skips synchronization once the object exists; the second check inside
        // the lock stops two threads that both saw null from creating two objects.
        if (instance == null) {
            synchronized (AppSessionManager.class) {
                if (instance == null) {
                    instance = new AppSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts each feature manager for the logged-in user: network time sync first, then user and
     * contact increments, IM reconnect, area and industry data, mail, user config, permissions,
     * and the workspace, secretary, form, menu and HR increments. Apart from the user increment,
     * whose UserCacheIncrementListener is given this manager, the calls pass null or no callback.
     * It is reached from login, from reconnect or setup when a user is logged in, and after a
     * company switch.
     */
    public void startAllManagers() {
        NetWortTimeUtils.syncNetWorkTime();
        UserManager.getInstance().increment(new UserCacheIncrementListener(this));
        ContactManager.getInstance().increment();
        IMManager.getInstance().reconnect();
        IMRedPackageManager.getInstance().setup();

        AreaManager.getInstance().sync();
        IndustryManager.getInstance().fetchIndustry();

        MailAccountManager.getInstance().setup();
        UserConfigHolder.getInstance().requestUserConfig();
        PermissionManager.getInstance().permissionDataManager.asyncFetchWorkspacePermissionFromHttp(null);
        PermissionManager.getInstance().permissionDataManager.clearUserPermissionCacheData();

        ApprovalManager.getInstance().getApprovalIncrement();
        ReportManager.getInstance().getReportIncrement();
        AttendanceCountManager.getInstance().requestIncrement();

        IMSecretaryManager.getInstance().secretaryNotifyTotal();
        IMTodoManager.getInstance().getTodoTotal();

        FormManager.getInstance().getFormDataManager().getFormIncrement();
        IconManager.getInstance().requestIconIncrement((HttpInterface) null);
        MenuManager.getInstance().requestMenuGroupIncrement((HttpInterface) null);
        MenuManager.getInstance().requestMenuIncrement((HttpInterface) null);

        HRNotifyManager.getInstance().getDataManager().getPositionIncrementList(null);
        CustomStageManager.getInstance().getBadgeManager().setup();
        DrpDataManager.clearListener();
    }

    /**
     * Registers this object with the four event sources that clearInstance unregisters from. Each
     * reset method in this class calls it after clearAllManagers, because that method calls
     * clearInstance on IMPushManager and, when clearUser is true, on UserManager.
     */
    public void registerListeners() {
        NetworkStateManager.getInstance().register(this);

        UserManager.getInstance().register(this);

        UserManager.getInstance().getUserDataManager().register(this);

        IMPushManager.getInstance().register(this);
    }

    /**
     * Full reset: clears every manager including UserManager, then re-registers.
     * resetManagersKeepUser differs only in keeping the UserManager instance.
     */
    public void resetAllManagers() {
        clearAllManagers(true);
        registerListeners();
    }

    /*实现方法*/
    @Override
    public void connectedNetwork() {
        // A reconnect repeats the version check and, when a user is logged in, runs
        // startAllManagers again; disConnectNetwork is empty, so going offline stops nothing.
        initOnConnect();
    }

    /**
     * Passes false so the logged-in user's UserManager survives; switchCompanySuccess uses this
     * before starting the managers for the new company.
     */
    public void resetManagersKeepUser() {
        clearAllManagers(false);
        registerListeners();
    }

    @Override
    public void loginSuccess(User user) {
        startAllManagers();
    }

    @Override
    public void logoutSuccess() {
        // Stops tracking before the IM logout. ImLogoutListener is given this manager, and cookies
        // are cleared right after the logout request without waiting for it.
        TrackManager.getInstance().stopTracking();
        IMManager.getInstance().logout2(new ImLogoutListener(this));
        clearCookies();
    }

    @Override
    public void onReceivePush(MessagePack messagePack) {
        // codes 1 and 3 carry a secretary message that is dispatched below
        boolean needSound = false;
        switch (messagePack.getCode()) {
            case 1:
                // No break: code 1 sets needSound and then falls into case 2, so it also refreshes
                // the remind data and the secretary total. Code 2 on its own does those refreshes
                // without the sound and dispatch step.
                needSound = true;
            case 2:
                IMNotifyRemindManager.getInstance().getLastIncrementData(null);
                IMSecretaryManager.getInstance().secretaryNotifyTotal();
                break;
            case 3:
                needSound = true;
                break;
            case 4:
                UserManager.getInstance().increment(null);
                break;
            case 8:
            case 9:
                IMBriefReportManager.getInstance().getLastIncrementData(null);
                IMSecretaryManager.getInstance().secretaryNotifyTotal();
                break;
            case 10:
            case 11:
                IMOperateManager.getInstance().getLastIncrementData(null);
                IMSecretaryManager.getInstance().secretaryNotifyTotal();
                break;
            case 12:
            case 13:
                // The data is parsed as a DBSecretaryMessage, and its extra string is parsed again
                // as a CardNotificationBean and passed to CardManager with type 1; the
                // card-message module below passes type 2 instead. Empty data makes the inner JSON
                // input an empty string.
                String message = messagePack.getData();
				CardNotificationBean secretaryMessage = JSONUtils.fromJson(!TextUtils.isEmpty(message) ? JSONUtils.fromJson(message, DBSecretaryMessage.class).getExtra() : "", CardNotificationBean.class);
				CardManager.getInstance().secretaryNotification(1, secretaryMessage);
				IMSecretaryManager.getInstance().secretaryNotifyTotal();
                break;
            // Codes 5 to 7 and any code not listed are ignored.
            case 5:
            case 6:
            case 7:
            default:
                break;
        }
        if (needSound) {
            // Example: a code 3 push with the approval module type plays the message's sound if
            // one is set, shows a notification if the secretary id, title and content are all
            // non-empty, and then requests the approval increment.
            String notice = messagePack.getData();
            if (!TextUtils.isEmpty(notice)) {
                DBSecretaryMessage messageEntity = JSONUtils.fromJson(notice, DBSecretaryMessage.class);

                if (messageEntity.getSound() != null) {
                    SoundEffectManager.getInstance(DalrinorApplication.getInstance()).playOrVibrate(EffectType.getSoundWithFileName(messageEntity.getSound()));
                }
                if (!TextUtils.isEmpty(messageEntity.getSecretaryId()) && !TextUtils.isEmpty(messageEntity.getTitle()) && !TextUtils.isEmpty(messageEntity.getContent())) {
                    NotificationHelper.getInstance(DalrinorApplication.getInstance().getApplicationContext()).showNotification(messageEntity.getTitle(), messageEntity.getContent(), NotificationHelper.defaultImportance);
                }

                // Only the first matching branch of the chain below runs for a given module type.
                PushModuleEnum moduleType = PushModuleEnum.codeOf(messageEntity.getModuleType());
                int sourceType = messageEntity.getSourceType();
                // IM pushes act only for source type 1: the extra is parsed as a topic list, and
                // the topics are passed to cancelStickFromList when the list is non-empty.
                if (sourceType == 1 && moduleType == PushModuleEnum.MODULE_TYPE_IM) {
                    if (messageEntity.getExtra() != null) {
                        List topicExtra = (List) JSONUtils.fromJson(messageEntity.getExtra(), new TopicExtraListToken(this).getType());
                        if (topicExtra != null && topicExtra.size() > 0) {
                            IMManager.getInstance().cancelStickFromList(topicExtra);
                        }
                    }
                } else if(moduleType == PushModuleEnum.MODULE_TYPE_APPROVAL) {
                    ApprovalManager.getInstance().getApprovalIncrement();
                } else if (moduleType == PushModuleEnum.MODULE_TYPE_REPORT) {
                    ReportManager.getInstance().getReportIncrement();
                } else if (moduleType == PushModuleEnum.MODULE_TYPE_TASK) {
                    TaskWorkspaceManager.getInstance().handlePushMessage(sourceType, messageEntity.getExtra());
                } else if (moduleType == PushModuleEnum.MODULE_TYPE_CRM) {
                    TopicManager.getInstance().increment(messageEntity.getExtra());
                } else if (moduleType == PushModuleEnum.MODULE_TYPE_CUSTOMER_SERVICE) {
                    ServiceManager.getInstance().increment(messageEntity.getExtra());
                } else if(moduleType == PushModuleEnum.MODULE_TYPE_ATTENDANCE) {
                    AttendanceCountManager.getInstance().requestIncrement();
                } else if (moduleType == PushModuleEnum.MODULE_TYPE_STAFFING) {
                    // One specific staffing source type posts the dimission event; every other
                    // staffing source type goes to the HR manager.
                    if (sourceType == 28203) {
                        CommonUtils.postEventObject((ServiceEvents) null, "action.intent.dimission");
                    } else {
                        HRNotifyManager.getInstance().handleHrPush(sourceType, messageEntity.getExtra());
                    }
                } else if (moduleType == PushModuleEnum.MODULE_TYPE_ALL) {
                    // Only the first element is read, and its flags are checked in the order user
                    // config, data permission, operation permission, so at most one refresh runs
                    // per push.
                    List<PermissionExtra> permissionExtran = (List<PermissionExtra>) JSONUtils.fromJson(messageEntity.getExtra(), new PermissionExtraListToken(this).getType());
                    if (permissionExtran != null && permissionExtran.size() > 0) {
                        PermissionExtra permissionExtra = permissionExtran.get(0);
                        if (permissionExtra.isUserConfig()) {
                            UserConfigHolder.getInstance().requestUserConfig();
                        } else if (permissionExtra.isDataPermission()) {
                            PermissionDataManager.getInstance().clearUserPermissionCacheData();
                        } else if (permissionExtra.isOperationPermission()) {
                            PermissionManager.getInstance().permissionDataManager.asyncFetchWorkspacePermissionFromHttp(null);
                        }
                    }
                } else if(moduleType.getCode() >= PushModuleEnum.MODULE_TYPE_THIRD_BEGIN.getCode() && moduleType.getCode() <= PushModuleEnum.MODULE_TYPE_THIRD_END.getCode()) {
                    if (sourceType == 19002) {
                        BadgeManager.getInstance().fetchAllBadges((Long) null);
                    }
                } else if(moduleType.getCode() == PushModuleEnum.MODULE_TYPE_COMPANY.getCode()) {
                    // For a non-empty type text, copies the type text and id onto the login user's
                    // entry for the current company and stops at the first match. The organization
                    // title is still set, and UserManager notified, even when no entry matches.
                    List<CompanyMessage> companyMessages = JSONUtils.fromJson(messageEntity.getExtra(), new CompanyMessageListToken(this).getType());
                    if(companyMessages != null && companyMessages.size() > 0) {
                        CompanyMessage companyMessage = companyMessages.get(0);
                        if(!StringUtils.isEmpty(companyMessage.getType_text())) {
                            User user = UserManager.getInstance().getLoginUser();
                            List<CompanyInfo> infos = user.getCompanyInfo();
                            String companyId = user.getCompanyId();
                            for (CompanyInfo info:infos) {
                                if(info.getCompanyId().equals(companyId)) {
                                    info.setType_text(companyMessage.getType_text());
                                    info.setType_id(companyMessage.getType_id());
                                    break;
                                }
                            }
                            user.setCompany_organization_title(companyMessage.getType_text());
                            UserManager.getInstance().companyOrganizationTitleChange(user);
                        }
                    }
                } else if (moduleType.getCode() == PushModuleEnum.MODULE_TYPE_CARD_MESSAGE.getCode()) {
                    // Only the first card notification is forwarded, with type 2.
                    List<CardNotificationBean> cardNotificationBeans = JSONUtils.fromJson(messageEntity.getExtra(), new CardNotificationListToken(this).getType());
                    if (cardNotificationBeans != null && cardNotificationBeans.size() > 0) {
                        CardNotificationBean bean = cardNotificationBeans.get(0);
                        CardManager.getInstance().secretaryNotification(2, bean);
                    }
                } else if (moduleType.getCode() == PushModuleEnum.MODULE_TYPE_CARD.getCode()) {
                    // Card pushes refresh the user config only when the first bean's has_card is
                    // non-null; its value is not read.
                    if (messageEntity.getExtra() != null) {
                        List<CardNotificationBean> cardNotificationBeans = JSONUtils.fromJson(messageEntity.getExtra(), new CardNotificationBeanListToken(this).getType());
                        if (cardNotificationBeans != null && cardNotificationBeans.size() > 0) {
                            CardNotificationBean bean = cardNotificationBeans.get(0);
                            if (bean.getHas_card() != null) {
                                UserConfigHolder.getInstance().requestUserConfig();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setup() {
        registerListeners();
        initOnConnect();
        SoundEffectManager.getInstance(DalrinorApplication.getInstance()).reset();
    }

    @Override
    public void switchCompanySuccess(User user) {
        // Stops tracking and IM, clears the managers while keeping the user, re-registers, starts
        // the managers for the new company, and clears cookies last. Unlike logoutSuccess, the IM
        // logout gets no listener.
        TrackManager.getInstance().stopTracking();
        IMManager.getInstance().logout2((MessagePacketListener) null);
        resetManagersKeepUser();
        startAllManagers();
        clearCookies();
    }

    @Override
    public void disConnectNetwork() {

    }

    public void clearAllManagers(boolean clearUser) {
        // Outstanding HTTP requests are cancelled before any of the managers is cleared.
        HttpManager.cancelAll();
        IMManager.clearInstance();
        IMSecretaryManager.clearInstance();
        IMNotifyRemindManager.clearInstance();
        IMOperateManager.clearInstance();
        IMBriefReportManager.clearInstance();
        IMTodoManager.clearInstance();
        IMPushManager.clearInstance();
        IMRedPackageManager.clearInstance();

        UserConfigHolder.clearInstance();

        // Two TrackManager classes are cleared here: this fully qualified workspace one and the
        // imported one further down, which logoutSuccess and switchCompanySuccess stop.
        com.dalrinor.workspace.track.TrackManager.clearInstance();
        // Mail is released through releaseSession(false) rather than through clearInstance.
        MailAccountManager.releaseSession(false);

        ReportManager.clearInstance();
        TaskWorkspaceManager.clearInstance();
        AttendanceCountManager.clearInstance();
        CloudDiskManager.clearInstance();

        ApprovalManager.clearInstance();
        PermissionManager.clearInstance();
        StarManager.clearInstance();

        TrackManager.clearInstance();
        PhoneManager.clearInstance();

        AreaManager.clearInstance();
        IndustryManager.clearInstance();

        FileTaskManager.clearInstance();

        HRNotifyManager.clearInstance();

        TopicManager.clearInstance();
        ServiceManager.clearInstance();
        ProductManager.clearInstance();
        FormManager.clearInstance();
        DrpDataManager.clearInstance();
        CollectManager.clearInstance();
        CustomStageManager.clearInstance();
        ExamManager.clearInstance();
        CardManager.clearInstance();
        // UserManager is kept when clearUser is false, so the logged-in user survives a company
        // switch.
        if (clearUser)
            UserManager.clearInstance();
    }
}
