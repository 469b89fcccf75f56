/*
 * Applies one page of resumes from the server to ResumeListActivity. A refresh first clears the
 * list back to its placeholder and toggles the empty view. Every successful load then stores the
 * paging identity, appends the page, refreshes the adapter, sets the no-more-data flag and
 * advances the page counter. A failure shows the message and ends a pending refresh.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ResumeListResponse;

class ResumeListLoadCallback implements HttpInterface<HttpResponse<ResumeListResponse>> {
    final boolean refresh;
    final ResumeListActivity activity;

    ResumeListLoadCallback(ResumeListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(HttpResponse<ResumeListResponse> o) {
        // The empty check looks only at the fetched page, not at the placeholder already added.
        if (refresh) {
            activity.resumeList.clear();
            // the list always starts with an empty placeholder entry
            activity.resumeList.add(new ResumeListResponse.ListBean());
            if (o.getData().getList().size() == 0) {
                activity.emptyView.showMessage("暂时没有简历", R.drawable.file_no_results);
            } else {
                activity.emptyView.hide();
            }
        }

        // lastId is overwritten on every success, with no check on the value.
        activity.lastId = o.getData().getIdentity();
        activity.resumeList.addAll(o.getData().getList());
        activity.adapter.notifyDataSetChanged();
        if (refresh) {
            activity.overLayout.finishRefresh();
        }
        // a page shorter than 20 items means there is nothing more to load
        if (o.getData().getList().size() < 20) {
            activity.overLayout.setNoMoreData(true);
        } else {
            activity.overLayout.setNoMoreData(false);
        }
        // page is counted up on a refresh as well as on a load-more.
        activity.page++;
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showLongToast(s);
        // On failure, lastId, page and the list keep their previous values.
        if (refresh) {
            activity.overLayout.finishRefresh();
        }
    }
}
