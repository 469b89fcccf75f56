/*
 * Lists the child menus of the loans menu in a vertical RecyclerView and opens the tapped one
 * through LoansMainItemClickListener. onCreate must run initData before initView, because the
 * adapter is built on the menus list. It must also run initView before initListener, because the
 * listener is set on that adapter.
 */
package com.dalrinor.workspace.loans.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.navigation.AppConfig;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.OffsetItemDecoration;
import com.dalrinor.workspace.loans.controller.adapter.LoansMainListAdapter;

import java.util.List;

/**
 * 极速贷款
 */
public class LoansMainActivity extends BasicBarActivity {

    private String title = "极速贷款";

    RecyclerView rvLoansMain;

    private LoansMainListAdapter adapter;
    /**
     * Package-private so LoansMainItemClickListener can read the entry at a tapped position.
     */
    List<DBMenu> menus;

    private void initData() {
        menus = MenuManager.getInstance().getChildMenus(AppConfig.LOANS_MENU);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new LoansMainItemClickListener(this));
    }

    private void initView() {

        adapter = new LoansMainListAdapter(menus, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are offset 67 dp from the left, converted to pixels for the current screen density.
        OffsetItemDecoration itemDecoration = new OffsetItemDecoration(1).setLeftOffset(
                CommonUtils.dipToPx(67)
        );
        rvLoansMain.setLayoutManager(layoutManager);
        rvLoansMain.addItemDecoration(itemDecoration);
        rvLoansMain.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loans_main);
        ButterKnife.bind(this);
        setTitle(title);

        initData();
        initView();
        initListener();
    }
}
