/*
 * Search dialog that looks up article images by their description text and pages through the
 * results. Each text change stores the query and, when it is not empty, restarts at page 1 through
 * loadArticles, which sends the page, limit, identity cursor and query to CardDataManager. The
 * pull listener and HTTP callback classes get this fragment and work on its package-private page,
 * lastIdentity, articles and adapter fields; the callback also gets the request it answers. An
 * empty query clears the list and brings back the search panel instead of sending a request.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseSearchDialogFragment;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.adapter.ArticleShareItemDelegate2;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;
import com.dalrinor.workspace.card.model.http.request.ArticleShareListGetRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据文字描述找到对应图片
 */
public class ArticleImageSearchDialogFragment extends BaseSearchDialogFragment {

    private String defaultHint = "默认按图片描述搜索";

    List<ArticleShareBean> articles = new ArrayList<>();

    MultiItemTypeAdapter adapter;

    //文章条目模板
    private ArticleShareItemDelegate2 itemDelegate;

    //搜索相关
    String searchText;
    /**
     * Page number of the next request; reloadFirstPage sets it to 1.
     */
    int page;
    int pageLimit = 20;
    /**
     * Identity cursor sent with each page request; loadArticles sets it to 0 whenever page 1 is
     * requested, so a new search does not carry the cursor of an earlier one.
     */
    long lastIdentity;

    @Override
    protected PullLayoutView.PullListener getPullListener() {
        return new ArticleImageSearchPullListener(this);
    }

    @Override
    protected void configContentLayout() {
        super.configContentLayout();

        viewSearchText.setHint(defaultHint);

        // The adapter wraps the articles list itself, so changes to that list show after a notify
        // call.
        adapter = new MultiItemTypeAdapter(getContext(), articles);

        itemDelegate = new ArticleShareItemDelegate2();
        itemDelegate.setOnItemClickListener(itemClickListener);
        adapter.addItemViewDelegate(itemDelegate);

        layoutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider color #00000000 has zero alpha, so the 10dp divider is invisible.
        layoutRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, SizeUtils.dp2px(getContext(), 10), Color.parseColor("#00000000")));
        layoutRecyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getSearchTypeLayout() {
        // Returns 0 in place of a layout resource id, and wrapSearchTypeLayout has nothing to
        // bind.
        return 0;
    }

    @Override
    protected void wrapSearchTypeLayout(View view) {

    }

    @Override
    protected void searchBackClickListener() {

    }

    @Override
    protected void searchCancelClickListener() {
        KeyboardUtils.hideSoftInput(getActivity(), viewSearchText);
        dismiss();
    }

    @Override
    protected void searchTextChange(String text) {
        this.searchText = text;

        if (TextUtils.isEmpty(searchText)) {//无搜索内容时 清空内容页
            articles.clear();
            adapter.notifyDataSetChanged();
            layoutContent.setVisibility(View.GONE);
            layoutSearchPanel.setVisibility(View.VISIBLE);
            return;
        }
        layoutContent.setVisibility(View.VISIBLE);
        layoutSearchPanel.setVisibility(View.GONE);

        reloadFirstPage();
    }

    private BaseItemViewType.OnItemViewClickListener itemClickListener = new ArticleImageSearchItemClickListener(this);

    //重新加载第一页数据
    final void reloadFirstPage() {
        page = 1;
        loadArticles();
    }

    //加载文章数据
    final void loadArticles() {
        ArticleShareListGetRequestModel requestModel = new ArticleShareListGetRequestModel();
        PageInfo pageInfo = new PageInfo();
        pageInfo.page = page;
        if(pageInfo.page == 1) lastIdentity = 0;
        pageInfo.limit = pageLimit;
        pageInfo.identity = lastIdentity;
        requestModel.setPage_info(pageInfo);
        requestModel.setContent(searchText);
        // Filter 2 and type 2 are fixed for every request from this dialog; only the page,
        // identity, limit and query vary, while the title/content search dialog sends filter 1.
        requestModel.setFilter(2);
        requestModel.setType(2);//根据图片搜索

        //请求文章列表
        CardDataManager.getInstance().getArticleList(requestModel, new ArticleImageSearchHttpCallback(this, requestModel));
    }
}
