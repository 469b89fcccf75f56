/*
 * Shows a project-copy screen that fills the name box from the launching intent, asks for the
 * principal's user info, and tracks ten on/off choices, each shown by a check icon. Its view
 * fields are filled by ButterKnife.bind in onCreate, so initIntent must run after binding because
 * it writes into etName. Row clicks are routed to onViewClicked, which flips one flag and its icon
 * together. The "完成" bar item is handed to a ProjectCopyClickListener built with this activity.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;

public class ProjectCopyActivity extends BasicBarActivity {
    /**
     * Intent extra keys read by initIntent; callers must use these same strings when building the
     * intent.
     */
    public static String EXTRA_COPY_NAME = "COPY_NAME";
    public static String EXTRA_PROJECT_ID = "PROJECT_ID";
    public static String EXTRA_PRINCIPAL_ID = "PRINCIPAL_ID";

    String copyName;
    long projectId;
    private long principalId;

    /**
     * Package-private so the binding class in this package can assign them directly.
     */
    EditText etName;
    LinearLayout llyPro1;
    LinearLayout llyPro2;
    LinearLayout llyPro3;
    UserIconImageView ivUser;
    RelativeLayout rlyPro;
    LinearLayout llyPro5;
    LinearLayout llyTask1;
    LinearLayout llyTask2;
    LinearLayout llyTask3;
    LinearLayout llyTask4;
    LinearLayout llyTask5;
    ImageView ivPro1;
    ImageView ivPro2;
    ImageView ivPro3;
    ImageView ivPro4;
    ImageView ivPro5;
    ImageView ivTask1;
    ImageView ivTask2;
    ImageView ivTask3;
    ImageView ivTask4;
    ImageView ivTask5;

    /**
     * All flags start false, so every row starts unselected; each flag must stay in step with the
     * drawable on its matching icon.
     */
    boolean pro1Selected;
    boolean pro2Selected;
    boolean pro3Selected;
    boolean pro4Selected;
    boolean pro5Selected;
    boolean task1Selected;
    boolean task2Selected;
    boolean task3Selected;
    boolean task4Selected;
    boolean task5Selected;

    private void initIntent(){
        copyName=getIntent().getStringExtra(EXTRA_COPY_NAME);
        // Both ids fall back to -1 when the extra is absent, and that -1 is still passed on to
        // getUserInfo.
        projectId = getIntent().getLongExtra(EXTRA_PROJECT_ID, -1l);
        principalId=getIntent().getLongExtra(EXTRA_PRINCIPAL_ID,-1l);
        // Needs etName already bound, otherwise this throws a NullPointerException.
        etName.setText(copyName);
        UserManager.getInstance().getUserDataManager().getUserInfo(principalId,new ProjectCopyUserListener(this));
    }

    private void initTitle(){
        setTitle("复制项目");
        addRightItemText("完成", new ProjectCopyClickListener(this));
        setBarShadowVisible(false);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_copy);
        // Must come before initIntent, which writes into the bound etName.
        ButterKnife.bind(this);

        initIntent();
        initTitle();
    }


    // Toggles the selection mark of the clicked option row
    public void onViewClicked(View view) {
        // Each case picks the drawable from the old flag value and then flips it: with
        // pro1Selected false, ivPro1 gets selected and the flag becomes true; a second click shows
        // selected_n and sets it back to false.
        switch (view.getId()) {
            case R.id.lly_pro_1:
                ivPro1.setImageResource(pro1Selected?R.drawable.selected_n:R.drawable.selected);
                pro1Selected=!pro1Selected;
                break;
            case R.id.lly_pro_2:
                ivPro2.setImageResource(pro2Selected?R.drawable.selected_n:R.drawable.selected);
                pro2Selected=!pro2Selected;
                break;
            case R.id.lly_pro_3:
                ivPro3.setImageResource(pro3Selected?R.drawable.selected_n:R.drawable.selected);
                pro3Selected=!pro3Selected;
                break;
            // The fourth project row is the RelativeLayout rly_pro, not an lly_pro id, and it
            // drives ivPro4.
            case R.id.rly_pro:
                ivPro4.setImageResource(pro4Selected?R.drawable.selected_n:R.drawable.selected);
                pro4Selected=!pro4Selected;
                break;
            case R.id.lly_pro_5:
                ivPro5.setImageResource(pro5Selected?R.drawable.selected_n:R.drawable.selected);
                pro5Selected=!pro5Selected;
                break;
            case R.id.lly_task_1:
                ivTask1.setImageResource(task1Selected?R.drawable.selected_n:R.drawable.selected);
                task1Selected=!task1Selected;
                break;
            case R.id.lly_task_2:
                ivTask2.setImageResource(task2Selected?R.drawable.selected_n:R.drawable.selected);
                task2Selected=!task2Selected;
                break;
            case R.id.lly_task_3:
                ivTask3.setImageResource(task3Selected?R.drawable.selected_n:R.drawable.selected);
                task3Selected=!task3Selected;
                break;
            case R.id.lly_task_4:
                ivTask4.setImageResource(task4Selected?R.drawable.selected_n:R.drawable.selected);
                task4Selected=!task4Selected;
                break;
            case R.id.lly_task_5:
                ivTask5.setImageResource(task5Selected?R.drawable.selected_n:R.drawable.selected);
                task5Selected=!task5Selected;
                break;
        }
    }
}
