/*
 * Lists the salary areas the user may open as rows in a RecyclerView. Each row is a SalaryItem
 * whose stage id, read from integer resources, drives its title and icon. An operation permission
 * decides whether each of the two possible rows is added. Taps go to
 * SalaryManagerItemClickListener. When there is no default title, the title is looked up by stage
 * id from the custom stage manager.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.customstage.view.StageIconImageView;
import com.dalrinor.customstage.view.StageTitleTextView;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.permission.data.PermissionDataManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * HR薪酬管理页面入口
 */
public class SalaryManagerActivity extends BasicBarActivity {
    RecyclerView rvSalaryMain;


    /**
     * type is 0 for the row added under 薪酬设置 and 1 for the row added under 查看自己的工资; stageId
     * selects the row's title and icon.
     */
    class SalaryItem {
        public SalaryItem(int type, int id) {
            this.type = type;
            this.stageId = id;
        }

        public int getType() {
            return type;
        }

        public int getStageId() {
            return stageId;
        }

        private int type;
        int stageId;
    }

    /**
     * Filled by initData, and this same list is handed to the adapter.
     */
    List<SalaryItem> salaryItems = new ArrayList<>();

    /**
     * Appends to salaryItems instead of building a new list, so a second call would add the rows
     * again. With neither permission the list stays empty and no rows are shown.
     */
    private List<SalaryItem> initData(){
        // 薪酬设置
        if(PermissionDataManager.getInstance().hasOperationPermissionForId(7011L) == PermissionDataManager
                .sPermissionAllow) {
            SalaryItem si = new SalaryItem(0, getResources().getInteger(R.integer.sStage_id_hr_salary_manage));
            salaryItems.add(si);
        }
        // 查看自己的工资
        if(PermissionDataManager.getInstance().hasOperationPermissionForId(7189L) == PermissionDataManager
                .sPermissionAllow) {
            SalaryItem sj = new SalaryItem(1, getResources().getInteger(R.integer.sStage_id_hr_salary_self));
            salaryItems.add(sj);
        }
        return salaryItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_manager_main);
        ButterKnife.bind(this);
        // The stage id is read as an int and widened to long for getStageTitle.
        if( TextUtils.isEmpty(getDefaultTitle()) ) {
            int titleId = this.getResources().getInteger(R.integer.sStage_id_hr_salary);
            setTitle(CustomStageManager.getInstance().getSecondaryManager().getStageTitle((long)titleId));
        }
        // initData must run before the adapter is built, because the adapter takes the list it
        // returns.
        CommonAdapter<SalaryItem> adapter = new SalaryItemAdapter(this, initData());
        rvSalaryMain.setLayoutManager(new LinearLayoutManager(this));
        rvSalaryMain.setAdapter(adapter);
        adapter.setOnItemClickListener(new SalaryManagerItemClickListener(this));
    }

    private class SalaryItemAdapter extends CommonAdapter<SalaryItem>{

        public SalaryItemAdapter(Context context, List<SalaryItem> datas) {
            super(context, R.layout.item_salary_manager_main, datas);
        }

        /**
         * The title view and the icon both take the item's stage id. The icon's image type is set
         * before its module id.
         */
        @Override
        protected void convert(ViewHolder holder, SalaryItem salaryItem, int position) {
            ((StageTitleTextView)holder.getView(R.id.tv_salary)).setTitleModuleId(salaryItem.getStageId());
            ((StageIconImageView) holder.getView(R.id.iv_salary)).setImageType(getResources().getInteger(R.integer.sImageType_origin));
            ((StageIconImageView) holder.getView(R.id.iv_salary)).setImageModuleId(salaryItem.getStageId());
        }
    }
}
