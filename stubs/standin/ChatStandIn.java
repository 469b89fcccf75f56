/*
 * Stands in for the app's chat (IM) socket server, which cannot be had: the server that
 * com.dalrinor.im2.manager.IMManager connects SocketClient to, at the login answer's
 * User.im_host / im_port. Loopback only. It speaks the socket client's own framing with the app's
 * own codec classes (MsgPackEncoder / MsgPackDecoder: a 19-byte header
 * [flag][code][ack][messageId:4][reserved:4][version:2][statusCode:2][length:4] and the data;
 * MsgCryptoCodec: the data AES-encrypted with the codec's start key until the login answer hands
 * the client a new key, XOR with that key afterwards).
 *
 * What it does, as the im2 code expects:
 * - every pack the client sends with ack 0 is answered with the same flag, code and message id and
 *   ack 1 (IMDispatcher matches the reply to the sender's listener: heartbeat 9/1, login 1/1, ...);
 * - login (flag 1, code 1, data {uid, sig, company_id, ...}): after the ack, a pack 1/1 with ack 0,
 *   status 0 and data {"code":0,"key":NEWKEY}; the client then switches its codec to the key and
 *   IMStatusManager reports loginSuccess. A refused login (token check) gets status 1 and code 1;
 * - a chat message (flag 6, code 1 one-to-one / 2 group / 3 broadcast, data the IMMessagePack JSON)
 *   is given a server message id and time, relayed as a pack 6/code with ack 0 to the receiver ("to"
 *   for code 1; for codes 2 and 3 every other logged-in user of the same company), and the sender
 *   gets a replacement notice (type 46: msgId, oldMsgId, timestamp, shouldRecvNum) on the same code.
 *   Each receiver's messages are kept ("to" of a one-to-one message even when not connected);
 * - the offline request (6/17, data {updateId}) is answered with a pack 6/17, ack 0, whose data is
 *   the gzipped (as MsgDecompress reads it) {updateId, datas, receipts, revokes} of that user's
 *   messages after updateId (a message time), so a message sent to a user who was away arrives
 *   when that user logs in (IMManager.loginSuccess asks for it);
 * - a revoke (6/21, data {revokes:[{msgId}]}) goes back, as 6/21 with ack 0, to the sender and to the
 *   revoked message's receivers (IMChatManager.processMessageRevoke);
 * - groups (flag 11, IMGroupManager): create and member changes (11/1, operate "create" {data: uids,
 *   gName} / "change" {groupId, add, delete}), the groups after a time (11/2 {updateId}: answered
 *   with {maxIdentity, insert, update, delete}), rename (11/3), new creator (11/5), dismiss (11/6) and
 *   quit (11/7); the server keeps each group (groupId, gName, creator, members, groupType 1, quitType 0,
 *   lastUpdateTime) and sends the changed group (11/1) or the change (11/3, 11/5, 11/6, 11/7 with the
 *   userId and quitType 1 kicked / 3 left) to its members; a group message (6/2) goes to its members;
 * - a chat's do-not-disturb setting (3/1 {chatId, messageCode, add:[{quiet}] / del:["quiet"]}) is kept
 *   per user and sent back as 3/1 {chatId, messageCode, setting:{quiet}, updateId} to that user's
 *   sessions; 3/2 {updateId} is answered with {updateId, settings} of the user's later changes.
 * Anything else is only acknowledged.
 */
package standin;

import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.socketclient.client.MsgCryptoCodec;
import com.dalrinor.socketclient.client.MsgPackDecoder;
import com.dalrinor.socketclient.client.MsgPackEncoder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiPredicate;
import java.util.zip.GZIPOutputStream;

public class ChatStandIn {

    private static final int MSG_REPLACE_TYPE = 46;

    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel serverChannel;
    private final Map<Channel, Session> sessions = new ConcurrentHashMap<>();
    /** uid -> the messages relayed to that user (time, code, data), for the offline request. */
    private final Map<String, List<Object[]>> inbox = new ConcurrentHashMap<>();
    private final List<String> relayed = new CopyOnWriteArrayList<>();
    private final AtomicLong serverMsgIds = new AtomicLong();
    private final SecureRandom random = new SecureRandom();
    private volatile BiPredicate<String, String> tokenCheck;
    /** groupId -> the group as IMGroupManager reads it (DBGroup's fields). */
    private final Map<String, JsonObject> groups = new ConcurrentHashMap<>();
    /** uid -> chatId -> the chat's setting (IMConfig), for 3/2. */
    private final Map<String, Map<String, JsonObject>> settings = new ConcurrentHashMap<>();
    /** server msgId -> the uids that a relayed message went to, for its revoke. */
    private final Map<String, Set<String>> receiversOf = new ConcurrentHashMap<>();

    private static final class Session {
        final Channel channel;
        final MsgCryptoCodec codec;
        final AtomicInteger nextId = new AtomicInteger();
        volatile String uid;
        volatile String companyId;
        volatile boolean loggedIn;

        Session(Channel channel, MsgCryptoCodec codec) {
            this.channel = channel;
            this.codec = codec;
        }
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public synchronized ChatStandIn start(int port) throws InterruptedException {
        if (serverChannel != null) {
            return this;
        }
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        ServerBootstrap b = new ServerBootstrap();
        b.group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        MsgCryptoCodec codec = new MsgCryptoCodec();
                        ch.pipeline().addLast(new MsgPackEncoder(), new MsgPackDecoder());
                        ch.pipeline().addLast(codec);
                        ch.pipeline().addLast(new Handler(new Session(ch, codec)));
                    }
                });
        serverChannel = b.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).sync().channel();
        return this;
    }

    public synchronized void stop() {
        if (serverChannel != null) {
            serverChannel.close().awaitUninterruptibly();
            for (Session s : sessions.values()) {
                s.channel.close();
            }
            sessions.clear();
            boss.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).awaitUninterruptibly();
            workers.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).awaitUninterruptibly();
            serverChannel = null;
        }
    }

    public String getHost() {
        return "127.0.0.1";
    }

    public synchronized int getPort() {
        return serverChannel == null ? 0 : ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    /** host:port, the value for the dalrinor.chat property. */
    public String getAddress() {
        return getHost() + ":" + getPort();
    }

    /** Checks (uid, sig) at socket login, e.g. HttpStandIn::isValidToken; unset, any login is taken. */
    public void setTokenCheck(BiPredicate<String, String> check) {
        this.tokenCheck = check;
    }

    /** The uids logged in on the socket now. */
    public List<String> getLoggedInUsers() {
        List<String> uids = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.loggedIn) {
                uids.add(s.uid);
            }
        }
        return uids;
    }

    /** The data of every chat message relayed so far, in order. */
    public List<String> getRelayedMessages() {
        return Collections.unmodifiableList(new ArrayList<>(relayed));
    }

    // ------------------------------------------------------------------ protocol

    private final class Handler extends SimpleChannelInboundHandler<MessagePack> {
        private final Session session;

        Handler(Session session) {
            this.session = session;
        }

        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            super.channelActive(ctx);
            sessions.put(ctx.channel(), session);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            sessions.remove(ctx.channel());
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            System.err.println("ChatStandIn: " + cause);
            ctx.close();
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessagePack pack) {
            if (pack.getAck() == 1) {
                return; // the client's acknowledgement of a pack of ours
            }
            MessagePack ack = new MessagePack();
            ack.setFlag(pack.getFlag());
            ack.setCode(pack.getCode());
            ack.setAck((byte) 1);
            ack.setMessageId(pack.getMessageId());
            ctx.writeAndFlush(ack);

            if (pack.getFlag() == 1 && pack.getCode() == 1) {
                login(ctx, pack);
            } else if (pack.getFlag() == 6 && pack.getCode() >= 1 && pack.getCode() <= 3 && session.loggedIn) {
                relay(pack);
            } else if (pack.getFlag() == 6 && pack.getCode() == 17 && session.loggedIn) {
                offline(pack);
            } else if (pack.getFlag() == 6 && pack.getCode() == 21 && session.loggedIn) {
                revoke(pack);
            } else if (pack.getFlag() == 11 && session.loggedIn) {
                group(pack);
            } else if (pack.getFlag() == 3 && session.loggedIn) {
                setting(pack);
            }
        }

        private void setting(MessagePack pack) {
            JsonObject req = json(pack.getData());
            Map<String, JsonObject> mine = settings.computeIfAbsent(session.uid, k -> new ConcurrentHashMap<>());
            if (req == null) {
                return;
            }
            if (pack.getCode() == 2) {
                long since = req.has("updateId") ? req.get("updateId").getAsLong() : 0;
                long max = since;
                JsonArray list = new JsonArray();
                for (JsonObject c : mine.values()) {
                    if (c.get("updateId").getAsLong() > since) {
                        list.add(c);
                        max = Math.max(max, c.get("updateId").getAsLong());
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("updateId", max);
                answer.add("settings", list);
                send(session, (byte) 3, (byte) 2, (short) 0, answer.toString());
                return;
            }
            boolean quiet = req.has("add") && req.getAsJsonArray("add").size() > 0;
            JsonObject c = new JsonObject();
            c.addProperty("chatId", str(req, "chatId"));
            c.add("messageCode", req.get("messageCode"));
            JsonObject setting = new JsonObject();
            setting.addProperty("quiet", quiet);
            c.add("setting", setting);
            c.addProperty("isDelete", quiet ? 0 : 1);
            c.addProperty("updateId", System.currentTimeMillis());
            mine.put(String.valueOf(str(req, "chatId")), c);
            toUsers(Collections.singleton(session.uid), (byte) 3, (byte) 1, c.toString());
        }

        private void revoke(MessagePack pack) {
            JsonObject data = json(pack.getData());
            Set<String> uids = new HashSet<>();
            uids.add(session.uid);
            if (data != null && data.has("revokes")) {
                for (JsonElement r : data.getAsJsonArray("revokes")) {
                    uids.addAll(receiversOf.getOrDefault(str(r.getAsJsonObject(), "msgId"), Collections.emptySet()));
                }
            }
            toUsers(uids, (byte) 6, (byte) 21, pack.getData());
        }

        private void group(MessagePack pack) {
            JsonObject req = json(pack.getData());
            if (req == null) {
                return;
            }
            long now = System.currentTimeMillis();
            JsonObject g = groups.get(String.valueOf(str(req, "groupId")));
            byte code = pack.getCode();
            if (code == 1 && "create".equals(str(req, "operate"))) {
                g = new JsonObject();
                g.addProperty("groupId", "g" + Long.toHexString(now) + serverMsgIds.incrementAndGet());
                g.addProperty("gName", str(req, "gName"));
                g.addProperty("gNPinyin", str(req, "gName"));
                g.addProperty("gNPYHead", str(req, "gName"));
                g.addProperty("creator", session.uid);
                g.add("members", req.has("data") ? req.getAsJsonArray("data") : new JsonArray());
                g.addProperty("groupType", 1);
                g.addProperty("quitType", 0);
                groups.put(str(g, "groupId"), g);
            } else if (g == null) {
                if (code == 2) {
                    groupsAfter(req);
                }
                return;
            }
            Set<String> to = members(g);
            String gid = str(g, "groupId");
            JsonObject change = new JsonObject();
            change.addProperty("groupId", gid);
            change.addProperty("lastUpdateTime", now);
            g.addProperty("lastUpdateTime", now);
            if (code == 1 && "change".equals(str(req, "operate"))) {
                JsonArray members = g.getAsJsonArray("members");
                for (JsonElement add : req.has("add") ? req.getAsJsonArray("add") : new JsonArray()) {
                    if (!members.contains(add)) {
                        members.add(add);
                    }
                }
                for (JsonElement del : req.has("delete") ? req.getAsJsonArray("delete") : new JsonArray()) {
                    members.remove(del);
                    change.addProperty("userId", del.getAsString());
                    change.addProperty("quitType", 1);
                    toUsers(to, (byte) 11, (byte) 7, change.toString());
                }
                to.addAll(members(g));
                toUsers(to, (byte) 11, (byte) 1, g.toString());
            } else if (code == 1) {
                toUsers(to, (byte) 11, (byte) 1, g.toString());
            } else if (code == 3) {
                g.addProperty("gName", str(req, "gName"));
                change.addProperty("gName", str(req, "gName"));
                change.addProperty("gNPinyin", str(req, "gName"));
                change.addProperty("gNPYHead", str(req, "gName"));
                toUsers(to, (byte) 11, (byte) 3, change.toString());
            } else if (code == 5) {
                change.addProperty("oldCreator", str(g, "creator"));
                change.addProperty("newCreator", str(req, "creator"));
                g.addProperty("creator", str(req, "creator"));
                toUsers(to, (byte) 11, (byte) 5, change.toString());
            } else if (code == 6) {
                g.addProperty("quitType", 2);
                toUsers(to, (byte) 11, (byte) 6, change.toString());
            } else if (code == 7) {
                g.getAsJsonArray("members").remove(new JsonPrimitive(session.uid));
                change.addProperty("userId", session.uid);
                change.addProperty("quitType", 3);
                toUsers(to, (byte) 11, (byte) 7, change.toString());
            }
        }

        /** The answer to 11/2 {updateId}: the user's groups changed after that time. */
        private void groupsAfter(JsonObject req) {
            long since = req.has("updateId") ? req.get("updateId").getAsLong() : 0;
            long max = since;
            JsonArray insert = new JsonArray();
            for (JsonObject g : groups.values()) {
                long t = g.get("lastUpdateTime").getAsLong();
                if (t > since && members(g).contains(session.uid)) {
                    insert.add(g);
                    max = Math.max(max, t);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("maxIdentity", max);
            answer.add("insert", insert);
            answer.add("update", new JsonArray());
            answer.add("delete", new JsonArray());
            send(session, (byte) 11, (byte) 2, (short) 0, answer.toString());
        }

        private void login(ChannelHandlerContext ctx, MessagePack pack) {
            JsonObject data = json(pack.getData());
            String uid = str(data, "uid");
            String sig = str(data, "sig");
            BiPredicate<String, String> check = tokenCheck;
            boolean ok = uid != null && !uid.isEmpty() && (check == null || check.test(uid, sig));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", ok ? 0 : 1);
            String key = null;
            if (ok) {
                key = newKey();
                answer.addProperty("key", key);
            }
            // a status other than 0 keeps the client from switching keys on a refused login
            send(session, (byte) 1, (byte) 1, (short) (ok ? 0 : 1), answer.toString());
            if (!ok) {
                return;
            }
            // the key pack above went out with the start key; from here both sides use the new one
            session.codec.useNewKeyString(key);
            session.uid = uid;
            session.companyId = str(data, "company_id");
            session.loggedIn = true;
        }

        /** The answer to 6/17 {updateId}: the user's messages after that time, gzipped as MsgDecompress reads. */
        private void offline(MessagePack pack) {
            JsonObject req = json(pack.getData());
            long since = 0;
            if (req != null && req.has("updateId") && !req.get("updateId").isJsonNull()) {
                since = req.get("updateId").getAsLong();
            }
            long max = since;
            JsonArray datas = new JsonArray();
            List<Object[]> box = inbox.get(session.uid);
            if (box != null) {
                for (Object[] m : box) {
                    long t = (Long) m[0];
                    if (t > since) {
                        datas.add(JsonParser.parseString((String) m[2]));
                        max = Math.max(max, t);
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("updateId", max);
            answer.add("datas", datas);
            answer.add("receipts", new JsonArray());
            answer.add("revokes", new JsonArray());
            MessagePack p = MessagePack.newMessagePack((short) 0, (byte) 6, (byte) 17,
                    session.nextId.incrementAndGet(), MessagePack.VERSION_0);
            p.setAck((byte) 0);
            p.setData(gzip(answer.toString().getBytes()));
            session.channel.writeAndFlush(p);
        }

        private void relay(MessagePack pack) {
            JsonObject msg = json(pack.getData());
            if (msg == null) {
                return;
            }
            byte code = pack.getCode();
            String oldId = str(msg, "msgId");
            long now = System.currentTimeMillis();
            String newId = now + "" + serverMsgIds.incrementAndGet();
            msg.addProperty("msgId", newId);
            msg.addProperty("timestamp", now);
            msg.addProperty("messageCode", (int) code);
            if (str(msg, "from") == null) {
                msg.addProperty("from", session.uid);
            }
            String out = msg.toString();
            relayed.add(out);

            List<Session> to = new ArrayList<>();
            String receiver = str(msg, "to");
            JsonObject group = code == 2 && receiver != null ? groups.get(receiver) : null;
            for (Session s : sessions.values()) {
                if (!s.loggedIn || s == session) {
                    continue;
                }
                if (group != null ? members(group).contains(s.uid) : code == 1 ? s.uid.equals(receiver)
                        : s.companyId == null || s.companyId.equals(session.companyId)) {
                    to.add(s);
                }
            }
            for (Session s : to) {
                send(s, (byte) 6, code, (short) 0, out);
            }
            Set<String> uids = new HashSet<>();
            for (Session s : to) {
                uids.add(s.uid);
            }
            if (code == 1 && receiver != null) {
                uids.add(receiver); // kept for the receiver's offline request even when not connected
            }
            if (group != null) {
                uids.addAll(members(group));
                uids.remove(session.uid);
            }
            receiversOf.put(newId, uids);
            for (String uid : uids) {
                inbox.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(new Object[]{now, code, out});
            }
            int receivers = uids.size();

            JsonObject replace = new JsonObject();
            replace.addProperty("type", MSG_REPLACE_TYPE);
            replace.addProperty("msgId", newId);
            replace.addProperty("oldMsgId", oldId);
            replace.addProperty("timestamp", now);
            replace.addProperty("shouldRecvNum", receivers);
            send(session, (byte) 6, code, (short) 0, replace.toString());
        }
    }

    /** The pack to every logged-in session of these users. */
    private void toUsers(Set<String> uids, byte flag, byte code, String data) {
        for (Session s : sessions.values()) {
            if (s.loggedIn && uids.contains(s.uid)) {
                send(s, flag, code, (short) 0, data);
            }
        }
    }

    private static Set<String> members(JsonObject group) {
        Set<String> uids = new HashSet<>();
        for (JsonElement m : group.getAsJsonArray("members")) {
            uids.add(m.getAsString());
        }
        return uids;
    }

    /** A pack from the server (ack 0, the session's next message id) through the session's codec. */
    private void send(Session s, byte flag, byte code, short status, String data) {
        MessagePack p = MessagePack.newMessagePack(status, flag, code, s.nextId.incrementAndGet(), MessagePack.VERSION_0);
        p.setAck((byte) 0);
        if (data != null) {
            p.setData(data);
        }
        s.channel.writeAndFlush(p);
    }

    private static byte[] gzip(byte[] data) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
                out.write(data);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newKey() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    private static JsonObject json(String text) {
        if (text == null) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
