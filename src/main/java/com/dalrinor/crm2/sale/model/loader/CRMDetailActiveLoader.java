/*
 * Supplies a multi-detail form screen with one follow-up record, its form layout, its comments and
 * its praises, and sends all of it through the FormMultipleDelegate. The host sets mFollowId,
 * calls prepareLoader to attach the delegate, then calls didStarInitialize, which runs initData.
 * initData loads the record, turns it into the form value map and the customer id, and tells the
 * delegate to reload. Form rules are read once for a fixed form id and cached in mFormRuleValues.
 * Comment and praise writes go through ActiveManager only while hasPermission is true; otherwise
 * the optional NoPermissionListener receives a fixed message.
 */
package com.dalrinor.crm2.sale.model.loader;

import com.dalrinor.common.activity.other.formMulitDetail.FormLoader;
import com.dalrinor.common.activity.other.formMulitDetail.FormMultipleDelegate;
import com.dalrinor.common.activity.other.formMulitDetail.HeadData;
import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMFormPreviewFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.db.bean.DBActiveComment;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.report.model.response.CommentLikeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CRMDetailActiveLoader implements FormLoader {

    /**
     * Set by prepareLoader and used by every load path, so prepareLoader must run before
     * didStarInitialize or a cache-missing fetchFormRule.
     */
    protected FormMultipleDelegate mDelegate;
    /**
     * Field values of the loaded record; this stays null until initData succeeds with a non-null
     * record, and fetchFormValue hands it out as it is.
     */
    protected HashMap<String,Object> mFormValues;
    /**
     * Id of the follow-up record that every fetch and write here keys on, so the host must set it
     * before initialization.
     */
    public Long mFollowId;
    /**
     * Filled from the loaded record and used only to request the comment and praise increments.
     */
    public Long mCustomerId;
    /**
     * Gate for doComment and doPraise; it defaults to true, so writes are allowed unless the host
     * clears it.
     */
    public boolean hasPermission = true;
    /**
     * Cache of converted form rules; null or an empty list makes fetchFormRule query again.
     */
    protected List<FormFieldModel> mFormRuleValues;
    protected NoPermissionListener permissionListener;

    public CRMDetailActiveLoader() {
    }

    /**
     * Converts each stored field to a FormFieldModel, caches the list and asks the delegate to
     * redraw, which is how rules fetched on a cache miss reach the view. An empty input leaves an
     * empty cache, so the next fetchFormRule queries again.
     */
    protected void configFormField(List<DBFormField> dbFormFieldList) {
        List<FormFieldModel> formFieldModelList = new ArrayList<>();
        for (DBFormField dbFormField : dbFormFieldList) {
            formFieldModelList.add(FormUtils.dbFormFieldToFormFieldModel(dbFormField));
        }
        mFormRuleValues = formFieldModelList;
        //刷新fragment 列表数据
        mDelegate.reloadViewWithData(null);
    }

    @Override
    public FormPreviewFragment fetchFormFragment() {
        return new CRMFormPreviewFragment();
    }

    @Override
    public void fetchFormValue(final DMListener<HashMap<String,Object>> listener) {
        listener.onFinish(mFormValues);
    }

    @Override
    public void fetchFormRule(final DMListener<List<FormFieldModel>> listener) {
        // A non-empty cache answers at once. On a miss the listener is not called here: the
        // fetched fields go to configFormField, and a later call then finds the filled cache.
        if(mFormRuleValues !=null && mFormRuleValues.size()>0){
            listener.onFinish(mFormRuleValues);
        }else{
            FormManager.getInstance().getFormDataManager().getFieldByFormId(9L, new DMListener<List<DBFormField>>() {
                @Override
                public void onFinish(List<DBFormField> dbFormFields) {
                    configFormField(dbFormFields);
                }

                @Override
                public void onError(String s) {
                    DatabaseCallbackUtils.notifyError(this, s);
                }
            });
        }
    }

    @Override
    public void prepareLoader(FormMultipleDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void didStarInitialize() {
        initData();
    }

    @Override
    public boolean showHeader() {
        return false;
    }

    @Override
    public void fetchHeadData(DMListener<HeadData> listener) {

    }

    @Override
    public void didDestroy() {

    }

    @Override
    public void fetchCommentList(DMListener<List<CommentListResponseModel>> listener) {
        // Reads the comments for the current follow-up id from the local database; the listener is
        // passed straight through to ActiveManager.
        ActiveManager.getInstance().loadCustomerFollowCommonByIdFromDb(mFollowId, listener);
    }

    @Override
    public void fetchMoreCommentList(DMListener<List<CommentListResponseModel>> listener) {

    }

    @Override
    public void fetchPraiseData(DMListener<List<CommentLikeBean>> listener) {
        ActiveManager.getInstance().loadCustomerFollowPraiseByIdFromDb(mFollowId, listener);
    }

    @Override
    public void doComment(String text, Long toCommonId, HttpInterface httpInterface) {
        // toCommonId is forwarded as the comment being answered, and the result is relayed to
        // httpInterface only when one is given.
        if(hasPermission) {
            ActiveManager.getInstance().doCommonComment(mFollowId, toCommonId, text, new ResultCallBack<DBActiveComment>() {
                @Override
                public void onFail(String message) {
                    // The base callback's failure handling runs before the caller is told.
                    super.onFail(message);
                    if(httpInterface!=null)
                        httpInterface.onFail(message);
                }

                @Override
                public void onSuccess(DBActiveComment obj) {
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
        if(hasPermission) {
            ActiveManager.getInstance().doPraise(mFollowId, httpInterface);
        }else {
            //没有权限
            permissionRemind();
        }
    }

    /**
     * Shows loading, fetches the record and dismisses loading on both outcomes. A non-null record
     * fills the form values and customer id, starts the comment and praise increment fetches and
     * reloads at once. Each increment that succeeds reloads again with the same record, so the
     * view can redraw up to three times. A null record only clears the loading state.
     */
    protected void initData() {
        mDelegate.showLoading();
        ActiveManager.getInstance().getFollowActive(mFollowId,true, new ResultCallBack<DBActive>() {
            @Override
            public void onFail(String message) {
                mDelegate.dismissLoading();
                ToastUtils.showLongToast(message);
            }

            @Override
            public void onSuccess(final DBActive dbModel) {
                mDelegate.dismissLoading();
                if(dbModel!=null){
                    mFormValues = dbModel.toFormFieldModelMap();
                    mCustomerId = dbModel.getCustomer_id();
                    ActiveManager.getInstance().fetchActiveCommentIncrement(mCustomerId, new ResultCallBack() {
                        @Override
                        public void onSuccess(Object obj) {
                            mDelegate.reloadViewWithData(dbModel);
                        }
                    });
                    ActiveManager.getInstance().fetchActivePraiseIncrement(mCustomerId, new ResultCallBack() {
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

    /**
     * Does nothing when no listener is set, so a denied write is silent by default.
     */
    protected void permissionRemind(){
        if(permissionListener!=null)
            permissionListener.noPermission("无操作权限");
    }

    public void setPermissionListener(NoPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    /**
     * Receives the fixed message produced when hasPermission blocks a write.
     */
    public interface NoPermissionListener{
        void noPermission(String state);
    }
}
