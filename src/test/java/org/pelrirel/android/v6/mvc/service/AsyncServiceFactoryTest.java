/*
 * Each test starts a JDK HttpServer on a free loopback port and points PelriRelV6App at it, then
 * calls ChatServise.sendChatMessage on the service that AsyncServiceFactory builds. The server's
 * handler stores the decoded form field in a shared AtomicReference and answers with one fixed
 * JSON envelope. The test pumps Robolectric's main looper until the callback reports a result or a
 * failure, or ten seconds pass. It then checks both the request the server recorded and the entity
 * handed back. startServer must run before the call, because that is where the base URL is set.
 */
package org.pelrirel.android.v6.mvc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.robolectric.RobolectricTestRunner;

/**
 * A call made through AsyncServiceFactory posts {"method": id, "params": {...}} in the form field
 * "request" to the base URL, and the parsed entity comes back to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncServiceFactoryTest {

    private HttpServer server;
    /**
     * Set from the server's handler thread and read by the test thread, which AtomicReference
     * makes visible; it stays null if no request carries a request field.
     */
    private final AtomicReference<String> request = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port; the second 0 asks for the default connection
        // backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // The body is form-encoded, so it is split on & into name=value pairs and only the
            // pair starting with request= is URL-decoded and kept; any other fields are ignored.
            String form = body.toString(StandardCharsets.UTF_8.name());
            for (String pair : form.split("&")) {
                if (pair.startsWith("request=")) {
                    request.set(URLDecoder.decode(pair.substring("request=".length()), "UTF-8"));
                }
            }
            // The envelope has the apiVersion, method and data keys; the test checks only that it
            // comes back as a RequestResultEntity, not what the values are.
            byte[] answer = "{\"apiVersion\":\"1\",\"method\":\"9101\",\"data\":{\"success\":true}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Passing the exact byte count makes the response a fixed-length body rather than a
            // chunked one.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // This must come after start(), because only then does getAddress() give the port actually
        // bound; the trailing slash makes every call path fall under the "/" context.
        PelriRelV6App.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void callPostsMethodAndParamsAndDeliversTheParsedEntity() throws Exception {
        final AtomicReference<Serializable> result = new AtomicReference<>();
        // A one-element array, so the anonymous callback can set a flag that the test method then
        // reads.
        final boolean[] failed = { false };
        ChatServise service = AsyncServiceFactory.createAsyncService(ChatServise.class,
                new AsyncService.AsyncServiceCallback() {
                    @Override
                    public void onServiceCallStart() {
                    }

                    @Override
                    public void onServiceCallFinish() {
                    }

                    @Override
                    public <E extends Serializable> void onServiceResult(E entity) {
                        result.set(entity);
                    }

                    @Override
                    public void onServiceCallFailed() {
                        failed[0] = true;
                    }
                });
        service.sendChatMessage(7, "hello");

        // Polls for up to 10 s: each idle() runs whatever has been posted to the main looper, and
        // the 20 ms sleep gives background work time between passes.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && !failed[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Checked first, so a call that never reached the server shows up as a clear message
        // rather than as a parse error on null.
        assertNotNull("the server got no request", request.get());
        JsonObject posted = new JsonParser().parse(request.get()).getAsJsonObject();
        assertEquals("9101", posted.get("method").getAsString());
        // With sendChatMessage(7, "hello"), the params object must hold chatId 7 and message
        // "hello" under exactly these keys.
        assertEquals(7, posted.getAsJsonObject("params").get("chatId").getAsInt());
        assertEquals("hello", posted.getAsJsonObject("params").get("message").getAsString());
        // instanceof is false for null too, so this one check catches both a missing result and a
        // wrong entity type.
        assertTrue("no entity came back", result.get() instanceof RequestResultEntity);
    }
}
