/*
 * Base for biz-chance detail tabs. It inflates one recycler-with-overscroll layout and binds its
 * views. It then calls the subclass hooks in a fixed order: register, initData, initView,
 * pull-to-refresh listener setup, then loadData. Subclasses put their rows in items. The refresh
 * listener holds this fragment, and onRefresh is the hook for refresh work. Registration is
 * renewed each time the view is returned and dropped in onDestroyView.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBizChanceDetailFragment extends Fragment {


    RecyclerView recyclerView;
    OverScrollLayout overScrollLayout;

    View contentView;
    /**
     * This is a raw list shared with subclasses and holds whatever row objects they add.
     */
    protected List items = new ArrayList();


    abstract void register();
    abstract void initData();
    abstract void initView();
    abstract void loadData();

    abstract void unregister();

    abstract void onRefresh();

    abstract void setupHeader();


    private void setupRefreshListener() {
        overScrollLayout.setOnRefreshListener(new BizChanceDetailRefreshListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused, so the setup below runs only the first time; when
        // the view is created again only register runs again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_crm_base_detail, container, false);
            ButterKnife.bind(this, contentView);
            register();
            // This must come after ButterKnife.bind, which fills overScrollLayout; run earlier, it
            // would see null.
            OverScrollLayoutHelper.setupDefault(overScrollLayout);
            initData();
            initView();
            setupRefreshListener();
            loadData();
        } else {
            register();
        }

        return contentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering on every view teardown balances the register call made on every
        // onCreateView, whether the view was new or reused.
        unregister();
    }
}
