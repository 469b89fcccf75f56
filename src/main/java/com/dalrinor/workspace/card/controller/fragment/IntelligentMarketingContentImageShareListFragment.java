/*
 * Shows a paged, pull-to-refresh list of shared images and opens an image detail screen when one
 * is tapped. onCreateView builds the list in initViews and then loads page 1. Refresh restarts
 * from page 1, and load-more moves to the next page. Each load sends CardDataManager a request
 * with filter 2 and paging info, along with an ImageShareListCallback holding this fragment and
 * the request.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.card.adapter.ArticleShareItemDelegate2;
import com.dalrinor.workspace.card.controller.activity.ImageShareDetailActivity;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;
import com.dalrinor.workspace.card.model.http.request.ArticleShareListGetRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntelligentMarketingContentImageShareListFragment extends BasicFragment implements BaseItemViewType.OnItemViewClickListener, PullLayoutView.PullListener {

    EmptyView emptyView;
    private RecyclerView recyclerView;
    PullLayoutView pullLayout;

    private ArticleShareItemDelegate2 delegate;
    MultiItemTypeAdapter adapter;

    int page;
    /**
     * Data list given to the adapter in initViews; it holds ArticleShareBean items even though
     * this list shows images.
     */
    List<ArticleShareBean> articles = new ArrayList<>();
    private final int pageSize = 20;
    /**
     * Sent with every page request and cleared to 0 whenever page 1 is requested.
     */
    long identity = 0;

    /**
     * Builds a new request on each call, so the current page and identity are read fresh each
     * time, and the limit is always 20. Example: after a refresh and two load-mores, page is 3.
     */
    private void loadArticleList() {
        ArticleShareListGetRequestModel requestModel = new ArticleShareListGetRequestModel();
        // Selects this listing; the article share list sends 1 on the same call.
        requestModel.setFilter(2);

        PageInfo pageInfo = new PageInfo();
        pageInfo.setPage(page);
        // A first-page load drops the identity left from an earlier listing, so paging starts
        // over.
        if (page == 1) {
            identity = 0;
        }
        pageInfo.setIdentity(identity);
        pageInfo.setLimit(pageSize);
        requestModel.setPage_info(pageInfo);

        CardDataManager.getInstance().getArticleList(requestModel, new ImageShareListCallback(this, requestModel));
    }

    private void reloadFirstPage() {
        page = 1;
        loadArticleList();
    }

    @Override
    public void OnItemViewClick(Object o, int position) {
        // The cast relies on the adapter holding only the articles list; the bean's id goes to
        // ImageShareDetailActivity under the key id.
        ArticleShareBean bean = (ArticleShareBean)o;
        Intent intent = new Intent(getContext(), ImageShareDetailActivity.class);
        intent.putExtra("id", bean.getId());
        getContext().startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intelligent_content_image_share_list, container, false);
        // The views and the adapter have to exist before the first load is issued.
        initViews(view);
        reloadFirstPage();
        return view;
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayout) {
        // Increments before loading so the request asks for the following page.
        page++;
        loadArticleList();
    }

    @Override
    public void onRefresh(PullLayoutView pullLayout) {
        reloadFirstPage();
    }

    private void initViews(View view) {
        emptyView = (EmptyView) view.findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_image_share);
        pullLayout = (PullLayoutView) view.findViewById(R.id.pl_image_share);

        delegate = new ArticleShareItemDelegate2();
        // Taps are handled in OnItemViewClick above.
        delegate.setOnItemClickListener(this);

        adapter = new MultiItemTypeAdapter<>(getContext(), articles);
        adapter.addItemViewDelegate(delegate);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fully transparent 10dp divider, which spaces the items apart with no visible line.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, SizeUtils.dp2px(getContext(), 10.0f), Color.parseColor("#00000000")));
        recyclerView.setAdapter(adapter);

        pullLayout.setPullListener(this);
        pullLayout.setRefreshEnable(true);
        pullLayout.setLoadMoreEnable(true);
        // Automatic load-more is off, so further pages load only through onLoadMore.
        pullLayout.setAutoLoadMore(false);
    }
}
