/*
 * Runs UnderSearchManager searches on the ContactManager worker and passes the resulting DBMember
 * list to the view on the thread that created the presenter.
 */
package com.dalrinor.contact.presenter;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.contact.manager.ContactManager;
import com.dalrinor.contact.manager.UnderSearchManager;
import com.dalrinor.contact.view.UnderMemberSearchView;
import com.dalrinor.im.db.bean.DBMember;

import java.util.List;

public class UnderSearchPresenterImpl implements UnderSearchPresenter {
    /**
     * Every message is treated as a search result, whatever its code.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            List<DBMember> list = (List<DBMember>) message.obj;
            view.onSearchResult(list);
            return false;
        }
    });
    private UnderMemberSearchView view;

    public UnderSearchPresenterImpl(UnderMemberSearchView view) {
        this.view = view;
    }

    @Override
    public void search(final String text) {
        ContactManager.submit(new Runnable() {
            @Override
            public void run() {
                List<DBMember> list = UnderSearchManager.getInstance().search(text);
                // The handler hands this list to onSearchResult.
                Message.obtain(handler, 0, list).sendToTarget();
            }
        });
    }
}
