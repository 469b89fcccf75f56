/*
 * Recruitment home screen that lists one entry per recruitment module the user may operate on.
 * onCreate sets the layout and, when there is no default title, takes the module title from
 * CustomStageManager. It then binds views with ButterKnife and fills a RecyclerView from initData
 * through RecruitmentAdapter; item clicks go to RecruitmentMainItemClickListener.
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
import com.dalrinor.hr.model.bean.RecruitmentMainData;
import com.dalrinor.permission.data.PermissionDataManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentMainActivity extends BasicBarActivity {
    /**
     * Assigned by RecruitmentMainActivity_ViewBinding during ButterKnife.bind; null before that.
     */
    RecyclerView rvRecruitmentMain;

    /**
     * initData appends to this list, and the adapter receives it as its data; calling initData
     * again would add duplicate entries.
     */
    List<RecruitmentMainData> recruitmentData = new ArrayList<>();

    /**
     * Checks five operation permissions in a fixed order and adds an entry only when the result
     * equals sPermissionAllow, so the on-screen order follows these checks. Each entry starts with
     * count 0, which keeps its badge hidden.
     */
    private List<RecruitmentMainData> initData() {
        //面试
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7272L) == PermissionDataManager.sPermissionAllow) {
            recruitmentData.add(new RecruitmentMainData(getResources().getInteger(R.integer.sStage_id_hr_recruit_interview), 0));
        }
        //候选人
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7274L) == PermissionDataManager.sPermissionAllow) {
            recruitmentData.add(new RecruitmentMainData(getResources().getInteger(R.integer.sStage_id_hr_recruit_candidate), 0));
        }
        //职位
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7281L) == PermissionDataManager.sPermissionAllow) {
            recruitmentData.add(new RecruitmentMainData(getResources().getInteger(R.integer.sStage_id_hr_recruit_position), 0));
        }
        //简历管理
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7288L) == PermissionDataManager.sPermissionAllow) {
            recruitmentData.add(new RecruitmentMainData(getResources().getInteger(R.integer.sStage_id_hr_recruit_resume), 0));
        }
        //数据统计
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7293L) == PermissionDataManager.sPermissionAllow) {
            recruitmentData.add(new RecruitmentMainData(getResources().getInteger(R.integer.sStage_id_hr_recruit_data), 0));
        }

        return recruitmentData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_main);
        if (TextUtils.isEmpty(getDefaultTitle())) {//设置页面默认标题
            int recruitId = getResources().getInteger(R.integer.sStage_id_hr_recruit);
            setTitle(CustomStageManager.getInstance().getSecondaryManager().getModuleTitle(Long.valueOf(recruitId)));
        }
        // Must come before rvRecruitmentMain is used below, since the field is null until then.
        ButterKnife.bind(this);
        MultiItemTypeAdapter adapter = new RecruitmentAdapter(this, initData());
        adapter.setOnItemClickListener(new RecruitmentMainItemClickListener(this));
        rvRecruitmentMain.setLayoutManager(new LinearLayoutManager(this));
        rvRecruitmentMain.setAdapter(adapter);
    }

    /**
     * Binds each entry's icon id to the row's stage title and stage icon views.
     */
    private class RecruitmentAdapter extends CommonAdapter<RecruitmentMainData> {

        public RecruitmentAdapter(Context context, List<RecruitmentMainData> datas) {
            super(context, R.layout.item_recruitment_main, datas);
        }

        /**
         * The title and icon views take the entry's icon id as their module id; the icon always
         * uses the sImageType_origin image type.
         */
        @Override
        protected void convert(ViewHolder holder, RecruitmentMainData recruitmentMainData, int position) {
            ((StageTitleTextView) holder.getView(R.id.tv_recruitment)).setTitleModuleId(recruitmentMainData.getIconId());
            ((StageIconImageView) holder.getView(R.id.iv_recruitment)).setImageType(getResources().getInteger(R.integer.sImageType_origin));
            ((StageIconImageView) holder.getView(R.id.iv_recruitment)).setImageModuleId(recruitmentMainData.getIconId());
            // The count badge shows only for positive counts, e.g. a count of 3 shows "3", while 0
            // or less hides it.
            if (recruitmentMainData.getCount() > 0) {
                holder.setText(R.id.tv_recruitment_num, "" + recruitmentMainData.getCount());
                holder.setVisible(R.id.tv_recruitment_num, true);
            } else {
                holder.setVisible(R.id.tv_recruitment_num, false);
            }
        }
    }
}
