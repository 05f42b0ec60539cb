/*
 * Runs the signature check once against the test's Robolectric application and expects it to
 * report a failure.
 */
package com.zenmerex.vchat.base.util.security;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

/**
 * The tamper check compares the app's signing certificate with the release one; a build not
 * signed with it, as this one, fails the check.
 */
@RunWith(RobolectricTestRunner.class)
public class TamperCheckTest {

    @Test
    public void appNotSignedWithTheReleaseCertificateFailsTheCheck() {
        Application app = RuntimeEnvironment.getApplication();
        // TamperCheck is a Kotlin object, reached from Java through its INSTANCE field.
        assertFalse(TamperCheck.INSTANCE.checkAppSignature(app));
    }
}
