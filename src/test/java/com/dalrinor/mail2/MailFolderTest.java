package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.mail.activity.MailSearchEditorActivity;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.MailStandIn;
import standin.StandIns;

/**
 * A folder picked in the mail drawer shows its mails once pulled; a folder kept in the common filters
 * (at most four) is offered by the title's menu and shows its mails from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailFolderTest {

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
    public void folderFromTheDrawerAndFromTheFilters() throws Exception {
        mail.addUser(ME, "mailpass");
        MailRun.serverFolder(mail, ME, "mailpass", "Projects", "budget");
        MailRun.serverFolder(mail, ME, "mailpass", "Archive", null);
        Main2Activity main = AppRun.main("13800000061", "secret61");
        assertTrue(MailRun.loggedIn(MailRun.login(main, ME, "mailpass"), 30000));
        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);
        PullToRefreshSwipeMenuListView list = (PullToRefreshSwipeMenuListView) tab.findViewById(R.id.maillist_view);

        assertTrue(MailRun.openDrawer(tab)); // the drawer, slid open: its custom folders, then Projects
        ExpandableListView drawer = (ExpandableListView) tab.findViewById(R.id.animatedExpand);
        MailRun.pick(drawer, 2);
        AppRun.until(() -> MailRun.withText(drawer, "Projects") != null, 20000);
        View projects = (View) MailRun.withText(drawer, "Projects").getParent();
        assertTrue(AppRun.reach(projects)); // on the screen
        drawer.performItemClick(projects, drawer.getPositionForView(projects), 0);
        assertTrue(MailRun.drawerClosed(tab));
        AppRun.until(() -> "Projects".equals(((TextView) tab.findViewById(R.id.title_name)).getText().toString()), 20000);
        assertEquals("Projects", ((TextView) tab.findViewById(R.id.title_name)).getText().toString());
        MailRun.pull(list);
        AppRun.until(() -> Arrays.asList("budget").equals(MailRun.subjects(list.getAdapter())), 20000);
        assertEquals(Arrays.asList("budget"), MailRun.subjects(list.getAdapter()));

        assertTrue(MailRun.openDrawer(tab)); // back in the inbox, then the filters from the title
        MailRun.pick(drawer, 1);
        AppRun.until(() -> MailRun.withText(drawer, "收件箱") != null, 20000);
        View inbox = (View) MailRun.withText(drawer, "收件箱").getParent();
        assertTrue(AppRun.reach(inbox));
        drawer.performItemClick(inbox, drawer.getPositionForView(inbox), 0);
        assertTrue(MailRun.drawerClosed(tab));
        AppRun.until(() -> !"Projects".equals(((TextView) tab.findViewById(R.id.title_name)).getText().toString())
                && MailRun.subjects(list.getAdapter()).isEmpty(), 20000);
        assertEquals(Arrays.asList(), MailRun.subjects(list.getAdapter()));
        StockRun.press(tab.findViewById(R.id.rl_center_title));
        AppRun.until(() -> popup() != null, 20000);
        PopupWindow menu = popup();
        TextView edit = (TextView) MailRun.withText(menu.getContentView(), "编辑常用筛选");
        assertTrue(MailRun.wholeText(edit)); // the menu is as wide as its rows
        assertTrue(AppRun.reach(edit));
        edit.performClick();
        Intent filters = AppRun.nextScreen(main, 20000);
        MailSearchEditorActivity editor = Robolectric.buildActivity(MailSearchEditorActivity.class, filters).setup().get();
        RecyclerView folders = (RecyclerView) editor.findViewById(R.id.rv_list);
        for (String name : new String[]{"收件箱", "星标邮件", "发送中", "Projects", "Archive"}) {
            StockRun.press(StockRun.row(folders, name));
            AppRun.idle(50);
            assertEquals(!"Archive".equals(name), picked(StockRun.row(folders, name))); // its mark shows it picked
        }
        assertEquals("最多只能选中4个文件夹", ShadowToast.getTextOfLatestToast()); // the fifth is refused
        StockRun.press(editor.findViewById(R.id.menu_rl_more)); // 保存
        assertTrue(AppRun.until(editor::isFinishing, 20000));

        PopupWindow first = menu;
        StockRun.press(tab.findViewById(R.id.rl_center_title));
        AppRun.until(() -> popup() != null && popup() != first, 20000);
        menu = popup();
        assertEquals(null, MailRun.withText(menu.getContentView(), "Archive"));
        StockRun.press(MailRun.withText(menu.getContentView(), "Projects"));
        AppRun.until(() -> "Projects".equals(((TextView) tab.findViewById(R.id.title_name)).getText().toString())
                && Arrays.asList("budget").equals(MailRun.subjects(list.getAdapter())), 20000);
        assertEquals("Projects", ((TextView) tab.findViewById(R.id.title_name)).getText().toString());
        assertEquals(Arrays.asList("budget"), MailRun.subjects(list.getAdapter()));
    }

    /** Whether the folder row's mark, beside its name, shows it picked (the picked image; else the unpicked one). */
    private static boolean picked(View row) {
        ImageView mark = (ImageView) row.findViewById(R.id.img_check);
        assertTrue(AppRun.reach(mark) && MailRun.onScreen(mark).right <= MailRun.onScreen(row.findViewById(R.id.tv_name)).left);
        return Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.selected;
    }

    /** The popup window shown last, once it shows. */
    private static PopupWindow popup() {
        PopupWindow shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return shown != null && shown.isShowing() ? shown : null;
    }
}
