/*
 * Loads the next page of RedPacketRecordFragment's record list when the user scrolls to its last
 * row. The fragment's hasFooter, pageNum and lastIndex are shared state. A loading footer item is
 * added and hasFooter is set before the request, so later scroll events cannot start a second load
 * while it is shown.
 */
package com.ralnebex.redpacketui.ui.dialog;

import a.k.a.view.PaymentView;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import android.support.v7.widget.RecyclerView;
import com.ralnebex.redpacketui.utils.NetworkUtils;

class LoadMoreScrollListener3 extends RecyclerView.OnScrollListener {

    final RedPacketRecordFragment owner;

    LoadMoreScrollListener3(RedPacketRecordFragment redPacketRecordFragment) {
        owner = redPacketRecordFragment;
        //构造函数赋值
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //滑动时 判断是不是在最底部 并加载下一页
        if (!owner.hasFooter && owner.layoutManager.findLastVisibleItemPosition() == owner.recordAdapter.getItemCount() - 1 && dy * dy > dx * dx && owner.pageNum < owner.luckyRank) {
            // This runs only when no footer is shown, the last adapter row is visible, pageNum is
            // below luckyRank, and the motion is mainly vertical; dy*dy > dx*dx compares
            // magnitudes, so an upward scroll counts too, for example dx=3 and dy=-10 gives 100 >
            // 9.
            owner.pageNum = owner.pageNum + 1;
            // The offset moves 12 per page and is moved back by the same 12 if the device is
            // offline.
            owner.lastIndex = owner.lastIndex + 12;
            RedPacketInfo redPacketInfo = new RedPacketInfo();
            // This item is appended as the footer row while the next page loads.
            redPacketInfo.itemType = 2;
            owner.recordAdapter.addItem(redPacketInfo);
            owner.hasFooter = true;
            // The request passes the advanced lastIndex together with the fragment's pageSize.
            if (NetworkUtils.isNetworkConnected(owner.context)) {
                ((PaymentView) owner.presenter).loadRecords(30, owner.lastIndex, owner.pageSize);
            } else {
                // When offline, the footer is removed and hasFooter is cleared so a later scroll
                // can try again. pageNum and lastIndex are rolled back.
                owner.showToast(owner.getString(R.string.error_not_net_connect));
                owner.recordAdapter.removeItem(owner.recordAdapter.getItemCount() - 1);
                owner.hasFooter = false;
                owner.pageNum = owner.pageNum - 1;
                owner.lastIndex = owner.lastIndex - 12;
            }
        }
    }
}
