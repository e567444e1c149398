/*
 * serve() must run before the app makes any request, and stop() afterwards frees the port. serve()
 * empties replaced and requested, so each test starts with no overrides and an empty log of
 * fetched paths.
 */
package com.selvavo.nameartsmokeeffect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Plays the device and the content server for the tests: serves stubs/server on the settings'
 * address (a file can be replaced for one test), and runs the main looper until work that comes
 * back from other threads is done.
 */
public final class AppDriver {
    /**
     * Maps a request path without its leading slash to the body to return in place of the file.
     */
    public static final Map<String, String> replaced = new HashMap<>();
    /**
     * Copy-on-write because the server's handler threads append while the test thread reads.
     */
    public static final List<String> requested = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static void serve() throws IOException {
        replaced.clear();
        requested.clear();
        URI address = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // Binds to the host and port parsed from server_url, so the app's own request URLs reach
        // this server unchanged. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", exchange -> {
            // Drops the leading "/", so "/a/b.json" becomes "a/b.json", the form used both as a
            // key in replaced and as a path under the directory.
            String path = exchange.getRequestURI().getPath().substring(1);
            requested.add(path);
            byte[] body = replaced.containsKey(path) ? replaced.get(path).getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes(Paths.get("stubs/server", path));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each advancing looper time by 50 ms and sleeping 20 ms. That gives
        // background threads about 6 s of real time to post their results.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checked once more, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void idle() {
        // Advances the main looper clock by 100 ms, running everything posted or delayed up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
