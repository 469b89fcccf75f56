/*
 * Process-wide singleton that exposes the card data manager and broadcasts named change events
 * through BaseManager's observers. getInstance creates it lazily with double-checked locking.
 * clearInstance drops it and resets the chat, data and database managers and the card preferences,
 * so the next getInstance starts fresh.
 */
package com.dalrinor.workspace.card.model;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.card.helper.CardPreferences;
import com.dalrinor.workspace.card.model.bean.CardNotificationBean;
import com.dalrinor.workspace.card.model.manager.CardChatManager;
import com.dalrinor.workspace.card.model.manager.CardDBManager;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

public class CardManager extends BaseManager {
    /**
     * volatile, so a thread reading outside the lock never sees a partly built instance.
     */
    private static volatile CardManager instance;

    private CardDataManager dataManager;

    private CardManager() {
        // Captured once, so after clearInstance this object still holds the old data manager;
        // getInstance must be called again to get the new one.
        dataManager = CardDataManager.getInstance();
    }

    public static void clearInstance() {
        instance = null;
        CardDataManager.clearInstance();
        CardChatManager.clearInstance();
        CardPreferences.clear();
        CardDataManager.clearInstance();
        CardDBManager.clearInstance();
    }

    public static CardManager getInstance() {
        if (instance == null) {
            synchronized (CardManager.class) {
                if (instance == null) {
                    instance = new CardManager();
                }
            }
        }
        return instance;
    }

    public CardDataManager getDataManager() {
        return dataManager;
    }

    /**
     * 订单日志变更
     */
    public void notifyOrderLog() {
        // Observers are matched by this exact event name string.
        notifyAllObservers("onCardOrderLogChange");
    }
    /**
     * 微信用户更新
     */
    public void notifyWCUserDataChange() {
        notifyAllObservers("onWCUserChange");
    }


    /**
     * 秘书消息变更
     * @param message 消息数据
     */
    public void secretaryNotification(int only, CardNotificationBean message) {
        // Incremental secretary data is requested on every call; the message id is passed on only
        // when only is 2 and message is non-null.
        CardChatManager.getInstance().getSecretaryIncrementData(-1, false, null);
        if (only == 2) {
            if (message != null) {
                CardChatManager.getInstance().receiveMessageNotification(message.getId());
            }
        }
    }

}
