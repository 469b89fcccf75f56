/*
 * Shows a banner pager with indicator dots and auto-scroll above a list of website template items
 * that can be edited or deleted. onCreateView binds views, sets up the list and banner, starts a
 * background auto-scroll thread and requests website detail through CardDataManager, passing a
 * CardWebsiteCallback that holds this fragment. The scroll thread posts page indexes to
 * BannerHandler, which moves the pager, while the page listener writes manual page changes back
 * into the shared bannerIndex. onDestroyView stops the thread and unbinds views, and onDestroy
 * unregisters from change notifications.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.workspace.card.controller.activity.CardWebsiteItemEditActivity;
import com.dalrinor.workspace.card.controller.adapter.BannerViewPagerAdapter;
import com.dalrinor.workspace.card.controller.adapter.WebsiteAdapter;
import com.dalrinor.workspace.card.model.bean.BannerTemplate;
import com.dalrinor.workspace.card.model.bean.WebsiteBannerBean;
import com.dalrinor.workspace.card.model.bean.WebsiteBannerTemplateBean;
import com.dalrinor.workspace.card.model.bean.WebsiteBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.dalrinor.workspace.card.model.http.response.CardWebsiteGetResponse;
import com.dalrinor.workspace.card.model.interfaces.CardWebsiteNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CardWebsiteFragment extends BasicBarFragment implements CardWebsiteNotify.WCWebsiteTemplateChange {

    RecyclerView recyclerView;
    ViewPager topPhotoPage;
    LinearLayout lineLayoutDot;
    ImageView ivDefaultBanner;
    TextView tvBannerEdit;

    Unbinder unbinder;
    /**
     * websiteResponse and websiteTemplates are read by index together: onItemAction and
     * DeleteWebsiteCallback assume entry i of websiteResponse.getOther() belongs to entry i of
     * websiteTemplates.
     */
    CardWebsiteGetResponse websiteResponse;
    WebsiteAdapter websiteAdapter;
    ArrayList<WebsiteTemplateBean> websiteTemplates = new ArrayList<>();

    private BannerViewPagerAdapter bannerAdapter;
    private List<View> bannerViews = new ArrayList<>();
    /**
     * Banner data with one entry per page; refreshBanner turns it into bannerViews, and
     * toBannerTemplates builds such lists from a WebsiteBannerBean.
     */
    List<BannerTemplate> bannerTemplates = new ArrayList<>();
    /**
     * One dot per banner view, rebuilt by updateBannerDots; its length bounds the auto-scroll
     * index.
     */
    private ImageView[] dotImages = {};
    /**
     * The current banner page, shared between the auto-scroll thread and the UI thread, which is
     * why it is atomic.
     */
    private AtomicInteger bannerIndex = new AtomicInteger(0);
    private AutoScrollThread autoScrollThread;
    /**
     * Checked on each pass of the auto-scroll loop; while it is false, no page messages are
     * posted.
     */
    boolean autoScrollEnabled = true;
    LinearLayout llyAddItem;
    private boolean editMode = false;
    LinearLayout llyFragmentHead;
    /**
     * Created during field initialization, so the no-argument Handler constructor binds it to the
     * looper of the thread that constructs the fragment.
     */
    private final Handler bannerHandler = new BannerHandler(this);

    private void bindClickListeners() {
        llyAddItem.setOnClickListener(new CardWebsiteEditClickListener(this));
    }

    /**
     * Shows the banner header and edit link only when the permission lookup returns
     * sPermissionAllow. It then wires the pager adapter and the page and touch listeners, and
     * starts the auto-scroll thread that onDestroyView later stops through autoScrollThread.
     */
    private void initBanner() {
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7320L) == PermissionDataManager.sPermissionAllow) {
            llyFragmentHead.setVisibility(View.VISIBLE);
            tvBannerEdit.setVisibility(View.VISIBLE);
        } else {
            llyFragmentHead.setVisibility(View.GONE);
            tvBannerEdit.setVisibility(View.GONE);
        }
        tvBannerEdit.setOnClickListener(new CardWebsiteBannerClickListener(this));
        // bannerViews is refilled in place by refreshBanner and never reassigned, and
        // updateBannerDots calls notifyDataSetChanged on this adapter after each refill.
        bannerAdapter = new BannerViewPagerAdapter(bannerViews);
        topPhotoPage.setAdapter(bannerAdapter);
        topPhotoPage.addOnPageChangeListener(new PageChangeListener());
        topPhotoPage.setOnTouchListener(new CardWebsiteTouchListener(this));
        autoScrollThread = new AutoScrollThread();
        autoScrollThread.start();
    }

    /**
     * Rebuilds the dot row to match bannerViews. With no banners, the pager and dots are hidden
     * and the default image is shown; otherwise the reverse. It ends by notifying the adapter so
     * the pages match the rebuilt list.
     */
    private void updateBannerDots() {
        lineLayoutDot.removeAllViews();
        // Replaced on every rebuild; advanceBannerIndex and the page listener read its length, so
        // the dot count and the page count move together.
        dotImages = new ImageView[bannerViews.size()];
        for (int i = 0; i < bannerViews.size(); i++) {
            // Image view for dot.
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 5, 5, 5);

            imageView.setLayoutParams(layoutParams);
            dotImages[i] = imageView;

            // the first dot starts as the selected one
            if (i == 0) {
                dotImages[i].setBackgroundResource(R.mipmap.point_2);
            } else {
                dotImages[i].setBackgroundResource(R.mipmap.point_3);
            }
            lineLayoutDot.addView(dotImages[i]);
        }
        if (bannerViews.size() == 0) {
            topPhotoPage.setVisibility(View.GONE);
            lineLayoutDot.setVisibility(View.GONE);
            ivDefaultBanner.setVisibility(View.VISIBLE);
        } else {
            topPhotoPage.setVisibility(View.VISIBLE);
            lineLayoutDot.setVisibility(View.VISIBLE);
            ivDefaultBanner.setVisibility(View.GONE);
        }
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the website detail, and the result arrives in CardWebsiteCallback, which holds this
     * fragment. Called at creation and again on EDIT or ADD notifications.
     */
    private void loadWebsiteDetail() {
        CardDataManager.getInstance().getWebsiteDetail(new CardWebsiteCallback(this));
    }

    /**
     * Creates the adapter over websiteTemplates; this must run before setEditMode, which
     * dereferences websiteAdapter.
     */
    private void initRecyclerView() {
        websiteAdapter = new WebsiteAdapter(getContext(), websiteTemplates);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0, 2, Color.parseColor("#EEEEEE")));
        recyclerView.setAdapter(websiteAdapter);
        websiteAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates one item_ad view per BannerTemplate and loads each image with center-crop scaling,
     * then rebuilds the dots and notifies the adapter.
     */
    final void refreshBanner() {
        // View fields are null before binding and after onDestroyView unbinds, so a late call
        // returns here without touching the pager.
        if (topPhotoPage == null) {
            return;
        }
        // Cleared and refilled in place, which keeps the list instance that was passed to
        // bannerAdapter.
        bannerViews.clear();
        for (int i = 0; i < bannerTemplates.size(); i++) {
            BannerTemplate bannerTemplate = bannerTemplates.get(i);
            View itemView = getLayoutInflater().inflate(R.layout.item_ad, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_ad);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.display(getContext(), imageView, bannerTemplate.getImg());
            bannerViews.add(itemView);
        }
        updateBannerDots();
    }

    /**
     * Wraps back to the first page after the last. With 3 dots the index goes 2, then 3, which is
     * above 2 and wraps to 0. The 2500 ms sleep sets the scroll interval.
     */
    private void advanceBannerIndex() {
        if (bannerIndex.incrementAndGet() > dotImages.length - 1) {
            bannerIndex.set(0);
        }
        try {
            Thread.sleep(2500);
        } catch (InterruptedException e) {
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_website, null, false);
        // The binding fills the view fields, and every setup call below dereferences them, so it
        // must come first.
        unbinder = ButterKnife.bind(this, view);

        bindClickListeners();
        initRecyclerView();
        // Starts the auto-scroll thread, which runs until onDestroyView sets its stopped flag.
        initBanner();

        loadWebsiteDetail();

        // Registration lets onWCWebsiteTemplateChange reload the list; it is undone in onDestroy,
        // not in onDestroyView.
        CardDataManager.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CardDataManager.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The flag is volatile, so the loop sees it on its next check; a thread inside the 2500 ms
        // sleep exits when it wakes and rechecks the flag.
        autoScrollThread.stopped = true;
        // unbind nulls the view fields, which refreshBanner checks through topPhotoPage.
        unbinder.unbind();
    }


    @Override
    public void onWCWebsiteTemplateChange(CardWebsiteNotify.Type type) {
        // Only EDIT and ADD trigger a reload; other types are ignored.
        if (type == CardWebsiteNotify.Type.EDIT ||
                type == CardWebsiteNotify.Type.ADD) {
            loadWebsiteDetail();
        }
    }

    public boolean getEditMode() {
        return editMode;
    }

    /**
     * Maps each banner template to a BannerTemplate that carries only the image. A null bean or an
     * empty template list gives an empty list, never null.
     */
    List<BannerTemplate> toBannerTemplates(WebsiteBannerBean bannerBean) {
        List<BannerTemplate> bannerTemplates = new ArrayList<>();
        if (bannerBean != null && bannerBean.getTemplate().size() > 0) {
            for (WebsiteBannerTemplateBean template : bannerBean.getTemplate()) {
                BannerTemplate bannerTemplate = new BannerTemplate();
                bannerTemplate.setImg(template.getImg());
                bannerTemplates.add(bannerTemplate);
            }
        }
        return bannerTemplates;
    }

    /**
     * Maps each WebsiteBean to its template in the same order, so index i in the result matches
     * index i in the input. Null or empty input gives an empty list.
     */
    List<WebsiteTemplateBean> toTemplateBeans(List<WebsiteBean> response) {
        List<WebsiteTemplateBean> beans = new ArrayList<>();
        if (response != null && response.size() > 0) {
            for (WebsiteBean responseBean : response) {
                beans.add(responseBean.getTemplate());
            }
        }
        return beans;
    }

    /**
     * Stores the flag and forwards it to the adapter; websiteAdapter must already exist, which
     * initRecyclerView ensures during onCreateView.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        websiteAdapter.setEditMode(editMode);
    }

    /**
     * Position 0 deletes the matching website and position 1 opens the edit screen with it; other
     * positions do nothing. Nothing happens at all when the fragment has no activity.
     */
    public void onItemAction(int position, Object object) {
        if (getActivity() != null) {
            // indexOf compares with equals, and -1 (not found) skips the action. The index is then
            // reused on websiteResponse.getOther(), which relies on both lists sharing the same
            // order.
            Integer index = websiteTemplates.indexOf(object);
            if (index > -1) {
                WebsiteBean bean = websiteResponse.getOther().get(index);
                if (position == 0) {
                    showLoading();
                    // The loading indicator stays until DeleteWebsiteCallback dismisses it on
                    // success or failure; the callback gets the index to remove from both lists.
                    CardDataManager.getInstance().delWebsiteTemplate(bean.getId(), new DeleteWebsiteCallback(this, index));
                } else if (position == 1) {
                    Intent intent = new Intent(getActivity(), CardWebsiteItemEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra(CardWebsiteItemEditActivity.websiteDataKey, bean);
                    getActivity().startActivity(intent);
                }
            }
        }
    }


    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Syncs the shared index with the page shown, so auto-scroll continues from a page the
            // user chose by hand.
            bannerIndex.getAndSet(position);
            // Marks dotImages[position] selected and every other dot unselected; for example, with
            // 3 dots and position 1, dot 1 gets point_2 and dots 0 and 2 get point_3.
            for (int i = 0; i < dotImages.length; i++) {
                dotImages[position].setBackgroundResource(R.mipmap.point_2);
                if (position != i) {
                    dotImages[i].setBackgroundResource(R.mipmap.point_3);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Each pass posts the current index to bannerHandler, then advances the index and sleeps 2500
     * ms.
     */
    private class AutoScrollThread extends Thread {
        public volatile boolean stopped = false;

        @Override
        public void run() {
            while (!stopped) {
                if (autoScrollEnabled) {
                    // The message's what field carries the index, and BannerHandler applies it to
                    // the pager on the handler's thread, because views must be changed there.
                    bannerHandler.sendEmptyMessage(bannerIndex.get());
                    advanceBannerIndex();
                }
            }
        }
    }
}
