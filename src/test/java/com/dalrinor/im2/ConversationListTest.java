package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.fragment.IMConversationFragment;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMSessionManager;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ChatPeer;
import standin.StandIns;

/** The conversation list: a new message's row shows at once (name, text, time, badge); it is pinned, unpinned and deleted from its long-press menu, which the to-do row has not. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ConversationListTest {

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

    @Test
    public void newMessageRowIsPinnedUnpinnedAndDeleted() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ListView list = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 30000));
        other.sendChat(String.valueOf(UserManager.getInstance().getLoginUser().getId()), 5, "{\"text\":\"开会了\"}");
        View view = Screens.conversationRow(list, peer, "开会了", 30000);
        assertNotNull(view);
        assertEquals("李四", ((TextView) view.findViewById(R.id.tv_con_name)).getText().toString());
        assertEquals("开会了", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(((TextView) view.findViewById(R.id.tv_last_time)).getText().toString().isEmpty());
        assertEquals("1", ((TextView) view.findViewById(R.id.tv_badge_number)).getText().toString());
        View[] shownRow = new View[1]; // as the list shows it: one avatar, the name once, the row a finger wide
        assertTrue(AppRun.until(() -> {
            int at = Screens.positionOf(list, s -> peer.equals(((DBSession) s).getId()));
            shownRow[0] = at < list.getFirstVisiblePosition() ? null : list.getChildAt(at - list.getFirstVisiblePosition());
            return shownRow[0] != null && Screens.shownText(shownRow[0], "开会了") == 1;
        }, 20000));
        Screens.oneAvatar(shownRow[0]);
        assertEquals(1, Screens.shownText(shownRow[0], "李四"));
        assertTrue(shownRow[0].getHeight() < 150);

        int todo = Screens.positionOf(list, s -> "2".equals(((DBSession) s).getId()));
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.holdItem(list, todo);
        assertTrue(before == ShadowDialog.getLatestDialog()); // the to-do row has no menu

        String[] steps = {"置顶", "取消置顶", "删除"};
        int row = -1;
        for (int step = 0; step < steps.length; step++) {
            row = Screens.positionOf(list, s -> peer.equals(((DBSession) s).getId()));
            Screens.holdItem(list, row);
            assertTrue(steps[step], Screens.pickInDialog(steps[step]));
            boolean pinned = step == 0, gone = step == 2;
            assertTrue(steps[step], Screens.until(() -> {
                int at = Screens.positionOf(list, s -> peer.equals(((DBSession) s).getId()));
                return gone ? at < 0 : at >= 0 && ((DBSession) list.getAdapter().getItem(at)).isTop() == pinned;
            }, 20000));
            row = Screens.positionOf(list, s -> peer.equals(((DBSession) s).getId()));
            if (step < 2) {
                View icon = list.getAdapter().getView(row, null, list).findViewById(R.id.top_icon);
                assertEquals(steps[step], step == 0 ? View.VISIBLE : View.GONE, icon.getVisibility());
            }
        }
        assertEquals(-1, row);
        assertNull(IMSessionManager.getInstance().getConversation(peer));
    }

    @Test
    public void conversationWhoseIdIsNoNumberShowsItsRow() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        DBSession session = new DBSession(); // a one-to-one conversation kept under an id that is not a number
        session.setId("system");
        session.setSourceType(1);
        session.setDescribe("系统维护通知");
        session.setLastTime(System.currentTimeMillis());
        IMSessionManager.getInstance().getDBSessionDao().insertOrReplace(session);
        ListView list = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        ((IMConversationFragment) main.getSupportFragmentManager().findFragmentByTag(TabHostOptions.TAB_MESSAGE.getName()))
                .onUpdateConversation(session); // as the chat manager tells the tab of it
        assertNotNull(Screens.shownConversation(list, "system",
                row -> "系统维护通知".equals(((TextView) row.findViewById(R.id.tv_content)).getText().toString()), 20000));
    }
}
