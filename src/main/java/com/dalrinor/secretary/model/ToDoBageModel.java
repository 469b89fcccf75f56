/*
 * Keeps a single shared set of four pending-work counters and mirrors their sum into a stored chat
 * session. Each setter stores its count and then calls updateSession. That method writes the total
 * as the session badge, picks a summary text, saves the session and notifies listeners through the
 * event bus and the application observable.
 */
package com.dalrinor.secretary.model;

import com.dalrinor.application.WApplication;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.utils.Utils;

public class ToDoBageModel
{
    private long taskNumber = 0;
    private long reportNumber = 0;
    private long approvalNumber = 0;
    private long attendanceNumber = 0;
    /**
     * getInstance creates this on its first call and returns the same object on every later call.
     */
    private static ToDoBageModel toDoBageModel;

    public static synchronized ToDoBageModel getInstance()
    {
        if (toDoBageModel == null)
        {
            toDoBageModel = new ToDoBageModel();
        }
        return toDoBageModel;
    }

    public void setTaskNumber(Long taskNumber)
    {
        this.taskNumber = taskNumber;
        updateSession();
    }

    public Long getTaskNumber()
    {
        return taskNumber;
    }

    public void setReportNumber(Long reportNumber)
    {
        this.reportNumber = reportNumber;
        updateSession();
    }

    public Long getReportNumer()
    {
        return reportNumber;
    }

    public void setApprovalNumber(Long approvalNumber)
    {
        this.approvalNumber = approvalNumber;
        updateSession();
    }

    public Long getApprovalNumber()
    {
        return approvalNumber;
    }

    public void setAttendanceNumber(Long attendanceNumber)
    {
        this.attendanceNumber = attendanceNumber;
        updateSession();
    }

    public Long getAttendanceNumber()
    {
        return attendanceNumber;
    }

    public long getTotal()
    {
        return taskNumber + reportNumber + approvalNumber + attendanceNumber;
    }

    /**
     * Loads the session keyed "2" and sets its badge to the total. It sets one text when the total
     * is above zero and another when it is zero, then saves and broadcasts the session. Any
     * exception ends the update with nothing saved or posted. This includes parseInt throwing when
     * the total is beyond int range.
     */
    public void updateSession() {
        try{
            long total = getTotal();
            DBSession dbSession = DBSessionModel.getInstance().loadSession("2");
            dbSession.setBadge(Integer.parseInt(total+""));
            if(total>0){
                dbSession.setLastText("您还有未处理的工作，请尽快处理。");
            }else{
                dbSession.setLastText("您的待办事项已经都处理完，太棒啦！");
            }
            DBSessionModel.getInstance().insertOrReplace(dbSession);
            Utils.postEvent(new ServiceEvents(dbSession),"message.session");
            WApplication.getObservable().notifyObserver(ObserverTags.ToDoActivity, false, ObserverTags.ToDoActivity, null);
        }catch (Exception e){

        }
    }
}
