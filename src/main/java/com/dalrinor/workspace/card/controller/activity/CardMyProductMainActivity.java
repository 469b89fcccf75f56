/*
 * Shows the user's product cards in a draggable two-column grid under a banner carousel that pages
 * itself. onCreate binds views, registers for product-change notifications, asks CardDataManager
 * for banners and products, then builds the grid and pager and starts a background thread. That
 * thread posts the current page index to a Handler every 2.5 seconds and advances a shared
 * AtomicInteger. The pager's listener writes back whichever page the user lands on and recolors
 * the dots. onViewClicked opens a product picker, and onActivityResult splits its result into
 * added and removed IDs and sends them back to CardDataManager.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.viewhelp.GridSpacingItemDecoration;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.interfaces.notify.ProductIncrementListner;
import com.dalrinor.workspace.card.controller.adapter.BannerViewPagerAdapter;
import com.dalrinor.workspace.card.controller.adapter.MyProductAdapter;
import com.dalrinor.workspace.card.model.bean.BannerTemplate;
import com.dalrinor.workspace.card.model.bean.MyProduct;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.oa.view.helper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CardMyProductMainActivity extends BasicBarActivity implements ProductIncrementListner {

    ViewPager topPhotoPage;
    LinearLayout ivAddProject;
    RecyclerView rlProduct;
    LinearLayout lineLayoutDot;
    FrameLayout flyHead;
    ImageView ivDefaultBanner;

    /**
     * Banner pages; the list is handed to bannerAdapter in initView, and updateDots sizes the dot
     * row from it, so it must be filled before updateDots runs.
     */
    List<View> bannerViews = new ArrayList<>();
    List<MyProduct> myProducts = new ArrayList<>();
    List<BannerTemplate> banners = new ArrayList<>();
    /**
     * Built at field initialization with myProducts, the list the grid shows; it is attached to
     * rlProduct in initView.
     */
    MyProductAdapter productAdapter = new MyProductAdapter(this, this.myProducts);
    private List<Long> selectedProductIds = new ArrayList<>();
    private BannerViewPagerAdapter bannerAdapter;
    /**
     * Starts empty so advancePage and onPageSelected see zero dots before any banner arrives;
     * updateDots replaces it with one dot per banner.
     */
    private ImageView[] dotViews = new ImageView[0];
    /**
     * Advanced by AutoScrollThread and overwritten on the UI thread by onPageSelected, so it is
     * atomic.
     */
    private AtomicInteger currentPosition = new AtomicInteger(0);
    /**
     * Checked on each pass of AutoScrollThread; while false, no page message is sent and the
     * position is not advanced.
     */
    boolean isAutoScrolling = true;
    private final Handler handler = new PhotoPageHandler(this);
    private AutoScrollThread autoScrollThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_my_product_main);
        // Binding must come before initView, which dereferences rlProduct and topPhotoPage.
        ButterKnife.bind(this);

        // Registered before loading so an increment notification can rerun initData; unregistered
        // in onDestroy.
        register();

        initData();
        initView();
    }

    private void initData() {
        // Both calls take a callback built on this activity; onProductIncrementSuccess reruns this
        // method to refresh banners and products.
        CardDataManager.getInstance().getBanner(11, new BannerLoadCallback(this));
        CardDataManager.getInstance().getMyProduct(new MyProductLoadCallback(this));
    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        rlProduct.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(this, 10.0F), true));
        rlProduct.setLayoutManager(manager);
        rlProduct.setAdapter(productAdapter);

        // Dragging grid items is handed to the adapter through SimpleItemTouchHelperCallback.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(productAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rlProduct);

        bannerAdapter = new BannerViewPagerAdapter(bannerViews);
        // 监听页面改变事件
        topPhotoPage.setAdapter(bannerAdapter);
        topPhotoPage.setOnPageChangeListener(new BannerPageChangeListener());
        topPhotoPage.setOnTouchListener(new MyProductTouchListener(this));

        // Started only after the pager and its adapter exist; stopped through stopRequested in
        // onDestroy.
        autoScrollThread = new AutoScrollThread();
        autoScrollThread.start();
    }


    // 发送图片切换事件，自动滚动
    private class AutoScrollThread extends Thread {

        /**
         * Volatile so the flag that onDestroy sets on the UI thread is seen by the loop; the
         * thread exits after at most one more 2500 ms sleep.
         */
        public volatile boolean stopRequested = false;

        @Override
        public void run() {
            while (!stopRequested) {
                if (isAutoScrolling) {
                    // The message's what field carries the page index to PhotoPageHandler;
                    // advancePage then moves the index and sleeps.
                    handler.sendEmptyMessage(currentPosition.get());
                    advancePage();
                }
            }
        }
    }

    private final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // 滚动时调用,更新点的状态
        @Override
        public void onPageSelected(int position) {
            // Lets the auto-scroll thread continue from the page the user swiped to.
            currentPosition.getAndSet(position);//更新position值
            // Marks the dot at position as selected and every other dot as unselected; position
            // must be below dotViews.length.
            for (int i = 0; i < dotViews.length; i++) {
                dotViews[position].setBackgroundResource(R.mipmap.point_2);//设置红点
                if (position != i) {
                    dotViews[i].setBackgroundResource(R.mipmap.point_3);
                }
            }
        }
    }

    private void register() {
        ProductManager.getInstance().register(this);
    }

    private void unregister() {
        ProductManager.getInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with an OK result and data is treated as the picker's result.
        if (resultCode == RESULT_OK && data != null) {
            // Each earlier ID still in the result is removed from selectIds, and each missing one
            // goes to unSelectIds, so selectIds ends with only additions: before [1,2,3] and
            // returned [2,3,4] give add [4] and remove [1].
            List<Long> selectIds = (List<Long>) data.getSerializableExtra(CardProductSelectActivity.resultIdsKey);
            List<Long> unSelectIds = new ArrayList<>();
            for (int i = 0; i < selectedProductIds.size(); i++) {
                long id = selectedProductIds.get(i);
                // id is a primitive long, so it is boxed and remove(Object) is called, deleting by
                // value rather than by index.
                if (selectIds.contains(id)) {
                    selectIds.remove(id);
                } else {
                    unSelectIds.add(id);
                }
            }
            CardDataManager.getInstance().addMyProduct(selectIds, unSelectIds, new ProductAddCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The thread is signalled rather than interrupted, so a pending sleep runs to its end.
        autoScrollThread.stopRequested = true;

        unregister();
    }

    //--------ProductIncrementListner------自增数值监听---------

    @Override
    public void onProductIncrementSuccess() {
        initData();
    }


    public void onViewClicked() {
        // Snapshots the IDs now shown, so onActivityResult can compare the returned list against
        // them.
        selectedProductIds.clear();
        for (int i = 0; i < myProducts.size(); i++) {
            selectedProductIds.add(myProducts.get(i).getProduct_id());
        }
        CardProductSelectActivity.startForResult(this, 1001, 4, selectedProductIds, -1);
    }

    /**
     * 更新指示点
     */
    final void updateDots() {
        //将点点加入到ViewGroup中
        lineLayoutDot.removeAllViews();
        // One dot per banner view; index 0 starts highlighted, matching the pager's first page.
        dotViews = new ImageView[bannerViews.size()];
        for (int i = 0; i < bannerViews.size(); i++) {
            ImageView imageView = new ImageView(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 5);
            imageView.setLayoutParams(params);
            dotViews[i] = imageView;
            if (i == 0) {
                dotViews[i].setBackgroundResource(R.mipmap.point_2);
            } else {
                dotViews[i].setBackgroundResource(R.mipmap.point_3);
            }
            lineLayoutDot.addView(dotViews[i]);
        }
        // With no banners, the pager and dots are hidden and a default image is shown instead.
        if (bannerViews.size() == 0) {
            topPhotoPage.setVisibility(View.GONE);
            lineLayoutDot.setVisibility(View.GONE);
            ivDefaultBanner.setVisibility(View.VISIBLE);
        } else {
            topPhotoPage.setVisibility(View.VISIBLE);
            lineLayoutDot.setVisibility(View.VISIBLE);
            ivDefaultBanner.setVisibility(View.GONE);
        }
        // Refreshes the pager after bannerViews has changed.
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * 选择要显示的Banner
     */
    private void advancePage() {
        // Wraps past the last page: with 3 banners, 2 goes to 3, then wraps to 0.
        int dotCount = dotViews.length;
        int nextPage = currentPosition.incrementAndGet();
        // With zero dots the bound is -1, so every step resets the position to 0 and the modulo
        // never divides by zero.
        if (nextPage > dotCount - 1) {
            currentPosition.getAndSet(dotCount == 0 ? 0 : nextPage % dotCount);//重置position值
        }
        try {
            // Interruption is swallowed, so only stopRequested ends the thread.
            Thread.sleep(2500);//设置图片切换频率
        } catch (InterruptedException e) {
        }
    }
}
