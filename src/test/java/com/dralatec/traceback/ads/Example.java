package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example: a caller's agent handed to a Vungle bridge, and a KeevaStore, run under Robolectric as the
 * Android host. Left out of the test run; start it with {@code mvn -B -q test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        IAgent agent = sdkName -> System.out.println("agent: registered SDK " + sdkName);
        VungleBridge.PubBridge bridge = new VungleBridge.PubBridge("vungle-pub", agent);
        System.out.println("bridge: SDK name " + bridge.getName());

        KeevaStore store = new KeevaStore(RuntimeEnvironment.getApplication(), "example", "secret");
        store.putString("ad.placement", "home");
        store.putString("ad.format", "video");
        store.putString("user.id", "42");
        System.out.println("store: ad.placement = " + store.getString("ad.placement"));
        System.out.println("store: all under ad. = " + store.getAll("ad."));
        System.out.println("store: one under ad. = " + store.getAllLimited("ad.", 1));
        System.out.println("store: count under ad. = " + store.countEntries("ad."));
        store.removeKey("ad.format");
        System.out.println("store: after removing ad.format, count under ad. = " + store.countEntries("ad."));
    }
}
