/*
 * Presenter for the customer add, edit and duplicate-check screens. It sends parameter maps to a
 * CustomerModel, stage lookups to a PipLineModel and field loads to FieldManager, then reports
 * back through the view interface it was built with. Each constructor stores one view interface
 * and leaves the other three null, so an instance supports only the methods that use its
 * interface. Each write shows progress first and hides it in both callback branches. Successful
 * adds post two update events and close the view, while successful edits post a contact change
 * event instead.
 */
package com.dalrinor.crm.presenter;

import android.text.TextUtils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.FieldManager;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.db.bean.DBField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.DuplicateCheckingCustomer;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.model.CustomerModel;
import com.dalrinor.crm.model.CustomerModelImpl;
import com.dalrinor.crm.model.OnCheckStatusListener;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.model.OnLoadLocalResultListener;
import com.dalrinor.crm.model.PipLineModel;
import com.dalrinor.crm.model.PipLineModelImpl;
import com.dalrinor.crm.view.viewimpl.CustomerAddInterface;
import com.dalrinor.crm.view.viewimpl.CustomerDuplicateCheckingResultInterface;
import com.dalrinor.crm.view.viewimpl.CustomerFilterResultInterface;
import com.dalrinor.crm.view.viewimpl.CustomerOperateViewInterface;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerPresenterImpl implements CustomerPresenter {

    private CustomerModel model;
    private PipLineModel pipLineModel;
    private CustomerAddInterface inter;
    private CustomerOperateViewInterface operateViewInterface;
    private CustomerFilterResultInterface mCustomerFilterResult;
    private CustomerDuplicateCheckingResultInterface mCustomerDuplicateCheckingResult;

    /**
     * Each constructor fills one view field and then calls init(), so both models exist whichever
     * view the instance serves.
     */
    public CustomerPresenterImpl(CustomerFilterResultInterface _customerFilterResult) {
        mCustomerFilterResult = _customerFilterResult;
        init();
    }

    /**
     * operateViewInterface is read by both add methods, both update methods and the field loads.
     */
    public CustomerPresenterImpl(CustomerOperateViewInterface _operateViewInterface) {
        operateViewInterface = _operateViewInterface;
        init();
    }

    /**
     * duplicateCheckingCustomer sends its matching results to this interface.
     */
    public CustomerPresenterImpl(CustomerDuplicateCheckingResultInterface customerDuplicateCheckingResult) {
        mCustomerDuplicateCheckingResult = customerDuplicateCheckingResult;
        init();
    }

    /**
     * getStages hands its stage list to inter.
     */
    public CustomerPresenterImpl(CustomerAddInterface _inter) {
        inter = _inter;
        init();
    }
    /**
     * Wraps the getInstance() database models in new model objects on every construction.
     */
    private void init(){
        model = new CustomerModelImpl(DBCRMCustomerModel.getInstance());
        pipLineModel = new PipLineModelImpl(DBCRMPipeLineModel.getInstance());
    }

    @Override
    public void getStages(int pipeId) {
        // Stages for the given pipeline arrive as local data. inter must be set, so call this only
        // on an instance built with CustomerAddInterface.
        pipLineModel.loadStageByPipe(pipeId, new OnLoadLocalResultListener<List<Stage>>() {
            @Override
            public void onLocalData(List<Stage> result) {
                inter.getStages(result);
            }
        });
    }

    @Override
    public void addCustomer(HashMap<String, Object> mapParams) {
        // Both callbacks hide the progress shown here, so the view isn't left blocked after either
        // outcome.
        operateViewInterface.showProgress();
        model.addCustomer(mapParams, new OnCheckStatusListener() {
            @Override
            public void onSuccess() {
                // On success it posts both events, hides progress, toasts and then finishes the
                // view. On failure the view stays open and the error text is appended to the
                // toast.
                Utils.postEvent("customer.update");
                Utils.postEvent("pub_customer_refresh");
                operateViewInterface.hideProgress();
                ToastView.toast(DalrinorApplication.getInstance(), "添加用户成功!", "s");
                operateViewInterface.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                operateViewInterface.hideProgress();
                ToastView.toast(DalrinorApplication.getInstance(), "添加失败...\n" + error, "s");
            }
        });
    }

    /** 添加服务客户 **/
    @Override
    public void addServiceCustomer(HashMap<String, Object> mapParams) {
        operateViewInterface.showProgress();
        // Same flow as addCustomer, but the map goes to model.addServiceCustomer.
        model.addServiceCustomer(mapParams, new OnCheckStatusListener() {
            @Override
            public void onSuccess() {
                Utils.postEvent("customer.update");
                Utils.postEvent("pub_customer_refresh");
                operateViewInterface.hideProgress();
                ToastView.toast(DalrinorApplication.getInstance(), "添加用户成功!", "s");
                operateViewInterface.viewFinish();
            }

            @Override
            public void onFailure(String error) {
                operateViewInterface.hideProgress();
                // The failure toast appears only while the device reports a network connection. An
                // offline failure just hides progress and shows no message.
                if (com.telnozo.utils.Utils.isNetworkConnected(DalrinorApplication.getInstance())) {
                    ToastView.toast(DalrinorApplication.getInstance(), "添加失败...\n" + error, "s");
                }
            }
        });
    }

    @Override
    public void updateCustomer(HashMap<String, Object> mapParams, final OnLoadDataStatusListener statusListener) {
        // Unlike the add methods, success does not finish the view. What happens next is left to
        // statusListener, which may be null.
        operateViewInterface.showProgress();
        model.upCustomer(mapParams, new OnCheckStatusListener() {
            @Override
            public void onSuccess() {
                // Edits post only this event, not the two events posted by the add methods.
                Utils.postEvent("", "contact.change"); /**联系人的变化事件*/
                operateViewInterface.hideProgress();
                ToastView.toast(DalrinorApplication.getInstance(), "客户修改成功!", "s");
                if (statusListener != null) {
                    statusListener.onSuccess();
                }
            }

            @Override
            public void onFailure(String error) {
                operateViewInterface.hideProgress();
                // No toast is shown on failure here, so the error text reaches the caller only
                // through statusListener.
                if (statusListener != null) {
                    statusListener.onFailure(error);
                }
            }
        });
    }

    @Override
    public void updateServiceCustomer(HashMap<String, Object> mapParams, final OnLoadDataStatusListener statusListener) {
        operateViewInterface.showProgress();
        // Mirrors updateCustomer, but sends the map to model.upServiceCustomer.
        model.upServiceCustomer(mapParams, new OnCheckStatusListener() {
            @Override
            public void onSuccess() {
                Utils.postEvent("", "contact.change"); /**联系人的变化事件*/
                operateViewInterface.hideProgress();
                ToastView.toast(DalrinorApplication.getInstance(), "客户修改成功!", "s");

                if (statusListener != null) {
                    statusListener.onSuccess();
                }
            }

            @Override
            public void onFailure(String error) {
                operateViewInterface.hideProgress();
                if (statusListener != null) {
                    statusListener.onFailure(error);
                }
            }
        });
    }

    @Override
    public void loadCustomerField() {
        // Each DBField becomes a Field, in list order. The null check lets this run on an instance
        // built without an operate view, which then discards the list.
        FieldManager.getInstance().loadCustomerField(new DMListener<List<DBField>>() {
            @Override
            public void onFinish(List<DBField> data) {
                List<Field> fields = new ArrayList<>();
                for(DBField field : data) {
                    fields.add(field.getField());
                }
                if (operateViewInterface != null) {
                    operateViewInterface.initCustomerFields(fields);
                }
            }
        });
    }

    @Override
    public void loadCustomerDetailField() {
        // Loads the same customer field set as loadCustomerField and hands it to the same
        // initCustomerFields method.
        FieldManager.getInstance().loadCustomerField(new DMListener<List<DBField>>() {
            @Override
            public void onFinish(List<DBField> data) {
                List<Field> fields = new ArrayList<>();
                for(DBField field : data) {
                    fields.add(field.getField());
                }
                if (operateViewInterface != null) {
                    operateViewInterface.initCustomerFields(fields);
                }
            }
        });
    }

    @Override
    public void duplicateCheckingCustomer(final HashMap<String, String> mapPrams) {
        // The keyword is captured now and compared, when the result arrives, with whatever the
        // shared map holds at that time.
        final String name = mapPrams.get("name");
        this.model.duplicateCheckingCustomer(mapPrams, new OnLoadDataResultListener<List<DuplicateCheckingCustomer>>() {
            @Override
            public void onLoadSuccess(List<DuplicateCheckingCustomer> result) {
                // The caller keeps one map and puts each newer keyword into it, so a result for
                // an older keyword is dropped.
                if (TextUtils.equals(name, mapPrams.get("name"))) {
                    // For example, a call with name "ab" is in flight when the caller puts "abc"
                    // and calls again. The "ab" result then finds "abc" in the map and is dropped,
                    // while the "abc" result passes.
                    mCustomerDuplicateCheckingResult.customerDuplicateCheckingResult(result);
                }
            }

            @Override
            public void onLoadFailure() {
                // Failure only toasts, and the duplicate-check view gets no callback, so it keeps
                // whatever results it last showed.
                ToastView.toast(DalrinorApplication.getInstance(), "服务器查重出错，请稍后重试！");
            }
        });
    }
}
