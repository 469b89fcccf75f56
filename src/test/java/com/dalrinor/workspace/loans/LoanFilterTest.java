package com.dalrinor.workspace.loans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
 * The loan products from the work tab: the page of products opens with the company's filter
 * groups; a filter chosen in the filter panel is handed to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        idle(1000);
        ((ViewGroup) loans.findViewById(R.id.custom_items_view)).getChildAt(0).performClick();
        idle(300);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = popup.getContentView();
        find(panel, "1-5万").performClick();
        panel.findViewById(R.id.bt_complete).performClick();
        idle(300);
        assertEquals("loans.setFilter({\"amount\":\"2\",\"term\":\"0\"})",
                Shadows.shadowOf((WebView) loans.findViewById(R.id.web_view)).getLastEvaluatedJavascript());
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
