package com.norvabex.sspsdk.ssp.tracking;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.core.model.AdInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An ad's tracking links are called once per event type, except closes, which are called every time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdEventHandlerTest {
    private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void eachEventTypeIsTrackedOnceButClosesEveryTime() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                hits.add(exchange.getRequestURI().getPath());
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        AdInfo ad = new AdInfo(new JSONObject("{\"id\":\"a1\",\"trackings\":{"
                + "\"TRACKING_IMPRESSION\":[\"" + base + "/imp\"],\"TRACKING_START\":[\"" + base + "/start\"],"
                + "\"TRACKING_CLOSE\":[\"" + base + "/close\"]}}"));

        AdEventHandler handler = AdEventHandler.getInstance();
        for (AdEvent event : new AdEvent[]{AdEvent.AD_EVENT_IMPRESION, AdEvent.AD_EVENT_START, AdEvent.AD_EVENT_CLOSE,
                AdEvent.AD_EVENT_IMPRESION, AdEvent.AD_EVENT_START, AdEvent.AD_EVENT_CLOSE}) {
            handler.onAdEvent(ad, event, null);
        }
        for (int i = 0; i < 100 && hits.size() < 4; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);

        List<String> sorted = new ArrayList<>(hits);
        Collections.sort(sorted);
        assertEquals("[/close, /close, /imp, /start]", sorted.toString());
    }
}
