package com.dalrinor.im.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im.bean.MsgReceivers;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im.manager.message.MessageEntity;
import com.dalrinor.im.model.MsgReceiverResultListener;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收件人列表管理
 */

public class IMMessageReceiverList extends IMMessage {

    private static volatile IMMessageReceiverList instance;
    private MsgReceiverResultListener resultListener;

    private IMMessageReceiverList() {

    }

    public static IMMessageReceiverList getInstance() {
        if (instance == null) {
            synchronized (IMMessageReceiverList.class) {
                if (instance == null) {
                    instance = new IMMessageReceiverList();
                }
            }
        }
        return instance;
    }

    /**
     * 设置回调类
     *
     * @param _resultListener
     */
    public void setResultListener(MsgReceiverResultListener _resultListener) {
        this.resultListener = _resultListener;
    }


    /**
     * 处理包结果
     *
     * @param body
     */
    @Override
    public void dispatcher(IMHeaderPackage headerPackage, String body) {
        // A null body is ignored and no callback fires.
        if (body != null) {
            try {
                JSONObject object = new JSONObject(body);
                String magId = object.optString("msgId");
                // Requires a "receiptArray" field, since array.toString() is called right after. A
                // missing "msgId" reads as an empty string.
                JSONArray array = object.optJSONArray("receiptArray");
                log.e(" array ==> " + array);
                List<MsgReceivers> receivers = (List<MsgReceivers>) JsonUtils.deserialize(array.toString(), new TypeToken<List<MsgReceivers>>() {
                }.getType());
                log.e("magId : " + magId);
                log.e("receivers : " + receivers);
                final List<DBMember> receiver = new ArrayList<>();
                final List<DBMember> unReceiver = new ArrayList<>();
                if (receivers != null && !receivers.isEmpty()) {
                    for (MsgReceivers msgReceivers : receivers) {
                        // Receivers with no local member record are left out of both lists.
                        DBMember member = getMember(msgReceivers.getUid());
                        if (member != null) {
                            // Read state 1 counts as read, and 0 or 2 as unread. Any other value
                            // goes into neither list.
                            if (msgReceivers.getReadState() == 1) {
                                receiver.add(member);
                            } else if (msgReceivers.getReadState() == 0 || msgReceivers.getReadState() == 2) {
                                unReceiver.add(member);
                            }
                        }
                    }
                }
                // Both callbacks run on the main thread, read first then unread, even when both
                // lists are empty.
                new Handler(Looper.getMainLooper()).post(new Runnable() {//到主线程去执行
                    @Override
                    public void run() {
                        if (resultListener != null) {
                            resultListener.onReadResult(receiver);
                            resultListener.onUnReadResult(unReceiver);
                        }
                    }
                });
            } catch (JSONException e) {
                // Malformed JSON is only printed; the listener is not told.
                e.printStackTrace();
            }
        }
    }

    private DBMember getMember(int uid) {
        return DBMemberModel.getInstance().getInfo(String.valueOf(uid));
    }

    /**
     * 请求消息状态列表
     *
     * @param msgId
     */
    public void reqMsgReceiverStatesList(String msgId) {
        // A null msgId sends nothing and fires no callback.
        if (msgId != null) {
            IMHeaderPackage header = new IMHeaderPackage(6,
                    8);
            MessageEntity entity = new MessageEntity(msgId);
            // Uses PacketListener's no-argument timeout. Only a timeout is passed to the result
            // listener.
            sendPacket(header, entity, new PacketListener() {
                @Override
                public void onSuccess(Object response) {
                    log.e("包成功 ===> " + response);
                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onTimeout() {
                    log.e("包超时 ===> ");
                    if (resultListener != null) {
                        resultListener.msgPackTimeOut();
                    }
                }
            });
        }

    }

}
