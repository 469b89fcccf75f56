/*
 * Receives the list of stored messages once history loading succeeds.
 */
package com.dalrinor.im.manager.interfaces;

import com.dalrinor.im.db.bean.DBMessage;

import java.util.List;

public interface HistroyMsgLoadListener {
    void success(List<DBMessage> msg);
}
