/*
 * Search dialog for articles by title or by content, with a first screen for choosing the search
 * type. searchType starts at 1; tapping the title or content option sets it to 1 or 2, hides the
 * chooser and shows the back button and tip, while the back button restores the chooser and resets
 * the type to 1. Text changes restart at page 1, and loadArticles sends the query with the current
 * searchType. The pull listener and HTTP callback classes share the fragment's page, lastIdentity,
 * articles and adapter fields, and buildSearchTipTitle turns the type and a result count into the
 * tip heading.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseSearchDialogFragment;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.adapter.ArticleShareItemDelegate;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;
import com.dalrinor.workspace.card.model.http.request.ArticleShareListGetRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章搜索
 */
public class ArticleSearchDialogFragment extends BaseSearchDialogFragment implements View.OnClickListener {

    List<ArticleShareBean> articles = new ArrayList<>();

    MultiItemTypeAdapter adapter;

    //文章条目模板
    private ArticleShareItemDelegate itemDelegate;

    //搜索相关
    private String searchText;
    int page;
    int pageLimit = 20;
    /**
     * 1 selects title search and 2 content search, both in the request type and in the tip heading
     * label.
     */
    private int searchType = 1;
    /**
     * Identity cursor sent with each page request; loadArticles resets it to 0 whenever page 1 is
     * requested.
     */
    long lastIdentity;
    private LinearLayout titleTypeLayout, contentTypeLayout;
    private RelativeLayout searchTypeLayout;
    private LinearLayout imgSearchTipLayout;

    @Override
    protected PullLayoutView.PullListener getPullListener() {
        return new ArticleSearchPullListener(this);
    }

    @Override
    protected void configContentLayout() {
        super.configContentLayout();

        viewSearchText.setHint("默认按标题搜索");

        adapter = new MultiItemTypeAdapter(getContext(), articles);

        itemDelegate = new ArticleShareItemDelegate();
        itemDelegate.setOnItemClickListener(itemClickListener);
        adapter.addItemViewDelegate(itemDelegate);

        layoutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, SizeUtils.dp2px(getContext(), 10), Color.parseColor("#00000000")));
        layoutRecyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // These views are bound in wrapSearchTypeLayout, so that method must have run before any
        // click arrives.
        searchTypeLayout.setVisibility(View.GONE);
        ivSearchBack.setVisibility(View.VISIBLE);
        imgSearchTipLayout.setVisibility(View.VISIBLE);
        tvSearchResultCount.setText("");
        // An id other than the two options still hides the chooser but leaves searchType
        // unchanged. Choosing a type does not rerun the current query; the new type applies from
        // the next request on.
        switch (view.getId()) {
            case R.id.lly_type_title:       //按标题查找
                viewSearchText.setHint("按标题搜");
                searchType = 1;
                break;
            case R.id.lly_type_content:     //按内容查找
                viewSearchText.setHint("按内容搜");
                searchType = 2;
                break;
        }
    }

    @Override
    protected void searchBackClickListener() {
        // Returns to the state of a freshly opened dialog: chooser shown, default hint, empty text
        // and result count, and title search.
        searchTypeLayout.setVisibility(View.VISIBLE);
        imgSearchTipLayout.setVisibility(View.GONE);
        ivSearchBack.setVisibility(View.GONE);
        viewSearchText.setHint("默认按标题搜索");
        viewSearchText.setText("");
        tvSearchResultCount.setText("");
        searchType = 1;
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

    @Override
    protected void wrapSearchTypeLayout(View view) {
        // Binds the views of the layout returned by getSearchTypeLayout; onClick and
        // searchBackClickListener rely on these fields being set here.
        titleTypeLayout = view.findViewById(R.id.lly_type_title);
        contentTypeLayout = view.findViewById(R.id.lly_type_content);
        searchTypeLayout = view.findViewById(R.id.layout_search_type);
        imgSearchTipLayout = view.findViewById(R.id.layout_img_search_tip);

        titleTypeLayout.setOnClickListener(this);
        contentTypeLayout.setOnClickListener(this);
    }

    private BaseItemViewType.OnItemViewClickListener itemClickListener = new ArticleSearchItemClickListener(this);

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
        // Starting over at page 1 drops the previous cursor, so a new query or type does not
        // continue from an earlier result set.
        if(pageInfo.page == 1) lastIdentity = 0;
        pageInfo.limit = pageLimit;
        pageInfo.identity = lastIdentity;
        requestModel.setPage_info(pageInfo);
        requestModel.setContent(searchText);
        // Filter is always 1 from this dialog, while the type follows the user's choice.
        requestModel.setFilter(1);
        requestModel.setType(searchType);

        //请求文章列表
        CardDataManager.getInstance().getArticleList(requestModel, new ArticleSearchHttpCallback(this, requestModel));
    }

    @Override
    protected int getSearchTypeLayout() {
        return R.layout.layout_card_article_search_type;
    }


    @SuppressLint("DefaultLocale")
    protected SpannableStringBuilder buildSearchTipTitle(int size) {
        // Any searchType other than 1 or 2 gives an empty label. For example, with searchType 2
        // and size 5 the call below becomes getLightTipTitle("文章内容", 5, searchText, "文章推荐").
        String type;
        switch (searchType) {
            case 1:
                type = "文章标题";
                break;
            case 2:
                type = "文章内容";
                break;
            default:
                type = "";
                break;
        }

        return getLightTipTitle(type, size, searchText, "文章推荐");
    }
}
