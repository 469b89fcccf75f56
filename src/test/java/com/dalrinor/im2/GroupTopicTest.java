package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatConfigActivity;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.activity.ConversationActivity;
import com.dalrinor.im2.controller.activity.ConversationCreateActivity;
import com.dalrinor.im2.controller.activity.ConversationDetailActivity;
import com.dalrinor.im2.controller.activity.TopicActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ChatPeer;
import standin.StandIns;

/** A group topic started from the chat's topic button (no name: refused) reaches the members and is in the group's topics; a comment on it (empty: refused) goes to the group. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class GroupTopicTest {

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
    public void topicIsStartedListedAndCommented() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        li = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 5000));
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, Screens.groupFromTab(main, "李四", "王五")).setup().get();

        chat.findViewById(R.id.chat_btn_topic).performClick();
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, AppRun.nextScreen(chat, 2000)).setup().get();
        View create = topics.findViewById(R.id.rl_create_topic);
        assertTrue(Screens.until(() -> create.getVisibility() == View.VISIBLE, 2000)); // none found yet
        create.performClick();
        assertEquals("话题名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) topics.findViewById(R.id.editTopic)).setText("周报");
        assertTrue(Screens.until(() -> "#周报#".equals(((TextView) topics.findViewById(R.id.tv_create_topic)).getText().toString()), 2000));
        create.performClick();
        ConversationCreateActivity compose = Robolectric.buildActivity(ConversationCreateActivity.class, AppRun.nextScreen(topics, 2000)).setup().get();
        ((EditText) compose.findViewById(R.id.et_conversation_content)).append("本周进度正常");
        compose.findViewById(R.id.menu_rl_more).performClick(); // 发布
        assertTrue(Screens.until(() -> compose.isFinishing() && topics.isFinishing(), 3000));
        JsonObject topic = content(li.receive(6, 2, 3000).getData());
        assertEquals("周报", topic.get("title").getAsString());
        assertEquals("本周进度正常", topic.get("text").getAsString());

        ChatConfigActivity config = Screens.groupSettings(chat);
        config.findViewById(R.id.group_topic).performClick(); // 话题
        ConversationActivity list = Robolectric.buildActivity(ConversationActivity.class, AppRun.nextScreen(config, 2000)).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.topics_recycler_view);
        assertTrue(Screens.until(() -> rows.getAdapter().getCount() == 1, 3000));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ConversationDetailActivity detail = Robolectric.buildActivity(ConversationDetailActivity.class, AppRun.nextScreen(list, 2000)).setup().get();
        assertTrue(Screens.until(() -> "#周报#".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()), 3000));
        detail.findViewById(R.id.topic_tv_comment_write).performClick(); // 写评论
        Screens.pass(100);
        detail.findViewById(R.id.topic_btn_comment_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        Screens.pass(100);
        ((EditText) detail.findViewById(R.id.topic_et_comment_input)).setText("收到");
        detail.findViewById(R.id.topic_btn_comment_send).performClick();
        JsonObject reply = content(Screens.received(li, 6, 2, 3000).getData());
        assertEquals(topic.get("topicId").getAsString(), reply.get("topicId").getAsString());
        assertEquals("收到", reply.get("text").getAsString());
    }

    private static JsonObject content(String message) {
        return JsonParser.parseString(JsonParser.parseString(message).getAsJsonObject().get("content").getAsString()).getAsJsonObject();
    }
}
