package com.dalrinor.workspace.loans;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.loans.controller.activity.LoansApplicationActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;


import standin.StandIns;

/**
 * The loan products from the work tab: the page of products opens below the bar line with the
 * company's filter groups; a filter chosen in the filter panel, which drops from the bar line, is
 * handed to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class LoanFilterTest {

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
    public void chosenFilterReachesTheProductPage() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity loans = Robolectric.buildActivity(LoansApplicationActivity.class, AppRun.workModule(main, "loan.loan")).setup().get();
        assertTrue(until(() -> ((ViewGroup) loans.findViewById(R.id.custom_items_view)).getChildCount() > 0));
        View line = loans.findViewById(R.id.view_line);
        WebView page = loans.findViewById(R.id.web_view); // (a WebView keeps no frame here: the room it is measured to)
        assertTrue("the page gets the room below the bar line", page.getMeasuredHeight() > 0 && page.getMeasuredHeight() == ((View) page.getParent()).getHeight() - line.getHeight());
        tap(((ViewGroup) loans.findViewById(R.id.custom_items_view)).getChildAt(0));
        assertTrue(until(() -> popup() != null && popup().isShowing() && find(popup().getContentView(), "1-5万") != null));
        View panel = popup().getContentView();
        int[] at = new int[2];
        line.getLocationInWindow(at);
        assertEquals("the panel drops from the bar line", at[1] + line.getHeight(), ((WindowManager.LayoutParams) panel.getRootView().getLayoutParams()).y);
        tap(find(panel, "1-5万"));
        tap(panel.findViewById(R.id.bt_complete));
        String filter = "loans.setFilter({\"amount\":\"2\",\"term\":\"0\"})";
        assertTrue(until(() -> filter.equals(Shadows.shadowOf((WebView) loans.findViewById(R.id.web_view)).getLastEvaluatedJavascript())));
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs the main looper, its clock going on with it, until the condition holds (at most 20 s). */
    private static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long waited = 0; waited < 20000 && !condition.getAsBoolean(); waited += 50) {
            idle(50);
        }
        return condition.getAsBoolean();
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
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
