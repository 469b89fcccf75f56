/*
 * Adapts CRMDetailActiveLoader for one BizChance activity record, keyed by the inherited
 * mFollowId. initData reads the record locally, stores its form values and customer id, and starts
 * incremental comment and praise fetches that each reload the view. configFormField supplies the
 * field rules shown for the record. Praise and comment requests go to ActiveManager's BizChance
 * endpoints only while hasPermission is true; otherwise permissionRemind is called and nothing is
 * sent.
 */
package com.dalrinor.crm2.sale.model.loader;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBActiveComment;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChanceActive;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

public class BizChanceDetailActiveLoader extends CRMDetailActiveLoader {

    @Override
    public void doPraise(final HttpInterface callback) {
        // hasPermission is inherited state. When it is false, no request is made and the callback
        // is never invoked.
        if (hasPermission) {
            ActiveManager.getInstance()
                    .doBizChancePraiseWithListener(mFollowId, callback);

        } else {
            permissionRemind();
        }
    }

    @Override
    protected void configFormField(List<DBFormField> value) {
        List<FormFieldModel> dbs = new ArrayList<FormFieldModel>();
        // Each DBFormField becomes a FormFieldModel. Example: fields [name, customer_id, amount]
        // leave [name, amount] in the list.
        for (DBFormField dbFormField : value) {
            FormFieldModel model = FormUtils
                    .dbFormFieldToFormFieldModel(dbFormField);
            //跳过 customer_id 字段
            if (model.mFieldName.equals("customer_id")) {
                continue;
            }
            dbs.add(model);
        }
        // The whole rule list is replaced instead of merged. The reload passes null because only
        // the field layout changed, not the record.
        mFormRuleValues = dbs;
        mDelegate.reloadViewWithData(null);
    }


    @Override
    protected void initData() {
        // The record comes from local storage. If none exists for mFollowId, the view is never
        // reloaded and the form values stay unset.
        final DBBizChanceActive dbBizChanceActive = BizChanceDataManager.getInstance().loadActive(mFollowId);
        if (dbBizChanceActive != null) {
            mFormValues = dbBizChanceActive.toFormFieldModelMap();
            mCustomerId = dbBizChanceActive.getCustomer_id();
            // Both incremental fetches are keyed by the record's customer id, not mFollowId. Each
            // success reloads the view with the same local record.
            ActiveManager.getInstance().fetchActiveCommentIncrement(mCustomerId, new ResultCallBack() {
                @Override
                public void onSuccess(Object result) {
                    mDelegate.reloadViewWithData(dbBizChanceActive);
                }
            });

            ActiveManager.getInstance().fetchActivePraiseIncrement(mCustomerId, new ResultCallBack() {
                @Override
                public void onSuccess(Object result) {
                    mDelegate.reloadViewWithData(dbBizChanceActive);
                }
            });
            // This reload runs without waiting for the fetches, so local data shows at once. The
            // view may then reload up to two more times as the fetches succeed.
            mDelegate.reloadViewWithData(dbBizChanceActive);
        }
    }

    @Override
    public void doComment(String commentStr, final Long replyId, final HttpInterface listener) {
        if (hasPermission) {
            ActiveManager.getInstance()
                    .doBizChanceComment(mFollowId, replyId, commentStr,

                            new ResultCallBack<DBActiveComment>() {
                                @Override
                                public void onFail(String msg) {
                                    // super.onFail keeps ResultCallBack's own failure handling,
                                    // and then the message is passed to the listener.
                                    super.onFail(msg);
                                    if (listener != null) {
                                        listener.onFail(msg);
                                    }
                                }

                                @Override
                                public void onSuccess(DBActiveComment result) {
                                    // The listener may be null. In that case the comment is still
                                    // posted, and only the notification is skipped.
                                    if (listener != null) {
                                        listener.onSuccess(result);
                                    }
                                }
                            });
        } else {
            permissionRemind();
        }
    }
}
