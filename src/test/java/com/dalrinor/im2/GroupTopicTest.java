package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewTreeObserver;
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
import com.dalrinor.im2.controller.activity.ConversationActivity;
import com.dalrinor.im2.controller.activity.ConversationCreateActivity;
import com.dalrinor.im2.controller.activity.ConversationDetailActivity;
import com.dalrinor.im2.controller.activity.TopicActivity;
import com.dalrinor.im2.model.bean.StickComment;
import com.dalrinor.im2.model.http.response.TopicSearchResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;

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

/** A group topic started from the chat's topic button (no name: refused) reaches the members and is in the group's topics with its text; a comment on it (empty: refused) goes to the group, and its detail lists and counts it, also when reopened; of eleven comments the detail lists the newest ten, and a pull for more the eleventh, once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, Screens.groupFromTab(main, "李四", "王五")).setup().get();

        StockRun.press(chat.findViewById(R.id.chat_btn_topic));
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, AppRun.nextScreen(chat, 20000)).setup().get();
        Screens.pass(1000); // the picker slides up from the foot of the screen
        View create = topics.findViewById(R.id.rl_create_topic);
        assertTrue(Screens.until(() -> create.getVisibility() == View.VISIBLE, 20000)); // none found yet
        StockRun.press(create);
        assertEquals("话题名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) topics.findViewById(R.id.editTopic)).setText("周报");
        assertTrue(Screens.until(() -> create.getVisibility() == View.VISIBLE && "#周报#".equals(((TextView) topics.findViewById(R.id.tv_create_topic)).getText().toString()), 20000));
        StockRun.press(create);
        ConversationCreateActivity compose = Robolectric.buildActivity(ConversationCreateActivity.class, AppRun.nextScreen(topics, 20000)).setup().get();
        EditText text = compose.findViewById(R.id.et_conversation_content);
        text.getText().clear(); // all of it cleared: the topic's name comes back in front, and the user is told why
        assertEquals("#周报#", text.getText().toString());
        assertEquals("当前页面无法修改主题", ShadowToast.getTextOfLatestToast());
        text.append("本周进度正常");
        StockRun.press(compose.findViewById(R.id.menu_rl_more)); // 发布
        assertTrue(Screens.until(() -> compose.isFinishing() && topics.isFinishing(), 20000));
        JsonObject topic = content(li.receive(6, 2, 30000).getData());
        assertEquals("周报", topic.get("title").getAsString());
        assertEquals("本周进度正常", topic.get("text").getAsString());
        View sent = Screens.bubble(chat, Screens.messageAt(chat, ChatMessage::isTopic), R.id.develop_window_send); // the topic in the chat, on its side
        StockRun.press(sent);
        assertNotNull(AppRun.nextScreen(chat, 20000)); // it opens the topic
        StockRun.press(chat.findViewById(R.id.chat_btn_topic)); // the picker again: a word of no title finds none, a part of the title the topic
        TopicActivity search = Robolectric.buildActivity(TopicActivity.class, AppRun.nextScreen(chat, 20000)).setup().get();
        ListView found = (ListView) search.findViewById(R.id.content_view);
        ((EditText) search.findViewById(R.id.editTopic)).setText("月");
        assertTrue(Screens.until(() -> search.findViewById(R.id.rl_create_topic).getVisibility() == View.VISIBLE && found.getAdapter().getCount() == 0, 20000));
        ((EditText) search.findViewById(R.id.editTopic)).setText("周");
        assertTrue(Screens.until(() -> found.getAdapter().getCount() == 1, 20000));
        assertEquals("周报", ((TopicSearchResponse) found.getAdapter().getItem(0)).getTitle());

        ChatConfigActivity config = Screens.groupSettings(chat);
        ConversationDetailActivity detail = detailFromList(config, "评论: 0条");
        StockRun.press(detail.findViewById(R.id.topic_tv_comment_write)); // 写评论
        View send = detail.findViewById(R.id.topic_btn_comment_send);
        assertTrue(Screens.until(() -> send.isShown() && Screens.settled(), 20000));
        StockRun.press(send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.topic_et_comment_input)).setText("收到");
        assertTrue(Screens.until(Screens::settled, 20000));
        StockRun.press(send);
        JsonObject reply = content(Screens.received(li, 6, 2, 30000).getData());
        assertEquals(topic.get("topicId").getAsString(), reply.get("topicId").getAsString());
        assertEquals("收到", reply.get("text").getAsString());
        assertTrue(Screens.until(() -> commented(detail), 20000)); // the detail, reloaded, lists the comment and counts it

        ConversationDetailActivity again = detailFromList(config, "评论: 1条");
        assertTrue(commented(again)); // reopened

        ListView list = again.findViewById(R.id.topic_common_list_view);
        for (int i = 1; i <= 10; i++) { // ten more: the detail lists the newest ten (under its head row), a pull for more the one before them
            StockRun.press(again.findViewById(R.id.topic_tv_comment_write));
            assertTrue(Screens.until(Screens::settled, 20000));
            ((EditText) again.findViewById(R.id.topic_et_comment_input)).setText("第" + i + "条");
            assertTrue(Screens.until(Screens::settled, 20000));
            StockRun.press(again.findViewById(R.id.topic_btn_comment_send));
            String count = String.valueOf(i + 1);
            assertTrue(Screens.until(() -> count.equals(((TextView) again.findViewById(R.id.topic_tv_comments_number)).getText().toString()), 20000));
        }
        assertTrue(Screens.until(() -> list.getAdapter().getCount() == 11 && "第10条".equals(comment(list, 1)), 20000));
        pullForMore(list);
        assertTrue(Screens.until(() -> list.getAdapter().getCount() == 12, 20000));
        assertEquals("收到", comment(list, 11));
    }

    /** The text of the comment in the row of the topic's detail. */
    private static String comment(ListView list, int row) {
        return ((StickComment) list.getAdapter().getItem(row)).getContent();
    }

    /** Scrolls the list to its end, which the frame around it, told of the scroll as a drawn frame tells it, takes for a pull for more. */
    private static void pullForMore(ListView list) throws Exception {
        View screen = list.getRootView();
        for (int pass = 0; pass < 2; pass++) {
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            list.setSelection(list.getAdapter().getCount() - 1);
        }
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        scrolled.setAccessible(true);
        scrolled.invoke(list.getViewTreeObserver());
    }

    /** 话题 → the one topic, its row showing its text and comments → its detail, loaded. */
    private static ConversationDetailActivity detailFromList(ChatConfigActivity config, String comments) throws InterruptedException {
        StockRun.press(config.findViewById(R.id.group_topic)); // 话题
        ConversationActivity list = Robolectric.buildActivity(ConversationActivity.class, AppRun.nextScreen(config, 20000)).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.topics_recycler_view);
        assertTrue(Screens.until(() -> rows.getAdapter().getCount() == 1 && rows.getChildCount() == 1, 20000));
        assertEquals("本周进度正常", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_cv_content)).getText().toString());
        assertEquals(comments, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comment_number)).getText().toString());
        Screens.tapItem(rows, 0);
        ConversationDetailActivity detail = Robolectric.buildActivity(ConversationDetailActivity.class, AppRun.nextScreen(list, 20000)).setup().get();
        assertTrue(Screens.until(() -> "#周报#".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()), 20000));
        return detail;
    }

    /** Whether the topic's detail shows the comment 收到 in its list and one comment in its count. */
    private static boolean commented(ConversationDetailActivity detail) {
        return "1".equals(((TextView) detail.findViewById(R.id.topic_tv_comments_number)).getText().toString())
                && Screens.textIn(detail.findViewById(R.id.topic_common_list_view), "收到") != null;
    }

    private static JsonObject content(String message) {
        return JsonParser.parseString(JsonParser.parseString(message).getAsJsonObject().get("content").getAsString()).getAsJsonObject();
    }
}
