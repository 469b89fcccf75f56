/*
 * Runs the incremental contact sync as a chain of four HTTP steps: users, departments, department
 * members, then user leaders. Each step starts the next only from its own success callback, so the
 * steps run strictly in order. A failure at any step stops the chain and calls the listener's
 * onFail. After the last step, the caller is told first; then observers are notified, an update
 * event is posted, and mail relations are rebuilt on MailManager's thread.
 */
package com.dalrinor.contact.manager;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.bean.DBOrgInfoMember;
import com.dalrinor.mail.db.data.model.DBOrgInfoMailModel;
import com.dalrinor.mail.manager.MailManager;
import com.dalrinor.utils.Utils;

public class IncrementManager {

    /**
     * Failures are ignored here; on success, addRelations is queued on MailManager's executor.
     */
    public static void start() {
        getUser(new IncrementListener() {
            @Override
            public void onSuccess() {
                MailManager.submit(new Runnable() {
                    @Override
                    public void run() {
                        DBOrgInfoMailModel.getInstance().addRelations();
                    }
                });
            }
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 获取用户
     *
     * @param listener
     */
    public static void getUser(final IncrementListener listener) {

        UserInfoManager.getInstance().increment(new HttpInterface() {
            @Override
            public void onSuccess(Object data) {
                // The recent-contacts event is posted as soon as users are synced, before
                // departments are fetched.
                Utils.postEvent("contact.recent.update");
                getDept(listener);
            }

            @Override
            public void onFail(String error) {
                listener.onFail();
            }
        });
    }


    /**
     * 获取公司部门
     *
     * @param listener
     */
    private static void getDept(final IncrementListener listener) {
        DeptManager.getInstance().increment(new HttpInterface<IncrementResponse<DBOrgInfo>>() {
            @Override
            public void onSuccess(IncrementResponse<DBOrgInfo> data) {
                // Members are requested only after the department step has saved its changes and
                // called back from the model's single thread.
                getUserDept(listener);
            }

            @Override
            public void onFail(String error) {
                listener.onFail();
            }
        });
    }

    /**
     * 获取公司部门用户
     *
     * @param listener
     */
    private static void getUserDept(final IncrementListener listener) {
        UserDeptManager.getInstance().increment(new HttpInterface<IncrementResponse<DBOrgInfoMember>>() {
            @Override
            public void onSuccess(IncrementResponse<DBOrgInfoMember> data) {
                // setTotal runs once both departments and members are stored, and before leaders
                // are fetched.
                DBOrgInfoModel.getInstance().setTotal();
                getUserLeader(listener);
            }

            @Override
            public void onFail(String error) {
                listener.onFail();
            }
        });
    }

    /**
     * 获取用户上级
     * @param listener
     */
    private static void getUserLeader(final IncrementListener listener) {
        UserInfoManager.getInstance().userLeaderIncrement(new HttpInterface() {
            @Override
            public void onSuccess(Object data) {
                // The listener is told before the observers and event fire, so its work precedes
                // those notifications.
                listener.onSuccess();
                WApplication.getObservable().notifyObserver(ObserverTags.UserUpdate, false, "");
                WApplication.getObservable().notifyObserver(ObserverTags.UserChildrenUpdate, false, "");
                Utils.postEvent("com.dalrinor.im.user.info.update");
                MailManager.submit(new Runnable() {
                    @Override
                    public void run() {
                        DBOrgInfoMailModel.getInstance().addRelations();
                    }
                });

            }

            @Override
            public void onFail(String error) {
                listener.onFail();
            }
        });
    }




    /**
     * Completion callback for the whole chain; onFail carries no detail, because each step drops
     * the error message it received.
     */
    public interface IncrementListener {
        public void onSuccess();
        public void onFail();
    }
}
