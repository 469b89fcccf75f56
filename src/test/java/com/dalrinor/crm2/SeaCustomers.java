package com.dalrinor.crm2;

import com.dalrinor.AppRun;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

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

    /** The latest toast's text, waiting for it. */
    static String toast() throws InterruptedException {
        Crm.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
