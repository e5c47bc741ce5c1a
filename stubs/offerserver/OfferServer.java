// Stand-in for the game's offer server (not served): a loopback HTTP server on a free port. POST
// init, commit and track take and answer JSON in CryptoUtil's format: {"state":{"code":N},"data":{..}}.
// init gives the offers of its data file offers.json, their page and image URLs made absolute against
// url(); commit (offerId, email) and track (event, offerId) are kept in `log`; an unreadable request
// gets state 400, an unknown offer 404. GET serves the files under www/ (offer page, images).
package offerserver;

import com.raldalix.cpl.network.CryptoUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferServer {
    /** What was committed and tracked: "commit OFFER EMAIL", "track EVENT OFFER". */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final JSONArray offers;

    private OfferServer(HttpServer server) throws IOException, JSONException {
        this.server = server;
        offers = new JSONObject(new String(read("offers.json"), StandardCharsets.UTF_8)).getJSONArray("offers");
        for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.getJSONObject(i);
            offer.put("url", url() + offer.getString("url"));
            JSONObject source = offer.getJSONObject("source");
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                source.put(key, url() + source.getString(key));
            }
        }
    }

    public static OfferServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        OfferServer offerServer;
        try {
            offerServer = new OfferServer(server);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server.createContext("/", offerServer::handle);
        server.start();
        return offerServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = OfferServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        if (exchange.getRequestMethod().equals("GET")) {
            body = read("www/" + path);
        } else if (path.equals("init") || path.equals("commit") || path.equals("track")) {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                body = CryptoUtil.encrypt(answer(path, request).toString()).getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } else {
            body = null;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private JSONObject answer(String path, String request) throws JSONException {
        JSONObject data = new JSONObject();
        JSONObject params;
        try {
            params = new JSONObject(CryptoUtil.decrypt(request));
        } catch (Exception e) {
            params = null;
        }
        String offerId = params == null ? "" : params.optString("offerId");
        String value = params == null ? "" : params.optString(path.equals("commit") ? "email" : "event");
        int code = 200;
        if (params == null || (!path.equals("init") && value.isEmpty())) {
            code = 400;
        } else if (path.equals("init")) {
            data.put("offers", offers);
        } else if (!hasOffer(offerId)) {
            code = 404;
        } else {
            log.add(path.equals("commit") ? "commit " + offerId + " " + value : "track " + value + " " + offerId);
        }
        return new JSONObject().put("state", new JSONObject().put("code", code)).put("data", data);
    }

    private boolean hasOffer(String offerId) throws JSONException {
        for (int i = 0; i < offers.length(); i++) {
            if (offers.getJSONObject(i).getString("offerId").equals(offerId)) {
                return true;
            }
        }
        return false;
    }
}
