/*
 * Shows an exam home screen with two entries: one opens the exam list, the other the user's exam
 * list. Each entry is shown only when its permission id is allowed. initView sets a stage title
 * when none was given, sets each entry's visibility from its permission check, and shows the
 * divider only when both entries are visible. The two click methods open the next screen with a
 * stage title looked up through an integer resource.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.permission.data.PermissionDataManager;

public class ExamMainActivity extends EasyActionBarActivity {


    TextView myExamCount;
    TextView beginExamCount;
    RelativeLayout myExamLayout;
    View line;
    RelativeLayout beginExamLayout;

    @Override
    public int onCreateView() {
        return R.layout.exam_main_activity;
    }

    @Override
    public void initView() {
        // The stage title is used only when getDefaultTitle is empty, so a title passed in takes
        // priority.
        if (TextUtils.isEmpty(getDefaultTitle())) {
            long defaultTitleId = getResources().getInteger(R.integer.sStage_id_hr_exam);
            setTitle(CustomStageManager.getInstance().getSecondaryManager().getStageTitle(defaultTitleId));
        }

        // mainKey2 is reused: 7297 gates the begin-exam layout, then 7295 gates the my-exam
        // layout.
        long mainKey2 = 7297L;
        beginExamLayout.setVisibility(PermissionDataManager.getInstance().hasOperationPermissionForId(mainKey2) == PermissionDataManager.sPermissionAllow ? View.VISIBLE : View.GONE);

        mainKey2 = 7295L;
        myExamLayout.setVisibility(PermissionDataManager.getInstance().hasOperationPermissionForId(mainKey2) == PermissionDataManager.sPermissionAllow ? View.VISIBLE : View.GONE);

        // The divider shows only when both layouts are VISIBLE. If either one is GONE, the divider
        // is hidden.
        line.setVisibility((beginExamLayout.getVisibility() == myExamLayout.getVisibility() && beginExamLayout.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
    }

    private String getStageName(long stageId) {
        return CustomStageManager.getInstance().getSecondaryManager().getStageTitle(stageId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * beginExam and myExam take a View, matching a click-handler signature. Each looks up its
     * stage title and passes it under sIntentTitleKey.
     */
    public void beginExam(View view) {
        Intent intent = new Intent(this, ExamListActivity.class);
        long stageId = getResources().getInteger(R.integer.sStage_id_hr_exam_exam_add);
        intent.putExtra(BasicBarActivity.sIntentTitleKey, getStageName(stageId));
        startActivity(intent);
    }

    public void myExam(View view) {
        Intent intent = new Intent(this, ExamUserListActivity.class);
        long stageId = getResources().getInteger(R.integer.sStage_id_hr_exam_my_exam);
        intent.putExtra(BasicBarActivity.sIntentTitleKey, getStageName(stageId));
        startActivity(intent);
    }
}
