package com.dalrinor.workspace.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.card.controller.activity.CardMainActivity;
import com.dalrinor.workspace.card.controller.activity.IntelligentMarketingMainActivity;
import com.dalrinor.workspace.card.controller.activity.MyCardActivity;
import com.dalrinor.workspace.card.controller.activity.PermissionMyCardActivity;

import java.time.Duration;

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
 * The business card's screens from the work tab, for a user whose config says he has a card: the
 * card home lays out its tab grid over its page, "my card" leads on to the card, and intelligent
 * marketing opens on its two tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
    public void cardScreensOpen() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Robolectric.buildActivity(CardMainActivity.class, AppRun.workModule(main, "card")).setup();
        idle(500);

        Activity mine = Robolectric.buildActivity(PermissionMyCardActivity.class, AppRun.workModule(main, "card.businesscard")).setup().get();
        idle(500);
        Intent card = AppRun.nextScreen(mine, 1000);
        assertEquals(MyCardActivity.class.getName(), card.getComponent().getClassName());

        Activity marketing = Robolectric.buildActivity(IntelligentMarketingMainActivity.class, AppRun.workModule(main, "card.marketing")).setup().get();
        idle(1000);
        assertNotNull(find(marketing.findViewById(R.id.tb_title), "名片裂变"));
        assertNotNull(find(marketing.findViewById(R.id.tb_title), "内容推广"));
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
