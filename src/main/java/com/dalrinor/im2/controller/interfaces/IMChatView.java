/*
 * Defines chat screen callbacks and string constants that name them. Every constant's value equals
 * the name of a method in one of the three nested interfaces, with matching spelling and case.
 * OnReceiveDataListener carries message data events and OnChangeOriginSizeCheckListener one
 * toggle. OnMsgPackSendStateListener reports the success or timeout of a packed send, keyed by
 * global message id.
 */
package com.dalrinor.im2.controller.interfaces;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.MsgRepEntity;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.model.http.response.TopThreeResponse;

import java.util.ArrayList;

/**
 * <p>@Description: 聊天界面UI 回调接口定义</p>
 **/
public interface IMChatView {

    /**
     * Equals the method name onMessageUnRevoke; renaming a method means changing its constant too,
     * so the two strings stay equal.
     */
    String OBSERVER_METHOD_DATA_ON_MESSAGE_UN_REVOKED = "onMessageUnRevoke";
    // 接收消息
    String OBSERVER_METHOD_ON_RECEIVE_NEW = "onRecNewMsg";
    // 历史消息
    String OBSERVER_METHOD_DATA_ON_RECEIVE_HISTORY = "onRecHistoryMsgList";
    // 离线消息接收
    String OBSERVER_METHOD_DATA_ON_RECEIVE_OFF = "onRecNewOffMsgList";
    // 文件下载完成
    String OBSERVER_METHOD_DATA_ON_FILE_DOWN_LOAD = "onFileDownLoad";
    // 打包发送成功
    String OBSERVER_METHOD_DATA_ON_MESSAGE_SUCCESS = "onMsgPackSuccess";
    // 打包发送超时提示
    String OBSERVER_METHOD_DATA_ON_MESSAGE_TIMEOUT = "onMsgPackTimeOut";
    //更新消息读取状态
    String OBSERVER_METHOD_DATA_ON_UPDATE_WITH_RECEIPT = "onUpMsgWithReceipt";
    //有人回复了消息
    String OBSERVER_METHOD_DATA_ON_MSG_REPLAYED = "onReceiveMsgReplayed";
    //获取回复消息的信息
    String OBSERVER_METHOD_DATA_ON_REPLACE_MSG_INFO = "onRepMsgInfo";

    //消息撤回
    String OBSERVER_METHOD_DATA_ON_MESSAGE_REVOKED = "onMessageRevoked";
    /**
     * Names the single method of OnChangeOriginSizeCheckListener rather than a data listener
     * method.
     */
    String ONORIGINSIZECHECKCHANGE = "onOriginSizeCheckChange";

    /**
     * The capital O matches the method OnTopThreeRefresh exactly; lowercasing either side would
     * break the match.
     */
    String OBSERVER_METHOD_DATA_ON_TOP_THREE_REFRESH = "OnTopThreeRefresh";

    //置顶取消
    String OBSERVER_METHOD_DATA_ON_CANCEL_STICK_SYNC="onCancelStickSync";

    //语音读取同步
    String OBSERVER_METHOD_DATA_ON_AUDIO_MSG_SET_READ="onAudioMsgSetReadSync";


    /**
     * 数据改变监听
     */
    interface OnReceiveDataListener {
        // 接收新消息
        void onRecNewMsg(ChatMessage message);

        // 接收历史消息
        void onRecHistoryMsgList(ArrayList<ChatMessage> listResult);

        // 接收离线消息
        void onRecNewOffMsgList();

        // 文件下载完成
        void onFileDownLoad(DBFileContent dbSourceFile);

        /**
         * Takes a global message id and a boxed reads count, which may be null.
         */
        void onUpMsgWithReceipt(String msgGlobalId,Integer reads);

        void onReceiveMsgReplayed(String msgId);

        void onRepMsgInfo(MsgRepEntity readStatus);

        void onCancelStickSync(String msgId);

        void onMessageRevoked(String messageStrId);

        void onMessageUnRevoke();

        void onAudioMsgSetReadSync(String messageId);

        void OnTopThreeRefresh(ArrayList<TopThreeResponse>listResult);

    }

    interface OnChangeOriginSizeCheckListener {
        /**
         * Boxed Boolean, so null can be passed as well as true or false.
         */
        void onOriginSizeCheckChange(Boolean isChecked);
    }

    /**
     * 消息打包发送状态监听
     */
    interface OnMsgPackSendStateListener {
        // 打包发送成功（相应）
        void onMsgPackSuccess(String messageGlobalId);

        // 打包发送失败（超时无响应）
        void onMsgPackTimeOut(String messageGlobalId);
    }
}
