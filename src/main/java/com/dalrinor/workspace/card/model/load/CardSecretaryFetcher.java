/*
 * Adapts the shared secretary-list fetcher to card messages. Storage, paging and read state are
 * delegated to the CardChatManager singleton, and the list is built with CardSecretaryAdapter.
 * Paging passes the inherited mReadType filter and a time cursor to the manager. The manager
 * answers from the local database first and pulls older pages from the server when that runs dry.
 */
package com.dalrinor.workspace.card.model.load;

import android.content.Context;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.controller.load.dataFetcher.SecretaryFetcher;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.workspace.card.controller.adapter.CardSecretaryAdapter;
import com.dalrinor.workspace.card.model.db.bean.DBSecretaryCardMessage;
import com.dalrinor.workspace.card.model.manager.CardChatManager;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class CardSecretaryFetcher extends SecretaryFetcher {

    @Override
    public CardChatManager getDataManager() {
        return CardChatManager.getInstance();
    }

    @Override
    public void setDataRead(Object data) {
        // Marks only the in-memory bean as read; nothing here writes it back to the database or
        // the server.
        DBSecretaryMessage bean = (DBSecretaryMessage) data;
        bean.setIsRead(1);
    }

    @Override
    public CommonAdapter createDataAdapter(Context context, List list) {
        return new CardSecretaryAdapter(context, list);
    }

    @Override
    public String getDataId(Object object) {
        // Items must be DBSecretaryCardMessage instances or the cast throws ClassCastException.
        return ((DBSecretaryCardMessage) object).getSecretaryId();
    }

    @Override
    public long getDataInsertTime(Object object) {
        return ((DBSecretaryCardMessage) object).getInsertTime();
    }

    @Override
    public boolean hasUpIncrement() {
        return getDataManager().hasUpIncrement();
    }

    @Override
    public boolean isFirstDownIncrement() {
        return getDataManager().isFirstDownIncrement();
    }

    @Override
    public void loadMoreDataFetch(Long lastTime, DMListener listener) {
        // lastTime is unboxed into the manager's long parameter, so a null cursor throws
        // NullPointerException.
        getDataManager().getSecretaryHistoryIncrementData(mReadType, lastTime, listener);
    }

    @Override
    public void localDataFetch(Long lastTime, DMListener listener) {
        // Local and load-more fetches share one path because the manager itself falls back to the
        // server when the local page is empty.
        loadMoreDataFetch(lastTime, listener);
    }

    @Override
    public void refreshDataFetch(DMListener listener) {

    }

    @Override
    public void setDataAllRead(long setting, IMResultListener listener) {
        // Success is reported for any Boolean, including the false that setAllMessageRead delivers
        // when its follow-up sync fails.
        getDataManager().setAllMessageRead(new DMListener<Boolean>() {
            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onFinish(Boolean object) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }
}
