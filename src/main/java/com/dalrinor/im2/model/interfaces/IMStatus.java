/*
 * Callbacks for connection and login status. They cover logout, login success, failure with a
 * code, and loginDown given an IP address string. They also cover socket data reception, network
 * errors, the user's PC online state, network connect changes, UI connection state strings,
 * heartbeat packet timeout and socket connect success. Each constant equals a method declared in
 * one of these listeners.
 */
package com.dalrinor.im2.model.interfaces;

import com.dalrinor.im2.model.bean.OnlineState;

public interface IMStatus {

    String OBSERVER_METHOD_LOGIN_SUCCESS = "loginSuccess";
    String OBSERVER_METHOD_LOGIN_ERROR = "loginError";
    String OBSERVER_METHOD_LOGIN_DOWN = "loginDown";
    String OBSERVER_METHOD_DATA_RECEIVE_COMPLETE = "onDataReceiveComplete";
    String OBSERVER_METHOD_NET_ERROR = "onNetError";
    String OBSERVER_METHOD_SOCKET_CONNECTING = "onSocketConnecting";
    String OBSERVER_METHOD_USER_PC_CLINT_STATUS = "onUserPcStatus";
    String OBSERVER_METHOD_ON_STATE_CHANGED = "onStateChanged";
    String OBSERVER_METHOD_ON_DATA_PREPARED = "onDataProcessed";
    String OBSERVER_METHOD_ON_HEART_PACKET_TIME_OUT = "onHeartPackTimeOut";
    String OBSERVER_METHOD_ON_SOCKET_CONNECT_SUCCESS = "onConnectSuccess";

    interface IMLogOutListener {
        void onLogout();
    }

    interface IMLoginStateListener {
        public void loginSuccess();
        public void loginError(Integer code);
        public void loginDown(String ipAddress);
    }

    interface IMConnectStateListener {
        public void onDataReceiveComplete();
        public void onDataReceiving();
        public void onNetError();
        public void onSocketConnecting();
        public void onUserPcStatus(OnlineState state);
    }

    interface IMNetConnectionListener {
        public void netConnect();
        public void netDisconnect();
    }

    interface IMUIConnectionListener {
        /**
         * Connection state is passed as a free-form string, not an enum.
         */
        public void onStateChanged(String connectState);
        public void onDataProcessed();
    }

    interface PacketSendTimeOutListener {
        void onHeartPackTimeOut();
    }

    interface SocketConnectListener {
        void onConnectSuccess();
    }
}
