package com.dk.android;

import com.dk.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Set-up shared by the tests that run against the backend stand-in: it serves the whole class,
 * and each test starts on a freshly installed app (TestHost.install()). JUnit runs these before
 * and after a subclass's own methods of the same kind.
 */
public abstract class BackendTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		Backend.stop();
	}

	@Before
	public void installApp() {
		// Runs before every test, so no test sees the database or session an earlier test left.
		TestHost.install();
	}
}
