/*
 * Checks that Signature.createSignature, given the application and its default preferences, stores
 * the access token the stub server issued: the test waits for "Access-Token" to be written, then
 * compares it and its expiry with the newest row of the server's accessTokens table and checks
 * that a Timestamp was saved too.
 */
package com.mz.beautysite;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mz.beautysite.utils.Signature;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignatureTest extends JobTest {

    @Test
    public void signatureSavesTheTokenTheServerIssued() throws Exception {
        final SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Signature.createSignature(RuntimeEnvironment.getApplication(), pre, null);
        waitUntil(() -> !pre.getString("Access-Token", "").isEmpty());

        Map<String, Object> issued = table("accessTokens").get(table("accessTokens").size() - 1);
        assertEquals(issued.get("token"), pre.getString("Access-Token", ""));
        // The expiry goes through Number so that a table value held as Integer or Long compares
        // equal to the long the preference holds.
        assertEquals(((Number) issued.get("expires")).longValue(), pre.getLong("expiredTimestamp", 0));
        assertTrue(pre.getString("Timestamp", "").length() > 0);
    }
}
