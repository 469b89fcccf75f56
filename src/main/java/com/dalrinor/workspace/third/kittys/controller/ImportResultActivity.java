/*
 * Shows the outcome of an import: a header with the total and failed counts from the intent, and a
 * paged list of failed entries loaded through KittyDataManager. onCreate binds the views, reads
 * the extras, sets up the views and only then starts loading. Load-more advances pageIndex and
 * fetches the next page; pull-to-refresh is off. The fetch and the status check report to
 * ImportFailListListener and RemainHintListener, and each is given this activity.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.third.kittys.controller.delegate.ImportResultAdapter;
import com.dalrinor.workspace.third.kittys.model.KittyDataManager;

import java.util.ArrayList;
import java.util.List;

public class ImportResultActivity extends BasicBarActivity implements PullLayoutView.PullListener {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.plv_import_result)
    PullLayoutView plvImportResult;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_hint_back)
    LinearLayout llHintBack;
    @BindView(R.id.empty_image)
    EmptyView emptyImage;
    @BindView(R.id.tv_import_result_head)
    TextView tvImportResultHead;
    private Long importResultId;
    Long batchId;
    /**
     * Backs ImportResultAdapter; being package-private, it and pageIndex are reachable from other
     * classes in this package.
     */
    List<Object> dataList = new ArrayList<>();
    private int failCount;
    private int totalCount;
    /**
     * One-based: the first fetch asks for page 1.
     */
    int pageIndex = 1;

    private void checkDataStatus(){
        KittyDataManager.getInstance().asyncDataStatusCheck(new RemainHintListener(this));
    }

    private void fetchFailBeans(){
        KittyDataManager.getInstance().asyncFetchFailBean(importResultId,pageIndex,batchId,new ImportFailListListener(this));
    }


    private void initData() {
        fetchFailBeans();
        checkDataStatus();
    }

    private void initIntent() {
        // Missing extras default to 0; the keys must match those written in start.
        importResultId = getIntent().getLongExtra("ImportResultId", 0);
        totalCount = getIntent().getIntExtra("ImportResultTotalCount", 0);
        failCount = getIntent().getIntExtra("ImportResultFailCount", 0);
    }

    private void initView() {
        setToolbar();
        setTitle("导入结果");
        // The header puts totalCount and failCount inside colored font tags, which Html.fromHtml
        // renders as styled text.
        String str = "共为您成功导入数据<font color=\"#00A0FF\"> " + totalCount + " </font>条，" +
                "未成功导入：<font color=\"#FF5656\">" + failCount + "</font> 条";
        tvImportResultHead.setText(Html.fromHtml(str));
        emptyImage.addExtraView(plvImportResult);
        emptyImage.addExtraView(tvImportResultHead);
        ImportResultAdapter adapter = new ImportResultAdapter(this, dataList);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        rvContent.setAdapter(adapter);
        plvImportResult.setPullListener(this);
        // Paging only grows by load-more, triggered by the user since auto load-more is off;
        // refresh is disabled, which is why onRefresh is empty.
        plvImportResult.setPullLayoutLoadMoreEnable(true);
        plvImportResult.setPullLayoutRefreshEnable(false);
        plvImportResult.setAutoLoadMore(false);
        // A loading message shows from the start, before the first fetch is issued.
        emptyImage.showMessage("数据加载中...", R.mipmap.success_import);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_result);
        // Views must be bound before use. The extras are read before initView because the header
        // needs the counts, and loading starts last, once the adapter is attached.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initData();
    }

    @Override
    public void onRefresh(PullLayoutView view) {

    }

    @Override
    public void onLoadMore(PullLayoutView view) {
        // The page is raised before the fetch, so the first load-more asks for page 2.
        pageIndex = pageIndex + 1;
        fetchFailBeans();
    }

    /**
     * Writes the extras under the same keys that initIntent reads back.
     */
    public static void start(Context context, Long importResultId, int totalCount, int failCount) {
        Intent intent = new Intent(context, ImportResultActivity.class);
        intent.putExtra("ImportResultId", importResultId);
        intent.putExtra("ImportResultFailCount", failCount);
        intent.putExtra("ImportResultTotalCount", totalCount);
        context.startActivity(intent);
    }
}
