/*
 * Listener for connectivity changes; each constant's value equals the name of one of its two
 * methods.
 */
package com.dalrinor.network.interfaces;

/**
 * 网络状态变更通知接口
 */
public interface INetworkListener {
    String CONNECT_NETWORK = "connectedNetwork";
    String DIS_CONNECT_NETWORK = "disConnectNetwork";

    void connectedNetwork();

    void disConnectNetwork();
}
