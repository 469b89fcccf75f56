/*
 * Shows a PositionListFragment in search mode inside fl_content. The fragment gets an isSearch
 * argument, and the search box's key listener receives that same fragment instance so keys typed
 * in the box can reach the list. The keyboard action is set to search.
 */
package com.dalrinor.hr.controller.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.hr.controller.fragment.PositionListFragment;
import com.dalrinor.view.SearchEditText;

public class PositionSearchListActivity extends BasicBarActivity {

    FrameLayout flContent;
    SearchEditText conversationSessionSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_search_list);
        ButterKnife.bind(this);
        PositionListFragment positionListFragment = new PositionListFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isSearch",true);
        positionListFragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, at
        // the cost of possibly losing this transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,positionListFragment).commitAllowingStateLoss();


        // Depends on ButterKnife.bind having run, since conversationSessionSearch is assigned only
        // during binding.
        conversationSessionSearch.setOnKeyListener(new PositionSearchKeyListener(this,positionListFragment));

        conversationSessionSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

    }


}
