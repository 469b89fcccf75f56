/*
 * Receives a FolderSwitcher describing the folder being switched to.
 */
package com.dalrinor.mail2.kernel.callback;

import com.dalrinor.mail.bean.FolderSwitcher;

public interface MailSwitchFolderCallback {
    void switchFolder(FolderSwitcher folderSwitcher);
}
