/*
 * Carries the arguments of a secretary history load across a server increment. When the increment
 * finishes, the manager resumes the same load through resumeSecretaryHistory; errors go straight
 * to the original listener.
 */
package com.dalrinor.workspace.card.model.manager;

import com.dalrinor.core.model.database.callback.DMListener;

public final class SecretaryHistoryCallback implements DMListener {
    private final CardChatManager manager;
    private final int readType;
    private final long lastTime;
    private final DMListener listener;

    public SecretaryHistoryCallback(CardChatManager manager, int readType, long lastTime, DMListener listener) {
        this.manager = manager;
        this.readType = readType;
        this.lastTime = lastTime;
        this.listener = listener;
    }

    @Override
    public void onError(String err) {
        listener.onError(err);
    }

    @Override
    public final void onFinish(Object hasMore) {
        // getSecretaryIncrementData reports a Boolean that is true when rows arrived, so the cast
        // holds for its results.
        manager.resumeSecretaryHistory(readType, lastTime, listener, (Boolean) hasMore);
    }
}
