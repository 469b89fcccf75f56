package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.NotifyPermissionActivity;
import com.dalrinor.im2.controller.activity.SecretaryBoxActivity;
import com.dalrinor.im2.controller.activity.SystemNotificationActivity;
import com.dalrinor.im2.controller.activity.SystemNotificationUnreadActivity;
import com.dalrinor.im2.controller.activity.TodoActivity;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** The secretary and to-do rows of the conversation list: the secretary's box, its system notices with the one received, all and unread, each list filling the screen below its bar, a notice opening its detail with its title and text; the to-do list with nothing pending says so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SecretaryTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** Taps the conversation row of the session; the screen that it starts. */
    private static Intent openRow(Main2Activity main, String sessionId) throws InterruptedException {
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        Screens.until(() -> Screens.positionOf(conversations, item -> sessionId.equals(((DBSession) item).getId())) >= 0, 20000);
        int row = Screens.positionOf(conversations, item -> sessionId.equals(((DBSession) item).getId()));
        Screens.tapItem(conversations, row);
        return AppRun.nextScreen(main, 20000);
    }

    @Test
    public void secretaryAndToDoOpenFromTheConversationList() throws Exception {
        long now = System.currentTimeMillis();
        JsonObject notice = new JsonObject(); // a notice the server keeps for the user
        notice.addProperty("toUserId", AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1").get("id").getAsLong());
        notice.addProperty("secretaryId", "s1");
        notice.addProperty("moduleType", 1);
        notice.addProperty("notifyType", 1);
        notice.addProperty("isRead", 0);
        notice.addProperty("title", "审批提醒");
        notice.addProperty("content", "李四提交了请假审批");
        notice.addProperty("extra", "{}");
        notice.addProperty("insertTime", now);
        notice.addProperty("updateTime", now);
        AppRun.serverPost(servers.getServerUrl() + "/Secretary/Message", notice);
        Main2Activity main = AppRun.main("13800000001", "secret1");

        Intent boxStart = openRow(main, "1");
        assertEquals(SecretaryBoxActivity.class.getName(), boxStart.getComponent().getClassName());
        Activity box = Robolectric.buildActivity(SecretaryBoxActivity.class, boxStart).setup().get();
        RecyclerView kinds = (RecyclerView) box.findViewById(R.id.rv_secertary_box);
        StockRun.press(Screens.rowIn(kinds, "李四提交了请假审批"));
        Intent noticesStart = AppRun.nextScreen(box, 20000);
        assertEquals(SystemNotificationActivity.class.getName(), noticesStart.getComponent().getClassName());
        Activity notices = Robolectric.buildActivity(SystemNotificationActivity.class, noticesStart).setup().get();
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.notify_data_recycler_view);
        assertTrue(Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 20000));
        assertNotNull(Screens.rowIn(list, "审批提醒"));
        assertEquals("the list fills the screen below its bar", notices.findViewById(R.id.fragment_container).getHeight(), list.getHeight());
        StockRun.touch(notices.getWindow().getDecorView(), "只看未读");
        Activity unread = Robolectric.buildActivity(SystemNotificationUnreadActivity.class, AppRun.nextScreen(notices, 20000)).setup().get();
        RecyclerView unreadList = (RecyclerView) unread.findViewById(R.id.notify_data_recycler_view);
        assertNotNull(Screens.rowIn(unreadList, "审批提醒"));
        assertEquals(unread.findViewById(R.id.fragment_container).getHeight(), unreadList.getHeight());
        StockRun.press(Screens.rowIn(list, "审批提醒")); // the notice: a kind with no screen of its own opens 通知详情
        Activity route = Robolectric.buildActivity(NotifyPermissionActivity.class, AppRun.nextScreen(notices, 20000)).setup().get();
        Activity detail = AppRun.open(AppRun.nextScreen(route, 20000));
        assertTrue(Screens.until(() -> "审批提醒".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()), 20000));
        assertEquals("李四提交了请假审批", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // the notice opened is read: reopened, the box's row counts it no more and 只看未读 lists it no more
        Activity boxAgain = Robolectric.buildActivity(SecretaryBoxActivity.class, openRow(main, "1")).setup().get();
        View kind = Screens.rowIn((RecyclerView) boxAgain.findViewById(R.id.rv_secertary_box), "李四提交了请假审批");
        assertTrue(Screens.until(() -> !kind.findViewById(R.id.iv_lab_point_un_read).isShown(), 20000));
        StockRun.press(kind);
        Activity noticesAgain = Robolectric.buildActivity(SystemNotificationActivity.class, AppRun.nextScreen(boxAgain, 20000)).setup().get();
        assertNotNull(Screens.rowIn((RecyclerView) noticesAgain.findViewById(R.id.notify_data_recycler_view), "审批提醒"));
        StockRun.touch(noticesAgain.getWindow().getDecorView(), "只看未读");
        Activity unreadAgain = Robolectric.buildActivity(SystemNotificationUnreadActivity.class, AppRun.nextScreen(noticesAgain, 20000)).setup().get();
        Screens.pass(3000);
        assertNull(Screens.textIn(unreadAgain.findViewById(R.id.notify_data_recycler_view), "审批提醒"));

        Intent todoStart = openRow(main, "2");
        assertEquals(TodoActivity.class.getName(), todoStart.getComponent().getClassName());
        Activity todo = Robolectric.buildActivity(TodoActivity.class, todoStart).setup().get();
        assertTrue(Screens.until(() -> Screens.textIn(todo.getWindow().getDecorView(), "您的待办任务都处理完啦!") != null, 20000));
    }
}
