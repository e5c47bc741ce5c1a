/*
 * Checks RequestManager against the local offer server and against a bare HttpServer whose status
 * and body each case sets. It covers three things: initCplSDK pulls offers only once, CryptoUtil
 * round-trips text, and each kind of bad reply reaches the listeners of requestOffers, commitOffer
 * and track with false and one shared message.
 */
package com.raldalix.cpl.network;

import static org.junit.Assert.*;

import com.raldalix.cpl.CplTestBase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.biz.BizNative;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RequestTest extends CplTestBase {
    @Test
    public void initCplSdkPullsOffers() {
        initCpl();
        assertTrue(BizNative.hasCpl("x"));
        assertTrue(BizNative.hasCplAds("x"));
        // A second init asks no more: the offers held stay.
        call("{\"Tag\":8,\"Func\":\"initCplSDK\"}");
        // The repeated init shows only as the log line tagged CPL SDK. The offers held from the
        // first init remain.
        assertTrue(ShadowLog.getLogsForTag("CPL SDK").stream().anyMatch(l -> l.msg.endsWith("SDK already init!")));
        assertTrue(BizNative.hasCpl("x"));
    }

    @Test
    public void cryptoRoundTrip() throws Exception {
        String text = "{\"email\":\"player@example.com\"}";
        String sealed = CryptoUtil.encrypt(text);
        // The sealed form must not contain the plain address. An empty string maps to an empty
        // string in both directions.
        assertFalse(sealed.contains("player"));
        assertEquals(text, CryptoUtil.decrypt(sealed));
        assertEquals("", CryptoUtil.encrypt(""));
        assertEquals("", CryptoUtil.decrypt(""));
    }

    @Test
    public void failedRepliesReachEachListener() throws Exception {
        // reply holds the status code and the body that the handler sends next. The loop sets both
        // before each round of three requests.
        String[] reply = new String[2];
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", ex -> {
            byte[] body = reply[1].getBytes();
            // A length of -1 tells HttpServer that no body follows, which the empty 500 case
            // needs. Every other case sends the exact length.
            ex.sendResponseHeaders(Integer.parseInt(reply[0]), body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bad.start();
        RequestManager.serverUrl = "http://127.0.0.1:" + bad.getAddress().getPort() + "/";
        // Each case is a status, a body and the message that every listener expects. A body that
        // is not sealed fails to parse. Sealed replies whose state code is 500, or that have no
        // state at all, are response errors. A 500 status gives its code.
        String[][] cases = {{"200", "not sealed", "Parse failure"},
                {"200", CryptoUtil.encrypt("{\"state\":{\"code\":500}}"), "Response error"},
                {"200", CryptoUtil.encrypt("{}"), "Response error"}, {"500", "", "code: 500"}};
        for (String[] c : cases) {
            reply[0] = c[0];
            reply[1] = c[1];
            List<String> got = new ArrayList<>();
            RequestManager.requestOffers(activity, (ok, msg) -> got.add(ok + msg));
            RequestManager.commitOffer(activity, "o1", "player@example.com", (ok, msg) -> got.add(ok + msg));
            RequestManager.track(activity, "OPEN_CPL", "o1", (ok, msg) -> got.add(ok + msg));
            // The three requests finish off the main thread, so the test polls until all three
            // listeners have reported. Every entry is the same string, so their order does not
            // matter.
            waitUntil(() -> got.size() == 3);
            assertEquals(Collections.nCopies(3, "false" + c[2]), got);
        }
        bad.stop(0);
    }
}
