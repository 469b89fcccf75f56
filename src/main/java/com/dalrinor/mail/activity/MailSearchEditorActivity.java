/*
 * Shows the editor for saved search filters as two pager tabs of MailSearchEditorFragment. The
 * tabs differ only in their "type" argument: 1 for the folder-filter tab and 3 for the
 * department-filter tab. onCreate sets the layout, builds the title bar with a save action handled
 * by SearchEditorClickListener, then inflates and wires the pager. The MailSearchEditorManager
 * singleton is cleared with clearAll whenever this screen is destroyed.
 */
package com.dalrinor.mail.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.mail.fragment.MailSearchEditorFragment;
import com.dalrinor.mail.manager.MailSearchEditorManager;

public class MailSearchEditorActivity extends BaseActionBarActivity {

    /**
     * The pager layout is added to the tab container first, because the viewpager and viewpagertab
     * ids are only found after addView.
     */
    private void initFragment() {
        ViewGroup vg_child = (ViewGroup) findViewById(R.id.tab);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        vg_child.addView(layoutInflater.inflate(R.layout.viewpager_basic, vg_child, false));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // Each tab gets its own Bundle so the fragments can tell the two filter kinds apart by
        // "type".
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type",1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",3);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("文件夹筛选", MailSearchEditorFragment.class,bundle1)
                .add("部门筛选",MailSearchEditorFragment.class,bundle2)
                .create());
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

    }

    private void initView() {
        TitleBar titleBar = new TitleBar();
        titleBar.setTitle("编辑常用筛选");
        titleBar.setBackToDefault();
        titleBar.setMessageCount("返回");

        titleBar.showRightText("保存", new SearchEditorClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_search_editor);
        initView();
        initFragment();

    }

    @Override
    protected void onDestroy() {
        // Clearing runs after the base teardown on every destroy, including ones caused by
        // configuration changes.
        super.onDestroy();
        MailSearchEditorManager.getInstance().clearAll();
    }
}
