/*
 * Receives dispatched messages, answering each with a boolean, and gets two ints, single and
 * group, through onInvoke.
 */
package com.dalrinor.im.manager.interfaces;

import com.dalrinor.im.manager.message.BaseMessage;

public interface OnDispatchMessageListener {
    boolean onReceiveMessage(BaseMessage msg);

    void onInvoke(int single, int group);
}
