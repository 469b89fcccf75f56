package com.dalrinor.workspace.card;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.card.controller.activity.CardMainActivity;
import com.dalrinor.workspace.card.controller.activity.CardMyProductMainActivity;
import com.dalrinor.workspace.card.controller.activity.CardProductSelectActivity;
import com.dalrinor.workspace.card.controller.activity.PermissionCardMyProductMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * My card's products, from the card home's 我的产品: none at first; 添加 opens the product picker,
 * which refuses to confirm with nothing checked; the checked product is added at the server, which
 * lists it on my products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CardMyProductTest {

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
    public void productAddedToMyCard() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity home = Robolectric.buildActivity(CardMainActivity.class, AppRun.workModule(main, "card")).setup().get();
        assertTrue(AppRun.until(() -> find(home.findViewById(R.id.card_tab_grid), "我的产品") != null, 20000));
        tap((View) find(home.findViewById(R.id.card_tab_grid), "我的产品").getParent());
        Activity gate = Robolectric.buildActivity(PermissionCardMyProductMainActivity.class, AppRun.nextScreen(home, 1000)).setup().get();
        Activity mine = Robolectric.buildActivity(CardMyProductMainActivity.class, AppRun.nextScreen(gate, 1000)).setup().get();
        AppRun.idle(1000);
        View products = mine.findViewById(R.id.rl_product);
        assertNull(find(products, "六角螺栓 M8"));

        tap(mine.findViewById(R.id.lly_add_project));
        Intent pick = AppRun.nextScreen(mine, 1000);
        Activity select = Robolectric.buildActivity(CardProductSelectActivity.class, pick).setup().get();
        assertTrue(AppRun.until(() -> find(select.findViewById(R.id.recyclerView), "六角螺栓 M8") != null, 20000));
        View ok = find(select.getWindow().getDecorView(), "确定");
        tap(ok);
        assertEquals("请至少选择一个产品", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        View row = find(select.findViewById(R.id.recyclerView), "六角螺栓 M8");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        AppRun.idle(200);
        tap(ok);
        ShadowActivity picker = Shadows.shadowOf(select);
        Shadows.shadowOf(mine).receiveResult(pick, picker.getResultCode(), picker.getResultIntent());

        assertTrue(AppRun.until(() -> "产品添加成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(AppRun.until(() -> find(products, "六角螺栓 M8") != null, 20000)); // as the server lists my products again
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
