package com.dalrinor.workspace.broadcast;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ReleaseBoardCastActivity;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMSessionManager;
import com.dalrinor.workspace.broadcast.activity.CompanyBroadCastActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.dalrinor.socketclient.client.MessagePack;

import java.util.concurrent.atomic.AtomicBoolean;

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

/**
 * Company announcements: a colleague's broadcast arrives as the broadcast row of the
 * conversation list, whose tap opens the announcements (their list filling the screen below the bar; the tabbed
 * announcements screen lists it too); 发广播 there posts one, an empty one refused, and the colleague receives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class BroadcastTest {

    private StandIns servers;
    private ChatPeer other;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        if (other != null) {
            other.close();
        }
        servers.stop();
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

    /** The conversation list's row of the session, or -1. */
    static int rowOf(ListView conversations, String session) {
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            if (session.equals(((DBSession) conversations.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void announcementIsReadAndOneIsPosted() throws Exception {
        AtomicBoolean caughtUp = new AtomicBoolean();
        IMChatManager.getInstance().register(new Object() {
            public void onDataReceiveComplete() {
                caughtUp.set(true);
            }
        });
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        assertTrue(AppRun.until(caughtUp::get, 20000));
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 20000));

        JsonObject m = new JsonObject();
        m.addProperty("msgId", peer + "-b1");
        m.addProperty("from", peer);
        m.addProperty("to", "24");
        m.addProperty("type", 5);
        m.addProperty("content", "{\"text\":\"周五下午三点全员大会\"}");
        m.addProperty("device", "peer");
        m.addProperty("timestamp", System.currentTimeMillis());
        other.send((byte) 6, (byte) 3, m.toString());
        assertTrue(AppRun.until(() -> IMSessionManager.getInstance().getConversation("24") != null, 20000));
        assertTrue(AppRun.until(() -> rowOf(conversations, "24") >= 0, 20000));
        int row = rowOf(conversations, "24");
        assertTrue(AppRun.reach(conversations.getChildAt(row - conversations.getFirstVisiblePosition())));
        conversations.performItemClick(conversations.getChildAt(row - conversations.getFirstVisiblePosition()), row, row);
        Intent open = AppRun.nextScreen(main, 2000);
        assertEquals(CompanyBroadCastActivity.class.getName(), open.getComponent().getClassName());
        Activity board = Robolectric.buildActivity(CompanyBroadCastActivity.class, open).setup().get();
        assertTrue(AppRun.until(() -> withText(board.getWindow().getDecorView(), "周五下午三点全员大会") != null, 20000));
        assertEquals("the list fills the screen below its bar", board.findViewById(R.id.fragment_container).getHeight(),
                board.findViewById(R.id.listView).getHeight());
        // the tabbed announcements screen (its rows CompanyNoticeAdapter's), which no screen opens now: built as is
        Activity tabs = Robolectric.buildActivity(com.dalrinor.oa.broadcast.activity.CompanyBroadCastActivity.class).setup().get();
        assertTrue(AppRun.until(() -> withText(tabs.getWindow().getDecorView(), "周五下午三点全员大会") != null, 20000));
        View bar = tabs.findViewById(R.id.title_action_menu);
        View strip = tabs.findViewById(R.id.viewpagertab);
        assertTrue(bar.isShown());
        assertEquals("the pages fill the screen below the bar and the tab strip", tabs.findViewById(android.R.id.content).getHeight()
                - bar.getHeight() - strip.getHeight(), tabs.findViewById(R.id.viewpager).getHeight());

        // a colleague's announcement: one avatar on the left, her name and the bubble beside it
        View heard = withText(board.findViewById(R.id.listView), "周五下午三点全员大会");
        View heardRow = rowIn(board.findViewById(R.id.listView), heard);
        View heardAvatar = heardRow.findViewById(R.id.user_Header);
        assertTrue(AppRun.reach(heard) && AppRun.reach(heardAvatar) && heardRow.findViewById(R.id.user_name).isShown());
        assertTrue(left(heardAvatar) + heardAvatar.getWidth() <= left(heard) && heardAvatar.getWidth() < heardRow.getWidth() / 4);

        View post = withText(board.getWindow().getDecorView(), "发广播");
        assertTrue(post.isShown());
        tap(post);
        Intent write = AppRun.nextScreen(board, 2000);
        assertEquals(ReleaseBoardCastActivity.class.getName(), write.getComponent().getClassName());
        Activity release = Robolectric.buildActivity(ReleaseBoardCastActivity.class, write).setup().get();
        assertTrue(AppRun.until(() -> withText(release.getWindow().getDecorView(), "发布") != null, 20000));
        View send = withText(release.getWindow().getDecorView(), "发布");
        tap(send);
        assertTrue(AppRun.until(() -> "请输入内容!".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertFalse(release.isFinishing());

        ((EditText) release.findViewById(R.id.boardcast_content_et)).setText("下周一放假一天");
        tap(send);
        JsonObject got = null; // the colleague receives it (after the stand-in's id notice of the first one)
        for (MessagePack p; got == null && (p = other.receive(6, 3, 20000)) != null; ) {
            JsonObject pack = JsonParser.parseString(p.getData()).getAsJsonObject();
            got = pack.has("content") ? pack : null;
        }
        assertNotNull(got);
        assertEquals("下周一放假一天", JsonParser.parseString(got.get("content").getAsString()).getAsJsonObject()
                .get("text").getAsString());
        assertTrue(AppRun.until(release::isFinishing, 20000));
        assertTrue(AppRun.until(() -> withText(board.getWindow().getDecorView(), "下周一放假一天") != null, 20000));
        // the posted one: the bubble on the right beside one avatar, its read count opens who read it
        View said = withText(board.findViewById(R.id.listView), "下周一放假一天");
        View saidRow = rowIn(board.findViewById(R.id.listView), said);
        View saidAvatar = saidRow.findViewById(R.id.user_Header);
        assertTrue(AppRun.reach(said) && AppRun.reach(saidAvatar) && left(said) + said.getWidth() <= left(saidAvatar));
        assertTrue(saidAvatar.getWidth() < saidRow.getWidth() / 4 && left(saidAvatar) > saidRow.getWidth() / 2);
        tap(saidRow.findViewById(R.id.readHint));
        Intent readers = AppRun.nextScreen(board, 2000);
        assertEquals(com.dalrinor.im2.controller.activity.AcceptMessageActivity.class.getName(), readers.getComponent().getClassName());
    }

    /** The list's row that holds the view. */
    private static View rowIn(View list, View inside) {
        View row = inside;
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The view's left on the screen. */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }
}
