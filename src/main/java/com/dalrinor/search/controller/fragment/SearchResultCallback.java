/*
 * Carries one member search's keyword through to its result. onFinish casts the untyped result to
 * a list of DBUserInfo and passes it, with the keyword, to showSearchResult. Errors go to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.search.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public final class SearchResultCallback implements DMListener {
    private final SearchMemberDialogFragment dialog;
    private final String keyword;

    public SearchResultCallback(SearchMemberDialogFragment dialog, String keyword) {
        this.dialog = dialog;
        this.keyword = keyword;
    }

    @Override
    public void onError(String message) {
        DatabaseCallbackUtils.notifyError(this, message);
    }

    @Override
    public final void onFinish(Object obj) {
        // A null result passes through the cast and ends up showing the empty state.
        dialog.showSearchResult(keyword, ((List<DBUserInfo>) obj));
    }
}
