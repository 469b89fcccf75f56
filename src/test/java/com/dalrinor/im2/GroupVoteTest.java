package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatConfigActivity;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.activity.VoteActivity;
import com.dalrinor.im2.controller.activity.VoteCreateActivity;
import com.dalrinor.im2.controller.activity.VoteDetailActivity;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

/** A group vote started from the chat's + panel (no subject: refused) reaches the members, is in the group's votes, and a vote for an option reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class GroupVoteTest {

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
    public void voteIsStartedListedAndCast() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        li = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 5000));
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, Screens.groupFromTab(main, "李四", "王五")).setup().get();

        chat.findViewById(R.id.chat_btn_more).performClick();
        Screens.pass(300);
        GridView more = (GridView) ((ViewPager) chat.findViewById(R.id.addMore_viewPager)).getChildAt(0);
        more.performItemClick(more.getChildAt(1), 1, 1); // 投票
        VoteCreateActivity create = Robolectric.buildActivity(VoteCreateActivity.class, AppRun.nextScreen(chat, 2000)).setup().get();
        Screens.textIn(create.getWindow().getDecorView(), "发布").performClick();
        assertEquals("请输入投票的主题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_vote_title)).setText("聚餐地点");
        ViewGroup options = (ViewGroup) create.findViewById(R.id.ll_vote_content_item);
        ((EditText) options.getChildAt(0).findViewById(R.id.et_vote_item)).setText("川菜");
        ((EditText) options.getChildAt(1).findViewById(R.id.et_vote_item)).setText("粤菜");
        Screens.textIn(create.getWindow().getDecorView(), "发布").performClick();
        assertTrue(Screens.until(create::isFinishing, 3000));
        JsonObject message = JsonParser.parseString(li.receive(6, 2, 3000).getData()).getAsJsonObject();
        assertEquals(50, message.get("type").getAsInt());
        assertEquals("聚餐地点", JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject().get("title").getAsString());

        ChatConfigActivity config = Screens.groupSettings(chat);
        config.findViewById(R.id.group_vote).performClick(); // 群内投票
        VoteActivity votes = Robolectric.buildActivity(VoteActivity.class, AppRun.nextScreen(config, 2000)).setup().get();
        ListView list = (ListView) votes.findViewById(R.id.vote_recycler_view);
        assertTrue(Screens.until(() -> list.getAdapter().getCount() == 1, 3000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, AppRun.nextScreen(votes, 2000)).setup().get();
        assertTrue(Screens.until(() -> "聚餐地点".equals(((TextView) detail.findViewById(R.id.tv_vote_target)).getText().toString()), 3000));
        ListView choices = (ListView) detail.findViewById(R.id.lv_vote_content);
        ((CheckBox) choices.getChildAt(1).findViewById(R.id.img_check)).setChecked(true); // 2. 粤菜
        detail.findViewById(R.id.btn_vote_ok).performClick();
        assertTrue(Screens.until(() -> serverList("/Stick/voted").size() == 1, 3000));
        JsonObject cast = serverList("/Stick/voted").get(0).getAsJsonObject();
        assertEquals("[2]", cast.getAsJsonObject("vote_option").get("options").toString());
        assertEquals(UserManager.getInstance().getLoginUser().getId(), cast.get("uid").getAsString());
    }

    /** The items that the server keeps at the path. */
    private static JsonArray serverList(String path) {
        try (InputStreamReader in = new InputStreamReader(new URL(UserManager.getInstance().getHttpApi() + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
