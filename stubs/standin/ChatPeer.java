/*
 * Stands in for another user's app on the chat socket (one JVM holds only one app, whose IM
 * classes are singletons): a bare client with the pipeline SocketClient builds (the app's
 * MsgPackEncoder / MsgPackDecoder / MsgCryptoCodec / MsgDecompress), which switches to the key of
 * the login answer as NettyClientHandler does and acknowledges the server's packs as
 * IMAckPackManager does. For a test: the other end of a conversation with the app.
 */
package standin;

import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.socketclient.client.MsgCryptoCodec;
import com.dalrinor.socketclient.client.MsgDecompress;
import com.dalrinor.socketclient.client.MsgPackDecoder;
import com.dalrinor.socketclient.client.MsgPackEncoder;
import com.dalrinor.socketclient.crypto.CryptoManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatPeer {

    private final BlockingQueue<MessagePack> received = new LinkedBlockingQueue<>();
    private final AtomicInteger messageIds = new AtomicInteger(1000);
    private EventLoopGroup group;
    private Channel channel;
    private String uid;

    /** Connects to the chat server at host:port (e.g. ChatStandIn.getHost() / getPort()). */
    public ChatPeer connect(String host, int port) throws InterruptedException {
        group = new NioEventLoopGroup(1);
        Bootstrap b = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new MsgPackEncoder(), new MsgPackDecoder());
                        ch.pipeline().addLast(new MsgCryptoCodec());
                        ch.pipeline().addLast(new MsgDecompress());
                        ch.pipeline().addLast(new SimpleChannelInboundHandler<MessagePack>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, MessagePack msg) {
                                if (msg.getFlag() == 1 && msg.getCode() == 1 && msg.getStatusCode() == 0
                                        && msg.getAck() == 0) {
                                    JsonObject key = json(msg.getData());
                                    if (key != null && key.has("key")) {
                                        CryptoManager.getInstance().getMsgCryptoCodec(ctx.channel())
                                                .useNewKeyString(key.get("key").getAsString());
                                    }
                                }
                                if (msg.getAck() == 0) {
                                    MessagePack ack = new MessagePack();
                                    ack.setFlag(msg.getFlag());
                                    ack.setCode(msg.getCode());
                                    ack.setAck((byte) 1);
                                    ack.setMessageId(msg.getMessageId());
                                    ctx.writeAndFlush(ack);
                                }
                                received.add(msg);
                            }
                        });
                    }
                });
        channel = b.connect(new InetSocketAddress(host, port)).sync().channel();
        return this;
    }

    /** Logs in as the user the HTTP login answer named (its id, token and company_id); true on success. */
    public boolean login(String uid, String token, String companyId, long timeoutMillis) throws InterruptedException {
        this.uid = uid;
        JsonObject data = new JsonObject();
        data.addProperty("uid", uid);
        data.addProperty("sig", token);
        data.addProperty("company_id", companyId);
        data.addProperty("platform", "4");
        data.addProperty("state", 4);
        send((byte) 1, (byte) 1, data.toString());
        MessagePack answer = receive(1, 1, timeoutMillis);
        JsonObject o = answer == null ? null : json(answer.getData());
        return o != null && o.has("code") && o.get("code").getAsInt() == 0;
    }

    /** Sends a one-to-one chat message (flag 6, code 1) of the given type and content; returns its msgId. */
    public String sendChat(String toUid, int type, String content) {
        String msgId = uid + "-" + System.nanoTime();
        JsonObject m = new JsonObject();
        m.addProperty("msgId", msgId);
        m.addProperty("from", uid);
        m.addProperty("to", toUid);
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("device", "peer");
        m.addProperty("spaceSize", content == null ? 0 : content.length());
        m.addProperty("timestamp", System.currentTimeMillis());
        send((byte) 6, (byte) 1, m.toString());
        return msgId;
    }

    /** Sends a pack as the app's IMBasicPack would (ack 0, the next message id). */
    public void send(byte flag, byte code, String data) {
        MessagePack p = new MessagePack();
        p.setFlag(flag);
        p.setCode(code);
        p.setMessageId(messageIds.incrementAndGet());
        if (data != null) {
            p.setData(data);
        }
        channel.writeAndFlush(p);
    }

    /** The next pack the server sent (not an ack) with this flag and code, or null after the timeout. */
    public MessagePack receive(int flag, int code, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        long left;
        while ((left = end - System.currentTimeMillis()) > 0) {
            MessagePack p = received.poll(left, TimeUnit.MILLISECONDS);
            if (p != null && p.getAck() == 0 && p.getFlag() == flag && p.getCode() == code) {
                return p;
            }
        }
        return null;
    }

    public void close() {
        if (channel != null) {
            channel.close().awaitUninterruptibly();
            channel = null;
        }
        if (group != null) {
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly();
            group = null;
        }
    }

    private static JsonObject json(String text) {
        try {
            JsonElement e = text == null ? null : JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
