/*
 * Shows an article's images as pages of a ViewPager and closes on back. onCreate binds the views
 * and reads the article id from the intent. It then wires the pager adapter and page listener and
 * requests the article detail behind a loading indicator, handing the reply to
 * ImageShareDetailCallback.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.workspace.card.controller.adapter.BannerViewPagerAdapter;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.ArrayList;
import java.util.List;

public class ImageShareDetailActivity extends BasicActivity {
    /**
     * Read from the "id" extra; it is -1 when the intent carries none, and it is sent to the
     * detail request as is.
     */
    private long articleId;

    ViewPager vpPages;
    TextView tvBack;
    TextView tvTitle;
    LinearLayout llyTop;
    EditText etContent;

    BannerViewPagerAdapter pagerAdapter;
    /**
     * Backing list shared with pagerAdapter; updatePageTitle reads its size for the page counter.
     */
    List<View> pageViews = new ArrayList<>();

    List<String> imageUrls;

    ArticleShareBean shareBean;


    private void initView() {
        pagerAdapter = new BannerViewPagerAdapter(pageViews);
        vpPages.setAdapter(pagerAdapter);
        vpPages.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_share_detail);
        // Binding has to run before initView, which uses vpPages.
        ButterKnife.bind(this);
        articleId = getIntent().getLongExtra("id", -1);
        initView();
        loadArticleDetail();
    }

    public void onViewClicked() {
        finish();
    }

    private void loadArticleDetail() {
        showLoading();
        CardDataManager.getInstance().getArticleDetail(articleId, new ImageShareDetailCallback(this));
    }

    final void updatePageTitle(int currentItem) {
        // Turns the zero-based index into a one-based counter, e.g. item 0 of 3 pages gives "1/3".
        tvTitle.setText((currentItem + 1) + "/" + pageViews.size());
    }
}
