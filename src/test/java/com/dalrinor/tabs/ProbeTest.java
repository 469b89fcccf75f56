package com.dalrinor.tabs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.RealTabHostShadow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ProbeTest {
    private StandIns servers;
    @Before public void start() throws Exception { servers = new StandIns().start(0, 0); }
    @After public void stop() { servers.stop(); }

    static void dump(View v, String ind) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        System.out.println("PROBE " + ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup && ind.length() < 30) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }

    @Test public void probe() throws Exception {
        Intent next = AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000);
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        AppRun.idle(2000);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        dump(main.getWindow().getDecorView(), "");
        for (int t : new int[]{0, 2, 3, 4, 1}) {
            System.out.println("PROBE ===== tab " + t);
            try {
                tabs.getTabWidget().getChildAt(t).performClick();
                AppRun.idle(1500);
                dump(main.findViewById(com.dalrinor.R.id.tab_content), "");
            } catch (Throwable e) {
                System.out.println("PROBE FAIL tab " + t);
                e.printStackTrace(System.out);
            }
        }
    }
}
