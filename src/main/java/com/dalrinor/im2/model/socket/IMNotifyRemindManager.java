/*
 * Keeps a local database of secretary notification messages in step with the server through
 * incremental fetches, and keeps per-module cursor ids in a preferences file. getLastIncrementData
 * fetches entries newer than the stored max id and writes them. It then saves the new max and,
 * when the server sends one, a min id as the start for later history fetches.
 * getHistoryIncrementData fetches older entries from the stored min for the module and read type,
 * writes them, and answers through getLocalIncrementData, which pages the local table by insert
 * time. The read-marking calls update the server first, then local rows, then signal observers
 * through notifyAllOnMainThread.
 */
package com.dalrinor.im2.model.socket;

import app.log.LogUtil2;

import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.SecretaryDatabaseManager;
import com.dalrinor.im2.model.database.secretary.dao.DBSecretaryMessageDao;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.im2.model.http.request.SecretaryAllIncrementRequest;
import com.dalrinor.im2.model.http.request.SecretaryDownIncrementRequest;
import com.dalrinor.im2.model.http.request.SecretaryMessageAllReadRequest;
import com.dalrinor.im2.model.http.request.SecretaryMessageSingleReadRequest;
import com.dalrinor.im2.model.http.request.SecretaryUpIncrementRequest;
import com.dalrinor.im2.model.http.response.IMNotifyIncrementResponse;
import com.dalrinor.im2.utils.RxSchedulers;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Process-wide manager reached through getInstance; server responses are handled on the secretary
 * thread from IMSecretaryManager, and most listener callbacks are posted back through the
 * inherited handler.
 */
public class IMNotifyRemindManager extends BaseManager {
    /**
     * 总提醒一增量更新最大标示
     */
    private static final String SZ_MODULE_INCREMENT_ALL_MAX = "notify_remind_max";
    /**
     * 总提醒最小增量id
     */
    private static final String SZ_MODULE_INCREMENT_ALL_MIN = "notify_remind_min";
    /**
     * 总提醒一未读
     */
    private static final String SZ_MODULE_INCREMENT_UNREAD_ALL_MIN = "notify_all_remind_un_read_min";
    /**
     * 总找人最大增量
     */
    private static final String SZ_MODULE_INCREMENT_HUMAN_MAX = "notify_human_max";
    /**
     * 总找人最小增量
     */
    private static final String SZ_MODULE_INCREMENT_HUMAN_MIN = "notify_human_min";
    /**
     * 找人未读最小标示
     */
    private static final String SZ_MODULE_INCREMENT_HUMAN_UNREAD_MIN = "notify_human_remind_un_read_min";
    /**
     * cloud disk
     */
    private static final String SZ_MODULE_INCREMENT_CLOUD_DISK_MAX = "notify_cloud_disk_max";
    /**
     * Preference key for the cloud disk down-increment start when no read filter is used; the
     * unread variant on the next line is kept separately so the two history cursors advance
     * independently.
     */
    private static final String SZ_MODULE_INCREMENT_CLOUD_DISK_MIN = "notify_cloud_disk_min";
    private static final String SZ_MODULE_INCREMENT_CLOUD_DISK_UNREAD_MIN = "notify_cloud_disk_remind_un_read_min";
    /**
     * 汇报一最小增量
     */
    private static final String SZ_MODULE_INCREMENT_REPORT_ALL_MIN = "notify_report_remind_min";
    /**
     * Preference key for the report module's unread-only down-increment start, paired with the
     * report all-type key above.
     */
    private static final String SZ_MODULE_INCREMENT_REPORT_UNREAD_MIN = "notify_report_remind_un_read_min";
    /**
     * 汇报一最大增量
     */
    private static final String SZ_MODULE_INCREMENT_REPORT_ALL_MAX = "notify_report_remind_max";
    /**
     * 审批最大增量
     */
    private static final String SZ_MODULE_INCREMENT_APPROVAL_MAX = "notify_approval_max";
    /**
     * Approval module down-increment start keys; as with every module, "all" and "unread" starts
     * are separate because the server is queried differently for each.
     */
    private static final String SZ_MODULE_INCREMENT_APPROVAL_MIN = "notify_approval_min";
    private static final String SZ_MODULE_INCREMENT_APPROVAL_UNREAD_MIN = "notify_approval_remind_un_read_min";
    /**
     * 任务最大增量
     */
    private static final String SZ_MODULE_INCREMENT_TASK_ALL_MAX = "notify_task_remind_max";
    /**
     * Task module down-increment start keys for the all and unread read types.
     */
    private static final String SZ_MODULE_INCREMENT_TASK_ALL_MIN = "notify_task_remind_min";
    private static final String SZ_MODULE_INCREMENT_TASK_UNREAD_MIN = "notify_task_remind_un_read_min";
    /**
     * 考勤最大增量
     */
    private static final String SZ_MODULE_INCREMENT_ATTENDANCE_MAX = "notify_attendance_max";
    /**
     * Attendance module down-increment start keys for the all and unread read types.
     */
    private static final String SZ_MODULE_INCREMENT_ATTENDANCE_MIN = "notify_attendance_min";
    private static final String SZ_MODULE_INCREMENT_ATTENDANCE_UNREAD_MIN = "notify_attendance_remind_un_read_min";
    /**
     * crm
     */
    private static final String SZ_MODULE_INCREMENT_CRM_ALL_MAX = "notify_crm_remind_max";
    /**
     * CRM module down-increment start keys for the all and unread read types.
     */
    private static final String SZ_MODULE_INCREMENT_CRM_ALL_MIN = "notify_crm_remind_min";
    private static final String SZ_MODULE_INCREMENT_CRM_UNREAD_MIN = "notify_crm_remind_un_read_min";

    /**
     * 呼叫中心最大增量
     */
    private static final String SZ_MODULE_INCREMENT_CUSTOMER_SERVICE_MAX = "notify_customer_service_max";
    /**
     * Customer service module down-increment start keys for the all and unread read types.
     */
    private static final String SZ_MODULE_INCREMENT_CUSTOMER_SERVICE_MIN = "notify_customer_service_min";
    private static final String SZ_MODULE_INCREMENT_CUSTOMER_SERVICE_UNREAD_MIN = "notify_customer_service_remind_un_read_min";

    /**
     * notify 请求类型
     */
    private static final int NOTIFY_TYPE_ALL = -1;
    /**
     * Same value that setModuleMsgReadDB writes into IsRead; it selects neither branch in the
     * down-increment cursor setter or getter.
     */
    private static final int NOTIFY_TYPE_READ = 1;
    /**
     * Read type for unread-only history; used both as the request's read flag and as the IsRead
     * value matched locally.
     */
    private static final int NOTIFY_TYPE_UNREAD = 0;


    /**
     * Created on first use by getDatabaseManager and closed and dropped by clear, so a later call
     * opens a new connection.
     */
    private SecretaryDatabaseManager dbManager;
    /**
     * Preferences holder for every cursor key above, created lazily by getSpUtils.
     */
    private SPUtils spUtils;

    /**
     * Held until clearInstance, which also releases the database connection of the old instance.
     */
    private static IMNotifyRemindManager instance;

    /**
     * Module code 0 stands for all modules: it picks the combined cursor keys, and the local
     * queries add no ModuleType condition for it.
     */
    private static final int ALL_MODULE = 0;

    /**
     * Private so the only way to obtain an instance is getInstance.
     */
    private IMNotifyRemindManager() {
    }

    /**
     * Double-checked creation: the outer null test avoids locking once the instance exists, the
     * inner one stops two threads that passed the first test from both constructing.
     */
    public static IMNotifyRemindManager getInstance() {
        if (instance == null) {
            synchronized (IMNotifyRemindManager.class) {
                if (instance == null) {
                    instance = new IMNotifyRemindManager();
                }
            }
        }
        return instance;
    }

    /**
     * Closes the current instance's database and drops its preferences holder before discarding
     * it, so the next getInstance starts with no open resources.
     */
    public static void clearInstance() {
        if (instance != null) instance.clear();
        instance = null;
    }

    private void clear() {
        if (dbManager != null) {
            dbManager.close();
            dbManager = null;
        }
        spUtils = null;
    }

    /**
     * Every cursor getter and setter passes through here, so all of them read and write the one
     * preferences file named by DbFileNames.
     */
    private SPUtils getSpUtils() {
        if (spUtils == null) {
            spUtils = new SPUtils(DbFileNames.getFileName(""));
        }
        return spUtils;
    }

    /**
     * initConnection runs once, right after construction, so callers always get a manager whose
     * DaoSession is ready; the same manager is reused until clear.
     */
    private SecretaryDatabaseManager getDatabaseManager() {
        if (dbManager == null) {
            dbManager = new SecretaryDatabaseManager();
            dbManager.initConnection();
        }

        return dbManager;
    }

    /**
     * Stores the start id of the down increment for a module (0 is all modules);
     * incrementTime is the read type, NOTIFY_TYPE_UNREAD or NOTIFY_TYPE_ALL.
     *
     * @param incrementTime
     */
    private void setModuleDownIncrementTime(long moudleType, int incrementTime, long min_identity) {
        // Maps a module code and read type to one preference key; for example module 7000 with
        // type 0 writes the task unread key, and 7000 with type -1 the task all key. Unknown
        // module codes and type 1 store nothing.
        if(moudleType == ALL_MODULE){
            if(incrementTime == NOTIFY_TYPE_UNREAD){
                setNotifyAllUnReadMin(min_identity);
            }
            if(incrementTime == NOTIFY_TYPE_ALL){
                setNotifyAllMin(min_identity);
            }
        }
        else if(moudleType == 6000L) {
            if(incrementTime == NOTIFY_TYPE_UNREAD){
                setNotifyReportUnReadMin(min_identity);
            }
            if(incrementTime == NOTIFY_TYPE_ALL){
                setReportAllMin(min_identity);
            }
        }
        else if(moudleType == 7000L) {
            if(incrementTime == NOTIFY_TYPE_UNREAD){
                setNotifyTaskUnReadMin(min_identity);
            }
            if(incrementTime == NOTIFY_TYPE_ALL){
                setTaskAllMin(min_identity);
            }
        }
        else if(moudleType == 6500L) {
            if(incrementTime == NOTIFY_TYPE_UNREAD){
                setNotifyApprovalUnReadMin(min_identity);
            }
            if(incrementTime == NOTIFY_TYPE_ALL){
                setApprovalAllMin(min_identity);
            }
        }
        else if(moudleType == 8000L) {
            if(incrementTime == NOTIFY_TYPE_UNREAD){
                setNotifyAttendanceUnReadMin(min_identity);
            }
            if(incrementTime == NOTIFY_TYPE_ALL){
                setAttendanceAllMin(min_identity);
            }
        }
        else if(moudleType == 9000L) {
            if(incrementTime == NOTIFY_TYPE_UNREAD){
                setNotifyCRMUnReadMin(min_identity);
            }
            if(incrementTime == NOTIFY_TYPE_ALL){
                setCrmAllMin(min_identity);
            }
        }
        else if(moudleType == 9500L) {
            if(incrementTime == NOTIFY_TYPE_UNREAD){
                setNotifyCustomerUnReadMin(min_identity);
            }
            if(incrementTime == NOTIFY_TYPE_ALL){
                setCustomerAllMin(min_identity);
            }
        }
        else if(moudleType == 28200L) {
            if(incrementTime == NOTIFY_TYPE_UNREAD){
                setNotifyHumanUnReadMin(min_identity);
            }
            if(incrementTime == NOTIFY_TYPE_ALL){
                setHumanAllMin(min_identity);
            }
        }
        else if(moudleType == 10000L) {
            if(incrementTime == NOTIFY_TYPE_UNREAD){
                setCloudDiskUnReadMin(min_identity);
            }
            if(incrementTime == NOTIFY_TYPE_ALL){
                setCloudDiskAllMin(min_identity);
            }
        }

    }

    /**
     * Whether no down increment start has been stored yet for all modules.
     *
     * @param moudleType the read type
     * @return true if the stored start id is 0
     */
    public boolean isFirstDownIncrement(int moudleType) {
        // The argument is used as the read type with module 0, so this is true while the combined
        // cursor for that type is unset (getLong falls back to 0) or stored as 0.
        return getModuleDownIncrementTime(0, moudleType) == 0;
    }

    /**
     * Reverse of the setter: same module-code table, returning the stored start id. Any unlisted
     * module or a read type other than 0 or -1 yields 0, which is then sent as the start.
     */
    private long getModuleDownIncrementTime(long moudleType, int moudleTime) {

        if(moudleType == ALL_MODULE){
            if(moudleTime == NOTIFY_TYPE_UNREAD){
                return  getNotifyAllUnReadMin();
            }
            else if(moudleTime == NOTIFY_TYPE_ALL){
                return  getNotifyAllMin();
            }
        }
        else if(moudleType == 6000L) {
            if(moudleTime == NOTIFY_TYPE_UNREAD){
                return  getNotifyReportUnReadMin();
            }
            else if(moudleTime == NOTIFY_TYPE_ALL){
                return  getReportAllMin();
            }
        }
        else if(moudleType == 7000L) {
            if(moudleTime == NOTIFY_TYPE_UNREAD){
                return  getNotifyTaskUnReadMin();
            }
            else if(moudleTime == NOTIFY_TYPE_ALL){
                return  getTaskAllMin();
            }
        }
        else if(moudleType == 6500L) {
            if(moudleTime == NOTIFY_TYPE_UNREAD){
                return  getNotifyApprovalUnReadMin();
            }
            else if(moudleTime == NOTIFY_TYPE_ALL){
                return  getApprovalAllMin();
            }
        }
        else if(moudleType == 8000L) {
            if(moudleTime == NOTIFY_TYPE_UNREAD){
                return  getNotifyAttendanceUnReadMin();
            }
            else if(moudleTime == NOTIFY_TYPE_ALL){
                return  getAttendanceAllMin();
            }
        }
        else if(moudleType == 9000L) {
            if(moudleTime == NOTIFY_TYPE_UNREAD){
                return  getNotifyCRMUnReadMin();
            }
            else if(moudleTime == NOTIFY_TYPE_ALL){
                return  getCrmAllMin();
            }
        }
        else if(moudleType == 9500L) {
            if(moudleTime == NOTIFY_TYPE_UNREAD){
                return  getNotifyCustomerUnReadMin();
            }
            else if(moudleTime == NOTIFY_TYPE_ALL){
                return  getCustomerAllMin();
            }
        }
        else if(moudleType == 28200L) {
            if(moudleTime == NOTIFY_TYPE_UNREAD){
                return  getNotifyHumanUnReadMin();
            }
            else if(moudleTime == NOTIFY_TYPE_ALL){
                return  getHumanAllMin();
            }
        }
        else if(moudleType == 10000L) {
            if(moudleTime == NOTIFY_TYPE_UNREAD){
                return  getCloudDiskUnReadMin();
            }
            else if(moudleTime == NOTIFY_TYPE_ALL){
                return  getCloudDiskAllMin();
            }
        }

        // Reached for unrecognised combinations; getHistoryIncrementData passes this 0 straight
        // into its request.
        return 0;
    }

    /**
     * Combined up-increment cursor; 0 until the first successful up increment for module 0 stores
     * a value, which is what hasUpIncrement tests.
     */
    private long getNotifyAllMax(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_ALL_MAX, 0L);
    }

    private void setNotifyAllMax(long allMax){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_ALL_MAX, allMax);
    }

    private long getNotifyAllMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_ALL_MIN, 0L);
    }

    private void setNotifyAllMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_ALL_MIN,min);
    }

    private long getNotifyAllUnReadMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_UNREAD_ALL_MIN, 0L);
    }

    private void setNotifyAllUnReadMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_UNREAD_ALL_MIN,min);
    }

    private long getHumanAllMax(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_HUMAN_MAX, 0L);
    }

    /**
     * Stores under the human max key even though the parameter is named min; the same pattern
     * holds for the other module max setters below.
     */
    private void setHumanAllMax(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_HUMAN_MAX,min);
    }

    private long getHumanAllMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_HUMAN_MIN, 0L);
    }

    private void setHumanAllMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_HUMAN_MIN,min);
    }

    private long getNotifyHumanUnReadMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_HUMAN_UNREAD_MIN, 0L);
    }

    private void setNotifyHumanUnReadMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_HUMAN_UNREAD_MIN,min);
    }

    private long getCloudDiskAllMax(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_CLOUD_DISK_MAX, 0L);
    }

    private void setCloudDiskAllMax(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_CLOUD_DISK_MAX,min);
    }

    private long getCloudDiskAllMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_CLOUD_DISK_MIN, 0L);
    }

    private void setCloudDiskAllMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_CLOUD_DISK_MIN,min);
    }

    private long getCloudDiskUnReadMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_CLOUD_DISK_UNREAD_MIN, 0L);
    }

    private void setCloudDiskUnReadMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_CLOUD_DISK_UNREAD_MIN,min);
    }

    private long getReportAllMax(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_REPORT_ALL_MAX, 0L);
    }

    private void setReportAllMax(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_REPORT_ALL_MAX,min);
    }

    private long getReportAllMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_REPORT_ALL_MIN, 0L);
    }

    private void setReportAllMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_REPORT_ALL_MIN, min);
    }

    private long getNotifyReportUnReadMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_REPORT_UNREAD_MIN, 0L);
    }

    private void setNotifyReportUnReadMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_REPORT_UNREAD_MIN,min);
    }

    private long getApprovalAllMax(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_APPROVAL_MAX, 0L);
    }

    private void setApprovalAllMax(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_APPROVAL_MAX,min);
    }

    private long getApprovalAllMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_APPROVAL_MIN, 0L);
    }

    private void setApprovalAllMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_APPROVAL_MIN, min);
    }

    private long getNotifyApprovalUnReadMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_APPROVAL_UNREAD_MIN, 0L);
    }

    private void setNotifyApprovalUnReadMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_APPROVAL_UNREAD_MIN, min);
    }

    private long getTaskAllMax(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_TASK_ALL_MAX, 0L);
    }

    private void setTaskAllMax(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_TASK_ALL_MAX, min);
    }

    private long getTaskAllMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_TASK_ALL_MIN, 0L);
    }

    private void setTaskAllMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_TASK_ALL_MIN, min);
    }

    private long getNotifyTaskUnReadMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_TASK_UNREAD_MIN, 0L);
    }

    private void setNotifyTaskUnReadMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_TASK_UNREAD_MIN, min);
    }

    private long getAttendanceAllMax(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_ATTENDANCE_MAX, 0L);
    }

    private void setAttendanceAllMax(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_ATTENDANCE_MAX, min);
    }

    private long getAttendanceAllMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_ATTENDANCE_MIN, 0L);
    }

    private void setAttendanceAllMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_ATTENDANCE_MIN, min);
    }

    private long getNotifyAttendanceUnReadMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_ATTENDANCE_UNREAD_MIN, 0L);
    }

    private void setNotifyAttendanceUnReadMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_ATTENDANCE_UNREAD_MIN, min);
    }

    private long getCrmAllMax(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_CRM_ALL_MAX, 0L);
    }

    private void setCrmAllMax(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_CRM_ALL_MAX, min);
    }

    private long getCrmAllMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_CRM_ALL_MIN, 0L);
    }

    private void setCrmAllMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_CRM_ALL_MIN, min);
    }

    private long getNotifyCRMUnReadMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_CRM_UNREAD_MIN, 0L);
    }

    private void setNotifyCRMUnReadMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_CRM_UNREAD_MIN, min);
    }

    private long getCustomerAllMax(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_CUSTOMER_SERVICE_MAX, 0L);
    }

    private void setCustomerAllMax(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_CUSTOMER_SERVICE_MAX, min);
    }

    private long getCustomerAllMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_CUSTOMER_SERVICE_MIN, 0L);
    }

    private void setCustomerAllMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_CUSTOMER_SERVICE_MIN, min);
    }

    private long getNotifyCustomerUnReadMin(){
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_CUSTOMER_SERVICE_UNREAD_MIN, 0L);
    }

    private void setNotifyCustomerUnReadMin(long min){
        getSpUtils().putLong(SZ_MODULE_INCREMENT_CUSTOMER_SERVICE_UNREAD_MIN, min);
    }

    /**
     * Up-increment cursors have one key per module with no read-type split; an unlisted module
     * returns 0 and the request then starts from 0.
     */
    private long getModuleUpIncrementTime(long moduleType) {
        if(moduleType == ALL_MODULE){
            return  getNotifyAllMax();
        }
        else if(moduleType == 6000L) {
            return  getReportAllMax();
        }
        else if(moduleType == 7000L) {
            return  getTaskAllMax();
        }
        else if(moduleType == 6500L) {
            return  getApprovalAllMax();
        }
        else if(moduleType == 8000L) {
            return  getAttendanceAllMax();
        }
        else if(moduleType == 9000L) {
            return  getCrmAllMax();
        }
        else if(moduleType == 9500L) {
            return  getCustomerAllMax();
        }
        else if(moduleType == 28200L) {
            return  getHumanAllMax();
        }
        else if(moduleType == 10000L) {
            return  getCloudDiskAllMax();
        }
        return 0;
    }

    /**
     * Mirror of getModuleUpIncrementTime; an unlisted module code stores nothing, so its next up
     * increment starts again from 0.
     */
    private void setModuleUpIncrementTime(long module, long maxId) {
        if (0 == module)
            setNotifyAllMax(maxId);
    	else if(module == 6000L) {
            setReportAllMax(maxId);
        }
    	else if(module == 7000L) {
            setTaskAllMax(maxId);
        }
    	else if(module == 6500L) {
            setApprovalAllMax(maxId);
        }
    	else if(module == 8000L) {
            setAttendanceAllMax(maxId);
        }
    	else if(module == 9000L) {
            setCrmAllMax(maxId);
        }
    	else if(module == 9500L) {
            setCustomerAllMax(maxId);
        }
    	else if(module == 28200L) {
            setHumanAllMax(maxId);
        }
    	else if(module == 10000L)
            setCloudDiskAllMax(maxId);
    }

    /**
     * Looks only at the combined module-0 max, so per-module up increments do not affect the
     * answer.
     */
    public boolean hasUpIncrement() {
        return getNotifyAllMax() > 0;
    }

    /**
     * Picks the request from the read type: -1 builds the all-increment request, any other value
     * builds the down-increment request carrying that value as the read flag. For example module
     * 6000 with unread 0 starts from the stored report unread min.
     */
    public void getHistoryIncrementData(final long moduleType, final int unread, final long insert_time, final DMListener<List<DBSecretaryMessage>> listener) {
        HttpManager.get(unread == NOTIFY_TYPE_ALL
                ? SecretaryAllIncrementRequest.setDownAllIncrementRequest(moduleType, getModuleDownIncrementTime(moduleType, unread))
                : SecretaryDownIncrementRequest.setDownIncrementRequest(moduleType, getModuleDownIncrementTime(moduleType, unread), unread),
                new HttpCallBack<HttpResponse<IMNotifyIncrementResponse<DBSecretaryMessage>>>() {
            @Override
            public void onError(Call call, Exception error) {
                // Network failure still ends with an empty list, so a caller waiting to stop a
                // loading state is always answered.
                super.onError(call, error);
                if (listener != null) {
                    listener.onFinish(new ArrayList<>());
                }
            }

            @Override
            public void onResponse(final HttpResponse<IMNotifyIncrementResponse<DBSecretaryMessage>> response) {
                // Database writes and cursor updates are moved onto the secretary thread instead
                // of the HTTP callback thread.
                IMSecretaryManager.getInstance().getSecretaryThread().submit(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccess() && response.getData() != null) {
                            //增量
                            if (!response.getData().getInsert().isEmpty()) {
                                // insertOrReplaceInTx writes the whole batch in one transaction
                                // and overwrites rows with the same key, so resent entries do not
                                // duplicate.
                                getDatabaseManager().getDaoSession().getDBSecretaryMessageDao().insertOrReplaceInTx(response.getData().getInsert());
                            }
                            //更新
                            if (!response.getData().getUpdate().isEmpty()) {
                                // Updated entries go through the same insert-or-replace, replacing
                                // the stored copies with the server's versions.
                                getDatabaseManager().getDaoSession().getDBSecretaryMessageDao().insertOrReplaceInTx(response.getData().getUpdate());
                            }
                            //回调
                            getLocalIncrementData(moduleType, unread, insert_time, listener);
                            // A min id of 0 leaves the stored start unchanged, so the next history
                            // call sends the same start id again.
                            if (response.getData().getMin_identity() != 0) {
                                //minId保存
                                setModuleDownIncrementTime(moduleType, unread, response.getData().getMin_identity());
                            }
                        } else if (listener != null) {
                            // Failure is answered with an empty list posted through handler,
                            // matching the network-error path.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFinish(new ArrayList<DBSecretaryMessage>());
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Shorthand for the combined up increment, module 0.
     */
    public void getLastIncrementData(IMResultListener resultListener) {
        getLastIncrementData(0, resultListener);
    }

    /**
     * Returns at most 20 local rows, newest first. Module 0 means all modules, a negative read
     * type means no read filter, and an insert_time of 0 or less means start from the newest.
     * Passing the oldest shown row's insert time as insert_time fetches the next page.
     */
    public void getLocalIncrementData(final long moduleType, final int unRead, final long insert_time, final DMListener<List<DBSecretaryMessage>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBSecretaryMessage>>() {
            @Override
            public void call(Subscriber<? super List<DBSecretaryMessage>> subscriber) {
                QueryBuilder<DBSecretaryMessage> builder = getDatabaseManager().getDaoSession().getDBSecretaryMessageDao().queryBuilder();
                if (moduleType != 0) {
                    builder.where(DBSecretaryMessageDao.Properties.ModuleType.eq(moduleType));
                }
                // Read type 0 keeps unread rows and 1 keeps read rows; NOTIFY_TYPE_ALL (-1) fails
                // the test and leaves IsRead unfiltered.
                if (unRead >= 0) {
                    builder.where(DBSecretaryMessageDao.Properties.IsRead.eq(unRead));
                }

                if (insert_time > 0) {
                    // Strictly less than, so the row whose time was passed as the cursor is not
                    // returned again; other rows with exactly that insert time are excluded as
                    // well.
                    builder.where(DBSecretaryMessageDao.Properties.InsertTime.lt(insert_time));
                }
                builder.orderDesc(new Property[]{DBSecretaryMessageDao.Properties.InsertTime});
                // Page size is fixed here at 20 rows per call.
                builder.limit(20);
                // One list is emitted per subscription; the query runs when subscribe is called,
                // with scheduling supplied by RxSchedulers.chatComputeTransformer.
                subscriber.onNext(builder.list());
            }
        }).compose(RxSchedulers.chatComputeTransformer()).subscribe(new Action1<List<DBSecretaryMessage>>() {
            @Override
            public void call(List<DBSecretaryMessage> dbSecretaryMessages) {
                // The listener receives the page from the success action; a null listener means
                // the query still runs and its result is dropped.
                if (listener != null) {
                    listener.onFinish(dbSecretaryMessages);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Query failures are logged and turned into an empty list, so the listener is
                // answered on either path.
                LogUtil2.logWarning("get data error ");
                if (listener != null) {
                    listener.onFinish(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Loads a single message by its key from the local table only; no server call is made.
     */
    public void getNotifyDetailWithId(final String id, final DMListener<DBSecretaryMessage> listener) {
        Observable.create(new Observable.OnSubscribe<DBSecretaryMessage>() {
            @Override
            public void call(Subscriber<? super DBSecretaryMessage> subscriber) {
                // greenDAO load returns null when no row has this key, which is passed on as is.
                subscriber.onNext(getDatabaseManager().getDaoSession().getDBSecretaryMessageDao().load(id));
            }
        }).compose(RxSchedulers.chatComputeTransformer()).subscribe(new Action1<DBSecretaryMessage>() {
            @Override
            public void call(DBSecretaryMessage dbSecretaryMessage) {
                if (listener != null) {
                    listener.onFinish(dbSecretaryMessage);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On error the listener also gets null, so callers cannot tell a missing row from
                // a failed query.
                LogUtil2.logWarning("get data error ");
                if (listener != null) {
                    listener.onFinish(null);
                }
            }
        });
    }

    /**
     * Up increment for one module: asks for entries after the stored max id for that module, then
     * advances the cursors from the response.
     */
    public void getLastIncrementData(final long moduleType, final IMResultListener listener) {
        // Logs the combined module-0 max whatever moduleType is passed.
        LogUtil2.logWarning(" 增最新的时间 --> " + getNotifyAllMax());
        HttpManager.get(SecretaryUpIncrementRequest.setUpIncrementRequestWithModule(getModuleUpIncrementTime(moduleType), moduleType), new HttpCallBack<HttpResponse<IMNotifyIncrementResponse<DBSecretaryMessage>>>() {
            @Override
            public void onError(Call call, Exception error) {
                super.onError(call, error);
                if (listener != null) {
                    // Network failure is reported with an empty message rather than the exception
                    // text.
                    listener.onError("");
                }
            }

            @Override
            public void onResponse(final HttpResponse<IMNotifyIncrementResponse<DBSecretaryMessage>> response) {
                // Response handling runs on the secretary thread so the database writes stay off
                // the HTTP callback thread.
                IMSecretaryManager.getInstance().getSecretaryThread().submit(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil2.logWarning(" response data -> " + response.getData());
                        // When this passes but getData() is null, nothing is written and no cursor
                        // moves, yet the listener still gets onSuccess.
                        if (response.isSuccessWithDataNull()) {
                            if (response.getData() != null) {
                                if (!response.getData().getInsert().isEmpty()) {
                                    getDatabaseManager().getDaoSession().getDBSecretaryMessageDao().insertOrReplaceInTx(response.getData().getInsert());
                                }

                                if (!response.getData().getUpdate().isEmpty()) {
                                    getDatabaseManager().getDaoSession().getDBSecretaryMessageDao().insertOrReplaceInTx(response.getData().getUpdate());
                                }
                                // The returned max id is stored as sent, with no check against the
                                // previous value; a 0 here makes the next up increment start from
                                // 0.
                                setModuleUpIncrementTime(moduleType, response.getData().getMax_identity());
                                //记录down的增量起始
                                boolean hasNeedDown = response.getData().getMin_identity() != 0;
                                if (hasNeedDown) {
                                    setModuleDownIncrementTime(moduleType, NOTIFY_TYPE_ALL, response.getData().getMin_identity());
                                }
                                // Observers get "onUpIncrementComplete" before the caller's own
                                // onSuccess is posted below.
                                notifyAllOnMainThread("onUpIncrementComplete");
                            }
                            if (listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess();
                                    }
                                });
                            }
                        } else if (listener != null) {
                            // A null server message is replaced with an empty string, so this path
                            // never hands null to onError.
                            if(response.getMsg()!=null){
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(response.getMsg());
                                    }
                                });
                            }else{
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError("");
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Public wrapper so other classes can trigger the inherited notifyAllOnMainThread with a
     * method name.
     */
    public void notifyAtMainThread(String methodName) {
        notifyAllOnMainThread(methodName);
    }

    /**
     * Marks every message of a module read on the server, 0 meaning all modules, then copies the
     * change into the local table. The request's insert_time is the current time in milliseconds.
     */
    public void setAllMessageRead(final long moduleType, final IMResultListener listener) {
        SecretaryMessageAllReadRequest request = new SecretaryMessageAllReadRequest();
        request.module_type = moduleType;
        request.insert_time = System.currentTimeMillis();
        HttpManager.put(request, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception error) {
                super.onError(call, error);
                if (listener != null) {
                    // Passes the exception's own message, which Java allows to be null.
                    listener.onError(error.getMessage());
                }
            }

            @Override
            public void onResponse(final HttpResponse<Object> response) {
                IMSecretaryManager.getInstance().getSecretaryThread().submit(new Runnable() {
                    @Override
                    public void run() {
                        // Order on success: observers get "onSecretaryDataChange" with an empty
                        // id, then local unread rows are marked read, then onSuccess is posted
                        // through handler.
                        if (response.isSuccess()) {
                            notifyAllOnMainThread("onSecretaryDataChange", "");
                            // Runs on the secretary thread, the same thread used for the increment
                            // writes, so these updates do not overlap those writes.
                            setModuleMsgReadDB(moduleType);
                            if (listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess();
                                    }
                                });
                            }
                        } else if (listener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(response.getMsg());
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Marks one message read on the server only; this method does not change the local row, and
     * observers get its id through "onSecretaryDataChange".
     */
    public void setMessageRead(final String secretaryId, final IMResultListener listener) {
        HttpManager.put(SecretaryMessageSingleReadRequest.setSingleMsgRead(secretaryId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception error) {
                super.onError(call, error);
                if (listener != null) {
                    listener.onError("");
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                // Unlike the other handlers, the result is handled directly in this callback
                // without the secretary thread or handler, so the listener runs on whatever thread
                // HttpCallBack uses.
                if (response.isSuccessWithDataNull()) {
                    notifyAllOnMainThread("onSecretaryDataChange", secretaryId);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Loads every unread row (IsRead 0), narrowed to one module when moduleType is above 0, sets
     * IsRead to 1 and writes them back in one transaction. With no unread rows the list passed to
     * the write is empty.
     */
    private void setModuleMsgReadDB(long moduleType) {
        QueryBuilder<DBSecretaryMessage> builder = getDatabaseManager().getDaoSession().getDBSecretaryMessageDao().queryBuilder();
        // Uses greater than 0 rather than not equal to 0, so 0 and negative codes both mean all
        // modules here.
        if (moduleType > 0) {
            builder.where(DBSecretaryMessageDao.Properties.ModuleType.eq(moduleType));
        }
        builder.where(DBSecretaryMessageDao.Properties.IsRead.eq(0));

        builder.build();
        List<DBSecretaryMessage> updateList = new ArrayList<>();
        for (DBSecretaryMessage message : builder.list()) {
            message.setIsRead(1);
            updateList.add(message);
        }

        // insertOrReplaceInTx replaces each row by key, so the updated IsRead values overwrite the
        // stored rows in one transaction.
        getDatabaseManager().getDaoSession().getDBSecretaryMessageDao().insertOrReplaceInTx(updateList);
    }
}
