package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.model.socket.IMSessionManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** 联系人 → search: a colleague by name opens the profile; a word finds the group and the chat that hold it, the group opens its chat; a word nothing holds shows no results. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        li = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        String me = UserManager.getInstance().getLoginUser().getId();
        li.sendChat(me, 5, "{\"text\":\"销售报表已发\"}");
        li.send((byte) 11, (byte) 1, "{\"operate\":\"create\",\"gName\":\"销售群\",\"data\":[\"" + user.get("id").getAsString() + "\",\"" + me + "\"]}");
        String groupId = JsonParser.parseString(li.receive(11, 1, 30000).getData()).getAsJsonObject().get("groupId").getAsString();
        assertTrue(Screens.until(() -> IMGroupManager.getInstance().getGroupInfoInCache(groupId) != null
                && IMSessionManager.getInstance().getConversation(user.get("id").getAsString()) != null, 20000)); // the app has both

        RecyclerView contacts = (RecyclerView) AppRun.tab(main, TabHostOptions.TAB_USER).findViewById(R.id.rv_list);
        ((ViewGroup) contacts.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick(); // the search bar
        assertTrue(Screens.until(() -> searchDialog(main) != null, 20000));
        View search = searchDialog(main);
        EditText keyword = (EditText) search.findViewById(R.id.session_search);

        keyword.setText("王老五");
        assertTrue(Screens.until(() -> search.findViewById(R.id.rl_search).getVisibility() == View.VISIBLE, 20000)); // no results

        keyword.setText("销售");
        assertTrue(Screens.until(() -> search.findViewById(R.id.ll_search_message).getVisibility() == View.VISIBLE
                && Screens.textIn(search.findViewById(R.id.ll_group), "销售群") != null, 20000));
        assertNotNull(Screens.textIn(search.findViewById(R.id.ll_message), "包含1条相关聊天记录"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_member).getVisibility());
        ((ViewGroup) search.findViewById(R.id.ll_group)).getChildAt(0).performClick();
        Intent chat = AppRun.nextScreen(main, 20000);
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(groupId, chat.getStringExtra("INTENT_SESSION_ID"));

        keyword.setText("李四");
        assertTrue(Screens.until(() -> search.findViewById(R.id.ll_search_member).getVisibility() == View.VISIBLE, 20000));
        ((ViewGroup) search.findViewById(R.id.ll_member)).getChildAt(0).performClick();
        Intent profile = AppRun.nextScreen(main, 20000);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(user.get("id").getAsString(), profile.getStringExtra("uid"));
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
