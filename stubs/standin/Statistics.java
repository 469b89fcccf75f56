/*
 * The data center's statistics sheet (GET /Data/statistics: the setup's "$statistics P" answer), worked
 * out as the company's server works it out from what it holds: a row per object the request names
 * (ids: a user, or a department with the members of it and of its sub-departments), its name, then a
 * column per field asked (indexFields; none: every field of the request's module), each field as the
 * items under P (/Data/fields) describe it:
 *   counts  the stored path whose items it counts (/standin/chat/message: the chat's messages);
 *   who     the item's field that names the user whom it is of (uid, from, id);
 *   dept    in place of who: the item's field that names its department, the one asked or one under it
 *           (a hire: candidate_offer.positive_department_id; a field f.g is field g of the object f);
 *   when    the item's time (seconds, or milliseconds above 10^11), which must fall in the period asked,
 *           in China time: timeType 1 a day yyyyMMdd, 2 a week yyyyW (from Monday; week 1 the first
 *           whole week of the year), 3 a month yyyyMM, 4 a year yyyy; "a-b" from a's start to b's end;
 *           no time value: any time. Without "when": every item, whatever the period;
 *   if      {field: value} that the item holds besides (a late report: status 2);
 *   type    the item's field that equals the request's itype when it names one (日报 1, 周报 2, 月报 3);
 *   days    true: the days (of each user) that the items fall on, not the items.
 * A field without "counts" has nothing held to count: 0.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class Statistics {

    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");

    private Statistics() {
    }

    static JsonObject sheet(String fieldsPath, Setup.Context c) {
        List<String> asked = list(text(c.params, "indexFields"));
        List<JsonObject> fields = new ArrayList<>();
        JsonArray titles = new JsonArray();
        titles.add(title("对象"));
        for (JsonElement e : c.store.items(fieldsPath)) {
            JsonObject f = e.getAsJsonObject();
            if (Objects.equals(text(c.params, "module"), text(f, "module")) && (asked.isEmpty() || asked.contains(text(f, "key")))) {
                fields.add(f);
                titles.add(title(text(f, "name")));
            }
        }
        long[] period = period(text(c.params, "timeType"), text(c.params, "timeValue"));
        JsonArray rows = new JsonArray();
        for (String id : list(text(c.params, "ids"))) {
            Set<String> members = new HashSet<>();
            Set<String> depts = new HashSet<>();
            JsonObject user = c.store.user(id);
            String name = user != null && members.add(id) ? text(user, "username") : department(id, c.store, members, depts);
            if (name == null) {
                continue; // neither a user nor a department
            }
            JsonArray row = new JsonArray();
            row.add(cell(name, id));
            for (JsonObject f : fields) {
                String n = String.valueOf(count(f, members, depts, period, text(c.params, "itype"), c.store));
                row.add(cell(n, n));
            }
            rows.add(row);
        }
        JsonObject sheet = new JsonObject();
        sheet.add("titles", titles);
        sheet.add("values", rows);
        return sheet;
    }

    /** The department's name (null: none of that id), its members and its sub-departments' put into members, they into depts. */
    private static String department(String id, Setup.Store store, Set<String> members, Set<String> depts) {
        depts.add(id);
        String name = null;
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonElement e : store.items("/Department/Dept")) {
                JsonObject d = e.getAsJsonObject();
                name = id.equals(text(d, "id")) ? text(d, "dept_name") : name;
                grew |= depts.contains(text(d, "main_id")) && depts.add(text(d, "id"));
            }
        }
        for (JsonElement e : store.items("/Department/UserDept")) {
            if (depts.contains(text(e.getAsJsonObject(), "dept_id")) && !"1".equals(text(e.getAsJsonObject(), "is_delete"))) {
                members.add(text(e.getAsJsonObject(), "uid"));
            }
        }
        return name;
    }

    private static int count(JsonObject field, Set<String> members, Set<String> depts, long[] period, String itype, Setup.Store store) {
        if (text(field, "counts") == null) {
            return 0;
        }
        String when = text(field, "when");
        String type = text(field, "type");
        Set<String> days = new HashSet<>();
        int n = 0;
        items:
        for (JsonElement e : store.items(text(field, "counts"))) {
            JsonObject item = e.getAsJsonObject();
            String who = text(item, text(field, field.has("dept") ? "dept" : "who"));
            Long at = when == null ? null : millis(text(item, when));
            if (!(field.has("dept") ? depts : members).contains(who) || when != null && (at == null || at < period[0] || at >= period[1])
                    || itype != null && type != null && !itype.equals(text(item, type))) {
                continue;
            }
            if (field.has("if")) {
                for (Map.Entry<String, JsonElement> must : field.getAsJsonObject("if").entrySet()) {
                    if (!must.getValue().getAsString().equals(text(item, must.getKey()))) {
                        continue items;
                    }
                }
            }
            if (!field.has("days") || days.add(who + " " + LocalDate.ofInstant(Instant.ofEpochMilli(at), CHINA))) {
                n++;
            }
        }
        return n;
    }

    /** The period asked, [from, to) in milliseconds. */
    static long[] period(String type, String value) {
        if (type == null || value == null || value.isEmpty()) {
            return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
        String[] ends = value.split("-");
        LocalDate last = start(type, ends[ends.length - 1]);
        LocalDate to = type.equals("1") ? last.plusDays(1) : type.equals("2") ? last.plusWeeks(1)
                : type.equals("3") ? last.plusMonths(1) : last.plusYears(1);
        return new long[]{start(type, ends[0]).atStartOfDay(CHINA).toInstant().toEpochMilli(), to.atStartOfDay(CHINA).toInstant().toEpochMilli()};
    }

    private static LocalDate start(String type, String v) {
        switch (type) {
            case "1":
                return LocalDate.parse(v, DateTimeFormatter.BASIC_ISO_DATE);
            case "2": // Jan 7 lies in week 1 whatever day the year starts on
                return LocalDate.of(Integer.parseInt(v.substring(0, 4)), 1, 7).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                        .plusWeeks(Integer.parseInt(v.substring(4)) - 1);
            case "3":
                return YearMonth.parse(v, DateTimeFormatter.ofPattern("yyyyMM")).atDay(1);
            default:
                return LocalDate.of(Integer.parseInt(v), 1, 1);
        }
    }

    private static Long millis(String time) {
        if (time == null || !time.matches("\\d+(\\.\\d+)?")) {
            return null;
        }
        double t = Double.parseDouble(time);
        return (long) (t > 1e11 ? t : t * 1000);
    }

    private static List<String> list(String commas) {
        List<String> out = new ArrayList<>();
        for (String one : commas == null ? new String[0] : commas.split(",")) {
            if (!one.trim().isEmpty()) {
                out.add(one.trim());
            }
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement v = o == null || key == null ? null : Setup.field(o, key);
        return v == null || !v.isJsonPrimitive() ? null : v.getAsString();
    }

    private static JsonObject title(String name) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        return t;
    }

    private static JsonObject cell(String show, String real) {
        JsonObject cell = new JsonObject();
        cell.addProperty("showVal", show);
        cell.addProperty("realVal", real);
        return cell;
    }
}
