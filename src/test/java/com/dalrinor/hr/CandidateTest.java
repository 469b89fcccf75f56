package com.dalrinor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.application.AppSessionManager;
import com.dalrinor.drp.StockRun;
import com.dalrinor.hr.controller.activity.ProcessStatusChangeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * 人事 → 招聘 → 候选人列表: 新增 → 新建候选人 refuses an empty form and saves a filled one (应聘职位 picked), which the
 * 新申请 page lists; its detail's 转到 → 待沟通 moves it, and the 待沟通 page lists it; reopened there, 转到 → 录用
 * opens the hiring form for its position's department. A hired candidate's offer,
 * added and then edited (转正薪资, 仅保存), shows its pay in the reloaded and the reopened detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CandidateTest {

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
    public void candidateIsAddedAndMovedToTheNextStage() throws Exception {
        JsonObject opening = new JsonObject(); // a published position to apply for
        opening.addProperty("name", "会计");
        AppRun.serverPost(servers.getServerUrl() + "/hr/position", opening);
        Activity candidates = Recruiting.open("候选人列表");
        Recruiting.menu(candidates, R.id.action_add);
        Recruiting.dialogRow(0); // the first option: a new candidate typed in (the names are empty in the code)
        Activity add = StockRun.open(AppRun.nextScreen(candidates, 20000));
        View form = add.getWindow().getDecorView();
        assertNotNull(Recruiting.await(form, "姓名", 20000)); // the form's fields come a moment after the screen
        StockRun.touch(form, "保存");
        assertNotNull("an empty mobile is refused", Recruiting.await(form, "手机不能为空", 20000));
        assertNull(AppRun.nextScreen(add, 300));
        StockRun.fill(form, "姓名", "王磊");
        Recruiting.fillItem(form, "手机", "13900000077");
        StockRun.touch(form, "应聘职位");
        Intent choosing = AppRun.nextScreen(add, 20000);
        Activity positions = StockRun.open(choosing);
        assertNotNull(Recruiting.await(positions.getWindow().getDecorView(), "会计", 20000));
        StockRun.touch(positions.getWindow().getDecorView(), "会计");
        StockRun.touch(positions.getWindow().getDecorView(), "确定");
        Shadows.shadowOf(add).receiveResult(choosing, Shadows.shadowOf(positions).getResultCode(), Shadows.shadowOf(positions).getResultIntent());
        assertNotNull(Recruiting.await(form, "会计", 20000));
        StockRun.touch(form, "保存");
        assertTrue(StockRun.toasted("候选人添加成功"));

        Activity list = StockRun.open(AppRun.nextScreen(add, 20000));
        assertTrue("the new candidate is listed under 新申请", Recruiting.until(() -> StockRun.lists(Recruiting.page(list, 0), "王磊"), 20000));
        View row = StockRun.row(Recruiting.page(list, 0), "王磊");
        StockRun.touch(row, "王磊");
        Activity detail = StockRun.open(AppRun.nextScreen(list, 20000));
        View shown = detail.getWindow().getDecorView();
        AppRun.until(() -> "13900000077".equals(StockRun.text(shown, R.id.tv_candidate_detail_phone)), 20000);
        assertEquals("13900000077", StockRun.text(shown, R.id.tv_candidate_detail_phone));
        assertTrue(AppRun.reach(detail.findViewById(R.id.bt_turn_to)));
        StockRun.press(detail.findViewById(R.id.bt_turn_to));
        Recruiting.dialogRow(0); // 待沟通, the stage after 新申请
        assertTrue(AppRun.until(() -> StockRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 20000));
        StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(StockRun.toasted("候选人转到待沟通"));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.viewpagertab)).getChildAt(0);
        AppRun.until(() -> "待沟通(1)".equals(((TextView) tabs.getChildAt(1)).getText().toString()), 20000);
        assertEquals("待沟通(1)", ((TextView) tabs.getChildAt(1)).getText().toString());
        StockRun.press(tabs.getChildAt(1));
        assertTrue("the candidate is listed under 待沟通", Recruiting.until(() -> StockRun.lists(Recruiting.page(list, 1), "王磊"), 20000));

        Recruiting.slide(list);
        StockRun.touch(StockRun.row(Recruiting.page(list, 1), "王磊"), "王磊"); // reopened there: 转到 → 录用
        Activity again = StockRun.open(AppRun.nextScreen(list, 20000));
        assertTrue(AppRun.until(() -> "13900000077".equals(StockRun.text(again.getWindow().getDecorView(), R.id.tv_candidate_detail_phone)), 20000));
        StockRun.press(again.findViewById(R.id.bt_turn_to));
        Recruiting.dialogRow(1); // 录用, the option after 面试
        Intent hire = AppRun.nextScreen(again, 20000);
        assertNotNull("录用 opens its form", hire);
        assertEquals(ProcessStatusChangeActivity.Type.EMPLOY, hire.getSerializableExtra("VIEW_TYPE"));
        assertEquals("into the position's department", 1, hire.getLongExtra("DEPARTMENT_ID", -1));
    }

    @Test
    public void offerIsAddedThenEdited() throws Exception {
        JsonObject hired = new JsonObject(); // moved to 录用, no offer yet
        hired.addProperty("name", "王磊");
        hired.addProperty("mobile", "13900000077");
        hired.addProperty("position_id", 3611);
        hired.addProperty("process_status", 4);
        AppRun.serverPost(servers.getServerUrl() + "/hr/candidate", hired);
        Activity candidates = Recruiting.open("候选人列表");
        Activity detail = offer(candidates);
        View screen = detail.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> detail.findViewById(R.id.bt_add_offer).isShown(), 20000));
        StockRun.press(detail.findViewById(R.id.bt_add_offer));
        save(StockRun.open(AppRun.nextScreen(detail, 20000)), "6000", "Offer添加成功");
        assertTrue("the reloaded detail shows the offer added", Recruiting.until(() -> StockRun.withText(screen, "6000") != null, 20000));
        StockRun.press(detail.findViewById(R.id.edit_offer));
        save(StockRun.open(AppRun.nextScreen(detail, 20000)), "8000", "Offer修改成功");
        assertTrue("and as edited", Recruiting.until(() -> StockRun.withText(screen, "8000") != null, 20000));
        detail.finish();
        View again = offer(candidates).getWindow().getDecorView();
        assertTrue("the reopened offer", Recruiting.until(() -> StockRun.withText(again, "8000") != null, 20000));
    }

    /** In the offer's form, types the 转正薪资 and saves it (仅保存): the toast it shows. */
    private static void save(Activity offer, String pay, String toast) throws InterruptedException {
        View form = offer.getWindow().getDecorView();
        assertNotNull(Recruiting.await(form, "转正薪资", 20000));
        StockRun.fill(form, "转正薪资", pay);
        StockRun.touch(form, "保存");
        Recruiting.dialogRow(1); // 仅保存
        assertTrue(StockRun.toasted(toast));
    }

    /** 候选人列表's 录用 page: 王磊's detail on its offer page. */
    private static Activity offer(Activity candidates) throws InterruptedException {
        StockRun.touch(candidates.findViewById(R.id.viewpagertab), "录用(1)");
        Recruiting.slide(candidates);
        assertTrue(Recruiting.until(() -> StockRun.withText(Recruiting.page(candidates, 3), "王磊") != null, 20000));
        AppRun.touch(StockRun.withText(Recruiting.page(candidates, 3), "王磊"));
        Activity detail = StockRun.open(AppRun.nextScreen(candidates, 20000));
        View screen = detail.getWindow().getDecorView();
        assertNotNull(Recruiting.await(screen, "offer", 20000));
        StockRun.touch(screen, "offer");
        StockRun.slidePages(detail.findViewById(R.id.viewpager));
        return detail;
    }
}
