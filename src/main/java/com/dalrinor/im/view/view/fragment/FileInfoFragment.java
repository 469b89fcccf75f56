/*
 * Shows a pull-to-refresh list of file entries whose adapter is chosen by this page's position in
 * a FragmentPagerItem pager. Refresh and load-more gestures end at once without loading anything.
 * While the list scrolls, the listener logs the offset from getScrollY and resizes a LinearLayout
 * in the current activity's window to a quarter of its measured height.
 */
package com.dalrinor.im.view.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.im.adapter.FileInfoAdapter;
import com.dalrinor.utils.WActivityManager;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

public class FileInfoFragment extends Fragment {

    private PullableListView listView;

    private PullToRefreshLayout ptrl;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_file_info, container, false);
        initRefresh();
        return view;
    }

    private void initRefresh(){
        // The position is read from the arguments Bundle that the pager item fills in, and
        // FileInfoAdapter receives it to tell the pages apart.
        int position = FragmentPagerItem.getPosition(getArguments());
        listView = (PullableListView) view.findViewById(R.id.lv_file_info);

        FileInfoAdapter adapter = new FileInfoAdapter(getActivity(),position);
        listView.setAdapter(adapter);

        ptrl = ((PullToRefreshLayout) view.findViewById(R.id.refresh_view));
        //设置可上拉,
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // Both callbacks close their gesture straight away by passing 0 to the finish call, so
            // pulling brings in no new rows.
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                ptrl.refreshFinish(0);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                ptrl.loadmoreFinish(0);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    default:
                        break;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                log.e("scrolly:" + getScrollY());

                // ll_stat is found through WActivityManager's current activity, not through this
                // fragment's own view, so the resize depends on that activity containing the view.
                LinearLayout ll = (LinearLayout) WActivityManager.getInstance().currentActivity().getWindow().getDecorView().findViewById(R.id.ll_stat);
                // measure(0, 0) uses unconstrained specs, so h is the layout's content height. For
                // example, a content height of 200 px gives params.height 50.
                ll.measure(0, 0);
                int h = ll.getMeasuredHeight();
                log.e("height:" + h);
                ViewGroup.LayoutParams params = ll.getLayoutParams();
                params.height = h / 4;
                ll.setLayoutParams(params);
            }
        });

    }

    /**
     * Estimates the list's pixel scroll offset from the first visible child, assuming every row is
     * as tall as that child. For example, first visible position 3, row height 100 and top -40
     * give 40 + 300 = 340. Returns 0 when no child is laid out yet.
     */
    public int getScrollY() {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }

}
