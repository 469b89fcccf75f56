/*
 * Screen that shows the search-more menu layout under a bar titled 查找更多, with no other behaviour
 * of its own.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

public class SearchMoreMenuActivity extends BasicBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more_menu);

        setTitle("查找更多");
    }




}
