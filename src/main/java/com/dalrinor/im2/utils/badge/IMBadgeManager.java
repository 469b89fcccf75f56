package com.dalrinor.im2.utils.badge;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMChatManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sums the unread badges of the conversations and tells the registered
 * {@link IMBadge.OnBadgeChangeListener}s whenever IMChatManager reports a conversation change.
 * The total leaves out the muted (no-intrusion) conversations; their sum comes apart.
 */
public class IMBadgeManager extends BaseManager {

    private static IMBadgeManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static IMBadgeManager getInstance() {
        if (instance == null) {
            synchronized (IMBadgeManager.class) {
                if (instance == null) {
                    instance = new IMBadgeManager();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        if (instance != null) {
            IMChatManager.getInstance().unregister(instance);
            instance.executor.shutdown();
        }
        instance = null;
    }

    /** Listens to IMChatManager's conversation changes. */
    public void setup() {
        IMChatManager.getInstance().register(this);
    }

    /** Called by IMChatManager. */
    public void onUpdateConversation(DBSession session) {
        notifyTotalBadge();
    }

    /** Called by IMChatManager. */
    public void onClearBadge(String sessionId) {
        notifyTotalBadge();
    }

    public void fetchTotalBadge(final DMListener<Integer> listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final int[] badges = countBadges();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(badges[0]);
                    }
                });
            }
        });
    }

    public void requestTotalBadge(DMListener<Integer> listener) {
        fetchTotalBadge(listener);
    }

    private void notifyTotalBadge() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                int[] badges = countBadges();
                notifyAllOnMainThread("updateTotalBadge", badges[0], badges[1]);
            }
        });
    }

    /** {total of the conversations that are not muted, total of the muted ones} */
    private int[] countBadges() {
        int[] badges = new int[2];
        List<DBSession> sessions = IMChatManager.getInstance().getSessionManager().getConversationList();
        for (DBSession session : sessions) {
            if (session.hasBadge()) {
                badges[session.isIntruding() ? 1 : 0] += session.getBadge();
            }
        }
        return badges;
    }
}
