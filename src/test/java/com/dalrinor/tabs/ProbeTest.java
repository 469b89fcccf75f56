package com.dalrinor.tabs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.common.manager.MainTabManager;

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

    void open(Intent i) {
        try {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
            AppRun.idle(1500);
            System.out.println("PROBE opened " + a.getClass().getName());
        } catch (Throwable e) {
            System.out.println("PROBE FAIL " + i.getComponent().getClassName());
            e.printStackTrace(System.out);
        }
    }

    @Test public void probe() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ListView conv = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        conv.performItemClick(conv.getChildAt(0), 0, 0);
        open(AppRun.nextScreen(main, 2000));
        View me = AppRun.tab(main, TabHostOptions.TAB_CONFIG);
        me.findViewById(R.id.more_user_layout).performClick();
        open(AppRun.nextScreen(main, 2000));
        ListView entries = (ListView) me.findViewById(R.id.more_list);
        for (int i = 0; i < 2; i++) {
            entries.performItemClick(entries.getChildAt(i), i, i);
            open(AppRun.nextScreen(main, 2000));
        }
        AppRun.tab(main, TabHostOptions.TAB_MAIL);
        AppRun.tab(main, TabHostOptions.TAB_USER);
        AppRun.tab(main, TabHostOptions.TAB_MAIL);
        MainTabManager.getInstance().toggleDrawer();
        AppRun.idle(500);
        System.out.println("PROBE drawer open " + MainTabManager.getInstance().isDrawerOpen());
        for (String key : new String[]{"approve", "report", "attendance", "sale"}) {
            Intent m = AppRun.workModule(main, key);
            System.out.println("PROBE module " + key + " " + m);
        }
    }
}
