package com.dalrinor.workspace.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.card.controller.activity.CardFormDetailActivity;
import com.dalrinor.workspace.card.controller.activity.CardFormListActivity;
import com.dalrinor.workspace.card.controller.activity.CardMainActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * A form a card visitor filled, from the card home's 表单: its detail shows it waiting (待处理);
 * 更多 → 已处理 with the merchant's reply marks it handled at the server, and the detail shows the
 * new state and the reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CardFormTest {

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
    public void formHandledWithReply() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity home = Robolectric.buildActivity(CardMainActivity.class, AppRun.workModule(main, "card")).setup().get();
        assertTrue(AppRun.until(() -> find(home.findViewById(R.id.card_tab_grid), "表单") != null, 20000));
        ((View) find(home.findViewById(R.id.card_tab_grid), "表单").getParent()).performClick();
        Activity list = Robolectric.buildActivity(CardFormListActivity.class, AppRun.nextScreen(home, 1000)).setup().get();
        assertTrue(AppRun.until(() -> find(list.getWindow().getDecorView(), "Product enquiry") != null, 20000));
        View row = find(list.getWindow().getDecorView(), "Product enquiry");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = Robolectric.buildActivity(CardFormDetailActivity.class, AppRun.nextScreen(list, 1000)).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> "待处理".equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()), 20000));

        find(screen, "更多").performClick();
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已处理") != null, 20000));
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        View handled = find(options, "已处理");
        options.performItemClick(handled, options.getPositionForView(handled), 0);
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_content) != null, 20000));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_dialog_content)).setText("Price list sent.");
        reply.findViewById(R.id.tv_dialog_sure).performClick();
        assertTrue(AppRun.until(() -> "已处理".equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()), 20000));

        JsonObject stored = AppRun.serverGet(servers.getServerUrl() + "/card/userform/3531");
        assertEquals(3, stored.get("status").getAsInt());
        assertEquals("Price list sent.", stored.get("remark").getAsString());
        assertEquals("已处理", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("Price list sent.", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_remark).getVisibility());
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
}
