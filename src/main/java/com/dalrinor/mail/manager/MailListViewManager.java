/*
 * Lazily created singleton ListManager of MailListView objects. notifyListViews calls onUpdate on
 * each item that getItems returns. resetInstance drops the singleton, so the next getInstance
 * builds a new one.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.common.manager.ListManager;
import com.dalrinor.mail.view.MailListView;

public class MailListViewManager extends ListManager<MailListView> {
    private static MailListViewManager instance;

    public MailListViewManager() {
    }

    public static void resetInstance() {
        instance = null;
    }

    public static MailListViewManager getInstance() {
        if (instance == null) {
            instance = new MailListViewManager();
        }

        return instance;
    }

    public void notifyListViews() {
        for (MailListView mailListView : this.getItems()) {
            mailListView.onUpdate();
        }
    }
}
