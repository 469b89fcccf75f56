/*
 * View contract with two callbacks: setContent receives a DBMailInfo, and onDelete takes nothing.
 */
package com.dalrinor.mail.view;

import com.dalrinor.mail.db.data.bean.DBMailInfo;

public interface MailDetailView {

    void setContent(DBMailInfo infoModel);

    void onDelete();
}
