package com.dalrinor.workspace.task.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.impl.OnActorTaskBadgeChangeListener;
import com.dalrinor.workspace.task.impl.OnPrincipalTaskBadgeChangeListener;
import com.dalrinor.workspace.task.impl.OnZhiPaiTaskBadgeChangeListener;
import com.telnozo.utils.NetworkUtils;

/**
 * Hub screen for the task lists. It listens for actor, principal and ZhiPai badge changes from
 * TaskManager between its register call in onCreate and its unregister call in onDestroy.
 */
public class TaskMainActivity extends BasicBarScrollActivity implements OnActorTaskBadgeChangeListener, OnPrincipalTaskBadgeChangeListener, OnZhiPaiTaskBadgeChangeListener {

    private String className;

    /**
     * 指派任务
     */
    private TextView assignedCountView;
    /**
     * 参于任务
     */
    private TextView participatedCountView;
    /**
     * 关注
     */
    private TextView followedCountView;

    /**
     * 我负责的
     */
    private TextView chargeCountView;

    /**
     * needScroll 为 true 时无切换动画，并滚动页面
     */
    public static void startWithScroll(Context context, boolean needScroll) {
        Intent intent = new Intent(context, TaskMainActivity.class);
        intent.putExtra("needScrollKey", needScroll);
        context.startActivity(intent);
        // Passing 0, 0 turns off the transition animation. The cast means context must be an
        // Activity whenever needScroll is true, otherwise a ClassCastException is thrown.
        if (needScroll) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * 关联的className
     */
    public static void startWithClassName(Context context, String className) {
        Intent intent = new Intent(context, TaskMainActivity.class);
        intent.putExtra("className", className);
        context.startActivity(intent);
    }

    /**
     * 加载arguments
     */
    private void loadClassName() {
        // Null when started through startWithScroll. A non-null value hides the create entry and
        // all count badges below and is forwarded to every list screen.
        className = getIntent().getStringExtra("className");
    }

    private boolean badgesHidden() {
        return className != null || getIntent().getBooleanExtra("isRelateOutWork", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_main);
        loadClassName();
        setTitle("任务");
        findViewById(R.id.rl_task_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskMainActivity.this, CreateTaskActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_task_canyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this list receives the badge's current text, such as "7" or "99+". The
                // other lists pass "".
                MyTaskListActivity.start(TaskMainActivity.this, className, 1, participatedCountView.getText().toString(), "我参与的");
            }
        });
        findViewById(R.id.rl_task_my_zhipai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTaskListActivity.start(TaskMainActivity.this, className, 2, "", "我指派的");
            }
        });

        //我关注的
        findViewById(R.id.rl_task_my_guanzhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTaskListActivity.start(TaskMainActivity.this, className, 3, "", "我关注的");
            }
        });


        //我负责的
        findViewById(R.id.rl_task_send_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTaskListActivity.start(TaskMainActivity.this, className, 4, "", "我负责的");
            }
        });

        //下属任务
        findViewById(R.id.rl_task_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskSubordinatesActivity.start(TaskMainActivity.this, className, true);
            }
        });
        // The scroll view is bound to the bar scroll helper only when started with needScroll
        // true. Otherwise it stays unbound.
        if (getIntent().getBooleanExtra("needScrollKey", false)) {
            mScrollHelper.setTargetView(findViewById(R.id.scrollView6));
        }


        // These lookups must come before the visibility switches and the bind calls below, which
        // all use these fields.
        chargeCountView = (TextView) findViewById(R.id.tv_wofuze_count);
        participatedCountView = (TextView) findViewById(R.id.tv_wocanyu_count);
        assignedCountView = (TextView) findViewById(R.id.tv_wozhipai_count);
        followedCountView = (TextView) findViewById(R.id.tv_woguanzhu_count);


        /** 相关外勤 **/
        if (getIntent().getBooleanExtra("isRelateOutWork", false)) {
            chargeCountView.setVisibility(View.GONE);
            participatedCountView.setVisibility(View.GONE);
            assignedCountView.setVisibility(View.GONE);
            followedCountView.setVisibility(View.GONE);
        }

        // Registered before the first counts are requested so that badge changes arriving during
        // the initial load are not missed. It must be paired with unregister in onDestroy.
        TaskManager.getInstance().register(this);

        if (className != null) {

            findViewById(R.id.rl_task_create).setVisibility(View.GONE);
            participatedCountView.setVisibility(View.GONE);
            assignedCountView.setVisibility(View.GONE);
            chargeCountView.setVisibility(View.GONE);
            followedCountView.setVisibility(View.GONE);
        }

        // bindFollowedBadge fills participatedCountView from the actor task count.
        bindFollowedBadge();
        bindChargeBadge();
        bindAssignedBadge();
    }

    /**
     * 刷新任务
     */
    private void refreshTaskBadges() {
        // Offline, nothing is requested and the badges keep their last values. Online, new counts
        // arrive through the badge change callbacks.
        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            TaskManager.getInstance().getTaskIncrement();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so counts reflect changes made in the opened list
        // screens.
        refreshTaskBadges();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().unregister(this);
    }

    /**
     * 绑定 参与 badge
     */
    private void bindFollowedBadge() {
        TaskManager.getInstance().getUnReadActorTaskBadge(new DMListener<Integer>() {

            @Override
            public void onFinish(Integer result) {
                updateParticipatedCount(result);
            }

            public void updateParticipatedCount(Integer result) {

                // The Integer is unboxed here, so a null result throws a NullPointerException. A
                // count of 0 hides the badge instead of showing "0", and so do the related modes
                // (className or isRelateOutWork set).
                if (result == 0 || badgesHidden()) {
                    participatedCountView.setVisibility(View.GONE);
                } else {
                    participatedCountView.setVisibility(View.VISIBLE);
                    // The badge is capped at two digits: 99 shows "99", and 100 shows "99+".
                    if (result > 99) {
                        participatedCountView.setText("99+");
                    } else {
                        participatedCountView.setText(result.toString());
                    }
                }
            }
        });
    }

    private void bindChargeBadge() {
        TaskManager.getInstance().getUnDoPrincipalTaskBadge(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer result) {
                updateChargeCount(result);
            }

            /**
             * 更新负责的count
             */
            public void updateChargeCount(Integer result) {
                if (result == 0 || badgesHidden()) {
                    chargeCountView.setVisibility(View.GONE);
                } else {
                    chargeCountView.setVisibility(View.VISIBLE);
                    if (result > 99) {
                        chargeCountView.setText("99+");
                    } else {
                        chargeCountView.setText(result.toString());
                    }
                }
            }

        });
    }

    /**
     * 指派 badge
     */
    private void bindAssignedBadge() {
        TaskManager.getInstance().getDataManager().getZhiPaiUndoListCount(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer result) {
                updateAssignedCount(result);
            }

            public void updateAssignedCount(Integer result) {
                if (result == 0 || badgesHidden()) {
                    assignedCountView.setVisibility(View.GONE);
                } else {
                    assignedCountView.setVisibility(View.VISIBLE);
                    if (result > 99) {
                        assignedCountView.setText("99+");
                    } else {
                        assignedCountView.setText(result.toString());
                    }
                }
            }

        });
    }

    /**
     * The passed count is ignored. The count is queried again through the same path used at
     * creation.
     */
    @Override
    public void onActorTaskBadgeChange(Integer count) {
        bindFollowedBadge();
    }

    @Override
    public void onPrincipalTaskBadgeChange(Integer count) {
        bindChargeBadge();
    }

    @Override
    public void onZhiPaiTaskBadgeChange(Integer count) {
        bindAssignedBadge();
    }
}
