/*
 * Search screen for the cloud disk. A single-tab pager holds one list fragment scoped to the id
 * from the intent, and queries are forwarded to the fragment on the current page. The cancel view
 * closes the screen.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.workspace.clouddisk.controller.fragment.CloudDiskListFragment;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;

import java.util.List;

public class CloudDiskSearchActivity extends BasicActivity implements CloudDiskListFragment.OnFragmentInteractionListener {
    SearchEditText cloudDiskSearch;
    TextView tvCloudDiskSearchCancel;
    SmartTabLayout viewpagertab;
    ViewPager viewpager;
    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItems pagerItems;
    private Long id;
    /**
     * Index of the page that search() sends queries to; it starts at the first page.
     */
    int currentPosition = 0;

    private void initView() {
        // Only one page is added, so position 0 is the only page that can hold a fragment.
        pagerItems = new FragmentPagerItems(this);
        Bundler builder = new Bundler();
        builder.putLong("id", id);
        builder.putBoolean("isFirst", true);
        builder.putInt("fragment_tab", 7);
        pagerItems.add(FragmentPagerItem.of("所有文件夹", CloudDiskListFragment.class,builder.get()));
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(pagerAdapter);
        viewpagertab.setViewPager(viewpager);
        viewpagertab.setOnPageChangeListener(new SearchTabPageListener(this));
        cloudDiskSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Bound to the cancel text view by the view binding; it just finishes the screen.
     */
    public void onClick() {
        finish();
    }

    /**
     * Binding must come before initView, which uses the bound pager, tab layout and search field,
     * and id must also be read before it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_disk_search);
        ButterKnife.bind(this);
        // A missing id defaults to 0.
        id = getIntent().getLongExtra("id", 0);
        initView();
    }

    /**
     * When the adapter has no fragment yet for the current page, the query is dropped.
     */
    final void search(String query) {
        if (pagerAdapter.getPage(currentPosition) !=null)
            ((CloudDiskListFragment) pagerAdapter.getPage(currentPosition)).searchObject2(query,false);
    }

    @Override
    public void onFragmentInteraction(List<FileTransportModel> fileTransportModels) {

    }
}
