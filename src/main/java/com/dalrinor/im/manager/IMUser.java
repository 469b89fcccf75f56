/*
 * Handles user-level packets from the dispatcher. Code 0x01 carries the login result, 0x02 the
 * online state, and 0x05 clears the logged-in user and starts SZService with a logout action.
 * After a successful login it runs the startup calls across the other managers in a fixed order,
 * ending with resends of failed messages and queued receipts. Authentication error codes send the
 * user to the login screen, and any other code is posted as a system_error event.
 */
package com.dalrinor.im.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.service.SZService;
import com.dalrinor.im2.model.bean.MessageKey;
import com.dalrinor.im.bean.OnlineState;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.manager.interfaces.DispatcherInterface;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.view.view.activity.LoginActivity;
import com.dalrinor.utils.Constant;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.telnozo.utils.log;

import java.util.List;

public class IMUser extends IMManager implements DispatcherInterface {
    private static volatile IMUser imUser;

    /**
     * The instance is created lazily on the first call.
     */
    public static IMUser getInstance() {
        if (imUser == null) {
            imUser = new IMUser();
        }

        return imUser;
    }

    @Override
    public void dispatcher(IMHeaderPackage headerPackage, String body) {

        switch (headerPackage.getCode()) {
            case 0x01:
                if (body != null) {
                    handlerLogin(body);
                }

                break;
            case 0x02:
                handleOnlineState(body);
                break;
            // The service receives the action string and handles what follows; this branch does
            // not read the body.
            case 0x05:
                com.dalrinor.user.UserManager.getInstance().clearLoginUser();
                Context context = WApplication.getInstance();
                Intent intent = new Intent(context, SZService.class);
                intent.setAction("LOGIN_OUT_NOTIFICATION");
                context.startService(intent);
                break;
        }
    }

    private void handleOnlineState(String body) {
        OnlineState state = new Gson().fromJson(body, OnlineState.class);

        // The ring setting is stored only when the state belongs to the current user; states for
        // other uids are ignored.
        if (state != null && state.getUid().equals(Utils.getUserId())) {
            IMTools.saveRingStatus(state.isShouldRing());
        }
    }

    private void handleFailureMsg() {

        // Failed messages of types 6, 36 and 21 go through reUpLoad, and all others are resent
        // from their base message.
        List<DBMessage> failedList = DBMessageModel.getInstance().getFailedMsgQueen();


         log.w(" failed  list ==> " + failedList);

            if (failedList != null && !failedList.isEmpty()){
                for (DBMessage failedMsg : failedList){

                    log.w(" failed  Msg ==> " + failedMsg);

                    // 这三类消息需重新上传
                    if (failedMsg.getType() != 6 && failedMsg.getType() != 36 && failedMsg.getType() != 21){
                        IMOnlineMessage.getInstance().sendMessage(failedMsg.getBaseMessage());
                    }else {
                        IMOnlineMessage.getInstance().reUpLoad(failedMsg);
                    }
                }
            }
    }

    private void handlerLogin(String body) {
        try {
            MessageKey key = new Gson().fromJson(body, MessageKey.class);

             int code =key.getCode();
            // Code 0 means success, and the startup steps below then run in this order on every
            // successful login.
            if (code == 0){

                log.w("登陆成功    ====>  ");

                IMTools.saveRingStatus(key.getOnlineState().isShouldRing());

                // 开启接收消息
                IMLogin.getInstance().startReceive();

                // 获取群
                IMGroup.getInstance().requestGroups("");

                // 获取离线消息
                IMOfflineMessage.getInstance().requestOfflineMsgAll();

                // 添加默认会话
                IMSession.getInstance().addDefault();

                // 广播消息读取
                IMSession.getInstance().sendBoardCastCountPack();

                //获取需要更新的配置
                IMConfiguration.getInstance().reqOffConfigPack(IMTools.getConfigTime());

                // 处理失败消息
                handleFailureMsg();

                // Queued receipt packets are replayed after the failed chat messages.
                IMReceipt.getInstance().reSendFailPack();

            }else if (code==401 || code==403 || code==405){

                // Runs only for 401, 403 and 405, and only when the login screen is not already on
                // top. It opens LoginActivity with the code as an extra and finishes the current
                // activity, and does nothing if there is no current activity.
                if (!Utils.isLoginOnTop(WApplication.getInstance())){
                    log.e("408");
                    Activity activity = WActivityManager.getInstance().currentActivity();
                    if (activity != null){
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("user_sig_error", code);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

            }else {
                // Any other code is posted as it is; for example, 500 gives a system_error event
                // carrying 500.
                Utils.postEvent(code, "system_error");
            }

        } catch (Exception e){
            // Any exception from parsing or from the startup calls is reported as system_error
            // with -1.
            Utils.postEvent(-1,"system_error");
        }

    }
}
