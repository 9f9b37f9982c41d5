package com.lin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lin.ServerTest;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApiClientTest extends ServerTest {

	private static HashMap<String, String> categories() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "4");
		params.put("flag", "1");
		return params;
	}

	@Test
	public void requestWithCacheFallsBackToTheCacheWhenTheServerIsGone() throws Exception {
		JSONObject first = ApiClient.requestWithCache(RuntimeEnvironment.getApplication(), "category", categories(), false);
		server.stop();
		assertNull(ApiClient.post(categories()));
		// Past the cache time the request is sent again; with no server the stored answer serves.
		new SettingsStore(RuntimeEnvironment.getApplication()).putLong2("category", 0L);
		JSONObject cached = ApiClient.requestWithCache(RuntimeEnvironment.getApplication(), "category", categories(), false);
		assertNotNull(cached);
		assertEquals(first.toString(), cached.toString());
	}
}
