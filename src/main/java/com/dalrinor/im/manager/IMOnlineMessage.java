/*
 * Receives live chat packets and sends the user's own messages. dispatcher routes header codes 1,
 * 2 and 3 to handleMessage, which drops repeated message ids and sends receipts to IMReceipt, type
 * 46 to upMessage and everything else to disPatchOnlineMessage. That method looks up new group
 * members, stores the message, updates both time markers and the session, tells the listener and
 * posts an event under the code's tag. Outgoing messages are stored and their session updated
 * before sendOnlineMessage sends the packet, and a failure or timeout sets the stored row's send
 * status to 0. reUpLoad uploads a failed message's file again and calls sendMessage once the
 * upload succeeds.
 */
package com.dalrinor.im.manager;

import com.google.gson.Gson;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.bean.ContentMessage;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im.bean.GroupChange;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.interfaces.PacketListener;
import com.dalrinor.im.manager.message.AudioMessage;
import com.dalrinor.im.manager.message.BaseMessage;
import com.dalrinor.im.manager.message.MessageEntity;
import com.dalrinor.im.manager.message.TextMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;
import com.dalrinor.im.protocol.IMHeaderPackage;
import com.dalrinor.im.tools.FileDownLoaderUtils;
import com.dalrinor.im.tools.FileUploadUtils;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.tools.SendCompanyResultListener;
import com.dalrinor.im.tools.UpLoadResultListener;
import com.dalrinor.oa.manager.OAIncrementManager;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class IMOnlineMessage extends IMMessage {

    private static volatile IMOnlineMessage instance;

    /**
     * Set by each sendBoardCast call and read only in sendOnlineMessage's callbacks for code-3
     * packets, so it holds the listener from the latest broadcast.
     */
    private SendCompanyResultListener resultListener;

    private IMOnlineMessage() {

    }

    public static IMOnlineMessage getInstance() {
        if (instance == null) {
            synchronized (IMOnlineMessage.class) {
                if (instance == null) {
                    instance = new IMOnlineMessage();
                }
            }
        }
        return instance;
    }

    @Override
    public void dispatcher(final IMHeaderPackage headerPacket, final String body) {

        if (body == null) {
            return;
        }

        // These are the same codes sendMessage (1 personal, 2 group) and sendBoardCast (3) put in
        // their headers.
        switch (headerPacket.getCode()) {
            case 1:
                handlePersonalMessage(headerPacket.getCode(), body);
                break;
            case 2:
                handleGroupMessage(headerPacket.getCode(), body);
                break;
            case 3:
                handleCompanyMessage(headerPacket.getCode(), body);
                break;
            default:
                break;
        }
    }

    /**
     * 处理个人消息
     */
    private void handlePersonalMessage(int code, final String msg) {
        handleMessage(code, msg, "message.text.personal");
    }

    /**
     * 处理群组消息
     */
    private void handleGroupMessage(int code, final String groupMsg) {
        handleMessage(code, groupMsg, "message.text.group");
    }

    /**
     * 处理公司广播
     */
    private void handleCompanyMessage(int code, final String companyMsg) {
        handleMessage(code, companyMsg, "message.text.company.notice");
    }

    /**
     * The id is checked and saved before the type filter, so a type-38 packet is still recorded.
     * Example: when the same packet arrives twice, the first copy saves its id and goes on, and
     * the second returns at the existence check.
     */
    private void handleMessage(int code, String json, final String eventTag) {

        MessageEntity entity = new Gson().fromJson(json, MessageEntity.class);

        if (IMTools.isPackMessageIdExist(entity.getMsgId())) {
            return;
        }

        IMTools.savePackMessageId(entity.getMsgId());
        // The code is kept on the entity because disPatchOnlineMessage uses it to drop group
        // packets of types 22 and 19 and to choose which last-message time to save.
        entity.setMessageCode(code);
        log.d("实体    ：" + entity);

        if (entity.getType() == 38) {
            return;
        }

        switch (entity.getType()) {
            case 37:
                log.e("type  == 37 : ");
                // The receipt handler is given the raw JSON, not the parsed entity.
                IMReceipt.getInstance().handleOnLineReceipt(json);
                break;

            case 46:
                // Type 46 updates a message that was already stored as sent and posts the entity
                // under "message.send.update"; nothing new is stored.
                upMessage(entity);
                break;

            default:

                disPatchOnlineMessage(entity, eventTag);
                break;
        }

    }

    protected void disPatchOnlineMessage(MessageEntity entity, final String eventTag) {

        BaseMessage chat = entity.getChat();

        log.e("chat ==> " + chat);

        if (chat == null) {
            return;
        }

        // The audio download starts as soon as the chat is parsed, before the type filters and
        // before anything is stored.
        if (entity.isAudio()) {
            AudioMessage audio = (AudioMessage) chat;
            FileDownLoaderUtils.loadAudio(audio);
        }

        // Types 22 and 19 are dropped when the current user sent them or when they arrived as
        // group packets (code 2); from someone else in a personal or broadcast packet they go on.
        if ((entity.getType() == 22 && entity.getFrom().equals(Utils.getUserId()))
            || (entity.getMessageCode() == 2 && entity.getType() == 22)) {
            return;
        }

        if ((entity.getType() == 19 && entity.getFrom().equals(Utils.getUserId()))
                || (entity.getMessageCode() == 2 && entity.getType() == 19)) {

            return;
        }

        List<String> uids = new ArrayList<>();

        // Only messageType 231 fills uids from the added members in the parsed content; in every
        // other case getInfo is called with an empty list.
        if (chat.getMessageType() == 231) {

            GroupChange groupChange = new Gson().fromJson(chat.getContent(), GroupChange.class);

            if(groupChange != null){

                if (groupChange.getAdd().size() > 0) {
                    uids = groupChange.getAdd();
                }

            }

        }

        UserInfoManager.getInstance().getInfo(uids, new HttpInterface<List<DBMember>>() {
            @Override
            public void onFail(String error) {
                // A failed lookup still runs onSuccess with an empty list, so the message is
                // stored and shown either way; onSuccess never reads the list.
                onSuccess(new ArrayList<DBMember>());
            }

            @Override
            public void onSuccess(List<DBMember> data) {

                DBMessage dbMessage = DBMessageModel.getInstance().addReceiveMessage(chat);

                // Both the per-code time and the shared marker that IMOfflineMessage sends with
                // its pull take this message's timestamp.
                IMTools.saveLastMsgTime(entity.getMessageCode(),entity.getTimestamp());
                IMTools.saveNetMsgTime(entity.getTimestamp());

                if (dbMessage.isGpMsg()) {

                    DBGroup group = DBGroupModel.getInstance().getInfo(dbMessage.getMemberId());
                    // When the group's quitType is above zero, an event is posted but the session
                    // is not updated, the listener is not called and the event below is not
                    // posted.
                    if (group.getQuitType() > 0) {

                        DBMessage message = chat.getDBChat();
                        ServiceEvents<DBMessage> event = new ServiceEvents<>(message);
                        Utils.postEvent(event, eventTag);

                        return;
                    } else {
                        IMSession.getInstance().dispatchSession(chat,true);
                    }

                } else {
                    IMSession.getInstance().dispatchSession(chat,true);
                }

                final ServiceEvents<DBMessage> event;

                // For a Send chat the stored row is looked up by uuid and falls back to the row
                // just added. A file message has its upload flag set to true and is saved again
                // before the event is built from it.
                if (chat.getChatType() == ChatProtocol.ChatType.Send) {

                    DBMessage message = DBMessageModel.getInstance().getSingleMessageSync(chat.getUuid());

                    if(message == null){
                        message = dbMessage;
                    }

                    if (message.isFile()) {
                        FileMessageEntity messageEntity = message.getFileInfo();
                        messageEntity.setIsUpLoad(true);
                        message.setTextJson(new Gson().toJson(messageEntity));
                        DBMessageModel.getInstance().updateMessage(message);
                    }

                    event = new ServiceEvents<>(message);

                } else {
                    DBMessage message = chat.getDBChat();
                    event = new ServiceEvents<>(message);

                    // "24" is the same target sendBoardCast uses; such messages also trigger
                    // OAIncrementManager's unread-count call.
                    if(message.getMemberId().equals("24")){
                        OAIncrementManager.getBrocastUnReadCount();
                    }
                }

                DBSession session;

                // Group chats look up the session by the receiver, and other chats by the sender.
                if (chat.isGroup()) {
                    session = DBSessionModel.getInstance().getConversation(entity.getTo());
                } else {
                    session = DBSessionModel.getInstance().getConversation(entity.getFrom());
                }


                log.w(" 是否可以响铃 ==> " + IMTools.isShouldRing());

                // The listener inherited from IMMessage is called only when it is set, a session
                // exists and that session is not on disturb. For member "24" it is also skipped
                // while Utils.isBroadcast returns true. The event below is posted in all of these
                // cases.
                if (listener != null && session != null && !session.isDisturb()) {

                    log.e("监听不为空      :");

                    if (chat.getDBChat().getMemberId().equals("24") && Utils.isBroadcast(WApplication.getInstance())) {

                    } else {
                        listener.onReceiveMessage(chat);
                    }


                }

                Utils.postEvent(event, eventTag);
            }
        });



    }

    protected void upMessage(MessageEntity entity) {
        DBMessageModel.getInstance().updateSendMessage(entity);
        Utils.postEvent(entity, "message.send.update");
    }

    /**
     * The message is stored and its session updated only when its uuid is not yet stored, so
     * sending a stored message again sends the packet without adding a row. The packet is sent in
     * either case.
     */
    public void sendMessage(BaseMessage baseMessage) {

        if (baseMessage != null) {

            log.w("是否主线程 ==> " + com.telnozo.utils.Utils.isInMainThread());

            IMHeaderPackage headerPacket = new IMHeaderPackage(6, baseMessage.isGroup() ? 2 : 1);
            log.e("BaseMessage      : " + baseMessage);

            MessageEntity bodyPacket = baseMessage.getMsgEntity();

            log.e("MessageEntity      : " + bodyPacket);

            // 消息存入DB, 更新会话
            boolean isExist = DBMessageModel.getInstance().isMessageExist(baseMessage.getUuid());

            log.w(" is msg isExist  ==> " + isExist);

            if (!isExist) {

                log.e("消息入库      :  更新会话      :   ");
                messageSendDispatch(bodyPacket, baseMessage);

            }

            sendOnlineMessage(headerPacket, bodyPacket);

        }
    }


    /**
     * Same as the one-argument sendMessage, except that the packet is sent only when isSuccess is
     * true; with false the message is stored and shown but not sent.
     */
    public void sendMessage(BaseMessage baseMessage, boolean isSuccess) {

        log.w("是否主线程 ==> " + com.telnozo.utils.Utils.isInMainThread());

        if (baseMessage != null) {

            IMHeaderPackage headerPacket = new IMHeaderPackage(6, baseMessage.isGroup() ? 2 : 1);
            log.e("BaseMessage      : " + baseMessage);

            MessageEntity bodyPacket = baseMessage.getMsgEntity();

            // 消息存入DB, 更新会话
            boolean isExist = DBMessageModel.getInstance().isMessageExist(baseMessage.getUuid());

            log.w(" is msg isExist  ==> " + isExist);

            //数据库是否已存在，若存在，则不存不更新会话
            if (!isExist) {
                log.e("消息入库      :  更新会话      :   ");
                messageSendDispatch(bodyPacket, baseMessage);
            }

            if (isSuccess) {
                //发送成功在发送
                sendOnlineMessage(headerPacket, bodyPacket);
            }

        }
    }

    private void messageSendDispatch(MessageEntity bodyPacket, BaseMessage baseMessage) {

        DBMessageModel.getInstance().addDBMessage(baseMessage);

        IMSession.getInstance().dispatchSession(baseMessage,true);

        // For types 48, 49 and 50, the row just stored is read back by uuid and posted as a group
        // event.
        if (bodyPacket.getType() == 48 || bodyPacket.getType() == 50  || bodyPacket.getType() == 49) {

            final DBMessage message = DBMessageModel.getInstance().getSingleMessageSync(baseMessage.getUuid());

            Utils.postEvent(new ServiceEvents<DBMessage>(message), "message.text.group");

        }
    }


    /**
     * Builds a text message to "24" with kind 3 and type 5, marked as from a group and as Send. It
     * is stored and its session updated before the code-3 packet goes out. The local event is
     * posted right after sending, without waiting for the server's answer.
     */
    public void sendBoardCast(String content, final SendCompanyResultListener resultListener) {

        this.resultListener = resultListener;

        final BaseMessage baseMessage = new TextMessage();
        baseMessage.setContent(content);
        baseMessage.setFrom(Utils.getUserId());
        baseMessage.setTo("24");
        baseMessage.setMsgKind(3);
        baseMessage.setMessageType(5);
        baseMessage.setSenderName(Utils.getMemberName(Utils.getUserId()));
        baseMessage.setChatType(ChatProtocol.ChatType.Send);
        baseMessage.setFromGroup(true);

        log.e("BaseMessage      : " + baseMessage);

        IMHeaderPackage packageHeader = new IMHeaderPackage(6, 3);

        MessageEntity bodyPacket = baseMessage.getMsgEntity();

        final DBMessage message = DBMessageModel.getInstance().addDBMessage(baseMessage);
        IMSession.getInstance().dispatchSession(baseMessage, true);

        sendOnlineMessage(packageHeader, bodyPacket);
        //本地发通知, 更新当前的数据, 界面显示
        Utils.postEvent(new ServiceEvents<DBMessage>(message), "message.text.company.notice.me.send");


    }

    /**
     * resultListener is used only for code-3 packets: success calls onSuccess, failure calls
     * onTimeOut, and a timeout marks the row unsent without calling it.
     */
    private void sendOnlineMessage(final IMHeaderPackage headerPacket, IMBodyPackage bodyPacket) {

        sendPacket(headerPacket, bodyPacket, new PacketListener(8000L) {
            @Override
            public void onSuccess(Object object) {

                log.i("在线消息包成功       ：" + object);

                if (headerPacket.getCode() == 3 && resultListener != null) {
                    resultListener.onSuccess();
                }

            }

            @Override
            public void onFailed() {

                log.d("在线消息包失败       ：" );

                markUnsent();

                if (headerPacket.getCode() == 3 && resultListener != null) {
                    resultListener.onTimeOut();
                }

            }

            @Override
            public void onTimeout() {

                log.d("在线消息包超时       ：" );

                markUnsent();

            }

            // On failure and on timeout the stored message gets send status 0. bodyPacket is cast
            // to MessageEntity, which every caller here passes. A row must exist for getMsgId().
            private void markUnsent() {
                MessageEntity entity = (MessageEntity) bodyPacket;
                DBMessage msg = DBMessageModel.getInstance().getSingleMessageSync(entity.getMsgId());
                msg.setSendStatus((byte) 0);
                DBMessageModel.getInstance().updateMessage(msg);
            }
        });

    }

    /**
     * 外部调用：重新上传
     */
    public void reUpLoad(final DBMessage failedMsg) {

        if (failedMsg != null) {

            //上传文件
            if (failedMsg.isFile()) {

                // The file branch and the audio-or-image branch are separate tests, so both run
                // for a message that matches both.
                if(failedMsg.getFileInfo() != null){
                    FileMessageEntity entity = failedMsg.getFileInfo();
                    log.w(" FileMessageEntity  ==> " + entity);
                    final String path = entity.getFilePath();

                    log.w(" path   ==> " + path);

                    if (path != null && !path.equals("")) {

                        FileUploadUtils.getInstance().init().upLoadFile(path, new UpLoadResultListener<Object>() {
                            @Override
                            public void onSuccess(Object o) {

                                log.w(" 文件重发上传成功 ==> " );
                                log.w(" failedMsg ==> " +  failedMsg);

                                // The message is rebuilt from the failed row; its uuid is already
                                // stored, so sendMessage only sends the packet.
                                sendMessage(failedMsg.getBaseMessage());
                            }

                            @Override
                            public void onFailure(String path) {

                            }

                            @Override
                            public void onProgress(long currentBytes, long totalBytes, boolean done) {
                                // The multiplication is done in long before dividing. Example: 512
                                // of 2048 bytes gives 25, which is not posted; 1024 of 2048 gives
                                // 50, which is posted under the message's uuid.
                                int progress = (int) ((currentBytes * 100) / totalBytes);
                                log.e("文件上传进度    : " + progress);
                                if (progress % 10 == 0) {
                                    ServiceEvents<Integer> event = new ServiceEvents<>();
                                    event.setContainer(progress);
                                    event.setTagmessage(failedMsg.getUuid());
                                    Utils.postEvent(event, "failed.message.reUpload");
                                }
                            }
                        });

                    }

                }

            }

            //语音或者图片
            if (failedMsg.isAudio() || failedMsg.isImage()) {

                if(failedMsg.getContentInfo() != null && failedMsg.getType() != null){
                    ContentMessage cm = failedMsg.getContentInfo();
                    log.w(" ContentMessage  ==> " + cm);

                    final String path = cm.getPath();

                    log.w(" path   ==> " + path);

                    if (path != null && !path.equals("")) {

                        // Type 36 uploads the path as a picture and type 6 as audio; any other
                        // type uploads nothing. Upload failures are ignored, so the message keeps
                        // its previous state.
                        switch (failedMsg.getType()) {
                            case 36:

                                FileUploadUtils.getInstance().init().upLoadPic(path, new UpLoadResultListener<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {

                                        log.w(" 图片重发上传成功 ==> " );

                                        sendMessage(failedMsg.getBaseMessage());
                                    }

                                    @Override
                                    public void onFailure(String path) {

                                    }

                                    @Override
                                    public void onProgress(long currentBytes, long totalBytes, boolean done) {

                                    }
                                });

                                break;
                            case 6:

                                FileUploadUtils.getInstance().init().upLoadAudio(path, new UpLoadResultListener<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {

                                        log.w(" 语音重发上传成功 ==> " );

                                        sendMessage(failedMsg.getBaseMessage());
                                    }

                                    @Override
                                    public void onFailure(String path) {

                                    }

                                    @Override
                                    public void onProgress(long currentBytes, long totalBytes, boolean done) {

                                    }
                                });

                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

}
