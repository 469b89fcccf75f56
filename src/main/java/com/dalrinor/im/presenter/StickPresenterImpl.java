/*
 * Forwards topic searches to StickModelImpl, then shows the results on the view or a failure as a
 * toast; addTopic has an empty body.
 */
package com.dalrinor.im.presenter;

import com.dalrinor.application.WApplication;
import com.dalrinor.im.bean.TopicSearchResult;
import com.dalrinor.im.model.StickModel;
import com.dalrinor.im.model.StickModelImpl;
import com.dalrinor.im.view.view.viewimpl.StickViewInterface;
import com.dalrinor.view.toast.ToastView;

import java.util.List;

public class StickPresenterImpl implements StickPresenter {
    private StickModel model;
    private StickViewInterface viewInterface;

    public StickPresenterImpl(StickViewInterface viewInterface){
        this.viewInterface = viewInterface;
        this.model = new StickModelImpl();
    }

    @Override
    public void addTopic(String title, String time, String content) {

    }

    @Override
    public void searchTopic( final String notifyId,String memberId) {
        // notifyId is final so the callback can pass it back to the view alongside the results.
        model.searchTopic(notifyId, memberId, new OnGetDataListener<List<TopicSearchResult>>() {
            @Override
            public void onGetDataSuccess(final List<TopicSearchResult> result) {
                // With a null view, the results are dropped silently.
                if(viewInterface != null)
                    viewInterface.searchTopicResult(result,notifyId);

            }

            @Override
            public void onGetDataFailure(String msg) {
                // Shows the toast with the application context, so no view or activity is needed.
                ToastView.toast(WApplication.getInstance(),msg,"s");
            }
        });
    }
}
