/*
 * Singleton that pages through search results for a keyword. Each page is delivered with an empty
 * folder id, and fresh counts are then posted through MailSelectionManager.
 */
package com.dalrinor.mail.edit;

import android.text.TextUtils;

import com.dalrinor.mail.helper.MailListLoader;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFacade;

import java.util.List;

public class PageLoader extends MailListController {

    private static PageLoader instance;

    private PageLoader() {

    }

    public static PageLoader getInstance() {
        if (instance == null) {
            instance = new PageLoader();
        }
        return instance;
    }

    protected void loadPage(String key_word) {
        if (!TextUtils.isEmpty(key_word)) {
            // Page is read under the lock so that the later check can tell whether another task
            // moved it in the meantime.
            final int loadPage;
            synchronized (this) {
                loadPage = page;
            }
            List<DBMailInfo> result = MailListLoader.getInstance().getOutMailPage(loadPage, key_word);
            deliverPage("", loadPage, result);
            // An empty page beyond the first steps the counter back. For example, asking for page
            // 3 and getting nothing leaves page at 2, so the next nextPage tries 3 again; page 1
            // is never lowered.
            if (result == null || result.size() == 0) {
                synchronized (this) {
                    if (page == loadPage && page > 1) {
                        page--;
                    }
                }
            }
            MailSelectionManager.getInstance().notifySelectionChanged();
        }
    }

    public void nextPage(String key_word) {
        MailFacade.execute(new NextPageTask(this, key_word));
    }

    public void reloadPage(String key_word) {
        MailFacade.execute(new ReloadPageTask(this, key_word));
    }
}
