package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MailStandIn;
import standin.StandIns;

/** Once a mailbox is logged in, the mail tab lists its inbox (a held row starts editing, 返回 gives the folder's bar back), and its drawer the mailbox's folders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailInboxTest {

    private static final String ME = "mei@" + MailStandIn.DOMAIN;

    private StandIns servers;
    private MailStandIn mail;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
        mail = new MailStandIn().start(servers.getServerUrl());
    }

    @After
    public void stopServers() {
        mail.stop();
        servers.stop();
    }

    @Test
    public void mailTabListsTheInboxAndTheDrawerTheFolders() throws Exception {
        mail.addUser(ME, "mailpass");
        ServerSetup smtp = mail.getGreenMail().getSmtp().getServerSetup();
        GreenMailUtil.sendTextEmail(ME, "li@" + MailStandIn.DOMAIN, "plan", "the plan", smtp);
        GreenMailUtil.sendTextEmail(ME, "wang@" + MailStandIn.DOMAIN, "lunch", "at noon", smtp);
        MailRun.serverFolder(mail, ME, "mailpass", "Projects", null);
        Main2Activity main = AppRun.main("13800000061", "secret61");
        assertTrue(MailRun.loggedIn(MailRun.login(main, ME, "mailpass"), 30000));

        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);
        PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) tab.findViewById(R.id.maillist_view);
        AppRun.until(() -> tab.findViewById(R.id.prompt_login_layout).getVisibility() == View.GONE && MailRun.subjects(list.getAdapter()).size() == 2, 20000);
        assertEquals(View.GONE, tab.findViewById(R.id.prompt_login_layout).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> inbox = MailRun.subjects(list.getAdapter());
        inbox.sort(null);
        assertEquals(Arrays.asList("lunch", "plan"), inbox);
        int unread = 0; // each unread mail's row shows its unread mark, and is a row, not a stack
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.isread_view) != null && row.isShown()) {
                assertTrue(row.findViewById(R.id.isread_view).isShown() && row.findViewById(R.id.isread_view).getHeight() > 0);
                assertTrue(row.getHeight() < 200);
                unread++;
            }
        }
        assertEquals(2, unread);

        // a row held starts editing (已选 1 项); 返回 leaves it, and the folder's bar comes back
        TextView title = (TextView) tab.findViewById(R.id.title_name);
        String folderTitle = title.getText().toString();
        View held = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(AppRun.reach(held));
        held.performLongClick();
        AppRun.until(() -> "已选 1 项".equals(title.getText().toString()), 20000);
        assertEquals("已选 1 项", title.getText().toString());
        StockRun.press(tab.findViewById(R.id.back_rl)); // 返回
        AppRun.until(() -> folderTitle.equals(title.getText().toString()), 20000);
        assertEquals(folderTitle, title.getText().toString());
        assertEquals("", ((TextView) tab.findViewById(R.id.title_bar_msg_count)).getText().toString()); // the folder list's icon, no 返回
        assertTrue(AppRun.reach(tab.findViewById(R.id.rl_icon_right))); // write a mail
        assertTrue(AppRun.reach(tab.findViewById(R.id.rl_icon_search))); // the unread mail
        assertFalse(tab.findViewById(R.id.right_text).isShown()); // no 全选

        assertTrue(MailRun.openDrawer(tab)); // the drawer, slid open
        ExpandableListView drawer = (ExpandableListView) tab.findViewById(R.id.animatedExpand);
        AppRun.until(() -> drawer.getExpandableListAdapter() != null && drawer.getExpandableListAdapter().getGroupCount() > 1
                && drawer.getExpandableListAdapter().getChildrenCount(1) > 0, 20000);
        ExpandableListAdapter folders = drawer.getExpandableListAdapter();
        assertEquals(Arrays.asList("收件箱", "星标邮件", "发送中"), titles(folders, 0));
        assertEquals(Arrays.asList("Projects"), titles(folders, 1));
    }

    private static List<String> titles(ExpandableListAdapter folders, int group) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < folders.getChildrenCount(group); i++) {
            titles.add(((FolderSwitcher) folders.getChild(group, i)).getTitle());
        }
        return titles;
    }
}
