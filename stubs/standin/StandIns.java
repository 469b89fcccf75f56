/*
 * Stands in for the app's backend as a whole: starts the HTTP stand-in (account API and API host,
 * HttpStandIn) and the chat socket stand-in (ChatStandIn) together on loopback, links them (the
 * login answer names the chat stand-in; the chat stand-in checks the token the HTTP stand-in gave)
 * and sets the properties the app reads to find them: dalrinor.server (UserLoginOptions.getApi)
 * and dalrinor.chat. The object storage stand-in (ObjectStoreStandIn) starts beside them on a free
 * port as the JVM's HTTP proxy for names that aren't loopback (http.proxyHost/Port); the login
 * answer's oss names it. The map provider's web place service (PlaceStandIn) starts beside them too
 * (dalrinor.mapapi). A start command: java standin.StandIns [httpPort] [chatPort] (0 or nothing
 * takes free ports); it prints both addresses and runs until killed.
 */
package standin;

public class StandIns {

    public static final String SERVER_PROPERTY = "dalrinor.server";
    public static final String CHAT_PROPERTY = "dalrinor.chat";

    private final HttpStandIn http = new HttpStandIn();
    private final ChatStandIn chat = new ChatStandIn();
    private final ObjectStoreStandIn objects = new ObjectStoreStandIn();
    private final PlaceStandIn places = new PlaceStandIn();
    private String oldServer;
    private String oldChat;
    private static final String[] PROXY_PROPERTIES = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
    private final java.util.Map<String, String> oldProxy = new java.util.HashMap<>();
    private boolean started;

    /** Starts both (port 0 takes a free port) and points the app at them through the properties. */
    public synchronized StandIns start(int httpPort, int chatPort) throws Exception {
        if (started) {
            return this;
        }
        chat.start(chatPort);
        http.start(httpPort);
        http.setChatAddress(chat.getHost(), chat.getPort());
        objects.start(0);
        places.start(0);
        http.setObjectStore(ObjectStoreStandIn.ENDPOINT);
        for (String key : PROXY_PROPERTIES) {
            oldProxy.put(key, System.getProperty(key));
        }
        System.setProperty("http.proxyHost", "127.0.0.1"); // the object storage's host names reach its stand-in
        System.setProperty("http.proxyPort", String.valueOf(objects.getPort()));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        chat.setTokenCheck(http::isValidToken);
        http.readsElsewhere("/standin/chat/message", chat::getRelayedMessages); // the data center counts them
        oldServer = System.getProperty(SERVER_PROPERTY);
        oldChat = System.getProperty(CHAT_PROPERTY);
        System.setProperty(SERVER_PROPERTY, http.getBaseUrl());
        System.setProperty(CHAT_PROPERTY, chat.getAddress());
        started = true;
        return this;
    }

    /** Stops both and puts the properties back as they were. */
    public synchronized void stop() {
        if (!started) {
            return;
        }
        http.stop();
        chat.stop();
        objects.stop();
        places.stop();
        for (String key : PROXY_PROPERTIES) {
            restore(key, oldProxy.get(key));
        }
        restore(SERVER_PROPERTY, oldServer);
        restore(CHAT_PROPERTY, oldChat);
        started = false;
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    public HttpStandIn getHttp() {
        return http;
    }

    public ChatStandIn getChat() {
        return chat;
    }

    public ObjectStoreStandIn getObjectStore() {
        return objects;
    }

    /** http://127.0.0.1:PORT */
    public String getServerUrl() {
        return http.getBaseUrl();
    }

    /** 127.0.0.1:PORT */
    public String getChatAddress() {
        return chat.getAddress();
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int chatPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StandIns s = new StandIns().start(httpPort, chatPort);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(SERVER_PROPERTY + "=" + s.getServerUrl());
        System.out.println(CHAT_PROPERTY + "=" + s.getChatAddress());
        System.out.println("object storage (HTTP proxy)=" + s.getObjectStore().getProxyAddress());
        Thread.currentThread().join();
    }
}
