/*
 * Reconfigures how the mail list's rows respond each time the shown folder changes. In the 发送中
 * folder it removes long-press, the swipe menu and menu clicks, and in every other folder it
 * restores the fragment's own handlers.
 */
package com.dalrinor.mail2.fragment;

import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail2.kernel.callback.MailSwitchFolderCallback;

class FolderSwitchCallback implements MailSwitchFolderCallback {

    final MailHomeFragment fragment;

    FolderSwitchCallback(MailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void switchFolder(FolderSwitcher folderSwitcher) {
        // A null switcher falls to the else branch, so the handlers are restored by default, and
        // the title must match exactly to disable them.
        if (folderSwitcher != null && folderSwitcher.getTitle().equals("发送中")) {
            /**
             * 发送中的邮件 不需要长按删除，删除侧滑模式，点击事件
             */
            this.fragment.maillistView.setOnItemLongClickListener(null);
            this.fragment.maillistView.setMenuCreator(null);
            this.fragment.maillistView.setOnMenuItemClickListener(null);
        } else {
            this.fragment.maillistView.setOnItemLongClickListener(this.fragment);
            this.fragment.maillistView.setMenuCreator(this.fragment.swipeMenuCreator);
            this.fragment.maillistView.setOnMenuItemClickListener(this.fragment);
        }
    }
}
