package com.dalrinor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.common.industry.controller.IndustrySelectActivity;
import com.dalrinor.common.richText.activity.RichTextActivity;
import com.dalrinor.common.richText.view.RichTextWebView;
import com.dalrinor.remind.controller.activity.RemindAddActivity;
import com.dalrinor.workspace.task.controller.activity.AddTaskDescriptionActivity;
import com.telnozo.view.WheelView.WheelView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.StandIns;

/**
 * The pickers that forms and task screens open, each opened as its opener starts it, hand back what was
 * picked: an industry (none picked: refused), a multi-line text, rich text, a date from a form's date field.
 * (The file picker: MailSendTest attaches a file with it.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class PickerTest {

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
    public void pickersHandBackWhatWasPicked() throws Exception {
        Main2Activity main = AppRun.main("13800000091", "secret91");
        AppRun.idle(1000); // the company's industries, synced at login

        // an industry, as a form's industry field starts it (for a result)
        IndustrySelectActivity industry = Robolectric.buildActivity(IndustrySelectActivity.class, new Intent(main, IndustrySelectActivity.class)).setup().get();
        tap(industry.getWindow().getDecorView(), "确认");
        assertEquals("请选择行业类别", ShadowToast.getTextOfLatestToast());
        tap(laidOut((RecyclerView) industry.findViewById(R.id.rv_tab_menu)), "制造业");
        tap(laidOut((RecyclerView) industry.findViewById(R.id.rv_tab_sub_menu)), "陶瓷");
        tap(industry.getWindow().getDecorView(), "确认");
        ShadowActivity picked = Shadows.shadowOf(industry);
        assertEquals((int) IndustrySelectActivity.RESULT_CODE, picked.getResultCode());
        Map<?, ?> value = (Map<?, ?>) picked.getResultIntent().getSerializableExtra(IndustrySelectActivity.SELECT_VALUE_KEY);
        assertEquals(201L, value.get(IndustrySelectActivity.CATEGORY_ID_KEY));

        // a multi-line text, as a new task's description starts it
        Intent describe = new Intent(main, AddTaskDescriptionActivity.class);
        describe.putExtra("defaultValue", "first line");
        AddTaskDescriptionActivity text = Robolectric.buildActivity(AddTaskDescriptionActivity.class, describe).setup().get();
        EditText lines = (EditText) text.findViewById(R.id.edit_text);
        assertEquals("first line", lines.getText().toString());
        lines.setText("first line\nsecond line");
        tap(text.getWindow().getDecorView(), "确定");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(text).getResultCode());
        assertEquals("first line\nsecond line", Shadows.shadowOf(text).getResultIntent().getStringExtra("responseValue"));

        // rich text, as a form's rich text field starts it; the editor's page hands over what was typed
        Intent rich = new Intent(main, RichTextActivity.class);
        rich.putExtra("intentContent", "<p>old</p>");
        rich.putExtra("intentTitle", "说明");
        String[] edited = new String[1];
        RichTextActivity.editListener = (activity, html) -> edited[0] = html;
        RichTextActivity editor = Robolectric.buildActivity(RichTextActivity.class, rich).setup().get();
        AppRun.idle(300);
        tap(editor.getWindow().getDecorView(), "确定");
        RichTextWebView page = find(editor.getWindow().getDecorView(), RichTextWebView.class);
        String script = Shadows.shadowOf(page).getLastLoadedUrl(); // ...onEvaluateReceiveValue(RE.getContent(), '<key>')
        page.onEvaluateReceiveValue("<p><b>new</b> text</p>", script.substring(script.lastIndexOf(", '") + 3, script.lastIndexOf("'")));
        AppRun.idle(300);
        assertEquals("<p><b>new</b> text</p>", edited[0]);

        // a date, from a form's date field (a reminder's time): one year on
        Intent remind = new Intent(main, RemindAddActivity.class);
        remind.putExtra("sRemindRelationModule", 23);
        RemindAddActivity form = Robolectric.buildActivity(RemindAddActivity.class, remind).setup().get();
        AppRun.idle(300);
        tap(form.getWindow().getDecorView(), "提醒时间");
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = find(picker.getWindow().getDecorView(), WheelView.class);
        year.setCurrentItem(year.getCurrentItem() + 1);
        tap(picker.getWindow().getDecorView(), "确定");
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertNotNull(textStarting(form.getWindow().getDecorView(), next + "."));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** Taps the view showing the text (or the view around it that takes taps). */
    private static void tap(View root, String label) throws InterruptedException {
        View view = textStarting(root, label);
        assertNotNull("nothing labelled " + label, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idle(300);
    }

    private static TextView textStarting(View root, String text) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textStarting(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
