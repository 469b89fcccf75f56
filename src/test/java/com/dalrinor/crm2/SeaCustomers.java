package com.dalrinor.crm2;

import android.os.Looper;

import com.dalrinor.AppRun;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandIns;

/** Customers the company's server holds outside anyone's list, for the tests of the open sea, recycle bin and white list. */
final class SeaCustomers {

    private SeaCustomers() {
    }

    /** A customer the server returned to the open sea (with its return count, time and reason); its id. */
    static long returned(StandIns servers, String name, long seaId) throws Exception {
        JsonObject customer = new JsonObject();
        customer.addProperty("name", name);
        customer.addProperty("owner_uid", 0);
        customer.addProperty("open_sea_id", seaId);
        customer.addProperty("back_opensea_count", 1);
        customer.addProperty("back_opensea_time", 1790000000000L);
        customer.addProperty("back_opensea_reason", "No answer for a month");
        customer.addProperty("last_fetch_uid", 0);
        JsonObject create = new JsonObject();
        create.add("customer_data", customer);
        return AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer", create).get("id").getAsLong();
    }

    /** The server's recycle-bin record of a customer that the user (a user id) deleted with the reason; its id. */
    static long recycled(StandIns servers, long customerId, String name, String user, String reason) throws Exception {
        JsonObject record = new JsonObject();
        record.addProperty("module", 1);
        record.addProperty("relation_id", customerId);
        record.addProperty("name", name);
        record.addProperty("owner_uid", Long.parseLong(user));
        record.addProperty("comment", reason);
        record.addProperty("update_uid", Long.parseLong(user));
        record.addProperty("update_time", 1790000000000L);
        return AppRun.serverPost(servers.getServerUrl() + "/salecrm/recycle", record).get("id").getAsLong();
    }

    /** Lets the time pass on the main looper (the screens' delayed reloads). */
    static void wait(int millis) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppRun.idle(300);
    }

    /** The latest toast's text, waiting for it. */
    static String toast() throws InterruptedException {
        Crm.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
