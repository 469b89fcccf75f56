/*
 * Singleton that caches two approval badge counts and returns them separately or as a sum. Each
 * count is fetched from ApprovalDataManager on its first request and is served from its field
 * afterwards. The constructor registers this manager with the data manager. When the data manager
 * reports a finished increment, both counts are fetched again, and observers are notified by
 * method name only for a count whose value changed. clearInstance unregisters before dropping the
 * singleton, then clears the data manager instance and the approval prefs.
 */
package com.dalrinor.workspace.oa;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.oa.impl.OnApprovalIncrementCompleteListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

public class ApprovalManager extends BaseManager implements OnApprovalIncrementCompleteListener {

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed manager to other threads.
     */
    private static volatile ApprovalManager _instance;

    private ApprovalDataManager dataManager;

    /**
     * A null value means the count has not been loaded yet. The getters below fetch it and cache
     * it when they find null.
     */
    private Integer needMeApprovalBadge;

    private Integer unReadCopyApprovalBadge;

    private ApprovalManager(){
        dataManager = ApprovalDataManager.getInstance();
        // Registering here makes the data manager call onApprovalIncrementComplete. destroy undoes
        // this registration.
        dataManager.register(this);
    }

    public static ApprovalManager getInstance(){
        if (_instance == null){
            synchronized (ApprovalManager.class) {
                if (_instance == null) {
                    _instance = new ApprovalManager();
                }
            }
        }
        return _instance;
    }

    public ApprovalDataManager getDataManager() {
        return dataManager;
    }

    /**
     * destroy runs before the reference is dropped, so the data manager no longer calls back into
     * the discarded manager.
     */
    public static void clearInstance(){
        if (_instance != null) {
            _instance.destroy();
        }
        _instance = null;
        ApprovalDataManager.clearInstance();
        ApprovalUtils.resetPrefs();
    }

    private void destroy(){
        dataManager.unregister(this);
    }

    public static void deleteLocalData(){

    }

    public void getApprovalIncrement(){
        ApprovalDataManager.getInstance().getApprovaldata(0,null);
    }


    private Integer getAllCountBadge(){
        // Null counts are treated as zero. Despite its name, needMeCount ends up holding the sum
        // of both counts: for example, 2 unread copies and a null need-me count give 2.
        int needMeCount  = unReadCopyApprovalBadge == null ? 0:unReadCopyApprovalBadge;
        needMeCount = needMeCount + (needMeApprovalBadge != null ? needMeApprovalBadge:0);
        return needMeCount;
    }

    /**
     * The listener is called twice, once as each count resolves, and each time with the current
     * sum. If copy 2 arrives while the need-me count is still null, the first call gets 2; after
     * need-me 3 arrives, the second call gets 5.
     */
    public void getApprovalBadgeCount(final DMListener<Integer> listener){
        getUnReadCopyApprovalBadgeCount(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                listener.onFinish(getAllCountBadge());
            }
        });
        getNeedMeApprovalBadgeCount(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                listener.onFinish(getAllCountBadge());
            }
        });
    }

    /**
     * With a cached value the listener runs at once. Otherwise the listener runs when the data
     * manager responds. A null response is cached as null, so the next call fetches again.
     */
    public void getNeedMeApprovalBadgeCount(final DMListener<Integer> listener){
        if (needMeApprovalBadge == null) {
            dataManager.getNeedMeApprovalBadgeCount(new DMListener<Integer>() {
                @Override
                public void onFinish(Integer data) {
                    needMeApprovalBadge = data;
                    listener.onFinish(data);
                }
            });
        } else {
            listener.onFinish(needMeApprovalBadge);
        }
    }

    public void getUnReadCopyApprovalBadgeCount(final DMListener<Integer> listener){
        if (unReadCopyApprovalBadge == null) {
            dataManager.getUnReadCopyApprovalBadgeCount(new DMListener<Integer>() {
                @Override
                public void onFinish(Integer data) {
                    unReadCopyApprovalBadge = data;
                    listener.onFinish(data);
                }
            });
        } else {
            listener.onFinish(unReadCopyApprovalBadge);
        }
    }

    @Override
    public void onApprovalIncrementComplete() {
        dataManager.getNeedMeApprovalBadgeCount(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                // This inequality check is null-safe: any change, including one to or from null,
                // updates the field and notifies observers, while an equal value is ignored.
                if (data == null ? needMeApprovalBadge != null : !data.equals(needMeApprovalBadge)) {
                    needMeApprovalBadge = data;
                    notifyAllObservers("onNeedMeApprovalBadgeChange", needMeApprovalBadge);
                }
            }
        });

        dataManager.getUnReadCopyApprovalBadgeCount(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                // Same change check as above, applied to the unread-copy count and its own
                // observer method name.
                if (data == null ? unReadCopyApprovalBadge != null : !data.equals(unReadCopyApprovalBadge)) {
                    unReadCopyApprovalBadge = data;
                    notifyAllObservers("onUnReadCopyApprovalBadgeChange", unReadCopyApprovalBadge);
                }
            }
        });
    }
}
