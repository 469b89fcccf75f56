package com.dalrinor.workspace.attendance;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceActivity;
import com.dalrinor.workspace.attendance.controller.activity.OutsideWorkRelateActivity;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * Outside work from the check-in screen's second tab: a sign-in at the place the location stand-in
 * gives, related to a customer chosen in the customer picker (confirming none is refused) and to a
 * task of mine picked from my tasks (the pick brought back to the relation screen, a single-task
 * screen), reaches the server with the place, the note, the task and the customer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class OutworkTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
        System.clearProperty("dalrinor.location");
    }

    @Test
    public void signInRelatedToACustomer() throws Exception {
        System.setProperty("dalrinor.location", "31.2304,121.4737,88 Harbour Street");
        JsonObject group = new JsonObject();
        group.addProperty("name", "全部客户");
        group.addProperty("is_system", true);
        group.addProperty("group_type", 1);
        group.addProperty("order", 1);
        group.addProperty("uid", 0);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/group", group);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        long me = UserManager.getInstance().getUserId();
        JsonObject customer = new JsonObject();
        customer.addProperty("name", "Quayside Rope Works");
        customer.addProperty("owner_uid", me); // the picker opens on 我负责的客户
        long customerId = AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer", customer).get("id").getAsLong();
        long taskId = AppRun.serverPost(TaskHelper.getTaskModuleName(), JsonParser.parseString("{\"name\":\"Pier inspection\",\"principal\":" + me
                + ",\"create_uid\":" + me + "}").getAsJsonObject()).get("id").getAsLong();
        Activity screen = Robolectric.buildActivity(AttendanceActivity.class, AppRun.workModule(main, "attendance.checkin")).setup().get();
        AttendanceRun.idle(500);
        tap(screen.findViewById(R.id.rb_renyuan));
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(screen.getWindow().getDecorView(), "88 Harbour Street") != null)); // located
        tap(screen.findViewById(R.id.iv_location_current));
        assertTrue(AttendanceRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AttendanceRun.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关联签到") != null));
        ListView choices = AttendanceRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertTrue(AppRun.reach(choices.getChildAt(1)));
        choices.performItemClick(choices.getChildAt(1), 1, 1); // 关联签到
        ActivityController<OutsideWorkRelateActivity> relating = Robolectric.buildActivity(OutsideWorkRelateActivity.class, AppRun.nextScreen(screen, 1000)).setup();
        Activity relate = relating.get();
        AttendanceRun.idle(500);

        assertTrue(AppRun.reach(relate.findViewById(R.id.rl_relate_sale_customer)));
        tap(relate.findViewById(R.id.rl_relate_sale_customer));
        Activity picker = Robolectric.buildActivity(CRMCustomerList4SelectActivity.class, AppRun.nextScreen(relate, 1000)).setup().get();
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(picker.findViewById(R.id.rv_crm_list), "Quayside Rope Works") != null));
        View confirm = AttendanceRun.viewWithText(picker.findViewById(R.id.custom_items_view), "确定");
        tap(confirm);
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
        View row = AttendanceRun.viewWithText(picker.findViewById(R.id.rv_crm_list), "Quayside Rope Works");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        tap(confirm);
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(relate.getWindow().getDecorView(), "Quayside Rope Works") != null));
        assertTrue(AppRun.reach(relate.findViewById(R.id.rl_relate_task)));
        tap(relate.findViewById(R.id.rl_relate_task)); // 任务: my tasks to pick from
        Activity tasks = Robolectric.buildActivity(TaskMainListActivity.class, AppRun.nextScreen(relate, 5000)).setup().get();
        assertTrue(AttendanceRun.until(() -> AttendanceRun.viewWithText(tasks.findViewById(R.id.rv_task_main), "Pier inspection") != null));
        View task = AttendanceRun.viewWithText(tasks.findViewById(R.id.rv_task_main), "Pier inspection");
        while (!(task.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            task = (View) task.getParent();
        }
        tap(task); // the task list's row: the list stays when TaskMainListActivity hides its tab bar to pick
        Intent picked = AppRun.nextScreen(tasks, 5000); // back to the relation screen, which the system brings to the front with the pick
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, relate.getPackageManager().getActivityInfo(picked.getComponent(), 0).launchMode);
        relating.newIntent(picked);
        assertTrue(AttendanceRun.viewWithText(relate.findViewById(R.id.ll_relate_task), "Pier inspection") != null);
        assertTrue(AttendanceRun.viewWithText(relate.findViewById(R.id.ll_relate_sale_customer), "Quayside Rope Works") != null);
        ((EditText) relate.findViewById(R.id.et_content)).setText("Rope delivery checked");
        tap(AttendanceRun.viewWithText(relate.findViewById(R.id.custom_items_view), "提交"));
        assertTrue(AttendanceRun.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("签到成功")));
        assertTrue(relate.isFinishing());

        JsonObject held = AttendanceRun.serverList(servers.getServerUrl() + "/Attendance/Outwork").get(0).getAsJsonObject();
        assertEquals("88 Harbour Street", held.get("address").getAsString());
        assertEquals("Rope delivery checked", held.get("comment").getAsString());
        JsonObject relation = held.getAsJsonArray("relation").get(0).getAsJsonObject(); // as the screen sends them: the tasks, then the customers
        assertEquals(110, relation.get("target_type").getAsInt());
        assertEquals(taskId, relation.get("target_id").getAsLong());
        relation = held.getAsJsonArray("relation").get(1).getAsJsonObject();
        assertEquals(111, relation.get("target_type").getAsInt());
        assertEquals(customerId, relation.get("target_id").getAsLong());
    }
}
