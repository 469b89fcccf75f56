/*
 * Fragment that inflates an overscroll layout holding a vertical RecyclerView and keeps that view
 * for reuse. It calls loadData in two cases: once, the first time the fragment becomes visible to
 * the user, and again whenever a collection increment reports success through
 * CollectIncrementInterface.
 */
package com.dalrinor.collect.controller.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.collect.model.db.CollectIncrementInterface;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

public class CollectBaseFragment extends Fragment implements CollectIncrementInterface {

    private OverScrollLayout overScrollLayout;
    private RecyclerView recyclerView;
    /**
     * Starts true and is cleared on the first visible hint, so later visibility changes do not
     * call loadData again.
     */
    private boolean firstLoadPending = true;

    private void initView() {
        recyclerView = (RecyclerView) overScrollLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onCollecItncrementSuccess() {
        // Called as the increment callback; it reloads on every success, unlike the one-time load
        // gated by firstLoadPending.
        this.loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout is kept in a field, so a recreated view returns the same layout and
        // initView runs only on the first inflate.
        if (overScrollLayout == null) {
            overScrollLayout = (OverScrollLayout) inflater.inflate(R.layout.fragment_collection_base, container, false);
            this.initView();
        }
        return overScrollLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstLoadPending) {
                firstLoadPending = false;
                loadData();
            }
        }
    }

    private void loadData() {
    }

}
