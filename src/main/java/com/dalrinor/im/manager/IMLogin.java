/*
 * Runs the login side of the IM connection: opening the socket, sending login, logout and
 * push-token packets, clearing local data on logout, and tracking a connection state.
 * connectToServer sets the state to LOGIN_TYPE_CONNECTION and opens the socket with the stored
 * user's host and port. reqLogin sends the login packet afterwards. reqLogout either sends a
 * logout packet or, when offline, closes the socket itself, and then always wipes local state
 * through logoutStep. The state setters store a LOGIN_TYPE value in isConnection and tell the
 * single LoginListener on the main thread. The cached user, the logout listener, the login
 * listener and that state are shared by all callers of the singleton.
 */
package com.dalrinor.im.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.User;
import com.dalrinor.common.db.model.CommonDBManager;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.crm.db.model.DBCRMManager;
import com.dalrinor.im.db.DBModel;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im.presenter.OnStatusListener;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.protocol.request.IMLoginRequestPackage;
import com.dalrinor.im.protocol.request.IMPushDeviceCode;
import com.dalrinor.im.tools.LogoutAccountListener;
import com.dalrinor.socketclient.client.SocketClient;
import com.dalrinor.utils.ConfigStore;
import com.dalrinor.utils.Constant;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

/**
 * Desc:im 登录相关
 */

public class IMLogin extends IMManager {

    private static IMLogin imLogin;
    /**
     * Cached login user, loaded lazily from spLogin by reqLogin and set to null by logoutStep.
     */
    private User user;
    /**
     * The listener from the latest reqLogout call. Both the offline path and the packet callbacks
     * report to it.
     */
    private LogoutAccountListener logoutAccountListener;
    private LoginListener loginListener;

    /**
     * These values are stored in isConnection. The initial 0 matches none of them, meaning no
     * state has been set yet.
     */
    public static final int LOGIN_TYPE_CONNECTION = 1;         //连接
    public static final int LOGIN_TYPE_RECEIVE = 2;            //接收数据
    public static final int LOGIN_TYPE_COMPLETE = 3;           //登录完成
    public static final int LOGIN_TYPE_NET_ERROR = 4;          //网络不给力
    public static final int LOGIN_TYPE_RECONNECT = 5;          //重连

    private int isConnection =0;

    /**
     * Lazy singleton using a double-checked lock on the class.
     */
    public static IMLogin getInstance() {
        if (imLogin == null) {
            synchronized (IMLogin.class) {
                if (imLogin == null) {
                    imLogin = new IMLogin();
                }
            }
        }
        return imLogin;
    }

    /**
     * 请求注销
     *
     * @param logoutAccountListener
     */
    public void reqLogout(LogoutAccountListener logoutAccountListener) {

        // Stored before sending so the response and timeout callbacks can reach it.
        this.logoutAccountListener = logoutAccountListener;
        reqLogout();

    }

    private void reqLogout() {
        if (Utils.isNetworkConnected(WApplication.getInstance())) {
            IMHeaderPackage header = new IMHeaderPackage(1
                    , 4);
            // Logout header (1, 4) with no body and a 3000 ms timeout. A reply with code 4 and ack
            // 1 counts as success in sendMsgPacket.
            sendMsgPacket(header, null, 3000L);
        } else {
            // With no network no reply can arrive, so the socket is closed and timeOut is reported
            // at once.
            SocketClient.getInstance().closeConnect();
            if (logoutAccountListener != null) {
                logoutAccountListener.timeOut();
            }
        }
        // Runs in both branches right after sending, without waiting for the server. A later
        // success or timeOut callback therefore arrives after local data is already cleared.
        logoutStep();
    }

    /**
     * 向服务器发送初始化 channel
     */
    public void connectToServer() {

        // State and onConnect are set on the calling thread, unlike the other state setters, which
        // post to the main thread.
        isConnection = LOGIN_TYPE_CONNECTION;
        if (loginListener != null) {
            loginListener.onConnect();
        }
        // Connects only when no connection exists, using the IM host and port of the user returned
        // by Utils.getUser.
        if (!SocketClient.getInstance().hasConnect()) {
            com.dalrinor.user.model.bean.User loginUser = com.dalrinor.utils.Utils.getUser();
            SocketClient.getInstance().connect(loginUser.getImHost(), loginUser.getImPort());
        }
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    public void reqLogin() {
        // Falls back to the user saved in spLogin under "user" when none was set through setUser.
        if (user==null){
            user = WApplication.spLogin.getObject("user", User.class);
        }

        log.e("请求登陆 :");
        log.e("socket login:"+user);
        // Sends nothing when no user exists, so no callback of any kind follows.
        if (com.dalrinor.utils.Utils.isUserExist()) {

            log.e("用户存在   : ");
            //登陆
            IMHeaderPackage headerPackage = new IMHeaderPackage(1, 1);

            IMLoginRequestPackage loginPackage = new IMLoginRequestPackage(user);
            sendMsgPacket(headerPackage, loginPackage, 8000L);
        }
    }

    /**
     * Builds the packet from Utils.getUser rather than the cached field, and reports the result
     * through statusListener.
     */
    public void reqLogin(OnStatusListener statusListener) {
        log.e("请求登陆 :");
        if (com.dalrinor.utils.Utils.isUserExist()) {

            log.e("用户存在   : ");
            //登陆
            IMHeaderPackage headerPackage = new IMHeaderPackage(1, 1);

            IMLoginRequestPackage loginPackage = new IMLoginRequestPackage(com.dalrinor.utils.Utils.getUser());
            sendLoginPacket(headerPackage, loginPackage, statusListener);
        }
    }

    //推送 token
    public void pushDeviceToken() {
        IMHeaderPackage headerPackage = new IMHeaderPackage(1, 8);
        // Reads the user from spLogin each time, not the cached field.
        User user = WApplication.spLogin.getObject("user", User.class);
        IMPushDeviceCode tokenPackage = new IMPushDeviceCode(user);
        log.e("token:" + headerPackage.toString());
        sendMsgPacket(headerPackage, tokenPackage, 8000L);
    }

    /**
     * Shared by login, logout and token push, so the callbacks tell them apart by header code. A
     * response with code 4 and ack 1 closes the socket and reports logout success. Any other
     * non-null response is only logged. A timeout acts only when the request's own header code is
     * 4, and login and token timeouts are not reported.
     */
    private void sendMsgPacket(final IMHeaderPackage header, IMBodyPackage body, long time) {
        sendPacket(header, body, new PacketListener(time) {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    IMHeaderPackage headerPackage = (IMHeaderPackage) response;
                    //如果登出成功
                    if (headerPackage.getCode() == 4
                            && headerPackage.getAck() == 1) {
                        log.e("注销成功");
                        SocketClient.getInstance().closeConnect();
                        if (logoutAccountListener != null) {
                            logoutAccountListener.success();
                        }
                    } else {
                        log.e("登陆成功");
                    }
                }
            }

            @Override
            public void onFailed() {
                //登陆失败
                log.e("登陆包失败         :");
            }

            @Override
            public void onTimeout() {
                // Checks the request header captured by this callback, because a timeout has no
                // response to inspect.
                if (header.getCode() == 4) {
                    log.d("注销超时                :");
                    SocketClient.getInstance().closeConnect();
                    if (logoutAccountListener != null) {
                        logoutAccountListener.timeOut();
                    }
                }
            }
        });
    }

    /**
     * Maps packet results onto OnStatusListener. A non-null response calls onSuccess, and failure
     * and timeout both call onFailed. A null response calls nothing.
     */
    private void sendLoginPacket(IMHeaderPackage header, IMBodyPackage body, final OnStatusListener listener) {
        sendPacket(header, body, new PacketListener(8000L) {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailed() {
                //登陆失败
                log.e("登陆包失败         :");
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onTimeout() {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Clears local state in this order: the login user, pending HTTP calls, the DB restart, config
     * data, push, the CRM and common databases, spLogin, and finally the cached user.
     */
    public void logoutStep() {
        //设置已注销
        com.dalrinor.user.UserManager.getInstance().clearLoginUser();
        //关闭所有http请求
        HttpManager.cancelAll();
        //重新启动db
        DBModel.restart();
        ConfigStore.clearData();
        //关闭push
        com.dalrinor.im2.push.IMPushManager.turnOffPush();
        //关闭数据库
        DBCRMManager.getInstance().close();
        CommonDBManager.getInstance().close();
        WApplication.spLogin.clear();
        user = null;
    }

    private boolean isOnLogin(){
        // True when the login screen is on top.
        return com.dalrinor.utils.Utils.isLoginOnTop(WApplication.getInstance());
    }

    public void addListener(LoginListener listener) {
        // Replaces any earlier listener; only one receives state changes.
        this.loginListener = listener;
    }

    /**
     * One callback for each LOGIN_TYPE state.
     */
    public interface LoginListener {
        void onConnect();
        void onReceive();
        void onComplete();
        void onNetError();
        void onReconnect();
    }

    public void setConnection(int connection) {
        // Sets the state without notifying the listener.
        isConnection = connection;
    }

    /**
     * Returns the int state rather than a boolean: one of the LOGIN_TYPE constants, or 0 if none
     * has been set.
     */
    public int isConnect() {
        return isConnection;
    }

    public void complete() {
        // The state changes at once on the calling thread, while onComplete runs later on the main
        // thread. The listener field is read at that later time.
        isConnection = LOGIN_TYPE_COMPLETE;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("main","thread:"+Thread.currentThread().getName());
                if (loginListener != null) {
                    loginListener.onComplete();
                }
            }
        });
    }

    public void startReceive() {
        // Same pattern: the state is set immediately and onReceive is posted to the main thread.
        isConnection = LOGIN_TYPE_RECEIVE;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("main","thread:"+Thread.currentThread().getName());
                if (loginListener != null) {
                    loginListener.onReceive();
                }
            }
        });
    }

    public void setNetError() {
        // The state is set immediately and onNetError is posted to the main thread.
        isConnection = LOGIN_TYPE_NET_ERROR;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("main","thread:"+Thread.currentThread().getName());
                if (loginListener != null) {
                    loginListener.onNetError();
                }
            }
        });
    }

    public void setReconnect() {
        // The state is set immediately and onReconnect is posted to the main thread.
        isConnection = LOGIN_TYPE_RECONNECT;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("main","thread:"+Thread.currentThread().getName());
                if (loginListener != null) {
                    loginListener.onReconnect();
                }
            }
        });
    }


}
