package com.dalrinor.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.drp.StockRun;
import com.dalrinor.im2.controller.activity.TodoActivity;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.oa.task.activity.AttachmentListActivity;
import com.dalrinor.oa.task.activity.MyTaskListActivity;
import com.dalrinor.oa.task.activity.ParticipantActivity;
import com.dalrinor.oa.task.activity.TaskCommentListActivity;
import com.dalrinor.oa.task.activity.TaskDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * The to-do list's tasks open the older task list and detail (im2 TodoActivity starts oa.task.activity.MyTaskListActivity);
 * a task's star, followed in the list, stays followed when its row is bound again;
 * the detail's attachments and discussion open their screens, which list the task's file and take a comment, and its
 * participants open their list, which names them, each with their own department; its 编辑 opens the picker with
 * their heads, where a tap on one takes that participant out and 确定 stores the rest; then 编辑 again adds one colleague
 * picked in the company tree (组织结构) and one found by the picker's search. The file deleted in the attachments
 * (its delete icon, 确定) stays deleted when the task is reopened from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class OldTaskDetailTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    static String texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), sb);
        }
        return sb.toString();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int session(ListView conversations, String id) {
        for (int i = 0; conversations.getAdapter() != null && i < conversations.getAdapter().getCount(); i++) {
            if (id.equals(((DBSession) conversations.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void taskAttachmentsAndDiscussionOpenFromTheToDoList() throws Exception {
        String url = servers.getServerUrl();
        long now = System.currentTimeMillis(); // the older task API's times are read as milliseconds
        AppRun.serverLogin(url, "13800000001", "secret1"); // the user, 10001, then a colleague taking part
        JsonObject colleague = AppRun.serverUser(url, "13800000002", "secret2", "李四", "lisi");
        JsonObject third = AppRun.serverUser(url, "13800000003", "secret3", "王五", "wangwu");
        // the colleague's own department, under the company
        JsonObject dept = new JsonObject();
        dept.addProperty("company_id", 1);
        dept.addProperty("dept_name", "市场部");
        dept.addProperty("orgName", "市场部");
        dept.addProperty("main_id", 1);
        dept.addProperty("is_delete", 0);
        long deptId = AppRun.serverPost(url + "/Department/Dept", dept).get("id").getAsLong();
        JsonObject member = new JsonObject();
        member.addProperty("uid", colleague.get("id").getAsLong());
        member.addProperty("dept_id", deptId);
        member.addProperty("is_delete", 0);
        AppRun.serverPost(url + "/Department/UserDept", member);
        JsonObject task = new JsonObject();
        task.addProperty("task_id", 501);
        task.addProperty("uid", 10001);
        task.addProperty("principal", 10001);
        task.addProperty("title", "季度计划");
        task.addProperty("status", 1);
        task.addProperty("priority", 1);
        task.addProperty("start_time", now);
        task.addProperty("end_time", now + 86400000L);
        task.addProperty("insert_time", now);
        task.addProperty("update_time", now);
        task.addProperty("is_delete", 0);
        task.addProperty("is_follow", 0);
        task.addProperty("is_read", 1);
        task.addProperty("comment_nums", 0);
        JsonArray actors = new JsonArray();
        actors.add("10001");
        actors.add(colleague.get("id").getAsString());
        task.add("actor_uids", actors);
        task.add("follow_uids", new JsonArray());
        JsonArray files = new JsonArray();
        JsonObject file = new JsonObject();
        file.addProperty("md5", "abc123");
        file.addProperty("url", "abc123");
        file.addProperty("file_name", "计划.txt");
        file.addProperty("file_size", 12);
        file.addProperty("file_type", "txt");
        file.addProperty("time", "1");
        files.add(file);
        task.add("file_path", files);
        long storedId = AppRun.serverPost(url + "/Task", task).get("id").getAsLong(); // the older task API that the older screens read
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        AppRun.until(() -> session(conversations, "2") >= 0, 20000); // the to-do conversation
        int todoRow = session(conversations, "2");
        assertTrue(AppRun.reach(conversations.getChildAt(todoRow)));
        conversations.performItemClick(conversations.getChildAt(todoRow), todoRow, todoRow);
        Intent todoIntent = AppRun.nextScreen(main, 20000);
        Activity todo = Robolectric.buildActivity(TodoActivity.class, todoIntent).setup().get();
        RecyclerView boxes = (RecyclerView) todo.findViewById(R.id.list_todo);
        AppRun.until(() -> texts(todo.getWindow().getDecorView(), new StringBuilder()).contains("待办任务|") && boxes.getChildCount() > 0, 20000);
        assertTrue(texts(todo.getWindow().getDecorView(), new StringBuilder()).contains("待办任务|"));
        AppRun.tap(boxes.getChildAt(0));
        Intent listIntent = AppRun.nextScreen(todo, 20000);
        assertEquals(MyTaskListActivity.class.getName(), listIntent.getComponent().getClassName());
        ActivityController<MyTaskListActivity> lc = Robolectric.buildActivity(MyTaskListActivity.class, listIntent).setup();
        Activity list = lc.get();
        AppRun.idle(500);
        lc.pause().resume();
        ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.animatedExpand);
        AppRun.until(() -> groups.getChildAt(groups.getHeaderViewsCount()) != null, 20000);
        assertTrue(AppRun.reach(groups.getChildAt(groups.getHeaderViewsCount())));
        groups.performItemClick(groups.getChildAt(groups.getHeaderViewsCount()), groups.getHeaderViewsCount(), 0);
        AppRun.until(() -> withText(list.getWindow().getDecorView(), "季度计划") != null, 20000);
        View row = withText(list.getWindow().getDecorView(), "季度计划");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // its star followed, then the row bound again (as when scrolled back): it stays followed
        assertTrue(AppRun.reach(row.findViewById(R.id.cb_mytask_list_shoucang)));
        AppRun.tap(row.findViewById(R.id.cb_mytask_list_shoucang));
        AppRun.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
        ((BaseExpandableListAdapter) groups.getExpandableListAdapter()).notifyDataSetChanged();
        AppRun.idle(500);
        assertTrue(((CheckBox) row.findViewById(R.id.cb_mytask_list_shoucang)).isChecked());
        AppRun.tap(row);
        Intent detailIntent = AppRun.nextScreen(list, 20000);
        Activity detail = Robolectric.buildActivity(TaskDetailActivity.class, detailIntent).setup().get();
        AppRun.idle(500);
        assertEquals(TaskDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        assertTrue(AppRun.reach(detail.findViewById(R.id.rl_task_detail_fujian)));
        detail.findViewById(R.id.rl_task_detail_fujian).performClick();
        Intent filesIntent = AppRun.nextScreen(detail, 20000);
        Activity attachments = Robolectric.buildActivity(AttachmentListActivity.class, filesIntent).setup().get();
        AppRun.until(() -> withText(attachments.getWindow().getDecorView(), "计划.txt") != null, 20000);
        assertNotNull(withText(attachments.getWindow().getDecorView(), "计划.txt"));
        // the file's delete icon, then 确定: the detail sends the files left (checked reopened, at the end)
        StockRun.press(attachments.findViewById(R.id.img_operate));
        StockRun.press((View) withText(attachments.getWindow().getDecorView(), "确定").getParent());
        shadowOf(detail).receiveResult(filesIntent, Activity.RESULT_OK, shadowOf(attachments).getResultIntent());
        AppRun.idle(1000);

        assertTrue(AppRun.reach(detail.findViewById(R.id.rl_task_detail_taolun)));
        detail.findViewById(R.id.rl_task_detail_taolun).performClick();
        Intent commentsIntent = AppRun.nextScreen(detail, 20000);
        Activity comments = Robolectric.buildActivity(TaskCommentListActivity.class, commentsIntent).setup().get();
        AppRun.idle(500);
        AppRun.tap(comments.findViewById(R.id.send));
        AppRun.until(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.et_task_detail_addcomment)).setText("本周五前交初稿");
        AppRun.tap(comments.findViewById(R.id.send));
        AppRun.until(() -> withText(comments.getWindow().getDecorView(), "本周五前交初稿") != null, 20000);
        assertNotNull(withText(comments.getWindow().getDecorView(), "本周五前交初稿"));

        assertTrue(AppRun.reach(detail.findViewById(R.id.rl_task_detail_canyuren)));
        detail.findViewById(R.id.rl_task_detail_canyuren).performClick();
        Intent actorsIntent = AppRun.nextScreen(detail, 20000);
        Activity participants = Robolectric.buildActivity(ParticipantActivity.class, actorsIntent).setup().get();
        AppRun.until(() -> withText(participants.getWindow().getDecorView(), "李四") != null, 20000);
        assertNotNull(withText(participants.getWindow().getDecorView(), "李四"));
        assertNotNull(withText(participants.getWindow().getDecorView(), "(市场部)"));

        // 编辑: the picker shows the participants' heads; a tap on 李四's takes him out, 确定 stores the rest
        StockRun.press(participants.findViewById(R.id.menu_rl_more));
        Activity picker = AppRun.open(AppRun.nextScreen(participants, 20000));
        RecyclerView heads = (RecyclerView) picker.findViewById(R.id.rv_circle_image_group);
        AppRun.until(() -> heads.getChildCount() == 2, 20000);
        assertEquals(2, heads.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(AppRun.reach(heads.getChildAt(i).findViewById(R.id.circle_image_head_commen)));
        }
        StockRun.press((View) withText(heads, "李四").getParent());
        AppRun.until(() -> heads.getChildCount() == 1, 20000);
        assertEquals(1, heads.getChildCount());
        assertEquals(null, withText(heads, "李四"));
        StockRun.press(picker.findViewById(R.id.tv_confirm)); // 确定(1)
        AppRun.until(() -> picker.isFinishing() && withText(participants.getWindow().getDecorView(), "李四") == null, 20000);
        assertTrue(picker.isFinishing());
        assertEquals(null, withText(participants.getWindow().getDecorView(), "李四"));
        assertEquals("[\"10001\"]", AppRun.serverGet(url + "/Task/" + storedId).get("actor_uids").toString());

        // 编辑 again: 李四 picked in the company tree (组织结构), 王五 found by search, each by touch; 确定 stores them
        StockRun.press(participants.findViewById(R.id.menu_rl_more));
        Activity picker2 = AppRun.open(AppRun.nextScreen(participants, 20000));
        ViewGroup departs = (ViewGroup) picker2.findViewById(R.id.rl_layout_depart);
        AppRun.until(() -> departs.getChildCount() > 0, 20000);
        assertEquals("组织结构", ((TextView) departs.getChildAt(0).findViewById(R.id.tv_depart_desc)).getText().toString());
        StockRun.press(departs.getChildAt(0).findViewById(R.id.rl_turn_next));
        Activity company = AppRun.open(AppRun.nextScreen(picker2, 20000));
        ListView members = (ListView) company.findViewById(R.id.lv_contactor);
        assertTrue("李四's row shows", AppRun.until(() -> withText(members, "李四") != null, 20000));
        View lisi = withText(members, "李四");
        while (lisi.getParent() != members) {
            lisi = (View) lisi.getParent();
        }
        StockRun.press(lisi.findViewById(R.id.rl_item_click)); // his row's entry
        TextView companyConfirm = (TextView) company.findViewById(R.id.tv_confirm);
        AppRun.until(() -> "确定(2)".equals(companyConfirm.getText().toString()), 20000);
        assertEquals("确定(2)", companyConfirm.getText().toString());
        assertTrue(AppRun.reach(companyConfirm));
        StockRun.press(company.findViewById(R.id.back_rl));
        StockRun.press(picker2.findViewById(R.id.search_view));
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000);
        View search = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.session_search)).setText("王五");
        ListView found = (ListView) search.findViewById(R.id.lv_search_member);
        AppRun.until(() -> withText(found, "王五") != null && found.getChildCount() == 1, 20000);
        View box = found.getChildAt(0).findViewById(R.id.check_box); // a finger on his row's box picks him
        assertTrue(AppRun.reach(box));
        AppRun.touch(box);
        StockRun.later(200); // the list's press
        TextView searchConfirm = (TextView) search.findViewById(R.id.tv_confirm);
        assertTrue("王五 picked", AppRun.until(() -> "确定(3)".equals(searchConfirm.getText().toString()), 20000));
        StockRun.press(searchConfirm);
        AppRun.until(() -> withText(participants.getWindow().getDecorView(), "王五") != null, 20000);
        assertNotNull(withText(participants.getWindow().getDecorView(), "李四"));
        assertNotNull(withText(participants.getWindow().getDecorView(), "王五"));
        assertEquals("[\"10001\",\"" + colleague.get("id").getAsString() + "\",\"" + third.get("id").getAsString() + "\"]",
                AppRun.serverGet(url + "/Task/" + storedId).get("actor_uids").toString());

        // the task reopened from the list: its files are those sent (计划.txt deleted)
        detail.finish();
        lc.pause().resume();
        AppRun.idle(2000);
        AppRun.tap(row);
        Activity reopened = Robolectric.buildActivity(TaskDetailActivity.class, AppRun.nextScreen(list, 20000)).setup().get();
        AppRun.idle(500);
        reopened.findViewById(R.id.rl_task_detail_fujian).performClick();
        Activity files2 = Robolectric.buildActivity(AttachmentListActivity.class, AppRun.nextScreen(reopened, 20000)).setup().get();
        AppRun.idle(500);
        assertEquals(null, withText(files2.getWindow().getDecorView(), "计划.txt"));
    }
}
