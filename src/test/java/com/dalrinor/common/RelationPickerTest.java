package com.dalrinor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.common.relation.AddRelationActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.TaskScreens;
import com.dalrinor.workspace.task2.controller.adapter.TaskMainListAdapter;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A task's 关联 tab → 添加关联 opens the relation picker; a customer chosen there from my customers,
 * another task picked from my tasks and an approval of mine picked from 审批 → 我的申请 are related to
 * the task at the server and listed on the tab, the task's row with its principal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class RelationPickerTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void customerChosenInThePickerIsRelatedToTheTask() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000092", "secret92", "Lin", "lin");
        Main2Activity main = AppRun.main("13800000092", "secret92");
        String me = String.valueOf(UserManager.getInstance().getUserId());
        JsonObject customer = new JsonObject(); // a customer of mine and a task I lead, as my other apps made them
        customer.addProperty("name", "Eastbank Foundry");
        customer.addProperty("owner_uid", Long.parseLong(me));
        JsonObject create = new JsonObject();
        create.add("customer_data", customer);
        long customerId = AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer", create).get("id").getAsLong();
        long taskId = AppRun.serverPost(TaskHelper.getTaskModuleName(), task(me, "Quarterly report")).get("id").getAsLong();
        AppRun.serverPost(TaskHelper.getTaskModuleName(), task(me, "Supplier audit"));
        JsonObject approval = new JsonObject();
        approval.addProperty("uid", me);
        approval.addProperty("form_id", 41);
        approval.addProperty("title", "Travel to Lyon");
        approval.addProperty("status", 1);
        approval.addProperty("insert_time", System.currentTimeMillis());
        long approvalId = AppRun.serverPost(ApprovalUtils.getApproveBaseUrl() + "/Approve", approval).get("id").getAsLong();

        Activity tasks = AppRun.open(AppRun.workModule(main, "task"));
        tapTask((RecyclerView) tasks.findViewById(R.id.rv_task_main), "Quarterly report");
        Activity detail = AppRun.open(AppRun.nextScreen(tasks, 20000));
        tap(detail.getWindow().getDecorView(), "关联");
        com.dalrinor.drp.StockRun.slidePages(detail.findViewById(R.id.viewpager)); // the tab's page slides in
        assertTrue(AppRun.until(() -> textIn(detail.getWindow().getDecorView(), "添加关联") != null, 20000));
        tap(detail.getWindow().getDecorView(), "添加关联");

        ActivityController<AddRelationActivity> relating = Robolectric.buildActivity(AddRelationActivity.class, AppRun.nextScreen(detail, 20000)).setup();
        AddRelationActivity relate = relating.get();
        assertTrue(AppRun.reach(relate.findViewById(R.id.rl_relate_sale_customer)));
        relate.findViewById(R.id.rl_relate_sale_customer).performClick(); // 客户: my customers to choose from
        Activity customers = AppRun.open(AppRun.nextScreen(relate, 20000));
        assertTrue(AppRun.until(() -> textIn(customers.getWindow().getDecorView(), "Eastbank Foundry") != null, 20000));
        tap(customers.getWindow().getDecorView(), "Eastbank Foundry");
        tap(customers.getWindow().getDecorView(), "确定");
        assertTrue(AppRun.until(customers::isFinishing, 20000));
        assertNotNull(textIn(relate.findViewById(R.id.ll_relate_sale_customer), "Eastbank Foundry"));
        assertTrue(AppRun.reach(relate.findViewById(R.id.rl_relate_task)));
        relate.findViewById(R.id.rl_relate_task).performClick(); // 任务: my tasks to pick from
        Activity picker = AppRun.open(AppRun.nextScreen(relate, 20000));
        tapTask((RecyclerView) picker.findViewById(R.id.rv_task_main), "Supplier audit");
        Intent picked = AppRun.nextScreen(picker, 20000); // back to the relation screen, which the system brings to the front with the pick
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, relate.getPackageManager().getActivityInfo(picked.getComponent(), 0).launchMode);
        relating.newIntent(picked);
        assertNotNull(textIn(relate.findViewById(R.id.ll_relate_task), "Supplier audit"));
        assertTrue(AppRun.reach(relate.findViewById(R.id.rl_relate_approve)));
        relate.findViewById(R.id.rl_relate_approve).performClick(); // 审批: the approval lists to pick from
        Activity approvals = AppRun.open(AppRun.nextScreen(relate, 20000));
        assertTrue(AppRun.reach(approvals.findViewById(R.id.rl_my_approval)));
        approvals.findViewById(R.id.rl_my_approval).performClick();
        Activity mine = AppRun.open(AppRun.nextScreen(approvals, 20000));
        assertTrue(AppRun.until(() -> textIn(mine.getWindow().getDecorView(), "我的Travel to Lyon") != null, 20000));
        tap(mine.getWindow().getDecorView(), "我的Travel to Lyon");
        relating.newIntent(AppRun.nextScreen(mine, 20000));
        assertNotNull(textIn(relate.findViewById(R.id.ll_relate_approva), "Lin的Travel to Lyon"));
        tap(relate.getWindow().getDecorView(), "确定");
        assertTrue(AppRun.until(relate::isFinishing, 20000));

        View tab = detail.getWindow().getDecorView();
        assertTrue("the tab lists the related customer", AppRun.until(() -> textIn(tab, "Eastbank Foundry") != null, 20000));
        assertNotNull("the related task's row with its principal", textIn(tab, "任务负责人 Lin"));
        JsonArray related = serverList(servers.getServerUrl() + "/Approve/ModelRelation?source_type=110&source_id=" + taskId);
        assertEquals(3, related.size()); // as the picker sends them: the tasks, the approvals, then the customers
        assertEquals(approvalId, related.get(1).getAsJsonObject().get("target_id").getAsLong());
        assertEquals(customerId, related.get(2).getAsJsonObject().get("target_id").getAsLong());
    }

    /** A task as the server keeps it: created and led by the user, with no sub-tasks. */
    private static JsonObject task(String me, String name) {
        JsonObject task = new JsonObject();
        task.addProperty("name", name);
        task.addProperty("priority", 500);
        task.addProperty("status", 1);
        task.addProperty("principal", me);
        task.addProperty("create_uid", me);
        task.addProperty("create_time", System.currentTimeMillis());
        task.add("actor_uids", new JsonArray());
        task.add("parent_task_users", new JsonArray());
        task.add("project_actor_uids", new JsonArray());
        task.add("custom_fields", new JsonObject());
        JsonObject children = new JsonObject();
        children.add("doing", new JsonArray());
        children.add("finished", new JsonArray());
        task.add("child_tasks", children);
        return task;
    }

    /** Taps the row of the task list that shows the task, once the list holds it. */
    private static void tapTask(RecyclerView rows, String name) throws InterruptedException {
        assertTrue(AppRun.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 20000));
        List<TaskListBean> shown = ((TaskMainListAdapter) rows.getAdapter()).getDatas();
        for (int i = 0; i < shown.size(); i++) {
            if (name.equals(shown.get(i).getName())) {
                final int at = i;
                rows.scrollToPosition(at);
                assertTrue("no row for " + name, AppRun.until(() -> rows.findViewHolderForAdapterPosition(at) != null, 20000));
                TaskScreens.press(rows.findViewHolderForAdapterPosition(at).itemView, name);
            }
        }
    }

    private static View textIn(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textIn(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text (or the view around it that takes taps), once reached at 360x640 (the page dragged up where a collapsing head holds it). */
    private static void tap(View root, String text) throws InterruptedException {
        View view = textIn(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        TaskScreens.press(view, text);
    }

    /** The list the server answers at the address, as another user's app reads it. */
    private static JsonArray serverList(String url) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        }
    }
}
