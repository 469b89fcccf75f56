/*
 * Lists the user's packet records in a RecyclerView backed by RecordAdapter, with a scroll
 * listener built from this fragment. onCreate reads the user name and avatar from the arguments,
 * and initViews passes them to the adapter and requests the first page. The presenter answers
 * through onRecordsLoaded, onDetailLoaded or onNoRecordInfo. These update the paging fields
 * cursor, pageSize, pageNumber and loadingMore. While loadingMore is set, the adapter's last item
 * is removed when an answer arrives.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.os.Bundle;
import android.view.View;

import app.ui.base.BaseView;
import app.ui.redpacket.RecordPresenter;
import a.k.a.view.PaymentView;
import a.k.a.view.RedPacketListView;
import com.ralnebex.redpacketsdk.bean.PageInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.adapter.RecordAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.ralnebex.redpacketui.ui.activity.RPRecordActivity;
import com.ralnebex.redpacketui.ui.base.BaseFragment2;
import com.ralnebex.redpacketui.utils.PageCalculator;

import java.util.ArrayList;

public class PacketRecordFragment extends BaseFragment2 implements RedPacketListView {
  LinearLayoutManager layoutManager;
  RecordAdapter adapter;
  /**
   * Page counter, stepped back by one when a further page fails.
   */
  int pageNumber = 1;
  /**
   * Offset for the next request; each load replaces it with the server's offset, and a failed
   * further page moves it back by 12.
   */
  int cursor = 0;
  int pageSize = 12;
  /**
   * True while a further page is pending; the answer then removes the adapter's last item and
   * clears the flag.
   */
  boolean loadingMore;
  /**
   * Holds the page count PageCalculator derives from the header's totalCount.
   */
  int typeIndex = 0;

  private String userName;
  private String userAvatar;

  public static PacketRecordFragment newInstance(String name, String avatarUrl) {
    PacketRecordFragment fragment = new PacketRecordFragment();
    Bundle args = new Bundle();
    args.putString("user_name", name);
    args.putString("user_avatar", avatarUrl);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public BaseView createPresenter() {
    return createRecordPresenter();
  }

  public PaymentView<RedPacketListView> createRecordPresenter() {
    return new RecordPresenter(0);
  }

  @Override protected void initViews(View rootView, Bundle savedInstanceState) {
    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.record_list);
    recyclerView.setVisibility(View.VISIBLE);
    recyclerView.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(context);
    adapter = new RecordAdapter(context, userName, userAvatar);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    recyclerView.setAdapter(adapter);

    ((PaymentView) presenter).loadRecords(20, cursor, pageSize);
    // Loading is hidden right after the request, without waiting for the answer.
    hideLoading();
  }

  /**
   * This screen does not use the auth, bind, error and unbind callbacks of the list view; they do
   * nothing.
   */
  @Override
  public void onAliAuthSuccess() {

  }

  @Override public void showAliAuth(String str) {

  }

  @Override public void onAliBind(String msg) {

  }

  @Override public void showError(int code, String msg) {

  }

  @Override public void showBindError(int code, String msg) {

  }

  @Override public void showAuthError(int code, String msg) {

  }

  @Override public void onRecordLoadError(int code, String msg) {

  }

  @Override
  public void onRecordsLoaded(ArrayList<RedPacketInfo> list, PageInfo pageInfo) {
    // Paging values come from the server's PageInfo, so the next request continues where this
    // answer ended.
    pageSize = pageInfo.pageSize;
    cursor = pageInfo.offset;
    if (loadingMore) {
      // The last item is removed before the new rows are added, so they follow directly after the
      // earlier records.
      adapter.removeItem(adapter.getItemCount() - 1);
    }
    adapter.addList(list);
    loadingMore = false;
  }

  @Override
  public void onNoRecordInfo(String type, String toastMessage) {
    hideLoading();
    if (getActivity() != null) {
      ((RPRecordActivity) getActivity()).hideLoading();
    }

    // Only type "20" shows the error view, with a RecordClickListener to retry; every type still
    // ends in a toast.
    if (type.equals(String.valueOf(20))) {
      showErrorView(true, "", new RecordClickListener(this));
    }
    // A failed further page takes its footer away and rolls the paging back, as when offline.
    if (loadingMore) {
      adapter.removeItem(adapter.getItemCount() - 1);
      pageNumber--;
      // The cursor goes back one page, e.g. 24 becomes 12.
      cursor = cursor - 12;
      loadingMore = false;
    }
    showToast(toastMessage);
  }

  @Override
  public void onDetailLoaded(ArrayList<RedPacketInfo> list, RedPacketInfo head, PageInfo pageInfo) {
    hideLoading();
    if (getActivity() != null) {
      ((RPRecordActivity) getActivity()).hideLoading();
    }
    // Sets the header and the first rows and takes paging from PageInfo, as onRecordsLoaded does,
    // but removes no footer.
    adapter.setHeaderInfo(head);
    adapter.addList(list);
    pageSize = pageInfo.pageSize;
    cursor = pageInfo.offset;
    typeIndex = PageCalculator.getInstance().calculatePages(head.totalCount);
  }

  @Override public void onUnbindSuccess() {

  }

  /**
   * getView returns a view only after the fragment's view exists, so this is only valid from then
   * on.
   */
  @Override protected View getTargetLayout() {
    return getView().findViewById(R.id.target_layout);
  }

  @Override protected int getLayoutId() {
    return R.layout.rp_record_fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      userName = args.getString("user_name");
      userAvatar = args.getString("user_avatar");
    }
  }
}
