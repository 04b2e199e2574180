/*
 * Runs testFile.OnStCreate on a daemon thread, fails if it has not returned within two seconds,
 * and expects exactly one log entry under the tag "ssss".
 */
package com.test.testapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class testFileTest {

	@Test
	public void onStCreateLogsOnceAndReturns() throws Exception {
		Thread create = new Thread(testFile::OnStCreate);
		// As a daemon, a hanging call does not keep the test JVM alive.
		create.setDaemon(true);
		create.start();
		create.join(2000);
		assertFalse("OnStCreate did not return", create.isAlive());
		assertEquals(1, ShadowLog.getLogsForTag("ssss").size());
	}
}
