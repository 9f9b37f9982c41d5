/*
 * Checks ApiClient over real HTTP: requestWithCache returns its stored answer once the server has
 * stopped, and post unpacks a gzip-encoded body. The first test uses the server inherited from
 * ServerTest; the second starts its own JDK HttpServer on a free port and points
 * AppConfig.serverUrl at it.
 */
package com.lin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lin.ServerTest;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApiClientTest extends ServerTest {

	private static HashMap<String, String> categories() {
		// A new map on every call, so one request cannot see changes another made to its
		// parameters.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "4");
		params.put("flag", "1");
		return params;
	}

	@Test
	public void requestWithCacheFallsBackToTheCacheWhenTheServerIsGone() throws Exception {
		// Made while the server is running, so the answer is stored under the "category" key.
		JSONObject first = ApiClient.requestWithCache(RuntimeEnvironment.getApplication(), "category", categories(), false);
		server.stop();
		// A null answer from post shows that the server can no longer be reached.
		assertNull(ApiClient.post(categories()));
		// Past the cache time the request is sent again; with no server the stored answer serves.
		new SettingsStore(RuntimeEnvironment.getApplication()).putLong("category", 0L);
		JSONObject cached = ApiClient.requestWithCache(RuntimeEnvironment.getApplication(), "category", categories(), false);
		assertNotNull(cached);
		// Comparing the serialized text checks that the cached answer matches the first one field
		// for field.
		assertEquals(first.toString(), cached.toString());
	}

	@Test
	public void aGzippedAnswerIsUnpacked() throws Exception {
		HttpServer gzipServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gzipServer.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The stream is closed before body.size() is read, so the gzip trailer is already
			// written and the declared length is complete.
			try (GZIPOutputStream gzip = new GZIPOutputStream(body)) {
				gzip.write("{\"result\":1,\"data\":\"ok\"}".getBytes("UTF-8"));
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			// This header tells the client that it must decompress the body before parsing it.
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
			exchange.sendResponseHeaders(200, body.size());
			exchange.getResponseBody().write(body.toByteArray());
			exchange.close();
		});
		gzipServer.start();
		// Points post at the gzip server instead of the shared one.
		AppConfig.serverUrl = "http://127.0.0.1:" + gzipServer.getAddress().getPort() + "/";
		try {
			assertEquals("ok", ApiClient.post(categories()).getString("data"));
		} finally {
			// Stopped in finally, so the port is released even when the assertion fails.
			gzipServer.stop(0);
		}
	}
}
