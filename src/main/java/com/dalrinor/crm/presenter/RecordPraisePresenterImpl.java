/*
 * Adds, cancels and loads praises for records through a praise record model built over the
 * singleton praise database model. Adding passes the caller's listener straight through.
 * Cancelling first resolves the praise id from the database with getPraiseId and only logs the
 * outcome. Loading by customer reports to the customer info view through this presenter's own
 * onLoadSuccess, which needs the two-argument constructor.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.db.bean.DBCRMPraise;
import com.dalrinor.crm.db.model.DBCRMPraiseModel;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.model.PraiseRecordModel;
import com.dalrinor.crm.model.PraiseRecordModelImpl;
import com.dalrinor.crm.view.viewimpl.CustomerInfoViewInterface;
import com.telnozo.utils.log;

import java.util.List;

public class RecordPraisePresenterImpl implements RecordPraisePresenter, OnLoadDataResultListener<List<DBCRMPraise>> {

    private CustomerInfoViewInterface viewInterface;
    private PraiseRecordModel model;
    private int customerId;

    /**
     * 不初始化 viewInterface
     */
    public RecordPraisePresenterImpl() {
        // Leaves viewInterface null and customerId 0, so only the add and cancel operations can be
        // used on this instance.
        model = new PraiseRecordModelImpl(DBCRMPraiseModel.getInstance());
    }

    public RecordPraisePresenterImpl(CustomerInfoViewInterface viewInterface, int customerId) {
        this.viewInterface = viewInterface;
        this.customerId = customerId;
        model = new PraiseRecordModelImpl(DBCRMPraiseModel.getInstance());
    }

    @Override
    public void addPraise(int activityId, OnLoadDataStatusListener onLoadDataStatusListener) {
        model.addPraise(activityId, onLoadDataStatusListener);
    }

    @Override
    public void addServicePraise(int activityId, OnLoadDataStatusListener onLoadDataStatusListener) {
        model.addPraiseService(activityId, onLoadDataStatusListener);
    }

    @Override
    public void cancelPraise(int activityId) {
        // The argument is treated as a record id and converted to a praise id; when no praise is
        // marked as added, -1 is passed to the model.
        model.cancelPraise(getPraiseId(activityId), new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                log.e("onUpdateGroup  ： ");
            }

            @Override
            public void onFailure(String error) {
                log.e("onFailure  ： " + error);
            }
        });
    }

    @Override
    public void getPraises() {
        model.loadPraises(customerId, this);
    }

    @Override
    public void getPraisesByRecord(int activity_id, OnLoadDataResultListener<List<DBCRMPraise>> praiseListener) {

    }

    public int getPraiseId(int activityId) {
        // Reads all praises of the record from the database synchronously.
        List<DBCRMPraise> praises = DBCRMPraiseModel.getInstance().loadAllByRecordIdSync(activityId);
        if (!praises.isEmpty()){
            for (DBCRMPraise praise : praises) {
                // Returns the first praise marked as added, with its long id cast to int. Example:
                // praises with ids 5 (not added) and 9 (added) yield 9.
                if (praise.isAdd()){
                    return (int) praise.getId();
                }
            }
        }
        // An empty list, or one with no added praise, yields -1.
        return -1;
    }


    @Override
    public void onLoadSuccess(List<DBCRMPraise> data) {
        // Requires the two-argument constructor; after the no-argument one viewInterface is null.
        viewInterface.getPraise(data);
    }

    @Override
    public void onLoadFailure() {

    }
}
