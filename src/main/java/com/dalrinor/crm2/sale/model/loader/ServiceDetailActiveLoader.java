/*
 * Reuses the detail-form flow of CRMDetailActiveLoader for service activity records by swapping
 * ActiveManager for ServiceActiveDataManager in every read and write. The fields, the delegate
 * wiring, the form-rule caching and the permission gate are all inherited. The inherited
 * didStarInitialize reaches the initData override here, so loading yields a DBSActive whose form
 * values and customer id fill the inherited fields.
 */
package com.dalrinor.crm2.sale.model.loader;

import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.db.bean.DBSActive;
import com.dalrinor.crm2.sale.model.db.bean.DBSActiveComment;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;

import java.util.List;

public class ServiceDetailActiveLoader extends CRMDetailActiveLoader {
    @Override
    public void doComment(String text, Long userId, final HttpInterface httpInterface) {
        if(hasPermission) {
            ServiceActiveDataManager.getInstance().doComment(mFollowId, userId, text, new ResultCallBack<DBSActiveComment>() {
                @Override
                public void onFail(String message) {
                    // The base failure handling runs before the caller is notified.
                    super.onFail(message);
                    if(httpInterface!=null)
                        httpInterface.onFail(message);
                }

                @Override
                public void onSuccess(DBSActiveComment obj) {
                    if(httpInterface!=null)
                        httpInterface.onSuccess(obj);
                }
            });
        }else {
            //没有权限
            permissionRemind();
        }
    }

    @Override
    public void doPraise(HttpInterface httpInterface) {
        // With permission, the service manager reports the outcome straight to httpInterface;
        // without it, only the permission listener hears of the attempt.
        if(hasPermission) {
            ServiceActiveDataManager.getInstance().doPraise(mFollowId, httpInterface);
        }else {
            //没有权限
            permissionRemind();
        }
    }

    /**
     * Both reads key on the inherited mFollowId, so it must be set before these are called.
     */
    @Override
    public void fetchCommentList(DMListener<List<CommentListResponseModel>> listener) {
        ServiceActiveDataManager.getInstance().loadCustomerFollowCommonByIdFromDb(mFollowId, listener);
    }

    @Override
    public void fetchPraiseData(DMListener<List<CommentLikeBean>> listener) {
        ServiceActiveDataManager.getInstance().loadCustomerFollowPraiseByIdFromDb(mFollowId, listener);
    }

    @Override
    protected void initData() {
        mDelegate.showLoading();
        ServiceActiveDataManager.getInstance().getFollowActive(mFollowId, true, new ResultCallBack<DBSActive>() {
            @Override
            public void onFail(String message) {
                mDelegate.dismissLoading();
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(final DBSActive dbModel) {
                mDelegate.dismissLoading();
                if(dbModel!=null){
                    mFormValues = dbModel.toFormFieldModelMap();
                    mCustomerId = dbModel.getCustomer_id();
                    ServiceActiveDataManager.getInstance().fetchActiveCommentIncrement(mCustomerId, new ResultCallBack() {
                        @Override
                        public void onSuccess(Object obj) {
                            mDelegate.reloadViewWithData(dbModel);
                        }
                    });
                    ServiceActiveDataManager.getInstance().fetchActivePraiseIncrement(mCustomerId, new ResultCallBack() {
                        @Override
                        public void onSuccess(Object obj) {
                            mDelegate.reloadViewWithData(dbModel);
                        }
                    });

                    mDelegate.reloadViewWithData(dbModel);
                }
            }
        });
    }
}
