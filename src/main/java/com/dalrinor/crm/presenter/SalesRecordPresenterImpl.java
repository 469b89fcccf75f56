/*
 * Fetches sales records through AddFollowRecordModel and pushes them to a
 * ViewDataIdentityInterface, showing progress while it loads.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.model.AddFollowRecordModel;
import com.dalrinor.crm.model.AddFollowRecordModelImpl;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.crm.view.viewimpl.ViewDataIdentityInterface;
import com.telnozo.utils.log;

import java.util.HashMap;
import java.util.List;

public class SalesRecordPresenterImpl implements SalesRecordPresenter, OnLoadDataResultListener<List<SalesRecord>> {

    private AddFollowRecordModel followRecordModel;
    private ViewDataIdentityInterface<List<SalesRecord>> viewDataIdentityInterface;



    public SalesRecordPresenterImpl(ViewDataIdentityInterface<List<SalesRecord>> _viewDataIdentityInterface) {
        this.viewDataIdentityInterface = _viewDataIdentityInterface;
        followRecordModel = new AddFollowRecordModelImpl();
    }

    /**
     * The presenter's own callback passes true for the cover flag and also sends the list to
     * initPraiseData. It hides progress before delivering the list.
     */
    @Override
    public void onLoadSuccess(List<SalesRecord> result) {
        log.w("SalesRecord ==>  result ==>  "+ result );
        viewDataIdentityInterface.hideProgress();
        viewDataIdentityInterface.initIdentityData(result, true);
        viewDataIdentityInterface.initPraiseData(result);

    }

    @Override
    public void onLoadFailure() {
        log.w("SalesRecord ==>  error ==>  ");
        viewDataIdentityInterface.hideProgress();
    }

    @Override
    public void getSalesRecordWithSift(HashMap<String, Object>  mParams, final boolean isCoverData) {
        viewDataIdentityInterface.showProgress();
        // Filtered loads use a separate anonymous listener. It forwards the caller's isCoverData,
        // skips initPraiseData and hides progress only after the list is delivered.
        followRecordModel.getFollowRecord(mParams, new OnLoadDataResultListener<List<SalesRecord>>() {
            @Override
            public void onLoadSuccess(List<SalesRecord> result) {
                viewDataIdentityInterface.initIdentityData(result,isCoverData);
                viewDataIdentityInterface.hideProgress();
            }

            @Override
            public void onLoadFailure() {
                // Failure only hides progress. The presenter leaves whatever list the view already
                // holds untouched.
                viewDataIdentityInterface.hideProgress();
            }
        });
    }
}
