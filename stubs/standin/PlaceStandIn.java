/*
 * Stands in for the map provider's web place service (the Baidu map web API: place search and
 * reverse geocoding), which can't be had. Loopback only, on a free port; the app and the map SDK's
 * stand-in (com.baidu.mapapi.search.geocode.GeoCoder) find it through the system property
 * dalrinor.mapapi (http://127.0.0.1:PORT, set by start, cleared by stop). It holds a small list of
 * places and answers from it what the caller asks:
 *   GET /place/v2/search?query=A$B&location=lat,lng&radius=m&page_size=n&page_num=p
 *       the places within radius (default 1000 m) of the point whose name holds one of the query's
 *       words ("$" separates them), nearest first, page p (from 0) of n (default 10):
 *       {"status": 0, "message": "ok", "total", "results": [{"name", "location": {"lat", "lng"},
 *       "address", "province", "city", "area", "uid"}]};
 *   GET /reverse_geocoding/v3/?location=lat,lng
 *       the places within 1000 m of the point, nearest first: {"status": 0, "result": {"location",
 *       "pois": [{"name", "addr", "point": {"x": lng, "y": lat}, "uid"}]}}.
 * Anything else: {"status": 2, "message": "Parameter Invalid"}. Keys (ak) are not checked.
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlaceStandIn {

    public static final String PROPERTY = "dalrinor.mapapi";

    /** name, address, province, city, area, lat, lng: around People's Square, Shanghai, and one in Beijing. */
    private static final String[][] PLACES = {
            {"人民广场", "上海市黄浦区人民大道120号", "上海市", "上海市", "黄浦区", "31.2317", "121.4752"},
            {"上海博物馆", "上海市黄浦区人民大道201号", "上海市", "上海市", "黄浦区", "31.2284", "121.4755"},
            {"上海大剧院", "上海市黄浦区人民大道300号", "上海市", "上海市", "黄浦区", "31.2302", "121.4703"},
            {"来福士广场", "上海市黄浦区西藏中路268号", "上海市", "上海市", "黄浦区", "31.2336", "121.4780"},
            {"外滩", "上海市黄浦区中山东一路", "上海市", "上海市", "黄浦区", "31.2400", "121.4900"},
            {"天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", "39.9055", "116.3976"},
    };

    private HttpServer server;
    private ExecutorService executor;
    private String oldProperty;

    /** Starts on 127.0.0.1 (port 0: a free port) and sets dalrinor.mapapi to it. */
    public synchronized PlaceStandIn start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            executor = Executors.newFixedThreadPool(2);
            server.setExecutor(executor);
            server.createContext("/", this::handle);
            server.start();
            oldProperty = System.getProperty(PROPERTY);
            System.setProperty(PROPERTY, getBaseUrl());
        }
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            if (oldProperty == null) {
                System.clearProperty(PROPERTY);
            } else {
                System.setProperty(PROPERTY, oldProperty);
            }
        }
    }

    /** http://127.0.0.1:PORT */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String answer;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            double[] at = point(q.get("location"));
            if (at == null) {
                answer = "{\"status\":2,\"message\":\"Parameter Invalid\"}";
            } else if (path.startsWith("/place/v2/search")) {
                answer = search(q.getOrDefault("query", ""), at, number(q.get("radius"), 1000),
                        (int) number(q.get("page_size"), 10), (int) number(q.get("page_num"), 0));
            } else if (path.startsWith("/reverse_geocoding/")) {
                answer = reverse(at);
            } else {
                answer = "{\"status\":2,\"message\":\"Parameter Invalid\"}";
            }
        } catch (RuntimeException e) {
            answer = "{\"status\":2,\"message\":\"Parameter Invalid\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(out);
        }
    }

    private String search(String query, double[] at, double radius, int size, int page) {
        List<String> words = new ArrayList<>();
        for (String w : query.split("\\$")) {
            if (!w.trim().isEmpty()) {
                words.add(w.trim());
            }
        }
        List<String[]> found = new ArrayList<>();
        for (String[] p : near(at, radius)) {
            for (String w : words) {
                if (p[0].contains(w)) {
                    found.add(p);
                    break;
                }
            }
        }
        StringBuilder results = new StringBuilder();
        for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
            String[] p = found.get(i);
            results.append(results.length() == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"name\":\"%s\",\"location\":{\"lat\":%s,\"lng\":%s},\"address\":\"%s\",\"province\":\"%s\",\"city\":\"%s\",\"area\":\"%s\",\"uid\":\"place%d\"}",
                    p[0], p[5], p[6], p[1], p[2], p[3], p[4], index(p)));
        }
        return "{\"status\":0,\"message\":\"ok\",\"total\":" + found.size() + ",\"results\":[" + results + "]}";
    }

    private String reverse(double[] at) {
        StringBuilder pois = new StringBuilder();
        for (String[] p : near(at, 1000)) {
            pois.append(pois.length() == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"name\":\"%s\",\"addr\":\"%s\",\"point\":{\"x\":%s,\"y\":%s},\"uid\":\"place%d\"}", p[0], p[1], p[6], p[5], index(p)));
        }
        return String.format(Locale.ROOT, "{\"status\":0,\"result\":{\"location\":{\"lat\":%s,\"lng\":%s},\"pois\":[%s]}}", at[0], at[1], pois);
    }

    /** The places within the radius (metres) of the point, nearest first. */
    private static List<String[]> near(double[] at, double radius) {
        List<String[]> found = new ArrayList<>();
        for (String[] p : PLACES) {
            if (distance(at, p) <= radius) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> distance(at, p)));
        return found;
    }

    private static int index(String[] place) {
        for (int i = 0; i < PLACES.length; i++) {
            if (PLACES[i] == place) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Great-circle distance in metres. */
    private static double distance(double[] at, String[] place) {
        double lat1 = Math.toRadians(at[0]), lat2 = Math.toRadians(Double.parseDouble(place[5]));
        double dLng = Math.toRadians(Double.parseDouble(place[6]) - at[1]);
        double c = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return 6371000.0 * Math.acos(Math.min(1.0, c));
    }

    private static double[] point(String location) {
        if (location == null) {
            return null;
        }
        String[] parts = location.split(",");
        return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
    }

    private static double number(String value, double otherwise) {
        return value == null || value.isEmpty() ? otherwise : Double.parseDouble(value);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
