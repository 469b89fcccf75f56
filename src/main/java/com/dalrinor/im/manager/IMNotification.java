/*
 * Provides one lazily created instance, built with double-checked locking on a volatile field,
 * through which callers hand a BaseMessage to dispatchNotification.
 */
package com.dalrinor.im.manager;

import com.dalrinor.im.manager.message.BaseMessage;

public class IMNotification {

    private static volatile IMNotification instance;

    public static IMNotification getInstance() {
        if (instance == null) {
            synchronized (IMNotification.class) {
                if (instance == null) {
                    instance = new IMNotification();
                }
            }
        }
        return instance;
    }

    /**
     * 对外公共接口
     *
     * @param msg 消息实体
     */
    public void dispatchNotification(BaseMessage msg) {

    }


}
