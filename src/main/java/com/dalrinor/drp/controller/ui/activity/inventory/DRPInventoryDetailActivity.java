/*
 * Shows one product's stock movement history in one store: a header with the product name,
 * category path, images and available quantity, and a paged list of log entries grouped by day.
 * initData reads the ids from the intent and calls loadProduct, whose async callback fills the
 * header, attaches an adapter over groupedLogs and then requests page 1 of the logs. onLogsLoaded
 * replaces the list and appendLogs adds later pages; both rebuild groupedLogs from the flat logs
 * list. From onCreate to onDestroy the activity is registered with the sales and purchase
 * managers, whose notifications can lead to a full reload.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.adapter.DRPInventoryDetailAdapter;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.manager.notify.DRPInventoryIncreaseListener;
import com.dalrinor.drp.model.bean.DRPInventoryLogBean;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProductCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DRPInventoryDetailActivity extends EasyActionBarActivity implements DRPInventoryIncreaseListener, DRPEditListener {
    OverScrollLayout overScrollLayout;
    RecyclerView recyclerView;
    TextView product_name;
    TextView product_count;
    TextView categorys;
    TextView icon_count;
    ImageView icon;
    View empty_view;
    View head;

    TextView store;
    long inventoryId;
    private long productId;
    private long storeId;
    /**
     * Next page to request. It is reset to 1 for a fresh load and incremented only when a page
     * returns entries, so after a first page with data the next load-more asks for page 2.
     */
    int pageIndex = 1;

    /**
     * The adapter is built over this exact list, so it is only cleared and refilled in place,
     * never reassigned, and each change is followed by notifyDataSetChanged. Each inner list holds
     * one day's entries.
     */
    private List<List<DRPInventoryLogBean.DataBean>> groupedLogs = new ArrayList<>();

    /**
     * Flat list of every entry loaded so far across pages; groupedLogs is rebuilt from it after
     * each load.
     */
    private List<DRPInventoryLogBean.DataBean> logs = new ArrayList<>();

    @Override
    public int onCreateView() {
        return R.layout.activity_inventory_detail;
    }

    @Override
    public void initView() {
        setTitle("库存流水");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SalesDataManager.getInstance().register(this);
        PurchaseManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SalesDataManager.getInstance().unregister(this);
        PurchaseManager.getInstance().unregister(this);
    }

    @Override
    public void initData() {
        showLoading();
        // Missing extras default to 0. The three ids must be read before loadProduct, because its
        // callback and the log request use them.
        inventoryId = getIntent().getLongExtra("inventory_id", 0);
        productId = getIntent().getLongExtra("product_id", 0);
        storeId = getIntent().getLongExtra("store_id", 0);
        loadProduct();
    }

    private void loadProduct() {
        // Everything below runs in the async callback. A null product ends the loading state with
        // a failure toast, and no logs are requested.
        ProductManager.getInstance().getProductAsync(productId, product -> {
            if (product != null) {
                product_name.setText(product.getName());
                List<DBProductCategory> categories = new ArrayList<>();
                // collectCategoryPath walks from the product's own category up to the root, so the
                // list is leaf-first; reversing it makes it root-first. For example, leaf 12 with
                // parent 5, whose parent is 0, gives [12, 5], reversed to [5, 12], and is shown as
                // the parent name, then " >", then the child name.
                collectCategoryPath(categories, product.getCategory_id());
                Collections.reverse(categories);
                String path = "";
                for (int i = 0; i < categories.size(); i++) {
                    if (i != 0) {
                        path += " >";
                    }
                    path += categories.get(i).getName();
                }
                categorys.setText(path);

                String productImage = product.getProduct_images();
                List<FilePath> products = JSONUtils.fromJson(productImage, new FilePathListTypeToken(this).getType());
                if (products != null && products.size() > 0) {
                    String images = FileUtils.getImageUrl((products.get(0).getMd5()));
                    // The resize query is appended only when absent, so a URL that already carries
                    // it does not get a second copy.
                    if (!images.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512")) {
                        images = images + "?x-oss-process=image/resize,m_lfit,h_512,w_512";
                    }
                    ImageUtils.display(this, icon, images, R.mipmap.pic_product_default, R.mipmap.pic_product_default);

                    // The count badge appears only for two or more images; for example, 3 images
                    // show "3张图". With one image or none, the badge is hidden.
                    if (products.size() > 1) {
                        icon_count.setText(products.size() + "张图");
                        icon_count.setVisibility(View.VISIBLE);
                    } else {
                        icon_count.setVisibility(View.GONE);
                    }
                    // The viewer receives each image's md5 value as stored, not the resized URL
                    // shown in the header, and it opens at the first image.
                    List<String> urlsList = new ArrayList<>();
                    for (FilePath filePath : products) {
                        String path2 = filePath.getMd5();
                        urlsList.add(path2);
                    }

                    icon.setOnClickListener(v -> ShowBigPictureActivity.start(this, urlsList, 0));
                } else {
                    icon_count.setVisibility(View.GONE);
                }
                // A new adapter and layout manager are set on every loadProduct call, including
                // reloads; each adapter shares the same groupedLogs list.
                DRPInventoryDetailAdapter inventoryDetailAdapter = new DRPInventoryDetailAdapter(this, groupedLogs);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(inventoryDetailAdapter);
                OverScrollHelper.init(overScrollLayout);
                // 获取单一仓库库存
                double available = InventoryManager.getInstance().getAvailableQuantityByStorage(productId, storeId);
                // A zero quantity is written as a literal "0" followed by the unit. Any other
                // value goes through StringUtils.decimal first.
                if (available != 0) {
                    product_count.setText(StringUtils.decimal(available) + product.getUnit());
                } else {
                    product_count.setText("0" + product.getUnit());
                }
                InventoryManager.getInstance().loadStore(storeId, new StoreNameAction(this));
                // The log request is sent only after the header has been filled, so a failed
                // product load shows no log list.
                loadInventoryLogs();
            } else {
                dismissLoading();
                ToastUtils.showToast("数据加载失败");
            }
        });
    }

    @Override
    public void initListener() {
        overScrollLayout.setOnRefreshListener(new InventoryRefreshListener(this));
    }

    private void hideEmptyView() {
        if (empty_view.getVisibility() == View.VISIBLE) {
            empty_view.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        if (empty_view.getVisibility() == View.GONE) {
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEvent() {
        // This call only asks InventoryManager for a quiet refresh; the screen itself reloads in
        // onInventoryIncreaseSuccess, which reruns loadProduct and thus the first log page.
        InventoryManager.getInstance().fetchInventoryIncreaseQuietly();
    }

    @Override
    public void onInventoryIncreaseSuccess() {
        loadProduct();
    }

    final void loadInventoryLogs() {
        pageIndex = 1;
        InventoryManager.getInstance().getInventoryLogs(inventoryId, pageIndex, new InventoryLogCallback(this));
    }

    /**
     * Handles a first page. Both lists are cleared before they are refilled, so earlier pages are
     * dropped. A null result shows the empty view but leaves the lists and adapter as they were.
     * The refresh indicator and the loading state are closed on every path.
     */
    final void onLogsLoaded(DRPInventoryLogBean logBean) {
        if (logBean != null) {
            groupedLogs.clear();
            logs.clear();
            if (logBean.getData().size() > 0) {
                pageIndex++;
                logs.addAll(logBean.getData());
            }
            groupedLogs.addAll(groupLogsByDate());
            recyclerView.getAdapter().notifyDataSetChanged();
            if (groupedLogs.size() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        } else {
            showEmptyView();
        }
        overScrollLayout.finishRefresh();
        dismissLoading();
    }

    private List<List<DRPInventoryLogBean.DataBean>> groupLogsByDate() {
        LinkedHashMap<String, ArrayList<DRPInventoryLogBean.DataBean>> groupedLogs = new LinkedHashMap<>();
        for (DRPInventoryLogBean.DataBean log : logs) {
            // Entries are bucketed by their day string. The LinkedHashMap keeps days in the order
            // their first entry appears in logs, so entries for day A, day A and then day B give
            // two groups, with A first.
            String date = TimeUtils2.formatTimeWithPattern(log.getOrigin_time(), "yyyy.MM.dd");

            ArrayList<DRPInventoryLogBean.DataBean> dataBeanList = groupedLogs.get(date);
            if (dataBeanList == null) {
                groupedLogs.put(date, new ArrayList<>());
            }
            groupedLogs.get(date).add(log);
        }


        return toGroupedList(groupedLogs);
    }

    /**
     * Recursive walk up the category tree: it adds the category for categoryId, then repeats for
     * its parent until a parent id of 0 marks the root. The result is leaf-first.
     */
    private void collectCategoryPath(List<DBProductCategory> categories, long categoryId) {
        DBProductCategory category = ProductManager.getInstance().loadCategory(categoryId);
        categories.add(category);
        long parentId = category.getParent_id();
        if (parentId != 0) {
            collectCategoryPath(categories, parentId);
        }
    }

    // Entry point for the load-more callback
    static void deliverMoreLogs(DRPInventoryDetailActivity activity, DRPInventoryLogBean logBean) {
        activity.appendLogs(logBean);
    }

    /**
     * Handles later pages. New entries are appended to logs and all groups are rebuilt, so a day
     * split across two pages merges into one group. finishLoadMore gets true only when the page
     * came back empty; a null result or a non-empty page passes false. The empty view is updated
     * on every path.
     */
    void appendLogs(DRPInventoryLogBean logBean) {
        if (logBean != null) {
            if (logBean.getData() != null && logBean.getData().size() > 0) {
                pageIndex++;
                logs.addAll(logBean.getData());
                groupedLogs.clear();
                groupedLogs.addAll(groupLogsByDate());
                recyclerView.getAdapter().notifyDataSetChanged();
                overScrollLayout.finishLoadMore(false);
            } else {
                overScrollLayout.finishLoadMore(true);
            }

        } else {
            overScrollLayout.finishLoadMore(false);
        }
        if (groupedLogs.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Keeps the map's iteration order. With the LinkedHashMap from groupLogsByDate, this is the
     * order in which each day first appeared.
     */
    private List<List<DRPInventoryLogBean.DataBean>> toGroupedList(HashMap<String, ArrayList<DRPInventoryLogBean.DataBean>> logs) {
        List<List<DRPInventoryLogBean.DataBean>> list = new ArrayList<>();
        for (Map.Entry<String, ArrayList<DRPInventoryLogBean.DataBean>> entry : logs.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }
}
