/*
 * Lists positions in a ViewPager under a SmartTabLayout tab strip. The EXTRA_IS_CHECK_STATE flag
 * chooses the mode. Normal mode shows two PositionListFragment tabs and an options menu. Selection
 * mode shows one tab, hides the strip, forwards the caller's check_data and adds a confirm button.
 * The activity registers with HRNotifyManager in onCreate and unregisters in onDestroy; between
 * the two, onBragdeNumChange relabels the tabs with counts.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.fragment.PositionListFragment;
import com.dalrinor.hr.utils.HRPrefs;
import com.dalrinor.hr.increment.HRNotifyManager;

public class PositionListActivity extends BasicBarActivity implements HRInterface.OnBragdeNumChangeListener {

    private FragmentPagerItems pagerItems;
    SmartTabLayout viewpagertab;
    ViewPager viewpager;
    FragmentPagerItemAdapter pagerAdapter;

    /**
     * initView, onBragdeNumChange and onCreateOptionsMenu each read this flag from the Intent,
     * with false as the default, so a missing extra means normal mode.
     */
    public static String EXTRA_IS_CHECK_STATE = "isCheckState";
    public static Integer NO_VALUE = -1;
    public static String EXTRA_RESULT_DATA = "result_data";

    /**
     * Uses viewpagertab and viewpager, so the views must be bound before this runs.
     */
    private void initView() {
        setBarShadowVisible(false);
        if (!getIntent().getBooleanExtra(EXTRA_IS_CHECK_STATE, false)) {
            setTitle("职位管理");

            viewpagertab.setVisibility(View.VISIBLE);
            pagerItems = new FragmentPagerItems(this);
            // fragment_tab tells each fragment which list to show (1 or 2), and position is its
            // tab index; onBragdeNumChange relies on this mapping.
            pagerItems.add(FragmentPagerItem.of("发布中", PositionListFragment.class, new Bundler().putInt("fragment_tab", 1).putInt("position", 0).get()));
            pagerItems.add(FragmentPagerItem.of("已下线", PositionListFragment.class, new Bundler().putInt("fragment_tab", 2).putInt("position", 1).get()));
        } else {
            setTitle("选择职位");
            viewpagertab.setVisibility(View.GONE);
            addRightItemText("确定", new PositionListSelectClickListener(this));
            pagerItems = new FragmentPagerItems(this);
            // The caller's check_data extra is forwarded to the single fragment unchanged,
            // together with isCheckState set to true.
            pagerItems.add(FragmentPagerItem.of("选择职位", PositionListFragment.class, new Bundler().putSerializable("check_data", getIntent().getSerializableExtra("check_data")).putInt("fragment_tab", 1).putInt("position", 0).putBoolean("isCheckState",true).get()));
        }
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        // ViewPager treats any limit below 1 as 1, so the neighbouring page is still kept.
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(pagerAdapter);
        viewpagertab.setViewPager(viewpager);
        viewpagertab.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onBragdeNumChange(final Integer tabIndex, final Integer num) {
        if (!getIntent().getBooleanExtra(EXTRA_IS_CHECK_STATE, false)) {
            // A tabIndex of 1 relabels the first tab, and any other value relabels the second. For
            // example, tabIndex 2 with num 5 sets the second tab's text to its label followed by
            // "(5)". In selection mode nothing is changed.
            if (tabIndex == 1) {
                ((TextView) viewpagertab.getTabAt(0)).setText("发布中("+num+")");
            } else {
                ((TextView) viewpagertab.getTabAt(1)).setText("已下线("+num+")");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_list);
        // Binding has to happen before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        // Registering before the fragments are created means count changes they cause can still
        // reach this activity.
        HRNotifyManager.getInstance().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the manager stops calling this activity once it is
        // torn down.
        HRNotifyManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!getIntent().getBooleanExtra(EXTRA_IS_CHECK_STATE, false)) {
            getMenuInflater().inflate(R.menu.menu_position, menu);
            // The add item is shown only when the user holds the operation permission with this
            // fixed id.
            findMenuItem(R.id.action_add).setVisible(HRPrefs.hasOperationPermission(7283L));
        }
        // Returns true even in selection mode, where no menu was inflated, so no items appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Any item id, including ones other than these two, is reported as handled.
            case R.id.action_add:
                PositionAddActivity.start(this);
                break;
            case R.id.action_sort:
                startActivity(new Intent(this,PositionSearchListActivity.class));
                break;
        }
        return true;
    }
}
