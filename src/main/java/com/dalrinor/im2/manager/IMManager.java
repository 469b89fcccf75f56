/*
 * Connects the IM socket, login, heartbeat, config and network events to the data layer and to UI
 * observers through one lazily built singleton. The constructor registers this object as a
 * listener with nine sources, and destroy removes it from the same nine. clearInstance calls
 * destroy before it tears down the other singletons. Network return, screen wake and reconnect all
 * go through connectIfLoggedIn. A connected socket then sends a heartbeat and a login request, and
 * loginSuccess starts the sync requests. Each status change goes through notifyState, which
 * broadcasts the status and records it for getState.
 */
package com.dalrinor.im2.manager;

import app.log.LogUtil2;

import android.support.v4.util.ArrayMap;

import com.dalrinor.common.http.HttpErrorCodeModel;
import com.dalrinor.common.manager.NotificationHelper;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.holder.ValueHolder;
import com.dalrinor.im2.constant.IMEnum;
import com.dalrinor.im2.model.IMDataManager;
import com.dalrinor.im2.model.bean.Config;
import com.dalrinor.im2.model.bean.NotifyAgency;
import com.dalrinor.im2.model.bean.OnlineState;
import com.dalrinor.im2.model.bean.TopicExtra;
import com.dalrinor.im2.model.core.IMDispatcher;
import com.dalrinor.im2.model.interfaces.IMConfig;
import com.dalrinor.im2.model.interfaces.IMRedPacketListener;
import com.dalrinor.im2.model.interfaces.IMSession;
import com.dalrinor.im2.model.interfaces.IMStatus;
import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.im2.model.socket.IMRedPackageManager;
import com.dalrinor.im2.model.socket.IMSecretaryManager;
import com.dalrinor.im2.model.socket.IMTodoManager;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.badge.IMBadgeManager;
import com.dalrinor.network.monitor.NetworkStateManager;
import com.dalrinor.network.interfaces.INetworkListener;
import com.dalrinor.network.interfaces.ScreenWakeListener;
import com.dalrinor.socketclient.client.SocketClient;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.utils.CommonUtils;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.List;

import org.simple.eventbus.EventBus;

public class IMManager extends BaseManager implements IMStatus.IMLoginStateListener, IMConfig.SessionDisturbListener,
        ScreenWakeListener, IMStatus.IMConnectStateListener, IMStatus.IMNetConnectionListener,
        IMStatus.SocketConnectListener, IMStatus.PacketSendTimeOutListener, INetworkListener,
        IMSession.OnSecretaryOrTodoRefreshListener, IMRedPacketListener {
    /**
     * Captured once in the constructor, so this manager keeps the same IMDataManager object for
     * its whole life.
     */
    private IMDataManager dataManager;
    private static volatile IMManager instance;

    /**
     * Last status string passed to notifyState; it stays null until the first status change.
     */
    private String state;

    /**
     * Private, so instances come only from getInstance. Every listener registration here has a
     * matching unregister in destroy. The dispatcher and badge manager are set up after the
     * registrations.
     */
    private IMManager() {
        dataManager = IMDataManager.getInstance();
        dataManager.getStatusManager().register(this);
        dataManager.getChatManager().register(this);
        dataManager.getHeartbeatManager().register(this);
        dataManager.getConfigManager().register(this);
        IMSecretaryManager.getInstance().register(this);
        IMRedPackageManager.getInstance().register(this);
        NetworkStateManager.getInstance().register(this);
        IMTodoManager.getInstance().register(this);
        //      socket 链接
        SocketClient.getInstance().register(this);

        IMDispatcher.getInstance().setUp();

        IMBadgeManager.getInstance().setup();
    }

    private void setState(String state) {
        this.state = state;
    }

    /**
     * 根据登录信息进行连接。
     *
     */
    private void connectIfLoggedIn() {
        // Not logged in: nothing happens. Logged in but not connected: opens the socket to the
        // user's IM host and port, or does nothing if there is no user object. Already connected:
        // sends a heartbeat instead of reconnecting.
        if (UserHelper.getUserManager().isLogin()) {
            if (!SocketClient.getInstance().hasConnect()) {
                User user = UserHelper.getUserManager().getLoginUser();
                if (user != null) {
                    SocketClient.getInstance().connect(user.getImHost(),
                           user.getImPort());
                }
            } else {
                dataManager.getHeartbeatManager().sendHeart();
            }
        }
    }

    /**
     * 清理实例
     */
    public static void clearInstance() {
        // destroy runs first, so this manager stops getting callbacks before the singletons it
        // listens to are cleared. instance is nulled last, so the next getInstance builds a fresh
        // manager that registers again.
        if (instance != null)
            instance.destroy();
        SocketClient.clearInstance();
        IMDataManager.clearInstance();
        IMDispatcher.clearInstance();
        NotificationHelper.destroy();
        IMBadgeManager.clearInstance();
        instance = null;
    }


    /**
     * Wipes the IM preferences (saved device id and message time).
     */
    public static void clearSP() {
        IMTools.clearPrefs();
    }

    public static IMManager getInstance() {
        // The outer check skips the lock once the manager exists. The inner check stops a thread
        // that waited on the lock from building a second manager. The field is volatile, so other
        // threads see the finished object.
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    public String getState() {
        return state;
    }

    @Override
    public void connectedNetwork() {
        connectIfLoggedIn();
    }

    public void destroy() {
        dataManager.getStatusManager().unregister(this);
        dataManager.getChatManager().unregister(this);
        dataManager.getHeartbeatManager().unregister(this);
        dataManager.getConfigManager().unregister(this);
        NetworkStateManager.getInstance().unregister(this);
        SocketClient.getInstance().unregister(this);
        IMSecretaryManager.getInstance().unregister(this);
        IMTodoManager.getInstance().unregister(this);
        IMRedPackageManager.getInstance().unregister(this);
    }

    @Override
    public void disConnectNetwork() {
        // The socket is closed before NET_ERROR is broadcast.
        SocketClient.getInstance().closeConnect();
        notifyState("onStateChanged", IMEnum.Status.NET_ERROR.getStatus());
    }

    @Override
    public void loginDown(String msg) {
        // Broadcasts logoutSuccess, stops heartbeats, then posts the server message in a
        // ValueHolder under the logoff tag.
        notifyAllOnMainThread("logoutSuccess");
        // 断开心跳
        dataManager.getHeartbeatManager().stopHeartBeat();
        ValueHolder<String> data = new ValueHolder<>();
        data.setValue(msg);
        CommonUtils.postEventObject(data, "action.intent.logoff");

    }

    @Override
    public void loginError(Integer state) {
        // The integer state becomes the code of an HttpErrorCodeModel, which is posted in a
        // ValueHolder on the default EventBus with the login tag.
        HttpErrorCodeModel errorCodeModel = new HttpErrorCodeModel();
        errorCodeModel.setCode(state);

        ValueHolder<HttpErrorCodeModel> data = new ValueHolder<>();
        data.setValue(errorCodeModel);
        EventBus.getDefault().post(data, "action.intent.login");

    }


    @Override
    public void loginSuccess() {

        // RECEIVING is set first. The requests then go out in this order: groups, session config,
        // offline messages, broadcast history from 0, push info, failed receipts before failed
        // messages, and finally expression packs.
        LogUtil2.logError(" IMModel  登陆成功  ..... ");

        // 当前状态为 接收中
        notifyState("onStateChanged", IMEnum.Status.RECEIVING.getStatus());
        // 获取群组列表
        dataManager.getGroupManager().fetchAll();
        // 获取用户配置的离线信息
        dataManager.getConfigManager().reqConfigPacket();
        // 请求离线消息


        dataManager.getChatManager().reqOfflineMessage();
        //请求离线的系统消息包
        dataManager.getChatManager().sendBoardCastHistoryPack(0);
        //处理推送信息
        dataManager.getChatManager().sendPushInfoPack();

        // 执行发送失败的消息到回执队列中
        dataManager.getChatManager().sendFailureReceipts();
        // 执行发送失败的消息
        dataManager.getChatManager().sendFailureMessage();

        // 异步获取表情包内容
        dataManager.getChatManager().asyncFetchExpressionPack();


    }

    @Override
    public void netDisconnect() {
        //网络连接状态 不正常
        notifyState("onStateChanged", IMEnum.Status.NET_ERROR.getStatus());
    }

    @Override
    public void onConnectSuccess() {
        // 连接成功
        LogUtil2.logWarning("连接成功 开始登陆  ");
        // Once the socket connects, the heartbeat goes out before the login request.
        dataManager.getHeartbeatManager().sendHeart();
        dataManager.getStatusManager().login();
    }

    @Override
    public void onDataReceiveComplete() {
        // COMPLETED is broadcast before onDataProcessed.
        notifyState("onStateChanged", IMEnum.Status.COMPLETED.getStatus());
        notifyAllOnMainThread("onDataProcessed");
    }

    @Override
    public void onDataReceiving() {
        notifyState("onStateChanged", IMEnum.Status.RECEIVING.getStatus());
    }

    @Override
    public void onHeartPackTimeOut() {
        // Heartbeat timeouts are handed to the socket client.
        SocketClient.getInstance().packetTimeoutException();
    }

    @Override
    public void onNetError() {
        notifyState("onStateChanged", IMEnum.Status.NET_ERROR.getStatus());
    }

    // 离线配置信息处理
    @Override
    public void onOffConfigResult(ArrayMap<String, Boolean> result) {
        LogUtil2.logWarning(" 离线的群组配置 ===>  " + result);
        // The map is stored before processOffSessionConfig runs on it.
        dataManager.getChatManager().setSessionConfig(result);
        dataManager.getChatManager().processOffSessionConfig(result);
    }

    // 在线配置信息的处理
    @Override
    public void onOnConfigResult(String sessionId, Config pack) {
        // Only the quiet flag of the pack is kept for that session.
        dataManager.getChatManager().setSessionConfigOn(sessionId, pack.isQuiet());
    }

    @Override
    public void onUserPcStatus(OnlineState state) {
    }

    @Override
    public void onOpenRedPacket(RedPacketInfo info) {
        // Passes true for an opened packet; onSendRedPacket calls the same handler with false.
        dataManager.getChatManager().processRedPacketSend(info, true);
    }

    @Override
    public void screenOn() {
        connectIfLoggedIn();
    }

    @Override
    public void screenOff() {
    }

    @Override
    public void netConnect() {
    }

    @Override
    public void onSecretaryOrTodoRefresh(NotifyAgency session) {
        dataManager.getChatManager().notifyOrTodoWithSession(session);
    }

    @Override
    public void onSendRedPacket(RedPacketInfo info) {
        dataManager.getChatManager().processRedPacketSend(info, false);
    }

    @Override
    public void onSocketConnecting() {
        // addTopDefault runs before CONNECTING is broadcast.
        dataManager.getChatManager().addTopDefault();
        notifyState("onStateChanged", IMEnum.Status.CONNECTING.getStatus());
    }

    public void logout2(MessagePacketListener listener) {
        dataManager.getStatusManager().logout(listener);
    }

    private void notifyState(String action, String status) {
        // The state is recorded after the broadcast is requested, so getState returns the last
        // status sent through here.
        notifyAllOnMainThread(action, status);
        setState(status);
    }


    public void reconnect() {
        connectIfLoggedIn();
    }

    public void cancelStickFromList(List<TopicExtra> topicExtras) {
        // Only the first element's group id is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        String sessionId = topicExtras.get(0).getGroupId();
        dataManager.getChatManager().cancelStickSync(sessionId);
    }
}
