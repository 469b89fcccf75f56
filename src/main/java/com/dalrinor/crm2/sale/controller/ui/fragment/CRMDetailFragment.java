/*
 * Base for the customer and opportunity detail tabs. onCreateView inflates one list layout, binds
 * it, installs over-scroll and then calls a fixed chain of hooks that subclasses fill in.
 * readArguments runs before the view and data hooks so ids are ready; register runs last, and
 * onDestroyView calls unregister2 to undo it. Subclasses receive updates through onDataChanged,
 * control the loading dialog with showLoading and dismissLoading, and end a pull-to-refresh with
 * finishRefresh.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.utils.LoadingDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class CRMDetailFragment extends Fragment
{
    protected boolean userVisible;

    /**
     * Set from getLayoutType in onCreateView; ActiveItemClickListener reads 1 and 2 as the sales
     * and service styles.
     */
    protected int listStyle;

    OverScrollLayout overScrollLayout;

    protected RecyclerView rv_main_list;

    /**
     * 列表底部footer按钮组
     */
    protected LinearLayout ll_customer_detail_footer;

    protected MultiItemTypeAdapter<Object> adapter;

    protected LinearLayoutManager layoutManager;

    protected Context context;

    /**
     * Subclasses may switch this off in readArguments; BizChanceDetailContactFragment sets it from
     * its add-contact permission.
     */
    protected boolean enableLoading = true;
    /**
     * ActiveItemClickListener passes this on to the sales activity detail screen.
     */
    public boolean isFirstLoad = true;

    /**
     * 列表的数据List
     */
    protected List<Object> items = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;

    protected boolean isLoading = false;
    protected boolean isRefreshing = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Created before any hook runs, so showLoading works from readArguments onward; before
        // onCreateView the dialog is null and showLoading does nothing.
        loadingDialog = new LoadingDialog(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_list_style, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        OverScrollHelper.install(overScrollLayout);

        // Taken before readArguments, so a style cannot depend on arguments unless getLayoutType
        // reads them itself.
        listStyle = getLayoutType();
        readArguments();
        initView(rootView);
        initData();
        initViews(rootView);
        initFooter();
        setupOverScroll();
        setRefreshListener();
        initListeners();
        // Subscribing last means data-change callbacks only reach a fragment whose views and
        // listeners are already set up.
        register();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unregister2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here, not in onDestroyView: a subclass may reuse its view without binding again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * 目前是子类实现, 用于区分列表灵活加载样式
     */
    protected int getLayoutType()
    {
        // The default returns the field unchanged, so without an override listStyle stays 0.
        return this.listStyle;
    }

    /**
     * Fills ll_customer_detail_footer; nothing by default.
     */
    protected void initFooter() {
    }

    /**
     * True when the fragment consumed the back press; false by default.
     */
    public boolean handleBackPressed() {
        return false;
    }

    protected void setupOverScroll() {

        // Footer and load-more are off by default; a subclass must override this method to enable
        // them.
        overScrollLayout.setFooterView(null);
        overScrollLayout.setLoadMoreEnable(false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        this.userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showLoading()
    {
        // Skipped when the dialog does not exist yet or when the fragment is detached from its
        // activity.
        if (loadingDialog == null || getActivity() == null)
        {
            return;
        }
        loadingDialog.showLoading(true);
    }

    public void dismissLoading()
    {
        if (loadingDialog == null || getActivity() == null)
        {
            return;
        }
        loadingDialog.dismissLoading();
    }

    public void onDataChanged(Object data)
    {

    }

    protected void finishRefresh()
    {
        if(overScrollLayout != null)
            overScrollLayout.finishRefresh();
    }

    protected void setRefreshListener()
    {
        // The listener is given this fragment so it can call back into it on pull-to-refresh.
        overScrollLayout.setOnRefreshListener(new CRMDetailRefreshListener(this));
    }


    protected void initView(View rootView)
    {
    }

    protected abstract void initViews(View rootView);

    protected void readArguments()
    {
    }

    protected void initData()
    {
    }

    /**
     * 判断是否显示HeaderView
     */
    public boolean isHeaderVisible()
    {
        return false;
    }

    protected abstract void initListeners();

    /**
     * 统一刷新页面
     */
    public abstract void refreshData();


    //是否需要增加筛选功能
    protected boolean isFilterEnabled() {
        return false;
    }

    protected boolean isAutoLoad() { return true; }

    protected void register() { };
    protected void unregister2() { };

    /**
     * Serializable so that newInstance methods can store it in a Bundle with putSerializable.
     */
    public enum CustomerType implements Serializable {
        Normal,
        Sea,
        White,
        Recycle
    }
}
