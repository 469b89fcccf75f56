/*
 * Search entry screen. It sets the title from the intent, falling back to a default, and wires a
 * text watcher, the keyboard action and the search button, each given this activity. startSearch
 * opens KittySearchListActivity with the search bar's window position and the typed text, or shows
 * a toast when the box is empty.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.SearchEditText;

public class KittyMainActivity extends BasicBarActivity {

    @BindView(R.id.searchEditText)
    SearchEditText searchEditText;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lly_search)
    LinearLayout llySearch;

    /**
     * 初始化事件监听
     */
    private void initListeners() {
        String title = getIntent().getStringExtra(sIntentTitleKey);
        // A missing or empty title extra falls back to the default title.
        if (TextUtils.isEmpty(title)) {
            title = "找客户";
        }
        this.setTitle(title);

        searchEditText.addTextChangedListener(new SearchLengthWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        tvSearch.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Package-private and final, so the listener classes in this package can call it but
     * subclasses cannot change it.
     */
    final void startSearch() {
        if (!TextUtils.isEmpty(searchEditText.getText())) {
            int[] locations = new int[2];
            // Fills locations with the search bar's x and y in window coordinates, which are
            // passed on as the first two values.
            llySearch.getLocationInWindow(locations);
            KittySearchListActivity.start(this, locations[0], locations[1], searchEditText.getText().toString());
        } else {
            ToastUtils.showLongToast("请输入查询关键字");
        }
    }

    @Override
    protected boolean resizeLayoutWithKeyboardAble() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_kitty_main);
        // Views must be bound before initListeners, which uses all three.
        ButterKnife.bind(this);
        initListeners();
    }
}
