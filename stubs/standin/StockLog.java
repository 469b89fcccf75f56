package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * The log of one stock item (a product in a warehouse, stored under /drp/inventory), as the
 * company's server gives it ($moves in a setup rule): its moves read from the bills stored, each
 * bill line of the product in that warehouse (purchases and sales returns in, purchase returns and
 * sales out; a transfer out of the sending warehouse unless returned or void, into the receiving
 * one once received), newest first, a page at a time, with the balance before and after each. The
 * item's counted is its stock as counted at its update_time (none: now), so the moves up to then
 * led to it and the later ones move it on; its available, what the stock list and the app's
 * increments read, is kept at the balance the log ends at (settle).
 */
final class StockLog {

    static final String PATH = "/drp/inventory";
    /** The bills that move stock: stored path, relation_type, in (1) or out (2), the other party's name. */
    private static final String[][] BILLS = {{"/drp/purchase", "1", "1", "supplier.supplier_name"},
            {"/drp/purchase/return", "2", "2", "supplier.supplier_name"}, {"/drp/sales", "3", "2", "customer.name"},
            {"/drp/sales/return", "4", "1", "customer.name"}};
    private static final int PER_PAGE = 20;

    private StockLog() {
    }

    /** Page (from 1; none: 1) of the log of the stock item with the id, as {current_page, per_page, total, data}. */
    static JsonObject page(Setup.Store store, JsonElement id, JsonElement page) {
        JsonObject stock = one(store, PATH, id);
        List<JsonObject> moves = stock == null ? new ArrayList<>() : counted(store, stock);
        int at = page == null || num(page) < 1 ? 1 : (int) num(page);
        JsonArray data = new JsonArray();
        for (int i = moves.size() - 1 - (at - 1) * PER_PAGE; i >= 0 && i > moves.size() - 1 - at * PER_PAGE; i--) {
            data.add(moves.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("current_page", at);
        out.addProperty("per_page", PER_PAGE);
        out.addProperty("total", moves.size());
        out.add("data", data);
        return out;
    }

    /**
     * Brings each stock item's available to the balance its log ends at; a product that the bills
     * move in or out of a warehouse where it has no item gets one, counted 0 before its moves. save
     * stores an item (its id: that one; none: a new one) and gives it as stored.
     */
    static void settle(Setup.Store store, UnaryOperator<JsonObject> save) {
        List<JsonObject> stocks = new ArrayList<>();
        store.items(PATH).forEach(s -> stocks.add(s.getAsJsonObject()));
        for (String path : new String[]{BILLS[0][0], BILLS[1][0], BILLS[2][0], BILLS[3][0], "/drp/transfer"}) {
            for (JsonElement b : store.items(path)) {
                for (String side : new String[]{"storage_id", "to_storage_id"}) {
                    for (JsonElement l : lines(b.getAsJsonObject())) {
                        JsonObject stock = new JsonObject();
                        stock.add("product_id", l.getAsJsonObject().get("product_id"));
                        stock.add("storage_id", b.getAsJsonObject().get(side));
                        stock.addProperty("counted", 0);
                        stock.addProperty("update_time", 0);
                        if (stocks.stream().noneMatch(s -> same(s.get("product_id"), stock.get("product_id")) && same(s.get("storage_id"), stock.get("storage_id")))
                                && !moves(store, stock).isEmpty()) {
                            JsonObject product = one(store, "/salecrm/product", stock.get("product_id"));
                            stock.add("product_name", Setup.field(product, "name"));
                            stock.add("category_id", Setup.field(product, "category_id"));
                            stock.addProperty("operate_type", 0);
                            stock.addProperty("page", 1);
                            JsonObject made = save.apply(stock).deepCopy();
                            made.add("inventory_id", made.get("id"));
                            stocks.add(save.apply(made));
                        }
                    }
                }
            }
        }
        for (JsonObject stock : stocks) {
            List<JsonObject> moves = counted(store, stock);
            double balance = moves.isEmpty() ? num(stock.get("counted")) : num(moves.get(moves.size() - 1).get("remaining_count"));
            if (!stock.has("available") || num(stock.get("available")) != balance) {
                JsonObject change = new JsonObject();
                change.add("id", stock.get("id"));
                change.addProperty("available", balance);
                save.apply(change);
            }
        }
    }

    /** The item's moves in time order, each with the balance before (origin_count) and after (remaining_count) it. */
    private static List<JsonObject> counted(Setup.Store store, JsonObject stock) {
        List<JsonObject> moves = moves(store, stock);
        moves.sort(Comparator.comparingDouble((JsonObject m) -> num(m.get("insert_time"))).thenComparingDouble(m -> num(m.get("relation_id"))));
        double counted = num(stock.get("update_time"));
        double balance = num(stock.get("counted"));
        for (JsonObject m : moves) {
            if (stock.get("update_time") == null || num(m.get("insert_time")) <= counted) {
                balance -= signed(m); // a move the counted stock holds: the balance before it
            }
        }
        double cost = num(Setup.field(one(store, "/salecrm/product", stock.get("product_id")), "cost_price"));
        for (JsonObject m : moves) {
            m.addProperty("origin_count", balance);
            balance += signed(m);
            m.addProperty("remaining_count", balance);
            m.addProperty("remaining_amount", Math.round(balance * cost * 100) / 100.0);
        }
        return moves;
    }

    /** The item's moves, in no order yet: each stored bill's line of its product in its warehouse. */
    private static List<JsonObject> moves(Setup.Store store, JsonObject stock) {
        List<JsonObject> moves = new ArrayList<>();
        for (String[] bill : BILLS) {
            for (JsonElement b : store.items(bill[0])) {
                if (same(b.getAsJsonObject().get("storage_id"), stock.get("storage_id"))) {
                    add(moves, stock, b.getAsJsonObject(), bill[1], bill[2], Setup.field(b.getAsJsonObject(), bill[3]));
                }
            }
        }
        for (JsonElement t : store.items("/drp/transfer")) {
            JsonObject transfer = t.getAsJsonObject();
            double status = num(transfer.get("order_status"));
            JsonElement from = transfer.get("storage_id");
            JsonElement to = transfer.get("to_storage_id");
            if (same(from, stock.get("storage_id")) && status != 4 && status != 5) {
                add(moves, stock, transfer, "5", "2", Setup.field(one(store, "/drp/storage", to), "storage_title"));
            }
            if (same(to, stock.get("storage_id")) && status == 3) {
                add(moves, stock, transfer, "5", "1", Setup.field(one(store, "/drp/storage", from), "storage_title"));
            }
        }
        return moves;
    }

    private static void add(List<JsonObject> moves, JsonObject stock, JsonObject bill, String type, String in, JsonElement name) {
        for (JsonElement l : lines(bill)) {
            JsonObject line = l.getAsJsonObject();
            if (!same(line.get("product_id"), stock.get("product_id")) || "true".equals(String.valueOf(line.get("is_delete")))) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.add("inventory_id", stock.get("id"));
            m.addProperty("relation_type", Integer.parseInt(type));
            m.add("relation_id", bill.get("id"));
            m.addProperty("order_type", 1);
            m.addProperty("operate_type", Integer.parseInt(in));
            m.addProperty("change_count", num(line.get("product_count")));
            m.addProperty("change_amount", line.has("product_subtotal_amount") ? num(line.get("product_subtotal_amount"))
                    : num(line.get("product_count")) * num(line.get("product_price")));
            m.add("origin_unit", line.get("product_unit"));
            m.add("name", name);
            m.add("insert_time", bill.get("insert_time"));
            m.add("origin_time", bill.get("insert_time"));
            m.add("insert_uid", bill.get("insert_uid"));
            moves.add(m);
        }
    }

    /** The bill's product lines (none: empty). */
    private static JsonArray lines(JsonObject bill) {
        JsonElement lines = bill.get("product_list");
        return lines == null || !lines.isJsonArray() ? new JsonArray() : lines.getAsJsonArray();
    }

    /** The move's change of the stock: its count, less for a move out. */
    private static double signed(JsonObject m) {
        return num(m.get("operate_type")) == 1 ? num(m.get("change_count")) : -num(m.get("change_count"));
    }

    private static JsonObject one(Setup.Store store, String path, JsonElement id) {
        for (JsonElement item : store.items(path)) {
            if (same(item.getAsJsonObject().get("id"), id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean same(JsonElement a, JsonElement b) {
        return a != null && b != null && a.isJsonPrimitive() && b.isJsonPrimitive() && num(a) == num(b);
    }

    private static double num(JsonElement e) {
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : Double.parseDouble(e.getAsString());
        } catch (NumberFormatException notNumber) {
            return 0;
        }
    }
}
