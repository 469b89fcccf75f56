/*
 * Keeps four pending counts (tasks, reports, approvals, attendance) in a lazily created singleton
 * and mirrors their sum into the to-do conversation session. Each setter stores its value and then
 * calls updateSession. updateSession writes the total as the session badge with a matching
 * description, saves the session, and notifies session and to-do observers.
 */
package com.dalrinor.im2.secretary.model;

import com.dalrinor.AppManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMSessionManager;

public class ToDoBageModel extends BaseManager {
    
    private static ToDoBageModel toDoBageModel;
    
    private long taskNumber = 0L;
    private long reportNumber = 0L;
    private long approvalNumber = 0L;
    private long attendanceNumber = 0L;
    
    public static synchronized ToDoBageModel getInstance() {
        if (toDoBageModel == null) {
            toDoBageModel = new ToDoBageModel();
        }

        return toDoBageModel;
    }

    /**
     * Takes a boxed Long, so passing null throws NullPointerException on unboxing before the
     * session is touched; the other three setters behave the same.
     */
    public void setTaskNumber(Long number) {
        this.taskNumber = number;
        this.updateSession();
    }

    public Long getTaskNumber() {
        return this.taskNumber;
    }

    public void setReportNumber(Long number) {
        this.reportNumber = number;
        this.updateSession();
    }

    public Long getReportNumer() {
        return this.reportNumber;
    }

    public void setApprovalNumber(Long number) {
        this.approvalNumber = number;
        this.updateSession();
    }

    public Long getApprovalNumber() {
        return this.approvalNumber;
    }

    public void setAttendanceNumber(Long number) {
        this.attendanceNumber = number;
        this.updateSession();
    }

    public Long getAttendanceNumber() {
        return this.attendanceNumber;
    }

    public long getTotal() {
        return this.taskNumber + this.reportNumber + this.approvalNumber + this.attendanceNumber;
    }
    
    public void updateSession() {
        try {
            // Any exception below is caught and ignored, so a failure at one step silently skips
            // the steps after it.
            long total = this.getTotal();
            // "2" is the to-do conversation session
            DBSession dbSession = IMSessionManager.getInstance().getDBSessionDao().load("2");
            // The badge is an int: a total above Integer.MAX_VALUE makes parseInt throw, and the
            // catch drops the whole update.
            dbSession.setBadge(Integer.parseInt(String.valueOf(total)));

            if (total > 0) {
                dbSession.setDescribe("您还有未处理的工作，请尽快处理。");
            } else {
                dbSession.setDescribe("您的待办事项已经都处理完，太棒啦！");
            }

            // Saved before notifying, so the stored row already carries the new badge and
            // description when observers are told.
            IMSessionManager.getInstance().getDBSessionDao().insertOrReplace(dbSession);

            this.notifyAllOnMainThread("onGetConversation", dbSession);
            AppManager.getInstance().getObservable().notifyObserver(ObserverTags.ToDoActivity, false,ObserverTags.ToDoActivity, null);
        } catch (Exception e) {
        }
    }
    
}
