/*
 * Defines callbacks for session do-not-disturb configuration. They cover the result of turning it
 * on for one session id with its config, turning it off with a map of string keys to boolean
 * values, and an update to a session entity. The constants equal these three method names.
 */
package com.dalrinor.im2.model.interfaces;

import android.support.v4.util.ArrayMap;

import com.dalrinor.im2.model.bean.Config;
import com.dalrinor.im2.model.database.chat.entity.DBSession;

public interface IMConfig {
    String OBSERVER_METHOD_ON_SESSION_CONFIG_ON = "onOnConfigResult";
    String OBSERVER_METHOD_ON_SESSION_CONFIG_OFF = "onOffConfigResult";
    String OBSERVER_METHOD_ON_SESSION_CONFIG_UPDATE = "onConfigUpdate";

    interface SessionDisturbListener {
        void onOnConfigResult(String sessionId, Config mConfig);
        void onOffConfigResult(ArrayMap<String, Boolean> config);
    }

    interface SessionDisturbUpdateListener {
        void onConfigUpdate(DBSession dbSession);
    }
}
