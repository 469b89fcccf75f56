/*
 * Stands in for the object storage that the app uploads files to and downloads them from (the
 * Aliyun OSS service that the login answer's "oss" names, reached through the OSS Android SDK),
 * which can't be had. Loopback only, reached as the JVM's HTTP proxy (StandIns sets http.proxyHost
 * and http.proxyPort to it; loopback addresses stay direct): the endpoint the login answer gives
 * is http://objects.standin.invalid (getEndpoint), a name that never resolves, so no request
 * leaves the machine. (The SDK, 2.9.5, sends an endpoint that it takes for an IP address with a
 * null Host header and fails; under Robolectric every name that resolves, localhost too, counts
 * as one.) A host name that is no OSS host the SDK takes for the bucket's own domain, so the path
 * is /<object key>, which is also what downloads ask for (the domain, then /<root>/<key>); the
 * OSS hosts that older code names go through the proxy too and are served the same. Served: PUT (the
 * body stored; with the header x-oss-copy-source "/<bucket>/<key>" a copy of the object at
 * /<key>), GET (the bytes, 404 NoSuchKey), HEAD (exists or 404), DELETE. Signatures are not
 * checked. Objects live in memory until stop.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ObjectStoreStandIn {

    /** The bucket the login answer names for every kind of file (each under its own root folder). */
    public static final String BUCKET = "standin";

    private HttpServer server;
    private ExecutorService executor;
    /** Guarded by this: "/key" -> bytes. */
    private final Map<String, byte[]> objects = new LinkedHashMap<>();

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public synchronized ObjectStoreStandIn start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            executor = Executors.newFixedThreadPool(2);
            server.setExecutor(executor);
            server.createContext("/", this::handle);
            server.start();
        }
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The endpoint and download domain the login answer gives (see the top). */
    public static final String ENDPOINT = "http://objects.standin.invalid";

    /** 127.0.0.1:PORT, the HTTP proxy address that reaches this stand-in. */
    public synchronized String getProxyAddress() {
        return server == null ? "" : "127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized int getPort() {
        return server == null ? 0 : server.getAddress().getPort();
    }

    /** The object stored at "/<root>/<key>" (as the download address ends), or null. */
    public synchronized byte[] get(String path) {
        return objects.get(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8.name());
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (System.getProperty("standin.trace") != null) {
            System.out.println("objectstore " + method + " " + path + " " + body.length + " bytes");
        }
        byte[] data;
        synchronized (this) {
            data = objects.get(path);
            if (method.equals("PUT")) {
                String from = ex.getRequestHeaders().getFirst("x-oss-copy-source");
                if (from != null) {
                    String source = URLDecoder.decode(from, StandardCharsets.UTF_8.name());
                    data = objects.get(source.substring(Math.max(source.indexOf('/', 1), 0))); // "/bucket/key" -> "/key"
                    if (data == null) {
                        error(ex, 404, "NoSuchKey");
                        return;
                    }
                } else {
                    data = body;
                }
                objects.put(path, data);
            } else if (method.equals("DELETE")) {
                objects.remove(path);
                ex.sendResponseHeaders(204, -1);
                ex.close();
                return;
            }
        }
        if (data == null) {
            error(ex, 404, "NoSuchKey");
            return;
        }
        String etag = "\"" + md5(data) + "\"";
        ex.getResponseHeaders().set("ETag", etag);
        ex.getResponseHeaders().set("x-oss-request-id", md5(path.getBytes(StandardCharsets.UTF_8)));
        ex.getResponseHeaders().set("Last-Modified", httpDate(new Date()));
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        byte[] out = data;
        if (method.equals("PUT")) {
            out = ex.getRequestHeaders().getFirst("x-oss-copy-source") == null ? new byte[0]
                    : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CopyObjectResult><LastModified>"
                    + isoDate(new Date()) + "</LastModified><ETag>" + etag + "</ETag></CopyObjectResult>")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
        }
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static void error(HttpExchange ex, int status, String code) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.getResponseHeaders().set("x-oss-request-id", "0");
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, xml.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(xml);
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String httpDate(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(d);
    }

    private static String isoDate(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(d);
    }
}
