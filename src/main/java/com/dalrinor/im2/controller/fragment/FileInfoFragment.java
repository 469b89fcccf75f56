/*
 * Fragment for one tab of a paged file list: the pager position from its arguments selects what
 * FileInfoAdapter shows, and a pull-to-refresh layout and a scroll listener are wired to helper
 * classes that receive this fragment. getScrollY gives callers an estimated scroll offset in
 * pixels.
 */
package com.dalrinor.im2.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.im2.controller.adapter.FileInfoAdapter;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

public class FileInfoFragment extends Fragment {


    private View rootView;
    private PullableListView listView;

    PullToRefreshLayout refreshLayout;

    private void initViews() {
        // getPosition reads the pager index that FragmentPagerItem stored in the arguments, so the
        // fragment must be created through that pager.
        int position = FragmentPagerItem.getPosition(getArguments());
        listView = (PullableListView) rootView.findViewById(R.id.lv_file_info);
        FileInfoAdapter adapter = new FileInfoAdapter(getActivity(), position);
        listView.setAdapter(adapter);

        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new FileInfoRefreshListener(this));

        listView.setOnScrollListener(new FileInfoScrollListener(this));
    }

    //  滚动距离
    public int getScrollY() {
        // Estimates the offset from the first visible row, taking every row as tall as that row;
        // for example, position 3 with rows 100 px tall and top at -40 gives 40 + 300 = 340.
        View c = listView.getChildAt(0);
        // Returns 0 when the list has no child views yet, such as before layout or with an empty
        // adapter.
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_file_info, container, false);
        initViews();
        return rootView;
    }
}
