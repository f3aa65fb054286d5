/*
 * Helpers for the Robolectric tests: running the main looper until a condition holds, and serving
 * a local folder over HTTP to the update and ad code.
 */
package com.elvifen.FC00270;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

public final class TestSupport {

	/** Runs the main looper until the condition holds, for at most 25 s, then once more. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 25000;
		// The first idle runs messages already queued before the first check.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			// Fails the test once 25 s pass without the condition.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The last idle runs what was posted while the condition turned true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Serves the update and ad server's folder, stubs/server, on a free port of this machine. */
	public static HttpServer serveStubs() throws IOException {
		// Port 0 lets the system choose a free port; address reads it back.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// The request path maps directly onto stubs/server relative to the working folder; a
			// missing file throws before any headers are sent.
			byte[] body = Files.readAllBytes(Paths.get("stubs/server" + exchange.getRequestURI().getPath()));
			// The length is sent up front, so the client sees a Content-Length, which Downloader's
			// percentages divide by.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		// A cached pool serves several requests at once.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	public static String address(HttpServer server) {
		return "http://localhost:" + server.getAddress().getPort();
	}
}
