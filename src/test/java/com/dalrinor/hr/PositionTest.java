package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.application.AppSessionManager;
import com.dalrinor.drp.StockRun;
import com.dalrinor.view.PullLayoutView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * 人事 → 招聘 → 职位列表: 新增 → 发布职位 stays on its first step while the name is empty, asks for a
 * template and an interviewer, then publishes; 发布中 lists the position with its interviewer, and its
 * row opens 职位详情, whose 更多 → 编辑 → 面试流程 adds a second step (添加流程) with its interviewer: the
 * list shows both. An offline position's 更多 → 上线 moves it to 发布中, and its 下线 back to 已下线. The list's pull
 * down that fails for want of a network ends with its failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class PositionTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
        AppSessionManager.getInstance().resetAllManagers(); // as a logout does: the next test's login starts afresh, not on this one's local data
    }

    @Test
    public void positionIsPublishedListedAndOpened() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000061", "secret61", "赵刚", "zhaogang");
        AppRun.serverUser(servers.getServerUrl(), "13800000062", "secret62", "钱芳", "qianfang");
        Activity positions = Recruiting.open("职位列表");
        Recruiting.menu(positions, R.id.action_add);
        Activity add = StockRun.open(AppRun.nextScreen(positions, 20000));
        View screen = add.getWindow().getDecorView();
        assertNotNull(Recruiting.await(screen, "招聘人数", 20000)); // the form's fields come a moment after the screen
        StockRun.fill(screen, "招聘人数", "2");
        StockRun.press(add.findViewById(R.id.lly_footer_1));
        assertNotNull("an empty name is refused", Recruiting.await(screen, "职位名称不能为空", 20000));
        assertFalse(add.findViewById(R.id.lly_footer_2).isShown());
        StockRun.fill(screen, "职位名称", "会计");
        StockRun.press(add.findViewById(R.id.lly_footer_1));
        assertNotNull("the templates", Recruiting.await(screen, "通用模板", 20000));
        StockRun.press(add.findViewById(R.id.click_after));
        assertTrue(StockRun.toasted("请选择模板"));
        AppRun.idle(100); // the footer's buttons take a tap again once the looper has run (their click is debounced)
        StockRun.touch(screen, "通用模板");
        StockRun.press(add.findViewById(R.id.click_after));
        AppRun.idle(100);
        assertTrue(AppRun.until(() -> add.findViewById(R.id.tv_publish).isShown(), 20000));
        StockRun.press(add.findViewById(R.id.tv_publish));
        assertTrue(StockRun.toasted("请至少设置一个面试官"));
        AppRun.idle(100);
        StockRun.touch(screen, "流程1");
        Recruiting.pick(AppRun.nextScreen(add, 20000), "赵刚");
        StockRun.press(add.findViewById(R.id.tv_publish));
        assertTrue(StockRun.toasted("职位发布成功"));
        assertTrue(AppRun.until(add::isFinishing, 20000));

        View list = positions.getWindow().getDecorView();
        assertNotNull("发布中 counts it", Recruiting.await(list, "发布中(1)", 20000));
        View name = Recruiting.await(list, "会计", 20000); // the count can show before the list's page
        assertNotNull("the position is listed", name);
        assertEquals("赵刚", StockRun.text((View) name.getParent().getParent(), R.id.tv_interview_process));
        StockRun.touch(list, "会计");
        Activity detail = StockRun.open(AppRun.nextScreen(positions, 20000));
        assertNotNull("the detail shows its template", Recruiting.await(detail.getWindow().getDecorView(), "通用模板", 20000));

        StockRun.touch(detail.getWindow().getDecorView(), "更多");
        Recruiting.dialogRow(0); // 编辑, the first option (the names are empty in the code)
        Activity edit = StockRun.open(AppRun.nextScreen(detail, 20000));
        View form = edit.getWindow().getDecorView();
        RecyclerView fields = edit.findViewById(R.id.form_recycler_view);
        assertTrue(Recruiting.until(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0, 20000));
        fields.scrollToPosition(fields.getAdapter().getItemCount() - 1); // 面试流程, the last field
        assertNotNull(Recruiting.await(form, "面试流程", 20000));
        StockRun.touch(form, "面试流程");
        Intent steps = AppRun.nextScreen(edit, 20000);
        Activity process = StockRun.open(steps);
        View addStep = process.findViewById(R.id.rly_add_process);
        assertTrue(AppRun.reach(addStep));
        StockRun.press(addStep);
        AppRun.idle(100);
        StockRun.touch(process.getWindow().getDecorView(), "流程2");
        Recruiting.pick(AppRun.nextScreen(process, 20000), "钱芳");
        StockRun.touch(process.getWindow().getDecorView(), "确定");
        Shadows.shadowOf(edit).receiveResult(steps, Shadows.shadowOf(process).getResultCode(), Shadows.shadowOf(process).getResultIntent());
        assertNotNull(Recruiting.await(form, "赵刚>钱芳", 20000));
        StockRun.touch(form, "保存");
        assertTrue(AppRun.until(edit::isFinishing, 20000));
        assertTrue("the list shows both interviewers", Recruiting.until(() -> "赵刚>钱芳".equals(StockRun.text((View) StockRun.withText(list, "会计").getParent().getParent(), R.id.tv_interview_process)), 20000));
    }

    @Test
    public void positionGoesOnlineAndOffline() throws Exception {
        Activity positions = Recruiting.open("职位列表");
        View list = positions.getWindow().getDecorView();
        assertNotNull(Recruiting.await(list, "已下线(1)", 20000));
        switchOver(positions, "已下线(1)", 1, "职位已上线"); // 上线, after 编辑
        assertNotNull("the reloaded list counts it published", Recruiting.await(list, "发布中(1)", 20000));
        assertNotNull(Recruiting.await(list, "已下线(0)", 20000));
        switchOver(positions, "发布中(1)", 2, "职位已下线"); // 下线, after 编辑 and 分享
        assertNotNull("and taken down", Recruiting.await(list, "已下线(1)", 20000));
        assertNotNull(Recruiting.await(list, "发布中(0)", 20000));
    }

    @Test
    public void failedRefreshEndsThePull() throws Exception {
        Activity positions = Recruiting.open("职位列表");
        assertTrue(Recruiting.until(() -> positions.findViewById(R.id.pl_position) != null, 20000));
        PullLayoutView pull = positions.findViewById(R.id.pl_position);
        assertTrue("the first page comes", Recruiting.until(pull::hasAnswered, 20000));
        servers.stop(); // the network is gone
        pull.startRefresh(); // a pull down
        assertTrue(Recruiting.until(pull::isRefreshing, 20000));
        assertTrue(StockRun.toasted("网络连接失败，请检查网络"));
        assertTrue("the pull ends with the failure", Recruiting.until(() -> !pull.isRefreshing(), 20000));
    }

    /** On the tab, opens 出纳 and taps its 更多's option at the index: the toast it shows. */
    private static void switchOver(Activity positions, String tab, int option, String toast) throws InterruptedException {
        View list = positions.getWindow().getDecorView();
        StockRun.touch(list, tab);
        StockRun.slidePages((ViewPager) positions.findViewById(R.id.viewpager));
        assertNotNull(Recruiting.await(list, "出纳", 20000));
        StockRun.touch(list, "出纳");
        Activity detail = StockRun.open(AppRun.nextScreen(positions, 20000));
        assertNotNull(Recruiting.await(detail.getWindow().getDecorView(), "通用模板", 20000));
        StockRun.touch(detail.getWindow().getDecorView(), "更多");
        Recruiting.dialogRow(option);
        assertTrue(StockRun.toasted(toast));
        assertTrue(AppRun.until(detail::isFinishing, 20000));
    }
}
