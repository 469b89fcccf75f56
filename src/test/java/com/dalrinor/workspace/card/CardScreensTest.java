package com.dalrinor.workspace.card;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.card.controller.activity.IntelligentMarketingMainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * The business card's intelligent marketing from the work tab (its card home and my card: the other
 * card tests): the 名片裂变 tab lists the company's red packet campaigns as the server holds them,
 * with their state and amounts, and its search finds a campaign by a part of its title; a campaign opened and paused
 * reads 已暂停 when opened again. 留言管理's 提醒设置:
 * the reminder switch, tapped, is turned on and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CardScreensTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void redPacketCampaignsListedAndSearched() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity marketing = Robolectric.buildActivity(IntelligentMarketingMainActivity.class, AppRun.workModule(main, "card.marketing")).setup().get();
        assertNotNull(find(marketing.findViewById(R.id.tb_title), "名片裂变"));
        RecyclerView campaigns = marketing.findViewById(R.id.rv_red_packet);
        assertTrue(until(() -> row(campaigns, "Spring referral bonus") != null && row(campaigns, "Autumn coupon drive") != null));
        View spring = row(campaigns, "Spring referral bonus");
        assertNotNull(find(spring, "进行中"));
        assertNotNull(find(spring, "500.00")); // in all
        assertNotNull(find(spring, "320.00")); // left

        tap(marketing.findViewById(R.id.iv_red_packet_search));
        assertTrue(until(() -> search(marketing) != null && search(marketing).getView() != null));
        View dialog = search(marketing).getView();
        ((EditText) dialog.findViewById(R.id.view_search_text)).setText("spring");
        RecyclerView found = dialog.findViewById(R.id.layout_recycler_view);
        assertTrue(until(() -> row(found, "Spring referral bonus") != null)); // its title highlighted
        assertNull(row(found, "Autumn coupon drive"));
    }

    /** A campaign opened from 名片裂变 reads as the server holds it; 更多 → 暂停活动, reopened, it reads 已暂停. */
    @Test
    public void redPacketCampaignPaused() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity marketing = Robolectric.buildActivity(IntelligentMarketingMainActivity.class, AppRun.workModule(main, "card.marketing")).setup().get();
        RecyclerView campaigns = marketing.findViewById(R.id.rv_red_packet);
        assertTrue(until(() -> row(campaigns, "Spring referral bonus") != null));
        tap(row(campaigns, "Spring referral bonus"));
        android.content.Intent opened = AppRun.nextScreen(marketing, 1000);
        Activity detail = AppRun.open(opened);
        assertTrue(until(() -> find(detail.getWindow().getDecorView(), "Spring referral bonus") != null && find(detail.getWindow().getDecorView(), "进行中") != null));
        tap(find(detail.getWindow().getDecorView(), "更多"));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂停活动") != null));
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        com.dalrinor.drp.StockRun.pressItem(options, find(options, "暂停活动"));
        AppRun.idle(1000);
        Activity again = AppRun.open(opened);
        assertTrue("paused, reopened", until(() -> find(again.getWindow().getDecorView(), "已暂停") != null));
    }

    /**
     * 留言管理 → 提醒设置: 提醒开关 reads 否 as the server holds it; tapped, it offers 是/否, and 是 is saved at
     * the server and shown, as the screen opened again shows it.
     */
    @Test
    public void remindSwitchSaved() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity settings = remindSettings(main);
        TextView open = settings.findViewById(R.id.tv_is_open);
        assertTrue(until(() -> "否".equals(open.getText().toString())));
        tap(settings.findViewById(R.id.rl_remind_switch));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是") != null));
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        View yes = find(options, "是");
        assertTrue(AppRun.reach(yes));
        options.performItemClick(yes, options.getPositionForView(yes), 0);
        assertTrue(until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("是", open.getText().toString());
        assertEquals(1, AppRun.serverGet(servers.getServerUrl() + "/card/message/remindconfig").get("is_remind").getAsInt());
        settings.finish();
        Activity again = remindSettings(main);
        assertTrue(until(() -> "是".equals(((TextView) again.findViewById(R.id.tv_is_open)).getText().toString())));
    }

    /** 留言管理 from the work tab (its gate goes on by itself), on its tab 提醒设置. */
    private static Activity remindSettings(Main2Activity main) throws Exception {
        Activity gate = AppRun.open(AppRun.workModule(main, "card.message"));
        Activity settings = AppRun.open(AppRun.nextScreen(gate, 1000));
        assertTrue(until(() -> find(settings.findViewById(R.id.viewpagertab), "提醒设置") != null));
        tap(find(settings.findViewById(R.id.viewpagertab), "提醒设置"));
        com.dalrinor.drp.StockRun.slidePages(settings.findViewById(R.id.viewpager)); // the page slides in as it is drawn
        assertTrue(AppRun.reach(settings.findViewById(R.id.rl_remind_switch)));
        return settings;
    }

    /** The search dialog shown over the screen, or null. */
    private static DialogFragment search(Activity screen) {
        for (Fragment f : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Runs the main looper, its clock going on with it, until the condition holds (at most 20 s). */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (long waited = 0; waited < 20000 && !condition.getAsBoolean(); waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The row of the list that shows the text, scrolled to (its rows fill the list); null for none. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int k = 0; k < list.getChildCount(); k++) {
                if (find(list.getChildAt(k), text) != null) {
                    return list.getChildAt(k);
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
