package com.dalrinor.im2;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.socketclient.client.MessagePack;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ProbeTest {
    private StandIns servers;
    private ChatPeer other;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        if (other != null) other.close();
        servers.stop();
    }

    static void dump(View v, String indent) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static View row(ChatMessageActivity chat, int i) {
        ListView list = (ListView) chat.findViewById(R.id.chat_recycler_view);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void probe() throws Exception {
        JsonObject wang = AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu");
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 5000));
        ChatMessageActivity chat = Screens.chatFromContacts(main, "李四");
        EditText input = (EditText) chat.findViewById(R.id.chat_et_send);
        input.setText("周五开会");
        chat.findViewById(R.id.chat_btn_send).performClick();
        AppRun.idle(1000);
        System.out.println("GOT1 " + other.receive(6, 1, 2000).getData());
        for (ChatMessage m : Screens.shown(chat)) System.out.println("MSG " + m.getMsgId() + " " + m.getSendStatus() + " " + m.isSendSuccess() + " " + m.getBasicContent());
        View r = row(chat, 0);
        dump(r, "");
        View bubble = r.findViewById(R.id.chat_item_to_message);
        System.out.println("LONG " + bubble.performLongClick());
        AppRun.idle(300);
        System.out.println("PICK 回复 " + Screens.pickInDialog("回复"));
        AppRun.idle(300);
        System.out.println("INPUT '" + input.getText() + "' quote " + ((android.widget.TextView) chat.findViewById(R.id.msg_info_quote)).getText());
        input.setText("好的");
        chat.findViewById(R.id.chat_btn_send).performClick();
        AppRun.idle(1000);
        MessagePack q = other.receive(6, 1, 2000);
        System.out.println("GOT2 " + (q == null ? null : q.getData()));
        bubble = row(chat, 0).findViewById(R.id.chat_item_to_message);
        bubble.performLongClick();
        System.out.println("PICK 撤回 " + Screens.pickInDialog("撤回"));
        AppRun.idle(1000);
        for (int c = 0; c < 10; c++) { MessagePack p = other.receive(6, -1 == c ? 0 : 0, 1); }
        for (ChatMessage m : Screens.shown(chat)) System.out.println("MSG " + m.getMsgId() + " " + m.getType() + " revoked " + m.isRevoked() + " " + m.getBasicContent());
        bubble = row(chat, 1).findViewById(R.id.chat_item_to_message);
        bubble.performLongClick();
        System.out.println("PICK 转发 " + Screens.pickInDialog("转发"));
        Intent fw = AppRun.nextScreen(chat, 2000);
        System.out.println("FW " + fw + " " + (fw == null ? "" : fw.getExtras()));
        ChatPeer w = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(w.login(wang.get("id").getAsString(), wang.get("token").getAsString(), "1", 5000));
        com.dalrinor.user.controller.activity.UserCheckedActivity picker = Screens.pickUsers(fw, "王五");
        AppRun.idle(500);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d);
        for (android.support.v4.app.Fragment f : picker.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
        System.out.println("CHECKED '" + ((android.widget.TextView) picker.findViewById(R.id.tv_content)).getText() + "' confirm '" + ((android.widget.TextView) picker.findViewById(R.id.tv_confirm)).getText() + "'");
        System.out.println("STACK " + com.dalrinor.foundation.activitystack.ActivityStack.getInstance().peek());
        System.out.println("APPFRAGS chat " + chat.getFragmentManager().getFragments() + " picker " + picker.getFragmentManager().getFragments());
        System.out.println("TOPDLG " + org.robolectric.shadows.ShadowDialog.getShownDialogs());
        if (d != null) dump(d.getWindow().getDecorView(), "");
        MessagePack wg = w.receive(6, 1, 3000);
        System.out.println("WANG GOT " + (wg == null ? null : wg.getData()));
        w.close();
    }
}
