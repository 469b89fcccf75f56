package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatConfigActivity;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.activity.NoticeActivity;
import com.dalrinor.im2.controller.activity.NoticeCreateActivity;
import com.dalrinor.im2.controller.activity.NoticeDetailActivity;
import com.dalrinor.im2.model.http.response.CommonStickResponse;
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
import org.robolectric.shadows.ShadowToast;

import standin.ChatPeer;
import standin.StandIns;

/** A group notice posted from the chat's notice button (an empty one refused) and from the notice list: the members get it, the list shows both, the detail its text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class GroupNoticeTest {

    private StandIns servers;
    private ChatPeer li;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        if (li != null) {
            li.close();
        }
        servers.stop();
    }

    @Test
    public void noticesArePostedListedAndRead() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        li = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        Intent group = Screens.groupFromTab(main, "李四", "王五");
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, group).setup().get();

        StockRun.press(chat.findViewById(R.id.chat_btn_notice));
        post(AppRun.nextScreen(chat, 20000), "", "周五下午三点开会");
        JsonObject message = JsonParser.parseString(li.receive(6, 2, 30000).getData()).getAsJsonObject();
        assertEquals(49, message.get("type").getAsInt());
        assertEquals("周五下午三点开会", JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject().get("text").getAsString());
        View sent = Screens.bubble(chat, Screens.messageAt(chat, ChatMessage::isNotice), R.id.notice_window_send); // the notice in the chat, on its side
        assertEquals("周五下午三点开会", ((TextView) sent.findViewById(R.id.tv_issue_notice_send)).getText().toString());
        StockRun.press(sent);
        assertEquals(NoticeDetailActivity.class.getName(), AppRun.nextScreen(chat, 20000).getComponent().getClassName()); // it opens the notice

        ChatConfigActivity config = Screens.groupSettings(chat);
        StockRun.press(config.findViewById(R.id.group_notification)); // 群内通知
        Intent open = AppRun.nextScreen(config, 20000);
        ActivityController<NoticeActivity> screen = Robolectric.buildActivity(NoticeActivity.class, open).setup();
        NoticeActivity notices = screen.get();
        ListView list = tabList(notices, 1); // 我参与的
        assertTrue(Screens.until(() -> list.getAdapter().getCount() == 1, 20000));
        StockRun.touch(notices.getWindow().getDecorView(), "新建");
        post(AppRun.nextScreen(notices, 20000), null, "请带上电脑");
        for (int i = 1; i <= 10; i++) { // 李四's, later
            JsonObject notice = new JsonObject();
            notice.addProperty("group_id", open.getStringExtra("INTENT_SESSION_ID"));
            notice.addProperty("content", "李四的通知" + i);
            notice.addProperty("uid", user.get("id").getAsLong());
            AppRun.serverPost(servers.getServerUrl() + "/Stick/AddNotice", notice);
        }
        screen.pause().resume(); // back on the list, which loads again
        assertTrue(Screens.until(() -> list.getAdapter().getCount() == 2, 20000)); // mine alone
        assertEquals("12", ((TextView) notices.findViewById(R.id.tv_total_no)).getText().toString());
        ListView all = tabList(notices, 0); // the newest ten: 李四's
        assertTrue(Screens.until(() -> all.getAdapter().getCount() == 10, 20000));
        assertEquals("李四的通知10", ((CommonStickResponse) all.getAdapter().getItem(0)).getTitle());
        assertEquals("李四的通知1", ((CommonStickResponse) all.getAdapter().getItem(9)).getTitle());

        assertEquals("周五下午三点开会", ((CommonStickResponse) list.getAdapter().getItem(1)).getTitle()); // the older
        StockRun.touch(notices.getWindow().getDecorView(), "我参与的"); // its tab
        StockRun.slidePages((android.support.v4.view.ViewPager) notices.findViewById(R.id.viewpager)); // its page slides in
        Screens.tapItem(list, 1);
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, AppRun.nextScreen(notices, 20000)).setup().get();
        assertTrue(Screens.until(() -> "周五下午三点开会".equals(((TextView) detail.findViewById(R.id.tv_content)).getText().toString()), 20000));

        // the chat reopened: its pinned bar shows the newest notices; the newest, tapped, leaves my bar
        View bar = Robolectric.buildActivity(ChatMessageActivity.class, group).setup().get().findViewById(R.id.chat_lly_top_three);
        assertTrue(Screens.until(() -> Screens.textIn(bar, "李四的通知10") != null, 20000));
        View pinned = Screens.textIn(bar, "李四的通知10");
        while (!pinned.hasOnClickListeners()) {
            pinned = (View) pinned.getParent();
        }
        StockRun.press(pinned);
        View again = Robolectric.buildActivity(ChatMessageActivity.class, group).setup().get().findViewById(R.id.chat_lly_top_three);
        assertTrue(Screens.until(() -> Screens.textIn(again, "李四的通知9") != null, 20000));
        assertNull(Screens.textIn(again, "李四的通知10"));
    }

    /** The list of the notice screen's tab (0 all, 1 我参与的). */
    private static ListView tabList(NoticeActivity notices, int tab) {
        for (Fragment page : notices.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null && page.getArguments().getInt("mPosition", -1) == tab) {
                return (ListView) page.getView().findViewById(R.id.notices_recycler_view);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** On the notice create screen: publishes the text, first the mistaken one (null: none) that it refuses. */
    private static void post(Intent start, String mistake, String text) throws InterruptedException {
        NoticeCreateActivity create = Robolectric.buildActivity(NoticeCreateActivity.class, start).setup().get();
        Screens.pass(1000); // from the chat, the screen slides up from the foot of the screen
        EditText content = (EditText) create.findViewById(R.id.et_notice_content);
        if (mistake != null) {
            content.setText(mistake);
            StockRun.touch(create.getWindow().getDecorView(), "发布");
            assertEquals("请输入通知的内容", ShadowToast.getTextOfLatestToast());
        }
        content.setText(text);
        StockRun.touch(create.getWindow().getDecorView(), "发布");
        assertTrue(Screens.until(create::isFinishing, 20000));
    }
}
