package com.dalrinor.im2.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.controller.adapter.LocationSearchResultListAdapter;
import com.dalrinor.im2.model.bean.BDSearchResult;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Place search of the location screen: suggests places of the "city_name" city as the user types,
 * and hands the tapped one back (LocationSearchItemClickListener) as "search_result".
 */
public class LocationSearchResultListActivity extends BasicActivity implements OnGetSuggestionResultListener {

    @BindView(R.id.recycler_search)
    RecyclerView rlResult;
    @BindView(R.id.location_search_et)
    SearchEditText etSearch;

    final List<BDSearchResult> results = new ArrayList<>();
    private LocationSearchResultListAdapter adapter;
    private SuggestionSearch suggestionSearch;
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search_result_list);
        ButterKnife.bind(this);
        cityName = getIntent().getStringExtra("city_name");

        rlResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocationSearchResultListAdapter(this, results);
        adapter.setOnItemClickListener(new LocationSearchItemClickListener(this));
        rlResult.setAdapter(adapter);

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field clears the list; any other text asks for new suggestions.
                if (TextUtils.isEmpty(s)) {
                    results.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(cityName).keyword(s.toString()));
                }
            }
        });
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        results.clear();
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllSuggestions() != null) {
            for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                // A suggestion without a name cannot be shown.
                if (info.key != null) {
                    results.add(new BDSearchResult(info));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.loaction_search_cancel)
    void onClickCancel() {
        finish();
    }

    @Override
    protected void onDestroy() {
        suggestionSearch.destroy();
        super.onDestroy();
    }
}
