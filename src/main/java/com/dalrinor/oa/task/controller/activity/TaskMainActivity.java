/*
 * Task home screen with entries to create a task, open four filtered task lists, see subordinates'
 * tasks and run an advanced search. It shows count badges on the four list entries. Counts reach
 * it through the app-wide observable: onCreate attaches this activity under
 * ObserverTags.TaskMainActivity, and onResume calls OAIncrementManager.getTaskIncrement when
 * online. update() receives a map of counts, draws the badges and forwards their total to the
 * StageFragment and MainActivity observers. onDestroy detaches it. When isRelateOutWork is set,
 * the create entry and the badges are hidden.
 */
package com.dalrinor.oa.task.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.AppManager;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.oa.OAIncrementManager;
import com.dalrinor.oa.datacenter.activity.TaskAdvancedSearchActivity;
import com.telnozo.utils.Utils;

import java.util.Map;

public class TaskMainActivity extends BaseActionBarActivity implements Observer {
    private String className;
    private boolean isRelateOutWork;
    /**
     * Codes 1 to 4 passed to MyTaskListActivity to pick which list it opens; they are static but
     * not final.
     */
    public static int WOCANYU = 1;
    public static int WOZHIPAI = 2;
    public static int WOGUANZHU = 3;
    public static int WOFUZE = 4;

    /**
     * Starts without extras, so className stays null and isRelateOutWork is false.
     */
    public static void doIntent(Context context) {
        Intent intent = new Intent(context, TaskMainActivity.class);
        context.startActivity(intent);
    }

    public static void doStartActivity(Context context, String className, boolean isRelateOutWork) {
        Intent intent = new Intent(context, TaskMainActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("isRelateOutWork", isRelateOutWork);
        context.startActivity(intent);
    }

    /**
     * Reads the extras into fields. It must run before the isRelateOutWork check at the end of
     * onCreate, and before any click handler reads the field.
     */
    private void initIntent() {
        className = getIntent().getStringExtra("className");
        isRelateOutWork = getIntent().getBooleanExtra("isRelateOutWork", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_main);

        initIntent();

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("任务").setBackText("返回");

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
                // Only this entry passes the badge's current text, which can be "99+" for counts
                // above 99. The other three entries pass "". All entries pass the same fixed
                // class-name string.
                MyTaskListActivity.doStartActivity(TaskMainActivity.this, "com.dalrinor.oa.attendance.controller.activity.OutsideWorkRelateActivity", isRelateOutWork, WOCANYU, tv_wocanyu_count.getText().toString(), "我参与的");
            }
        });

        findViewById(R.id.rl_task_my_zhipai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTaskListActivity.doStartActivity(TaskMainActivity.this, "com.dalrinor.oa.attendance.controller.activity.OutsideWorkRelateActivity", isRelateOutWork, WOZHIPAI, "", "我指派的");
            }
        });

        findViewById(R.id.rl_task_my_guanzhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTaskListActivity.doStartActivity(TaskMainActivity.this, "com.dalrinor.oa.attendance.controller.activity.OutsideWorkRelateActivity", isRelateOutWork, WOGUANZHU, "", "我关注的");
            }
        });

        findViewById(R.id.rl_task_send_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTaskListActivity.doStartActivity(TaskMainActivity.this, "com.dalrinor.oa.attendance.controller.activity.OutsideWorkRelateActivity", isRelateOutWork, WOFUZE, "", "我负责的");
            }
        });

        findViewById(R.id.rl_task_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // needMore is true, so the subordinate screen shows its "查看更多" action for picking
                // subordinates.
                TaskSubordinatesActivity.doStartActivity(TaskMainActivity.this, "com.dalrinor.oa.attendance.controller.activity.OutsideWorkRelateActivity", isRelateOutWork, true);
            }
        });

        findViewById(R.id.rl_task_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskMainActivity.this, TaskAdvancedSearchActivity.class);
                intent.putExtra("module", "task");
                startActivity(intent);
            }
        });
        // The badge views are looked up after the listeners are set. This works because the
        // listeners read tv_wocanyu_count only when clicked.
        tv_wocanyu = (TextView) findViewById(R.id.tv_wocanyu);
        tv_wozhipai = (TextView) findViewById(R.id.tv_wozhipai);
        tv_woguanzhu = (TextView) findViewById(R.id.tv_woguanzhu);
        tv_wofuzhe = (TextView) findViewById(R.id.tv_wofuzhe);
        tv_wofuze_count = (TextView) findViewById(R.id.tv_wofuze_count);
        tv_wocanyu_count = (TextView) findViewById(R.id.tv_wocanyu_count);
        tv_wozhipai_count = (TextView) findViewById(R.id.tv_wozhipai_count);
        tv_woguanzhu_count = (TextView) findViewById(R.id.tv_woguanzhu_count);

        if (getIntent().getBooleanExtra("isRelateOutWork", false)) {
            tv_wofuze_count.setVisibility(View.GONE);
            tv_wocanyu_count.setVisibility(View.GONE);
            tv_wozhipai_count.setVisibility(View.GONE);
            tv_woguanzhu_count.setVisibility(View.GONE);
        }

        // Registers so that update() can receive counts. The same tag is used to detach in
        // onDestroy.
        AppManager.getInstance().getObservable().attachObserver(ObserverTags.TaskMainActivity, this);

        if (isRelateOutWork) {
            // In relate-out-work mode the create entry is removed as well as the badges.
            findViewById(R.id.rl_task_create).setVisibility(View.GONE);
            tv_wocanyu_count.setVisibility(View.GONE);
            tv_wozhipai_count.setVisibility(View.GONE);
            tv_wocanyu_count.setVisibility(View.GONE);
            tv_woguanzhu_count.setVisibility(View.GONE);
        }
    }

    private TextView tv_wocanyu_count, tv_wozhipai_count, tv_woguanzhu_count, tv_wofuze_count;
    private TextView tv_wocanyu, tv_wozhipai, tv_woguanzhu, tv_wofuzhe;

    private void getData() {
        // When offline, nothing is requested and the badges keep their previous values.
        boolean flag = Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            OAIncrementManager.getTaskIncrement(TaskMainActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are requested on every resume, so badges refresh after returning from a task
        // list.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().getObservable().detachObserver(ObserverTags.TaskMainActivity);
    }

    @Override
    public void update(Object... objs) {
        // objs[0] must be a Map<String, Long> with the keys wocanyu, wofuze, wozhipai and
        // woguanzhu. A missing key makes get return null, and toString throws
        // NullPointerException. Zero hides a badge, 1 to 99 show the number, and a count of 150
        // shows "99+".
        Map<String, Long> data = (Map<String, Long>) objs[0];
        if (data.get("wocanyu").toString().equals("0")) {
            tv_wocanyu_count.setVisibility(View.GONE);
        } else {
            tv_wocanyu_count.setVisibility(View.VISIBLE);
            if (data.get("wocanyu") > 99) {
                tv_wocanyu_count.setText("99+");
            } else {
                tv_wocanyu_count.setText(data.get("wocanyu").toString());
            }
        }
        if (data.get("wofuze").toString().equals("0")) {
            tv_wofuze_count.setVisibility(View.GONE);
        } else {
            tv_wofuze_count.setVisibility(View.VISIBLE);
            if (data.get("wofuze") > 99) {
                tv_wofuze_count.setText("99+");
            } else {
                tv_wofuze_count.setText(data.get("wofuze").toString());
            }
        }
        if (data.get("wozhipai").toString().equals("0")) {
            tv_wozhipai_count.setVisibility(View.GONE);
        } else {
            tv_wozhipai_count.setVisibility(View.VISIBLE);
            if (data.get("wozhipai") > 99) {
                tv_wozhipai_count.setText("99+");
            } else {
                tv_wozhipai_count.setText(data.get("wozhipai").toString());
            }
        }
        if (data.get("woguanzhu").toString().equals("0")) {
            tv_woguanzhu_count.setVisibility(View.GONE);
        } else {
            tv_woguanzhu_count.setVisibility(View.VISIBLE);
            if (data.get("woguanzhu") > 99) {
                tv_woguanzhu_count.setText("99+");
            } else {
                tv_woguanzhu_count.setText(data.get("woguanzhu").toString());
            }
        }

        // Runs after the block above, which may have made badges visible. Relate-out-work mode
        // always ends with all four hidden.
        if (isRelateOutWork) {
            tv_wocanyu_count.setVisibility(View.GONE);
            tv_wofuze_count.setVisibility(View.GONE);
            tv_wozhipai_count.setVisibility(View.GONE);
            tv_woguanzhu_count.setVisibility(View.GONE);
        }

        // The total uses the raw counts, not the capped text. For example, 150 + 2 + 0 + 3 gives
        // 155, which is sent to both observers with this activity's tag as the sender.
        long count = data.get("wocanyu") + data.get("wofuze") + data.get("wozhipai") + data.get("woguanzhu");
        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.StageFragment, false, ObserverTags.TaskMainActivity, count);
        AppManager.getInstance().getObservable().notifyObserver(ObserverTags.MainActivity, false, ObserverTags.TaskMainActivity, count);
    }
}
