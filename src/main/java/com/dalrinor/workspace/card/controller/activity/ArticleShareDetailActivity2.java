/*
 * Shows an article detail in a WebView. onCreate binds webView, sets the title and calls initData,
 * which reads the article id from the intent (default -1), shows loading and requests the article
 * from CardDataManager. The result goes to ArticleShareDetail2Callback with this activity.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

public class ArticleShareDetailActivity2 extends BasicBarActivity {
    private long articleId;

    private void initData() {
        articleId =  getIntent().getLongExtra("id", -1);
        showLoading();
        CardDataManager.getInstance().getArticleDetail(articleId, new
                ArticleShareDetail2Callback(this));
    }


    WebView webView;

    public ArticleShareDetailActivity2() {
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_artical_share_detail2);
        ButterKnife.bind(this);
        setTitle("文章详情");
        initData();
    }
}
