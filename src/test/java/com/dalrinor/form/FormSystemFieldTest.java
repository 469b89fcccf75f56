package com.dalrinor.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerCreateActivity;
import com.dalrinor.form.view.customView.FormEditText;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
 * A create screen built from the company's form (customer, form 1): the name typed into its system
 * field, copied as typed by a long press on its row, reaches the server as the item's own name, not
 * among the custom fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class FormSystemFieldTest {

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
    public void typedNameIsTheCreatedCustomersName() throws Exception {
        Intent next = AppRun.nextScreen(AppRun.login("13800000051", "secret51"), 30000);
        assertNotNull(next);
        Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        CustomerCreateActivity.startDefault(main);
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        CustomerCreateActivity create = Robolectric.buildActivity(CustomerCreateActivity.class, open).setup().get();
        AppRun.until(() -> find(create.getWindow().getDecorView(), FormEditText.class) != null, 20000); // the company's form
        FormEditText name = find(create.getWindow().getDecorView(), FormEditText.class);
        assertNotNull(name);
        name.setText("Riverside Mills");
        // a long press on its row copies the text as it now reads
        View row = name;
        while (!(row instanceof BaseFormFieldView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ClipboardManager clip = (ClipboardManager) create.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("客户名称:Riverside Mills", clip.getText().toString());
        AppRun.tap(create.getCustomItemsView().getChildAt(0));
        assertTrue(AppRun.until(create::isFinishing, 20000));

        JsonObject stored = null;
        try (InputStreamReader in = new InputStreamReader(new URL(servers.getServerUrl() + "/salecrm/customer")
                .openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement item : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")) {
                stored = item.getAsJsonObject();
            }
        }
        assertNotNull(stored);
        assertEquals("Riverside Mills", stored.get("name").getAsString());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
