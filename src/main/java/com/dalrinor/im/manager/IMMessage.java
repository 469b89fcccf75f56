/*
 * Base for message handlers. It gives each subclass a Gson parser, a cached thread pool and one
 * dispatch listener. The default dispatcher ignores its input, so only subclasses that override it
 * act on incoming packets.
 */
package com.dalrinor.im.manager;

import com.google.gson.Gson;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.manager.interfaces.DispatcherInterface;
import com.dalrinor.im.manager.interfaces.OnDispatchMessageListener;
import com.dalrinor.im.protocol.IMHeaderPackage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class IMMessage extends IMManager implements DispatcherInterface {

    protected Gson gson;
    protected ExecutorService msgThread;
    protected OnDispatchMessageListener listener;

    public IMMessage() {
        this.gson = new Gson();
        msgThread = Executors.newCachedThreadPool();
    }

    public void setListener(OnDispatchMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void dispatcher(IMHeaderPackage headerPackage, String body) {
    }

    /**
     * 一级确认
     * @param dbMessage     消息
     * @return              通知是否已确认
     */
    protected boolean isScreenNoticeConfirmed(DBMessage dbMessage) {
        // True only when the type is 49 and the notice type is 3; for example, type 49 with notice
        // type 2 gives false. Short-circuiting means getNoticeInfo is read only for type 49.
        return dbMessage.getType() == 49
                && dbMessage.getNoticeInfo().getNoticeType() == 3;
    }

}
