/*
 * A company's setup for the HTTP stand-in (HttpStandIn): what the company's server holds before anyone
 * types, and the rules by which it answers where plain storage can't tell the shape. It stands in for
 * the backend's own data and logic, which can't be had.
 *
 * Files: every *.json of the folder stubs/standin/setup (one per area: crm.json, tasks.json, ...),
 * read in name order at start and merged. The folder is read where it lies, with no copy step: the
 * system property dalrinor.setup names it; unset, stubs/standin/setup is looked for from the working
 * directory upwards, then from the class path folder of this class upwards (target/classes ->
 * the checkout). Not found: the stand-in does not start.
 *
 * Each file is one JSON object:
 *
 *   {
 *     "about": "what this file holds (free text)",
 *     "seed": {
 *       "/menu": [ {"id": 101, "title": "...", ...}, ... ]
 *     },
 *     "rules": {
 *       "GET /permissions/User/{uid}/version": {
 *         "answer": {"version": "$revision /permissions/granted", "permissions": "$ids /permissions/granted"}
 *       },
 *       "POST /salecrm/customer/{cid}/log": {"answer": "list", "reads": "/salecrm/customer/log", "where": {"customer_id": "$path.cid"}},
 *       "POST /salecrm/customer/{cid}/activity": {"stores": "/salecrm/customer/activity",
 *           "fill": {"customer_id": "$path.cid", "create_uid": "$old.create_uid ?? $uid", "insert_time": "$old.insert_time ?? $now"},
 *           "also": {"/salecrm/customer/log": {"customer_id": "$item.customer_id", "content": "..."}}}
 *     }
 *   }
 *
 * like: {name: JSON object}: a part that several rules hold alike (the approval a CRM record makes,
 * an order's totals), named once for every file: in a rule, an object {"$like": "name", ...} stands
 * for that part with the object's other fields over it ({"$like": "approval", "form_id": 5}).
 *
 * seed: items stored under a resource path at start, as if posted there (each with its "id"; the
 * increments and reads of that path give them back). Files that seed the same path add to it; the
 * same id under one path in two places must be the same item (else it is an error).
 *
 * rules: "METHOD /path" -> rule. METHOD is GET, POST, PUT, PATCH, DELETE, several joined by "|", or
 * "*". In the path, {name} matches one segment of digits (an id) and keeps it as $path.name, "*"
 * matches any one segment, a last "**" matches the rest. The paths are the request's path on the
 * stand-in (module hosts are /<module>: /salecrm, /tasks, /forms, ...; the API host is /). A path
 * that ends with "?p" (or "?p&q") matches only requests that carry the parameters p (and q), not
 * null or empty: "DELETE /Approve/Approve?ids" for a delete that names its items beside "DELETE
 * /Approve/Approve" for one that names an id. Of several matching rules the one with the most literal
 * segments wins, then the one that needs the most parameters. The same key in two files is an error. A rule's fields, all
 * optional:
 *   answer  what data the answer holds:
 *           "list"      the items read, as an array (the page asked for, as for "page");
 *           "item"      the item whose id is the path's last (numeric) segment, else the first item
 *                       read, as an object (none: code 404, with the rule's "none" as its msg
 *                       when it has one: a refusal in the app's words, else "not found");
 *           "page"      {data, list, total_count, identity} of the items read: the page that
 *                       page_info (or the parameters) asks for with page (from 1) and limit, of
 *                       total_count in all; a page past the end is empty; no page or limit: all;
 *           "increment" {insert, update, delete, max_identity, identity} of the items read, changed
 *                       since the "identity" parameter;
 *           "store"     the body stored as an item (POST: a new item unless it has an id of a stored
 *                       one; PUT/PATCH: merged into it), answered;
 *           "delete"    the items named by the path's id or the id/ids/uids/<last segment>_ids
 *                       parameters (or the rule's "ids") removed;
 *           any other JSON value: that value, with the expressions in it worked out; in it the
 *                       path "." names the items that the rule's reads and where give
 *                       ({"total": "$count .", "data": "$items . page=$param.page"}); when they
 *                       give none and the rule has "none", code 404 as for "item" (a detail of
 *                       an item that isn't stored);
 *           Without it: GET gives "increment" when the last segment ends with "increment", "item"
 *           when it is a number, else "list"; POST/PUT/PATCH give "page" when the body has page_info,
 *           else "store"; DELETE gives "delete".
 *   reads   the stored path that list/item/page/increment read and delete removes from. Default:
 *           the path without a trailing numeric id; for page the path without its last segment (POST .../list); for
 *           increment the path without a last segment "increment" or a suffix "Increment". An
 *           expression gives the path (the request says what it searches:
 *           "$pick $param.module - /salecrm/customer /salecrm/customer/contact").
 *   where   {field: expression}: only the items whose field equals the value (an array field: holds
 *           it; an array value: any of it) are read; a value that works out to null or "" puts no
 *           condition. The request's ids/uids parameters filter list answers too. A key "a|b" is
 *           met by any of the fields; a last "~" on the key tests that the field holds the text in
 *           any case (a search word: {"name|mobile~": "$param.keyword"}), "!" that it differs, ">"
 *           that it is at least, "<" at most the value ({"insert_time>": "$param.start_time"}).
 *           A key that starts with "$" is an expression that gives the key (the request names the
 *           field: {"$param.conditions.0.field_name ++ ~": "$param.conditions.0.value"}); null or
 *           "": no condition. A last "," tests that the field and the value, each one value or a
 *           comma list ("3,8": a text or an array), have one in common ({"create_uid,":
 *           "$param.create_uid"}: the creator is one of the users the request lists).
 *           A key "$each E" holds a where of its own, which the item must meet at each element of
 *           the array E works out to (one value: that one; null: none), with $each that element
 *           and $each.f its field: a list of conditions the request sends, each naming its field,
 *           value and test ({"$each $param.conditions": {"$each.field_name ++ $pick $each.type
 *           null ~ >": "$each.value"}}).
 *           The same keys serve the "f=term" pairs of $items and the others ("name~=$param.key").
 *           In a where, $item is the item tested, so a value can be worked out from it: {"id":
 *           "$pick ($bits ($distance $item.customer_address $param.lng $param.lat)<=5000) 0
 *           $item.id"} keeps the items within 5 km (another gives 0, no id).
 *   shows   {field: expression}: what the caller is shown of each item that a list, item, page or
 *           increment answer gives (or that a JSON value answer reads as "."), worked out with
 *           $item the item stored; the stored item stays as it is; a value that works out to
 *           null leaves the field as stored (a flag for the caller: "can_invalid": "$pick ($bits
 *           $item.uid=$uid) 0 1": 1 for the approval's applicant).
 *   order   "f" or "-f": list, item, page and increment answers give the items read by field f, rising or
 *           falling (item: the first of them; "-version": the newest); an expression gives it for
 *           the request ("$pick $param.order -update_time -priority end_time").
 *   stores  the stored path a write ("store") goes to. Default: the path without a trailing id.
 *           A segment that starts with "$" is a term, as in $items P (the body names the parent:
 *           "/drp/customer/$param.customer_id/contact"); so is one of an updates path (a term
 *           may give a whole path: "/$item.record_path", the path an approval keeps of its record).
 *   id      the id of the stored item a write goes to (an expression: "$path.bid" for PUT
 *           .../business/{bid}/stage); the write changes that item, POST too. Default: the path's
 *           trailing id, else the body's id (an id that no stored item has and that the app sends
 *           for "new", 0 or below: none, a new item).
 *   gives   what the answer holds instead of the removed ids (delete) or the stored item(s)
 *           (store), worked out ({"id": "$path.id"}).
 *   each    a field of the body that holds the items to store (a JSON array body is stored item
 *           by item anyway); with "replace": true the list written is the whole list and the
 *           stored items not in it are removed; with "as": "f" a plain value of the list is stored
 *           as the item {f: value}, and a text "12,34" (an id list sent as text) is the list [12, 34].
 *           An empty list with "replace" or "removes" stores nothing and clears: the removal runs,
 *           then the rule's updates once, with $item the body (participants all taken off).
 *   removes {stored path: {field: expression}}: after a write, the items stored there whose
 *           fields equal the values (worked out with $item the last item written; an array value:
 *           any of it) are removed, other than those written; a value that works out to null or
 *           "" removes nothing.
 *   fill    {field: expression}: what the server sets on an item it stores, worked out from the
 *           written item ($item, merged over the stored one) and the stored one before ($old).
 *           A value that works out to null leaves the field as written. A key "f.g" sets field
 *           g of the nested object f, its other fields kept ("refund_data.approve_status": 7).
 *   also    {stored path: JSON value}: what the server records beside an item it stores (a log
 *           entry, a notice), worked out like fill ($item: the item as stored) and stored there as
 *           a new item; an entry's "if" (an expression) says when: worked out to null or "",
 *           nothing is recorded ("if": "$param.approve_data.approve_user.0": only when the
 *           request names an approver). A key "POST path" posts instead: each element of the
 *           entry's "each" (an expression: an array, or one object) a request of the caller's to
 *           the path, stored by the rule that matches it (its stores, fill, also, updates) as if
 *           the app had posted it; a path segment that starts with "$" is a term, as in stores
 *           ("POST /drp/customer/$item.id/contact": {"each": "$param.contact_data"}: the
 *           contacts sent with a new customer, made its contacts).
 *   updates {stored path: JSON object}: what the server changes in another stored item when it
 *           stores or removes one (an order's totals from its receipts, a count of a relation's
 *           items), worked out like also ($item: the item stored or removed); its "id" names
 *           the item (an array: each of them), whose other fields it merges in (no such item:
 *           nothing), worked out for each ($target: that item as stored before); its "if"
 *           ({field: expression}, like where, on $item) says when. A key "f.g" sets field g of
 *           the nested object f, its other fields kept, as in fill ("refund_data.approve_status").
 *   toggle  true: a write to a stored item that the rule's "id" (or the path) names removes that
 *           item instead and answers it as it was; none named: stored as usual (a like that a
 *           second tap by the same user takes back: "id": "$one P id activity_id=$path.aid
 *           create_uid=$uid").
 *   ids     on delete: the parameter that names the items to remove, beside id, ids, uids and
 *           <last path segment>_id(s) (DELETE /remind {remind_ids}).
 *
 * Expressions: a JSON string that starts with "$" (a "$$" start is a plain "$"); in any other place a
 * JSON value is itself. "a ?? b ?? c" gives the first that is not null. Terms:
 *   $uid            the caller's user id (from its Authorization token); null without one
 *   $user.f         field f of the caller's user record (/Department/User)
 *   $each, $each.f  the element (its field f) that a where's "$each" key stands at
 *   $now, $now_ms   the time in seconds, in milliseconds
 *   $path.name      a {name} segment of the rule's path
 *   $param.name     a request parameter (query, form or JSON body field); an id list (ids, uids,
 *                   f_ids) sent as text "12,34" gives the array [12, 34]; a list sent in the query
 *                   or form as name[0]=12&name[1]=34 (or name[]) gives the array [12, 34] too
 *   $item.f, $old.f the written item's field, the stored item's before the write (f.g: nested)
 *   $target.f       in updates: field f of the item changed, as stored before
 *   $one P f        field f of the first item under P that meets the pairs after f (none: null;
 *                   f ".": the item itself)
 *   $ids P, $items P, $count P, $revision P
 *                   the ids (numbers), the items, their number, and the last change number of the
 *                   items stored under path P ({name} in P: the path segment); the change number
 *                   is the one increments count in, 0 for nothing stored. After P, "f=term"
 *                   pairs keep the items whose field f equals the term ($items P suffix=$param.suffix;
 *                   a term that is null or the empty text puts no condition, here and in where).
 *                   A segment of P that starts with "$" is a term ($items /forms/$item.form_id/field);
 *                   P a term in parentheses that gives an array: its elements are the items ($one
 *                   ($values /salecrm/sales/process stages) order id=$param.new_stage_id)
 *                   The pairs "page=term" and "limit=term" are no conditions: together they keep the
 *                   page-th (from 1) run of limit items of those the others keep, as a page answer
 *                   gives it ($items . page=1 limit=$param.limit: the first limit items; either
 *                   null or below 1: all)
 *   $sum P f        the sum of the numeric field f of the items under P, pairs after f as above
 *                   ($sum /order/receive money order_id=$item.order_id approve_status=4)
 *   $values P f     the values of field f (an array field: each of its elements) of the items under
 *                   P, each once, in the order first met; pairs after f as above
 *                   ($values /Stick/voted uid stick_id=$param.stick_id: who voted)
 *   $tally P f A B  for each of those values, the object {A: the value, B: how many of the items hold
 *                   it}; pairs after B as above ($tally /Stick/voted vote_option.options vote_option
 *                   vote_num stick_id=$param.stick_id: each option with its votes)
 *   $join A B ...   the elements of the arrays A, B, ... one after another (a term that gives no
 *                   array: that value; null: none) ($join ($items ($target.cc_user) action_uid!=$uid)
 *                   ($with $param.uids action_uid=$uid): the others' entries and the caller's new ones)
 *   $with A f=term  the objects of the array A, each with field f (and any further pairs) set to
 *                   the term, worked out with $each the object ($with $param.uids action_uid=$uid)
 *   $date PATTERN t the time t (seconds, or milliseconds when above 10^11) as text by the
 *                   SimpleDateFormat pattern (no spaces): $date HH:mm $item.remind_start_time
 *   $distance A B   the metres (whole) between two points, each [longitude, latitude] as the app
 *                   sends address_xy ($distance $item.address_xy $item.rule_address_xy), an
 *                   object with longitude and latitude (or its JSON text: a stored address), or
 *                   two terms, longitude then latitude ($distance $item.customer_address 121.47
 *                   31.23); null when either is missing
 *   $bits C1 C2 ... the sum of 1, 2, 4, ... for the conditions that hold: C1 adds 1, C2 adds 2;
 *                   a condition is two terms joined as in the f=term pairs: a=b equals, a~=b
 *                   holds the text, a!=b differs, a>=b at least, a<=b at most (a side that is
 *                   null or "": the condition doesn't hold)
 *                   ($bits $item.punch_clock>=$item.rule_clock $item.distance>=$item.rule_distance)
 *   $not t          t switched: 1 for 0, false, "", null, 0 for anything else (a true/false t:
 *                   the other of the two) ("is_follow": "$not $old.is_follow")
 *   $pick t A B C   the word at index t (0: A); for an array t, the words of its elements
 *                   joined by "、" ($pick $item.rule.days Sun Mon Tue ...). For one t, a word
 *                   that starts with "$" is a term and the word null is nothing (in a where: no
 *                   condition): "principal": "$pick $param.type null null $uid"
 *   $minus a b c    the number a less b and c (a null: null; b, c null: 0), to the millionth
 *                   ("$minus $item.receivable_amount $item.payed_amount")
 *   $commas A B C   the comma list ("3,8") of the values of A less those of C, with those of B
 *                   added, each once (each an array, a comma list or one value; null: none)
 *                   ("$commas $target.group_ids $param.to_group_ids $param.from_group_ids")
 *   $list t         the comma list t ("3,8") as the array [3, 8] ("": []; an array: itself), so
 *                   that a field kept as an array takes a $commas ("$list ($commas $target.send_user
 *                   $item.send_user.type=1.id)": a report's receivers with those added)
 *   $percent P ...  how many of the items under P meet the "f=term" pairs after P, in percent of
 *                   all the items under P, to the hundredth (none under P: 0) ($percent . status=2:
 *                   the share of the tasks read that are finished)
 *   $statistics P   the data center's sheet that the request asks for, worked out from the stored
 *                   items that the fields under P name (Statistics.java, top comment)
 *   $day N          the start (midnight, local time) of the day N days from today, in milliseconds
 *                   ($day 0: today's, $day 1: tomorrow's, $day -1: yesterday's)
 *   $moves I P      page P (from 1) of the log of the stock item I (/drp/inventory), its moves read
 *                   from the bills stored, with the balance after each (StockLog)
 *   (t)             a term in parentheses is one word where a term's words stand, so a term can
 *                   be worked out from another ("$minus ($one /drp/sales/records not_received_amount
 *                   relation_id=$item.relation_id) $item.received_amount"; in $bits the condition's
 *                   "=" is the one outside parentheses); no "??" or "++" inside
 *   anything else   a JSON literal (5, true, null, "text") or else the text itself
 * "a ++ b ++ c": the texts of the terms (null: nothing; an object or array: its JSON text) joined; a
 * part that doesn't start with "$" is itself ("$pick $item.type no daily ++ : ++ $item.note"); a
 * last " ++ " makes one term its text ("$item.products ++ ": the products as JSON text).
 * A field name f.g steps into nested objects; a step into a text that holds JSON reads that JSON,
 * a numeric step into an array takes that element ($item.content.messages.0.text), a named one
 * gives that field of each element as an array ($param.name.name), a step "g=v" keeps the elements
 * whose field g is v (none: null) ($param.conditions.field_name=position_id.value: the values of
 * the conditions the request names by field).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Setup {

    static final String DIR_PROPERTY = "dalrinor.setup";
    private static final String DIR = "stubs/standin/setup";

    /** Path -> the items seeded there, in file order. */
    final Map<String, List<JsonObject>> seed = new LinkedHashMap<>();
    final List<Rule> rules = new ArrayList<>();

    /** What the stand-in's storage gives the expressions. */
    interface Store {
        JsonArray items(String path);

        long revision(String path);

        JsonObject user(String uid);
    }

    /** One request as the expressions see it. */
    static final class Context {
        String uid;
        Map<String, String> pathVars = new LinkedHashMap<>();
        JsonObject params = new JsonObject();
        JsonObject item;
        JsonObject old;
        Store store;
        /** The items that the rule's reads and where give (a JSON value answer's path "."). */
        JsonArray found;
        /** The element that a where's "$each" key stands at ($each, $each.f). */
        JsonElement each;
        /** The stored item that an update changes, as it was before ($target.f). */
        JsonObject target;
    }

    static final class Rule {
        final String key;
        final String file;
        final List<String> methods;
        final String[] segments;
        /** The parameters a request must carry ("?p&q" after the path); none: empty. */
        final List<String> needs;
        final JsonObject spec;

        Rule(String key, String file, JsonObject spec) {
            this.key = key;
            this.file = file;
            this.spec = spec;
            int space = key.indexOf(' ');
            if (space <= 0) {
                throw new IllegalArgumentException(file + ": rule \"" + key + "\" is not \"METHOD /path\"");
            }
            methods = Arrays.asList(key.substring(0, space).toUpperCase(Locale.ROOT).split("\\|"));
            String path = key.substring(space + 1).trim();
            int q = path.indexOf('?');
            needs = q < 0 ? List.of() : Arrays.asList(path.substring(q + 1).split("&"));
            segments = split(q < 0 ? path : path.substring(0, q));
        }

        /** The path's {name} segments when the rule matches, else null. */
        Map<String, String> match(String method, String[] path, JsonObject params) {
            if (!methods.contains("*") && !methods.contains(method)) {
                return null;
            }
            for (String p : needs) {
                if (params == null || none(params.get(p))) {
                    return null;
                }
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.equals("**") && i == segments.length - 1) {
                    return vars;
                }
                if (i >= path.length) {
                    return null;
                }
                if (s.startsWith("{") && s.endsWith("}")) {
                    if (!path[i].matches("-?\\d+")) {
                        return null;
                    }
                    vars.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals("*") && !s.equals(path[i])) {
                    return null;
                }
            }
            return segments.length == path.length ? vars : null;
        }

        int literals() {
            int n = 0;
            for (String s : segments) {
                if (!s.equals("*") && !s.equals("**") && !s.startsWith("{")) {
                    n++;
                }
            }
            return n;
        }

        String text(String field) {
            JsonElement e = spec.get(field);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        JsonObject object(String field) {
            JsonElement e = spec.get(field);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        /** The answer kind ("list", "item", ...), or null for a JSON value (see template()) or none. */
        String answerKind() {
            JsonElement e = spec.get("answer");
            return e != null && e.isJsonPrimitive() && !e.getAsString().startsWith("$") ? e.getAsString() : null;
        }

        JsonElement template() {
            JsonElement e = spec.get("answer");
            return e != null && answerKind() == null ? e : null;
        }
    }

    /** A rule that matched, with its path's {name} segments. */
    static final class Match {
        final Rule rule;
        final Map<String, String> vars;

        Match(Rule rule, Map<String, String> vars) {
            this.rule = rule;
            this.vars = vars;
        }
    }

    // ------------------------------------------------------------------ loading

    /** Reads and merges every *.json of the setup folder. */
    static Setup load() {
        File dir = folder();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("stand-in setup: can't list " + dir);
        }
        Arrays.sort(files);
        Setup setup = new Setup();
        Map<String, String> seededIn = new LinkedHashMap<>();
        Map<String, Rule> rules = new LinkedHashMap<>();
        Map<File, JsonObject> roots = new LinkedHashMap<>();
        JsonObject likes = new JsonObject();
        for (File file : files) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                roots.put(file, JsonParser.parseReader(in).getAsJsonObject());
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("stand-in setup: " + file + ": " + e.getMessage(), e);
            }
            if (roots.get(file).has("like")) {
                for (Map.Entry<String, JsonElement> like : roots.get(file).getAsJsonObject("like").entrySet()) {
                    likes.add(like.getKey(), like.getValue());
                }
            }
        }
        for (File file : files) {
            JsonObject root = roots.get(file);
            String name = file.getName();
            JsonObject seed = root.has("seed") ? root.getAsJsonObject("seed") : new JsonObject();
            for (Map.Entry<String, JsonElement> path : seed.entrySet()) {
                String p = normalize(path.getKey());
                List<JsonObject> items = setup.seed.computeIfAbsent(p, k -> new ArrayList<>());
                for (JsonElement item : path.getValue().getAsJsonArray()) {
                    JsonObject o = item.getAsJsonObject();
                    if (o.has("id")) {
                        String key = p + " " + o.get("id").getAsString();
                        String where = seededIn.put(key, name);
                        if (where != null) {
                            JsonObject before = null;
                            for (JsonObject x : items) {
                                if (x.has("id") && x.get("id").getAsString().equals(o.get("id").getAsString())) {
                                    before = x;
                                }
                            }
                            if (o.equals(before)) {
                                continue; // the same item in two files (a permission two areas check)
                            }
                            throw new IllegalStateException("stand-in setup: " + p + " id " + o.get("id")
                                    + " is seeded in " + where + " and, otherwise, in " + name);
                        }
                    }
                    items.add(o);
                }
            }
            JsonObject rs = root.has("rules") ? root.getAsJsonObject("rules") : new JsonObject();
            for (Map.Entry<String, JsonElement> r : rs.entrySet()) {
                Rule rule = new Rule(r.getKey(), name, liked(r.getValue(), likes).getAsJsonObject());
                String key = String.join("|", rule.methods) + " " + String.join("/", rule.segments) + " " + rule.needs;
                Rule before = rules.put(key, rule);
                if (before != null) {
                    throw new IllegalStateException("stand-in setup: rule \"" + r.getKey() + "\" is in "
                            + before.file + " and in " + name);
                }
            }
        }
        setup.rules.addAll(rules.values());
        return setup;
    }

    /** The value with each {"$like": name, ...} in it made the named part with the object's other fields over it. */
    private static JsonElement liked(JsonElement value, JsonObject likes) {
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) {
                out.add(liked(e, likes));
            }
            return out;
        }
        if (!value.isJsonObject()) {
            return value;
        }
        JsonObject in = value.getAsJsonObject();
        JsonObject out = new JsonObject();
        if (in.has("$like")) {
            String like = in.get("$like").getAsString();
            if (!likes.has(like)) {
                throw new IllegalStateException("stand-in setup: no like named " + like);
            }
            out = liked(likes.get(like), likes).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getKey().equals("$like")) {
                out.add(e.getKey(), liked(e.getValue(), likes));
            }
        }
        return out;
    }

    /** The setup folder: the property, else stubs/standin/setup above the working directory or this class. */
    static File folder() {
        String given = System.getProperty(DIR_PROPERTY);
        if (given != null && !given.isEmpty()) {
            File dir = new File(given);
            if (!dir.isDirectory()) {
                throw new IllegalStateException("stand-in setup: " + DIR_PROPERTY + "=" + given + " is no folder");
            }
            return dir;
        }
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(Setup.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException | RuntimeException e) {
            // no code source: the working directory alone
        }
        for (File start : starts) {
            for (File d = start; d != null; d = d.getParentFile()) {
                File dir = new File(d, DIR);
                if (dir.isDirectory()) {
                    return dir;
                }
            }
        }
        throw new IllegalStateException("stand-in setup: no " + DIR + " above " + starts
                + "; give the folder with -D" + DIR_PROPERTY + "=<folder>");
    }

    // ------------------------------------------------------------------ rules

    /** The most specific rule for the request, or null. */
    Match match(String method, String path) {
        return match(method, path, null);
    }

    /** The rule for a request with the parameters (query and body fields), or null. */
    Match match(String method, String path, JsonObject params) {
        String[] segs = split(path);
        Match best = null;
        for (Rule rule : rules) {
            Map<String, String> vars = rule.match(method, segs, params);
            if (vars != null && (best == null || rule.literals() > best.rule.literals()
                    || rule.literals() == best.rule.literals() && rule.needs.size() > best.rule.needs.size())) {
                best = new Match(rule, vars);
            }
        }
        return best;
    }

    static String[] split(String path) {
        String p = normalize(path);
        return p.equals("/") ? new String[0] : p.substring(1).split("/");
    }

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** A rule's path, or an expression ("$...") that works out to one, with the request's segments put in. */
    static String path(String text, Context c) {
        if (text.startsWith("$")) {
            JsonElement p = evaluate(new JsonPrimitive(text), c);
            text = p.isJsonPrimitive() ? p.getAsString() : "";
        }
        return fillPath(text, c.pathVars);
    }

    /** A where key, or an expression ("$...") that works out to one (the request names the field); null: none. */
    static String key(String key, Context c) {
        if (!key.startsWith("$")) {
            return key;
        }
        JsonElement k = evaluate(new JsonPrimitive(key), c);
        return k.isJsonPrimitive() && !k.getAsString().isEmpty() ? k.getAsString() : null;
    }

    /** A path of a rule ("/salecrm/customer/{id}/log") with the request's segments put in. */
    static String fillPath(String path, Map<String, String> vars) {
        String p = path;
        for (Map.Entry<String, String> v : vars.entrySet()) {
            p = p.replace("{" + v.getKey() + "}", v.getValue());
        }
        return normalize(p);
    }

    // ------------------------------------------------------------------ expressions

    /** A JSON value with every expression in it worked out. */
    static JsonElement evaluate(JsonElement template, Context c) {
        if (template == null || template.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (template.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : template.getAsJsonObject().entrySet()) {
                out.add(e.getKey(), evaluate(e.getValue(), c));
            }
            return out;
        }
        if (template.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : template.getAsJsonArray()) {
                out.add(evaluate(e, c));
            }
            return out;
        }
        JsonPrimitive p = template.getAsJsonPrimitive();
        if (p.isString() && p.getAsString().startsWith("$$")) {
            return new JsonPrimitive(p.getAsString().substring(1));
        }
        if (p.isString() && p.getAsString().startsWith("$") && p.getAsString().contains(" ++ ")) {
            StringBuilder text = new StringBuilder();
            for (String part : p.getAsString().split(" \\+\\+ ")) {
                JsonElement v = part.trim().startsWith("$") ? evaluate(new JsonPrimitive(part.trim()), c) : new JsonPrimitive(part.trim());
                text.append(v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            return new JsonPrimitive(text.toString());
        }
        if (p.isString() && p.getAsString().startsWith("$")) {
            for (String term : p.getAsString().split("\\?\\?")) {
                JsonElement v = term(term.trim(), c);
                if (v != null && !v.isJsonNull()) {
                    return v;
                }
            }
            return JsonNull.INSTANCE;
        }
        return p;
    }

    private static JsonElement term(String t, Context c) {
        if (t.startsWith("(") && t.endsWith(")")) {
            return term(t.substring(1, t.length() - 1).trim(), c); // a term in parentheses
        }
        if (!t.startsWith("$")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException e) {
                return new JsonPrimitive(t);
            }
        }
        int space = t.indexOf(' ');
        String head = space < 0 ? t : t.substring(0, space);
        String[] args = space < 0 ? new String[]{""} : words(t.substring(space + 1).trim());
        String arg = args[0].startsWith("/") ? itemPath(fillPath(args[0], c.pathVars), c) : args[0];
        switch (head) {
            case "$uid":
                return c.uid == null ? null : number(c.uid);
            case "$now":
                return new JsonPrimitive(System.currentTimeMillis() / 1000);
            case "$now_ms":
                return new JsonPrimitive(System.currentTimeMillis());
            case "$day": {
                JsonElement n = term(args[0], c);
                return n == null || !n.isJsonPrimitive() ? null : new JsonPrimitive(java.time.LocalDate.now().plusDays(n.getAsLong())
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            case "$ids": {
                JsonArray ids = new JsonArray();
                for (JsonElement item : items(arg, args, 1, c)) {
                    JsonElement id = item.getAsJsonObject().get("id");
                    ids.add(id == null || id.isJsonNull() ? JsonNull.INSTANCE : number(id.getAsString()));
                }
                return ids;
            }
            case "$items":
                return items(arg, args, 1, c);
            case "$one": {
                JsonArray found = items(arg, args, 2, c);
                return found.size() == 0 || args.length < 2 ? null : field(found.get(0).getAsJsonObject(), args[1]);
            }
            case "$count":
                return new JsonPrimitive(items(arg, args, 1, c).size());
            case "$sum": {
                double sum = 0;
                for (JsonElement item : items(arg, args, 2, c)) {
                    JsonElement v = args.length < 2 ? null : field(item.getAsJsonObject(), args[1]);
                    if (v != null && v.isJsonPrimitive()) {
                        try {
                            sum += Double.parseDouble(v.getAsString());
                        } catch (NumberFormatException e) {
                            // not a number: counts nothing
                        }
                    }
                }
                return sum == Math.rint(sum) && Math.abs(sum) < 1e15 ? new JsonPrimitive((long) sum) : new JsonPrimitive(sum);
            }
            case "$values":
            case "$tally": {
                int from = head.equals("$values") ? 2 : 4;
                Map<String, JsonElement> values = new LinkedHashMap<>();
                Map<String, Integer> held = new LinkedHashMap<>();
                for (JsonElement item : items(arg, args, from, c)) {
                    JsonElement v = args.length < 2 ? null : field(item.getAsJsonObject(), args[1]);
                    java.util.Set<String> once = new java.util.HashSet<>();
                    for (JsonElement one : v == null || v.isJsonNull() ? List.<JsonElement>of() : v.isJsonArray() ? v.getAsJsonArray() : List.of(v)) {
                        String key = one.isJsonPrimitive() ? one.getAsString() : one.toString();
                        if (once.add(key)) {
                            values.putIfAbsent(key, one);
                            held.merge(key, 1, Integer::sum);
                        }
                    }
                }
                JsonArray out = new JsonArray();
                for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                    if (from == 2) {
                        out.add(e.getValue());
                    } else if (args.length > 3) {
                        JsonObject counted = new JsonObject();
                        counted.add(args[2], e.getValue());
                        counted.addProperty(args[3], held.get(e.getKey()));
                        out.add(counted);
                    }
                }
                return out;
            }
            case "$revision":
                return new JsonPrimitive(c.store.revision(arg));
            case "$moves":
                return StockLog.page(c.store, term(args[0], c), args.length < 2 ? null : term(args[1], c));
            case "$each":
                return c.each;
            case "$join": {
                JsonArray joined = new JsonArray();
                for (String a : args) {
                    JsonElement v = term(a, c);
                    if (v != null && v.isJsonArray()) {
                        joined.addAll(v.getAsJsonArray());
                    } else if (v != null && !v.isJsonNull()) {
                        joined.add(v);
                    }
                }
                return joined;
            }
            case "$with": {
                JsonElement list = term(args[0], c);
                JsonArray out = new JsonArray();
                JsonElement outer = c.each;
                for (JsonElement one : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                    JsonObject o = one.isJsonObject() ? one.getAsJsonObject().deepCopy() : new JsonObject();
                    c.each = one;
                    for (int i = 1; i < args.length; i++) {
                        int eq = args[i].indexOf('=');
                        if (eq > 0) {
                            JsonElement v = term(args[i].substring(eq + 1), c);
                            o.add(args[i].substring(0, eq), v == null ? JsonNull.INSTANCE : v);
                        }
                    }
                    out.add(o);
                }
                c.each = outer;
                return out;
            }
            case "$date": {
                JsonElement at = args.length < 2 ? null : term(args[1], c);
                if (at == null || at.isJsonNull() || !at.isJsonPrimitive()) {
                    return null;
                }
                long time;
                try {
                    time = Long.parseLong(at.getAsString());
                } catch (NumberFormatException e) {
                    return null;
                }
                return new JsonPrimitive(new java.text.SimpleDateFormat(args[0], Locale.ROOT)
                        .format(new java.util.Date(time > 100000000000L ? time : time * 1000)));
            }
            case "$distance": {
                double[][] ab = new double[2][];
                for (int i = 0, n = 0; n < 2; n++, i++) {
                    JsonElement v = i < args.length ? term(args[i], c) : null;
                    ab[n] = point(v);
                    if (ab[n] == null && i + 1 < args.length) { // two terms: longitude, latitude
                        JsonElement lat = term(args[++i], c);
                        JsonArray two = new JsonArray();
                        two.add(v == null ? JsonNull.INSTANCE : v);
                        two.add(lat == null ? JsonNull.INSTANCE : lat);
                        ab[n] = point(two);
                    }
                    if (ab[n] == null) {
                        return null;
                    }
                }
                double[] a = ab[0];
                double[] b = ab[1];
                double dLat = Math.toRadians(b[1] - a[1]);
                double dLng = Math.toRadians(b[0] - a[0]);
                double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[1]))
                        * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
                return new JsonPrimitive(Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)))));
            }
            case "$bits": {
                long bits = 0;
                for (int i = 0; i < args.length; i++) {
                    int eq = outside(args[i], '=');
                    if (eq > 0) {
                        char op = "~!><".indexOf(args[i].charAt(eq - 1)) >= 0 ? args[i].charAt(eq - 1) : ' ';
                        JsonElement have = term(args[i].substring(0, op == ' ' ? eq : eq - 1), c);
                        JsonElement want = term(args[i].substring(eq + 1), c);
                        if (!none(have) && !none(want) && test(op, have, want)) {
                            bits |= 1L << i;
                        }
                    }
                }
                return new JsonPrimitive(bits);
            }
            case "$not": {
                JsonElement v = term(args[0], c);
                boolean set = v != null && !v.isJsonNull() && !(v.isJsonPrimitive() && (v.getAsString().equals("0")
                        || v.getAsString().equals("false") || v.getAsString().isEmpty()));
                return v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()
                        ? new JsonPrimitive(!set) : new JsonPrimitive(set ? 0 : 1);
            }
            case "$minus": {
                double total = 0;
                for (int i = 0; i < args.length; i++) {
                    JsonElement v = term(args[i], c);
                    if (i == 0 && (v == null || v.isJsonNull())) {
                        return null;
                    }
                    double d;
                    try {
                        d = v == null || v.isJsonNull() ? 0 : Double.parseDouble(v.getAsString());
                    } catch (RuntimeException e) {
                        d = 0; // not a number: counts nothing
                    }
                    total = i == 0 ? d : total - d;
                }
                total = Math.round(total * 1e6) / 1e6;
                return total == Math.rint(total) && Math.abs(total) < 1e15 ? new JsonPrimitive((long) total) : new JsonPrimitive(total);
            }
            case "$commas": {
                java.util.Set<String> values = new java.util.LinkedHashSet<>();
                for (int i : new int[]{0, 2, 1}) { // A, less C, then B added
                    JsonElement v = i < args.length ? commaList(term(args[i], c)) : null;
                    for (JsonElement one : v == null || v.isJsonNull() ? List.<JsonElement>of() : v.isJsonArray() ? v.getAsJsonArray() : List.of(v)) {
                        if (i == 2) {
                            values.remove(one.getAsString());
                        } else {
                            values.add(one.getAsString());
                        }
                    }
                }
                return new JsonPrimitive(String.join(",", values));
            }
            case "$list":
                return commaList(term(args[0], c));
            case "$statistics":
                return Statistics.sheet(arg, c);
            case "$percent": {
                int all = items(arg, args, args.length, c).size();
                double share = all == 0 ? 0 : Math.round(items(arg, args, 1, c).size() * 10000.0 / all) / 100.0;
                return share == Math.rint(share) ? new JsonPrimitive((long) share) : new JsonPrimitive(share);
            }
            case "$pick": {
                JsonElement v = term(args[0], c);
                if (v == null || v.isJsonNull()) {
                    return null;
                }
                List<String> picked = new ArrayList<>();
                for (JsonElement one : v.isJsonArray() ? v.getAsJsonArray() : List.of(v)) {
                    try {
                        int i = (int) Double.parseDouble(one.getAsString());
                        picked.add(i >= 0 && i + 1 < args.length ? args[i + 1] : "");
                    } catch (RuntimeException e) {
                        picked.add("");
                    }
                }
                if (!v.isJsonArray()) { // one word: a term, nothing, or itself
                    String word = picked.get(0);
                    return word.equals("null") ? null : word.startsWith("$") || word.startsWith("(") ? term(word, c) : new JsonPrimitive(word);
                }
                return new JsonPrimitive(String.join("、", picked));
            }
            default:
                break;
        }
        int dot = head.indexOf('.');
        if (dot < 0) {
            throw new IllegalArgumentException("stand-in setup: unknown expression " + t);
        }
        String name = head.substring(dot + 1);
        switch (head.substring(0, dot)) {
            case "$path":
                return c.pathVars.containsKey(name) ? number(c.pathVars.get(name)) : null;
            case "$param":
                return idList(name, field(c.params, name));
            case "$item":
                return field(c.item, name);
            case "$old":
                return field(c.old, name);
            case "$target":
                return field(c.target, name);
            case "$user":
                return c.uid == null ? null : field(c.store.user(c.uid), name);
            case "$each":
                return c.each != null && c.each.isJsonObject() ? field(c.each.getAsJsonObject(), name) : null;
            default:
                throw new IllegalArgumentException("stand-in setup: unknown expression " + t);
        }
    }

    /** A term's arguments: the words between spaces, a group in parentheses one word. */
    private static String[] words(String text) {
        List<String> words = new ArrayList<>();
        int depth = 0;
        int from = 0;
        for (int i = 0; i <= text.length(); i++) {
            char ch = i < text.length() ? text.charAt(i) : ' ';
            depth += ch == '(' ? 1 : ch == ')' ? -1 : 0;
            if (Character.isWhitespace(ch) && depth == 0) {
                if (i > from) {
                    words.add(text.substring(from, i));
                }
                from = i + 1;
            }
        }
        return words.isEmpty() ? new String[]{""} : words.toArray(new String[0]);
    }

    /** The first index of the character outside parentheses, or -1. */
    private static int outside(String text, char wanted) {
        int depth = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            depth += ch == '(' ? 1 : ch == ')' ? -1 : 0;
            if (ch == wanted && depth == 0) {
                return i;
            }
        }
        return -1;
    }

    /** An id list parameter (ids, uids, f_ids) sent as text "12,34": the array [12, 34]; else the value. */
    private static JsonElement idList(String name, JsonElement v) {
        if (!name.matches("u?ids|.*_ids") || v == null || !v.isJsonPrimitive() || !v.getAsString().contains(",")) {
            return v;
        }
        return commaList(v);
    }

    /** The items stored under the path whose fields meet the "f=term" pairs from args[from] on. */
    private static JsonArray items(String path, String[] args, int from, Context c) {
        JsonArray out = new JsonArray();
        long[] page = {0, 0}; // the "page" and "limit" pairs
        JsonElement given = path.startsWith("(") ? term(path, c) : null; // P a term in parentheses: its array's elements
        for (JsonElement item : path.startsWith("(") ? given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray()
                : ".".equals(path) && c.found != null ? c.found : c.store.items(path)) {
            boolean meets = true;
            for (int i = from; i < args.length && meets; i++) {
                int eq = args[i].indexOf('=');
                JsonElement want = eq < 0 ? null : term(args[i].substring(eq + 1), c);
                int paging = eq < 0 ? -1 : List.of("page", "limit").indexOf(args[i].substring(0, eq));
                if (paging >= 0) {
                    try {
                        page[paging] = none(want) ? 0 : (long) want.getAsDouble();
                    } catch (RuntimeException notNumber) {
                        page[paging] = 0; // not a number: no page
                    }
                    continue;
                }
                meets = none(want) || meets(item.getAsJsonObject(), args[i].substring(0, eq), want);
            }
            if (meets) {
                out.add(item);
            }
        }
        return page(out, page[0], page[1]);
    }

    /** The page-th (from 1) run of limit items; past the end, none; page or limit below 1: all. */
    static JsonArray page(JsonArray items, long page, long limit) {
        if (page < 1 || limit < 1) {
            return items;
        }
        JsonArray run = new JsonArray();
        for (long i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) {
            run.add(items.get((int) i));
        }
        return run;
    }

    /** Whether a wanted value puts no condition: null, or the empty text (a search for "": all). */
    static boolean none(JsonElement want) {
        return want == null || want.isJsonNull() || want.isJsonPrimitive() && want.getAsJsonPrimitive().isString()
                && want.getAsString().isEmpty();
    }

    /** A path whose segments that start with "$" are terms, put in ("/forms/$item.form_id/field"). */
    static String itemPath(String path, Context c) {
        if (!path.contains("/$")) {
            return path;
        }
        StringBuilder out = new StringBuilder();
        for (String seg : split(path)) {
            JsonElement v = seg.startsWith("$") ? term(seg, c) : null;
            out.append('/').append(!seg.startsWith("$") ? seg : v == null || v.isJsonNull() ? "" : v.getAsString());
        }
        return normalize(out.toString());
    }

    /**
     * A field, "a.b" nested; null when missing. A step into a text that holds JSON reads the JSON;
     * a numeric step into an array is an index ("messages.0.content").
     */
    static JsonElement field(JsonObject o, String name) {
        JsonElement e = o;
        for (String part : name.split("\\.")) {
            if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException notJson) {
                    return null;
                }
            }
            if (e != null && e.isJsonArray() && part.indexOf('=') > 0) {
                JsonPrimitive v = new JsonPrimitive(part.substring(part.indexOf('=') + 1));
                JsonArray kept = new JsonArray(); // "g=v": the elements whose field g is v
                for (JsonElement one : e.getAsJsonArray()) {
                    if (one.isJsonObject() && matches(field(one.getAsJsonObject(), part.substring(0, part.indexOf('='))), v)) {
                        kept.add(one);
                    }
                }
                if (kept.size() == 0) {
                    return null;
                }
                e = kept;
                continue;
            }
            if (e != null && e.isJsonArray() && part.matches("\\d+")) {
                int i = Integer.parseInt(part);
                e = i < e.getAsJsonArray().size() ? e.getAsJsonArray().get(i) : null;
                continue;
            }
            if (e != null && e.isJsonArray()) {
                JsonArray each = new JsonArray(); // a named step into an array: that field of each element
                for (JsonElement one : e.getAsJsonArray()) {
                    JsonElement v = one.isJsonObject() ? one.getAsJsonObject().get(part) : null;
                    if (v != null) {
                        each.add(v);
                    }
                }
                e = each;
                continue;
            }
            if (e == null || !e.isJsonObject()) {
                return null;
            }
            e = e.getAsJsonObject().get(part);
        }
        return e;
    }

    /** Digits as a number, anything else as text. */
    static JsonPrimitive number(String s) {
        return s.matches("-?\\d{1,18}") ? new JsonPrimitive(Long.parseLong(s)) : new JsonPrimitive(s);
    }

    /**
     * Whether the item meets one condition of a where or of "f=term" pairs. The key is the field,
     * "a|b" any of the fields, and its last character may name the test: none equals (matches),
     * "~" holds the text (any case; "name~": a search word), "!" differs, ">" at least, "<" at most
     * (numbers, else texts).
     */
    static boolean meets(JsonObject item, String key, JsonElement want) {
        char op = key.isEmpty() ? ' ' : key.charAt(key.length() - 1);
        String fields = "~!><,".indexOf(op) >= 0 ? key.substring(0, key.length() - 1) : key;
        for (String f : fields.split("\\|")) {
            if (test(op, field(item, f), want)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a value meets a wanted one by the test op names ("~", "!", ">", "<", else equals). */
    private static boolean test(char op, JsonElement have, JsonElement want) {
        switch (op) {
            case '~':
                return holds(have, want);
            case '!':
                return !matches(have, want);
            case '>':
            case '<':
                return have != null && have.isJsonPrimitive() && want != null && want.isJsonPrimitive()
                        && (op == '>' ? compare(have, want) >= 0 : compare(have, want) <= 0);
            case ',':
                return matches(commaList(have), commaList(want));
            default:
                return matches(have, want);
        }
    }

    /** A text "3,8" as the array [3, 8] (each part a number when it is digits); any other value as it is. */
    static JsonElement commaList(JsonElement v) {
        if (v == null || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) {
            return v;
        }
        JsonArray parts = new JsonArray();
        for (String one : v.getAsString().split(",")) {
            if (!one.trim().isEmpty()) {
                parts.add(number(one.trim()));
            }
        }
        return parts;
    }

    /** A point [longitude, latitude] (or {longitude, latitude}, or a JSON text of either) as two numbers, or null. */
    private static double[] point(JsonElement e) {
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().matches("[\\[{].*")) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException notJson) {
                return null;
            }
        }
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("longitude") && e.getAsJsonObject().has("latitude")) {
            JsonArray two = new JsonArray();
            two.add(e.getAsJsonObject().get("longitude"));
            two.add(e.getAsJsonObject().get("latitude"));
            e = two;
        }
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() < 2) {
            return null;
        }
        try {
            return new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()};
        } catch (RuntimeException notNumbers) {
            return null;
        }
    }

    /** Whether a stored text holds the wanted one, in any case (an array: any element; an array want: any of it). */
    private static boolean holds(JsonElement have, JsonElement want) {
        if (have == null || have.isJsonNull()) {
            return false;
        }
        if (have.isJsonArray() || want.isJsonArray()) {
            for (JsonElement e : have.isJsonArray() ? have.getAsJsonArray() : want.getAsJsonArray()) {
                if (have.isJsonArray() ? holds(e, want) : holds(have, e)) {
                    return true;
                }
            }
            return false;
        }
        String a = have.isJsonPrimitive() ? have.getAsString() : have.toString();
        String b = want.isJsonPrimitive() ? want.getAsString() : want.toString();
        return a.toLowerCase(Locale.ROOT).contains(b.toLowerCase(Locale.ROOT));
    }

    /** Two primitive values compared as numbers, else as texts. */
    private static int compare(JsonElement have, JsonElement want) {
        try {
            return Double.compare(Double.parseDouble(have.getAsString()), Double.parseDouble(want.getAsString()));
        } catch (NumberFormatException e) {
            return have.getAsString().compareTo(want.getAsString());
        }
    }

    /** Whether a stored value equals a wanted one (numbers by value; an array holds it). */
    static boolean matches(JsonElement have, JsonElement want) {
        if (have == null || have.isJsonNull()) {
            return false;
        }
        if (have.isJsonArray()) {
            for (JsonElement e : have.getAsJsonArray()) {
                if (matches(e, want)) {
                    return true;
                }
            }
            return false;
        }
        if (want.isJsonArray()) {
            for (JsonElement e : want.getAsJsonArray()) {
                if (matches(have, e)) {
                    return true;
                }
            }
            return false;
        }
        if (!have.isJsonPrimitive() || !want.isJsonPrimitive()) {
            return have.equals(want);
        }
        String a = have.getAsString();
        String b = want.getAsString();
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return a.equals(b);
        }
    }
}
