/*
 * Shows the detail of one shared article. onCreate inflates the layout, binds the five TextViews
 * through ButterKnife, sets the title and calls initData, which asks CardDataManager for the
 * article and hands the result to an ArticleShareDetailCallback holding this activity. The
 * expanded flag records the intro's state, and onViewClicked flips it to switch the intro between
 * full text and a two-line ellipsized view.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

public class ArticleShareDetailActivity extends BasicBarActivity {
    private  boolean expanded;
    private  long articleId;

    /**
     * Clears the ellipsis and the single-line limit so the whole intro is shown, and relabels the
     * toggle.
     */
    private void collapseIntro() {
        tvIntro.setEllipsize(null);
        tvIntro.setSingleLine(false);
        tvShowMore.setText("收起");
    }

    /**
     * Limits the intro to two lines ending in an ellipsis, and relabels the toggle.
     */
    final void expandIntro() {
        tvIntro.setEllipsize(TextUtils.TruncateAt.END);
        tvIntro.setLines(2);
        tvShowMore.setText("查看更多");
    }

    private void initData() {
        // -1 is used when the intent has no "id" extra, and it is sent to the request unchanged.
        articleId = getIntent().getLongExtra("id", -1);
        showLoading();
        CardDataManager.getInstance().getArticleDetail(articleId, new
                ArticleShareDetailCallback(this));
    }


    TextView tvArticleTitle;
    TextView tvShareTime;
    TextView tvIntro;
    TextView tvShowMore;
    TextView tvContent;

    public ArticleShareDetailActivity() {
        super();
        expanded = false;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_artical_share_detail);
        ButterKnife.bind(this);
        setTitle("文章详情");
        initData();
    }

    /**
     * The flag is flipped before it is tested, so the first click (false to true) calls
     * collapseIntro and shows the full text, and the next click calls expandIntro and trims back
     * to two lines.
     */
    public void onViewClicked() {
        boolean flag = !expanded;
        expanded = flag;
        if (flag) {
            collapseIntro();
        } else {
            expandIntro();
        }
    }
}
