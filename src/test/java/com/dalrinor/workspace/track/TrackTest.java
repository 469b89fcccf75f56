package com.dalrinor.workspace.track;

import static com.dalrinor.AppRun.tap;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.crm2.Crm;
import com.dalrinor.user.controller.activity.SubordinateActivity;
import com.dalrinor.workspace.track.controller.activity.TrackOutworkActivity;
import com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The outside-work track from the work tab: my day without outside work says so (my profile's mark
 * too); my subordinate, picked with 选择下属, joins my profile atop the track, and hers shows her day's
 * track as the server holds it (one outside sign-in at a customer's, the customer's record beside it):
 * its totals (mine, no longer picked, its empty mark), its place and its time (its dot in the picked
 * look once the place is picked). At 360x640 the screen's bar (back, rule tip) shows over the map, the resting
 * panel leaves the date shown and the map above it to the finger, and the panel, drawn up, sends the
 * bar and the date away and shows her track row whole with its address panel, which selects the place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TrackTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** Runs the main looper, its clock going on with it (the screens post their loads), until the condition holds. */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (long waited = 0; waited < 20000 && !condition.getAsBoolean(); waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void mySubordinatesTrackIsPickedAndShown() throws Exception {
        String url = servers.getServerUrl();
        long bea = AppRun.serverUser(url, "13800000002", "secret2", "Bea Member", "bea").get("id").getAsLong();
        long me = AppRun.serverUser(url, "13800000001", "secret1", "Zhang Wei", "zhangwei").get("id").getAsLong();
        JsonObject lead = new JsonObject();
        lead.addProperty("company_id", 1);
        lead.addProperty("uid", bea);
        lead.addProperty("leader_uid", me);
        lead.addProperty("type", 1);
        lead.addProperty("is_delete", 0);
        AppRun.serverPost(url + "/Department/UserLeader", lead);
        track(bea, "Dockside Bakery", "14:30", "5 Dock Lane");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Intent trace = AppRun.workModule(main, "user_trace");
        TrackOutworkActivity screen = Robolectric.buildActivity(TrackOutworkActivity.class, trace).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_track_main);
        assertTrue(until(() -> shows(list, "暂无Zhang Wei外出轨迹"))); // my day: no outside work
        assertTrue(until(() -> profile(screen, "Zhang Wei") != null && pictured(profile(screen, "Zhang Wei").findViewById(R.id.tv_untrack_datas)))); // marked so on my profile
        ScrollLayout panel = screen.findViewById(R.id.sl_slide_panel);
        assertTrue(until(() -> panel.getScrollY() < 0)); // the panel rests opened, under the profiles
        View tip = ((ViewGroup) screen.findViewById(R.id.custom_items_view)).getChildAt(0);
        View back = null; // the bar's back arrow
        for (View bar : ((Toolbar) screen.findViewById(R.id.toolbar)).getTouchables()) {
            back = bar instanceof ImageButton ? bar : back;
        }
        assertTrue(AppRun.reach(back) && AppRun.reach(tip) && bare(screen.findViewById(R.id.widget_toolbar)));
        int dialogs = screen.getSupportFragmentManager().getFragments().size();
        tap(tip); // 规则提示
        assertTrue(until(() -> screen.getSupportFragmentManager().getFragments().size() > dialogs));

        tap(screen.findViewById(R.id.ib_add_subordinate)); // 选择下属
        Activity picker = Robolectric.buildActivity(SubordinateActivity.class, AppRun.nextScreen(screen, 2000)).setup().get();
        RecyclerView people = picker.findViewById(R.id.list_user);
        assertTrue(until(() -> people.getAdapter().getItemCount() == 2)); // my own row (disabled), then hers
        people.scrollToPosition(1);
        assertTrue(until(() -> find(laidOut(people), "Bea Member") != null));
        tap(row(find(people, "Bea Member")));
        TextView picked = picker.findViewById(R.id.tv_content);
        assertTrue(until(() -> picked.getText().toString().equals("1人"))); // she fills the selection bar
        tap(picker.findViewById(R.id.tv_confirm));
        assertTrue(until(() -> profile(screen, "Bea Member") != null)); // her profile joins mine atop the track
        tap(profile(screen, "Bea Member"));
        assertTrue(until(() -> shows(list, "5 Dock Lane")));
        assertTrue(shows(list, "14:30"));
        View her = profile(screen, "Bea Member");
        assertEquals("1次外勤", ((TextView) her.findViewById(R.id.tv_track_left)).getText().toString());
        assertEquals("1个客户", ((TextView) her.findViewById(R.id.tv_track_right)).getText().toString());
        View mine = profile(screen, "Zhang Wei"); // mine, no longer picked, shows the empty mark in place of totals
        assertTrue(pictured(mine.findViewById(R.id.iv_profile_empty)) && !mine.findViewById(R.id.tv_untrack_datas).isShown());
        View bar = screen.findViewById(R.id.widget_toolbar), date = screen.findViewById(R.id.rl_track_time_panel);
        assertEquals(1f, date.getAlpha(), 0f); // the resting panel leaves the date shown
        View map = screen.findViewById(R.id.map_baidu);
        boolean[] touched = {false};
        map.setOnTouchListener((v, e) -> touched[0] = true);
        long now = android.os.SystemClock.uptimeMillis(); // a finger on the map, the bar's height above its end, above the profiles
        ((View) panel.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2, map.getBottom() - bar.getHeight(), 0));
        assertTrue(touched[0]);
        int rest = -panel.getScrollY(); // drawn three quarters up and let go, the panel glides on up over the darkened map
        drag(panel, panel.getHeight() - 10, panel.getHeight() - 10 - rest * 3 / 4);
        View mask = screen.findViewById(R.id.iv_track_mask);
        assertTrue(panel.getCurrentStatus() == ScrollLayout.Status.CLOSED && mask.isShown() && mask.getHeight() >= rest / 4);
        ((View) panel.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2, rest / 8, 0));
        assertTrue(until(() -> { // a touch on the mask above it sends it back to rest (its glide stepped as a drawn frame steps it)
            panel.computeScroll();
            return panel.getScrollY() == -rest && mask.getVisibility() == View.GONE;
        }));

        drag(panel, panel.getHeight() - 10, 0); // the user draws the panel up over the map
        list.requestLayout(); // back to the screen's size after shows() measured it on a tall screen
        assertTrue(until(() -> panel.getCurrentStatus() == ScrollLayout.Status.CLOSED && !list.isLayoutRequested()));
        assertTrue(bar.getTranslationY() == -bar.getHeight() && date.getVisibility() == View.GONE); // the bar and the date slide away
        tap(find(list, "只看有效定位")); // her head row's filter, leaving out places without a fix: hers has one and stays
        assertTrue(until(() -> find(list, "5 Dock Lane") != null));
        View address = row(find(list, "5 Dock Lane")).findViewById(R.id.ll_address_panel);
        assertTrue(AppRun.reach(row(address)) && AppRun.reach(address) && find(address, "5 Dock Lane") != null);
        tap(address); // her place, picked on the map and marked on the time line
        assertTrue(until(() -> Crm.marked(row(find(list, "5 Dock Lane")).findViewById(R.id.tv_track_timestamp)))); // its dot in the picked look
    }

    /** The user's track of today as the server holds it: one outside sign-in at a customer's. */
    private void track(long uid, String customer, String time, String address) throws Exception {
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        JsonObject track = JsonParser.parseString("{\"userId\": " + uid + ", \"timeValue\": \"" + day + "\", \"total\": {\"left\": {\"name\": \"次外勤\", \"value\": \"1\"}, \"right\": {\"name\": \"个客户\", \"value\": \"1\"}}, \"detail\": [{\"name\": \"" + customer + "\", \"title\": \"外勤签到\", \"tags\": \"\", \"time\": \"" + time + "\", \"realtime\": \"" + time + "\", \"locations\": [{\"address\": \"" + address + "\", \"lat\": \"31.2304\", \"lon\": \"121.4737\"}], \"values\": [{\"module\": \"crm_sale_customer\", \"moduleName\": \"客户\", \"key\": \"" + customer + "\", \"id\": \"1\"}]}]}").getAsJsonObject();
        AppRun.serverPost(servers.getServerUrl() + "/Track/Orbit", track);
    }

    /** Whether no view of the screen's own layout is drawn over the view (its bar). */
    private static boolean bare(View bar) {
        Rect shown = new Rect();
        bar.getGlobalVisibleRect(shown);
        return bare(bar.getRootView().findViewById(R.id.fragment_container), shown);
    }

    private static boolean bare(View view, Rect bar) {
        Rect shown = new Rect();
        if (view.isShown() && (view.getBackground() != null || !(view instanceof ViewGroup))
                && view.getGlobalVisibleRect(shown) && Rect.intersects(shown, bar)) {
            return false;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!bare(((ViewGroup) view).getChildAt(i), bar)) {
                return false;
            }
        }
        return true;
    }

    /** A finger drawn along the view from one height to another (in the view's own place). */
    private static void drag(View view, int from, int to) {
        long start = android.os.SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_MOVE, x, from - 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 300, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** The view laid out on a tall screen, so that every row of its lists is made. */
    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** The profile in the strip atop the track that shows the name, scrolled to; null for none. */
    private static View profile(Activity screen, String name) {
        RecyclerView strip = screen.findViewById(R.id.rv_track_profile);
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            strip.scrollToPosition(i);
            laidOut(strip);
            for (int k = 0; k < strip.getChildCount(); k++) {
                TextView shown = strip.getChildAt(k).findViewById(R.id.tv_track_name);
                if (shown.getVisibility() == View.VISIBLE && name.equals(shown.getText().toString())) {
                    return strip.getChildAt(k);
                }
            }
        }
        return null;
    }

    /** Whether a row of the list shows the text, scrolled to. */
    private static boolean shows(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            if (find(laidOut(list), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Whether the mark shows as an image a user sees. */
    private static boolean pictured(View mark) {
        return mark instanceof ImageView && mark.isShown() && ((ImageView) mark).getDrawable() != null && mark.getWidth() > 0 && mark.getHeight() > 0;
    }

    /** The row of a list that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text view under the view that shows the text, or null. */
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
