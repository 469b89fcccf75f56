/*
 * Base class for list fragments that share one layout: a RecyclerView inside an OverScrollLayout.
 * onCreateView inflates and binds the layout once. It then runs the subclass hooks prepareData,
 * initView and registerListeners in that order, attaching a BaseFragmentRefreshListener to the
 * layout before the last one.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public abstract class DRPBaseFragment extends Fragment {

    abstract void onRefresh();

    abstract void loadMore();

    abstract void initView();

    abstract void prepareData();

    abstract void registerListeners();

    RecyclerView recyclerView;

    private View rootView;

    OverScrollLayout overScrollLayout;

    private void setupRefresh() {
        overScrollLayout.setOnRefreshListener(new BaseFragmentRefreshListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later call returns the same view and the setup below
        // runs only once per fragment instance.
        if (null == rootView)
        {
            rootView = inflater.inflate(R.layout.fragment_fund, container, false);
            ButterKnife.bind(this, rootView);
            OverScrollHelper.setup(overScrollLayout);

            prepareData();

            initView();

            setupRefresh();

            // registerListeners runs after setupRefresh, so a subclass can override the refresh
            // settings made here.
            registerListeners();
        }
        return rootView;
    }
}
