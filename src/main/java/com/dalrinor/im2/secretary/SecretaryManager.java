/*
 * Static entry points that take pushed JSON for secretary messages, badges and brief reports and
 * apply it to the local secretary database and to other modules. New messages and brief reports
 * are parsed and stored inside Runnables passed to SecretaryHttpModel.submit, so the calling
 * method returns before that work is done. The read-state updates instead start two requests and
 * notify SecretaryBox observers from the callbacks. The message and badge paths end in
 * incrementModuleData, which maps a module type to one OAIncrementManager refresh.
 */
package com.dalrinor.im2.secretary;

import com.google.gson.Gson;
import com.dalrinor.AppManager;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.manager.NotificationApp;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.general.GeneralManager;
import com.dalrinor.im2.oldcode.adapter.bean.BageNotication;
import com.dalrinor.im2.oldcode.adapter.bean.Secretary;
import com.dalrinor.im2.secretary.bean.SecretaryModuleEnum;
import com.dalrinor.im2.secretary.bean.SecretaryReadMessage;
import com.dalrinor.im2.secretary.db.SecretaryDataBaseManager;
import com.dalrinor.im2.secretary.db.bean.BriefReportMessage;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessageTotal;
import com.dalrinor.im2.secretary.db.model.SecretaryMessageModel;
import com.dalrinor.im2.secretary.db.model.SecretaryMessageTotalModel;
import com.dalrinor.im2.secretary.model.BriefReportHttpModel;
import com.dalrinor.im2.secretary.model.SecretaryHttpModel;
import com.dalrinor.im2.secretary.model.SecretaryMessageListener;
import com.dalrinor.oa.OAIncrementManager;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;

import android.util.Log;

import java.util.List;

public class SecretaryManager {
    public static SecretaryMessageTotalModel getSecretaryMessageTotalModel() {
        return SecretaryMessageTotalModel.getInstance();
    }

    public static SecretaryMessageModel getSecretaryMessageModel() {
        return SecretaryMessageModel.getInstance();
    }

    public static void addMessage(final String content) {
        // The parse, store and count steps run in a single Runnable, so they keep this order
        // relative to each other.
        SecretaryHttpModel.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Gson returns null for empty input; the check below then does nothing.
                SecretaryMessage secretary = new Gson().fromJson(content, SecretaryMessage.class);
                if (secretary != null) {
                    // Must run before the insert below so that the saved object already carries
                    // extraJson.
                    secretary.setExtraJson(secretary.getExtra().toString());
                    // This lookup must come before insertOrReplace. After the insert the id would
                    // always be found, so this check is what limits the notification to ids not
                    // yet stored.
                    SecretaryMessage hasSecretary = SecretaryMessageModel.getInstance().getInfo(secretary.getSecretaryId());
                    if (hasSecretary == null) {
                        // A new message raises a notification only while the app is in the
                        // background. In the foreground it is only stored.
                        if (Utils.isBackground(DalrinorApplication.getInstance().getApplicationContext())) {
                            NotificationApp.getInstance(DalrinorApplication.getInstance().getApplicationContext()).showNotification(secretary.getTitle(), secretary.getContent(), NotificationApp.NOTIFICATION_TYPE_SECRETARY);
                        }
                    }
                    // With replace semantics, a message already stored is overwritten instead of
                    // causing a conflict.
                    SecretaryDataBaseManager.getInstance().getDatabaseDao().getSecretaryMessageDao()
                            .insertOrReplace(secretary);

                    // Totals are kept per pair of notifyType and moduleType. A pair with no row
                    // yet starts at 1.
                    SecretaryMessageTotal total = SecretaryMessageTotalModel.getInstance().getInfo(secretary.getNotifyType(),secretary.getModuleType());
                    if (total == null) {
                        total = new SecretaryMessageTotal();
                        total.setId(SecretaryMessageTotalModel.getInstance().setId(secretary.getNotifyType(),secretary.getModuleType()));
                        total.setModule_type(secretary.getModuleType());
                        total.setNotify_type(secretary.getNotifyType());
                        total.setTitle(secretary.getTitle());
                        total.setContent(secretary.getContent());
                        total.setTimestamp(secretary.getInsertTime());
                        total.setTotal(1);
                    } else {
                        // Example: a total of 3 becomes 4. Title, content and timestamp are
                        // replaced with this message's values, so the row shows the latest message
                        // for its pair.
                        total.setTotal(total.getTotal() + 1);
                        total.setTitle(secretary.getTitle());
                        total.setContent(secretary.getContent());
                        total.setTimestamp(secretary.getInsertTime());
                    }
                    SecretaryMessageTotalModel.getInstance().insertOrReplace(total);
                    // Called last, after both the message insert and the total insert have been
                    // issued.
                    incrementModuleData(secretary.getModuleType());//小秘书增量数据请求
                }

            }
        });
    }

    /**
     * Maps the code through SecretaryModuleEnum and starts one OAIncrementManager refresh. Enum
     * values outside the four cases do nothing.
     */
    private static void incrementModuleData(int moduleType){
        SecretaryModuleEnum moduleEnum = SecretaryModuleEnum.codeOf(moduleType);

        switch (moduleEnum){
            case MODULE_TYPE_APPROVAL:
                OAIncrementManager.getApprovalIncrement();
                break;
            case MODULE_TYPE_REPORT:
                // Report and task refreshes take the current activity; approval and attendance
                // refreshes take no argument.
                OAIncrementManager.getReportIncrement(WActivityManager.getInstance().currentActivity());
                break;
            case MODULE_TYPE_TASK:
                OAIncrementManager.getTaskIncrement(WActivityManager.getInstance().currentActivity());
                break;
            case MODULE_TYPE_ATTENDANCE:
                OAIncrementManager.getAttendanceIncrement();
                break;
        }
    }

    public static void updateRead(String json){
        // Parsed once and captured by both callbacks below, which pass this same object to
        // observers.
        SecretaryReadMessage message =  new Gson().fromJson(json, SecretaryReadMessage.class);

        // Both requests start here one after the other. Each callback notifies SecretaryBox
        // observers with the same message, so observers can receive it twice.
        SecretaryHttpModel.getInstance().getMessageTotal(new DMListener<List<SecretaryMessageTotal>>() {
            @Override
            public void onFinish(List<SecretaryMessageTotal> data) {
                AppManager.getInstance().getObservable().notifyObserver(ObserverTags.SecretaryBox, false, message);
            }
        });

        // String.valueOf("0") is just "0".
        SecretaryHttpModel.getInstance().getMessageIncrement(String.valueOf("0"), new SecretaryMessageListener() {
            @Override
            public void onSuccess() {
                AppManager.getInstance().getObservable().notifyObserver(ObserverTags.SecretaryBox, false, message);
                Utils.postEvent("secretary.message.setread");
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Type 30200 reloads the user config; any other type goes to incrementModuleData as a module
     * type. An exception skips only that entry, and the remaining entries are still handled.
     */
    public static void updateBage(List<BageNotication> list){
        // An empty list starts no refresh.
        for(BageNotication notication : list){
            try {
                if(notication.getType() == 30200){
                    //更新userConfig
                    GeneralManager.getInstance().getUserConfigDataManager().getUserConfigFromHttp();
                }else{
                    //根据moduleType 来更新 Data
                    incrementModuleData(notication.getType());
                }
            }catch (Exception e){
                Log.w("SecretaryManager", "badge entry update failed", e);
            }
        }
    }

    /**
     * Single-entry form of the list version. It has no try/catch, so a failure reaches the caller,
     * and JSON that parses to null is ignored.
     */
    public static void updateBage(String json){
        Secretary bage =  new Gson().fromJson(json,Secretary.class);
        if (bage == null) return;
        // This form reads moduleType, while the list form reads type.
        if(bage.getModuleType() == 30200){
            //更新userConfig
            GeneralManager.getInstance().getUserConfigDataManager().getUserConfigFromHttp();
        }else{
            //根据moduleType 来更新 Data
            incrementModuleData(bage.getModuleType());
        }
    }

    /**
     * Parsing and storing run in a submitted Runnable. Any exception is logged and dropped, and
     * the observers are then not notified.
     */
    public static void updateBriefReport(final String content) {
        SecretaryHttpModel.getInstance().submit(new Runnable() {
            @Override
            public void run() {
            try {
                String json = content;
                BriefReportMessage message = JsonUtils.deserialize(json, BriefReportMessage.class);
                // Applied to the same object that the next line stores, so it must come first.
                message.setToDB();
                // The insert comes before the observer notice that follows it. Observers get an
                // empty string here, while the read paths pass a payload.
                SecretaryDataBaseManager.getInstance().getDatabaseDao().getBriefReportMessageDao().insertOrReplace(message);
                //ob刷新消息盒子页面.
                AppManager.getInstance().getObservable().notifyObserver(ObserverTags.SecretaryBox, false, "");
            } catch (Exception e) {
                Log.w("SecretaryManager", "brief report update failed", e);
            }
            }
        });
    }
    /**
     * 设置日报的消息盒子列表页已读状态
     */
    public static void updateBriefReportRead(final String json){
        // Same two-request pattern as updateRead, but observers get the raw json string without
        // parsing.
        SecretaryHttpModel.getInstance().getMessageTotal(new DMListener<List<SecretaryMessageTotal>>() {
            @Override
            public void onFinish(List<SecretaryMessageTotal> data) {
                AppManager.getInstance().getObservable().notifyObserver(ObserverTags.SecretaryBox, false, json);
            }
        });

        // The increment goes through BriefReportHttpModel, while the total above still comes from
        // SecretaryHttpModel.
        BriefReportHttpModel.getInstance().getMessageIncrement(String.valueOf("0"), 0, new SecretaryMessageListener() {
            @Override
            public void onSuccess() {
                AppManager.getInstance().getObservable().notifyObserver(ObserverTags.SecretaryBox, false, json);
                Utils.postEvent("secretary.message.setread");
            }

            // A failure is ignored, as in updateRead.
            @Override
            public void onFail(String msg) {
            }
        });
    }
}
