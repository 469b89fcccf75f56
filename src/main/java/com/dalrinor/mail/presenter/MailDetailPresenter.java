/*
 * Contract for a mail detail presenter: every operation takes a mail id except setRead, which
 * takes a stored DBMailInfo record, and none returns a value.
 */
package com.dalrinor.mail.presenter;

import com.dalrinor.mail.db.data.bean.DBMailInfo;

public interface MailDetailPresenter {

    void setRead(DBMailInfo infoModel);

    void getData(String mailId);

    void delete(String mailId);

    void getUp(String mailId);

    void getDown(String mailId);

    void setStar(String mailId);

    void removeStar(String mailId);

    void getContentFromServer(String mailId);
}
