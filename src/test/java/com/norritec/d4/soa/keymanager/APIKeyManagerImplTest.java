/*
 * Tests the key manager's caching: a stored key comes back, an idle or forced fetch returns an
 * empty string, and a non-numeric timeout throws when the key is fetched.
 */
package com.norritec.d4.soa.keymanager;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;

public class APIKeyManagerImplTest {

	private final APIKeyManagerImpl keyManager = new APIKeyManagerImpl();

	/**
	 * Resets the timeout and key before each test so no value carries over between tests.
	 */
	@Before
	public void reset() {
		keyManager.setSecurityTimeOut("");
		keyManager.setAPIKey("");
	}

	/**
	 * Backdates the static dLastUsed field by the given minutes; for example, 28 sets it to now
	 * minus 1,680,000 ms.
	 */
	private static void idleFor(int minutes) throws Exception {
		Field f = APIKeyManagerImpl.class.getDeclaredField("dLastUsed");
		f.setAccessible(true);
		f.set(null, new Date(System.currentTimeMillis() - minutes * 60000L));
	}

	@Test
	public void cachedKeyComesBack() {
		keyManager.setAPIKey("key1");
		assertEquals("key1", keyManager.getAPIKey("false"));
	}

	@Test
	public void idleKeyIsDropped() throws Exception {
		keyManager.setSecurityTimeOut("30");
		keyManager.setAPIKey("key1");
		idleFor(28);
		assertEquals("key1", keyManager.getAPIKey("false"));
		idleFor(29);
		assertEquals("", keyManager.getAPIKey("false"));
		keyManager.setSecurityTimeOut("");
		keyManager.setAPIKey("key2");
		// With an empty timeout, the key still comes back after 9999 idle minutes.
		idleFor(9999);
		assertEquals("key2", keyManager.getAPIKey("false"));
	}

	@Test
	public void forcedNewKeyIsDropped() {
		keyManager.setAPIKey("key1");
		assertEquals("", keyManager.getAPIKey("TRUE"));
		assertEquals("", keyManager.getAPIKey("false"));
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumericTimeoutThrows() {
		keyManager.setSecurityTimeOut("abc");
		keyManager.setAPIKey("key1");
		keyManager.getAPIKey("false");
	}
}
