/*
 * Callbacks for the secretary module: a raw socket message pack pushed for an incremental update,
 * completion of an upward increment, and a data change for one target id. The three constants
 * equal these method names.
 */
package com.dalrinor.im2.model.interfaces;

import com.dalrinor.socketclient.client.MessagePack;

public interface IMSecretary {

    String OBSERVER_METHOD_ON_RECEIVE_PUSH = "onReceivePush";
    String OBSERVER_METHOD_ON_UP_INCREMENT_COMPLETE = "onUpIncrementComplete";
    String OBSERVER_METHOD_ON_SECRETARY_DATA_CHANGE = "onSecretaryDataChange";

    interface ModuleIncrementListener {
        void onReceivePush(MessagePack pack);
    }

    interface SecretaryUpIncrementListener {
        void onUpIncrementComplete();
    }

    interface SecretaryDataChangeListener {
        void onSecretaryDataChange(String targetId);
    }
}
