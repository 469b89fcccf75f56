/*
 * Shows the receiver list of a group red packet. newInstance copies the head info, paging info and
 * first page out of a map into the arguments. initViews builds the adapter from them and attaches
 * LoadMoreScrollListener2 and RecordItemClickListener, each given this fragment. Later pages
 * arrive in onGroupPacketDetailSuccess and are appended. onPacketDetailError rolls back a failed
 * page load.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralnebex.redpacketsdk.bean.PageInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.adapter.PacketDetailAdapter;
import com.ralnebex.redpacketui.listener.RecyclerItemClickListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.ralnebex.redpacketui.ui.base.BaseFragment2;
import com.ralnebex.redpacketui.utils.PageCalculator;

import java.util.ArrayList;
import java.util.HashMap;

import a.k.a.view.RedPacketDataView;
import a.k.a.view.RedPacketPageView;
import app.ui.base.BaseView;
import app.ui.redpacket.RedPacketListPresenter;

public class GroupPacketDetailFragment extends BaseFragment2 implements RedPacketDataView {
    private ArrayList<RedPacketInfo> detailList;
    private String msgDirect;
    RedPacketInfo headInfo;
    LinearLayoutManager layoutManager;
    PacketDetailAdapter adapter;
    /**
     * The paging state defaults to offset 0, size 12 and page 1. Server pages overwrite the offset
     * and size.
     */
    int pageOffset = 0;
    int pageSize = 12;
    int totalPages = 0;
    String lastPacketId = "";
    /**
     * True while a page load is pending. The last adapter item is then removed before new records
     * are added or when the load fails.
     */
    boolean loadingMore;
    int currentPage = 1;

    public static GroupPacketDetailFragment newInstance(HashMap<String, Object> data, String msgDirect) {
        GroupPacketDetailFragment fragment = new GroupPacketDetailFragment();
        Bundle args = new Bundle();
        // The map must hold "head", "page" and "list" with these types; otherwise the casts throw
        // ClassCastException.
        RedPacketInfo headInfo = (RedPacketInfo) data.get("head");
        PageInfo pageInfo = (PageInfo) data.get("page");
        @SuppressWarnings("unchecked")
        ArrayList<RedPacketInfo> detailList = (ArrayList<RedPacketInfo>) data.get("list");
        args.putParcelable("money_detail", headInfo);
        args.putParcelable("page_info", pageInfo);
        args.putParcelableArrayList("detail_list", detailList);
        args.putString("msg_direct", msgDirect);
        fragment.setArguments(args);
        return fragment;
    }

    public RedPacketPageView<RedPacketDataView> newPresenter() {
        return new RedPacketListPresenter();
    }

    @Override
    public void onPacketDetailSuccess(RedPacketInfo info) {
    }

    @Override
    public void onGroupPacketDetailSuccess(HashMap<String, Object> data, String toName,
                             String toUsername, String payType) {
        @SuppressWarnings("unchecked")
        ArrayList<RedPacketInfo> detailList = (ArrayList<RedPacketInfo>) data.get("list");
        PageInfo pageInfo = (PageInfo) data.get("page");
        // Offset and size follow each page the presenter returns.
        pageOffset = pageInfo.offset;
        pageSize = pageInfo.pageSize;
        if (loadingMore) {
            adapter.removeItem(adapter.getItemCount() - 1);
        }
        adapter.addDetails(detailList);
        loadingMore = false;
        // The type 3 item is added only for a "rand" packet where the user has an amount and the
        // current page is the last. For example, totalPages 1 adds it right after the first page.
        if (!TextUtils.isEmpty(headInfo.myAmount) && currentPage == totalPages
                && headInfo.redPacketType.equals("rand")) {
            RedPacketInfo packetInfo = new RedPacketInfo();
            packetInfo.itemType = 3;
            adapter.addItem(packetInfo);
        }
    }

    @Override
    public void onPacketDetailError(String code, String message) {
        // Drops the last item, clears loadingMore, and steps currentPage back by one and
        // pageOffset back by 12.
        if (loadingMore) {
            adapter.removeItem(adapter.getItemCount() - 1);
            loadingMore = false;
            currentPage -= 1;
            pageOffset -= 12;
        }
        showToast(message);
    }

    @Override
    protected View getTargetLayout() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_group_packet_detail;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            headInfo = getArguments().getParcelable("money_detail");
            detailList = getArguments().getParcelableArrayList("detail_list");
            msgDirect = getArguments().getString("msg_direct");
            PageInfo pageInfo = getArguments().getParcelable("page_info");
            // Falls back to offset 0 and size 12 when no page info was passed.
            pageOffset = pageInfo != null ? pageInfo.offset : 0;
            pageSize = pageInfo != null ? pageInfo.pageSize : 12;
            if (detailList.size() != 0) {
                lastPacketId = detailList.get(0).toUserId;
            }
        }
        // totalPages is derived from takenCount by PageCalculator and compared with currentPage to
        // place the type 3 item.
        totalPages = PageCalculator.getInstance().calculatePages(headInfo.takenCount);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.money_detail_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PacketDetailAdapter(context, msgDirect);
        adapter.setHeadInfo(headInfo);
        adapter.addDetails(detailList);
        // Applies the same rule as for later pages, so a single-page list also gets the type 3
        // item.
        if (!TextUtils.isEmpty(headInfo.myAmount) && currentPage == totalPages
                && headInfo.redPacketType.equals("rand")) {
            RedPacketInfo packetInfo = new RedPacketInfo();
            packetInfo.itemType = 3;
            adapter.addItem(packetInfo);
        }
        recyclerView.setAdapter(adapter);
        // Both listeners receive this fragment.
        LoadMoreScrollListener2 listener = new LoadMoreScrollListener2(this);
        recyclerView.addOnScrollListener(listener);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context,
                new RecordItemClickListener(this)));
    }

    @Override
    public BaseView createPresenter() {
        return newPresenter();
    }
}
