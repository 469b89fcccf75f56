/*
 * Task home screen: its entries open task creation, four filtered task lists, the subordinates'
 * tasks and advanced search, and four badges show the count for each list. Each time the screen
 * resumes with a network connection, it asks OAIncrementManager for a task increment. The activity
 * is registered as an observer under its own tag from onCreate until onDestroy, and update
 * receives a map of the four counts. update fills the badges and sends the total to the workbench
 * fragment and main activity observers.
 */
package com.dalrinor.oa.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.oa.datacenter.activity.TaskAdvancedSearchActivity;
import com.dalrinor.oa.manager.OAIncrementManager;
import com.telnozo.utils.Utils;

import java.util.Map;

/**
 * 任务主页界面
 */
public class TaskMainActivity extends BaseActionBarActivity implements Observer {

    /**
     * These values go in the type extra that tells MyTaskListActivity which list to show; each
     * list button below pairs one of them with its title.
     */
    public static int WOCANYU = 1;//我参与的
    public static int WOZHIPAI = 2;//我指派的
    public static int WOGUANZHU = 3;//我关注的
    public static int WOFUZE = 4;//我负责的

    private TextView tv_wocanyu;//我参与的
    private TextView tv_wozhipai;//我指派的
    private TextView tv_woguanzhu;//我关注的
    private TextView tv_wofuzhe;//我负责的


    private TextView tv_wofuze_count;//我负责的任务数量
    private TextView tv_wocanyu_count;//我参与的任务数量
    private TextView tv_wozhipai_count;//我指派的任务数量
    private TextView tv_woguanzhu_count;//我关注的任务数量

    /***
     * 打开任务主页
     */
    public static void doIntent(Context context) {
        Intent intent = new Intent(context, TaskMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_main);
        new ActionMenuManager().setText("任务").setBackText("返回");

        findViewById(R.id.rl_task_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskMainActivity.this, CreateTaskActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_task_canyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskMainActivity.this, MyTaskListActivity.class);
                intent.putExtra("title", "我参与的");
                intent.putExtra("type", WOCANYU);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_task_my_zhipai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskMainActivity.this, MyTaskListActivity.class);
                intent.putExtra("title", "我指派的");
                intent.putExtra("type", WOZHIPAI);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_task_my_guanzhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskMainActivity.this, MyTaskListActivity.class);
                intent.putExtra("title", "我关注的");
                intent.putExtra("type", WOGUANZHU);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_task_send_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskMainActivity.this, MyTaskListActivity.class);
                intent.putExtra("title", "我负责的");
                intent.putExtra("type", WOFUZE);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_task_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskMainActivity.this, TaskSubordinatesActivity.class);
                // needMore is passed as true; its effect depends on TaskSubordinatesActivity.
                intent.putExtra("needMore", true);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_task_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskMainActivity.this, TaskAdvancedSearchActivity.class);
                // The search screen is told which module to search through this string extra.
                intent.putExtra("module", "task");
                startActivity(intent);
            }
        });

        tv_wocanyu = (TextView) findViewById(R.id.tv_wocanyu);
        tv_wozhipai = (TextView) findViewById(R.id.tv_wozhipai);
        tv_woguanzhu = (TextView) findViewById(R.id.tv_woguanzhu);
        tv_wofuzhe = (TextView) findViewById(R.id.tv_wofuzhe);

        tv_wofuze_count = (TextView) findViewById(R.id.tv_wofuze_count);
        tv_wocanyu_count = (TextView) findViewById(R.id.tv_wocanyu_count);
        tv_wozhipai_count = (TextView) findViewById(R.id.tv_wozhipai_count);
        tv_woguanzhu_count = (TextView) findViewById(R.id.tv_woguanzhu_count);

        // Registering under the TaskMainActivity tag lets notifications sent to that tag reach
        // update; the matching detach is in onDestroy.
        WApplication.getObservable().attachObserver(ObserverTags.TaskMainActivity, this);
    }

    private void getData() {
        // Without a network connection no request is made and the badges keep their last values.
        boolean flag = Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            OAIncrementManager.getTaskIncrement(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are requested on every resume, so coming back from a list or from the create
        // screen refreshes the badges.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching by the same tag stops updates from reaching the views of a destroyed activity.
        WApplication.getObservable().detachObserver(ObserverTags.TaskMainActivity);
    }

    @Override
    public void update(Object... objs) {
        // objs[0] must be a map that holds all four keys, because each value is unboxed below and
        // a missing key would throw.
        Map<String, Long> data = (Map<String, Long>) objs[0];

        // A zero count hides the badge; a count above 99 shows 99+, and any other count shows the
        // number itself, so 120 gives 99+ and 7 gives 7. The same rule is repeated for the other
        // three counts.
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

        if (data.get("wozhipai").toString().equals("0")) { //我指派的
            tv_wozhipai_count.setVisibility(View.GONE);
        } else {
            tv_wozhipai_count.setVisibility(View.VISIBLE);
            if (data.get("wozhipai") > 99) {
                tv_wozhipai_count.setText("99+");
            } else {
                tv_wozhipai_count.setText(data.get("wozhipai").toString());
            }
        }

        if (data.get("woguanzhu").toString().equals("0")) { //我关注的
            tv_woguanzhu_count.setVisibility(View.GONE);
        } else {
            tv_woguanzhu_count.setVisibility(View.VISIBLE);
            if (data.get("woguanzhu") > 99) {
                tv_woguanzhu_count.setText("99+");
            } else {
                tv_woguanzhu_count.setText(data.get("woguanzhu").toString());
            }
        }


        // The total is the uncapped sum, so counts of 120, 3, 0 and 1 send 124 even though one
        // badge shows 99+.
        long count = data.get("wocanyu") + data.get("wofuze") + data.get("wozhipai") + data.get("woguanzhu");
        //通知工作台未完成数量变化
        WApplication.getObservable().notifyObserver(ObserverTags.StageFragment, false, ObserverTags.TaskMainActivity, count);

        //通知最前栏Main的头部工作数量变化
        WApplication.getObservable().notifyObserver(ObserverTags.MainActivity, false, ObserverTags.TaskMainActivity, count);
    }
}
