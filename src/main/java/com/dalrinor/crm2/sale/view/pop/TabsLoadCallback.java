/*
 * Receives the tab list for a first-level item in the quick-add popup. A non-null list is shown as
 * the second level. A failure shows the tab review view with a retry.
 */
package com.dalrinor.crm2.sale.view.pop;

import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class TabsLoadCallback extends ResultCallBack<List<TabModel>> {

    final int firstIndex;
    final int secondIndex;
    final PopQuickAddView popView;

    TabsLoadCallback(PopQuickAddView popView, int firstIndex, int secondIndex) {
        this.popView = popView;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public void onFail(String reason) {
        super.onFail(reason);
        // The retry callback reads this object's indices, so a retry reissues the same first-level
        // click.
        popView.showTabReviewView(new FirstLevelRetryCallback(this));
    }

    @Override
    public void onSuccess(List<TabModel> reviewRelations) {
        if(reviewRelations != null) {
            // A null list leaves the popup unchanged.
            popView.showSecondLevel(reviewRelations, 4);
        }
    }
}
