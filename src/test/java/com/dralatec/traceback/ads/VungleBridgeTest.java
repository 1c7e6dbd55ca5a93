/*
 * Tests VungleBridge's two bridges as plain JUnit: PubBridge's getName gives VunglePub.VERSION and
 * hands it to the agent just once over two calls, and a class that is none of the SDK's resolves
 * to null for both bridges.
 */
package com.dralatec.traceback.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class VungleBridgeTest {

    @Test
    public void pubBridgeFindsTheSdkNameAndRegistersItOnce() {
        List<String> registered = new ArrayList<>();
        // registered::add serves as the IAgent, recording each name passed to registerSdk.
        VungleBridge.PubBridge bridge = new VungleBridge.PubBridge("pub", registered::add);

        assertEquals(VunglePub.VERSION, bridge.getName());
        assertEquals(VunglePub.VERSION, bridge.getName());
        assertEquals(List.of(VunglePub.VERSION), registered);
    }

    @Test
    public void aClassNameThatIsNoneOfTheSdksResolvesToNull() {
        assertNull(new VungleBridge.PubBridge("pub", name -> { }).resolveClass("java.lang.String"));
        assertNull(new VungleBridge.ContractBridge("contract", name -> { }).resolveClass("java.lang.String"));
    }
}
