/*
 * Gives each Robolectric test its own StubServer. Before each test the static CacheStore session
 * is cleared, a server is started, AppConfig.serverUrl is pointed at it and the manifest's
 * permissions are granted; after the test the server is stopped. restartWithItems swaps in a
 * server whose seed has extra items, and waitFor drives the main looper until a condition holds.
 */
package com.lin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.lin.cache.CacheStore;
import com.lin.util.AppConfig;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Base of the tests that run the app against the stand-in server: a fresh server (seed data) per
 * test, the app pointed at it, and the manifest's permissions granted as the installer would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Each test has an application of its own: the cache's one session must not outlive it.
		Field session = CacheStore.class.getDeclaredField("session");
		session.setAccessible(true);
		// The field is static, so null is passed as the instance.
		session.set(null, null);
		server = StubServer.start(0);
		AppConfig.serverUrl = server.url();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Restarts the stand-in server on its seed with these items added. */
	protected void restartWithItems(JSONArray more) throws Exception {
		JSONObject seed = new JSONObject(Files.readString(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8));
		JSONArray items = seed.getJSONArray("items");
		for (int i = 0; i < more.length(); i++) {
			items.put(more.get(i));
		}
		Path file = Files.createTempFile("seed", ".json");
		Files.writeString(file, seed.toString());
		server.stop();
		// The seed property is set only for this start and cleared in finally, so later
		// StubServer.start calls use the default seed even if this one throws.
		System.setProperty("stubserver.seed", file.toString());
		try {
			server = StubServer.start(0);
		} finally {
			System.clearProperty("stubserver.seed");
		}
		// The restarted server can have a new URL, so the app is pointed at it again.
		AppConfig.serverUrl = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (background requests answer there). */
	protected static void waitFor(BooleanSupplier condition) {
		// Polls every 20 ms for up to 15 seconds, idling the main looper before each check, and
		// then fails the test.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
