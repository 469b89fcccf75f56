/*
 * Applies one page of stick-top notices to NoticeFragment's items list and its pull-to-refresh
 * frame. A startId of 0 marks a refresh from the top; any other value is a load-more request
 * continuing from that id. Both paths first end the loading indicator and the refresh header.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.util.LogUtil;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.http.response.CommonStickResponse;

import java.util.List;

class NoticeListCallback implements DMListener<List<CommonStickResponse>> {
    final NoticeFragment fragment;
    final long startId;

    NoticeListCallback(NoticeFragment fragment, long startId) {
        this.fragment = fragment;
        this.startId = startId;
    }

    @Override
    public void onFinish(List<CommonStickResponse> data) {
        LogUtil.logWarning(" data ==> " + data);
        LogUtil.logWarning(" data size ==> " + data.size());
        fragment.dismissLoading();
        fragment.ptrClassicFrameLayout.refreshComplete();
        if (data.size() > 0) {
            //如果是startId是0，那就是刷新
            if (startId == 0) {
                // For a refresh, at most the first 10 items are removed before the new page is
                // prepended; for example, 25 held items keep their old positions 10 to 24 behind
                // the new data. With 10 or fewer items the list is cleared.
                if (fragment.items.size() > 10) {
                    fragment.items.subList(0, 10).clear();
                } else {
                    fragment.items.clear();
                }

                // New data goes to the front, ahead of any older items that were kept.
                fragment.items.addAll(0, data);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.items.addAll(data);
                fragment.adapter.notifyDataSetChanged();
                fragment.ptrClassicFrameLayout.loadMoreComplete(true);
            }
        } else {
            //下拉加载更多时候，如果第一次加载返回数据是0，那就是没有消息了
            if (startId == 0) {
                //加载更多的时候关闭加载更多
                fragment.ptrClassicFrameLayout.setLoadMoreEnable(false);
            } else {
                // An empty load-more page shows a toast, ends the footer and marks the frame as
                // having no more data.
                ToastUtils.showToast("没有更多了~");
                fragment.ptrClassicFrameLayout.loadMoreComplete(true);
                fragment.ptrClassicFrameLayout.setNoMoreData();
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Loading, the refresh header and the load-more footer are released; the list stays unchanged.
        fragment.dismissLoading();
        fragment.ptrClassicFrameLayout.refreshComplete();
        if (startId != 0) fragment.ptrClassicFrameLayout.loadMoreComplete(true);
    }
}
