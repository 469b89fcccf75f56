/*
 * Customer info view whose inherited initData takes the sales records list, while two extra
 * callbacks deliver comment and praise lists.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.db.bean.DBCRMComment;
import com.dalrinor.crm.db.bean.DBCRMPraise;

import java.util.List;

public interface CustomerInfoViewInterface extends ViewDataInterface<List<SalesRecord>> {
    void getComments(List<DBCRMComment> comments);

    void getPraise(List<DBCRMPraise> praiseList);
}
