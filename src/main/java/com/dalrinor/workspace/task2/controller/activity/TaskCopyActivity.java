/*
 * Shows copy options for an existing task: the name to copy under, the principal's user info, and
 * a set of checkable rows whose states are kept in boolean fields. The task id, copy name,
 * principal id and child flag come from intent extras. The child flag decides how row 1 is labeled
 * and which flag it toggles. The 完成 action goes to TaskCopyClickListener.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;

public class TaskCopyActivity extends BasicBarActivity {
    EditText taskEtName;
    UserIconImageView taskIvUser;
    TextView taskItem1;
    LinearLayout taskLly1;
    LinearLayout taskLly2;
    LinearLayout taskLly3;
    LinearLayout taskLly5;
    LinearLayout taskLly6;
    LinearLayout taskLly7;
    ImageView taskIv1;
    ImageView taskIv2;
    ImageView taskIv3;
    ImageView taskIv4;
    ImageView taskIv5;
    ImageView taskIv6;
    ImageView taskIv7;
    ImageView taskIvChildren;
    LinearLayout taskLlyChildren;
    RelativeLayout taskRly;

    /**
     * Each option flag pairs with the image view of the same number. true shows
     * R.drawable.selected and false shows selected_n.
     */
    boolean option1Selected;
    boolean option2Selected;
    boolean option3Selected;
    boolean option4Selected;
    boolean option5Selected;
    boolean option6Selected;
    boolean option7Selected;

    /**
     * Row 1's state when copying a child task. option1Selected is used otherwise, and both share
     * taskIv1.
     */
    boolean childrenOption1Selected;

    long taskId;
    private long principalId;
    String copyName;
    boolean isChildren;
    boolean childrenOptionSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_copy);
        ButterKnife.bind(this);

        // initIntent must come first, because loadUserInfo and initTitle read the fields it fills.
        initIntent();
        loadUserInfo();
        initTitle();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_rly:
                // Option 4 is toggled from task_rly rather than from a numbered row. Each case
                // flips its flag and redraws only the matching icon.
                option4Selected = !option4Selected;
                taskIv4.setImageResource(option4Selected ? R.drawable.selected : R.drawable.selected_n);
                break;
            case R.id.task_lly_1:
                if (isChildren) {
                    childrenOption1Selected = !childrenOption1Selected;
                    taskIv1.setImageResource(childrenOption1Selected ? R.drawable.selected : R.drawable.selected_n);
                } else {
                    option1Selected = !option1Selected;
                    taskIv1.setImageResource(option1Selected ? R.drawable.selected : R.drawable.selected_n);
                }
                break;
            case R.id.task_lly_2:
                option2Selected = !option2Selected;
                taskIv2.setImageResource(option2Selected ? R.drawable.selected : R.drawable.selected_n);
                break;
            case R.id.task_lly_3:
                option3Selected = !option3Selected;
                taskIv3.setImageResource(option3Selected ? R.drawable.selected : R.drawable.selected_n);
                break;
            case R.id.task_lly_5:
                option5Selected = !option5Selected;
                taskIv5.setImageResource(option5Selected ? R.drawable.selected : R.drawable.selected_n);
                break;
            case R.id.task_lly_6:
                option6Selected = !option6Selected;
                taskIv6.setImageResource(option6Selected ? R.drawable.selected : R.drawable.selected_n);
                break;
            case R.id.task_lly_7:
                option7Selected = !option7Selected;
                taskIv7.setImageResource(option7Selected ? R.drawable.selected : R.drawable.selected_n);
                break;
            case R.id.task_lly_children:
                childrenOptionSelected = !childrenOptionSelected;
                taskIvChildren.setImageResource(childrenOptionSelected ? R.drawable.selected : R.drawable.selected_n);
                break;
        }
    }

    private void loadUserInfo() {
        taskEtName.setText(copyName);
        if (isChildren) {
            // Row 1 is labeled as the parent task for a child copy and as the project otherwise.
            taskItem1.setText("所属母任务");
        } else {
            taskItem1.setText("所属项目");
        }
        // Looks up the principal passed in the intent, or -1 when PRINCIPAL_ID was missing. The
        // result is handled by TaskCopyUserCallback, which holds this activity.
        UserManager.getInstance().getUserDataManager().getUserInfo(principalId, new TaskCopyUserCallback(this));

    }

    private void initTitle() {
        if (isChildren) {
            setTitle("复制任务");
        } else {
            setTitle("复制子任务");
        }
        addRightItemText("完成", new TaskCopyClickListener(this));
    }

    private void initIntent() {
        Intent intent = getIntent();
        // A missing TASK_ID or PRINCIPAL_ID defaults to -1, and a missing IS_CHILDREN defaults to
        // false.
        taskId = intent.getLongExtra("TASK_ID", -1);
        copyName = intent.getStringExtra("COPY_NAME");
        principalId = intent.getLongExtra("PRINCIPAL_ID", -1);
        isChildren = intent.getBooleanExtra("IS_CHILDREN", false);

    }


}
