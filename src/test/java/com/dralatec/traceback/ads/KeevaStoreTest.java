/*
 * Tests KeevaStore under Robolectric, which supplies the application context: a put, get and
 * remove round trip of one key, and the prefix queries getAll, getAllLimited and countEntries.
 */
package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeevaStoreTest {

    private final KeevaStore store = new KeevaStore(RuntimeEnvironment.getApplication(), "app", "secret");

    @Test
    public void storesReadsAndRemovesAValue() {
        store.putString("key", "value");
        assertEquals("value", store.getString("key"));

        store.removeKey("key");
        // Once the key is removed, getString is expected to give null rather than an empty string.
        assertNull(store.getString("key"));
    }

    @Test
    public void listsAndCountsTheEntriesOfAPrefix() {
        store.putString("ad.1", "one");
        store.putString("ad.2", "two");
        store.putString("ad.3", "three");
        // This key lies outside the ad. prefix, so every query below must leave it out, and the
        // count stays 3.
        store.putString("user.1", "other");

        assertEquals(Map.of("ad.1", "one", "ad.2", "two", "ad.3", "three"), store.getAll("ad."));
        // With a limit of 2 out of 3 matching entries, which two come back is not fixed, so the
        // test checks only the size and that each returned pair is one of the full result's.
        HashMap<String, String> limited = store.getAllLimited("ad.", 2);
        assertEquals(2, limited.size());
        assertTrue(store.getAll("ad.").entrySet().containsAll(limited.entrySet()));
        assertEquals(3, store.countEntries("ad."));
    }
}
