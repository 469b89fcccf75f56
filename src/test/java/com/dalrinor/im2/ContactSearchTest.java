package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.model.socket.IMSessionManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/**
 * 联系人 → search: a word finds the group and the chat that hold it, the group opens its chat, the chat's messages
 * open the chat at one; a name four colleagues share lists three, each opening the profile and offering the numbers,
 * and 查看更多 lists all of them, each opening the profile and offering the addresses; a word nothing holds shows no
 * results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ContactSearchTest {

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
    public void contactsGroupsAndMessagesAreFound() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        JsonObject user = colleague(2, "李四", "lisi");
        Map<String, JsonObject> li4 = new HashMap<>(); // the colleagues named 李, by name
        for (JsonObject one : new JsonObject[]{user, colleague(3, "李娜", "lina"), colleague(4, "李强", "liqiang"), colleague(5, "李明", "liming")}) {
            li4.put(one.get("username").getAsString(), one);
        }
        Main2Activity main = AppRun.main("13800000001", "secret1");
        li = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        String me = UserManager.getInstance().getLoginUser().getId();
        li.sendChat(me, 5, "{\"text\":\"销售报表已发\"}");
        li.sendChat(me, 5, "{\"text\":\"销售会议改到三点\"}");
        li.send((byte) 11, (byte) 1, "{\"operate\":\"create\",\"gName\":\"销售群\",\"data\":[\"" + user.get("id").getAsString() + "\",\"" + me + "\"]}");
        String groupId = JsonParser.parseString(li.receive(11, 1, 30000).getData()).getAsJsonObject().get("groupId").getAsString();
        assertTrue(Screens.until(() -> IMGroupManager.getInstance().getGroupInfoInCache(groupId) != null
                && IMSessionManager.getInstance().getConversation(user.get("id").getAsString()) != null, 20000)); // the app has both

        RecyclerView contacts = (RecyclerView) AppRun.tab(main, TabHostOptions.TAB_USER).findViewById(R.id.rv_list);
        StockRun.press(((ViewGroup) Screens.shownAt(contacts, 0)).getChildAt(0)); // the search bar
        assertTrue(Screens.until(() -> searchDialog(main) != null, 20000));
        View search = searchDialog(main);
        EditText keyword = (EditText) search.findViewById(R.id.session_search);

        keyword.setText("王老五");
        assertTrue(Screens.until(() -> search.findViewById(R.id.rl_search).getVisibility() == View.VISIBLE, 20000)); // no results

        keyword.setText("销售");
        assertTrue(Screens.until(() -> search.findViewById(R.id.ll_search_message).getVisibility() == View.VISIBLE
                && Screens.textIn(search.findViewById(R.id.ll_group), "销售群") != null
                && Screens.textIn(search.findViewById(R.id.ll_message), "包含2条相关聊天记录") != null, 20000));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_member).getVisibility());
        StockRun.press(((ViewGroup) search.findViewById(R.id.ll_group)).getChildAt(0));
        Intent chat = AppRun.nextScreen(main, 20000);
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(groupId, chat.getStringExtra("INTENT_SESSION_ID"));

        View chatRow = ((ViewGroup) search.findViewById(R.id.ll_message)).getChildAt(0);
        assertTrue(AppRun.reach(chatRow));
        assertFalse(chatRow.findViewById(R.id.img_dial).isShown() || chatRow.findViewById(R.id.iv_email).isShown()); // a chat's row offers no call or mail
        chatRow.performClick();
        Activity found = AppRun.open(AppRun.nextScreen(main, 20000)); // the chat's two messages
        ListView messages = (ListView) found.findViewById(R.id.lv_watchmore);
        assertTrue(Screens.until(() -> messages.getChildCount() == 2, 20000));
        View second = messages.getChildAt(1).findViewById(R.id.message_layout);
        assertTrue(AppRun.reach(second));
        second.performClick();
        chat = AppRun.nextScreen(found, 20000);
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(user.get("id").getAsString(), chat.getStringExtra("INTENT_SESSION_ID"));

        keyword.setText("李");
        ViewGroup members = (ViewGroup) search.findViewById(R.id.ll_member);
        assertTrue(Screens.until(() -> members.getChildCount() == 3 && search.findViewById(R.id.tv_chakanlianxiren).getVisibility() == View.VISIBLE, 20000));
        View row = members.getChildAt(1);
        JsonObject named = li4.get(((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(AppRun.reach(row));
        row.performClick();
        Intent profile = AppRun.nextScreen(main, 20000);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(named.get("id").getAsString(), profile.getStringExtra("uid"));
        assertTrue(AppRun.reach(row.findViewById(R.id.img_dial)));
        row.findViewById(R.id.img_dial).performClick();
        assertTrue(Screens.pickInDialog(named.getAsJsonArray("tel").get(0).getAsString()));
        assertEquals("tel:" + named.getAsJsonArray("tel").get(0).getAsString(), Shadows.shadowOf(main).getNextStartedActivity().getData().toString());

        assertTrue(AppRun.reach(search.findViewById(R.id.tv_chakanlianxiren)));
        search.findViewById(R.id.tv_chakanlianxiren).performClick();
        Activity all = AppRun.open(AppRun.nextScreen(main, 20000));
        ListView list = (ListView) all.findViewById(R.id.lv_watchmore);
        assertTrue(Screens.until(() -> list.getChildCount() == 4, 20000));
        View more = list.getChildAt(1);
        JsonObject listed = li4.get(((TextView) more.findViewById(R.id.title)).getText().toString());
        assertTrue(AppRun.reach(more.findViewById(R.id.content_layout)));
        more.findViewById(R.id.content_layout).performClick();
        profile = AppRun.nextScreen(all, 20000);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(listed.get("id").getAsString(), profile.getStringExtra("uid"));
        assertTrue(AppRun.reach(more.findViewById(R.id.iv_email)));
        more.findViewById(R.id.iv_email).performClick();
        assertTrue(Screens.pickInDialog(listed.getAsJsonArray("email_info").get(0).getAsString()));

        View contactsOnly = search.findViewById(R.id.search_contact_layout); // 联系人: the search keeps to colleagues
        assertTrue(AppRun.reach(contactsOnly));
        contactsOnly.performClick();
        assertFalse(search.findViewById(R.id.search_group_layout).isShown()); // the labels leave with their bar
        keyword.setText("销售");
        assertTrue(Screens.until(() -> search.findViewById(R.id.rl_search).getVisibility() == View.VISIBLE, 20000)); // no colleague holds it
        View back = search.findViewById(R.id.back_img);
        Screens.pass(500);
        assertTrue(AppRun.reach(back));
        back.performClick(); // all sections again
        assertTrue(search.findViewById(R.id.search_group_layout).isShown());
        keyword.setText("销售");
        assertTrue(Screens.until(() -> search.findViewById(R.id.ll_search_message).getVisibility() == View.VISIBLE
                && search.findViewById(R.id.ll_search_group).getVisibility() == View.VISIBLE, 20000));
    }

    /** A colleague with a phone number and a mail address, as the company's server holds her. */
    private JsonObject colleague(int n, String name, String pinyin) throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "1380000000" + n, "secret" + n, name, pinyin);
        JsonArray tel = new JsonArray();
        tel.add("1390000000" + n);
        JsonArray mail = new JsonArray();
        mail.add(pinyin + "@example.com");
        JsonObject record = user.deepCopy();
        record.remove("token");
        record.add("tel", tel);
        record.add("email_info", mail);
        AppRun.serverPost(servers.getServerUrl() + "/Department/User/" + user.get("id").getAsString(), record);
        user.add("tel", tel);
        user.add("email_info", mail);
        return user;
    }

    private static View searchDialog(Main2Activity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null; // no search opened
    }
}
