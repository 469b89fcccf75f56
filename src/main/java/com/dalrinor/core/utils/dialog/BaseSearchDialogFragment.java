/*
 * Provides an abstract search dialog: a fixed layout with a back button, a search field, a cancel
 * button, an optional subclass panel and a pull-to-refresh list. onCreateView finds the views,
 * wires the two buttons, focuses the field and attaches a watcher, then inflates the subclass's
 * panel and configures the pull view. Each edit stores the trimmed text in searchText and passes
 * it to searchTextChange, and the back and cancel buttons call their abstract handlers. Subclasses
 * therefore only react to these hooks and fill the shared views.
 */
package com.dalrinor.core.utils.dialog;

import app.log.AppUtils2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.SearchEditText;

/**
 * @类说明：搜索对话框基类
 */

public abstract class BaseSearchDialogFragment extends BaseDialogFragment {
    protected ImageView ivSearchBack;
    protected SearchEditText viewSearchText;
    protected LinearLayout llySearch;
    protected TextView ivSearchCancel;
    protected LinearLayout searchViewLy;
    protected RelativeLayout layoutSearchPanel;
    public TextView tvSearchResultCount;
    public EmptyView emptyView;
    protected RecyclerView layoutRecyclerView;
    public PullLayoutView plView;
    protected LinearLayout layoutContent;
    public String searchText;

    /**
     * 取消搜索
     */
    protected abstract void searchCancelClickListener();

    /**
     * 返回键搜索
     */
    protected abstract void searchBackClickListener();

    /**
     * 搜索文字修改
     */
    protected abstract void searchTextChange(String searchText);

    /**
     * 获取搜索类型布局
     */
    protected abstract int getSearchTypeLayout();

    /**
     * 包裹搜索布局
     */
    protected abstract void wrapSearchTypeLayout(View view);

    /**
     * 获取刷新事件
     */
    protected abstract PullLayoutView.PullListener getPullListener();


    /**
     * 初始化组件
     */
    private void findViewById(View view) {
        ivSearchBack = (ImageView) view.findViewById(R.id.iv_search_back);
        viewSearchText = view.findViewById(R.id.view_search_text);
        llySearch = view.findViewById(R.id.lly_search);
        ivSearchCancel = view.findViewById(R.id.iv_search_cancel);
        searchViewLy = view.findViewById(R.id.search_view_ly);
        layoutSearchPanel = view.findViewById(R.id.layout_search_panel);
        tvSearchResultCount = view.findViewById(R.id.tv_search_result_count);
        emptyView = view.findViewById(R.id.emptyView);
        layoutRecyclerView = (RecyclerView) view.findViewById(R.id.layout_recycler_view);
        plView = (PullLayoutView) view.findViewById(R.id.pl_view);
        layoutContent = (LinearLayout) view.findViewById(R.id.layout_content);
    }

    /**
     * 搜索回调
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id; a click from any other view does nothing.
            switch (view.getId()) {
                case R.id.iv_search_back:
                    searchBackClickListener();
                    break;
                case R.id.iv_search_cancel:
                    searchCancelClickListener();
                    break;
            }
        }
    };

    /**
     * 初始化监听器
     */
    private void setListener() {
        ivSearchBack.setOnClickListener(clickListener);
        ivSearchCancel.setOnClickListener(clickListener);

    }

    /**
     * 基础布局
     */
    protected void configContentLayout() {
        plView.setPullListener(getPullListener());
        // Refresh and load-more are both enabled and auto load-more is switched off; pull events
        // go to the subclass's PullListener.
        plView.setPullLayoutLoadMoreEnable(true);
        plView.setPullLayoutRefreshEnable(true);
        plView.setAutoLoadMore(false);
    }

    /**
     * 配置搜索类型布局
     */
    protected void configSearchTypeLayout() {
        // A subclass returns 0 to have no search-type panel, and wrapSearchTypeLayout is then not
        // called.
        if (getSearchTypeLayout() == 0) return;
        // Inflating with a parent attaches the layout to layoutSearchPanel and returns that
        // parent, so wrapSearchTypeLayout receives the panel rather than the inflated root.
        View view = LayoutInflater.from(getContext()).inflate(getSearchTypeLayout(), layoutSearchPanel);
        wrapSearchTypeLayout(view);
    }

    /**
     * 初始化搜索
     */
    protected void configViewSearch() {
        viewSearchText.setFocusable(true);
        viewSearchText.requestFocus();
        AppUtils2.toggleSoftInputDelayed(viewSearchText, false);
        // The watcher is added after focusing, so every later edit in the field reaches
        // searchTextChange.
        viewSearchText.addTextChangedListener(searchTextWatcher());
    }

    /**
     * 设置窗口宽高
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing the decor padding and setting full width with wrap-content height lets the
            // dialog span the screen from edge to edge; this runs before super.onActivityCreated.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wLayoutParams = window.getAttributes();
            wLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            wLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wLayoutParams);
        }

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 创建视图
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_dialog_search, container);
        // Must run first, because every later step reads the fields it fills.
        findViewById(view);
        setListener();
        configViewSearch();
        configSearchTypeLayout();
        configContentLayout();
        return view;
    }

    /**
     * 搜索内容改变
     */
    protected TextWatcher searchTextWatcher() {
        return (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including clearing the field, which reports an empty
                // string; surrounding spaces are trimmed first, so "  abc " is passed as "abc".
                searchText = s.toString().trim();
                searchTextChange(searchText);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
