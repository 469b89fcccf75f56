/*
 * Loads further pages for GroupPacketDetailFragment when the list is scrolled to its last row.
 * Each scroll checks the fragment's paging state (loadingMore, currentPage, totalPages,
 * pageOffset). If another page exists, it appends a footer row, marks loading and asks the
 * presenter for records at the new offset. Without a network it undoes all of these steps. While
 * loadingMore is set, later scrolls start no second request.
 */
package com.ralnebex.redpacketui.ui.dialog;

import a.k.a.view.RedPacketPageView;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import android.support.v7.widget.RecyclerView;
import com.ralnebex.redpacketui.utils.NetworkUtils;

class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {

  final GroupPacketDetailFragment fragment;

  LoadMoreScrollListener2(GroupPacketDetailFragment groupPacketDetailFragment) {
    fragment = groupPacketDetailFragment;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
    // Fires only when no load is pending and the last visible position is the adapter's last
    // index; with an empty adapter that index is -1.
    if (!fragment.loadingMore && lastVisibleItem == fragment.adapter.getItemCount() - 1) {
      // Squaring compares magnitudes, so a mostly vertical scroll in either direction qualifies:
      // dx=3, dy=-10 gives 100 > 9.
      if (dy * dy > dx * dx) {
        // If items coming out screen
        // Increase current page if current page less than sum page
        if (fragment.currentPage < fragment.totalPages) {
          fragment.currentPage += 1;
          // The offset moves by 12 per page, so page 2 starts at 12 and page 3 at 24; the offline
          // branch subtracts the same 12.
          fragment.pageOffset += 12;
          // Add FOOT view
          RedPacketInfo footInfo = new RedPacketInfo();
          footInfo.itemType = 2;
          fragment.adapter.addItem(footInfo);
          fragment.loadingMore = true;
          if (NetworkUtils.isNetworkAvailable(fragment.context)) {
            // The last packet id is written into headInfo before headInfo is passed to the
            // presenter.
            fragment.headInfo.toUserId = fragment.lastPacketId;
            ((RedPacketPageView) fragment.presenter).loadRecords(fragment.headInfo,
                fragment.pageOffset, fragment.pageSize);
          } else {
            fragment.showToast(fragment.getString(R.string.no_network_connected));
            // Without a network, remove the foot view again
            fragment.adapter.removeItem(fragment.adapter.getItemCount() - 1);
            fragment.loadingMore = false;
            fragment.currentPage -= 1;
            fragment.pageOffset -= 12;
          }
        }
      }
    }
  }
}
