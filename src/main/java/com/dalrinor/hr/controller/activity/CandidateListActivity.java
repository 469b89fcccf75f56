/*
 * Candidate list screen with six status tabs and a right-hand drawer for sorting and filtering.
 * Each tab is a CandidateListFragment told its number, 1 to 6, through the fragment_tab argument.
 * onCreate binds views, registers with HRDataManager and builds the tabs, then the counts, then
 * the drawer. Registration makes the candidate and status change callbacks reload the counts, and
 * onDestroy unregisters. The menu has an add action, shown only with a permission, that opens a
 * list dialog built on first use, and a sort action that opens the drawer.
 */
package com.dalrinor.hr.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.core.controller.activity.BasicDrawerLayoutActivity;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.hr.controller.adapter.SortListAdapter;
import com.dalrinor.hr.controller.fragment.CandidateListFragment;
import com.dalrinor.hr.interfaces.CandidateChangeListener;
import com.dalrinor.hr.interfaces.CandidateStatusChangeListener;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.HRSortBean;
import com.dalrinor.hr.model.request.CandidateListRequest;
import com.dalrinor.hr.utils.HRDataHandler;
import com.dalrinor.hr.utils.HRPrefs;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.view.CustomViewPager;
import com.dalrinor.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CandidateListActivity
    extends BasicDrawerLayoutActivity
        implements CandidateChangeListener, CandidateStatusChangeListener
{
    /**
     * The same six titles, in the same order, as the tabs built in initView. So index i matches
     * the tab whose fragment_tab is i + 1.
     */
    public static final String STATUS_TITLES[] = {
        "\u65B0\u7533\u8BF7", "\u5F85\u6C9F\u901A", "\u9762\u8BD5", "\u5F55\u7528", "\u5DF2\u5165\u804C", "\u5DF2\u6DD8\u6C70"
    };
    /**
     * Filled by ButterKnife.bind in onCreate. initView uses both views, so it must run after
     * binding.
     */
    CustomViewPager viewpager;
    SmartTabLayout viewpagertab;

    FragmentPagerItems pagerItems;
    FragmentPagerItemAdapter pagerAdapter;

    SortListAdapter sortAdapter;
    CRMListDialog dialog;

    /**
     * Both lists start empty. sortItems is the list handed to SortListAdapter in initDrawer, and
     * resetSortChecks walks sortGroups.
     */
    List<List<HRSortBean>> sortGroups;
    List<HRSortBean> sortItems;
    int selectedSortIndex;

    List<CandidateListRequest.Condition> filterConditions;
    List<CandidateListRequest.Condition> pendingFilterConditions;


    public CandidateListActivity() {
        sortGroups = new ArrayList();
        sortItems = new ArrayList();
        selectedSortIndex = 0;

        filterConditions = new ArrayList();
        pendingFilterConditions = new ArrayList();
    }

    private void initData()
    {
        // Asks for candidate counts and passes the result to CandidateListCountListener with this
        // activity. It runs once from onCreate and again on every change callback.
        HRNotifyManager.getInstance().getDataManager().getCandidateCount(new CandidateListCountListener(this));
    }

    private void initView()
    {
        setTitle("\u5019\u9009\u4EBA");
        setBarShadowVisible(false);
        pagerItems = new FragmentPagerItems(this);
        // Each tab uses the same fragment class. Only the fragment_tab value in its arguments
        // tells them apart.
        pagerItems.add(FragmentPagerItem.of("\u65B0\u7533\u8BF7", CandidateListFragment.class, (new Bundler()).putInt("fragment_tab", 1).get()));
        pagerItems.add(FragmentPagerItem.of("\u5F85\u6C9F\u901A", CandidateListFragment.class, (new Bundler()).putInt("fragment_tab", 2).get()));
        pagerItems.add(FragmentPagerItem.of("\u9762\u8BD5", CandidateListFragment.class, (new Bundler()).putInt("fragment_tab", 3).get()));
        pagerItems.add(FragmentPagerItem.of("\u5F55\u7528", CandidateListFragment.class, (new Bundler()).putInt("fragment_tab", 4).get()));
        pagerItems.add(FragmentPagerItem.of("\u5DF2\u5165\u804C", CandidateListFragment.class, (new Bundler()).putInt("fragment_tab", 5).get()));
        pagerItems.add(FragmentPagerItem.of("\u5DF2\u6DD8\u6C70", CandidateListFragment.class, (new Bundler()).putInt("fragment_tab", 6).get()));
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        viewpager.setOffscreenPageLimit(0);
        viewpager.setScanScroll(false);
        viewpager.setAdapter(pagerAdapter);
        viewpagertab.setViewPager(viewpager);
        // Set on the tab strip, not the pager, because setViewPager installed the strip's own
        // pager listener, which forwards page changes here.
        viewpagertab.setOnPageChangeListener(new CandidateListPageChangeListener(this));
    }

    private void initDrawer()
    {
        // Inflated without a parent, then handed to addDrawerContent.
        View view = getLayoutInflater().inflate(R.layout.drawer_right, null);
        RecyclerView recyclerview = (RecyclerView)view.findViewById(R.id.rv_drawer_right);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        // The adapter is created before positions are requested below, so it exists when the load
        // listener runs.
        sortAdapter = new SortListAdapter(this, sortItems);
        recyclerview.setAdapter(sortAdapter);
        View bottomView = getLayoutInflater().inflate(R.layout.view_sort_bottom, null);
        // Cancel and commit each get a listener that holds this activity. Both buttons sit in a
        // bottom view added under the sort list.
        bottomView.findViewById(R.id.bt_sort_cancel).setOnClickListener(new CandidateListRefreshClickListener(this));
        bottomView.findViewById(R.id.bt_sort_commit).setOnClickListener(new CandidateListFilterClickListener(this));
        ((LinearLayout)view.findViewById(R.id.ll_bottom)).addView(bottomView);
        addDrawerContent(view);
        // The position request starts only after the list, adapter and buttons are all in place.
        HRNotifyManager.getInstance().getDataManager().getAllPosition(new CandidateListLoadListener(this));
    }

    /**
     * In each group, checks every option whose value equals the literal and unchecks the rest. For
     * example, a group valued [literal, A, B] ends as [checked, unchecked, unchecked]. A group
     * with no matching value ends fully unchecked.
     */
    final void resetSortChecks()
    {
        for(int i = 0; i < sortGroups.size(); i++)
        {
            List list = (List)sortGroups.get(i);
            for(int j = 0; j < list.size(); j++)
                if(((HRSortBean)list.get(j)).getValue().equals("\u4e0d\u9650"))
                    ((HRSortBean)list.get(j)).setCheck(true);
                else
                    ((HRSortBean)list.get(j)).setCheck(false);

        }

    }

    /**
     * A candidate change and a status change both just reload the tab counts.
     */
    @Override
    public void onCandidateChange()
    {
        initData();
    }

    @Override
    public void onCandidateStatusChange()
    {
        initData();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        // The content view must be set before ButterKnife.bind can find the pager and the tab
        // strip. Registering before initData means changes reported during loading already reach
        // this activity.
        super.onCreate(bundle);
        setContentView(R.layout.activity_candidate_list);
        ButterKnife.bind(this);
        HRDataManager.getInstance().register(this);
        initView();
        initData();
        initDrawer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_candidate, menu);
        // The add item is visible only when HRPrefs grants the operation with this id. The sort
        // item keeps the visibility set in the menu file.
        findMenuItem(R.id.action_add).setVisible(HRPrefs.hasOperationPermission(Long.valueOf(7276L)));
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the register call in onCreate, so HRDataManager stops calling back into a
        // destroyed activity.
        HRDataManager.getInstance().unregister(this);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any
     * dialog can be built.
     */
    private com.dalrinor.crm2.sale.view.dialog.CRMListDialog.DialogOnItemCLickListener dialogItemListener = new CandidateListItemClickListener(this);
    List<ListDialogModel> dialogItems;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        int itemId = menuitem.getItemId();
        if (itemId == R.id.action_add)
        {
            // The dialog and its items are built on the first tap only. Later taps show the same
            // dialog with the options fetched that first time.
            if(dialog == null)
            {
                dialog = new CRMListDialog(this);
                dialogItems = HRDataHandler.getCandidateListOptions();
                dialog.setItems(dialogItems);
                dialog.setItemClickListener(dialogItemListener);
            }
            dialog.show();
        }
        else if (itemId == R.id.action_sort)
        {
            openDrawer2();
        }
        // Returns true for every item, including ones that match neither branch.
        return true;
    }

}
