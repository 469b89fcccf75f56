/*
 * Keeps card chat messages and secretary card messages in a local greenDAO database and keeps that
 * cache in step with the server through paged increment requests. Each conversation and each read
 * filter has a pair of identity cursors in CardPreferences. The "asc" or down cursor holds the
 * oldest identity fetched and the other holds the newest, so each request resumes where the last
 * one stopped. Database reads and writes run on the single-thread executor, and results reach
 * listeners through the inherited handler, with list-wide changes also broadcast through
 * notifyAllObservers. Local history reads fall back to a server fetch when a page comes back
 * empty, then re-read locally.
 */
package com.dalrinor.workspace.card.model.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.dalrinor.workspace.card.helper.CardPreferences;
import com.dalrinor.workspace.common.user.CurrentUser;
import com.dalrinor.workspace.card.model.db.bean.DBCardMessage;
import com.dalrinor.workspace.card.model.db.bean.DBSecretaryCardMessage;
import com.dalrinor.workspace.card.model.db.dao.DBCardMessageDao;
import com.dalrinor.workspace.card.model.db.dao.DBSecretaryCardMessageDao;
import com.dalrinor.workspace.card.model.http.request.CardAddMessageRequest;
import com.dalrinor.workspace.card.model.http.request.CardChatMessageRequest;
import com.dalrinor.workspace.card.model.http.request.CardMessageReadRequest;
import com.dalrinor.workspace.card.model.http.request.CardMessageStatusRequest;
import com.dalrinor.workspace.card.model.http.request.CardSecretaryIdsReadRequest;
import com.dalrinor.workspace.card.model.http.request.CardSecretaryIncrementRequest;
import com.dalrinor.workspace.card.model.http.request.CardSecretaryReadRequest;
import com.dalrinor.workspace.card.model.http.response.CardAddResponse;
import com.dalrinor.workspace.card.model.http.response.IncrementChatResponse;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class CardChatManager extends BaseManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    private static volatile CardChatManager instance = null;
    /**
     * Created lazily by getCardDBManager and closed by clearInstance; it is a separate connection
     * from CardDBManager.getInstance().
     */
    private CardDBManager cardDBManager;
    /**
     * Every submit in this class is guarded by isShutdown, so after clearInstance a manager
     * reference held from before skips that work and its listener callbacks.
     */
    public ExecutorService singleThread = Executors.newSingleThreadExecutor();

    private CardChatManager() {
    }

    /**
     * Interrupts pending work and closes the database before dropping the singleton, so the next
     * getInstance starts with a fresh executor and connection.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.singleThread.shutdownNow();
        }
        if (instance != null && instance.cardDBManager != null) {
            instance.cardDBManager.close();
        }
        instance = null;
    }

    public static CardChatManager getInstance() {
        if (instance == null) {
            synchronized (CardChatManager.class) {
                if (instance == null) {
                    instance = new CardChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * isRead selects which filter's cursors to use, with -1 being the unfiltered feed read by
     * hasUpIncrement; asc true picks the down cursor, which holds the minimum identity.
     */
    private Long getSecretaryTime(int isRead, boolean asc) {
        return CardPreferences.getPreferences().getLong(secretaryIncrementKey(isRead, asc));
    }

    /**
     * Returns 0 when no cursor is stored, which asyncFetchMessage treats as a first sync and
     * stores both cursors.
     */
    private long messageIdentifier(String relationId, boolean asc) {
        String key = messageIncrementKey(relationId, asc);
        return CardPreferences.getPreferences().getLong(key, 0L);
    }

    /**
     * For example relationId "r1" with asc true gives "r1_cardMessage_true", so each conversation
     * keeps its own two cursors.
     */
    private String messageIncrementKey(String relationId, boolean asc) {
        return relationId + "_cardMessage_" + asc;
    }

    private void saveMessageIdentifier(String relationId, boolean asc, Long identity) {
        // Null and non-positive identities are dropped, so a response without a usable identity
        // never overwrites an existing cursor.
        if (identity == null) return;
        if (identity > 0) {
            String key = messageIncrementKey(relationId, asc);
            CardPreferences.getPreferences().putLong(key, identity);
        }
    }

    /**
     * As with message cursors, only positive values are stored.
     */
    private void saveSecretaryValue(int isRead, boolean asc, long value) {
        if (value > 0) {
            String key = secretaryIncrementKey(isRead, asc);
            CardPreferences.getPreferences().putLong(key, value);
        }
    }

    /**
     * For example isRead -1 and asc false give "secretaryIncrementKey_false_-1". Because the read
     * filter is part of the key, read, unread and unfiltered feeds page independently.
     */
    private String secretaryIncrementKey(int isRead, boolean asc) {
        return "secretaryIncrementKey_" + asc + "_" + isRead;
    }

    /**
     * Sends one message with a fixed device_type of 4. The listener gets the server's data on
     * success, otherwise the server message or the transport error text.
     */
    public void asyncAddTxtMessage(String relation_id, final String message_id, final int type,
                                   final String content, String device_id, final DMListener<CardAddResponse> listener) {
        CardAddMessageRequest request = new CardAddMessageRequest();
        request.relation_id = relation_id;
        request.content = content;
        request.type = type;
        request.message_id = message_id;
        request.device_type = 4;
        request.device_id = device_id;

        HttpManager.postString(request, new HttpCallBack<HttpResponse<CardAddResponse>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse<CardAddResponse> response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(response.getData());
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
     * Delivers a page of up to 30 cached messages older than lastTime, oldest first, on the
     * handler thread. When that page is empty, lastTime is not 0 and an older-side cursor exists,
     * it pulls the next older server page. If rows arrived, it runs itself again to re-read the
     * larger cache, repeating until the server returns nothing or fails; the empty list is then
     * delivered.
     */
    public void asyncFetchCardHistoryMessage(final String relationId, final String weChatId, final Long lastTime,
                                             final DMListener<List<DBCardMessage>> listener) {
        // When the executor is shut down the request is dropped and the listener is never called.
        if (!singleThread.isShutdown()) {
            singleThread.submit(new Runnable() {
                @Override
                public void run() {
                    final List<DBCardMessage> list = fetchCardMessage(weChatId, lastTime);
                    long identity = messageIdentifier(relationId, true);
                    // lastTime 0 means the first screen, so an empty first page is returned as is.
                    // lastTime is unboxed here, so a null value throws once the local page is
                    // empty.
                    if (list.isEmpty() && lastTime != 0 && identity != 0) {
                        asyncFetchMessage(relationId, true, new DMListener<Boolean>() {
                            @Override
                            public void onError(String error) {
                                if (listener != null) {
                                    handler.post(() -> listener.onFinish(list));
                                }
                            }

                            @Override
                            public void onFinish(Boolean hasData) {
                                if (hasData) {
                                    asyncFetchCardHistoryMessage(relationId, weChatId, lastTime, listener);
                                } else {
                                    if (listener != null) {
                                        handler.post(() -> listener.onFinish(list));
                                    }
                                }
                            }
                        });
                    } else {
                        if (listener != null) {
                            handler.post(() -> listener.onFinish(list));
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests up to 50 messages from this direction's cursor: asc sends direct 2 from the min
     * cursor, otherwise direct 1 from the max cursor. It caches the rows, advances the cursor and
     * reports whether any came back. True arrives only after the rows are written, false when the
     * page was empty, and onError on a failed response.
     */
    public void asyncFetchMessage(final String relationId, final boolean asc, final DMListener<Boolean> listener) {
        final CardChatMessageRequest request = new CardChatMessageRequest();
        request.setRelation_id(relationId);
        // A timestamp of 0, meaning no cursor yet, makes the success branch store both cursors
        // from this first page.
        request.setTimestamp(messageIdentifier(relationId, asc));
        request.setDirect(asc ? 2 : 1);
        request.setLimit(50);
        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementChatResponse<DBCardMessage>>>() {
            @Override
            public void onResponse(final HttpResponse<IncrementChatResponse<DBCardMessage>> response) {
                if (response.isSuccess()) {
                    final List<DBCardMessage> list = response.getData().getList();
                    if (list != null && list.size() > 0) {
                        // If the executor is shut down the rows are neither stored nor reported,
                        // and the listener is not called.
                        if (!singleThread.isShutdown()) {
                            singleThread.submit(() -> {
                                getCardDBManager().getDaoSession().getDBCardMessageDao().insertOrReplaceInTx(list);
                                // Cursors are saved only after the insert returns, so if the
                                // insert throws, the cursor stays put and the same page is fetched
                                // again next time.
                                handler.post(() -> {
                                    if (request.getTimestamp() == 0) {
                                        saveMessageIdentifier(relationId, true, response.getData().getMin_identity());
                                        saveMessageIdentifier(relationId, false, response.getData().getMax_identity());
                                    } else {
                                        if (asc) {
                                            saveMessageIdentifier(relationId, true, response.getData().getMin_identity());
                                        } else {
                                            saveMessageIdentifier(relationId, false, response.getData().getMax_identity());
                                        }
                                    }
                                    if (listener != null) {
                                        listener.onFinish(true);
                                    }
                                });
                            });
                        }
                    } else {
                        if (listener != null) {
                            listener.onFinish(false);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }
        });
    }

    public void deleteMessageBean(String primaryKey) {
        getCardDBManager().getDaoSession().getDBCardMessageDao().deleteByKey(primaryKey);
    }

    /**
     * Loads one page of the two-way conversation between weChatId and the current user, whose uid
     * must be set. Rows are taken newest first under the limit, then reversed for display. With
     * DataTime values 1 to 100 and lastDataTime 50, the query yields 49 down to 20 and the method
     * returns 20 to 49.
     */
    public List<DBCardMessage> fetchCardMessage(String weChatId, Long lastDataTime) {
        Long uid = CurrentUser.getUid();
        QueryBuilder<DBCardMessage> qb = getCardDBManager().getDaoSession().getDBCardMessageDao()
                .queryBuilder();

        WhereCondition condition1 = qb.and(DBCardMessageDao.Properties.From.like(weChatId),
                DBCardMessageDao.Properties.To.like(uid.toString()), new WhereCondition[0]);
        WhereCondition condition2 = qb.and(DBCardMessageDao.Properties.From.like(uid.toString()),
                DBCardMessageDao.Properties.To.like(weChatId), new WhereCondition[0]);
        // greenDAO ANDs each where and whereOr together, so the DataTime bound below applies to
        // both directions.
        qb.whereOr(condition2, condition1);

        // A null or non-positive lastDataTime means no upper bound, giving the newest 30 messages.
        if (lastDataTime != null && lastDataTime > 0) {
            qb.where(DBCardMessageDao.Properties.DataTime.lt(lastDataTime), new WhereCondition[0]);
        }
        qb.limit(30);

        qb.orderDesc(new Property[]{DBCardMessageDao.Properties.DataTime});
        List<DBCardMessage> list = qb.build().list();
        if (!list.isEmpty()) {
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * Same conversation filter as fetchCardMessage but with no limit: every message newer than
     * lastDataTime, returned oldest first.
     */
    public List<DBCardMessage> fetchReceiveNewMessage(String weChatId, Long lastDataTime) {
        Long uid = CurrentUser.getUid();
        QueryBuilder<DBCardMessage> qb = getCardDBManager().getDaoSession().getDBCardMessageDao()
                .queryBuilder();

        WhereCondition condition1 = qb.and(DBCardMessageDao.Properties.From.like(weChatId),
                DBCardMessageDao.Properties.To.like(uid.toString()), new WhereCondition[0]);
        WhereCondition condition2 = qb.and(DBCardMessageDao.Properties.From.like(uid.toString()),
                DBCardMessageDao.Properties.To.like(weChatId), new WhereCondition[0]);
        qb.whereOr(condition2, condition1);

        qb.where(DBCardMessageDao.Properties.DataTime.gt(lastDataTime), new WhereCondition[0]);
        qb.orderDesc(new Property[]{DBCardMessageDao.Properties.DataTime});
        List<DBCardMessage> list = qb.build().list();
        if (!list.isEmpty()) {
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * Lazily opens the card database on first use; setMessageRead(String) reads the field directly
     * and relies on this having run first.
     */
    public CardDBManager getCardDBManager() {
        if (cardDBManager == null) {
            cardDBManager = new CardDBManager();
            cardDBManager.initConnection();
        }
        return cardDBManager;
    }

    /**
     * An isRead below 0 skips the read filter, and a null or non-positive lastTime skips the time
     * bound. Unlike the chat queries, rows stay newest first by UpdateTime.
     */
    public List<DBSecretaryCardMessage> getSecretaryData(int isRead, Long lastTime, int limit) {
        QueryBuilder<DBSecretaryCardMessage> qb = getCardDBManager().getDaoSession().getDBSecretaryCardMessageDao().queryBuilder();
        if (isRead >= 0) {
            qb.where(DBSecretaryCardMessageDao.Properties.IsRead.eq(isRead), new WhereCondition[0]);
        }
        if (lastTime != null && lastTime > 0) {
            qb.where(DBSecretaryCardMessageDao.Properties.UpdateTime.lt(lastTime), new WhereCondition[0]);
        }
        qb.limit(limit);
        qb.orderDesc(new Property[]{DBSecretaryCardMessageDao.Properties.UpdateTime});
        return qb.build().list();
    }

    /**
     * Delivers up to 30 cached secretary messages older than lastTime on the handler thread. An
     * empty local page triggers a down increment from the server, wrapped in
     * SecretaryHistoryCallback. When rows arrive, that callback calls this method again with the
     * same arguments to re-read the cache. When the server returns none, the chain ends with no
     * onFinish on listener1, and increment errors go to listener1.onError.
     */
    public void getSecretaryHistoryIncrementData(int isRead, long lastTime, DMListener<List<DBSecretaryCardMessage>> listener1) {
        if (singleThread.isShutdown()) return;
        singleThread.submit(() -> {
            List<DBSecretaryCardMessage> data = getSecretaryData(isRead, lastTime, 30);
            if (data == null || data.isEmpty()) {
                getSecretaryIncrementData(isRead, true, new SecretaryHistoryCallback(CardChatManager.this, isRead, lastTime, listener1));
            } else {
                handler.post(() -> {
                    if (listener1 != null) {
                        listener1.onFinish(data);
                    }
                });
            }
        });
    }

    /**
     * Fetches up to 30 secretary changes from this filter's cursor. isDown uses the min cursor and
     * identity_type 1 to page older; otherwise it uses the max cursor and identity_type 0 to pull
     * newer. is_read is sent only for a non-negative filter, matching getSecretaryData.
     */
    public void getSecretaryIncrementData(final int isRead, final boolean isDown, final DMListener<Boolean> listener) {
        final CardSecretaryIncrementRequest request = new CardSecretaryIncrementRequest();
        request.setIdentity(getSecretaryTime(isRead, isDown));
        request.setModule_type(PushModuleEnum.MODULE_TYPE_CARD_MESSAGE.getCode());
        if (isRead >= 0) {
            request.setIs_read(isRead);
        }
        request.setIdentity_type(isDown ? 1 : 0);
        request.setLimit(30);

        HttpManager.get(request, new HttpCallBack<HttpResponse<IncrementResponse<DBSecretaryCardMessage>>>() {
            @Override
            public void onResponse(final HttpResponse<IncrementResponse<DBSecretaryCardMessage>> response) {
                if (!response.isSuccess()) {
                    if (listener != null) {
                        listener.onError(response.getMsg());
                    }
                    return;
                }
                if (singleThread.isShutdown()) return;
                // Updated and inserted rows are written together in one transaction; the listener
                // then learns whether any arrived.
                singleThread.submit(() -> {
                    List<DBSecretaryCardMessage> list = new ArrayList<>();
                    list.addAll(response.getData().getUpdate());
                    list.addAll(response.getData().getInsert());
                    if (list.size() > 0) {
                        getCardDBManager().getDaoSession().getDBSecretaryCardMessageDao().insertOrReplaceInTx(list);
                        // A zero identity means this filter had no cursor, so both ends are set
                        // from the first page; later calls move only the end they paged from.
                        if (request.getIdentity() == 0) {
                            saveSecretaryValue(isRead, false, response.getData().getMaxIdentity());
                            saveSecretaryValue(isRead, true, response.getData().getMinIdentity());
                        } else {
                            if (isDown) {
                                saveSecretaryValue(isRead, true, response.getData().getMinIdentity());
                            } else {
                                saveSecretaryValue(isRead, false, response.getData().getMaxIdentity());
                            }
                        }
                    }
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onFinish(list.size() > 0);
                        }
                        // Only an up sync of the unfiltered feed announces completion, and any up
                        // sync that brought rows tells observers the list changed, passing an
                        // empty id.
                        if (!isDown && isRead < 0) {
                            notifyAllObservers("onUpIncrementComplete");
                        }
                        if (!isDown && list.size() > 0) {
                            notifyAllObservers("onSecretaryDataChange", "");
                        }
                    });
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }
        });
    }

    /**
     * True while the unfiltered feed's up cursor reads 0, that is, while no positive max identity
     * has been stored.
     */
    public boolean hasUpIncrement() {
        return getSecretaryTime(-1, false) == 0;
    }

    /**
     * True while the unfiltered feed's down cursor reads 0, so the next down increment will be the
     * first.
     */
    public boolean isFirstDownIncrement() {
        return getSecretaryTime(-1, true) == 0;
    }

    /**
     * Observers are told on any response without checking its success flag; transport errors go
     * only to the base callback.
     */
    public void postMessageRead(final String relationId) {
        CardMessageReadRequest request = new CardMessageReadRequest();
        request.relation_id = relationId;
        HttpManager.put(request, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(Object o) {
                notifyAllObservers("onSecretaryDataChange", relationId);
            }
        });
    }

    /**
     * Reports the chat view state for this device; here device_type is sent as the string "4".
     */
    public void putChatViewStatus(String relation_id, String device_id, int state, final DMListener<Boolean> listener) {
        CardMessageStatusRequest request = new CardMessageStatusRequest();
        request.uid = CurrentUser.getUid().toString();
        request.relation_id = relation_id;
        request.device_id = device_id;
        request.state = state;
        request.device_type = "4";

        HttpManager.postString(request, new HttpCallBack<HttpResponse>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.isSuccess()) {
                    if (listener != null) {
                        listener.onFinish(true);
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
     * Forwards a push time to observers; nothing is stored.
     */
    public void receiveMessageNotification(Long pushTime) {
        notifyAllObservers("onReceiveNotification", pushTime);
    }

    public void saveMessageBean(DBCardMessage obj) {
        getCardDBManager().getDaoSession().getDBCardMessageDao().insertOrReplace(obj);
    }

    /**
     * Marks every card-module secretary message read on the server, then runs an up increment of
     * the unfiltered feed so updated rows are pulled into the cache. The listener gets true when
     * that sync succeeds and false when it fails. Only a transport error of the first request
     * reaches onError.
     */
    public void setAllMessageRead(final DMListener<Boolean> listener) {

        CardSecretaryReadRequest request = new CardSecretaryReadRequest();
        request.module_type = PushModuleEnum.MODULE_TYPE_CARD_MESSAGE.getCode();
        HttpManager.put(request, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(Object o) {
                getSecretaryIncrementData(-1, false, new DMListener<Boolean>() {
                    @Override
                    public void onError(String error) {
                        if (listener != null) {
                            listener.onFinish(false);
                        }
                    }

                    @Override
                    public void onFinish(Boolean hasData) {
                        if (listener != null) {
                            listener.onFinish(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Marks a single id read on the server. The cache is not touched here, and the response is not
     * checked before the listener gets true and observers get the id.
     */
    public void setMessageRead(final String pk, final DMListener listener) {
        CardSecretaryIdsReadRequest request = new CardSecretaryIdsReadRequest();
        request.secretary_id.add(pk);
        HttpManager.put(request, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (listener != null) {
                    listener.onError(HttpCallBack.errorMessage(e));
                }
            }

            @Override
            public void onResponse(Object o) {
                if (listener != null) {
                    listener.onFinish(true);
                }
                notifyAllObservers("onSecretaryDataChange", pk);
            }
        });
    }

    /**
     * Local counterpart that flips the cached row to read. It uses the cardDBManager field, so
     * getCardDBManager must have run, and the row must exist because a missing key makes load
     * return null.
     */
    public void setMessageRead(String pk) {
        DBSecretaryCardMessage temp = cardDBManager.getDaoSession().getDBSecretaryCardMessageDao().load(pk);
        temp.setIsRead(1);
        cardDBManager.getDaoSession().getDBSecretaryCardMessageDao().insertOrReplace(temp);
    }

    /**
     * Continuation target of SecretaryHistoryCallback: only true resumes the history load, and
     * false ends it. hasMore is unboxed, so null throws.
     */
    public void resumeSecretaryHistory(int isRead, long lastTime, DMListener listener, Boolean hasMore) {
        if (hasMore == true) {//有后续处理，继续请求 返回数据所需
            getSecretaryHistoryIncrementData(isRead, lastTime, listener);
        }
    }
}
