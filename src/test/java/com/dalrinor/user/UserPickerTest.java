package com.dalrinor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.user.controller.activity.UserCheckedActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** The people picker of a new group chat shows the colleagues above its selection bar, and the ones tapped fill the bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class UserPickerTest {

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
    public void tappedColleaguesFillTheSelectionBar() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu");
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        AppRun.tab(main, TabHostOptions.TAB_MESSAGE);
        StockRun.press(main.findViewById(R.id.im_conversation_add));
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000);
        ListView menu = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        AppRun.until(() -> { // the menu's rows, laid out in its next frame
            StockRun.later(16);
            return menu.getChildCount() > 0;
        }, 5000);
        StockRun.pressItem(menu, menu.getChildAt(0)); // 发起群聊
        UserCheckedActivity picker = Robolectric.buildActivity(UserCheckedActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        settle();

        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_list);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000); // the colleagues
        for (String name : new String[]{"李四", "王五"}) {
            View row = withText(list, name);
            for (int position = 0; row == null && position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                settle();
                row = withText(list, name);
            }
            assertNotNull(name + " is listed", row);
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            StockRun.press(row);
            settle();
        }
        TextView summary = (TextView) picker.findViewById(R.id.user_checked_view).findViewById(R.id.tv_content);
        String two = Html.fromHtml("<font color=\"#0BB3FC\">2</font><font color=\"#898989\">人</font>").toString();
        AppRun.until(() -> two.equals(summary.getText().toString()), 20000);
        assertEquals(two, summary.getText().toString());
    }

    private static void settle() throws InterruptedException {
        AppRun.idle(300);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.idle(300);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
