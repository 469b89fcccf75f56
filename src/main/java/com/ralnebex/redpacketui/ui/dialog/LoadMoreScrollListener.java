/*
 * Scroll listener for PacketRecordFragment that loads the next page of records once the last item
 * is visible and pageNumber is still below typeIndex.
 */
package com.ralnebex.redpacketui.ui.dialog;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import android.support.v7.widget.RecyclerView;
import com.ralnebex.redpacketui.utils.NetworkUtils;

import a.k.a.view.PaymentView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final PacketRecordFragment fragment;

    LoadMoreScrollListener(PacketRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Loads more only when no load is running, layoutManager.findLastVisibleItemPosition() equals the last adapter
        // index, and the scroll is more vertical than horizontal (dy² > dx²).
        if (!fragment.loadingMore &&
                fragment.layoutManager.findLastVisibleItemPosition() == fragment.adapter.getItemCount() - 1
                && dy * dy > dx * dx) {
            //加载更多
            if (fragment.pageNumber < fragment.typeIndex) {
                // Advances pageNumber and cursor by 12 and appends a type 2 item. It sets
                // loadingMore so further scrolls do not request again.
                fragment.pageNumber++;
                fragment.cursor = fragment.cursor + 12;
                RedPacketInfo info = new RedPacketInfo();
                info.itemType = 2;
                fragment.adapter.addItem(info);
                fragment.loadingMore = true;
                boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(fragment.context);
                // Requests records at the new cursor only when a network is available.
                if (isNetworkConnected) {
                    ((PaymentView) fragment.presenter).loadRecords(30, fragment.cursor, fragment.pageSize);
                } else {
                    // Without a network each step above is undone, so the next scroll can try the
                    // same page again.
                    fragment.showToast(fragment.getString(R.string.error_not_net_connect));
                    fragment.adapter.removeItem(fragment.adapter.getItemCount() - 1);
                    fragment.pageNumber--;
                    fragment.cursor = fragment.cursor - 12;
                    fragment.loadingMore = false;
                }
            }
        }
    }
}
