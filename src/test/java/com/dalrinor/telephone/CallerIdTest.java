package com.dalrinor.telephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.phone.manager.PhoneManager;
import com.dalrinor.telephone.service.PhonyService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.StandIns;

/**
 * Caller identification as Android starts it: the boot broadcast starts PhonyService, whose receiver shows the
 * colleague or customer contact that a calling number belongs to; a contact the server deleted is no longer shown.
 * The service's foreground notice comes on a channel of the app's, with an icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CallerIdTest {

    private static final String COLLEAGUE = "13912345678";
    private static final String CUSTOMER = "13700000000";

    private StandIns servers;
    private Application app;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void callsShowTheColleagueOrCustomerContactOfTheNumber() throws Exception {
        String colleague = AppRun.serverLogin(servers.getServerUrl(), "13800000002", "secret2").get("id").getAsString();
        JsonObject user = new JsonObject();
        user.addProperty("username", "Wang Wu");
        JsonArray tel = new JsonArray();
        tel.add(COLLEAGUE);
        user.add("tel", tel);
        send("PUT", "/Department/User/" + colleague, user);
        JsonObject contact = new JsonObject(); // a customer's contact person, as the server lists their numbers
        contact.addProperty("id", 501);
        contact.addProperty("name", "Li Lei");
        contact.addProperty("customer_name", "Acme");
        contact.addProperty("mobile", "[\"" + CUSTOMER + "\"]");
        send("POST", "/salecrm/customer/mobile", contact);
        openMain(() -> !PhoneManager.getInstance().findByMobile(CUSTOMER).isEmpty() && !PhoneManager.getInstance().findByMobile(COLLEAGUE).isEmpty());
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("phone_distinguish", true)
                .putBoolean("phone_distinguish_contact", true).putBoolean("phone_distinguish_customer", true).commit();
        ShadowSettings.setCanDrawOverlays(true);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppRun.idle(100);
        Intent service = null;
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(PhonyService.class.getName())) {
                service = i;
            }
        }
        assertNotNull(service);
        Robolectric.buildService(PhonyService.class, service).create().startCommand(0, 1);

        callState(TelephonyManager.CALL_STATE_RINGING, COLLEAGUE);
        AppRun.until(() -> "Wang Wu (Stand-in company)".equals(shown()), 20000);
        assertEquals("Wang Wu (Stand-in company)", shown());
        callState(TelephonyManager.CALL_STATE_IDLE, null);
        AppRun.until(() -> shown() == null, 20000);
        assertNull(shown());

        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, CUSTOMER));
        AppRun.until(() -> "Li Lei (Acme)".equals(shown()), 20000);
        assertEquals("Li Lei (Acme)", shown());
        callState(TelephonyManager.CALL_STATE_IDLE, null);

        assertEquals(200, AppRun.serverDelete(servers.getServerUrl() + "/salecrm/customer/mobile/501"));
        openMain(() -> PhoneManager.getInstance().findByMobile(CUSTOMER).isEmpty()); // the deleted contact's number synced away
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, CUSTOMER));
        AppRun.idle(100);
        assertNull(shown());
    }

    @Test
    public void aContactWithoutNumbersLeavesTheOthersSynced() throws Exception {
        JsonObject none = new JsonObject(); // a customer's contact person with no number
        none.addProperty("id", 502);
        none.addProperty("name", "Han Mei");
        none.addProperty("customer_name", "Acme");
        send("POST", "/salecrm/customer/mobile", none);
        JsonObject contact = new JsonObject();
        contact.addProperty("id", 501);
        contact.addProperty("name", "Li Lei");
        contact.addProperty("customer_name", "Acme");
        contact.addProperty("mobile", "[\"" + CUSTOMER + "\"]");
        send("POST", "/salecrm/customer/mobile", contact);
        PhoneManager.clearInstance(); // the synced numbers are read afresh after this login
        Robolectric.buildActivity(Main2Activity.class, AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 30000)).setup();
        assertTrue(AppRun.until(() -> !PhoneManager.getInstance().findByMobile(CUSTOMER).isEmpty(), 30000));
        assertEquals("Li Lei", PhoneManager.getInstance().findByMobile(CUSTOMER).get(0).getName());
    }

    @Test
    public void theServiceShowsItsForegroundNoticeOnAChannelWithAnIcon() {
        PhonyService service = Robolectric.buildService(PhonyService.class).create().get();
        Notification notice = Shadows.shadowOf(service).getLastForegroundNotification();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notice.getChannelId());
        assertNotNull(manager.getNotificationChannel(notice.getChannelId()));
        assertNotNull(notice.getSmallIcon());
    }

    /** Logs in (once) and opens the main screen, which syncs the customers' numbers, until the synced numbers are as given. */
    private void openMain(BooleanSupplier synced) throws Exception {
        Intent main = new Intent(app, Main2Activity.class);
        if (com.dalrinor.user.UserManager.getInstance().getLoginUser() == null) {
            main = AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 30000);
        }
        Robolectric.buildActivity(Main2Activity.class, main).setup();
        AppRun.until(synced, 30000);
    }

    private void callState(int state, String number) throws InterruptedException {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(tm).setCallState(state, number);
        String extra = state == TelephonyManager.CALL_STATE_RINGING ? TelephonyManager.EXTRA_STATE_RINGING
                : state == TelephonyManager.CALL_STATE_IDLE ? TelephonyManager.EXTRA_STATE_IDLE : TelephonyManager.EXTRA_STATE_OFFHOOK;
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extra).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        AppRun.idle(100);
    }

    /** The caller window's name and company, or null when none is shown. */
    private String shown() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            TextView name = v.findViewById(R.id.name);
            TextView company = v.findViewById(R.id.company);
            if (name != null && company != null) {
                return name.getText() + " " + company.getText();
            }
        }
        return null;
    }

    private void send(String method, String path, JsonObject item) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(servers.getServerUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(item.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }
}
