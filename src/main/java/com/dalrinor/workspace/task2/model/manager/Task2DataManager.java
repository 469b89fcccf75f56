/*
 * Handles the task module's server calls, keeps a local greenDAO cache of task comments, logs and
 * tags in step with the server, and turns log rows into display text and icons. Network methods
 * hand a request model to HttpManager and unwrap the HttpResponse. They then report to an optional
 * HttpInterface and, for calls that change data, raise observer events such as onTaskDataDidChange
 * through notification methods inherited from BaseManager. Incremental syncs send a cursor saved
 * through TaskHelper, merge the returned insert, update and delete lists on the single-thread
 * executor, save the new maximum identity and post the result to the main looper. Cached reads use
 * the same executor, and the database manager is opened lazily and closed through clearInstance.
 */
package com.dalrinor.workspace.task2.model.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.response.BasicIncrementResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.interfaces.notify.TaskNotify;
import com.dalrinor.workspace.task2.model.bean.TaskBean;
import com.dalrinor.workspace.task2.model.bean.TaskCommonListBean;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.task2.model.bean.TaskSearchBean;
import com.dalrinor.workspace.task2.model.bean.TaskStatisticsBean;
import com.dalrinor.workspace.task2.model.bean.TaskTagColor;
import com.dalrinor.workspace.task2.model.db.Task2DBManager;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskCommenList;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskLogList;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;
import com.dalrinor.workspace.task2.model.db.dao.DBTaskCommenListDao;
import com.dalrinor.workspace.task2.model.db.dao.DBTaskLogListDao;
import com.dalrinor.workspace.task2.model.db.dao.DBTaskTagDao;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.workspace.task2.model.request.TaskAddRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskCommenListRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskCommentAddRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskCopyRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskDeleteRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskDetailGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskEditRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskFileAddRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskFileDeleteRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskFollowRequest;
import com.dalrinor.workspace.task2.model.request.TaskListGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskLogListRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskQuitRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskRemindAddRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskRemindDeleteRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskRemindEditRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskSearchRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskSnapGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskStatisticsRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskTagAddRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskTagColorGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskTagEditRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskTagIncrementRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskUnderListGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskUserEditRequestModel;
import com.dalrinor.workspace.task2.model.response.TaskIdResponse;
import com.dalrinor.workspace.task2.model.response.TaskTagIncrementResponseModel;
import com.dalrinor.workspace.utils.AppUtils2;
import com.dalrinor.workspace.utils.HttpSuccessCallback;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * Task 任务数据请求管理类
 */
public class Task2DataManager extends BaseManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads. clearInstance sets it back to null, so the next getInstance call builds a
     * new manager with its own lazily opened database.
     */
    private static volatile Task2DataManager _instance;
    //数据库管理
    private Task2DBManager taskDBManager;
    /**
     * Every asynchronous cache read and every incremental write in this class is submitted to this
     * one-thread executor, so they run one at a time in submission order. A query submitted after
     * an increment's write task has been queued therefore sees the rows that task wrote, and two
     * syncs never write to the database at the same time.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    /**
     * Private, so callers obtain the manager only through getInstance. super() runs BaseManager's
     * setup, which holds the observer machinery behind notifyAllObservers and
     * notifyAllOnMainThread used by the methods below.
     */
    private Task2DataManager() {
        super();
    }

    /**
     * Double-checked locking: the first null check keeps the common path free of locking. The
     * second check, made inside the class lock, stops two threads that both saw null from each
     * creating an instance and overwriting the other.
     */
    public static Task2DataManager getInstance() {
        if (_instance == null) {
            synchronized (Task2DataManager.class) {
                if (_instance == null) {
                    _instance = new Task2DataManager();
                }
            }
        }
        return _instance;
    }

    /**
     * Closes the current instance's database connection before dropping the reference, so the next
     * getInstance returns a fresh manager whose getTaskDBManager opens a new connection. If no
     * instance exists, the method only writes null to the field again.
     */
    public static void clearInstance() {
        if (_instance != null) {
            _instance.closeDBManager();
        }
        _instance = null;
    }

    /**
     * Synchronized on the instance, like getTaskDBManager, so a close cannot interleave with lazy
     * creation. Setting the field to null afterwards makes the next getTaskDBManager call open a
     * new connection instead of returning the closed manager.
     */
    private synchronized void closeDBManager(){
        if (taskDBManager!=null){
            taskDBManager.close();
        }
        taskDBManager = null;
    }

    /**
     * 日志涉及的人员，操作人本人时显示“自己”
     * @param logItem
     * @return
     */
    private static String getContent(DBTaskLogList logItem) {
        // Compares the content's tid with the log creator's id as text. For example, tid "42" with
        // create_uid 42 matches because the empty-string concatenation turns the id into "42", and
        // the fixed literal is returned instead of the content text. An empty tid skips the
        // comparison and yields the content text. getContent() must be non-null when this runs.
        if (!TextUtils.isEmpty(logItem.getContent().getTid())
                && logItem.getContent().getTid().equals("" + logItem.getCreate_uid())) {
            return "\u81ea\u5df1";
        }
        return logItem.getContent().getText();
    }

    /**
     * 日志中的时间，为空或为0时显示“无”
     * @param logItem
     * @return
     */
    private static String getDate(DBTaskLogList logItem) {
        // The content text holds a time as a decimal number. Empty text returns the fixed literal
        // at once, before any parsing; an empty string given to Long.parseLong would otherwise
        // throw.
        if (logItem.getContent().getText().equals("")) {
            return "\u65e0";
        }
        // A parsed value of 0 gets the same fixed literal as empty text. Text that is not a
        // decimal number makes Long.parseLong throw NumberFormatException, which propagates out
        // through getLog to its caller.
        if (Long.parseLong(logItem.getContent().getText()) == 0L) {
            return "\u65e0";
        }
        // Any non-zero value, for example 12345, is formatted by CommonUtils.formatDate, and the
        // formatted string is appended by the reminder, start-time and deadline branches of
        // getLog.
        return CommonUtils.formatDate(Long.parseLong(logItem.getContent().getText()));
    }

    /**
     * 根据日志类型和操作类型拼接日志文本（任务日志 relation_type 3，项目日志 relation_type 22）
     * @param logItem
     * @return
     */
    public static String getLog(DBTaskLogList logItem) {
        // Builds the text in three levels. relation_type selects the table (3 or 22; any other
        // value gives an empty string), log_type selects the case, and operation_type selects the
        // phrase. Every phrase starts with the creator's member name, then two spaces and a fixed
        // literal, and may end with the content text, the person label from getContent or the time
        // from getDate.
        int logType = logItem.getLog_type();
        int operationType = logItem.getOperation_type();
        // The name is looked up from create_uid before any branch is chosen, so the lookup happens
        // even for combinations that end up producing no text.
        String memberName = UserManager.getInstance().getUserDataManager().getMemberName(logItem.getCreate_uid());
        int relationType = logItem.getRelation_type();
        // Stays empty when no branch matches, for example relation 3, log_type 2, operation_type
        // 3. Callers therefore receive "" rather than null for unknown combinations and must
        // handle that themselves.
        String text = "";
        if (relationType == 3) {
            switch (logType) {
                case 1:
                    // Inside each case, a matching if assigns the text and its break leaves the
                    // whole switch at once. The trailing break after the last if covers the
                    // operation types the case does not recognise, which leave text empty.
                    if (operationType == 1) {
                        text = memberName + "  \u521b\u5efa\u4e86\u4efb\u52a1";
                        break;
                    }
                    if (operationType == 2) {
                        // In this branch content is checked for null before it is read. With null
                        // content, text is still "" when the prefix is built, so the result is
                        // just the name and the fixed phrase with nothing appended.
                        if (logItem.getContent() != null) {
                            text = logItem.getContent().getText();
                        }
                        // Reassigns text, putting the name and phrase in front of the content text
                        // fetched just above. For example, content text "X" yields the name, the
                        // phrase and then "X".
                        text = memberName + "  \u4fee\u6539\u4e86\u4efb\u52a1" + text;
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u5220\u9664\u4e86\u4efb\u52a1";
                        break;
                    }
                    if (operationType == 4) {
                        text = memberName + "  \u5b8c\u6210\u4e86\u4efb\u52a1";
                        break;
                    }
                    if (operationType == 8) {
                        text = memberName + "  \u53d6\u6d88\u4efb\u52a1";
                        break;
                    }
                    if (operationType == 11) {
                        text = memberName + "  \u53d6\u6d88\u4efb\u52a1\u5b8c\u6210";
                    }
                    break;
                case 2:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86\u63cf\u8ff0";
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u4fee\u6539\u63cf\u8ff0";
                    }
                    break;
                case 3:
                    if (operationType == 1) {
                        // Participant, copy-recipient and principal cases use getContent rather
                        // than the raw text, so the affected person is shown with the fixed label
                        // when they are the log's creator.
                        text = memberName + "  \u6dfb\u52a0\u4e86" + getContent(logItem) + "\u4e3a\u53c2\u4e0e\u4eba";
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u5220\u9664\u4e86" + getContent(logItem) + "\u4e3a\u53c2\u4e0e\u4eba";
                    }
                    break;
                case 4:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86" + getContent(logItem) + "\u4e3a\u6284\u9001\u4eba";
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u53d6\u6d88\u4e86" + getContent(logItem) + "\u4e3a\u6284\u9001\u4eba";
                    }
                    break;
                case 5:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86\u6807\u661f";
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u53d6\u6d88\u4e86\u6807\u661f";
                    }
                    break;
                case 6:
                    if (operationType == 1) {
                        // Start-time and deadline additions and changes append getDate's result.
                        // For example, operation_type 2 with content text "0" appends getDate's
                        // fixed literal for a missing time, not a formatted value.
                        text = memberName + "  \u6dfb\u52a0\u4e86\u4efb\u52a1\u5f00\u59cb\u65f6\u95f4" + getDate(logItem);
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u4fee\u6539\u4e86\u4efb\u52a1\u5f00\u59cb\u65f6\u95f4" + getDate(logItem);
                        break;
                    }
                    if (operationType == 8) {
                        // The cancel variant appends no time, so getDate and its parsing are not
                        // reached and the content text may be anything.
                        text = memberName + "  \u53d6\u6d88\u4e86\u4efb\u52a1\u5f00\u59cb\u65f6\u95f4";
                    }
                    break;
                case 7:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86\u622a\u6b62\u65f6\u95f4" + getDate(logItem);
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u4fee\u6539\u4e86\u622a\u6b62\u65f6\u95f4" + getDate(logItem);
                        break;
                    }
                    if (operationType == 8) {
                        text = memberName + "  \u53d6\u6d88\u4e86\u4efb\u52a1\u622a\u6b62\u65f6\u95f4";
                    }
                    break;
                case 8:
                    if (operationType == 1) {
                        // This case and the later ones that append logItem.getContent().getText()
                        // read content without a null guard, so a log row reaching these branches
                        // needs a content object.
                        text = memberName + "  \u6dfb\u52a0\u4e86\u6807\u7b7e" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u53d6\u6d88\u4e86\u6807\u7b7e" + logItem.getContent().getText();
                    }
                    break;
                case 9:
                    // log_type 9 recognises only operation types 6 and 7. Any other operation
                    // type, such as 1 or 3, leaves text empty.
                    if (operationType == 6) {
                        text = memberName + "  \u9501\u5b9a\u4e86\u4efb\u52a1";
                        break;
                    }
                    if (operationType == 7) {
                        text = memberName + "  \u53d6\u6d88\u4e86\u9501\u5b9a\u4efb\u52a1";
                    }
                    break;
                case 10:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86\u9644\u4ef6" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u5220\u9664\u4e86\u9644\u4ef6" + logItem.getContent().getText();
                    }
                    break;
                case 11:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86\u8bc4\u8bba" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 3) {
                        // The delete-comment phrase ends with an ASCII colon before the content
                        // text, while the add and reply phrases append the text directly.
                        text = memberName + "  \u5220\u9664\u4e86\u8bc4\u8bba:" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 5) {
                        text = memberName + "  \u6dfb\u52a0\u4e86\u8bc4\u8bba\u56de\u590d" + logItem.getContent().getText();
                    }
                    break;
                case 12:
                    if (operationType == 1) {
                        // Reminder set and change both append getDate's result, so empty or zero
                        // content text shows the fixed literal in place of a time.
                        text = memberName + "  \u8bbe\u7f6e\u4e86\u63d0\u9192\uff0c\u63d0\u9192\u65f6\u95f4\u4e3a:"
                                + getDate(logItem);
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u4fee\u6539\u4e86\u63d0\u9192,\u63d0\u9192\u65f6\u95f4\u4e3a:"
                                + getDate(logItem);
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u53d6\u6d88\u4e86\u63d0\u9192";
                    }
                    break;
                case 13:
                    if (operationType == 1) {
                        // Principal additions and changes append the person label from getContent
                        // between the fixed phrase and its suffix.
                        text = memberName + "  \u6dfb\u52a0\u4e86" + getContent(logItem) + "\u4e3a\u8d1f\u8d23\u4eba";
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u4fee\u6539\u4e86" + getContent(logItem) + "\u4e3a\u8d1f\u8d23\u4eba";
                        break;
                    }
                    if (operationType == 10) {
                        text = memberName + "  \u8f6c\u4ea4\u4efb\u52a1\u7ed9" + getContent(logItem) + "\uff0c"
                                + getContent(logItem) + "\u4e3a\u5f53\u524d\u8d1f\u8d23\u4eba";
                    }
                    break;
                case 14:
                    if (operationType == 1) {
                        // Priority addition and change append the current priority taken as raw
                        // content text after a fixed phrase; the cancel variant at operation_type
                        // 3 appends nothing.
                        text = memberName + "  \u6dfb\u52a0\u4e86\u4f18\u5148\u7ea7\uff0c\u5f53\u524d\u4f18\u5148\u7ea7"
                                + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u4fee\u6539\u4e86\u4f18\u5148\u7ea7\uff0c\u5f53\u524d\u4f18\u5148\u7ea7"
                                + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u53d6\u6d88\u4e86\u4f18\u5148\u7ea7\u8bbe\u7f6e";
                    }
                    break;
                case 15:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u53d6\u6d88\u4e86" + logItem.getContent().getText();
                    }
                    break;
                case 16:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86\u5b50\u4efb\u52a1" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u4fee\u6539\u4e86\u5b50\u4efb\u52a1" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u5220\u9664\u4e86\u5b50\u4efb\u52a1" + logItem.getContent().getText();
                    }
                    break;
                case 17:
                    if (operationType == 1) {
                        // Project-link phrases put the content text between a fixed prefix and a
                        // fixed suffix; operation_type 3 uses a different suffix from 1, 2 and 8.
                        text = memberName + "  \u6dfb\u52a0\u4e86\u9879\u76ee" + logItem.getContent().getText()
                                + "\u7684\u5173\u8054";
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u53d8\u66f4\u4e86\u9879\u76ee" + logItem.getContent().getText()
                                + "\u7684\u5173\u8054";
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u5220\u9664\u4e86\u9879\u76ee" + logItem.getContent().getText()
                                + ",\u5173\u7cfb\u88ab\u89e3\u9664";
                        break;
                    }
                    if (operationType == 8) {
                        text = memberName + "  \u53d6\u6d88\u4e86\u9879\u76ee" + logItem.getContent().getText()
                                + "\u7684\u5173\u8054";
                    }
                    break;
                case 18:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86\u9879\u76ee\u9636\u6bb5" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u53d8\u66f4\u4e86\u9879\u76ee\u9636\u6bb5" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u5220\u9664\u4e86\u9879\u76ee\u9636\u6bb5" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 8) {
                        text = memberName + "  \u53d6\u6d88\u4e86\u9879\u76ee\u9636\u6bb5" + logItem.getContent().getText();
                    }
                    break;
                case 19:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u4fee\u6539\u4e86" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u5220\u9664\u4e86" + logItem.getContent().getText();
                    }
                    break;
                case 20:
                    if (operationType == 1) {
                        text = memberName + "  \u6dfb\u52a0\u4e86\u6bcd\u4efb\u52a1" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 2) {
                        text = memberName + "  \u4fee\u6539\u4e86\u6bcd\u4efb\u52a1" + logItem.getContent().getText();
                        break;
                    }
                    if (operationType == 3) {
                        text = memberName + "  \u5220\u9664\u4e86\u6bcd\u4efb\u52a1" + logItem.getContent().getText()
                                + ",\u5173\u7cfb\u88ab\u89e3\u9664";
                    }
                    break;
                // For relation 3, log_type values outside 1 to 20 fall here and leave the text
                // empty.
                default:
                    break;
            }
        } else if (relationType == 22) {
            // For relation 22, log_type 15 is handled after the switch, and only its operation
            // types 1 and 3 produce text. Every other log_type goes through the switch.
            if (logType != 15) {
                switch (logType) {
                    case 1:
                        if (operationType == 1) {
                            // The create and modify phrases for relation 22 append the content
                            // text after a fixed phrase that ends with the name label.
                            text = memberName + "  \u521b\u5efa\u4e86\u9879\u76ee\uff0c\u9879\u76ee\u540d\u79f0\u4e3a"
                                    + logItem.getContent().getText();
                            break;
                        }
                        if (operationType == 2) {
                            text = memberName + "  \u4fee\u6539\u4e86\u9879\u76ee\uff0c\u9879\u76ee\u540d\u79f0\u4e3a"
                                    + logItem.getContent().getText();
                            break;
                        }
                        if (operationType == 3) {
                            text = memberName + "  \u5220\u9664\u4e86\u9879\u76ee";
                            break;
                        }
                        if (operationType == 4) {
                            text = memberName + "  \u9000\u51fa\u4e86\u9879\u76ee";
                        }
                        break;
                    case 2:
                        if (operationType == 1) {
                            text = memberName + "  \u6dfb\u52a0\u4e86\u9879\u76ee\u63cf\u8ff0";
                            break;
                        }
                        if (operationType == 2) {
                            text = memberName + "  \u4fee\u6539\u4e86\u9879\u76ee\u63cf\u8ff0";
                            break;
                        }
                        if (operationType == 3) {
                            text = memberName + "  \u6e05\u7a7a\u4e86\u9879\u76ee\u63cf\u8ff0";
                        }
                        break;
                    case 3:
                        if (operationType == 1) {
                            // Project participant phrases append the person label from getContent
                            // after the phrase, rather than placing it in the middle as the
                            // relation 3 participant phrases do.
                            text = memberName + "  \u6dfb\u52a0\u9879\u76ee\u53c2\u4e0e\u4eba" + getContent(logItem);
                            break;
                        }
                        if (operationType == 3) {
                            text = memberName + "  \u5220\u9664\u9879\u76ee\u53c2\u4e0e\u4eba" + getContent(logItem);
                        }
                        break;
                    case 4:
                        if (operationType == 1) {
                            text = memberName + "  \u6dfb\u52a0\u4e86\u9879\u76ee\u9644\u4ef6";
                            break;
                        }
                        if (operationType == 3) {
                            text = memberName + "  \u5220\u9664\u4e86\u9879\u76ee\u9644\u4ef6";
                        }
                        break;
                    case 5:
                        if (operationType == 1) {
                            text = memberName + "  \u8bbe\u7f6e" + getContent(logItem)
                                    + "\u4e3a\u9879\u76ee\u8d1f\u8d23\u4eba";
                            break;
                        }
                        if (operationType == 5) {
                            text = memberName + "  \u8f6c\u4ea4\u4e86\u9879\u76ee\uff0c\u8d1f\u8d23\u4eba\u4ece"
                                    + memberName + "\u53d8\u66f4\u4e3a" + getContent(logItem);
                        }
                        break;
                    case 6:
                        if (operationType == 1) {
                            text = memberName + "  \u6dfb\u52a0\u4e86" + logItem.getContent().getText();
                            break;
                        }
                        if (operationType == 2) {
                            text = memberName + "  \u4fee\u6539\u4e86" + logItem.getContent().getText();
                            break;
                        }
                        if (operationType == 3) {
                            text = memberName + "  \u5220\u9664\u4e86" + logItem.getContent().getText();
                        }
                        break;
                    case 7:
                        if (operationType == 1) {
                            text = memberName + "  \u6dfb\u52a0\u4e86\u9879\u76ee" + logItem.getContent().getText()
                                    + "\u9636\u6bb5";
                            break;
                        }
                        if (operationType == 2) {
                            text = memberName + "  \u53d8\u66f4\u4e86\u9879\u76ee" + logItem.getContent().getText()
                                    + "\u9636\u6bb5";
                            break;
                        }
                        if (operationType == 3) {
                            text = memberName + "  \u5220\u9664\u4e86\u9879\u76ee" + logItem.getContent().getText()
                                    + "\u9636\u6bb5";
                        }
                        break;
                    // Relation 22 log types outside 1 to 7, other than 15, leave the text empty.
                    default:
                        break;
                }
            } else if (operationType == 1) {
                // Both the add and cancel phrases for relation 22 log_type 15 append the raw
                // content text, so content must be present here.
                text = memberName + "  \u6dfb\u52a0\u4e86" + logItem.getContent().getText();
            } else if (operationType == 3) {
                text = memberName + "  \u53d6\u6d88\u4e86" + logItem.getContent().getText();
            }
        }
        // Returns "" for any relation_type other than 3 or 22 and for any combination no branch
        // recognised.
        return text;
    }

    /**
     * 日志对应的图标，无对应图标时返回0
     * @param logItem
     * @return
     */
    public static int getLogIcon(DBTaskLogList logItem) {
        // Picks a drawable from relation_type and log_type only; operation_type does not affect
        // the result. Two cases break instead of returning, relation 3 with log_type 10 and
        // relation 22 with log_type 4, and fall through to the attachment icon at the end. Every
        // other unknown combination returns 0, which callers must treat as no icon.
        int logType = logItem.getLog_type();
        logItem.getOperation_type().intValue();
        int relationType = logItem.getRelation_type();
        // Shared by relation 3 with log_type 14 and relation 22 with log_type 7.
        int priorityIcon = R.drawable.priority;
        if (relationType == 3) {
            switch (logType) {
                case 1:
                    return R.drawable.icon_add1;
                case 2:
                    return R.drawable.icon_describe;
                case 3:
                case 4:
                case 13:
                    // Participant, copy-recipient and principal logs (log types 3, 4 and 13) share
                    // one icon.
                    return R.drawable.icon_participant;
                case 5:
                    return R.drawable.icon_follow;
                case 6:
                case 7:
                    return R.drawable.icon_calendar;
                case 8:
                    return R.drawable.icon_lable;
                case 9:
                    return R.drawable.icon_unlocking;
                case 10:
                    // Leaves the switch so that control reaches the attachment icon after the
                    // if/else.
                    break;
                case 11:
                    return R.drawable.icon_comment;
                case 12:
                    return R.drawable.icon_remind;
                case 14:
                    return priorityIcon;
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    // Log types 15 to 20 all map to the correlation icon.
                    return R.drawable.icon_correlation;
                default:
                    return 0;
            }
        } else {
            // Any relation_type other than 3 or 22 returns 0 here, so the final attachment icon
            // can be reached only through the two break cases.
            if (relationType != 22) {
                return 0;
            }
            // Relation 22 with log_type 15 is checked before the switch, matching getLog's
            // separate handling of that log type.
            if (logType == 15) {
                return R.drawable.icon_correlation;
            }
            switch (logType) {
                case 1:
                    return R.drawable.icon_add1;
                case 2:
                    return R.drawable.icon_describe;
                case 3:
                case 5:
                    return R.drawable.icon_participant;
                case 4:
                    break;
                case 6:
                    return R.drawable.icon_correlation;
                case 7:
                    return priorityIcon;
                default:
                    return 0;
            }
        }
        // 附件日志
        return R.drawable.icon_enclosure;
    }

    /**
     * 新建任务
     * @param model
     * @param callBack
     */
    public void addTask(TaskAddRequestModel model, final HttpInterface<Long> callBack) {
        // Posts the new task. On success, observers receive onTaskDataDidChange with ADD and the
        // id from the response before the caller's onSuccess runs, so a successful response must
        // carry data with an id. A server rejection passes response.getMsg() to onFail. A
        // transport error first runs super.onError and then hands errorMessage(e) to onFail.
        HttpManager.postString(model, new HttpCallBack<HttpResponse<TaskIdResponse>>() {
            @Override
            public void onResponse(HttpResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onTaskDataDidChange", TaskNotify.Type.ADD, response.getData().getId());
                    if (callBack != null) {
                        callBack.onSuccess(response.getData().getId());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The base HttpCallBack error handling runs before the caller is told. Each
                // callback in this class checks callBack for null, so passing null simply discards
                // the outcome.
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 新增Task标签 对应到一级成员Task页面 更多
     * @param callBack
     */
    public void addTaskTag(TaskTagAddRequestModel model, final HttpInterface<Object> callBack) {
        // Adding a tag raises onTaskTagAdd on the main thread when the server accepts it. Within
        // this class the local tag table is written only by getTaskTagIncrement, so the new tag
        // appears in getTaskTagByDB results after the next increment.
        HttpManager.postString(model, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    notifyAllOnMainThread("onTaskTagAdd");
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 编辑Task标签 对应到一级成员Task页面 更多
     * @param callBack
     */
    public void editTaskTag(TaskTagEditRequestModel model, final HttpInterface<Object> callBack) {
        // Same flow as addTaskTag but sent with HttpManager.put. Listeners receive the same
        // onTaskTagAdd event name for an edit as for an addition, so they cannot tell the two
        // apart from the event.
        HttpManager.put(model, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    notifyAllOnMainThread("onTaskTagAdd");
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 关注Task
     * @param id
     * @param callBack
     */
    public void followTask(final long id, final HttpInterface callBack) {
        // Builds the follow request from the id alone and reports success to observers as an EDIT
        // of that task. The raw HttpInterface and HttpResponse types pass the response data
        // through untyped.
        TaskFollowRequest model = new TaskFollowRequest();
        model.setId(id);
        HttpManager.postString(model, new HttpCallBack<HttpResponse>() {
            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    // Goes through notifyTaskDataChange, which raises the same onTaskDataDidChange
                    // event the other task methods use.
                    notifyTaskDataChange(TaskNotify.Type.EDIT,id);
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    // Unlike most methods here, the error path forwards e.getMessage() directly
                    // instead of errorMessage(e), so the caller may receive null when the
                    // exception has no message.
                    callBack.onFail(e.getMessage());
                }
            }
        });
    }

    /*
     * @param sourceId 任务ID
     * @param sourceType Relation_type
     */
    public void getTaskCommentByDB(final long sourceId, final long sourceType, DMListener<List<DBTaskCommenList>> listener) {
        // Runs on singleThread, so the query waits behind any queued increment write. Rows must
        // match both the relation id and the relation type and come back newest first by insert
        // time. AppUtils2.notifyFinish delivers the list to listener on the main looper.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBTaskCommenList> query = getTaskDBManager().getDaoSession().getDBTaskCommenListDao().queryBuilder();
                query.where(DBTaskCommenListDao.Properties.Relation_id.eq(sourceId),
                        DBTaskCommenListDao.Properties.Relation_type.eq(sourceType));
                query.orderDesc(DBTaskCommenListDao.Properties.Insert_time);
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, query.list());
            }
        });
    }

    /*
     * 增量获取任务评论并写入数据库
     */
    public void getTaskCommentList(final long relationId, final int relationType, final HttpInterface<HttpResponse<BasicIncrementResponse<DBTaskCommenList>>> httpInterface) {
        // The request targets one relation by id and type and carries the last saved cursor.
        final TaskCommenListRequestModel myTaskCommenListRequestModel = new TaskCommenListRequestModel();
        myTaskCommenListRequestModel.setRelation_type(relationType);
        myTaskCommenListRequestModel.setRelation_id(relationId);
        // The cursor key is built from the relation id and type. For example, relation 7 with type
        // 3 uses TASK_COMMENT_LIST_INCREMENT_7_3, so each task keeps its own position, and the
        // loaded identity is sent so the server returns only changes after it.
        myTaskCommenListRequestModel.setIdentity(TaskHelper.loadLong("TASK_COMMENT_LIST_INCREMENT_" + myTaskCommenListRequestModel.getRelation_id() + "_" + myTaskCommenListRequestModel.getRelation_type()));

        HttpManager.get(myTaskCommenListRequestModel, new HttpCallBack<HttpResponse<BasicIncrementResponse<DBTaskCommenList>>>() {

            @Override
            public void onError(Call call, Exception e) {
                // Transport errors skip super.onError here and forward e.getMessage() straight to
                // the caller.
                if (httpInterface != null) {
                    httpInterface.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<BasicIncrementResponse<DBTaskCommenList>> response) {
                // A null response or a server rejection goes to onFail. With a null response the
                // message passed is null.
                if (response != null && response.isSuccess()) {

                    final BasicIncrementResponse incrementResponse = response.getData();
                    // The database merge moves off the HTTP callback onto singleThread so that it
                    // is serialized with getTaskCommentByDB and the other cache work.
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            List<DBTaskCommenList> updateList = new ArrayList<>();
                            // Inserts and updates go into one list because insertOrReplaceInTx
                            // adds new rows and overwrites existing ones by key within a single
                            // transaction. The insert, update and delete lists must all be
                            // non-null, since their sizes are read directly.
                            if (incrementResponse.getInsert().size() > 0) {
                                updateList.addAll(incrementResponse.getInsert());
                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                updateList.addAll(incrementResponse.getUpdate());
                            }
                            for (int i = 0; i < updateList.size(); i++) {
                                DBTaskCommenList item = updateList.get(i);
                                // setToDB is called on every merged row before the transactional
                                // write, so the write stores each item as it stands after that
                                // call.
                                item.setToDB();
                            }
                            // Called even when the merged list is empty; such a transaction writes
                            // no rows.
                            getTaskDBManager().getDaoSession().getDBTaskCommenListDao().insertOrReplaceInTx(updateList);
                            List delectlist = incrementResponse.getDelete();
                            if (delectlist.size() > 0) {
                                // The delete list holds primary keys, which deleteByKeyInTx
                                // removes in one transaction.
                                getTaskDBManager().getDaoSession().getDBTaskCommenListDao().deleteByKeyInTx(delectlist);
                            }
                            // The cursor is advanced and onTaskCommentIncrement is raised only
                            // when something changed. For example, an empty increment keeps the
                            // stored identity, so the next request sends the same value again.
                            if (updateList.size() > 0 || delectlist.size() > 0) {
                                TaskHelper.saveLong("TASK_COMMENT_LIST_INCREMENT_" + myTaskCommenListRequestModel.getRelation_id() + "_" + myTaskCommenListRequestModel.getRelation_type(), incrementResponse.getMaxIdentity());
                                notifyAllOnMainThread("onTaskCommentIncrement");
                            }
                            if (httpInterface != null) {
                                // The success callback is posted to the main looper only after the
                                // writes above have finished, so a getTaskCommentByDB call made
                                // from that callback already sees the merged rows.
                                // HttpSuccessCallback carries the whole response to httpInterface.
                                Handler handler = new Handler(Looper.getMainLooper(), new HttpSuccessCallback(httpInterface, response));
                                handler.sendEmptyMessage(0);
                            }
                        }
                    });
                } else if (httpInterface != null) {
                    httpInterface.onFail(response != null ? response.getMsg() : null);
                }
            }
        });
    }

    /**
     * Creates and connects the database manager on first use. It is synchronized so that
     * concurrent first calls, from singleThread and from the synchronous lookups, open only one
     * connection, and so that creation cannot race closeDBManager.
     */
    public synchronized Task2DBManager getTaskDBManager() {
        if (taskDBManager == null) {
            taskDBManager = new Task2DBManager();
            taskDBManager.initConnection();
        }
        return taskDBManager;
    }

    /**
     * 任务详情
     * @param id
     * @param callBack
     */
    public void getTaskDetail(long id, final HttpInterface<TaskBean> callBack) {
        // Plain fetch with no cache write and no observer event: the parsed TaskBean goes straight
        // to onSuccess.
        TaskDetailGetRequestModel model = new TaskDetailGetRequestModel(id);
        HttpManager.get(model, new HttpCallBack<HttpResponse<TaskBean>>() {
            @Override
            public void onResponse(HttpResponse<TaskBean> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 任务简版详情
     * @param id
     * @param callBack
     */
    public void getTaskSnap(long id, final HttpInterface<TaskBean> callBack) {
        // Same flow as getTaskDetail but with the snapshot request model, so both methods report
        // failures the same way.
        TaskSnapGetRequestModel model = new TaskSnapGetRequestModel(id);
        HttpManager.get(model, new HttpCallBack<HttpResponse<TaskBean>>() {
            @Override
            public void onResponse(HttpResponse<TaskBean> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    //从数据库获取日志列表
    public void getTaskLogByDB(final long sourceId, final int sourceType, DMListener<List<DBTaskLogList>> listener) {
        // Same shape as getTaskCommentByDB, but the rows are ordered by create time, newest first,
        // and are delivered to listener on the main looper.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBTaskLogList> query = getTaskDBManager().getDaoSession().getDBTaskLogListDao().queryBuilder();
                query.where(DBTaskLogListDao.Properties.Relation_id.eq(sourceId),
                        DBTaskLogListDao.Properties.Relation_type.eq(sourceType));
                query.orderDesc(DBTaskLogListDao.Properties.Create_time);
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, query.list());
            }
        });
    }

    /*
    * 获取任务日志
    * */
    public void getTaskLogList(final long relationId, final int relationType, final HttpInterface<HttpResponse<BasicIncrementResponse<DBTaskLogList>>> httpInterface) {
        // The log sync uses the same cursor-per-relation scheme as the comment sync, under its own
        // key prefix.
        final TaskLogListRequestModel myTaskLogListRequestModel = new TaskLogListRequestModel();
        myTaskLogListRequestModel.setRelation_type(relationType);
        myTaskLogListRequestModel.setRelation_id(relationId);
        // For example, relation 7 with type 3 loads and later saves TASK_LOG_LIST_INCREMENT_7_3.
        myTaskLogListRequestModel.setIdentity(TaskHelper.loadLong("TASK_LOG_LIST_INCREMENT_" + myTaskLogListRequestModel.getRelation_id() + "_" + myTaskLogListRequestModel.getRelation_type()));

        HttpManager.get(myTaskLogListRequestModel, new HttpCallBack<HttpResponse<BasicIncrementResponse<DBTaskLogList>>>() {

            @Override
            public void onError(Call call, Exception e) {
                // Like the comment sync, transport errors forward e.getMessage() directly, without
                // super.onError.
                if (httpInterface != null) {
                    httpInterface.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<BasicIncrementResponse<DBTaskLogList>> response) {
                if (response != null && response.isSuccess()) {
                    final BasicIncrementResponse incrementResponse = response.getData();
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            // This merge applies inserts and updates only. For example, a response
                            // with 2 inserts and 1 update writes 3 rows, stores getMaxIdentity()
                            // and raises onTaskLogIncrement. If the merged list is empty, nothing
                            // is written and the cursor and event stay unchanged.
                            List<DBTaskLogList> addlist = new ArrayList<>();
                            if (incrementResponse.getInsert().size() > 0) {
                                addlist.addAll(incrementResponse.getInsert());
                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                addlist.addAll(incrementResponse.getUpdate());
                            }
                            if (addlist.size() > 0) {
                                getTaskDBManager().getDaoSession().getDBTaskLogListDao().insertOrReplaceInTx(addlist);
                                TaskHelper.saveLong("TASK_LOG_LIST_INCREMENT_" + myTaskLogListRequestModel.getRelation_id() + "_" + myTaskLogListRequestModel.getRelation_type(), incrementResponse.getMaxIdentity());
                                notifyAllOnMainThread("onTaskLogIncrement");
                            }
                            if (httpInterface != null) {
                                // Posted to the main looper after the merge step, whether or not
                                // any rows changed.
                                Handler handler = new Handler(Looper.getMainLooper(), new HttpSuccessCallback(httpInterface, response));
                                handler.sendEmptyMessage(0);
                            }
                        }
                    });
                } else if (httpInterface != null) {
                    httpInterface.onFail(response != null ? response.getMsg() : null);
                }
            }
        });
    }

    public static void deleteLocalData() {
    }

    /**
     * 条件查询任务列表
     * @param model
     * @param callBack
     */
    public void getTaskList(final TaskListGetRequestModel model, final HttpInterface<TaskCommonListBean<TaskListBean>> callBack) {
        // Posts the filter model and hands the paged list back unchanged; nothing is cached and no
        // event is raised. getUndoneTaskPrincipalList reuses this method.
        HttpManager.postString(model, new HttpCallBack<HttpResponse<TaskCommonListBean<TaskListBean>>>() {
            @Override
            public void onResponse(HttpResponse<TaskCommonListBean<TaskListBean>> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 获取数据库中所有的Task Tag
     * @param listener
     */
    public void getTaskTagByDB(DMListener<List<DBTaskTag>> listener) {
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                // The query has no where clause, so every cached tag is returned, delivered on the
                // main looper.
                QueryBuilder<DBTaskTag> query = getTaskDBManager().getDaoSession().getDBTaskTagDao().queryBuilder();
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, query.list());
            }
        });
    }

    /**
     * 根据id数组批量查询Task Tag
     * @param tagIdList
     * @param listener
     */
    public void getTaskTagByIds(List<Long> tagIdList, DMListener<List<DBTaskTag>> listener) {
        // Filters by primary key with an IN clause on singleThread. Ids that are not cached are
        // missing from the result, so the list can be shorter than tagIdList.
        singleThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBTaskTag> query = getTaskDBManager().getDaoSession().getDBTaskTagDao().queryBuilder();
                query.where(DBTaskTagDao.Properties.Id.in(tagIdList));
                AppUtils2.notifyFinish(Looper.getMainLooper(), listener, query.list());
            }
        });
    }


    /**
     * 获取标签颜色
     * @param callBack
     */
    public void getTaskTagColor(final HttpInterface<List<TaskTagColor>> callBack) {
        // Fetches the tag colour list with a parameterless request model; the result is neither
        // cached nor announced to observers.
        TaskTagColorGetRequestModel model = new TaskTagColorGetRequestModel();
        HttpManager.get(model, new HttpCallBack<HttpResponse<List<TaskTagColor>>>() {
            @Override
            public void onResponse(HttpResponse<List<TaskTagColor>> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 增量更新标签信息
     * @param callBack
     */
    public void getTaskTagIncrement(final HttpInterface<TaskTagIncrementResponseModel> callBack) {
        TaskTagIncrementRequestModel model = new TaskTagIncrementRequestModel();
        // The starting identity is kept in a final local so the runnable can later compare it with
        // the server's maximum identity to decide whether to notify.
        final long identity = TaskHelper.loadLong("TASK_TAG_LIST_INCREMENT");

        model.setIdentity(identity);
        HttpManager.get(model, new HttpCallBack<HttpResponse<TaskTagIncrementResponseModel>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Unlike the comment and log syncs, this error path runs super.onError and uses
                // errorMessage(e).
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<TaskTagIncrementResponseModel> response) {
                if (response.isSuccess()) {
                    final TaskTagIncrementResponseModel incrementResponse = response.getData();
                    singleThread.submit(new Runnable() {
                        @Override
                        public void run() {
                            List<DBTaskTag> addlist = new ArrayList<>();
                            if (incrementResponse.getInsert().size() > 0) {
                                addlist.addAll(incrementResponse.getInsert());
                            }
                            if (incrementResponse.getUpdate().size() > 0) {
                                addlist.addAll(incrementResponse.getUpdate());
                            }

                            // Runs even when both lists are empty; such a transaction writes no
                            // rows.
                            getTaskDBManager().getDaoSession().getDBTaskTagDao().insertOrReplaceInTx(addlist);
                            if (incrementResponse.getDelete().size() > 0) {
                                List<Long> deleteIds = incrementResponse.getDelete();
                                // The delete list holds tag primary keys, removed in one
                                // transaction.
                                getTaskDBManager().getDaoSession().getDBTaskTagDao().deleteByKeyInTx(deleteIds);
                            }
                            // The cursor is saved on every successful response, even when the
                            // maximum identity has not moved, in which case the same value is
                            // written again.
                            TaskHelper.saveLong("TASK_TAG_LIST_INCREMENT", incrementResponse.getMax_identity());
                            if (callBack != null) {
                                // The callback receives the increment model itself rather than the
                                // HttpResponse. It is posted to the main looper from the worker,
                                // after the writes and before onTaskTagIncrement is raised.
                                Handler handler = new Handler(Looper.getMainLooper(), new HttpSuccessCallback(callBack, incrementResponse));
                                handler.sendEmptyMessage(0);
                            }
                            // For example, a stored identity of 5 and a maximum of 8 raise
                            // onTaskTagIncrement, while a maximum of 5 raises no event.
                            if (identity < incrementResponse.getMax_identity()) {
                                notifyAllOnMainThread("onTaskTagIncrement");
                            }
                        }
                    });
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 修改任务
     * @param requestModel
     * @param callBack
     */
    public void editTask(final TaskEditRequestModel requestModel, final HttpInterface<Long> callBack) {
        // Sends the edit with HttpManager.put. Here the caller's onSuccess runs before observers
        // receive EDIT, the reverse of addTask, and the id given to observers comes from the
        // request model rather than the response. putTaskStatus routes status changes through this
        // method.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<TaskIdResponse>>() {
            @Override
            public void onResponse(HttpResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData().getId());
                    }
                    notifyAllObservers("onTaskDataDidChange", TaskNotify.Type.EDIT, requestModel.getId());
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 修改Task人员
     * @param requestModel
     * @param callBack
     */
    public void editTaskUser(final TaskUserEditRequestModel requestModel, final HttpInterface<Object> callBack) {
        // Same order as editTask: the caller's callback runs first, then observers receive EDIT
        // with the request model's id.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                    notifyAllObservers("onTaskDataDidChange", TaskNotify.Type.EDIT, requestModel.getId());
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 根据id查询任务的标签信息
     * @param id
     * @return
     */
    public DBTaskTag fetchTaskTagForId(Long id) {
        // Loads one tag by primary key on the calling thread, outside singleThread, so the
        // database read blocks the caller and is not ordered behind queued increment writes.
        return getTaskDBManager().getDaoSession().getDBTaskTagDao().load(id);
    }

    /**
     * 删除Task
     * @param id
     * @param callBack
     */
    public void deleteTask(final Long id, boolean delete_child, final HttpInterface<Long> callBack) {
        // The delete_child flag is sent as 1 or 0. On success observers receive DELETE with the id
        // from the request model before the caller's callback runs.
        final TaskDeleteRequestModel requestModel = new TaskDeleteRequestModel();
        requestModel.setId(id);
        requestModel.setDelete_child(delete_child ? 1 : 0);
        HttpManager.delete(requestModel, new HttpCallBack<HttpResponse<TaskIdResponse>>() {
            @Override
            public void onResponse(HttpResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onTaskDataDidChange", TaskNotify.Type.DELETE, requestModel.getId());

                    if (callBack != null) {
                        callBack.onSuccess(response.getData().getId());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 退出Task
     * @param task_id
     * @param callBack
     */
    public void quitTask(final long task_id, final HttpInterface<Long> callBack) {
        // Posts the quit request built from task_id. On success observers receive QUIT with the id
        // held by the request model, before the caller's callback runs.
        final TaskQuitRequestModel requestModel = new TaskQuitRequestModel(task_id);
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<TaskIdResponse>>() {
            @Override
            public void onResponse(HttpResponse<TaskIdResponse> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onTaskDataDidChange", TaskNotify.Type.QUIT, requestModel.getId());

                    if (callBack != null) {
                        callBack.onSuccess(response.getData().getId());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }


            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 修改Task状态
     * @param taskId
     * @param status
     * @param childs
     * @param callBack
     */
    public void putTaskStatus(long taskId, int status, int childs, final HttpInterface<Long> callBack) {
        // Builds an edit model that sets only id, childs and status, then reuses editTask, so a
        // status change raises the same EDIT notification as a full edit. The inner wrapper only
        // forwards success and failure to callBack.
        TaskEditRequestModel requestModel = new TaskEditRequestModel();
        requestModel.setId(taskId);
        requestModel.setChilds(childs);
        requestModel.setStatus(status);
        editTask(requestModel, new HttpInterface<Long>() {
            @Override
            public void onSuccess(Long data) {
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onFail(String msg) {
                if (callBack != null) {
                    callBack.onFail(msg);
                }
            }
        });
    }

    /**
     * 拷贝任务
     * @param requestModel
     * @param callBack
     */
    public void copyTask(final TaskCopyRequestModel requestModel, final HttpInterface<Object> callBack) {
        // On success observers receive ADD with the request model's id, the value sent in the
        // request, not one read from the response data.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    notifyAllObservers("onTaskDataDidChange", TaskNotify.Type.ADD, requestModel.getId());
                    if (callBack != null)
                        callBack.onSuccess(response.getData());
                } else {
                    if (callBack != null)
                        callBack.onFail(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null)
                    callBack.onFail(errorMessage(e));
            }
        });
    }

    /**
     * 获取下属任务列表
     * @param requestModel
     * @param callBack
     */
    public void getTaskUnderList(TaskUnderListGetRequestModel requestModel, final HttpInterface<TaskCommonListBean<TaskListBean>> callBack) {
        // Same pass-through flow as getTaskList, but with its own request model; no event is
        // raised.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<TaskCommonListBean<TaskListBean>>>() {
            @Override
            public void onResponse(HttpResponse<TaskCommonListBean<TaskListBean>> response) {
                if (response.isSuccess()) {
                    if (callBack != null)
                        callBack.onSuccess(response.getData());
                } else {
                    if (callBack != null)
                        callBack.onFail(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null)
                    callBack.onFail(errorMessage(e));
            }
        });
    }


    /**
     * 获取待办的任务负责人列表
     * @param page
     * @param limit
     * @param callBack
     */
    public void getUndoneTaskPrincipalList(int page, int limit, final HttpInterface<TaskCommonListBean<TaskListBean>> callBack) {
        // Sets type 0 and status 1 and wraps page and limit into a PageInfo. For example, page 2
        // with limit 20 asks getTaskList for that page with those fixed filters.
        TaskListGetRequestModel requestModel = new TaskListGetRequestModel();
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        pageInfo.limit = limit;
        requestModel.setType(0);
        requestModel.setPage_info(pageInfo);
        requestModel.setStatus(1);
        getTaskList(requestModel, callBack);
    }


    /**
     * 搜索我的任务
     * @param filter
     * @param callBack
     */
    public void TaskSearch(TaskSearchRequestModel filter, final HttpInterface<TaskSearchBean> callBack) {
        // Posts the search filter and hands the parsed search bean to onSuccess unchanged; no
        // event is raised.
        HttpManager.postString(filter, new HttpCallBack<HttpResponse<TaskSearchBean>>() {
            @Override
            public void onResponse(HttpResponse<TaskSearchBean> response) {
                if (response.isSuccess()) {
                    if (callBack != null)
                        callBack.onSuccess(response.getData());
                } else {
                    if (callBack != null)
                        callBack.onFail(response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null)
                    callBack.onFail(errorMessage(e));
            }
        });
    }

    /**
     * 获取我的任务统计信息
     * @param model
     * @param callBack
     */
    public void getTaskStatistics(TaskStatisticsRequestModel model, final HttpInterface<TaskStatisticsBean> callBack) {
        // Sent as a GET; the statistics bean reaches onSuccess as parsed, with no caching.
        HttpManager.get(model, new HttpCallBack<HttpResponse<TaskStatisticsBean>>() {
            @Override
            public void onResponse(HttpResponse<TaskStatisticsBean> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 提交评论/续评论
     * @param requestModel
     * @param callBack
     */
    public void addTaskComment(TaskCommentAddRequestModel requestModel, final HttpInterface<Object> callBack) {
        // No event is raised and the local comment table is not touched, so a new comment appears
        // in getTaskCommentByDB results only after the next getTaskCommentList increment.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 新增任务附件文件
     * @param requestModel
     * @param callBack
     */
    public void addTaskFile(TaskFileAddRequestModel requestModel, final HttpInterface<Object> callBack) {
        // Uses HttpManager.post rather than postString; as with deletion, no event is raised.
        HttpManager.post(requestModel, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 删除任务附件文件
     * @param model
     * @param callBack
     */
    public void deleteTaskFile(TaskFileDeleteRequestModel model, final HttpInterface<Object> callBack) {
        // Sent as a DELETE; success and failure are passed straight to the callback, with no
        // event.
        HttpManager.delete(model, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 新建任务提醒
     * @param requestModel
     * @param callBack
     */
    public void addTaskRemind(TaskRemindAddRequestModel requestModel, final HttpInterface<Object> callBack) {
        // Reminder addition, editing and deletion raise no event; each passes the parsed data to
        // the Object-typed callback as it is.
        HttpManager.postString(requestModel, new HttpCallBack<HttpResponse<List<TaskTagColor>>>() {
            @Override
            public void onResponse(HttpResponse<List<TaskTagColor>> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 任务提醒编辑
     * @param requestModel
     * @param callBack
     */
    public void editTaskRemind(TaskRemindEditRequestModel requestModel, final HttpInterface<Object> callBack) {
        // Same flow as addTaskRemind, but sent with HttpManager.put.
        HttpManager.put(requestModel, new HttpCallBack<HttpResponse<List<TaskTagColor>>>() {
            @Override
            public void onResponse(HttpResponse<List<TaskTagColor>> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * 删除任务提醒
     * @param requestModel
     * @param callBack
     */
    public void deleteTaskRemind(TaskRemindDeleteRequestModel requestModel, final HttpInterface<Object> callBack) {
        // Same flow as addTaskRemind, but sent with HttpManager.delete.
        HttpManager.delete(requestModel, new HttpCallBack<HttpResponse<List<TaskTagColor>>>() {
            @Override
            public void onResponse(HttpResponse<List<TaskTagColor>> response) {
                if (response.isSuccess()) {
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (callBack != null) {
                    callBack.onFail(errorMessage(e));
                }
            }
        });
    }

    /**
     * Public route to the onTaskDataDidChange event the task methods raise, taking any Type and
     * id; followTask calls it with EDIT.
     */
    public void notifyTaskDataChange(TaskNotify.Type type, Long id) {
        notifyAllObservers("onTaskDataDidChange", type, id);
    }

    /**
     * Synchronous overload of the listener version: it runs the same IN query on the calling
     * thread and returns the list directly instead of going through singleThread.
     */
    public List<DBTaskTag> getTaskTagByIds(List<Long> tagIdList) {
        QueryBuilder<DBTaskTag> tagQuery = getTaskDBManager().getDaoSession().getDBTaskTagDao().queryBuilder();
        tagQuery.where(DBTaskTagDao.Properties.Id.in(tagIdList));
        return tagQuery.list();
    }
}
