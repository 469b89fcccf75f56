package com.dalrinor.workspace.datacenter;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.task2.TaskScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The CRM, service and stock totals (销售/客服/进销存总表) show the page of the first tab the
 * data center gives; the sales totals switch to another tab from the title's drop-down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class TotalsTest {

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
    public void totalsShowTheirTabs() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        FragmentActivity sales = TaskScreens.open(AppRun.workModule(main, "crm.total"));
        assertTrue(TaskScreens.await(() -> "https://workbench.example/chart/sale/total".equals(shownPage(sales))));
        assertTrue(TaskScreens.text(sales.findViewById(R.id.toolbar), "销售总表") != null);
        tap(sales.findViewById(R.id.toolbar_title));
        assertTrue(TaskScreens.await(() -> TaskScreens.popup() != null));
        tapText(TaskScreens.popup(), "销售漏斗");
        assertTrue(TaskScreens.await(() -> "https://workbench.example/chart/sale/funnel".equals(shownPage(sales))));

        FragmentActivity service = TaskScreens.open(AppRun.workModule(main, "service.total"));
        assertTrue(TaskScreens.await(() -> "https://workbench.example/chart/service/total".equals(shownPage(service))));
        FragmentActivity stock = TaskScreens.open(AppRun.workModule(main, "drp.total"));
        assertTrue(TaskScreens.await(() -> "https://workbench.example/chart/drp/total".equals(shownPage(stock))));
    }

    /** The page that the screen's shown tab has loaded, or null. */
    private static String shownPage(FragmentActivity screen) {
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (!tab.isHidden() && tab.getView() != null && tab.getView().findViewById(R.id.webView) != null) {
                return Shadows.shadowOf((WebView) tab.getView().findViewById(R.id.webView)).getLastLoadedUrl();
            }
        }
        return null;
    }

    /** Taps the text shown under the view (or the row or control that holds it) as a user does: only once it shows whole on the screen. */
    private static void tapText(View root, String text) throws InterruptedException {
        View view = TaskScreens.exactly(root, text) != null ? TaskScreens.exactly(root, text) : TaskScreens.text(root, text);
        assertTrue("nothing shows " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        assertTrue("out of reach: " + text, AppRun.reach(view));
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        AppRun.idle(500);
    }
}
