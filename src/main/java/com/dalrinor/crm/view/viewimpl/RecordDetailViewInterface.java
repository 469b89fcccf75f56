/*
 * Record detail view whose inherited initData takes a single comment, with extra callbacks for
 * comment and praise lists.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.bean.DBCRMPraise;

import java.util.List;

public interface RecordDetailViewInterface extends ViewDataInterface<DBCRMComment> {

    void getComments(List<DBCRMComment> comments);

    void getPraise(List<DBCRMPraise> praises);
}
