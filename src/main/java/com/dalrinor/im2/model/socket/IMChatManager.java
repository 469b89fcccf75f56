/*
 * Acts as the single hub for chat traffic on the socket. Incoming MessagePacks enter through
 * dispatchMessagePack on messageThread and are routed by pack code to parsers. Those parsers write
 * DBMessage rows, per-type content rows and DBSession badges through greenDAO, then raise named
 * events to observers with notifyAllOnMainThread. Outgoing messages take the reverse path:
 * sendMessage stores the message and its content, uploads image, file or audio attachments first,
 * and then hands the pack to sendPacket with a listener whose timeout callback marks the row
 * failed. Background work is queued on chatThread, a single-thread executor, or on messageThread,
 * a three-thread pool, while contentCache keeps parsed contents by message id for
 * getBasicContentSync. Incremental sync markers live in SPUtils, HTTP wrappers for sticks,
 * collections, expressions and place search report through DMListener or IMResultListener, and
 * clearInstance shuts both executors and closes the database.
 */
package com.dalrinor.im2.model.socket;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.manager.NotificationHelper;
import com.dalrinor.common.prefs.DbFileNames;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.core.utils.rxjava.RxSchedulersHelper;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.task.upload.impl.ImageUploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.im2.constant.IMConstant;
import com.dalrinor.im2.controller.bean.ChatSessionState;
import com.dalrinor.im2.model.bean.BDPioResult;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.model.bean.CollectTotal;
import com.dalrinor.im2.model.bean.ConUnReadCount;
import com.dalrinor.im2.model.bean.ExpressionPack;
import com.dalrinor.im2.model.bean.IMMessageAllRead;
import com.dalrinor.im2.model.bean.IMMessageReadList;
import com.dalrinor.im2.model.bean.IMMessageReadStatus;
import com.dalrinor.im2.model.bean.IMOnReceipt;
import com.dalrinor.im2.model.bean.MessageRevoke;
import com.dalrinor.im2.model.bean.MsgHistoryEntity;
import com.dalrinor.im2.model.bean.MsgRepEntity;
import com.dalrinor.im2.model.bean.NotifyAgency;
import com.dalrinor.im2.model.bean.PioResult;
import com.dalrinor.im2.model.bean.Receipt;
import com.dalrinor.im2.model.bean.RefMessage;
import com.dalrinor.im2.model.bean.Revoke;
import com.dalrinor.im2.model.bean.SearchTextContent;
import com.dalrinor.im2.model.bean.VoteContent;
import com.dalrinor.im2.model.bean.VoteSendBean;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.IMDatabaseManager;
import com.dalrinor.im2.model.database.chat.dao.DBExpressionDao;
import com.dalrinor.im2.model.database.chat.dao.DBExpressionPackDao;
import com.dalrinor.im2.model.database.chat.dao.DBMessageDao;
import com.dalrinor.im2.model.database.chat.dao.DBReceiptDao;
import com.dalrinor.im2.model.database.chat.dao.DBTextContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBTextImageContentDao;
import com.dalrinor.im2.model.database.chat.dao.DBVoteResultDetailDao;
import com.dalrinor.im2.model.database.chat.entity.DBAudioContent;
import com.dalrinor.im2.model.database.chat.entity.DBBasicContent;
import com.dalrinor.im2.model.database.chat.entity.DBDepInContent;
import com.dalrinor.im2.model.database.chat.entity.DBDepOutContent;
import com.dalrinor.im2.model.database.chat.entity.DBEmotionContent;
import com.dalrinor.im2.model.database.chat.entity.DBEnpInContent;
import com.dalrinor.im2.model.database.chat.entity.DBEnpOutContent;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.database.chat.entity.DBExpressionPack;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpChangerContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpCreatedContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpDismissContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpOperContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpQuitContent;
import com.dalrinor.im2.model.database.chat.entity.DBGpSetNameContent;
import com.dalrinor.im2.model.database.chat.entity.DBImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBLocationContent;
import com.dalrinor.im2.model.database.chat.entity.DBMessage;
import com.dalrinor.im2.model.database.chat.entity.DBNoticeContent;
import com.dalrinor.im2.model.database.chat.entity.DBReceipt;
import com.dalrinor.im2.model.database.chat.entity.DBRedPacketContent;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.database.chat.entity.DBTextImageContent;
import com.dalrinor.im2.model.database.chat.entity.DBTopicContent;
import com.dalrinor.im2.model.database.chat.entity.DBVoteContent;
import com.dalrinor.im2.model.database.chat.entity.DBVoteResultContent;
import com.dalrinor.im2.model.database.chat.entity.DBVoteResultDetail;
import com.dalrinor.im2.model.database.chat.entity.DBWebContent;
import com.dalrinor.im2.model.http.request.ChatExpressionAddRequest;
import com.dalrinor.im2.model.http.request.ChatExpressionDelRequest;
import com.dalrinor.im2.model.http.request.ChatGetExpressionPackRequest;
import com.dalrinor.im2.model.http.request.ChatGetExpressionsRequest;
import com.dalrinor.im2.model.http.request.MessageCollectAddRequest;
import com.dalrinor.im2.model.http.request.MessageCollectListRequest;
import com.dalrinor.im2.model.http.request.MessageCollectTotalRequest;
import com.dalrinor.im2.model.http.request.NoticeReadStatusRequest;
import com.dalrinor.im2.model.http.request.StickAddCommentRequest;
import com.dalrinor.im2.model.http.request.StickAddNoticeRequest;
import com.dalrinor.im2.model.http.request.StickAddTopicRequest;
import com.dalrinor.im2.model.http.request.StickAddVoteRequest;
import com.dalrinor.im2.model.http.request.StickCancelRequest;
import com.dalrinor.im2.model.http.request.StickDetailRequest;
import com.dalrinor.im2.model.http.request.TopStickListRequest;
import com.dalrinor.im2.model.http.request.TopThreeRequest;
import com.dalrinor.im2.model.http.request.TopicSearchRequest;
import com.dalrinor.im2.model.http.request.VotedRequest;
import com.dalrinor.im2.model.http.response.ChatExpressionPackResponse;
import com.dalrinor.im2.model.http.response.ChatExpressionResponse;
import com.dalrinor.im2.model.http.response.CommonStickResponse;
import com.dalrinor.im2.model.http.response.ExpressionAddResponse;
import com.dalrinor.im2.model.http.response.NoticeDetailResponse;
import com.dalrinor.im2.model.http.response.NoticeReadResponse;
import com.dalrinor.im2.model.http.response.StickAddCommonResponse;
import com.dalrinor.im2.model.bean.StickComment;
import com.dalrinor.im2.model.http.response.TopStickListResponse;
import com.dalrinor.im2.model.http.response.TopThreeResponse;
import com.dalrinor.im2.model.http.response.TopicDetailResponse;
import com.dalrinor.im2.model.http.response.TopicSearchDataResponse;
import com.dalrinor.im2.model.http.response.TopicSearchResponse;
import com.dalrinor.im2.model.http.response.VoteDetailResponse;
import com.dalrinor.im2.model.interfaces.IMChat;
import com.dalrinor.im2.model.interfaces.IMSession;
import com.dalrinor.im2.model.interfaces.MessagePacketListener;
import com.dalrinor.im2.model.socket.packet.IMHistoryPack;
import com.dalrinor.im2.model.socket.packet.IMMessageIncrement;
import com.dalrinor.im2.model.socket.packet.IMMessagePack;
import com.dalrinor.im2.model.socket.packet.IMMessageReadListPack;
import com.dalrinor.im2.model.socket.packet.IMMessageRevokePack;
import com.dalrinor.im2.model.socket.packet.IMOfflinePack;
import com.dalrinor.im2.model.socket.packet.IMPushDevicePack;
import com.dalrinor.im2.model.socket.packet.IMReceiptAllPack;
import com.dalrinor.im2.model.socket.packet.IMReceiptArrayPack;
import com.dalrinor.im2.model.socket.packet.IMReceiptsPack;
import com.dalrinor.im2.model.socket.packet.IMSessionUnReadPack;
import com.dalrinor.im2.model.socket.packet.content.IMOnlineReceiptPack;
import com.dalrinor.im2.utils.audio.EffectType;
import com.dalrinor.im2.utils.audio.SoundEffectManager;
import com.dalrinor.im2.utils.PushUtils;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.im2.utils.IMUtils;
import com.dalrinor.im2.utils.RomUtils;
import com.dalrinor.im2.utils.RxSchedulers;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.utils.UserUtil;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.utils.PictureUtil;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import app.log.LogUtil2;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Extends IMPacketManager, from which it inherits sendPacket, handler, notifyAllOnMainThread,
 * notifyAllObservers and the per-key callback-listener registry that asyncFetchExpressionForPackId
 * uses to merge concurrent requests. None of these are defined here, so any change to their
 * threading or delivery rules changes every event this class raises.
 */
public class IMChatManager extends IMPacketManager {

    /**
     * SPUtils key for the offline-sync marker. reqOfflineMessage sends the stored value,
     * defaulting to 0. Each online message, each online receipt array and each offline batch
     * overwrites it, so the marker always reflects the last of those to be processed.
     */
    private static final String SZ_MODULE_INCREMENT_CHAT_OFFLINE = "chat_offline";



    /**
     * Prefix for per-pack marker keys. The pack id is appended to it, so the custom pack with id
     * -1 is stored under "chat_expression-1" and each pack keeps its own marker.
     */
    private static final String SZ_MODULE_INCREMENT_EXPRESSION = "chat_expression";
    /**
     * Single SPUtils key for the marker of the expression pack list. It is read by
     * asyncFetchExpressionPack and advanced only when that fetch returns inserted or updated
     * packs.
     */
    private static final String SZ_MODULE_INCREMENT_EXPRESSION_PACK = "chat_expression_pack";




    /**
     * Built lazily by getInstance, swapped by setInstance, and destroyed and nulled by
     * clearInstance.
     */
    private static IMChatManager instance;

    /**
     * Created and connected on first use by getDatabaseManager, then closed and nulled in destroy.
     * Every DAO access in this class goes through that getter rather than this field.
     */
    private IMDatabaseManager databaseManager;
    /**
     * Built lazily by getSpUtils and dropped in destroy. It stores the sync markers, the per-pack
     * expression markers and the quoted-message drafts.
     */
    private SPUtils spUtils;

    /**
     * Both references are taken from their singletons once, when this manager is constructed.
     * destroy clears those singletons, so a fresh IMChatManager must be built to get fresh ones.
     */
    private IMMessageManager    messageManager  = IMMessageManager.getInstance();
    private IMSessionManager    sessionManager  = IMSessionManager.getInstance();



    /**
     * Set by messageToOther and consumed by the next sendPack success or timeout callback that
     * finds it non-null. It is one field shared by all in-flight packs, so whichever pack reports
     * first while it is set reports through it and clears it.
     */
    private IMChat.MessageToOtherStatusListener statusListener;




    /**
     * Single thread, so tasks run one at a time in submission order. Session updates, receipts,
     * drafts and most reads queued here therefore never overlap one another.
     */
    private ExecutorService chatThread =Executors.newSingleThreadExecutor();
    /**
     * Three threads handle incoming packs and outgoing sends. Two packs or sends can be processed
     * at the same time and may finish in a different order than they arrived.
     */
    private ExecutorService   messageThread = Executors.newFixedThreadPool(3);




    /**
     * Parsed content objects keyed by message id. insertMsgContentSync fills it and
     * getBasicContentSync reads it before the database; this class only ever adds entries, and
     * getContentCache exposes the live map to the package.
     */
    private ArrayMap<String, DBBasicContent> contentCache =new ArrayMap<>();
    /**
     * Session id to flag, replaced wholesale by setSessionConfig. processOffSessionConfig
     * re-applies it to the stored sessions after every offline batch.
     */
    private ArrayMap<String,Boolean>          sessionConfig   =new ArrayMap<>();

    /**
     * Current session id as set by setSessionId. While it holds its initial empty value,
     * setNewOffMsgList raises no event; processRedPacketSend uses it as the target session for
     * red-packet open messages.
     */
    private String  sessionId    ="";
    private int     groupMemberSize=0;



    /**
     * Timestamp of the last online message processed. processMsgRing compares each new message
     * against it, so messages arriving within 2000 of the previous one do not ring again.
     */
    private long chatTime=0;

    /**
     * Set to -2 in the constructor; it is a public final value that is not read anywhere in this
     * class.
     */
    public final long FACE_EXPRESSION_ID;
    /**
     * Set to -1, the same value as DEFAULT_VALUE, which this class uses as the pack id of the
     * custom expressions added through chatAddExpressions.
     */
    public final long COLLECT_EXPRESSION_ID;

    /**
     * Private so that instances come only from getInstance; the two final ids must be assigned
     * here because they have no initializer.
     */
    private IMChatManager() {
        FACE_EXPRESSION_ID = -2L;
        COLLECT_EXPRESSION_ID = -1L;
    }

    /**
     * Keeps the caller's map by reference without copying it, so later changes the caller makes to
     * that map are seen by the next offline batch.
     */
    public void setSessionConfig(ArrayMap<String, Boolean> sessionConfig) {
        this.sessionConfig = sessionConfig;
    }

    /**
     * Handles one pushed message from pack codes 1 to 3 on messageThread. The message type is read
     * first, and parse failures (-1) as well as types 19 and 22 are dropped. Type 46 re-keys an
     * already stored message. Every other type stores the message and its content, refreshes the
     * conversation, raises a broadcast or a chat event, may post a notification and sound, and
     * then advances both the sync marker and chatTime.
     */
    private void processOnlineMessage(String text) {
        int msgType = getMsgType(text);
        if (msgType == -1 || msgType == 19 || msgType == 22) {
            return;
        }
        // Type 46 carries a MsgRepEntity with the old and new ids, the new timestamp and a
        // receiver count. upMsgIdAndTimeInDBSync moves the stored row, its session pointer and its
        // content over to the new id.
        if (msgType == MSG_REPLACE_TYPE) {
            MsgRepEntity replaceEntity = JSONUtils.fromJson(text, MsgRepEntity.class);
            upMsgIdAndTimeInDBSync(replaceEntity);
            return;
        }
        ChatMessage chat = JSONUtils.fromJson(text, ChatMessage.class);
        chat.setToDB();
        // The message row is written first and the content row second; insertMsgContentSync also
        // attaches the parsed content to chat, so the onRecNewMsg and onReceiveNewBroadcast
        // listeners receive the message with its content already set.
        messageManager.insertMessageSync(chat);
        //dispatch basic content
        insertMsgContentSync(chat);

        if (chat.isAudio()) {
            //avoid audio have no content,so fetch it immediately
            messageManager.loadAudio(chat.getMsgId());
        }
        // The conversation is refreshed before the message events are raised, so observers that
        // react to onRecNewMsg find the session already updated.
        notifyConversation(chat);
        if (chat.isBoardCast()) {
            notifyAllOnMainThread("onReceiveNewBroadcast", chat);
        } else {
            notifyAllOnMainThread("onRecNewMsg", chat);
        }
        // A session that is missing or flagged by isIntruding is not normal; that single result
        // gates both the system notification and the sound.
        boolean normalSession = normalForSession(chat.getSessionId());
        processMsgNotification(normalSession, chat);
        processMsgRing(normalSession, chat);
        // chatTime is updated only after processMsgRing has run, so the ring test compares against
        // the previous message. For example, a previous time of 10000 and a new one of 11500 give
        // 1500, which is not above 2000, so there is no sound.
        setChatOffIncrementTime(chat.getTimestamp());
        chatTime=chat.getTimestamp();
    }

    /**
     * Applies each session flag through processConfig on the calling thread. An empty map returns
     * at once; every entry is logged and then written, raising onConfigUpdate for each session
     * that exists.
     */
    public void processOffSessionConfig(ArrayMap<String, Boolean> sessionConfig) {
        if (sessionConfig.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, Boolean>> entries = sessionConfig.entrySet();
        for (Map.Entry<String, Boolean> entry : entries) {
            LogUtil2.logWarning(" key ==> " + entry.getKey() + " value ==> " + entry.getValue());
            processConfig(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Handles one offline batch from code 17. It stores the messages, reports them and updates the
     * sessions, then applies receipts: each DBMessage returned by dispatchReceipts lowers its
     * session's badge, and the last one becomes the cutoff for processReadState. Revokes follow.
     * The marker is then set to the batch's updateId rather than to a message time, the recent
     * contacts are refreshed and the saved session flags are re-applied.
     */
    private void processOfflineMessage(String text) {
        LogUtil2.logWarning("offlineMessage" + text);
        IMMessageIncrement offlineMessage = JSONUtils.fromJson(text, IMMessageIncrement.class);
        List<ChatMessage> newMsgList = messageManager.insertMessage(offlineMessage.getDatas());
        // Raises onRecNewOffMsgList only when a current session is set and the batch is not empty,
        // before any receipt or revoke in the batch has been applied.
        setNewOffMsgList(newMsgList);
        sessionManager.msgToConversationByOff(newMsgList);
        notifyDataReceive();
        List<DBMessage> dbMessageList = messageManager.dispatchReceipts(offlineMessage.getReceipts());
        if (!dbMessageList.isEmpty()) {
            clearConListBadge(dbMessageList);
            // Uses the last entry of the receipt list as the cutoff: unread messages older than it
            // are set to read state 2.
            processReadState(dbMessageList.get(dbMessageList.size() - 1));
        }
        if (offlineMessage.getRevokes().size() > 0) {
            processRevokes(offlineMessage.getRevokes());
        }
        setChatOffIncrementTime(offlineMessage.getUpdateId());
        refreshRecentContacts();
        // Re-applied on every batch so that session flags written to the database survive sessions
        // that sessionManager may have just recreated from the batch.
        processOffSessionConfig(sessionConfig);

    }

    /**
     * Handles a single online receipt from code 16. The payload's "content" field is itself a JSON
     * string that updateMsgWithOnlineReceipt parses; a malformed outer payload is only logged.
     */
    private void processOnReceipt(String eventData) {
        try {
            JSONObject jsonObject = new JSONObject(eventData);
            // optString yields an empty string when "content" is absent, and that empty string is
            // still handed on.
            updateMsgWithOnlineReceipt(jsonObject.optString("content"));
        } catch (JSONException e) {
            LogUtil2.logWarning("");
            e.printStackTrace();
        }
    }

    /**
     * process on receipt array data
     */
    private void processOnReceiptArray(String data) {
        // Handles code 20. Each receipt's content string is applied as if it had arrived singly,
        // and the marker advances to the pack's updateId even when the receipt list is null or
        // empty.
        IMOnlineReceiptPack pack = JSONUtils.fromJson(data, IMOnlineReceiptPack.class);
        boolean isNotEmpty = pack.getReceipts() != null && pack.getReceipts().size() > 0;
        if (isNotEmpty) {
            for (IMReceiptsPack receiptsPack : pack.getReceipts()) {
                updateMsgWithOnlineReceipt(receiptsPack.getContent());
            }
        }
        setChatOffIncrementTime(pack.getUpdateId());
    }

    /**
     * Handles code 8, the reply to getMessageReadList. Each status is sorted into read or unread
     * user ids, and the event fires whenever the array is present, even when it is empty, in which
     * case it carries two empty lists.
     */
    private void processMsgReadList(String data) {
        //读取的人和未读的人的id  从msg中 看该消息的类型是否为已读（是否点击查收消息）
        IMMessageReadList result = JSONUtils.fromJson(data, IMMessageReadList.class);
        List<IMMessageReadStatus> readStatusList = result.getReceiptArray();
        List<Long> uidReadList = new ArrayList<>();
        List<Long> uidUnReadList = new ArrayList<>();
        if (readStatusList != null) {
            for (IMMessageReadStatus status : readStatusList) {
                if (status.isRead()) {
                    uidReadList.add(status.getUid());
                } else {
                    uidUnReadList.add(status.getUid());
                }
            }
            notifyAllOnMainThread("onMessageReadStatus", uidReadList, uidUnReadList);
        }
    }

    /**
     * Handles code 18. The list must hold at least one entry, and only the first entry's count is
     * used. It is written as the badge of session "24", the id the broadcast methods use, and a
     * history request for that session follows; a missing session makes it do nothing.
     */
    private void processSessionUnRead(String data) {
        List<ConUnReadCount> unReadCounts = (List<ConUnReadCount>) JSONUtils.fromJson(data, new TypeToken<List<ConUnReadCount>>() {
        }.getType());
        ConUnReadCount conUnReadCount = unReadCounts.get(0);
        DBSession dbSession = getDatabaseManager().getSessionDao().load("24");
        if (dbSession != null) {
            dbSession.setBadge(conUnReadCount.getCount());
            getDatabaseManager().getSessionDao().insertOrReplace(dbSession);
            sendPack(IMHistoryPack.toHistoryPack("24", 0L, 1, 13));
        }
    }

    /**
     * Marks every message with read state 0 and a timestamp strictly below the given message's as
     * state 2. The query has no session condition, so older unread rows in all sessions match.
     * Afterwards only the given message's session has its badge recomputed from getUnReadCount.
     * For example, with a cutoff of 5000 and unread rows at 3000 and 5000, only the row at 3000
     * changes.
     */
    private void processReadState(DBMessage dbMessage) {
        QueryBuilder<DBMessage> queryBuilder = getDatabaseManager().getMessageDao().queryBuilder();
        queryBuilder.where(DBMessageDao.Properties.ReadState.eq(0), DBMessageDao.Properties.Timestamp.lt(dbMessage.getTimestamp()));
        queryBuilder.orderDesc(DBMessageDao.Properties.Timestamp);
        queryBuilder.build();
        if (queryBuilder.list() != null && queryBuilder.list().size() > 0) {
            List<DBMessage> list = new ArrayList<>();
            for (DBMessage message : queryBuilder.list()) {
                message.setReadState(2);
                list.add(message);
            }
            getDatabaseManager().getMessageDao().updateInTx(list);
            DBSession session = getDatabaseManager().getSessionDao().load(dbMessage.getSessionId());
            if (session != null) {
                session.setBadge((int) getSessionManager().getUnReadCount(session.getId()));
                getDatabaseManager().getSessionDao().update(session);
            }
        }
    }

    /**
     * The cast relies on recentLyMembers returning an ArrayList at runtime, because the cast is
     * checked and any other List type would throw here.
     */
    private void refreshRecentContacts() {
        notifyAllOnMainThread("onRecentLyMembersChange", (ArrayList<String>) sessionManager.recentLyMembers());
    }

    /**
     * Handles code 21 when the pack is not a revoke error. Only the first revoke in the pack is
     * used, and its message goes through processMsgToRevoke.
     */
    private void processMessageRevoke(String data) {
        MessageRevoke revoke = JSONUtils.fromJson(data, IMMessageRevokePack.class).getRevokes().get(0);
        if (revoke != null) {
            processMsgToRevoke(revoke.getMsgId());
        }
    }

    /**
     * Marks the message as revoked and raises onMessageRevoked. The session's description switches
     * to the revoke text only when this message is the session's latest. The badge drops by one
     * only if the message was still unread (state 0), and the session is then saved and
     * re-published.
     */
    private void processMsgToRevoke(String msgId) {
        //这一步主要是 为对方历史消息以及在线消息
        DBMessage revokeMSg = getDatabaseManager().getMessageDao().load(msgId);
        if (revokeMSg != null) {
            revokeMSg.setRevoked(1);
            getDatabaseManager().getMessageDao().update(revokeMSg);
            notifyAllOnMainThread("onMessageRevoked", revokeMSg.getMsgId());
            DBSession dbSession = getDatabaseManager().getSessionDao().load(revokeMSg.getSessionId());
            if (dbSession.getMsgId().equals(revokeMSg.getMsgId())) {
                dbSession.setDescribe(revokeMSg.toChat().getRevokeDescribe());
                dbSession.setIsRevoke(1);
            }
            if (dbSession.hasBadge() && revokeMSg.getReadState().intValue() == 0) {
                dbSession.setBadge(dbSession.getBadge().intValue() - 1);
            }
            getDatabaseManager().getSessionDao().update(dbSession);
            notifyAllOnMainThread("onUpdateConversation", dbSession);
        }
    }

    /**
     * Applies revokes delivered in an offline batch; entries whose isRevoke is false are skipped.
     * The session description is rewritten only for a received message that is the session's
     * latest, using the sender's name and a fixed suffix. The badge decrement, the isRevoke flag
     * and the onUpdateConversation event happen only when the message was unread and the session
     * has a badge, so a description-only change is saved without an event.
     */
    private void processRevokes(List<Revoke> revokes) {
        for (Revoke revoke : revokes) {
            if (revoke.isRevoke()) {
                DBMessage message = getDatabaseManager().getMessageDao().load(revoke.getMsgId());
                message.setRevoked(1);
                getDatabaseManager().getMessageDao().update(message);
                DBSession session = getDatabaseManager().getSessionDao().load(message.getSessionId());
                if (session != null) {
                    if (message.isReceive() && session.getMsgId() != null
                            && session.getMsgId().equals(revoke.getMsgId())) {
                        session.setDescribe(UserHelper.getMemberName2(message.getFrom()) + " 撤回了一条消息");
                        getDatabaseManager().getSessionDao().update(session);
                    }
                    if (session.hasBadge() && message.getReadState().intValue() == 0) {
                        session.setBadge(session.getBadge().intValue() - 1);
                        session.setIsRevoke(1);
                        getDatabaseManager().getSessionDao().update(session);
                        notifyAllOnMainThread("onUpdateConversation", session);
                    }
                }
            }
        }
    }

    /**
     * Handles code 22. messageManager marks the source's messages read, and then the session badge
     * is set to 0 and published. A null payload or a missing session stops the method at that
     * point.
     */
    private void processSessionMsgAllRead(String data) {
        IMMessageAllRead allRead = JSONUtils.fromJson(data, IMMessageAllRead.class);
        if (allRead != null) {
            messageManager.processMsgAllRead(allRead.getSourceId());
            DBSession dbSession = getDatabaseManager().getSessionDao().load(allRead.getSourceId());
            if (dbSession != null) {
                dbSession.setBadge(0);
                getDatabaseManager().getSessionDao().update(dbSession);
                notifyAllOnMainThread("onUpdateConversation", dbSession);
            }
        }
    }

    /**
     * Plays the message's sound only when more than 2000 have passed since chatTime, the message
     * names a sound, the session is normal and Do Not Disturb is off. On the first message after
     * start chatTime is 0, so any positive timestamp passes the time test.
     */
    private void processMsgRing(boolean normalSession, ChatMessage chat) {
        boolean isRing = chat.getTimestamp() - chatTime > 2000 && chat.getSound() != null;
        if (isRing && normalSession && !isNotDisturb()) {
            SoundEffectManager.getInstance(DalrinorApplication.getInstance()).playOrVibrate(EffectType.getSoundWithFileName(chat.getSound()));
        }
    }

    /**
     * 判断勿扰模式是否开启
     */
    private boolean isNotDisturb() {
        boolean res = false;
        NotificationManager notificationManager = (NotificationManager) DalrinorApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        // Below API 23 the result stays false. Only the ALARMS and PRIORITY interruption filters
        // count as on; any other filter value leaves the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null) {
            //只有闹钟：INTERRUPTION_FILTER_ALARMS
            //仅限优先事项：INTERRUPTION_FILTER_PRIORITY
            if (notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS
                    || notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
                res = true;
            }
        }
        return res;
    }


    /**
     * Hands the message to NotificationHelper only when the app is in the foreground or the
     * keyguard is locked, and the session is normal. In any other case no notification is posted.
     */
    private void processMsgNotification(boolean normalSession, ChatMessage chat) {
        if ((CommonUtils.isAppInForeground() || CommonUtils.isKeyguardLocked()) && normalSession) {
            NotificationHelper.getInstance(DalrinorApplication.getInstance()).onNewMessage(chat);
        }
    }

    /**
     * True only when the session row exists and isIntruding is false; isIntruding reflects the
     * flag that processConfig writes from the per-session toggle.
     */
    private boolean normalForSession(String sessionId) {

        DBSession dbSession = getDatabaseManager().getSessionDao().load(sessionId);

        return !(dbSession == null || dbSession.isIntruding());
    }

    /**
     * Returns -1 only when the text is not a JSON object. optInt gives 0 when "type" is missing or
     * not numeric, so such a payload falls through to the general message path in
     * processOnlineMessage.
     */
    private int getMsgType(String data) {
        int msgType = -1;
        try {
            JSONObject msgTypeJson =new JSONObject(data);
            msgType = msgTypeJson.optInt("type");
            return msgType;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgType;
    }


    private void notifyDataReceive() {
        notifyAllOnMainThread("onDataReceiveComplete");
    }

    /**
     * 通知通讯录信息
     */
    private void notifyConversation(ChatMessage chat) {
        notifyAllOnMainThread("onUpdateConversation", sessionManager.msgToConversationByOn(chat));
        refreshRecentContacts();
    }

    /**
     * Raises onRecNewOffMsgList, which carries no payload, only when a current session id is set
     * and the batch has at least one new message.
     */
    private void setNewOffMsgList(List<ChatMessage> newMsgList) {
        if (!sessionId.equals("") && newMsgList.size() > 0) {
            notifyAllOnMainThread("onRecNewOffMsgList");
        }
    }

    private long getChatOffIncrementTime() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_CHAT_OFFLINE, 0);
    }

    private void setChatOffIncrementTime(long time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_CHAT_OFFLINE, time);
    }


    private long getExpressionPackIncrementTime() {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_EXPRESSION_PACK, 0);
    }

    private void setExpressionPackIncrementTime(long time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_EXPRESSION_PACK, time);
    }


    /**
     * The pack id is concatenated after the prefix, so pack -1 reads "chat_expression-1" and a
     * null id reads "chat_expressionnull"; a marker that was never set reads 0.
     */
    private long getExpressionIncrementTime(Long packId) {
        return getSpUtils().getLong(SZ_MODULE_INCREMENT_EXPRESSION + packId, 0);
    }

    private void setExpressionIncrementTime(Long packId, long time) {
        getSpUtils().putLong(SZ_MODULE_INCREMENT_EXPRESSION + packId, time);
    }

    /**
     * Creates the SPUtils store on first use; destroy nulls it, so the next call after destroy
     * opens a new one.
     */
    private SPUtils getSpUtils() {
        if (spUtils == null) {
            spUtils = new SPUtils(DbFileNames.getFileName(""));
        }
        return spUtils;
    }

    /**
     * Package-private, lazy accessor: the first call creates the IMDatabaseManager and opens its
     * connection before any DAO is handed out. After destroy it starts over with a new connection.
     */
    IMDatabaseManager getDatabaseManager() {
        if (databaseManager == null) {
            databaseManager = new IMDatabaseManager();
            databaseManager.initConnection();
        }
        return databaseManager;
    }

    /**
     * Returns the live cache, not a copy, so package callers share the entries that
     * insertMsgContentSync adds.
     */
    ArrayMap<String, DBBasicContent> getContentCache() {
        return contentCache;
    }

    /**
     * Re-sends stored receipts on chatThread. Each DBReceipt's msgId field is split by
     * CommonUtils.splitToList into message ids, each id is loaded and turned into a receipt entry,
     * and one IMReceiptArrayPack is sent per stored row. Rows are not deleted here;
     * removeReceiptInDB does that.
     */
    public void sendFailureReceipts() {
        chatThread.submit(() -> {
            List<DBReceipt> failureReceipts = getDatabaseManager().getDaoSession().getDBReceiptDao().loadAll();
            for (DBReceipt receipt : failureReceipts) {
                String data = receipt.getMsgId();
                List<String> msgList = CommonUtils.splitToList(data);
                List<IMReceiptsPack> packs = new ArrayList<>();
                for (String msgId : msgList) {
                    packs.add(getDatabaseManager().getMessageDao().load(msgId).toChat().toReceiptPackArray());
                }
                if (packs.size() > 0) {
                    sendPack(new IMReceiptArrayPack(packs).buildPack());
                }
            }
        });
    }

    /**
     * Queued on chatThread so that the default session built from the NotifyAgency is published in
     * order with other session writes.
     */
    public void notifyOrTodoWithSession(NotifyAgency notifyAgency) {
        chatThread.submit(() -> {
            DBSession session = sessionManager.addDefaultSession(notifyAgency);
            notifyAllOnMainThread("onUpdateConversation", session);
        });
    }

    /**
     * Puts the latest secretary notice on the secretary session ("1", as DBMessageTotal gives it):
     * its text as the description, its time and the unread total. The title is not kept: the
     * session shows its own name.
     */
    public void notifySecretaryInSession(int unreadCount, String content, String title, long timestamp) {
        notifyOrTodoWithSession(new NotifyAgency("1", content, timestamp, unreadCount));
    }

    /**
     * Used as the pack id of the custom expression set: chatAddExpressions, chatDelExpression and
     * getExpressionFromDB all pass Long.valueOf(-1).
     */
    private static final int DEFAULT_VALUE = -1;

    /**
     * Values processConfig writes to a session's isIntruding flag: 1 when the toggle is checked
     * and 0 when it is not.
     */
    private static final int SESSION_DRIFT_OPEN = 1;
    private static final int SESSION_DRIFT_CLOSE = 0;


    /**
     * Type code of the payload that re-keys a stored message; processOnlineMessage routes it to
     * upMsgIdAndTimeInDBSync.
     */
    private static final int MSG_REPLACE_TYPE = 46;


    /**
     * Sets the read state before the row is saved. An unread audio message (state 0) becomes 2
     * with no event. Every other message becomes 1 and raises onReceiveMsgReplayed. For example,
     * an audio message in state 0 goes to 2, while an audio message already in state 2 and a text
     * message in state 0 both go to 1.
     */
    private void refreshMsg(ChatMessage chat) {
        //对于音频的处理 需要手动点击
        if (chat.isAudio() && chat.getReadState().intValue() == 0) {
            chat.setReadState(2);
        } else {
            chat.setReadState(1);
            notifyAllOnMainThread("onReceiveMsgReplayed", chat.getMsgId());
        }
        insertWithReceipt(chat);
    }

    /**
     * Writes the chat's current state back with update, so the message row must already exist;
     * only the message table is touched.
     */
    private void insertWithReceipt(ChatMessage chat) {
        getDatabaseManager().getMessageDao().update(chat.toMessage());
    }

    /**
     * Applies one receipt to a stored message. For a received message, the receipt marks it read
     * (1), clears its session badge, and for audio also raises onAudioMsgSetReadSync. For a
     * message that was not received, the receipt's receiptNum is stored and reported to broadcast
     * or chat listeners depending on isBoard.
     */
    private void updateMsgWithOnlineReceipt(String data) {
        IMOnReceipt onReceipt = JSONUtils.fromJson(data, IMOnReceipt.class);
        Integer receiptNum = onReceipt.getReceiptNum();
        DBMessage msg = getDatabaseManager().getMessageDao().load(onReceipt.getReceiptMsgId());
        if (msg.isReceive()) {
            //置为已读
            msg.setReadState(1);
            getDatabaseManager().getMessageDao().updateInTx(msg);
            clearConBadgeSync(msg.getSessionId());
            if (msg.isAudio()) {
                notifyAllOnMainThread("onAudioMsgSetReadSync", onReceipt.getReceiptMsgId());
            }
        } else {
            msg.setReceiptNum(receiptNum);
            getDatabaseManager().getMessageDao().updateInTx(msg);
            if (msg.isBoard()) {
                notifyAllOnMainThread("onReceiptWithBroadcast", onReceipt.getReceiptMsgId(), receiptNum);
            } else {
                notifyAllOnMainThread("onUpMsgWithReceipt", onReceipt.getReceiptMsgId(), receiptNum);
            }
        }
    }

    /**
     * Acts only on received messages not yet read. The local state is refreshed before the pack is
     * sent, and the listener's success is posted right after the pack is handed to sendPack, not
     * when the server confirms.
     */
    private void sendReceiptSingleSync(ChatMessage chatMsg, IMResultListener listener) {
        if (shouldReceipt(chatMsg)) {
            List<IMReceiptsPack> multiReceipts = new ArrayList<>();
            multiReceipts.add(chatMsg.toReceiptPackArrayRead());
            refreshMsg(chatMsg);
            IMReceiptArrayPack pack = new IMReceiptArrayPack(multiReceipts);
            sendPack(pack.buildPack());
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            }
        }
    }

    /**
     * Every outgoing pack goes through here with a listener built from 30000L. Success and timeout
     * are handled per pack, but both also consult the shared statusListener.
     */
    private void sendPack(MessagePack pack) {
        super.sendPacket(pack, new MessagePacketListener(30000L) {
            @Override
            public void onPackSuccess() {
                if (pack.getCode() == 3) {
                    notifyAllOnMainThread("onBoardCastSuccess");
                }
                // The listener is copied to a local and the field cleared before posting, so the
                // posted callback fires once even if messageToOther sets a new listener meanwhile.
                if (statusListener != null) {
                    IMChat.MessageToOtherStatusListener listener = statusListener;
                    statusListener = null;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMessageToOtherSuccess();
                        }
                    });
                }
            }

            @Override
            public void onPackTimeout() {
                // Only message packs (codes 1 to 3) that carry data are treated as a failed
                // message: the data is parsed as an IMMessagePack to get the id, which is then
                // marked as failed; parse errors are swallowed.
                if (pack.getData() != null && isOnCode(pack.getCode())) {
                    LogUtil2.logWarning(" 超时包 data   ==>   " + pack.getData());
                    try {
                        IMMessagePack messagePack = JSONUtils.fromJson(pack.getData(), IMMessagePack.class);
                        if (pack.getCode() == 3) {
                            notifyAllOnMainThread("onBoardCastError");
                        }
                        upMsgSendStatusInDBSync(messagePack.getMsgId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Unlike the success path, this one reads and clears the field inside the posted
                // runnable, on the handler's thread, not before posting.
                if (statusListener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusListener.onMessageToOtherError();
                            statusListener = null;
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * True for the three codes that dispatchMessagePack treats as online messages: 1, 2 and 3.
     */
    private boolean isOnCode(int code) {
        return code == 1 || code == 2 || code == 3;
    }

    /**
     * Send status values in this class: 0 while sending, 1 after a timeout or an upload error, and
     * 2 once the server has re-keyed the message. sendFailureMessage re-sends every sender row
     * whose status is not 2, so both 0 and 1 rows are retried.
     */
    private void upMsgSendStatusInDBSync(String msgId) {
        DBMessage message = getDatabaseManager().getMessageDao().load(msgId);
        if (message != null) {
            message.setSendStatus(1);
            getDatabaseManager().getMessageDao().update(message);
            notifyAllOnMainThread("onMsgPackTimeOut", msgId);
        }
    }

    /**
     * Moves a stored message from its old id to the server's id. The row is re-inserted under the
     * new key before the old key is deleted, so a message row exists throughout. The session's
     * latest-message pointer and time follow. The content is read by its old id, cache first,
     * written under the new id and deleted under the old one. Both the chat and the broadcast
     * replace events are raised for every re-key.
     */
    private void upMsgIdAndTimeInDBSync(MsgRepEntity entity) {
        DBMessage message = getDatabaseManager().getMessageDao().load(entity.getOldMsgId());
        message.setMsgId(entity.getMsgId());
        message.setTimestamp(entity.getTimestamp());
        message.setShouldRecvNum(entity.getShouldRecvNum());
        message.setSendStatus(2);
        getDatabaseManager().getMessageDao().insertOrReplace(message);
        getDatabaseManager().getMessageDao().deleteByKey(entity.getOldMsgId());
        DBSession session = getDatabaseManager().getSessionDao().load(message.getSessionId());
        session.setMsgId(entity.getMsgId());
        session.setLastTime(entity.getTimestamp());
        getDatabaseManager().getSessionDao().insertOrReplace(session);
        DBBasicContent basicContent = getBasicContentSync(message.getType(), entity.getOldMsgId());
        repMsgContentSync(entity.getMsgId(), message.getType(), basicContent);
        delContent(entity.getOldMsgId(), message.getType());
        notifyAllOnMainThread("onRepMsgInfo", entity);
        notifyAllOnMainThread("onRepBroadcastInfo", entity);
    }

    /**
     * Covers the same message types as repMsgContentSync, so a re-keyed content row is removed
     * under its old id. Types missing from both switches, such as group events and vote results,
     * have nothing deleted.
     */
    private void delContent(String msgId, int type) {
        switch (type) {
            case 5:
                getDatabaseManager().getTextContentDao().deleteByKey(msgId);
                break;
            case 6:
                getDatabaseManager().getAudioContentDao().deleteByKey(msgId);
                break;
            case 21:
                getDatabaseManager().getFileContentDao().deleteByKey(msgId);
                break;
            case 36:
                getDatabaseManager().getImageContentDao().deleteByKey(msgId);
                break;
            case 48:
                getDatabaseManager().getTopicContentDao().deleteByKey(msgId);
                break;
            case 49:
                getDatabaseManager().getNoticeContentDao().deleteByKey(msgId);
                break;
            case 50:
                getDatabaseManager().getVoteContentDao().deleteByKey(msgId);
                break;
            case 53:
                getDatabaseManager().getDaoSession().getDBLocationContentDao().deleteByKey(msgId);
                break;
            case 54:
                getDatabaseManager().getDaoSession().getDBEmotionContentDao().deleteByKey(msgId);
                break;
            case 55:
            case 56:
                getDatabaseManager().getDaoSession().getDBRedPacketContentDao().deleteByKey(msgId);
                break;
            case 57:
                getDatabaseManager().getTextImageContentDao().deleteByKey(msgId);
                break;
            case 58:
                getDatabaseManager().getDaoSession().getDBWebContentDao().deleteByKey(msgId);
                break;
        }
    }


    /**
     * Sends image, file and audio messages only after their upload completes, because the pack is
     * built from content that now holds the uploaded file's md5. The three type checks are
     * independent ifs. Any upload error is handled like a pack timeout: the message is marked
     * failed and onMsgPackTimeOut is raised.
     */
    private void dispatchUpLoad(ChatMessage chat) {
        if (chat.isImage()) {
            DBImageContent imageContent = (DBImageContent) chat.getBasicContent();
            if (imageContent.getImagePath() == null) {
                //if translate status of file to others translate error,so file path is null.
                sendPack(chat.toPack().buildPack(6, chat.getMessageCode()));
            } else if (imageContent.isNeedCompress()) {
                PictureUtil.compress(imageContent.getImagePath(), result -> {
                    imageContent.setImagePath(result.getAbsolutePath());
                    imageContent.setFileSize(result.length());
                    upLoadImage(chat, imageContent);
                });
            } else {
                upLoadImage(chat, imageContent);
            }
        }
        if (chat.isFile()) {
            DBFileContent fileContent = (DBFileContent) chat.getBasicContent();
            if (fileContent.getFilePath() == null) {
                sendPack(chat.toPack().buildPack(6, chat.getMessageCode()));
            } else {
                // Files report progress as an integer percent: currentSize * 100 / totalSize, so
                // 512 of 2048 gives 25. The progress is kept only on the content object and is not
                // saved to the database here.
                UploadTask upLoadTask = FileTaskManager.getInstance()
                        .createTask(fileContent.getFilePath(), FileUtils.FileType.FILE_TYPE_FILE);
                FileTaskManager.getInstance().startUpload(upLoadTask, new FileBaseTask.UpLoadProgress() {
                    @Override
                    public void onProgress(long currentSize, long totalSize, boolean done) {
                        int cur = (int) (currentSize * 100 / totalSize);
                        fileContent.setProgress(cur);
                    }
                }, new FileBaseTask.UpLoadListener() {
                    // On success the file is marked as uploaded at 100 percent and set back on the
                    // chat before the pack is built, so the pack carries the updated content.
                    @Override
                    public void onSuccess(String md5) {
                        fileContent.setProgress(100);
                        fileContent.setIsUpLoad(true);
                        chat.setBasicContent(fileContent);
                        sendPack(chat.toPack().buildPack(6, chat.getMessageCode()));
                    }

                    @Override
                    public void onError(String error) {
                        notifyAllOnMainThread("onMsgPackTimeOut", chat.getMsgId());
                        upMsgSendStatusInDBSync(chat.getMsgId());
                    }
                });
            }
        }
        // Audio takes no missing-path branch and no progress listener; the pack is sent only after
        // the md5 comes back.
        if (chat.isAudio()) {
            DBAudioContent audioContent = (DBAudioContent) chat.getBasicContent();
            UploadTask upLoadTask = FileTaskManager.getInstance()
                    .createTask(audioContent.getAudioPath(), FileUtils.FileType.FILE_TYPE_RADIO);
            FileTaskManager.getInstance().startUpload(upLoadTask, null, new FileBaseTask.UpLoadListener() {
                @Override
                public void onSuccess(String md5) {
                    //upload audio md5
                    audioContent.setAudioMD5(md5);
                    sendPack(chat.toPack().buildPack(6, chat.getMessageCode()));
                }

                @Override
                public void onError(String error) {
                    notifyAllOnMainThread("onMsgPackTimeOut", chat.getMsgId());
                    upMsgSendStatusInDBSync(chat.getMsgId());
                }
            });
        }
    }

    /**
     * Compression is disabled on the upload task because dispatchUpLoad already compressed the
     * image when the content asked for it; without this the file could be compressed twice.
     */
    private void upLoadImage(ChatMessage chat, DBImageContent content) {
        UploadTask uploadTask = FileTaskManager.getInstance()
                .createTask(content.getImagePath(), FileUtils.FileType.FILE_TYPE_IMAGE);
        if (uploadTask instanceof ImageUploadTask) {
            ((ImageUploadTask) uploadTask).setCompressEnabled(false);
        }
        FileTaskManager.getInstance().startUpload(uploadTask, null, new FileBaseTask.UpLoadListener() {
            @Override
            public void onSuccess(String md5) {
                //upload img md5
                content.setImageMD5(md5);
                sendPack(chat.toPack().buildPack(6, chat.getMessageCode()));
            }

            @Override
            public void onError(String error) {
                notifyAllOnMainThread("onMsgPackTimeOut", chat.getMsgId());
                upMsgSendStatusInDBSync(chat.getMsgId());
            }
        });
    }

    /**
     * Stores the content row for a message and caches it under the message id. For most types a
     * non-null content JSON string, in the server's form, is parsed, keyed to msgId and attached
     * to chat. Without one, the chat's existing basic content is stored instead. Types missing
     * from the switch store nothing. The msgId must already be final, because every content row
     * and cache entry is keyed by it.
     */
    void insertMsgContentSync(ChatMessage chat) {
        int msgIType = chat.getType();
        String content = chat.getContent();
        DBBasicContent basicContent = chat.getBasicContent();
        String msgId = chat.getMsgId();
        switch (msgIType) {
            case 5:
                DBTextContent dbTextContent;
                // For text, audio, image, file, topic and text-image, an empty content string
                // returns early, so neither a row nor a cache entry is written. The notice, vote,
                // emotion, red-packet, location and web cases parse any non-null string.
                if (content != null) {
                    if (content.equals("")) {
                        Log.e("IMChatManager", "content is empty");
                        return;
                    }
                    dbTextContent = JSONUtils.fromJson(content, DBTextContent.class);
                    dbTextContent.setMsgId(msgId);
                    // setAtList is run after parsing so the mention data is prepared in the form
                    // the row stores; getBasicContentSync calls setAtArray on loads of mention
                    // messages.
                    dbTextContent.setAtList();
                    chat.setBasicContent(dbTextContent);
                } else if (basicContent != null) {
                    dbTextContent = (DBTextContent) basicContent;
                } else {
                    dbTextContent = null;
                }
                getDatabaseManager().getTextContentDao().insertOrReplace(dbTextContent);
                contentCache.put(msgId, dbTextContent);
                break;
            case 6:
                DBAudioContent dbAudioContent;
                if (content != null) {
                    if (content.equals("")) {
                        return;
                    }
                    dbAudioContent = JSONUtils.fromJson(content, DBAudioContent.class);
                    dbAudioContent.setMsgId(msgId);
                    chat.setBasicContent(dbAudioContent);
                } else if (basicContent != null) {
                    dbAudioContent = (DBAudioContent) basicContent;
                } else {
                    dbAudioContent = null;
                }
                getDatabaseManager().getAudioContentDao().insertOrReplace(dbAudioContent);
                contentCache.put(msgId, dbAudioContent);
                break;
            case 36:
                DBImageContent dbImageContent;
                if (content != null) {
                    if (content.equals("")) {
                        return;
                    }
                    dbImageContent = JSONUtils.fromJson(content, DBImageContent.class);
                    dbImageContent.setMsgId(msgId);
                    chat.setBasicContent(dbImageContent);
                } else if (basicContent != null) {
                    dbImageContent = (DBImageContent) basicContent;
                } else {
                    dbImageContent = null;
                }
                getDatabaseManager().getImageContentDao().insertOrReplace(dbImageContent);
                contentCache.put(msgId, dbImageContent);
                break;
            case 21:
                DBFileContent dbFileContent;
                if (content != null) {
                    if (content.equals("")) {
                        return;
                    }
                    dbFileContent = JSONUtils.fromJson(content, DBFileContent.class);
                    dbFileContent.setMsgId(msgId);
                    // Received files always start as neither downloaded nor uploaded, whatever the
                    // JSON said; processFileMessage later sets the path and the downloaded flag.
                    dbFileContent.setIsDownLoad(false);
                    dbFileContent.setIsUpLoad(false);
                    chat.setBasicContent(dbFileContent);
                } else if (basicContent != null) {
                    dbFileContent = (DBFileContent) basicContent;
                } else {
                    dbFileContent = null;
                }
                getDatabaseManager().getFileContentDao().insertOrReplace(dbFileContent);
                contentCache.put(msgId, dbFileContent);
                break;
            case 48:
                //话题
                DBTopicContent topicContent;
                if (content != null) {
                    if (content.equals("")) {
                        return;
                    }
                    topicContent = JSONUtils.fromJson(content, DBTopicContent.class);
                    topicContent.setMsgId(msgId);
                    chat.setBasicContent(topicContent);
                } else if (basicContent != null) {
                    topicContent = (DBTopicContent) basicContent;
                } else {
                    topicContent = null;
                }
                getDatabaseManager().getTopicContentDao().insertOrReplace(topicContent);
                contentCache.put(msgId, topicContent);
                break;
            case 49:
                //通知
                DBNoticeContent noticeContent;
                if (content != null) {
                    noticeContent = JSONUtils.fromJson(content, DBNoticeContent.class);
                    noticeContent.setMsgId(msgId);
                    chat.setBasicContent(noticeContent);
                } else if (basicContent != null) {
                    noticeContent = (DBNoticeContent) basicContent;
                } else {
                    noticeContent = null;
                }
                getDatabaseManager().getNoticeContentDao().insertOrReplace(noticeContent);
                contentCache.put(msgId, noticeContent);
                break;
            case 50:
                //调查
                DBVoteContent voteContent;
                if (content != null) {
                    voteContent = JSONUtils.fromJson(content, DBVoteContent.class);
                    voteContent.setMsgId(msgId);
                    chat.setBasicContent(voteContent);
                } else if (basicContent != null) {
                    voteContent = (DBVoteContent) basicContent;
                } else {
                    voteContent = null;
                }
                getDatabaseManager().getVoteContentDao().insertOrReplace(voteContent);
                contentCache.put(msgId, voteContent);
                break;
            // The group, enterprise and department cases (201 to 206 and 231 to 235) always parse
            // the content string and have no branch for existing content, so they expect the
            // server's JSON form.
            case 201:
                //群创建成功
                DBGpCreatedContent gpCreatedContent = JSONUtils.fromJson(content, DBGpCreatedContent.class);
                gpCreatedContent.setMsgId(msgId);
                chat.setBasicContent(gpCreatedContent);
                getDatabaseManager().getGpCreatedDao().insertOrReplace(gpCreatedContent);
                contentCache.put(msgId, gpCreatedContent);
                break;
            case 203:
                //群名字更改
                DBGpSetNameContent gpSetNameContent = JSONUtils.fromJson(content, DBGpSetNameContent.class);
                gpSetNameContent.setMsgId(msgId);
                chat.setBasicContent(gpSetNameContent);
                getDatabaseManager().getGpSetNameContentDao().insertOrReplace(gpSetNameContent);
                contentCache.put(msgId, gpSetNameContent);
                break;
            case 204:
                //群主更换
                DBGpChangerContent gpChangerContent = JSONUtils.fromJson(content, DBGpChangerContent.class);
                gpChangerContent.setMsgId(msgId);
                chat.setBasicContent(gpChangerContent);
                getDatabaseManager().getGpChangerContentDao().insertOrReplace(gpChangerContent);
                contentCache.put(msgId, gpChangerContent);
                break;
            case 205:
                //群解散
                DBGpDismissContent gpDismissContent = JSONUtils.fromJson(content, DBGpDismissContent.class);
                gpDismissContent.setMsgId(msgId);
                chat.setBasicContent(gpDismissContent);
                getDatabaseManager().getGpDismissContentDao().insertOrReplace(gpDismissContent);
                contentCache.put(msgId, gpDismissContent);
                break;
            case 202:
                //群成员增加减少
                DBGpOperContent gpOperContent = JSONUtils.fromJson(content, DBGpOperContent.class);
                gpOperContent.setMsgId(msgId);
                // For the member-change, enterprise and department contents, setToDB is called
                // before storage, and getBasicContentSync calls setToModel after loading; the two
                // calls are a pair.
                gpOperContent.setToDB();
                gpOperContent.getDescribe();
                chat.setBasicContent(gpOperContent);
                getDatabaseManager().getGpOperContentDao().insertOrReplace(gpOperContent);
                contentCache.put(msgId, gpOperContent);
                break;

            case 206:
                //成员主动退群
                DBGpQuitContent gpQuitContent = JSONUtils.fromJson(content, DBGpQuitContent.class);
                gpQuitContent.setMsgId(msgId);
                chat.setBasicContent(gpQuitContent);
                getDatabaseManager().getGpQuitContentDao().insertOrReplace(gpQuitContent);
                contentCache.put(msgId, gpQuitContent);
                break;
            case 54:
                DBEmotionContent emotionContent;
                if (content != null) {
                    emotionContent = JSONUtils.fromJson(content, DBEmotionContent.class);
                    emotionContent.setMsgId(msgId);
                    chat.setBasicContent(emotionContent);
                } else if (basicContent != null) {
                    emotionContent = (DBEmotionContent) basicContent;
                } else {
                    emotionContent = null;
                }
                getDatabaseManager().getDaoSession().getDBEmotionContentDao().insertOrReplace(emotionContent);
                contentCache.put(msgId, emotionContent);
                break;
            case 55:
            case 56:
                DBRedPacketContent packetContent;
                if (content != null) {
                    packetContent = JSONUtils.fromJson(content, DBRedPacketContent.class);
                    packetContent.setMsgId(msgId);
                    chat.setBasicContent(packetContent);
                } else if (basicContent != null) {
                    packetContent = (DBRedPacketContent) basicContent;
                } else {
                    packetContent = null;
                }
                getDatabaseManager().getDaoSession().getDBRedPacketContentDao().insertOrReplace(packetContent);
                contentCache.put(msgId, packetContent);
                break;
            case 57:
                DBTextImageContent textImageContent;
                if (content != null) {
                    if (content.equals("")) {
                        return;
                    }
                    textImageContent = JSONUtils.fromJson(content, DBTextImageContent.class);
                    textImageContent.setMsgId(msgId);
                    textImageContent.setAtList();
                    textImageContent.setRichString();
                    chat.setBasicContent(textImageContent);
                } else if (basicContent != null) {
                    textImageContent = (DBTextImageContent) basicContent;
                } else {
                    textImageContent = null;
                }
                getDatabaseManager().getTextImageContentDao().insertOrReplace(textImageContent);
                contentCache.put(msgId, textImageContent);
                break;
            case 231:
                DBEnpInContent enpInContent = JSONUtils.fromJson(content, DBEnpInContent.class);
                enpInContent.setMsgId(msgId);
                enpInContent.setToDB();
                chat.setBasicContent(enpInContent);
                getDatabaseManager().getEnpInContentDao().insertOrReplace(enpInContent);
                contentCache.put(msgId, enpInContent);
                break;
            case 232:
                DBEnpOutContent dbEnpOutContent = JSONUtils.fromJson(content, DBEnpOutContent.class);
                dbEnpOutContent.setMsgId(msgId);
                dbEnpOutContent.setToDB();
                chat.setBasicContent(dbEnpOutContent);
                getDatabaseManager().getDaoSession().getDBEnpOutContentDao().insertOrReplace(dbEnpOutContent);
                contentCache.put(msgId, dbEnpOutContent);
                break;
            case 234:
                DBDepInContent depInContent = JSONUtils.fromJson(content, DBDepInContent.class);
                depInContent.setMsgId(msgId);
                depInContent.setToDB();
                chat.setBasicContent(depInContent);
                getDatabaseManager().getDBDepInContentDao().insertOrReplace(depInContent);
                contentCache.put(msgId, depInContent);
                break;
            case 235:
                DBDepOutContent depOutContent = JSONUtils.fromJson(content, DBDepOutContent.class);
                depOutContent.setMsgId(msgId);
                depOutContent.setToDB();
                chat.setBasicContent(depOutContent);
                getDatabaseManager().getDepOutContentDao().insertOrReplace(depOutContent);
                contentCache.put(msgId, depOutContent);
                break;
            case 53:
                DBLocationContent locationContent;
                if (content != null) {
                    locationContent = JSONUtils.fromJson(content, DBLocationContent.class);
                    locationContent.setMsgId(msgId);
                    chat.setBasicContent(locationContent);
                } else if (basicContent != null) {
                    locationContent = (DBLocationContent) basicContent;
                    // In the existing-content branch only location and web re-key the object to
                    // msgId, because getContent copies those rows without setting the new id.
                    locationContent.setMsgId(msgId);
                } else {
                    locationContent = null;
                }
                getDatabaseManager().getDaoSession().getDBLocationContentDao().insertOrReplace(locationContent);
                contentCache.put(msgId, locationContent);
                break;
            // A vote result whose JSON parses to null returns without storing anything. Otherwise
            // the result row and its detail rows are written together, and the cache is filled
            // only when a result exists.
            case 52:
                DBVoteResultContent resultContent = null;
                if (content != null) {
                    resultContent = JSONUtils.fromJson(content, DBVoteResultContent.class);
                    if (resultContent == null) {
                        return;
                    }
                    resultContent.setMsgId(msgId);
                    chat.setBasicContent(resultContent);
                } else if (basicContent != null) {
                    resultContent = (DBVoteResultContent) basicContent;
                }
                if (resultContent != null) {
                    getDatabaseManager().getDaoSession().getDBVoteResultContentDao().insertOrReplace(resultContent);
                    getDatabaseManager().getDaoSession().getDBVoteResultDetailDao().insertOrReplaceInTx(resultContent.getResults());
                    contentCache.put(msgId, resultContent);
                }
                break;
            case 58:
                DBWebContent webContent;
                if (content != null) {
                    webContent = JSONUtils.fromJson(content, DBWebContent.class);
                    webContent.setMsgId(msgId);
                    chat.setBasicContent(webContent);
                } else if (basicContent != null) {
                    webContent = (DBWebContent) basicContent;
                    webContent.setMsgId(msgId);
                } else {
                    webContent = null;
                }
                getDatabaseManager().getDaoSession().getDBWebContentDao().insertOrReplace(webContent);
                contentCache.put(msgId, webContent);
                break;
        }

    }

    /**
     * Re-keys the given content object to the replacement id and writes it with insertOrReplace.
     * The basic content must be non-null and of the class that matches the type, because each case
     * casts it directly.
     */
    private void repMsgContentSync(String replaceGid, int type, DBBasicContent basicContent) {
        switch (type) {
            case 5:
                DBTextContent textContent = (DBTextContent) basicContent;
                textContent.setMsgId(replaceGid);
                getDatabaseManager().getTextContentDao().insertOrReplace(textContent);
                DBTextContent dbTextContent = getDatabaseManager().getTextContentDao().load(replaceGid);
                break;
            case 6:
                DBAudioContent audioContent = (DBAudioContent) basicContent;
                audioContent.setMsgId(replaceGid);
                getDatabaseManager().getAudioContentDao().insertOrReplace(audioContent);
                break;
            case 36:
                DBImageContent imageContent = (DBImageContent) basicContent;
                imageContent.setMsgId(replaceGid);
                getDatabaseManager().getImageContentDao().insertOrReplace(imageContent);
                break;
            case 21:
                DBFileContent fileContent = (DBFileContent) basicContent;
                fileContent.setMsgId(replaceGid);
                getDatabaseManager().getFileContentDao().insertOrReplace(fileContent);
                break;
            case 48:
                DBTopicContent topicContent = (DBTopicContent) basicContent;
                topicContent.setMsgId(replaceGid);
                getDatabaseManager().getTopicContentDao().insertOrReplace(topicContent);
                break;
            case 49:
                DBNoticeContent noticeContent = (DBNoticeContent) basicContent;
                noticeContent.setMsgId(replaceGid);
                getDatabaseManager().getNoticeContentDao().insertOrReplace(noticeContent);
                break;
            case 50:
                DBVoteContent voteContent = (DBVoteContent) basicContent;
                voteContent.setMsgId(replaceGid);
                getDatabaseManager().getVoteContentDao().insertOrReplace(voteContent);
                break;
            case 54:
                DBEmotionContent emotionContent = (DBEmotionContent) basicContent;
                emotionContent.setMsgId(replaceGid);
                getDatabaseManager().getDaoSession().getDBEmotionContentDao().insertOrReplace(emotionContent);
                break;
            case 56:
            case 55:
                DBRedPacketContent packetContent = (DBRedPacketContent) basicContent;
                packetContent.setMsgId(replaceGid);
                getDatabaseManager().getDaoSession().getDBRedPacketContentDao().insertOrReplace(packetContent);
                break;
            case 57:
                DBTextImageContent textImageContent = (DBTextImageContent) basicContent;
                textImageContent.setMsgId(replaceGid);
                getDatabaseManager().getTextImageContentDao().insertOrReplace(textImageContent);
                break;
            case 53:
                DBLocationContent locationContent = (DBLocationContent) basicContent;
                locationContent.setMsgId(replaceGid);
                getDatabaseManager().getDaoSession().getDBLocationContentDao().insertOrReplace(locationContent);
                break;
            case 58:
                DBWebContent webContent = (DBWebContent) basicContent;
                webContent.setMsgId(replaceGid);
                getDatabaseManager().getDaoSession().getDBWebContentDao().insertOrReplace(webContent);
                break;
        }
    }

    /**
     * Runs on the caller's thread. The status is reset to 0 and the timestamp to now, so the
     * message is stored and shown again as the newest. The content row is not written again; file
     * messages upload from the content they already carry.
     */
    public void messageReSend(ChatMessage message) {
        message.setSendStatus(0);
        message.setTimestamp(System.currentTimeMillis());
        messageManager.insertMessageSync(message);
        notifyConversation(message);
        boolean isFile = message.isAudio() || message.isImage() || message.isFile();
        if (!isFile) {
            sendPack(message.toPack().buildPack(6, message.getMessageCode()));
        } else {
            dispatchUpLoad(message);
        }
    }

    /**
     * Forwards a copy of chat to another target on messageThread. A fresh UUID becomes the new
     * message id; a numeric target gets message code 1 and any other target code 2. The content is
     * cloned from the stored row when one exists, otherwise the chat's own content object is
     * re-keyed and reused. statusListener is set before sending so the pack result can reach the
     * caller.
     */
    public void messageToOther(ChatMessage chat, String to, IMChat.MessageToOtherStatusListener statusListener) {
        messageThread.submit(() -> {
            this.statusListener = statusListener;
            String gid = IMUtils.generateUuid();
            ChatMessage newMsg = new ChatMessage();
            newMsg.setMsgId(gid);
            newMsg.setFrom(UserHelper.getLoginUser3().getId());
            newMsg.setTo(to);
            if (RegularUtils.isNumeric(to)) {
                //单聊
                newMsg.setMessageCode(1);
            } else {
                //qun
                newMsg.setMessageCode(2);
            }
            newMsg.setReceiptNum(0);
            newMsg.setType(chat.getType());
            newMsg.setSessionId(to);
            newMsg.setSource(ChatMessage.MESSAGE_SENDER);
            newMsg.setSendStatus(0);
            newMsg.setReadState(0);
            newMsg.setTimestamp(System.currentTimeMillis());
            DBBasicContent basicContent = getContent(chat, gid);
            if (basicContent != null) {
                if (newMsg.isText()) {
                    DBTextContent dbTextContent = (DBTextContent) basicContent;
                    // Mentions are cleared on the copied text so that a forwarded message does not
                    // mention the original recipients again.
                    if (dbTextContent.isAtMsg()) {
                        dbTextContent.getAt().clear();
                    }
                    newMsg.setBasicContent(dbTextContent);
                } else {
                    newMsg.setBasicContent(basicContent);
                }

            } else {
                // This fallback only covers text, image, file, text-image, location and web, and
                // it re-keys the source message's own content object, so the caller's chat sees
                // its content id changed to gid.
                if (newMsg.getType().intValue() == 5) {
                    DBTextContent dbTextContent = (DBTextContent) chat.getBasicContent();
                    dbTextContent.setMsgId(gid);
                    newMsg.setBasicContent(dbTextContent);
                }
                if (newMsg.getType().intValue() == 36) {
                    DBImageContent dbImageContent = (DBImageContent) chat.getBasicContent();
                    dbImageContent.setMsgId(gid);
                    newMsg.setBasicContent(dbImageContent);
                }
                if (newMsg.getType().intValue() == 21) {
                    DBFileContent dbFileContent = (DBFileContent) chat.getBasicContent();
                    dbFileContent.setMsgId(gid);
                    newMsg.setBasicContent(dbFileContent);
                }

                if (newMsg.getType().intValue() == 57) {
                    DBTextImageContent dbTextImageContent = (DBTextImageContent) chat.getBasicContent();
                    dbTextImageContent.setMsgId(gid);
                    newMsg.setBasicContent(dbTextImageContent);
                }

                if (newMsg.getType().intValue() == 53) {
                    DBLocationContent dbLocationContent = (DBLocationContent) chat.getBasicContent();
                    dbLocationContent.setMsgId(gid);
                    newMsg.setBasicContent(dbLocationContent);
                }

                if (newMsg.getType().intValue() == 58) {
                    DBWebContent dbWebLineContent = (DBWebContent) chat.getBasicContent();
                    dbWebLineContent.setMsgId(gid);
                    newMsg.setBasicContent(dbWebLineContent);
                }
            }
            // sendMessage queues another messageThread task, so the onRecNewMsg posted next may
            // reach observers before the message row has been written.
            sendMessage(newMsg);

            notifyAllOnMainThread("onRecNewMsg", newMsg);
        });

    }

    /**
     * Clones the stored content row of the source message with ModelUtils.copyFields for file,
     * image, audio, text, expression, location and web messages. The first five get gid as their
     * id here. Location and web copies keep the source id, and insertMsgContentSync re-keys them
     * when sendMessage stores them. The result is null when the row is missing or the type is not
     * one of these.
     */
    private DBBasicContent getContent(ChatMessage content, String gid) {

        if (content.isFile()) {
            DBFileContent fileContent = getDatabaseManager().getFileContentDao().load(content.getMsgId());
            if (fileContent != null) {
                DBFileContent newFileContent = new DBFileContent();
                ModelUtils.copyFields(fileContent, newFileContent);
                newFileContent.setMsgId(gid);
                return newFileContent;
            }
        }
        if (content.isImage()) {
            DBImageContent imageContent = getDatabaseManager().getImageContentDao().load(content.getMsgId());
            if (imageContent != null) {
                DBImageContent newImageContent = new DBImageContent();
                ModelUtils.copyFields(imageContent, newImageContent);
                newImageContent.setMsgId(gid);
                return newImageContent;
            }
        }
        if (content.isAudio()) {
            DBAudioContent audioContent = getDatabaseManager().getAudioContentDao().load(content.getMsgId());
            if (audioContent != null) {
                DBAudioContent newAudio = new DBAudioContent();
                ModelUtils.copyFields(audioContent, newAudio);
                newAudio.setMsgId(gid);
                return newAudio;
            }
        }
        if (content.isText()) {
            DBTextContent dbTextContent =
                    getDatabaseManager().getTextContentDao().load(content.getMsgId());
            if (dbTextContent != null) {
                DBTextContent dbText = new DBTextContent();
                ModelUtils.copyFields(dbTextContent, dbText);
                dbText.setMsgId(gid);
                return dbText;
            }
        }

        if (content.isExpression()) {
            DBEmotionContent dbEmotionContent = getDatabaseManager().getDaoSession().getDBEmotionContentDao().load(content.getMsgId());
            if (dbEmotionContent != null) {
                DBEmotionContent dbEmotionContent1 = new DBEmotionContent();
                ModelUtils.copyFields(dbEmotionContent, dbEmotionContent1);
                dbEmotionContent1.setMsgId(gid);
                return dbEmotionContent1;
            }
        }
        if (content.isLocation()) {
            DBLocationContent locationContent = getDatabaseManager().getDaoSession().getDBLocationContentDao().load(content.getMsgId());
            if (locationContent != null) {
                DBLocationContent location = new DBLocationContent();
                ModelUtils.copyFields(locationContent, location);
                return location;
            }
        }
        if (content.isWebLine()) {
            DBWebContent webContent = getDatabaseManager().getDaoSession().getDBWebContentDao().load(content.getMsgId());
            if (webContent != null) {
                DBWebContent web = new DBWebContent();
                ModelUtils.copyFields(webContent, web);
                return web;
            }
        }
        return null;
    }

    /**
     * Queued on messageThread: the message and its content are stored and the conversation
     * refreshed before anything is sent. Non-file messages raise onRecNewMsg only for stick,
     * location, expression and red-packet types, and onReceiveNewBroadcast for broadcasts, before
     * the pack is sent. Image, audio and file messages go to dispatchUpLoad, which sends after the
     * upload.
     */
    public void sendMessage(ChatMessage chat) {
        messageThread.submit(() -> {
            messageManager.insertMessageSync(chat);
            insertMsgContentSync(chat);
            notifyConversation(chat);
            boolean isFile = chat.isImage() || chat.isAudio() || chat.isFile();
            if (!isFile) {
                if (chat.isStick() || chat.isLocation() || chat.isExpression() || chat.isRedPacket()) {
                    notifyAllOnMainThread("onRecNewMsg", chat);
                }
                if (chat.isBoardCast()) {
                    notifyAllOnMainThread("onReceiveNewBroadcast", chat);
                }
                sendPack(chat.toPack().buildPack(6, chat.getMessageCode()));
            } else {
                dispatchUpLoad(chat);
            }

        });
    }

    public void delConversation(String sessionId) {
        delConversation(sessionId, null);
    }

    /**
     * On chatThread: for the session's latest message, an ignore receipt is sent, that message is
     * set to read state 2, and processReadState sets older unread rows to 2. The session is then
     * deleted and recent contacts refreshed. A listener, if given, replaces the broadcast
     * onDelConversation event and is called on the handler's thread.
     */
    public void delConversation(String gid, IMSession.OnDelConversationListener listener) {
        chatThread.submit(() -> {
            DBSession dbSession = getDatabaseManager().getSessionDao().load(gid);

            if (dbSession != null) {
                ChatMessage chatMsg = getChatSync(dbSession.getMsgId());

                if (chatMsg != null) {

                    List<IMReceiptsPack> multiReceipts = new ArrayList<>();
                    multiReceipts.add(chatMsg.toIgnorePack());
                    IMReceiptArrayPack pack = new IMReceiptArrayPack(multiReceipts);
                    sendPack(pack.buildPack());
                    DBMessage message = chatMsg.toMessage();
                    message.setReadState(2);
                    getDatabaseManager().getMessageDao().update(message);
                    processReadState(message);
                }
                sessionManager.delConversation(gid);
                refreshRecentContacts();
                if (listener == null) {
                    notifyAllOnMainThread("onDelConversation", gid);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDelConversation(gid);
                        }
                    });
                }
            }
        });

    }

    /**
     * 处理从某个会话的setting界面的小灰色小触点 on off
     */
    public void setSessionConfigOn(String gid, boolean checked) {
        // Queued on chatThread so the toggle is written in order with the other session updates.
        chatThread.submit(() -> {
            processConfig(gid, checked);
        });
    }

    /**
     * Writes 1 or 0 to the session's isIntruding flag and publishes onConfigUpdate; a session that
     * sessionManager does not know is skipped silently.
     */
    private void processConfig(String gid, boolean checked) {
        DBSession dbSession = sessionManager.getConversation(gid);
        if (dbSession != null) {
            dbSession.setIsIntruding(checked ? SESSION_DRIFT_OPEN : SESSION_DRIFT_CLOSE);
            LogUtil2.logWarning(" dbsession ==> " + dbSession);
            getDatabaseManager().getSessionDao().update(dbSession);
            notifyAllOnMainThread("onConfigUpdate", dbSession);
        }
    }

    /**
     * Uses notifyAllObservers rather than notifyAllOnMainThread, unlike the other events here.
     */
    public void onOrinSizeCheckChange(final Boolean flag) {
        notifyAllObservers("onOriginSizeCheckChange", flag);
    }

    public void sendHistoryPack(String id, long time, int code) {
        chatThread.submit(new Runnable() {
            @Override
            public void run() {
                sendPack(IMHistoryPack.toHistoryPack(id, time, code));
            }
        });
    }

    /**
     * Requests history for session "24" with code 13, the code dispatchMessagePack routes to
     * processHistoryMessage as broadcast history.
     */
    public void sendBoardCastHistoryPack(long time) {
        chatThread.submit(() -> {
            sendPack(IMHistoryPack.toHistoryPack("24", time, 13));
        });
    }

    public void sendSessionAllRead(String id) {
        sendAllRead(id, 1);
    }

    public void sendGroupAllRead(String id) {
        sendAllRead(id, 2);
    }

    public void sendBroadcastAllRead() {
        sendAllRead("24", 3);
    }

    /**
     * Runs on the caller's thread. The all-read pack is sent first and the local rows are updated
     * after it. The type argument is 1 from sendSessionAllRead, 2 from sendGroupAllRead and 3 from
     * sendBroadcastAllRead.
     */
    private void sendAllRead(String id, int type) {
        IMReceiptAllPack pack = new IMReceiptAllPack();
        pack.setSourceId(id);
        pack.setMessageCode(type);
        sendPack(pack.buildPack());
        updateDBAllRead(id);
    }

    /**
     * Only type 5 messages in read state 0 of the given session are set to 1, and the badge is
     * cleared only when at least one such row existed; messages of other types keep their state.
     */
    private void updateDBAllRead(String id) {
        QueryBuilder<DBMessage> messageQueryBuilder = getDatabaseManager().getMessageDao().queryBuilder();
        messageQueryBuilder.where(DBMessageDao.Properties.SessionId.eq((Object) id));
        messageQueryBuilder.where(DBMessageDao.Properties.Type.eq(5));
        messageQueryBuilder.where(DBMessageDao.Properties.ReadState.eq(0));
        List<DBMessage> messageList = messageQueryBuilder.list();
        if (messageList.size() > 0) {
            for (DBMessage message : messageList) {
                message.setReadState(1);
            }
            getDatabaseManager().getMessageDao().insertOrReplaceInTx(messageList);
            clearConBadgeSync(id);
        }
    }

    /**
     * The badge clear is queued on chatThread, while setSessionMsgIgnore runs at once on the
     * caller's thread for every session except "24".
     */
    public void clearConBadge(String sessionId) {
        chatThread.submit(new Runnable() {
            @Override
            public void run() {
                clearConBadgeSync(sessionId);
            }
        });
        if (!sessionId.equals("24")) {
            messageManager.setSessionMsgIgnore(sessionId);
        }
    }

    /**
     * Entry point for every incoming pack; all processing runs on messageThread. Codes not listed
     * in the switch are ignored.
     */
    public void dispatchMessagePack(MessagePack pack) {
        messageThread.submit(new Runnable() {
            @Override
            public void run() {
                // shutdown lets already-queued tasks run, so this check makes packs still waiting
                // in the queue after destroy return without touching the closed database.
                if (messageThread.isShutdown()) {
                    return;
                }
                switch (pack.getCode()) {
                    case 1:
                    case 2:
                    case 3:
                        processOnlineMessage(pack.getData());
                        break;
                    case 11:
                    case 12:
                        processHistoryMessage(pack.getData(), "onRecHistoryMsgList");
                        break;
                    case 13:
                        processHistoryMessage(pack.getData(), "onReceiveBroadcastHistory");
                        break;
                    case 17:
                        processOfflineMessage(pack.getData());
                        break;
                    case 16:
                        processOnReceipt(pack.getData());
                        break;
                    case 20:
                        processOnReceiptArray(pack.getData());
                        break;
                    case 8:
                        processMsgReadList(pack.getData());
                        break;
                    case 18:
                        processSessionUnRead(pack.getData());
                        break;
                    case 19:
                        processSessionDel(pack.getData());
                        break;
                    case 21:
                        // A revoke error pack only raises onMessageUnRevoke; no message is
                        // changed.
                        if(pack.isRevokeError()){
                            notifyAllOnMainThread("onMessageUnRevoke");
                            break;
                        }
                        processMessageRevoke(pack.getData());
                        break;
                    case 22:
                        processSessionMsgAllRead(pack.getData());
                        break;
                }
            }
        });
    }

    /**
     * Handles code 19. The "content" string holds a receipt whose message is set to read state 2;
     * its session's badge is zeroed if it has one, and older unread rows are set to 2 through
     * processReadState.
     */
    private void processSessionDel(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            Receipt receipt = JSONUtils.fromJson(jsonObject.optString("content"), Receipt.class);
            DBMessage message = getDatabaseManager().getMessageDao().load(receipt.getReceiptMsgId());
            if (message != null) {
                message.setReadState(2);
                getDatabaseManager().getMessageDao().update(message);
                DBSession session = getDatabaseManager().getSessionDao().load(message.getSessionId());
                if (session != null && session.hasBadge()) {
                    session.setBadge(0);
                    getDatabaseManager().getSessionDao().update(session);
                    notifyAllOnMainThread("onUpdateConversation", session);
                }
                processReadState(message);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each returned message that is not a broadcast and is received or read lowers its session's
     * badge by one, never below 0. The session is written back even when the badge was already 0.
     */
    private void clearConListBadge(List<DBMessage> dbMessageList) {
        for (DBMessage message : dbMessageList) {
            if (!message.isBoard() && (message.isReceive() || message.isRead())) {
                DBSession dbSession = sessionManager.getConversation(message.getSessionId());
                if (dbSession.getBadge() > 0) {
                    dbSession.setBadge(dbSession.getBadge() - 1);
                }
                getDatabaseManager().getSessionDao().insertOrReplace(dbSession);
            }
        }
    }

    /**
     * Package-level hook that publishes a session given by another manager as
     * onUpdateConversation.
     */
    void getNewSession(DBSession dbSession) {
        notifyAllOnMainThread("onUpdateConversation", dbSession);
    }

    /**
     * Zeroes the stored badge through sessionManager and then tells observers which session was
     * cleared.
     */
    private void clearConBadgeSync(String sessionId) {
        getSessionManager().setConBadgeDB(sessionId);
        notifyAllOnMainThread("onClearBadge", sessionId);
    }

    /**
     * Double-checked creation under the class lock. After clearInstance the field is null, so the
     * next call builds a fresh manager with new executors.
     */
    public static IMChatManager getInstance() {
        if (instance == null) {
            synchronized (IMChatManager.class) {
                if (instance == null) {
                    instance = new IMChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the singleton without calling destroy on the one it replaces.
     */
    public static void setInstance(IMChatManager instance) {
        IMChatManager.instance = instance;
    }

    public static void clearInstance() {
        if (instance != null) {
            instance.destroy();
        }
        instance = null;
    }

    /**
     * Drops the store and the companion managers, then stops both executors. awaitTermination(0)
     * returns at once, so any task that has not finished is interrupted or dropped by shutdownNow
     * before the database is closed.
     */
    private void destroy() {
        spUtils = null;
        IMSessionManager.clearInstance();
        IMMessageManager.clearInstance();
        chatThread.shutdown();
        messageThread.shutdown();
        try {
            if (!chatThread.awaitTermination(0, TimeUnit.SECONDS)) {
                chatThread.shutdownNow();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            if (!messageThread.awaitTermination(0, TimeUnit.SECONDS)) {
                messageThread.shutdownNow();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (databaseManager != null) {
            databaseManager.close();
            databaseManager = null;
        }
    }

    /**
     * Handles history for codes 11, 12 and 13. A null entity or list raises nothing, while an
     * empty list raises the event with an empty list. Broadcast history first replaces session
     * "24"'s placeholder description with the first received message. The list is then reversed
     * before delivery, so received a, b, c reaches listeners as c, b, a.
     */
    private void processHistoryMessage(String data, String eventNodeName) {
        MsgHistoryEntity entity = JSONUtils.fromJson(data, MsgHistoryEntity.class);
        ArrayList<ChatMessage> msgList;
        if (entity != null && entity.getDatas() != null) {
            if (entity.getDatas().size() == 0) {
                notifyAllOnMainThread(eventNodeName, new ArrayList<ChatMessage>());
                return;
            }
            msgList = (ArrayList<ChatMessage>) messageManager.insertMessage(entity.getDatas());
            //广播 首次先存session，后续和普通聊天一样处理
            if (eventNodeName.equals("onReceiveBroadcastHistory")) {
                DBSession dbSession = getDatabaseManager().getSessionDao().load("24");
                if (dbSession != null && dbSession.getDescribe().equals(IMConstant.getEmptyBroadcastTip())) {
                    dbSession.setDescribe(msgList.get(0).getBasicContent().getDescribe());
                    dbSession.setLastTime(msgList.get(0).getTimestamp());
                }
                getDatabaseManager().getSessionDao().insertOrReplace(dbSession);
                notifyAllOnMainThread("onUpdateConversation", dbSession);
            }

            Collections.reverse(msgList);
            notifyAllOnMainThread(eventNodeName, msgList);
        }
    }


    /**
     * Queued on chatThread; the reply arrives as code 8 and is handled by processMsgReadList.
     */
    public void getMessageReadList(String id) {
        chatThread.submit(new Runnable() {
            @Override
            public void run() {
                sendPack(IMMessageReadListPack.messageReadListPack(id).buildPack());
            }
        });
    }

    /**
     * Runs on the caller's thread and sends the stored marker, which is 0 when no batch or message
     * has been processed yet; the reply arrives as code 17.
     */
    public void reqOfflineMessage() {
        sendPack(new IMOfflinePack(getChatOffIncrementTime()).buildPack());
    }

    public void reqSessionUnReadCount(String id) {
        sendPack(IMSessionUnReadPack.reqUnReadPack(id));
    }

    public void sendReceipt(ChatMessage message) {
        sendReceipt(message, null);
    }

    /**
     * Plain holder: nothing in this class reads the size apart from getGroupMemberSize.
     */
    public void setGroupMemberSize(int groupMemberSize) {
        this.groupMemberSize=groupMemberSize;
    }

    public int getGroupMemberSize() {
        return groupMemberSize;
    }

    /**
     * 发送单个消息的回执
     */
    public void sendReceipt(ChatMessage message, IMResultListener listener) {
        chatThread.submit(() -> {
            sendReceiptSingleSync(message, listener);
        });
    }


    /**
     * On chatThread, checks the chats from index position to the end, so position 3 of 10 covers
     * indices 3 to 9. Received unread messages each get a receipt entry and a refreshed local
     * state, but audio already in read state 2 is skipped. One array pack is sent for all entries,
     * and nothing is sent when none qualify.
     */
    public void sendReceiptsScreen(final int position, List<ChatMessage> chats) {
        chatThread.submit(new Runnable() {
            @Override
            public void run() {
                List<IMReceiptsPack> multiReceipts = new ArrayList<>();
                for (int i = position; i < chats.size(); i++) {
                    ChatMessage message = chats.get(i);
                    if (shouldReceipt(message)) {
                        if (message.isAudio() && message.getReadState().intValue() == 2) {
                            continue;
                        }
                        multiReceipts.add(message.toReceiptPackArray());
                        refreshMsg(message);
                    }
                }
                if (multiReceipts.size() > 0) {
                    IMReceiptArrayPack pack = new IMReceiptArrayPack(multiReceipts);
                    sendPack(pack.buildPack());
                }
            }
        });
    }

    /**
     * A receipt is due only for messages this side received and has not yet read; sent messages
     * and read ones never get one.
     */
    private boolean shouldReceipt(ChatMessage message) {
        return message.isReceive() && !message.isRead();
    }

    /**
     * Queued on chatThread; the server's answer arrives as code 21, either as a revoke or as a
     * revoke error.
     */
    public void setMessageRevoke(String msgId) {
        chatThread.submit(new Runnable() {
            @Override
            public void run() {
                sendPack(IMMessageRevokePack.getMessageRevokePack(msgId));
            }
        });
    }

    /**
     * Sets each unread (state 0) message to state 2 on its freshly loaded database row in one
     * transaction; the ChatMessage objects passed in keep their old state.
     */
    public void setMessageIgnore(List<ChatMessage> chats) {
        chatThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBMessage> list = new ArrayList<>();
                for (ChatMessage message : chats) {
                    if (message.getReadState().intValue() == 0) {
                        DBMessage dbMessage = getDatabaseManager().getMessageDao().load(message.getMsgId());
                        dbMessage.setReadState(2);
                        list.add(dbMessage);
                    }
                }
                if (list.size() > 0) {
                    getDatabaseManager().getMessageDao().updateInTx(list);
                }
            }
        });
    }

    /**
     * Queued on chatThread. The session returned by setTop or cancelTop goes to the listener on
     * the handler's thread when one is given, otherwise to all observers as onTopSetting.
     */
    public void setConversationTop(String sessionId, boolean isTop, IMSession.OnConversationSettingListener listener) {
        chatThread.submit(() -> {
            DBSession session;
            if (isTop) {
                session = sessionManager.setTop(sessionId);
            } else {
                session = sessionManager.cancelTop(sessionId);
            }
            if (listener == null) {
                notifyAllOnMainThread("onTopSetting", session);
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTopSetting(session);
                }
            });
        });
    }


    /**
     * Loads by count with a timestamp of 0, while initPullHisMessageList passes a count of 0 with
     * a timestamp; loadMessageListAsync tells the two calls apart by those arguments.
     */
    public void initMessageList(final String sessionId, int count, DMListener<List<ChatMessage>> listener) {
        messageManager.loadMessageListAsync(sessionId, count, 0, listener);
    }

    public void initPullHisMessageList(final String sessionId, long timestamp, DMListener<List<ChatMessage>> listener) {
        messageManager.loadMessageListAsync(sessionId, 0, timestamp, listener);
    }

    public void initSearchMessageList(String sessionId, String keyword, DMListener<List<ChatMessage>> listener) {
        messageManager.loadMemberSearchMsgList(sessionId, keyword, listener);
    }

    /**
     * Reads the 10 newest messages of session 24 that are older than time, or the 10 newest
     * overall when time is 0. Each message is paired with its text content, and the list is
     * reversed to oldest first. Any error reaches the listener as an empty list.
     */
    public void getBoardCastAll(DMListener<List<ChatMessage>> listener, long time) {
        Observable.create((Observable.OnSubscribe<List<ChatMessage>>) subscriber -> {
            List<ChatMessage> chatList = new ArrayList<>();
            QueryBuilder<DBMessage> messageQueryBuilder = getDatabaseManager().getMessageDao().queryBuilder();
            messageQueryBuilder.where(DBMessageDao.Properties.SessionId.eq(24));
            if (time > 0) {
                messageQueryBuilder.where(DBMessageDao.Properties.Timestamp.lt(time));
            }
            messageQueryBuilder.orderDesc(DBMessageDao.Properties.Timestamp);
            messageQueryBuilder.limit(10);
            messageQueryBuilder.build().forCurrentThread();
            List<DBMessage> list = messageQueryBuilder.list();
            for (DBMessage message : list) {
                ChatMessage chatMessage = message.toChat();
                chatMessage.setBasicContent(getDatabaseManager().getTextContentDao().load(chatMessage.getMsgId()));
                chatList.add(chatMessage);
            }
            Collections.reverse(chatList);
            subscriber.onNext(chatList);
        }).compose(RxSchedulers.executorTransformer(chatThread))
                .subscribe(listener::onFinish, throwable -> listener.onFinish(new ArrayList<ChatMessage>()));
    }


    /**
     * Same as getBoardCastAll, but keeps only messages sent by the logged-in user that are not
     * revoked.
     */
    public void getBoardCastSend(DMListener<List<ChatMessage>> listener, long time) {
        Observable.create (new Observable.OnSubscribe<List<ChatMessage>>() {
            @Override
            public void call(Subscriber<? super List<ChatMessage>> subscriber) {
                List<ChatMessage> chatList = new ArrayList<>();
                QueryBuilder<DBMessage> messageQueryBuilder = getDatabaseManager().getMessageDao().queryBuilder();
                messageQueryBuilder.where(DBMessageDao.Properties.SessionId.eq(24));
                messageQueryBuilder.where(DBMessageDao.Properties.From.eq((Object) UserHelper.getLoginUser3().getId()));
                messageQueryBuilder.where(DBMessageDao.Properties.Revoked.eq(0));
                if (time > 0) {
                    messageQueryBuilder.where(DBMessageDao.Properties.Timestamp.lt(time));
                }
                messageQueryBuilder.orderDesc(DBMessageDao.Properties.Timestamp);
                messageQueryBuilder.limit(10);
                messageQueryBuilder.build().forCurrentThread();
                List<DBMessage> list = messageQueryBuilder.list();
                for (DBMessage message : list) {
                    ChatMessage chatMessage = message.toChat();
                    chatMessage.setBasicContent(getDatabaseManager().getTextContentDao().load(chatMessage.getMsgId()));
                    chatList.add(chatMessage);
                }
                Collections.reverse(chatList);
                subscriber.onNext(chatList);
            }
        }).compose(RxSchedulers.executorTransformer(chatThread))
                .subscribe(new Action1<List<ChatMessage>>() {
                    @Override
                    public void call(List<ChatMessage> chatMessages) {
                        listener.onFinish(chatMessages);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onFinish(new ArrayList<>());
                    }
                });

    }

    /**
     * Loads one message with its content through chatThread; any failure, including a missing row,
     * reaches the listener as null.
     */
    public void getSingleMsg(String msgId, DMListener<ChatMessage> listener) {
        Observable.create(new Observable.OnSubscribe<ChatMessage>() {
            @Override
            public void call(Subscriber<? super ChatMessage> subscriber) {
                ChatMessage data = getDatabaseManager().getDaoSession().getDBMessageDao().load(msgId).toChat();
                data.setBasicContent(getBasicContentSync(data.getType(), data.getMsgId()));
                subscriber.onNext(data);
            }
        }).compose(RxSchedulers.executorTransformer(chatThread))
                .subscribe(new Action1<ChatMessage>() {
                    @Override
                    public void call(ChatMessage chatMsg) {
                        if (listener != null) {
                            listener.onFinish(chatMsg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onFinish(null);
                        }
                    }
                });
    }

    /**
     * Runs on the caller's thread; the message row must exist, because load returns null for a
     * missing key and toChat is called on the result straight away.
     */
    public ChatMessage getChatSync(String msgId) {
        DBMessage dbMessage = getDatabaseManager().getDaoSession().getDBMessageDao().load(msgId);
        ChatMessage chatMessage = dbMessage.toChat();
        DBBasicContent basicContentSync = getBasicContentSync(chatMessage.getType(), chatMessage.getMsgId());
        chatMessage.setBasicContent(basicContentSync);
        return chatMessage;
    }


    /**
     * The cache is checked first, and a cached entry is returned as is even when its value is
     * null. On a miss, text and text-image contents with mentions get setAtArray, vote results get
     * their detail rows attached, and member-change, enterprise and department contents get
     * setToModel. Types not in the switch return null, and loaded results are not added to the
     * cache.
     */
    public DBBasicContent getBasicContentSync(int type, String msgId) {
        DBBasicContent basicContent = null;
        if (contentCache.containsKey(msgId)) {
            return contentCache.get(msgId);
        }
        switch (type) {
            case 5:
                DBTextContent textContent = getDatabaseManager().getTextContentDao().load(msgId);
                if (textContent != null && textContent.isAtMsg()) {
                    textContent.setAtArray();
                }
                basicContent = textContent;
                break;
            case 6:
                basicContent = getDatabaseManager().getAudioContentDao().load(msgId);
                break;
            case 36:
                basicContent = getDatabaseManager().getImageContentDao().load(msgId);
                break;
            case 21:
                basicContent = getDatabaseManager().getFileContentDao().load(msgId);
                break;
            case 48:
                basicContent = getDatabaseManager().getTopicContentDao().load(msgId);
                break;
            case 49:
                basicContent = getDatabaseManager().getNoticeContentDao().load(msgId);
                break;
            case 50:
                basicContent = getDatabaseManager().getVoteContentDao().load(msgId);
                break;
            case 52:
                DBVoteResultContent content = getDatabaseManager().getDaoSession().getDBVoteResultContentDao().load(msgId);
                List<DBVoteResultDetail> resultList = getVoteDetails(content.getId());
                content.setResult(resultList);
                basicContent = content;
                break;
            case 201:
                basicContent = getDatabaseManager().getGpCreatedDao().load(msgId);
                break;
            case 203:
                basicContent = getDatabaseManager().getGpSetNameContentDao().load(msgId);
                break;
            case 204:
                basicContent = getDatabaseManager().getGpChangerContentDao().load(msgId);
                break;
            case 205:
                basicContent = getDatabaseManager().getGpDismissContentDao().load(msgId);
                break;
            case 202:
                DBGpOperContent operContent = getDatabaseManager().getGpOperContentDao().load(msgId);
                operContent.setToModel();
                basicContent = operContent;
                break;
            case 206:
                basicContent = getDatabaseManager().getGpQuitContentDao().load(msgId);
                break;
            case 54:
                basicContent = getDatabaseManager().getDaoSession().getDBEmotionContentDao().load(msgId);
                break;
            case 56:
            case 55:
                basicContent = getDatabaseManager().getDaoSession().getDBRedPacketContentDao().load(msgId);
                break;
            case 57:
                DBTextImageContent textImageContent = getDatabaseManager().getTextImageContentDao().load(msgId);
                if (textImageContent != null && textImageContent.isAtMsg()) {
                    textImageContent.setAtArray();
                }
                basicContent = textImageContent;
                break;
            case 231:
                DBEnpInContent enpInContent = getDatabaseManager().getEnpInContentDao().load(msgId);
                enpInContent.setToModel();
                basicContent = enpInContent;
                break;
            case 232:
                DBEnpOutContent enpOutContent = getDatabaseManager().getDaoSession().getDBEnpOutContentDao().load(msgId);
                enpOutContent.setToModel();
                basicContent = enpOutContent;
                break;
            case 234:
                DBDepInContent depInContent = getDatabaseManager().getDBDepInContentDao().load(msgId);
                depInContent.setToModel();
                basicContent = depInContent;
                break;
            case 235:
                DBDepOutContent depOutContent = getDatabaseManager().getDepOutContentDao().load(msgId);
                depOutContent.setToModel();
                basicContent = depOutContent;
                break;
            case 53:
                basicContent = getDatabaseManager().getDaoSession().getDBLocationContentDao().load(msgId);
                break;
            case 58:
                basicContent = getDatabaseManager().getDaoSession().getDBWebContentDao().load(msgId);
                break;
        }
        return basicContent;
    }

    /**
     * Detail rows are matched on their Id column against the result content's id, not on a message
     * id.
     */
    private List<DBVoteResultDetail> getVoteDetails(String id) {
        QueryBuilder<DBVoteResultDetail> builder = getDatabaseManager().getDaoSession().getDBVoteResultDetailDao().queryBuilder();
        builder.where(DBVoteResultDetailDao.Properties.Id.eq((Object) id));
        builder.build();
        return builder.list();
    }

    /**
     * Reads the session list through chatThread; on success the listener is called and
     * onSessionListSetup is raised, while errors are swallowed and the listener is never called.
     */
    public void initConversationList(DMListener<List<DBSession>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBSession>>() {
            @Override
            public void call(Subscriber<? super List<DBSession>> subscriber) {
                List<DBSession> sessions = getSessionManager().getConversationList();
                subscriber.onNext(sessions);
            }
        }).compose(RxSchedulers.executorTransformer(chatThread))
                .subscribe(new Action1<List<DBSession>>() {
                    @Override
                    public void call(List<DBSession> sessions) {
                        if (listener != null) {
                            listener.onFinish(sessions);
                        }
                        notifyAllOnMainThread("onSessionListSetup");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Any error reaches the listener as an empty list instead of an exception.
     */
    public void getRecentLyMembers(DMListener<List<String>> listener) {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                subscriber.onNext(sessionManager.recentLyMembers());
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.executorTransformer(chatThread))
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> members) {
                        if (listener != null) {
                            listener.onFinish(members);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onFinish(new ArrayList<>());
                        }
                    }
                });
    }



    /**
     * On chatThread, re-sends every message this side sent whose status is not 2, oldest first,
     * each with its stored content through sendMessage. Messages whose content cannot be found are
     * skipped and stay in their current state.
     */
    public void sendFailureMessage() {
        chatThread.submit(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<DBMessage> queryBuilder = getDatabaseManager().getMessageDao().queryBuilder();
                queryBuilder.where(DBMessageDao.Properties.SendStatus.notEq(2));
                queryBuilder.where(DBMessageDao.Properties.Source.eq(ChatMessage.MESSAGE_SENDER));
                queryBuilder.orderAsc(DBMessageDao.Properties.Timestamp);
                queryBuilder.build();
                if (!queryBuilder.list().isEmpty()) {
                    for (DBMessage message : queryBuilder.list()) {
                        ChatMessage chat = message.toChat();
                        DBBasicContent basicContent = IMChatManager.getInstance().getBasicContentSync(message.getType(), message.getMsgId());
                        if (basicContent != null) {
                            chat.setBasicContent(basicContent);
                            sendMessage(chat);
                        }
                    }
                }
            }
        });
    }

    public void setSessionId(String id) {
        this.sessionId = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public IMSessionManager getSessionManager() {
        return sessionManager;
    }

    public IMMessageManager getMessageManager() {
        return messageManager;
    }

    public void addTopDefault() {
        getSessionManager().addDefaultSession();
    }

    public ExecutorService getChatThread() {
        return chatThread;
    }

    /**
     * On chatThread. An empty draft clears the draft flag and title and restores the session time
     * from its latest message. A non-empty draft is kept in the title with the time set to now, so
     * the session sorts as recent while a draft exists. A missing session is ignored.
     */
    public void saveSessionDraftState(String draft, String gid) {
        chatThread.submit(()->{
            DBSession session=getDatabaseManager().getSessionDao().load(gid);
            if (session !=null) {
                if (TextUtils.isEmpty(draft)) {
                    session.setIsDraft(0);
                    session.setTitle("");
                    DBMessage message =getDatabaseManager().getMessageDao().load(session.getMsgId());
                    if (message !=null){
                        session.setLastTime(message.getTimestamp());
                    }
                }else {
                    session.setIsDraft(1);
                    session.setTitle(draft);
                    session.setLastTime(System.currentTimeMillis());
                }
                getDatabaseManager().getSessionDao().update(session);
                notifyAllOnMainThread("onUpdateConversation",session);
            }
        });
    }

    /**
     * The quoted-message draft is removed at once on the caller's thread, while the session draft
     * is cleared later on chatThread.
     */
    public void clearSessionDraft(String gid) {
        clearRefMessageForDraft(gid);
        chatThread.submit(()->{
            DBSession session= getDatabaseManager().getSessionDao().load(gid);
            if (session !=null) {
                session.setIsDraft(0);
                session.setTitle("");
                getDatabaseManager().getSessionDao().update(session);
                notifyAllOnMainThread("onUpdateConversation",session);
            }
        });
    }

    /**
     * The session id is appended directly, so gid "g1" gives "refDraftg1".
     */
    private String refMessageKey(String gid) {
        return "refDraft"+gid;
    }

    /**
     * Stores the quoted message as an object under the session's draft key in the same SPUtils
     * store as the sync markers.
     */
    public void saveRefMessageForDraft(RefMessage refMessage, String gid) {
        getSpUtils().setObject(refMessageKey(gid), refMessage);
    }

    public void clearRefMessageForDraft(String gid) {
        getSpUtils().remove(refMessageKey(gid));
    }

    public RefMessage fetchRefMessageForDraft(String gid) {
        return getSpUtils().getObject(refMessageKey(gid), RefMessage.class);
    }

    public void isExpressionExist(String gid, DMListener<Boolean> listener) {
        chatThread.submit(() -> {
            if (listener != null) {
                listener.onFinish(false);
            }
        });
    }

    /**
     * Network errors and unsuccessful responses both give the listener an empty list; on success
     * the inner data list of the response is passed on.
     */
    public void searchTopic(String keyword, String sticktype, DMListener<List<TopicSearchResponse>> listener) {
        HttpManager.get(TopicSearchRequest.searchRequest(keyword, sticktype), new HttpCallBack<HttpResponse<TopicSearchDataResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onFinish(new ArrayList<>());
                }
            }

            @Override
            public void onResponse(HttpResponse<TopicSearchDataResponse> data) {
                if (data.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(data.getData().getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onFinish(new ArrayList<>());
                    }
                }
            }
        });
    }

    /**
     * On success the new stick id is passed on, but a successful response without data calls
     * neither listener method. The same rule holds for addNotice and addVote.
     */
    public void addTopic(String title, String content, String share, DMListener<String> listener) {
        HttpManager.postString(StickAddTopicRequest.addTopicRequest(title, share, content), new HttpCallBack<HttpResponse<StickAddCommonResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<StickAddCommonResponse> data) {
                if (data.isSuccess()) {
                    if (listener != null && data.getData() != null) {
                        listener.onFinish(data.getData().getStick_id());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    public void addNotice(String title, String content, DMListener<String> listener) {
        HttpManager.postString(StickAddNoticeRequest.addNoticeRequest(title, content), new HttpCallBack<HttpResponse<StickAddCommonResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<StickAddCommonResponse> data) {
                if (data.isSuccess()) {
                    if (listener != null && data.getData() != null) {
                        listener.onFinish(data.getData().getStick_id());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    public void addVote(String subject, String description, VoteContent voteContent, DMListener<String> listener) {
        HttpManager.postString(StickAddVoteRequest.addVoteRequest(subject, description, voteContent), new HttpCallBack<HttpResponse<StickAddCommonResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<StickAddCommonResponse> data) {
                if (data.isSuccess()) {
                    if (listener != null && data.getData() != null) {
                        listener.onFinish(data.getData().getStick_id());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Only success or failure is reported; the returned comment is not passed on.
     */
    public void addStickComment(String stickId, String comment, IMResultListener listener) {
        HttpManager.postString(StickAddCommentRequest.stickAddCommentRequest(stickId, comment), new HttpCallBack<HttpResponse<StickComment>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<StickComment> data) {
                if (data.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    public void cancelStick(String stickId, IMResultListener listener) {
        HttpManager.put(StickCancelRequest.cancelRequest(stickId), new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> data) {
                if (data.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Raises onCancelStickSync only on success; errors are dropped without any event.
     */
    public void cancelStickSync(String gid) {
        cancelStick(gid, new IMResultListener() {
            @Override
            public void onSuccess() {
                notifyAllOnMainThread("onCancelStickSync", gid);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public void noticeConfirmed(String stickId, IMResultListener listener) {
        HttpManager.put(NoticeReadStatusRequest.readStatusRequest(stickId), new HttpCallBack<HttpResponse<NoticeReadResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<NoticeReadResponse> data) {
                if (data.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * A response code of 1220045 is reported with a fixed Chinese message instead of the server's
     * text; other failures pass the server message through.
     */
    public void sendVoted(String stickId, VoteSendBean voteOption, IMResultListener listener) {
        VotedRequest request = new VotedRequest();
        request.setStick_id(stickId);
        request.setVote_option(voteOption);
        HttpManager.postString(request, new HttpCallBack<HttpResponse<VoteDetailResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<VoteDetailResponse> data) {
                if (data.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else if (listener != null) {
                    if (data.getCode() == 1220045) {
                        listener.onError("不能重复投票");
                    } else {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * On success with data, onTopThreeRefresh is raised, with the list or an empty one. An
     * unsuccessful response or a network error raises nothing.
     */
    public void getTopThree(String sessionId) {
        HttpManager.get(new TopThreeRequest(sessionId), new HttpCallBack<HttpResponse<List<TopThreeResponse>>>() {
            @Override
            public void onResponse(HttpResponse<List<TopThreeResponse>> data) {
                if (data.isSuccess() && data.getData() != null) {
                    if (data.getData().size() > 0) {
                        notifyAllOnMainThread("OnTopThreeRefresh", data.getData());
                    } else {
                        notifyAllOnMainThread("OnTopThreeRefresh", new ArrayList<>());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    public void addCollect(CollectMessage collectMessage, IMResultListener listener) {
        HttpManager.postString(MessageCollectAddRequest.addRequest(collectMessage), new HttpCallBack<HttpResponse<Object>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<Object> data) {
                if (data.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * A network error is only logged and the listener is not called; only a server response
     * reaches it.
     */
    public void cancelCollect(int id, IMResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("", String.valueOf(id));
        DeprecatedHttpManager.delete(DeprecatedHttpManager.getAPI() + "Collect/Collect", map, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil2.logWarning(" Exception ==> " + e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse data) {
                if (data.isSuccess()) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * On success with null data the listener is not called; errors pass their message on.
     * getCollectList follows the same rules.
     */
    public void getCollectTotal(String text, DMListener<CollectTotal> listener) {
        HttpManager.get(MessageCollectTotalRequest.totalRequest(text), new HttpCallBack<HttpResponse<CollectTotal>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<CollectTotal> data) {
                if (data.isSuccess()) {
                    if (listener != null && data.getData() != null) {
                        listener.onFinish(data.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    public void getCollectList(int page, String text, DMListener<List<CollectMessage>> listener) {
        HttpManager.get(MessageCollectListRequest.messageCollectListRequest(page, text), new HttpCallBack<HttpResponse<List<CollectMessage>>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<List<CollectMessage>> data) {
                if (data.isSuccess()) {
                    if (listener != null && data.getData() != null) {
                        listener.onFinish(data.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }

            }
        });
    }

    /**
     * Builds a GET place-search URL. The base comes from the system property dalrinor.mapapi when
     * it is set. The query is URI-encoded and asks for 10 results per page within radius 500 of
     * the point, sorted by distance. For latitude 30.5, longitude 114.3 and page 2 the URL ends in
     * "&page_num=2&scope=2&output=json&location=30.5,114.3&radius=500&filter=sort_name:distance".
     */
    public void bdMapPoiSearch(String query, double latitude, double longitude, int page, DMListener<List<PioResult>> listener) {
        StringBuilder url = new StringBuilder();
        // -Ddalrinor.mapapi=http://127.0.0.1:PORT points the place search at a stand-in (stubs/standin)
        url.append(System.getProperty("dalrinor.mapapi", "http://api.map.baidu.com")).append("/place/v2/search?query=");
        url.append(Uri.encode(query));
        url.append("&page_size=10");
        url.append("&page_num=" + page);
        url.append("&scope=2");
        url.append("&output=json");
        url.append("&location=" + latitude + "," + longitude);
        url.append("&radius=500");
        url.append("&filter=sort_name:distance");
        url.append("");
        try {
            DeprecatedHttpManager.get(url.toString(), null, new HttpCallBack<BDPioResult>() {
                @Override
                public void onError(Call call, Exception e) {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                }

                @Override
                public void onResponse(BDPioResult data) {
                    // A null body or a null result list ends here without calling the listener, so
                    // callers get neither onFinish nor onError.
                    if (data == null || data.getResults() == null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onFinish(data.getResults());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the search through chatThread; errors are swallowed and the listener is never called.
     */
    public void searchMsgCount(int type, String keyword, DMListener<List<SearchMessageCount>> listener) {
        Observable.create(new Observable.OnSubscribe<List<SearchMessageCount>>() {
            @Override
            public void call(Subscriber<? super List<SearchMessageCount>> subscriber) {
                subscriber.onNext(searchMsgKeyWithCount(keyword, type));
            }
        }).compose(RxSchedulers.executorTransformer(chatThread))
                .subscribe(new Action1<List<SearchMessageCount>>() {
                    @Override
                    public void call(List<com.dalrinor.common.bean.SearchMessageCount> searchChatCount) {
                        if (listener != null) {
                            listener.onFinish(searchChatCount);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Runs on the caller's thread. Text and text-image contents are matched with SQL LIKE on the
     * keyword, which is lowercased first when UserUtil.isLetters accepts it. The matched messages
     * are grouped by session, leaving out session "24" and revoked messages, and each group's
     * number is its hit count as a string. For example, 3 hits in session A and 1 in B give "3"
     * and "1". The order of groups follows the HashMap and is not fixed.
     */
    public List<SearchMessageCount> searchMsgKeyWithCount(String keyword, int type) {
        if (keyword == null) {
            return new ArrayList<>();
        }
        Map<String, SearchMessageCount> searchMessageCountMap = new HashMap<>();
        Map<String, SearchTextContent> searchTextContentMap = new HashMap<>();
        if (UserUtil.isLetters(keyword)) {
            keyword = keyword.toLowerCase();
        }
        QueryBuilder<DBTextContent> textQueryBuilder = getDatabaseManager().getTextContentDao().queryBuilder();
        textQueryBuilder.where(DBTextContentDao.Properties.Text.like("%" + keyword + "%"));
        textQueryBuilder.build().forCurrentThread();
        List<DBTextContent> dbTextContentList = textQueryBuilder.list();
        for (DBTextContent dbTextContent : dbTextContentList) {
            SearchTextContent searchTextContent = new SearchTextContent();
            searchTextContent.setMsgId(dbTextContent.getMsgId());
            searchTextContent.setText(dbTextContent.getText());
            searchTextContentMap.put(dbTextContent.getMsgId(), searchTextContent);
        }
        QueryBuilder<DBTextImageContent> textImageQueryBuilder = getDatabaseManager().getTextImageContentDao().queryBuilder();
        textImageQueryBuilder.where(DBTextImageContentDao.Properties.Text.like("%" + keyword + "%"));
        textImageQueryBuilder.build().forCurrentThread();
        List<DBTextImageContent> dbTextImageContentList = textImageQueryBuilder.list();
        for (DBTextImageContent dbTextImageContent : dbTextImageContentList) {
            SearchTextContent searchTextContent = new SearchTextContent();
            searchTextContent.setMsgId(dbTextImageContent.getMsgId());
            // Text-image hits store the content's describe value as the shown text, and a hit with
            // the same message id replaces the text hit put in earlier.
            searchTextContent.setText(dbTextImageContent.getDescribe());
            searchTextContentMap.put(dbTextImageContent.getMsgId(), searchTextContent);
        }

        QueryBuilder<DBMessage> messageQueryBuilder = getDatabaseManager().getMessageDao().queryBuilder();
        messageQueryBuilder.where(DBMessageDao.Properties.MsgId.in(searchTextContentMap.keySet()));
        messageQueryBuilder.where(DBMessageDao.Properties.SessionId.notEq("24"));
        messageQueryBuilder.where(DBMessageDao.Properties.Revoked.eq(0));
        List<DBMessage> messageList = messageQueryBuilder.list();
        for (DBMessage messageCondition : messageList) {
            SearchMessageCount searchMessageCount = searchMessageCountMap.get(messageCondition.getSessionId());
            if (searchMessageCount == null) {
                searchMessageCount = new SearchMessageCount();
                searchMessageCount.setSessionId(messageCondition.getSessionId());
                searchMessageCount.setChatMessages(new ArrayList<SearchTextContent>());
                searchMessageCountMap.put(messageCondition.getSessionId(), searchMessageCount);
            }
            SearchTextContent searchTextContent = searchTextContentMap.get(messageCondition.getMsgId());
            searchMessageCount.getChatMessages().add(searchTextContent);
        }

        List<SearchMessageCount> searchMessageCounts = new ArrayList<>(searchMessageCountMap.values());
        for (SearchMessageCount searchMessageCount : searchMessageCounts) {
            searchMessageCount.setNumber(String.valueOf(searchMessageCount.getChatMessages().size()));
        }

        return searchMessageCounts;
    }

    public DBTextContent getText(String gid) {
        return getDatabaseManager().getDaoSession().getDBTextContentDao().load(gid);
    }

    /**
     * Records a finished download on an io thread: the stored file content gets the path and the
     * downloaded flag, and onFileDownLoad carries the updated row; errors are swallowed.
     */
    public void processFileMessage(String filePath, String gid) {
        Observable.create(new Observable.OnSubscribe<DBFileContent>() {
            @Override
            public void call(Subscriber<? super DBFileContent> subscriber) {
                DBFileContent content = getDatabaseManager().getFileContentDao().load(gid);
                content.setFilePath(filePath);
                content.setIsDownLoad(true);
                getDatabaseManager().getFileContentDao().insertOrReplace(content);
                subscriber.onNext(content);
            }
        }).compose(RxSchedulersHelper.io_main())
                .subscribe(new Action1<DBFileContent>() {
                    @Override
                    public void call(DBFileContent dbFileContent) {
                        notifyAllOnMainThread("onFileDownLoad", dbFileContent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * Builds a file ChatMessage off the main thread and returns it to the listener without storing
     * or sending it.
     */
    public void dispatchFile(String path, String sessionId, DMListener<ChatMessage> listener) {
        Observable.create(new Observable.OnSubscribe<ChatMessage>() {
            @Override
            public void call(Subscriber<? super ChatMessage> subscriber) {
                subscriber.onNext(ChatMessage.toFileChat(path, sessionId));
            }
        }).compose(RxSchedulersHelper.io_main())
                .subscribe(new Action1<ChatMessage>() {
                    @Override
                    public void call(ChatMessage chatMessage) {
                        if (listener != null) {
                            listener.onFinish(chatMessage);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    public void processPic(String path, boolean needCompress, String sessionId, IMChat.FileToCompressListener compressListener) {
        Observable.create(new Observable.OnSubscribe<ChatMessage>() {
            @Override
            public void call(Subscriber<? super ChatMessage> subscriber) {
                subscriber.onNext(ChatMessage.toImageChat(path, needCompress, sessionId));
            }
        }).compose(RxSchedulersHelper.io_main())
                .subscribe(new Action1<ChatMessage>() {
                    @Override
                    public void call(ChatMessage chatMessage) {
                        if (compressListener != null) {
                            compressListener.onResult(chatMessage);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Each path is processed as its own Observable, so results reach compressListener once per
     * image and may arrive in any order.
     */
    public void processPics(List<String> paths, boolean needCompress, String sessionId, IMChat.FileToCompressListener compressListener) {
        if (!paths.isEmpty()) {
            for (String path : paths) {
                processPic(path, needCompress, sessionId, compressListener);
            }
        }
    }

    /**
     * Picks the target session: for an opened packet, the current sessionId; for a sent packet
     * with chatType 2, the group id; otherwise the receiver id. For example, a sent packet with
     * chatType 2 and groupId "g7" goes to "g7". An empty target sends nothing.
     */
    public void processRedPacketSend(RedPacketInfo info, boolean isOpen) {
        LogUtil2.logWarning(" RedPacketInfo --> 红包信息 --> " + info);
        String sessionId;
        if (isOpen) {
            sessionId = this.sessionId;
        } else if (info.chatType == 2) {
            sessionId = info.groupId;
        } else {
            sessionId = info.receiverId;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        if (isOpen) {
            sendMessage(ChatMessage.toRedPacketOpenChat(info, sessionId));
        } else {
            sendMessage(ChatMessage.toRedPacketSendChat(info, sessionId));
        }
    }


    /**
     * Deletes, on chatThread, every stored receipt row whose msgId equals the given string
     * exactly; a row whose msgId holds several ids is matched only by that same full string.
     */
    public void removeReceiptInDB(final String msgId) {
        chatThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBReceipt> receipts = failureReceipts(msgId);
                if (receipts != null && receipts.size() > 0) {
                    for (DBReceipt receipt : receipts) {
                        getDatabaseManager().getDaoSession().getDBReceiptDao().deleteByKey(receipt.getId());
                    }
                }
            }
        });
    }

    private List<DBReceipt> failureReceipts(String msgId) {
        QueryBuilder<DBReceipt> builder = getDatabaseManager().getDaoSession().getDBReceiptDao().queryBuilder();
        builder.where(DBReceiptDao.Properties.MsgId.eq((Object) msgId));
        return builder.build().list();

    }

    /**
     * Runs on the caller's thread and inserts a row only when no row with this exact msgId exists
     * yet; the id comes from the caller.
     */
    public void addMessageReceipt(long id, String msgId) {
        List<DBReceipt> receipts = failureReceipts(msgId);
        boolean isExist = receipts != null && receipts.size() > 0;
        if (!isExist) {
            DBReceipt failureReceipt = new DBReceipt();
            failureReceipt.setId(id);
            failureReceipt.setMsgId(msgId);
            getDatabaseManager().getDaoSession().getDBReceiptDao().insertOrReplace(failureReceipt);
        }
    }


    /**
     * Detail type 2 is the one getStickList reports as onGetNotices; the vote and topic variants
     * below pass 3 and 1. On success with null data the listener is not called.
     */
    public void getNoticeDetailResult(String session, long gid, DMListener<NoticeDetailResponse> listener) {
        HttpManager.get(StickDetailRequest.createDetailRequest(session, 2, gid), new HttpCallBack<HttpResponse<NoticeDetailResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<NoticeDetailResponse> data) {
                if (data.isSuccess()) {
                    if (listener != null && data.getData() != null) {
                        listener.onFinish(data.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    public void getVoteDetailResult(String session, long gid, DMListener<VoteDetailResponse> listener) {
        HttpManager.get(StickDetailRequest.createDetailRequest(session, 3, gid), new HttpCallBack<HttpResponse<VoteDetailResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<VoteDetailResponse> data) {
                if (data.isSuccess()) {
                    if (listener != null && data.getData() != null) {
                        listener.onFinish(data.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    public void getTopicDetailResult(String session, long gid, DMListener<TopicDetailResponse> listener) {
        HttpManager.get(StickDetailRequest.createDetailRequest(session, 1, gid), new HttpCallBack<HttpResponse<TopicDetailResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<TopicDetailResponse> data) {
                if (data.isSuccess()) {
                    if (listener != null && data.getData() != null) {
                        listener.onFinish(data.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * On success, raises onGetTopics, onGetNotices or onGetVotes for stick types 1, 2 and 3 with
     * the whole response, then gives the listener the inner list. A null inner list skips the
     * listener.
     */
    public void getStickList(String sort, int stick_type, long stick_id, int page, DMListener<List<CommonStickResponse>> listener) {
        HttpManager.get(TopStickListRequest.stickListRequest(sort, stick_type, stick_id, page), new HttpCallBack<HttpResponse<TopStickListResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil2.logWarning(" error ==>  " + e.getMessage());
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<TopStickListResponse> response) {
                if (response.isSuccess()) {
                    if (stick_type == 1) {
                        notifyAllOnMainThread("onGetTopics", response.getData());
                    }
                    if (stick_type == 2) {
                        notifyAllOnMainThread("onGetNotices", response.getData());
                    }
                    if (stick_type == 3) {
                        notifyAllOnMainThread("onGetVotes", response.getData());
                    }
                    List<CommonStickResponse> topicResponses = response.getData().getData();
                    if (listener != null && topicResponses != null) {
                        listener.onFinish(topicResponses);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }

            }
        });
    }

    public void chatAddExpression(DBExpression dbExpression, IMResultListener listener) {
        List<DBExpression> list = new ArrayList<>();
        list.add(dbExpression);
        chatAddExpressions(list, listener);
    }

    /**
     * Custom expressions are posted with pack_id -1. On success, pack -1 is re-fetched with no
     * listener before the caller hears of success, so the local table catches up after onSuccess.
     */
    public void chatAddExpressions(List<DBExpression> dbExpressions, IMResultListener listener) {
        ChatExpressionAddRequest request = new ChatExpressionAddRequest();
        request.pack_id = -1L;
        request.data.addAll(dbExpressions);
        HttpManager.postString(request, new HttpCallBack<HttpResponse<ExpressionAddResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<ExpressionAddResponse> response) {
                if (response.isSuccess()) {
                    asyncFetchExpressionForPackId(Long.valueOf(DEFAULT_VALUE), null);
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
     * Checks every file on chatThread before anything is sent. getExpressionInfo returns a
     * ChatSessionState whose id, status and count are stored as size, height and width. files and
     * md5s are read by the same index, and one file over the limit aborts the whole batch with no
     * request.
     */
    public void chatAddExpression(List<String> files, List<String> md5s, IMResultListener listener) {
        chatThread.submit(new Runnable() {
            @Override
            public void run() {
                List<DBExpression> dbExpressions = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    ChatSessionState state = com.dalrinor.core.utils.FileUtils.getExpressionInfo(files.get(i));
                    String md5 = md5s.get(i);
                    if (!isLtMaxLimit(state.getId())) {
                        forbiddenToAdd(listener);
                        return;
                    }
                    DBExpression dbExpression = new DBExpression();
                    dbExpression.setFile(md5);
                    dbExpression.setSize(state.getId());
                    dbExpression.setHeight(state.getStatus());
                    dbExpression.setWidth(state.getCount());
                    dbExpressions.add(dbExpression);

                }
                chatAddExpressions(dbExpressions, listener);
            }
        });
    }

    /**
     * Accepts sizes up to 2 * 1024 * 1024 = 2097152 inclusive, so 2097152 passes and 2097153
     * fails.
     */
    private boolean isLtMaxLimit(long size) {
        return size <= 2 * 1024 * 1024;
    }

    private void forbiddenToAdd(IMResultListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError("添加表情失败,请添加小于2M的表情");
                }
            });
        }
    }

    /**
     * A network error reaches the listener at once; a server response moves to chatThread. On
     * success the local rows are deleted by id and pack -1 is re-fetched. Success and failure
     * reach the listener through the handler.
     */
    public void chatDelExpression(List<Long> expressionIds, IMResultListener listener) {
        HttpManager.delete(ChatExpressionDelRequest.chatExpressionDelRequest(expressionIds), new HttpCallBack<HttpResponse<ArrayList>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(HttpResponse<ArrayList> data) {
                chatThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (data.isSuccess()) {
                            getDatabaseManager().getDaoSession().getDBExpressionDao().deleteByKeyInTx(expressionIds);
                            asyncFetchExpressionForPackId(Long.valueOf(DEFAULT_VALUE), null);
                            if (listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess();
                                    }
                                });
                            }
                        } else {
                            if (listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(data.getMsg());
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
     * Runs on the caller's thread and lists a pack's expressions with the highest Order first.
     */
    public List<DBExpression> getExpressionFromDB(Long packId) {
        QueryBuilder<DBExpression> builder = getDatabaseManager().getDaoSession().getDBExpressionDao().queryBuilder();
        builder.where(DBExpressionDao.Properties.Pack_id.eq(packId));
        builder.orderDesc(DBExpressionDao.Properties.Order);
        return builder.list();
    }

    /**
     * 获取最近使用的表情
     */
    private ArrayList<DBExpression> getRecentlyExpression() {
        ArrayList<DBExpression> expressions = new ArrayList<>();
        QueryBuilder<DBExpression> builder = getDatabaseManager().getDaoSession().getDBExpressionDao().queryBuilder();
        builder.where(DBExpressionDao.Properties.Last_send_time.isNotNull());
        builder.orderDesc(DBExpressionDao.Properties.Last_send_time);
        builder.limit(21);
        Query<DBExpression> result = builder.build().forCurrentThread();
        if (result.list() != null && result.list().size() > 0) {
            expressions.addAll(result.list());
        }
        return expressions;
    }

    /**
     * Marks the expression as just sent, which puts it first among the recently used ones.
     */
    public void addToRecentlyExpressWithCustom(Long expressionId) {
        chatThread.submit(() -> {
            DBExpression expression = getDatabaseManager().getDaoSession().getDBExpressionDao().load(expressionId);
            if (expression != null) {
                expression.setLast_send_time(System.currentTimeMillis());
                getDatabaseManager().getDaoSession().getDBExpressionDao().update(expression);
            }
        });
    }

    public void getRecentlyExpressionFromDB(DMListener<List<DBExpression>> listener) {
        Observable.create(new Observable.OnSubscribe<List<DBExpression>>() {
            @Override
            public void call(Subscriber<? super List<DBExpression>> subscriber) {
                subscriber.onNext(getRecentlyExpression());
            }
        }).compose(RxSchedulers.executorTransformer(chatThread))
                .subscribe(new Action1<List<DBExpression>>() {
                    @Override
                    public void call(List<DBExpression> expression) {
                        if (listener != null) {
                            listener.onFinish(expression);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.logWarning("" + throwable.getMessage());
                        if (listener != null) {
                            listener.onFinish(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * Runs the pack -1 query synchronously on the caller's thread before calling the listener.
     */
    public void getExpressionFromDB(DMListener<List<DBExpression>> listener) {
        List<DBExpression> expression = getExpressionFromDB(Long.valueOf(DEFAULT_VALUE));
        if (listener != null) {
            listener.onFinish(expression);
        }
    }

    /**
     * Fetches pack changes since the stored marker. Inserted and updated packs are written on
     * chatThread, and the marker and the onExpressionPackDidChange event follow only when one of
     * the two lists is not empty. Unsuccessful responses, and responses arriving after shutdown,
     * are dropped.
     */
    public void asyncFetchExpressionPack() {
        ChatGetExpressionPackRequest request = new ChatGetExpressionPackRequest();
        request.identity = getExpressionPackIncrementTime();
        HttpManager.get(request, new HttpCallBack<HttpResponse<ChatExpressionPackResponse>>() {
            @Override
            public void onResponse(HttpResponse<ChatExpressionPackResponse> data) {
                if (!data.isSuccess()) {
                    return;
                }
                if (chatThread.isShutdown()) {
                    return;
                }
                chatThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        ChatExpressionPackResponse response = data.getData();
                        if (response != null) {
                            List<DBExpressionPack> insertList = response.insert;
                            List<DBExpressionPack> updateList = response.update;
                            if ((insertList != null && insertList.size() > 0) || (updateList != null && updateList.size() > 0)) {
                                getDatabaseManager().getDaoSession().getDBExpressionPackDao().insertOrReplaceInTx(insertList);
                                getDatabaseManager().getDaoSession().getDBExpressionPackDao().insertOrReplaceInTx(updateList);
                                setExpressionPackIncrementTime(response.max_identity);
                                notifyAllOnMainThread("onExpressionPackDidChange");
                            }
                        }
                    }
                });
            }
        });

    }

    public List<ExpressionPack> fetchExpressionPackFromDB() {
        QueryBuilder<DBExpressionPack> builder = getDatabaseManager().getDaoSession().getDBExpressionPackDao().queryBuilder();
        builder.orderAsc(DBExpressionPackDao.Properties.Order);
        List<DBExpressionPack> list = builder.list();

        List<ExpressionPack> res = new ArrayList<>();
        for (DBExpressionPack expressionPack : list) {
            res.add(expressionPack.toExpressionPack());
        }
        return res;
    }

    /**
     * Merges concurrent fetches per pack: each caller's listener is registered under the pack's
     * key, and only the caller that finds a single listener starts the request. For example, two
     * calls for pack -1 before the reply send one request and notify both listeners. The reply's
     * deletes and upserts are applied on chatThread, and the marker and onExpressionDidChange
     * advance only when something changed.
     */
    public void asyncFetchExpressionForPackId(Long packId, final IMResultListener listener) {
        final String key = expressionPackRequestKey(packId);
        addCallBackListener(key, listener);
        if (fetchCallBackListeners(key).size() > 1) {
            return;
        }

        ChatGetExpressionsRequest request = new ChatGetExpressionsRequest();
        request.pack_id = packId;
        request.identity = getExpressionIncrementTime(packId);
        HttpManager.get(request, new HttpCallBack<HttpResponse<ChatExpressionResponse>>() {
            @Override
            public void onResponse(HttpResponse<ChatExpressionResponse> response) {

                if (!response.isSuccess()) {
                    callBacksWithError(packId, true, response.getMsg());
                    return;
                }
                if (chatThread.isShutdown()) {
                    callBacksWithError(packId, true, "");
                    return;
                }
                chatThread.submit(new Runnable() {
                    @Override
                    public void run() {
                        List<DBExpression> insertList = response.getData().getInsert();
                        List<DBExpression> updateList = response.getData().getUpdate();
                        List<Long> deleteList = response.getData().getDelete();
                        List<DBExpression> list = new ArrayList<>();
                        if (insertList != null && insertList.size() > 0) {
                            list.addAll(insertList);
                        }
                        if (updateList != null && updateList.size() > 0) {
                            list.addAll(updateList);
                        }
                        if (deleteList.size() > 0) {
                            getDatabaseManager().getDaoSession().getDBExpressionDao().deleteByKeyInTx(deleteList);
                        }
                        if (list.size() > 0) {
                            getDatabaseManager().getDaoSession().getDBExpressionDao().insertOrReplaceInTx(list);
                        }
                        if (list.size() > 0 || deleteList.size() > 0) {
                            callBacksWithError(packId, false, null);
                            setExpressionIncrementTime(packId, response.getData().getMax_identity());
                            notifyAllOnMainThread("onExpressionDidChange", packId);
                        } else {
                            callBacksWithError(packId, false, null);
                        }
                    }
                });

            }
        });

    }

    /**
     * The pack id is appended to the prefix, so pack -1 is registered under
     * "expressionPackIncrement-1".
     */
    private String expressionPackRequestKey(Long packId) {
        return "expressionPackIncrement" + packId;
    }

    /**
     * Errors reach each listener on the current thread, while successes are posted through the
     * handler; the key's listeners are removed afterwards so the next fetch for that pack starts a
     * new request.
     */
    private void callBacksWithError(Long packId, boolean hasError, String msg) {
        String key = expressionPackRequestKey(packId);
        for (Object listener : fetchCallBackListeners(key)) {
            if (listener != null) {
                final IMResultListener resultListener = (IMResultListener) listener;
                if (hasError) {
                    resultListener.onError(msg);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            resultListener.onSuccess();
                        }
                    });
                }
            }
        }
        removeCallBackListener(key);
    }

    /**
     * 上报推送设备信息
     */
    public void sendPushInfoPack() {
        // Nothing is sent without a logged-in user that has an id. The pack carries the user's
        // uid, the push token and a device type: 2 when RomUtils detects EMUI, 4 for Flyme, and 1
        // otherwise.
        User loginUser = UserHelper.getLoginUser3();
        if (loginUser == null || loginUser.getId() == null) {
            return;
        }
        String id = loginUser.getUid();
        String deveceToken = PushUtils.getToken();
        int type = 1;
        if (RomUtils.isEmui()) {
            type = 2;
        } else if (RomUtils.isFlyme()) {
            type = 4;
        }
        sendPack(new IMPushDevicePack(id, deveceToken, type).buildPack());
    }

}
