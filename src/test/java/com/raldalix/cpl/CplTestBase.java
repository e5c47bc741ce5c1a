/*
 * Adds a local OfferServer to each app test. It starts before each test with
 * RequestManager.serverUrl pointed at it, and it stops after the test. initCpl sends the script's
 * initCplSDK call with tag 7 and keeps the looper running until the reply to tag 7 arrives.
 */
package com.raldalix.cpl;

import com.raldalix.cpl.network.RequestManager;

import offerserver.OfferServer;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.After;
import org.junit.Before;

/** The game against the offer-server stand-in. */
public abstract class CplTestBase extends AppTestBase {
    protected OfferServer server;

    @Before
    public void startServer() throws Exception {
        server = OfferServer.start();
        RequestManager.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void initCpl() {
        call("{\"Tag\":7,\"Func\":\"initCplSDK\"}");
        waitUntil(() -> scripts().contains(reply(1, 7, "")));
    }
}
