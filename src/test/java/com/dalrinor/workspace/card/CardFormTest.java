package com.dalrinor.workspace.card;

import static com.dalrinor.AppRun.tap;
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
import com.dalrinor.drp.StockRun;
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
 * A form a card visitor filled, from the card home's 表单: its search by 表单编号 finds it by its number, not by
 * the visitor's name; its detail shows it waiting (待处理);
 * 更多 → 已处理 with the merchant's reply marks it handled at the server, and the detail shows the
 * new state and the reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        tap((View) find(home.findViewById(R.id.card_tab_grid), "表单").getParent());
        Activity list = Robolectric.buildActivity(CardFormListActivity.class, AppRun.nextScreen(home, 1000)).setup().get();
        assertTrue(AppRun.until(() -> find(list.getWindow().getDecorView(), "Product enquiry") != null, 20000));
        // 搜索 by 表单编号, picked by touch: the visitor's name finds nothing, the form's number finds it
        tap(list.findViewById(R.id.crm_search));
        assertTrue(AppRun.until(() -> search(list) != null && search(list).getView() != null, 20000));
        View panel = search(list).getView();
        tap(panel.findViewById(R.id.lly_type_form_num));
        EditText word = panel.findViewById(R.id.view_search_text);
        word.setText("Wang");
        assertTrue(AppRun.until(() -> find(panel, "暂无记录") != null, 20000));
        word.setText("BD2026121500");
        assertTrue(AppRun.until(() -> find(panel.findViewById(R.id.layout_recycler_view), "Product enquiry") != null, 20000));
        search(list).dismiss();
        AppRun.idle(300);

        View row = find(list.getWindow().getDecorView(), "Product enquiry");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        Activity detail = Robolectric.buildActivity(CardFormDetailActivity.class, AppRun.nextScreen(list, 1000)).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> "待处理".equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()), 20000));

        tap(find(screen, "更多"));
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已处理") != null, 20000));
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        View handled = find(options, "已处理");
        StockRun.pressItem(options, handled);
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_content) != null, 20000));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_dialog_content)).setText("Price list sent.");
        tap(reply.findViewById(R.id.tv_dialog_sure));
        assertTrue(AppRun.until(() -> "已处理".equals(((TextView) detail.findViewById(R.id.tv_status)).getText().toString()), 20000));

        JsonObject stored = AppRun.serverGet(servers.getServerUrl() + "/card/userform/3531");
        assertEquals(3, stored.get("status").getAsInt());
        assertEquals("Price list sent.", stored.get("remark").getAsString());
        assertEquals("已处理", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("Price list sent.", ((TextView) detail.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_remark).getVisibility());
    }

    /** The search dialog shown over the screen, or null. */
    private static android.support.v4.app.DialogFragment search(Activity screen) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment && f.isAdded()) {
                return (android.support.v4.app.DialogFragment) f;
            }
        }
        return null;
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
