/*
 * Stands in for the app's backend HTTP servers, which cannot be had: the account API (the address
 * UserManager.getAccountApi() gives, from UserLoginOptions) and the API host that the login answer
 * names (User.api_host, read by UserManager.getHttpApi(), DeprecatedHttpManager and HttpManager).
 * Loopback only. Every answer has the shape HttpResponse/BasicResponse read: {"code":0,"msg":"","data":...}.
 *
 * Login: GET /account/config (username, md5 password) and POST /account/login (JSON body
 * {username, password, type, company_id}) answer a User made from the typed account: an account is
 * registered on its first use with the password it came with; a later wrong password gets code
 * 1280001, as the login screen expects (MD5 hex compares without case). A login without a user name
 * (type 2, a company switch) is the caller's, known by its token. The user carries api_host = this
 * stand-in, a token, ids, company_info = the companies of COMPANY_PATH that the account belongs to
 * (setup company.json; an item's "members", user names, absent: every account), company_id/_name
 * = the one company_id asks for (not a member: refused) or else the first, and im_host/im_port =
 * the chat stand-in (setChatAddress, or the system property dalrinor.chat=host:port). The companies
 * share one store: the stand-in keeps no data apart per company.
 *
 * Passwords (see password()): PUT /Account/UserPwd changes the caller's, given the old one; GET
 * /Account/PwdResetSmsCode texts a code (kept in the outbox SMS_PATH, where a test reads it as the
 * phone would) that POST /Account/PwdReset takes once; POST /Department/UserPwd sets the named
 * users'. The old password no longer logs in, the new one does.
 *
 * The login answer's oss names the object storage stand-in (ObjectStoreStandIn, setObjectStore):
 * its endpoint and, per kind of file, bucket, root and download address.
 *
 * Each module host of the login answer (module_host.menu, .tasks, ...) is this stand-in under
 * /<module name>, so the modules' paths do not mix; the page addresses of other_config likewise
 * under /config/<name>.
 *
 * Everything else is storage per resource path: POST/PUT store the JSON (or form) body under the
 * path (a trailing numeric segment is the item's id), DELETE removes, GET gives back the list (or
 * the item; "uids"/"ids" parameters filter it), and GET of a path whose last segment ends with
 * "Increment" answers {insert, update, delete, max_identity, identity} computed from the changes to
 * the same path without that word since the "identity" asked for. Logged-in accounts are stored
 * under /Department/User, so /Department/User and /Department/UserIncrement give them back.
 *
 * The company's setup (Setup: the files of stubs/standin/setup, read at start) seeds what the
 * company's server holds before anyone types (permissions, menus, form fields ...) and gives the
 * rules where the path alone doesn't tell the answer's shape: which stored path a query reads, an
 * object, list, page or increment answer, what the server fills on a write. Setup's top comment
 * gives the format.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpStandIn {

    /** The path under which logged-in accounts are kept (the app reads users there). */
    public static final String USER_PATH = "/Department/User";
    /** The SMS outbox: the texts the server sends to phones ({mobile, code, time}), read back with GET. */
    public static final String SMS_PATH = "/standin/sms";
    /** The companies and their members (setup: company.json), from which the login answers company_info. */
    public static final String COMPANY_PATH = "/standin/company";
    /**
     * Accounts get ids above this: the app keeps lower ids for its own (session "2" is the to-do
     * list, "24" the broadcasts; the contact list reads users with ids above 10000).
     */
    private static final long LAST_RESERVED_ID = 10000;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The company's setup (seed data and rules), read at start. */
    private Setup setup;
    private final SecureRandom random = new SecureRandom();
    /** The HTTP server (Netty: the JDK's own server refuses a path that starts with "//", which the app sends). */
    private Channel server;
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private ExecutorService executor;
    private String chatHost;
    private String objectStore;
    private int chatPort;

    /** Guarded by this: path -> id -> item; the revision of each item, of its creation and of each deletion. */
    private final Map<String, LinkedHashMap<String, JsonObject>> store = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> revisions = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> creations = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> deletions = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private long revision;
    private long nextId = 1;

    private static final class Account {
        String id;
        String username;
        String password;
        String token;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public synchronized HttpStandIn start(int port) throws IOException {
        if (server != null) {
            return this;
        }
        setup = Setup.load();
        for (Map.Entry<String, List<JsonObject>> seeded : setup.seed.entrySet()) {
            for (JsonObject item : seeded.getValue()) {
                save(seeded.getKey(), null, item, "POST", null, null);
            }
        }
        executor = Executors.newFixedThreadPool(4);
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        ServerBootstrap b = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(64 << 20),
                                new SimpleChannelInboundHandler<FullHttpRequest>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest request) {
                                        // the answer is worked out off the event loop: a rule may wait on the store's lock
                                        String uri = request.uri();
                                        String method = request.method().name();
                                        String body = request.content().toString(StandardCharsets.UTF_8);
                                        String authorization = request.headers().get(HttpHeaderNames.AUTHORIZATION);
                                        boolean keepAlive = HttpUtil.isKeepAlive(request);
                                        executor.execute(() -> handle(ctx, method, uri, body, authorization, keepAlive));
                                    }
                                });
                    }
                });
        try {
            server = b.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).sync().channel();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.close().awaitUninterruptibly();
            boss.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).awaitUninterruptibly();
            workers.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).awaitUninterruptibly();
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized int getPort() {
        return server == null ? 0 : ((InetSocketAddress) server.localAddress()).getPort();
    }

    /** e.g. http://127.0.0.1:PORT, the value for the dalrinor.server property. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The chat server the login answer names; unset, the property dalrinor.chat=host:port is used. */
    public synchronized void setChatAddress(String host, int port) {
        this.chatHost = host;
        this.chatPort = port;
    }

    /** For the chat stand-in: whether the token is the one this stand-in gave the user at login. */
    public synchronized boolean isValidToken(String uid, String token) {
        for (Account a : accounts.values()) {
            if (a.id.equals(uid) && a.token.equals(token)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(ChannelHandlerContext ex, String method, String uri, String body, String authorization, boolean keepAlive) {
        try {
            method = method.toUpperCase(Locale.ROOT);
            String path = normalize(rawPath(uri));
            int q = uri.indexOf('?');
            Map<String, String> query = parseForm(q < 0 ? null : uri.substring(q + 1).replaceFirst("#.*", ""));
            JsonElement bodyJson = parseBody(body);
            if (bodyJson == null && method.equals("GET")) {
                bodyJson = JsonNull.INSTANCE;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            JsonObject answer;
            if (lower.endsWith("/account/config") || lower.endsWith("/account/login")
                    || lower.endsWith("/account/sms/login")) {
                JsonObject params = merge(query, bodyJson);
                answer = login(params, lower.endsWith("/account/sms/login"), caller(authorization));
            } else if (PASSWORD_PATHS.contains(lower)) {
                answer = password(lower, merge(query, bodyJson), caller(authorization));
            } else {
                answer = resource(method, path, query, bodyJson, caller(authorization));
            }
            if (System.getProperty("standin.trace") != null) {
                System.out.println("standin " + method + " " + uri + " " + body + " -> " + gson.toJson(answer));
            }
            send(ex, 200, gson.toJson(answer), keepAlive);
        } catch (RuntimeException e) {
            if (System.getProperty("standin.trace") != null) {
                e.printStackTrace();
            }
            send(ex, 500, gson.toJson(reply(500, String.valueOf(e), JsonNull.INSTANCE)), keepAlive);
        }
    }

    /** The id of the account whose token the Authorization header ("<scheme> <token>") carries; null for none. */
    private synchronized String caller(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.substring(authorization.lastIndexOf(' ') + 1);
        for (Account a : accounts.values()) {
            if (a.token.equals(token)) {
                return a.id;
            }
        }
        return null;
    }

    private void send(ChannelHandlerContext ex, int status, String text, boolean keepAlive) {
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status),
                Unpooled.copiedBuffer(text, StandardCharsets.UTF_8));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=utf-8");
        HttpUtil.setContentLength(response, response.content().readableBytes());
        HttpUtil.setKeepAlive(response, keepAlive);
        ex.writeAndFlush(response).addListener(keepAlive ? ChannelFutureListener.CLOSE_ON_FAILURE : ChannelFutureListener.CLOSE);
    }

    private JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    // ------------------------------------------------------------------ login

    private JsonObject login(JsonObject params, boolean quick, String uid) {
        String username = str(params, quick ? "mobile" : "username");
        Account known = accountById(uid);
        if ((username == null || username.isEmpty()) && !quick && known != null) {
            username = known.username; // a company switch (type 2): the logged-in caller, by its token
        }
        String password = str(params, quick ? "captcha" : "password");
        if ((username == null || username.isEmpty()) && quick) {
            synchronized (this) {
                username = "trial-" + nextId; // the trial login sends no number: a new account each time
            }
        }
        if (username == null || username.isEmpty()) {
            return reply(1280000, "username missing", JsonNull.INSTANCE);
        }
        Account account;
        synchronized (this) {
            account = accounts.get(username);
            if (account == null) {
                account = new Account();
                nextId = Math.max(nextId, LAST_RESERVED_ID + 1);
                account.id = String.valueOf(nextId++);
                account.username = username;
                account.password = password;
                account.token = newToken();
                accounts.put(username, account);
                JsonObject record = new JsonObject();
                record.addProperty("id", Long.parseLong(account.id));
                record.addProperty("username", username);
                record.addProperty("account_uid", Long.parseLong(account.id));
                record.addProperty("org_version", "0");
                // the user record as the company's server keeps it: what its setup fills on a new user
                Setup.Match m = setup.match("POST", USER_PATH);
                save(USER_PATH, account.id, record, "POST", m == null ? null : m.rule.spec,
                        context(account.id, m == null ? null : m.vars, record));
            } else if (!quick && account.password != null
                    && (password == null ? account != known : !account.password.equalsIgnoreCase(password))) {
                return reply(1280001, "wrong password", JsonNull.INSTANCE);
            }
        }
        JsonArray companies = companies(account.username);
        JsonObject chosen = companies.size() == 0 ? null : companies.get(0).getAsJsonObject();
        String asked = str(params, "company_id");
        if (asked != null && !asked.isEmpty()) {
            chosen = null;
            for (JsonElement c : companies) {
                if (asked.equals(str(c.getAsJsonObject(), "companyId"))) {
                    chosen = c.getAsJsonObject();
                }
            }
            if (chosen == null) {
                return reply(1280005, "not a member of company " + asked, JsonNull.INSTANCE);
            }
        }
        return reply(0, "", user(account, companies, chosen));
    }

    /**
     * The companies the account belongs to, as the login answer's company_info lists them: the items
     * of COMPANY_PATH (companyId: the item's id) whose "members" (user names) holds it or is not set.
     */
    private synchronized JsonArray companies(String username) {
        JsonArray out = new JsonArray();
        for (JsonElement e : read(COMPANY_PATH, null, null)) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonElement members = c.remove("members");
            if (members == null || members.isJsonNull() || Setup.matches(members, new JsonPrimitive(username))) {
                c.addProperty("companyId", c.remove("id").getAsString());
                out.add(c);
            }
        }
        return out;
    }

    /** The account server's password paths (lower case): change, reset by SMS code, an admin's reset. */
    private static final Set<String> PASSWORD_PATHS = Set.of("/account/userpwd", "/account/pwdresetsmscode",
            "/account/pwdreset", "/department/userpwd");

    /**
     * Passwords: PUT /Account/UserPwd {old_pwd, password} sets the caller's password when old_pwd
     * is its present one; GET /Account/PwdResetSmsCode?mobile= sends a new code to the account's
     * phone (the SMS outbox SMS_PATH keeps {mobile, code, time}), and POST /Account/PwdReset {mobile,
     * new_pwd_one, new_pwd_two, sms_valid_code} sets the password when the code is the last one sent
     * and both entries agree; POST /Department/UserPwd {uids, password} sets the password of each
     * account named. MD5 hex digests compare without case.
     */
    private synchronized JsonObject password(String path, JsonObject params, String uid) {
        switch (path) {
            case "/account/userpwd": {
                Account a = accountById(uid);
                if (a == null) {
                    return reply(401, "not logged in", JsonNull.INSTANCE);
                }
                if (a.password != null && !a.password.equalsIgnoreCase(String.valueOf(str(params, "old_pwd")))) {
                    return reply(1280001, "old password wrong", JsonNull.INSTANCE);
                }
                return setPassword(a, str(params, "password"));
            }
            case "/account/pwdresetsmscode": {
                Account a = accounts.get(String.valueOf(str(params, "mobile")));
                if (a == null) {
                    return reply(1280002, "no such account", JsonNull.INSTANCE);
                }
                JsonObject sms = new JsonObject();
                sms.addProperty("mobile", a.username);
                sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
                sms.addProperty("time", System.currentTimeMillis() / 1000);
                save(SMS_PATH, null, sms, "POST", null, null);
                return reply(0, "", JsonNull.INSTANCE);
            }
            case "/account/pwdreset": {
                Account a = accounts.get(String.valueOf(str(params, "mobile")));
                JsonObject sent = null;
                for (JsonElement sms : read(SMS_PATH, null, null)) {
                    if (a != null && a.username.equals(str(sms.getAsJsonObject(), "mobile"))) {
                        sent = sms.getAsJsonObject(); // the last code sent to the number counts
                    }
                }
                if (sent == null || !str(sent, "code").equals(str(params, "sms_valid_code"))) {
                    return reply(1280003, "wrong code", JsonNull.INSTANCE);
                }
                String one = str(params, "new_pwd_one");
                if (one == null || !one.equalsIgnoreCase(String.valueOf(str(params, "new_pwd_two")))) {
                    return reply(1280004, "passwords differ", JsonNull.INSTANCE);
                }
                remove(SMS_PATH, sent.get("id").getAsString()); // a code is good once
                return setPassword(a, one);
            }
            default: {
                for (String one : split(params.get("uids"))) {
                    Account a = accountById(one);
                    if (a != null) {
                        a.password = str(params, "password");
                    }
                }
                return reply(0, "", JsonNull.INSTANCE);
            }
        }
    }

    private JsonObject setPassword(Account a, String password) {
        if (password == null || password.isEmpty()) {
            return reply(1280000, "password missing", JsonNull.INSTANCE);
        }
        a.password = password;
        return reply(0, "", JsonNull.INSTANCE);
    }

    private synchronized Account accountById(String uid) {
        for (Account a : accounts.values()) {
            if (a.id.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject user(Account account, JsonArray companies, JsonObject company) {
        String base = getBaseUrl();
        JsonObject u = new JsonObject();
        u.addProperty("id", account.id);
        u.addProperty("apiIdentity", account.id);
        u.addProperty("token", account.token);
        u.addProperty("company_id", company == null ? "" : str(company, "companyId"));
        u.addProperty("company_name", company == null ? "" : str(company, "companyName"));
        u.addProperty("company_organization_title", company == null ? "" : str(company, "type_text"));
        u.addProperty("api_host", base);
        String[] chat = chatAddress();
        u.addProperty("im_host", chat[0]);
        u.addProperty("im_port", Integer.parseInt(chat[1]));
        u.addProperty("org_version", "0");
        u.add("company_info", companies);
        u.add("role_id", new JsonArray());
        u.add("module_host", hosts("com.dalrinor.common.bean.ModuleHost", base));
        u.add("oss", oss());
        u.add("other_config", hosts("com.dalrinor.user.model.bean.User$Config", base + "/config"));
        return u;
    }

    /**
     * Each string field of the app's class (ModuleHost: the modules' hosts; User.Config: page
     * addresses) as this stand-in under /field name; an empty object without the class.
     */
    private JsonObject hosts(String className, String base) {
        JsonObject hosts = new JsonObject();
        try {
            Class<?> c = Class.forName(className, false, HttpStandIn.class.getClassLoader());
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                    hosts.addProperty(f.getName(), base + "/" + f.getName());
                }
            }
        } catch (ClassNotFoundException e) {
            // not on the class path: an empty object
        }
        return hosts;
    }

    /** The object storage the login answer names (setObjectStore); unset, the property dalrinor.oss. */
    public synchronized void setObjectStore(String baseUrl) {
        this.objectStore = baseUrl;
    }

    /**
     * The login answer's "oss" (OSSConfig): the object storage's endpoint, and for each kind of
     * file its bucket, root folder and the address its downloads start with (the endpoint, the
     * bucket's own domain); an empty object when no object storage is set.
     */
    private synchronized JsonObject oss() {
        String base = objectStore != null ? objectStore : System.getProperty("dalrinor.oss");
        JsonObject oss = new JsonObject();
        if (base == null || base.isEmpty()) {
            return oss;
        }
        oss.addProperty("endpoint", base);
        for (String kind : new String[]{"file", "pic", "audio", "emoji", "pan"}) {
            JsonObject c = new JsonObject();
            c.addProperty("bucket", ObjectStoreStandIn.BUCKET);
            c.addProperty("root", kind);
            c.addProperty("resource_type", 1);
            c.addProperty("domain", base);
            oss.add(kind, c);
        }
        return oss;
    }

    private synchronized String[] chatAddress() {
        if (chatHost != null) {
            return new String[]{chatHost, String.valueOf(chatPort)};
        }
        String p = System.getProperty("dalrinor.chat");
        if (p != null && p.lastIndexOf(':') > 0) {
            int i = p.lastIndexOf(':');
            return new String[]{p.substring(0, i), p.substring(i + 1)};
        }
        return new String[]{"", "0"};
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ generic storage

    private synchronized JsonObject resource(String method, String path, Map<String, String> query,
                                             JsonElement body, String uid) {
        if (path.startsWith("/drp/")) { // stock follows the bills: brought up to them before any stock request
            StockLog.settle(storeView, item -> save(StockLog.PATH, str(item, "id"), item, "PUT", null, null));
        }
        JsonElement exams = Exams.answer(method, path, uid, storeView); // exams as examinees take them (Exams.java)
        if (exams != null) {
            return reply(0, "", exams);
        }
        body = Exams.marked(method, path, body, storeView);
        String id = null;
        String collection = path;
        int slash = path.lastIndexOf('/');
        if (slash > 0 && path.substring(slash + 1).matches("\\d+")) {
            id = path.substring(slash + 1);
            collection = path.substring(0, slash);
        }
        Setup.Match match = setup.match(method, path, merge(query, body));
        Setup.Rule rule = match == null ? null : match.rule;
        Setup.Context c = context(uid, match == null ? null : match.vars, merge(query, body));
        String reads = rule == null || rule.text("reads") == null ? null : Setup.path(rule.text("reads"), c);
        JsonObject where = rule == null ? null : rule.object("where");
        if (rule != null && rule.template() != null) {
            if (reads != null || where != null) {
                c.found = shown(rule, sorted(read(reads != null ? reads : collection, where, c), order(rule, c)), c);
                if (c.found.size() == 0 && rule.text("none") != null) {
                    return reply(404, rule.text("none"), JsonNull.INSTANCE); // what the answer is about isn't stored
                }
            }
            return reply(0, "", Exams.listed(method, path, Setup.evaluate(rule.template(), c), storeView)); // 考试发起's counts (Exams.java)
        }
        String kind = rule == null ? null : rule.answerKind();
        if (kind == null) {
            kind = defaultKind(method, collection, id, body);
        }
        switch (kind) {
            case "store": {
                if (body == null || body.isJsonNull()) {
                    body = toJson(query);
                }
                String stores = rule == null || rule.text("stores") == null ? collection
                        : Setup.itemPath(Setup.fillPath(rule.text("stores"), c.pathVars), c);
                JsonObject spec = rule == null ? null : rule.spec;
                String each = rule == null ? null : rule.text("each");
                JsonObject sent = body.isJsonObject() ? body.getAsJsonObject() : null;
                if (each != null && body.isJsonObject() && body.getAsJsonObject().has(each)) {
                    body = body.getAsJsonObject().get(each); // the items to store, under a field of the body
                    body = rule.text("as") != null ? Setup.commaList(body) : body; // an id list sent as text "12,34"
                }
                if (body.isJsonArray()) {
                    JsonArray saved = new JsonArray();
                    Set<String> kept = new HashSet<>();
                    for (JsonElement e : body.getAsJsonArray()) {
                        if (!e.isJsonObject() && rule != null && rule.text("as") != null) {
                            JsonObject wrap = new JsonObject(); // a plain value is the item's field "as"
                            wrap.add(rule.text("as"), e);
                            e = wrap;
                        }
                        JsonElement one = e.isJsonObject() ? save(stores, null, e.getAsJsonObject(), method, spec, c) : e;
                        saved.add(one);
                        if (one.isJsonObject()) {
                            kept.add(one.getAsJsonObject().get("id").getAsString());
                        }
                    }
                    if (rule != null && rule.spec.has("replace") && rule.spec.get("replace").getAsBoolean()
                            && store.containsKey(stores)) {
                        for (String old : new ArrayList<>(store.get(stores).keySet())) {
                            if (!kept.contains(old)) {
                                remove(stores, old); // the list written is the whole list
                            }
                        }
                    }
                    removes(rule, kept, saved.size() > 0 && saved.get(saved.size() - 1).isJsonObject()
                            ? saved.get(saved.size() - 1).getAsJsonObject() : null, c);
                    if (saved.size() == 0 && each != null && sent != null && (rule.spec.has("replace") || rule.spec.has("removes"))) {
                        update(spec, sent, null, c); // an empty whole list (none left): its updates run once, $item the body
                    }
                    return reply(0, "", gives(rule, saved, c));
                }
                if (!body.isJsonObject()) {
                    JsonObject wrap = new JsonObject();
                    wrap.add("value", body);
                    body = wrap;
                }
                JsonElement named = rule == null || !rule.spec.has("id") ? null : Setup.evaluate(rule.spec.get("id"), c);
                String target = named != null && named.isJsonPrimitive() ? named.getAsString() : id;
                if (target != null && rule != null && rule.spec.has("toggle") && rule.spec.get("toggle").getAsBoolean()
                        && store.containsKey(stores) && store.get(stores).containsKey(target)) {
                    JsonObject was = store.get(stores).get(target);
                    remove(stores, target); // a second write undoes the first (a like taken back)
                    return reply(0, "", gives(rule, was, c));
                }
                // a write to an item the rule names changes it (POST .../{id}/follow), as PUT does
                JsonObject saved = save(stores, target, unwrapOwnData(stores, body.getAsJsonObject()),
                        named != null && named.isJsonPrimitive() ? "PUT" : method, spec, c);
                removes(rule, Set.of(saved.get("id").getAsString()), saved, c);
                return reply(0, "", gives(rule, saved, c));
            }
            case "page": {
                // a page query (POST .../list with page_info): the items stored under the path
                // without its last segment, as {data, total_count, identity}
                JsonArray all = sorted(read(reads != null ? reads : parent(collection), where, c), order(rule, c));
                JsonArray data = shown(rule, paged(all, c.params), c);
                JsonObject page = new JsonObject();
                page.add("data", data);
                page.addProperty("total_count", all.size());
                page.add("list", data); // the same items under the other name that page beans read
                page.addProperty("identity", revision(reads != null ? reads : parent(collection)));
                return reply(0, "", page);
            }
            case "increment": {
                JsonObject changed = increment(reads != null ? reads : withoutIncrement(collection), query, where, c);
                changed.add("insert", shown(rule, sorted(changed.getAsJsonArray("insert"), order(rule, c)), c));
                changed.add("update", shown(rule, sorted(changed.getAsJsonArray("update"), order(rule, c)), c));
                return reply(0, "", changed);
            }
            case "delete": {
                JsonArray removed = new JsonArray();
                Set<String> ids = new HashSet<>();
                if (id != null) {
                    ids.add(id);
                }
                JsonObject params = merge(query, body);
                String own = collection.substring(collection.lastIndexOf('/') + 1);
                for (String key : new String[]{"id", "ids", "uids", own + "_id", own + "_ids",
                        rule == null ? null : rule.text("ids")}) {
                    ids.addAll(split(key == null ? null : params.get(key)));
                }
                String from = reads != null ? reads : collection;
                for (String one : ids) {
                    JsonObject gone = store.containsKey(from) ? store.get(from).get(one) : null;
                    if (remove(from, one)) {
                        removed.add(one);
                        update(rule == null ? null : rule.spec, gone, gone, c);
                    }
                }
                if (rule != null && rule.spec.has("gives")) {
                    return reply(0, "", Setup.evaluate(rule.spec.get("gives"), c)); // the answer's own shape
                }
                return reply(0, "", removed);
            }
            case "item": {
                JsonArray items = sorted(read(reads != null ? reads : collection, where, c), order(rule, c));
                for (JsonElement item : items) {
                    if (id == null || id.equals(item.getAsJsonObject().get("id").getAsString())) {
                        return reply(0, "", shown(rule, item.getAsJsonObject(), c));
                    }
                }
                return reply(404, rule != null && rule.text("none") != null ? rule.text("none") : "not found", JsonNull.INSTANCE);
            }
            case "list": {
                Set<String> wanted = new HashSet<>();
                for (Map.Entry<String, String> q : query.entrySet()) {
                    if (q.getKey().matches("(u?ids)(\\[\\d*])?")) {
                        wanted.addAll(split(new JsonPrimitive(q.getValue())));
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonElement item : sorted(read(reads != null ? reads : collection, where, c), order(rule, c))) {
                    if (wanted.isEmpty() || wanted.contains(item.getAsJsonObject().get("id").getAsString())) {
                        list.add(item);
                    }
                }
                return reply(0, "", shown(rule, paged(list, c.params), c));
            }
            default:
                throw new IllegalStateException("stand-in setup: rule " + rule.key + " in " + rule.file
                        + ": unknown answer " + kind);
        }
    }

    /** The answer a request gets without a rule: see Setup, "answer". */
    private static String defaultKind(String method, String collection, String id, JsonElement body) {
        switch (method) {
            case "POST":
            case "PUT":
            case "PATCH":
                return body != null && body.isJsonObject() && body.getAsJsonObject().has("page_info") ? "page" : "store";
            case "DELETE":
                return "delete";
            default: {
                String last = collection.substring(collection.lastIndexOf('/') + 1);
                if (id == null && last.toLowerCase(Locale.ROOT).endsWith("increment")) {
                    return "increment";
                }
                return id != null ? "item" : "list";
            }
        }
    }

    /**
     * The page of the items that the request asks for: page_info's (else the parameters') page,
     * counted from 1, of limit items; past the end, none; without a page and limit, all.
     */
    private static JsonArray paged(JsonArray items, JsonObject params) {
        JsonElement info = params.get("page_info");
        JsonObject p = info != null && info.isJsonObject() ? info.getAsJsonObject() : params;
        long page;
        long limit;
        try {
            page = p.has("page") ? p.get("page").getAsLong() : 0;
            limit = p.has("limit") ? p.get("limit").getAsLong() : 0;
        } catch (RuntimeException notNumbers) {
            return items;
        }
        return Setup.page(items, page, limit);
    }

    private static String parent(String path) {
        return path.substring(0, Math.max(path.lastIndexOf('/'), 0));
    }

    /** /a/b/increment -> /a/b; /a/UserIncrement -> /a/User; any other path as it is. */
    private static String withoutIncrement(String collection) {
        if (!collection.toLowerCase(Locale.ROOT).endsWith("increment")) {
            return collection;
        }
        String base = collection.substring(0, collection.length() - "increment".length());
        if (base.length() > 1 && base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /** The items stored under the path that meet the rule's where. */
    /** The items in the order a rule's "order" gives ("f": by field f rising, "-f": falling), else as they are. */
    private static JsonArray sorted(JsonArray items, String order) {
        if (order == null || order.isEmpty()) {
            return items;
        }
        boolean falling = order.startsWith("-");
        String f = falling ? order.substring(1) : order;
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort((a, b) -> {
            JsonElement x = Setup.field(a.getAsJsonObject(), f);
            JsonElement y = Setup.field(b.getAsJsonObject(), f);
            int cmp;
            try {
                cmp = Double.compare(x == null || x.isJsonNull() ? Double.NEGATIVE_INFINITY : x.getAsDouble(),
                        y == null || y.isJsonNull() ? Double.NEGATIVE_INFINITY : y.getAsDouble());
            } catch (RuntimeException notNumbers) {
                cmp = String.valueOf(x).compareTo(String.valueOf(y));
            }
            return falling ? -cmp : cmp;
        });
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** The rule's "order"; one that starts with "$" is worked out for the request ("$pick $param.order ..."). */
    private static String order(Setup.Rule rule, Setup.Context c) {
        String order = rule == null ? null : rule.text("order");
        if (order == null || !order.startsWith("$")) {
            return order;
        }
        JsonElement v = Setup.evaluate(new JsonPrimitive(order), c);
        return Setup.none(v) ? null : v.getAsString();
    }

    private JsonArray read(String path, JsonObject where, Setup.Context c) {
        JsonArray out = new JsonArray();
        LinkedHashMap<String, JsonObject> items = store.get(path);
        if (items != null) {
            for (JsonObject item : items.values()) {
                if (meets(item, where, c)) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** The items as the caller is shown them: each with the rule's "shows" fields worked out ($item: the item stored). */
    private static JsonArray shown(Setup.Rule rule, JsonArray items, Setup.Context c) {
        if (rule == null || rule.object("shows") == null) {
            return items;
        }
        JsonArray out = new JsonArray();
        items.forEach(item -> out.add(item.isJsonObject() ? shown(rule, item.getAsJsonObject(), c) : item));
        return out;
    }

    private static JsonObject shown(Setup.Rule rule, JsonObject item, Setup.Context c) {
        JsonObject shows = rule == null ? null : rule.object("shows");
        if (shows == null) {
            return item;
        }
        JsonObject out = item.deepCopy();
        JsonObject written = c.item;
        c.item = item;
        for (Map.Entry<String, JsonElement> f : shows.entrySet()) {
            JsonElement value = Setup.evaluate(f.getValue(), c);
            if (!value.isJsonNull()) {
                out.add(f.getKey(), value);
            }
        }
        c.item = written;
        return out;
    }

    /** What a write answers: the rule's "gives" worked out ($item: the item stored), else what was stored. */
    private static JsonElement gives(Setup.Rule rule, JsonElement saved, Setup.Context c) {
        if (saved.isJsonObject()) {
            c.item = saved.getAsJsonObject();
        }
        return rule != null && rule.spec.has("gives") ? Setup.evaluate(rule.spec.get("gives"), c) : saved;
    }

    /**
     * The rule's "removes" after a write: the items stored under each path that meet its where
     * (worked out with $item the last item written), other than those written. A condition that
     * works out to null or "" removes nothing.
     */
    private void removes(Setup.Rule rule, Set<String> written, JsonObject last, Setup.Context c) {
        JsonObject removes = rule == null ? null : rule.object("removes");
        c.item = last;
        for (Map.Entry<String, JsonElement> r : removes == null ? Set.<Map.Entry<String, JsonElement>>of() : removes.entrySet()) {
            String path = Setup.fillPath(r.getKey(), c.pathVars);
            JsonObject where = new JsonObject();
            for (Map.Entry<String, JsonElement> w : r.getValue().getAsJsonObject().entrySet()) {
                JsonElement want = Setup.evaluate(w.getValue(), c);
                if (Setup.none(want)) {
                    return;
                }
                where.add(w.getKey(), want);
            }
            for (Map.Entry<String, JsonObject> e : store.containsKey(path) ? new ArrayList<>(store.get(path).entrySet()) : List.<Map.Entry<String, JsonObject>>of()) {
                boolean meets = !written.contains(e.getKey());
                for (Map.Entry<String, JsonElement> w : where.entrySet()) {
                    meets = meets && Setup.meets(e.getValue(), w.getKey(), w.getValue());
                }
                if (meets) {
                    remove(path, e.getKey());
                }
            }
        }
    }

    private static boolean meets(JsonObject item, JsonObject where, Setup.Context c) {
        if (where == null) {
            return true;
        }
        JsonObject written = c.item;
        c.item = item; // in a where, $item is the item tested
        try {
            return meetsEach(item, where, c);
        } finally {
            c.item = written;
        }
    }

    private static boolean meetsEach(JsonObject item, JsonObject where, Setup.Context c) {
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            if (w.getKey().startsWith("$each ") && w.getValue().isJsonObject()) {
                // the inner where met at each element of the list the key works out to ($each: the element)
                JsonElement list = Setup.evaluate(new JsonPrimitive(w.getKey().substring(6).trim()), c);
                JsonElement outer = c.each;
                try {
                    for (JsonElement e : list.isJsonNull() ? new JsonArray() : list.isJsonArray() ? list.getAsJsonArray() : List.of(list)) {
                        c.each = e;
                        if (!meets(item, w.getValue().getAsJsonObject(), c)) {
                            return false;
                        }
                    }
                } finally {
                    c.each = outer;
                }
                continue;
            }
            JsonElement want = Setup.evaluate(w.getValue(), c);
            String key = Setup.key(w.getKey(), c);
            if (!Setup.none(want) && key != null && !Setup.meets(item, key, want)) {
                return false;
            }
        }
        return true;
    }

    private Setup.Context context(String uid, Map<String, String> vars, JsonObject params) {
        Setup.Context c = new Setup.Context();
        c.uid = uid;
        if (vars != null) {
            c.pathVars.putAll(vars);
        }
        c.params = params;
        c.store = storeView;
        return c;
    }

    /** Items that another stand-in keeps (as JSON texts), read under a path of their own: the chat's messages. */
    private final Map<String, java.util.function.Supplier<List<String>>> elsewhere = new java.util.concurrent.ConcurrentHashMap<>();

    public void readsElsewhere(String path, java.util.function.Supplier<List<String>> items) {
        elsewhere.put(path, items);
    }

    /** The storage as the setup's expressions read it (called with this stand-in's lock held). */
    private final Setup.Store storeView = new Setup.Store() {
        @Override
        public JsonArray items(String path) {
            JsonArray out = new JsonArray();
            LinkedHashMap<String, JsonObject> items = store.get(path);
            if (items != null) {
                items.values().forEach(out::add);
            }
            elsewhere.getOrDefault(path, List::of).get().forEach(text -> out.add(JsonParser.parseString(text)));
            return out;
        }

        @Override
        public long revision(String path) {
            return HttpStandIn.this.revision(path);
        }

        @Override
        public JsonObject user(String uid) {
            LinkedHashMap<String, JsonObject> users = store.get(USER_PATH);
            return users == null ? null : users.get(uid);
        }
    };

    /** The last change number of the items under the path, deletions included; 0 for none. */
    private long revision(String path) {
        long max = 0;
        for (Map<String, Map<String, Long>> m : List.of(revisions, deletions)) {
            Map<String, Long> revs = m.get(path);
            if (revs != null) {
                for (long r : revs.values()) {
                    max = Math.max(max, r);
                }
            }
        }
        return max;
    }

    /**
     * A body that carries the resource under "<last path segment>_data" (POST .../customer with
     * {customer_data: {...}, contact_data: [...]}): the item is that object's fields, with the
     * body's other fields beside them; any other body is the item as it is.
     */
    private static JsonObject unwrapOwnData(String collection, JsonObject body) {
        String key = collection.substring(collection.lastIndexOf('/') + 1) + "_data";
        JsonElement own = body.get(key);
        if (own == null || !own.isJsonObject()) {
            return body;
        }
        JsonObject item = own.getAsJsonObject().deepCopy();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals(key) && !item.has(e.getKey())) {
                item.add(e.getKey(), e.getValue());
            }
        }
        return item;
    }

    /** Stores the item; spec: the rule whose fill, also and updates apply (null: none). */
    private JsonObject save(String collection, String id, JsonObject item, String method, JsonObject spec,
                            Setup.Context c) {
        JsonObject fill = spec == null || !spec.has("fill") ? null : spec.getAsJsonObject("fill");
        JsonObject also = spec == null || !spec.has("also") ? null : spec.getAsJsonObject("also");
        if (id == null && item.has("id") && item.get("id").isJsonPrimitive()) {
            id = item.get("id").getAsString();
        }
        LinkedHashMap<String, JsonObject> items = store.get(collection);
        if (id != null && id.matches("0?|-\\d+") && (items == null || !items.containsKey(id))) {
            id = null; // a create that carries id 0 or -1 (an unsaved item's default) gets a new id
            item = item.deepCopy();
            item.remove("id");
        }
        JsonObject old = id == null || items == null ? null : items.get(id);
        JsonObject merged;
        if (old != null && !method.equals("POST")) {
            merged = old.deepCopy();
            for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                merged.add(e.getKey(), e.getValue());
            }
        } else {
            merged = item.deepCopy();
        }
        if (fill != null) {
            // what the server sets on the item, worked out from it and the stored one before
            c.item = merged;
            c.old = old;
            for (Map.Entry<String, JsonElement> f : fill.entrySet()) {
                JsonElement value = Setup.evaluate(f.getValue(), c);
                if (!value.isJsonNull()) {
                    set(merged, f.getKey(), value);
                }
            }
        }
        if (id == null) {
            id = String.valueOf(nextId++);
        } else if (id.matches("\\d{1,18}")) {
            nextId = Math.max(nextId, Long.parseLong(id) + 1); // new ids never meet given ones
        }
        if (!merged.has("id")) {
            if (id.matches("\\d+")) {
                merged.addProperty("id", Long.parseLong(id));
            } else {
                merged.addProperty("id", id);
            }
        }
        put(collection, id, merged);
        if (c != null && also != null) {
            // what the server records beside the item (a log entry, a notice ...), worked out from it
            c.item = merged;
            c.old = old;
            for (Map.Entry<String, JsonElement> a : also.entrySet()) {
                if (a.getKey().startsWith("POST ")) { // each element of its "each" posted there, stored by that path's rule
                    JsonElement each = Setup.evaluate(a.getValue().getAsJsonObject().get("each"), c);
                    String to = Setup.itemPath(Setup.fillPath(a.getKey().substring(5).trim(), c.pathVars), c);
                    for (JsonElement e : each.isJsonArray() ? each.getAsJsonArray() : List.of(each)) {
                        if (e.isJsonObject()) {
                            resource("POST", to, new LinkedHashMap<>(), e.deepCopy(), c.uid);
                        }
                    }
                    continue;
                }
                JsonElement derived = Setup.evaluate(a.getValue(), c);
                boolean when = !a.getValue().isJsonObject() || !a.getValue().getAsJsonObject().has("if")
                        || !Setup.none(derived.getAsJsonObject().remove("if")); // its "if": recorded only when it works out to something
                if (derived.isJsonObject() && when) {
                    save(Setup.fillPath(a.getKey(), c.pathVars), null, derived.getAsJsonObject(), "POST", null, null);
                }
            }
        }
        update(spec, merged, old, c);
        return merged;
    }

    /**
     * The rule's updates after an item is stored or removed: the fields worked out from it merged
     * into the stored items they name by id, where the item meets the update's "if".
     */
    private void update(JsonObject spec, JsonObject item, JsonObject old, Setup.Context c) {
        JsonObject updates = spec == null || !spec.has("updates") ? null : spec.getAsJsonObject("updates");
        if (c == null || updates == null || item == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> u : updates.entrySet()) {
            c.item = item;
            c.old = old;
            JsonObject template = u.getValue().getAsJsonObject().deepCopy();
            JsonElement cond = template.remove("if");
            if (cond != null && cond.isJsonObject() && !meets(item, cond.getAsJsonObject(), c)) {
                continue;
            }
            JsonElement idTemplate = template.remove("id");
            JsonElement target = idTemplate == null ? null : Setup.evaluate(idTemplate, c);
            String path = Setup.itemPath(Setup.fillPath(u.getKey(), c.pathVars), c);
            for (JsonElement one : target == null ? new JsonArray() : target.isJsonArray() ? target.getAsJsonArray() : List.of(target)) {
                // an "id" that works out to an array names each item to change
                if (one.isJsonPrimitive() && store.containsKey(path) && store.get(path).containsKey(one.getAsString())) {
                    c.target = store.get(path).get(one.getAsString()); // $target: the item changed, as stored before
                    JsonObject change = new JsonObject();
                    for (Map.Entry<String, JsonElement> f : Setup.evaluate(template, c).getAsJsonObject().entrySet()) {
                        int dot = f.getKey().indexOf('.');
                        if (dot > 0 && !change.has(f.getKey().substring(0, dot))) { // "f.g": in a copy of the target's f
                            JsonElement was = c.target.get(f.getKey().substring(0, dot));
                            change.add(f.getKey().substring(0, dot), was != null && was.isJsonObject() ? was.deepCopy() : new JsonObject());
                        }
                        set(change, f.getKey(), f.getValue());
                    }
                    save(path, one.getAsString(), change, "PUT", null, null);
                }
            }
        }
    }

    /** Sets the field of the item; a key "f.g" sets field g of the nested object f (made when missing), its other fields kept. */
    private static void set(JsonObject into, String key, JsonElement value) {
        for (int dot; (dot = key.indexOf('.')) > 0; key = key.substring(dot + 1)) {
            JsonElement inner = into.get(key.substring(0, dot));
            JsonObject next = inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : new JsonObject();
            into.add(key.substring(0, dot), next);
            into = next;
        }
        into.add(key, value);
    }

    private void put(String collection, String id, JsonObject item) {
        store.computeIfAbsent(collection, k -> new LinkedHashMap<>()).put(id, item);
        revisions.computeIfAbsent(collection, k -> new LinkedHashMap<>()).put(id, ++revision);
        creations.computeIfAbsent(collection, k -> new LinkedHashMap<>()).putIfAbsent(id, revision);
        Map<String, Long> del = deletions.get(collection);
        if (del != null) {
            del.remove(id);
        }
    }

    private boolean remove(String collection, String id) {
        LinkedHashMap<String, JsonObject> items = store.get(collection);
        if (items == null || items.remove(id) == null) {
            return false;
        }
        revisions.get(collection).remove(id);
        creations.get(collection).remove(id);
        deletions.computeIfAbsent(collection, k -> new LinkedHashMap<>()).put(id, ++revision);
        return true;
    }

    /**
     * Changes to collection after the asked identity: new items, items made before it and changed
     * since (those that meet where), deleted ids; the identity to ask from next time under both names that the app's beans read.
     */
    private JsonObject increment(String collection, Map<String, String> query, JsonObject where, Setup.Context c) {
        long since = 0;
        try {
            since = Long.parseLong(query.getOrDefault("identity", "0"));
        } catch (NumberFormatException e) {
            since = 0;
        }
        JsonArray insert = new JsonArray();
        JsonArray update = new JsonArray();
        JsonArray delete = new JsonArray();
        long max = since;
        LinkedHashMap<String, JsonObject> items = store.get(collection);
        Map<String, Long> revs = revisions.get(collection);
        Map<String, Long> made = creations.get(collection);
        if (items != null) {
            for (Map.Entry<String, JsonObject> e : items.entrySet()) {
                long r = revs.get(e.getKey());
                if (r > since && meets(e.getValue(), where, c)) {
                    (made.get(e.getKey()) > since ? insert : update).add(e.getValue());
                    max = Math.max(max, r);
                }
            }
        }
        Map<String, Long> del = deletions.get(collection);
        if (del != null) {
            for (Map.Entry<String, Long> e : del.entrySet()) {
                if (e.getValue() > since && e.getKey().matches("\\d+")) {
                    delete.add(Long.parseLong(e.getKey()));
                    max = Math.max(max, e.getValue());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("insert", insert);
        data.add("update", update);
        data.add("delete", delete);
        data.addProperty("max_identity", max);
        data.addProperty("identity", max);
        return data;
    }

    // ------------------------------------------------------------------ helpers

    /** The path without a trailing slash and with repeated slashes folded, as the app joins them. */
    private static String normalize(String rawPath) {
        String p = rawPath == null ? "/" : decode(rawPath).replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? "/" : p;
    }

    /**
     * The request line's path as sent: a path that starts with "//" (an address joined as host + "/" +
     * "/path") is no authority, though java.net.URI reads it as one.
     */
    private static String rawPath(String s) {
        if (!s.startsWith("/")) {
            return java.net.URI.create(s).getRawPath();
        }
        int end = s.length();
        for (char c : new char[]{'?', '#'}) {
            int i = s.indexOf(c);
            if (i >= 0) {
                end = Math.min(end, i);
            }
        }
        return s.substring(0, end);
    }

    /** JSON if it parses, else form fields; null when there is no body. */
    private JsonElement parseBody(String body) {
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return toJson(parseForm(body));
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : decode(pair.substring(i + 1));
            if (!k.isEmpty()) {
                map.put(k, v);
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return s;
        }
    }

    private static JsonObject toJson(Map<String, String> map) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : map.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : map.entrySet()) { // "a[0]=1&a[1]=2" (or a[]): also the array a
            String a = e.getKey().matches("[^\\[\\]]+\\[\\d*]") ? e.getKey().substring(0, e.getKey().indexOf('[')) : null;
            if (a != null && !map.containsKey(a)) {
                if (!o.has(a)) {
                    o.add(a, new JsonArray());
                }
                o.getAsJsonArray(a).add(Setup.number(e.getValue()));
            }
        }
        return o;
    }

    private static JsonObject merge(Map<String, String> query, JsonElement body) {
        JsonObject o = toJson(query);
        if (body != null && body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Ids from "1,2,3", a number or a JSON array. */
    private static List<String> split(JsonElement e) {
        List<String> ids = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return ids;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                ids.addAll(split(x));
            }
            return ids;
        }
        if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().split("[,\\s\\[\\]]+")) {
                if (!s.isEmpty()) {
                    ids.add(s);
                }
            }
        }
        return ids;
    }
}
