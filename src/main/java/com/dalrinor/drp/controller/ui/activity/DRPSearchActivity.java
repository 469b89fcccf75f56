/*
 * Base search screen for list modules. onCreate sets the layout, binds views with Butter Knife,
 * then runs initData, the subclass initView, the listeners and the empty state, in that order.
 * Typing is handled by SearchTextWatcher, which drives onKeywordChanged, onSearch and the switch
 * between the result list and the empty view. Pull-to-refresh and load-more go to the abstract
 * hooks. The finish and cancel buttons, back press and swipe back each call onExit.
 */
package com.dalrinor.drp.controller.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.view.EmptyView;

public abstract class DRPSearchActivity extends BasicActivity{


    public EmptyView emptyView;
    public RelativeLayout empty_layout;
    public View finish;
    public View cancel;
    public EditText search;
    public TextView search_result;
    View view_bg;
    public LinearLayout bar_layout;
    public LinearLayout search_layout;
    public View title_layout;
    public TextView title;
    public View  search_btn;
    public View  back;
    public OverScrollLayout overScrollLayout;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drpsearch);
        // Views must be bound before initView and the listener setup touch them.
        ButterKnife.bind(this);

        initData();
        initView();

        initListener();
        // Running last, initEmptyView overrides whatever visibility initView gave the list: the
        // screen always opens with the list hidden and the search prompt shown.
        initEmptyView();
    }

    private void initListener() {

        // Refresh and load-more gestures reach the subclass hooks through SearchRefreshListener.
        overScrollLayout.setOnRefreshListener(new SearchRefreshListener(this));
        finish.setOnClickListener(v->{
          onExit();
          finish();
        });
        cancel.setOnClickListener( v->{ closeSearch();});

        search.addTextChangedListener(new SearchTextWatcher(this));

      initEvents();
    }


    public void closeSearch(){
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the search box's window token before the screen closes.
        input.hideSoftInputFromWindow(search.getApplicationWindowToken(),0);
        onExit();
        finish();
    }


    private void initEmptyView(){
        // OverScrollHelper configures the layout, which stays hidden until a non-blank query calls
        // showContent.
        OverScrollHelper.init(overScrollLayout);
        overScrollLayout.setVisibility(View.GONE);
        search.setHint(getSearchHint());
        // Registers this activity and the method name getData as the empty view's retry target.
        emptyView.setRetryListener(this,"getData");
        emptyView.showMessage(getModuleName() + "搜索",  R.mipmap.search);
    }


    public void showContent(){
        overScrollLayout.setVisibility(View.VISIBLE);
        emptyView.hide();
    }
    public void hideEmpty(){
        emptyView.updateTips();
    }
    protected int getEmptyIconRes(){
        return R.mipmap.search_no_record;
    }
    public void showEmpty() {
        overScrollLayout.setVisibility(View.GONE);
        // getKeyword must not return null, since equals is called first. With module name X, a
        // blank keyword shows the prompt "X搜索", and a non-blank one shows "暂无X记录".
        if(getKeyword().equals("") || TextUtils.isEmpty(getKeyword())) {
            emptyView.showMessage(getModuleName() + "搜索", getEmptyIconRes());
        }else{
            emptyView.showMessage("暂无"+getModuleName()+"记录", getEmptyIconRes());
        }
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed finishes the activity by default; onExit still runs afterwards.
        super.onBackPressed();
        onExit();
    }


    public void showSearchResult(int count , String keyword , String moduleName){
        search_result.setVisibility(View.VISIBLE);

        // The keyword appears bold in #ff5656. With count 3, keyword A1 and module 订单, the text
        // reads 已为您找到3个包含“A1”的订单.
        search_result.setText(StringUtils.fromHtml("已为您找到" + count + "个包含“<strong><font color=\"#ff5656\">" + keyword +"</font></strong>”的" + moduleName));
    }

    protected void initData() {

    }

    protected abstract void initView();

    protected abstract String getKeyword();

    protected  abstract String getModuleName();

    protected abstract String getSearchHint();

    protected abstract void onSearch(String keyword);

    protected abstract void onKeywordChanged(String keyword);

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    protected abstract void onExit();

    @Override
    public void onSwipeBackLayoutExecuted() {
        super.onSwipeBackLayoutExecuted();
        // Swipe-back closes the screen without the back button, so it calls onExit as well.
        onExit();
    }
    protected abstract void initEvents();
}
