/*
 * Listener for screen on and off; each constant's value equals one of its method names.
 */
package com.dalrinor.network.interfaces;

/**
 * 手机唤醒/休眠通知接口
 */
public interface ScreenWakeListener {

    String SCREEN_OFF = "screenOff";
    String SCREEN_ON = "screenOn";

    void screenOff();

    void screenOn();
}
