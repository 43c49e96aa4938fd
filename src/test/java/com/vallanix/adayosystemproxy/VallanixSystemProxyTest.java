/*
 * Checks VallanixSystemProxy's getters against values written just before them. It covers the VIN
 * and UUID round trips and the fallback to the service's VIN when the stored setting is empty or
 * "null". It also covers the config code each version getter reads, the build-id property, and the
 * broadcasts of the microphone call.
 */
package com.vallanix.adayosystemproxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import com.vallanix.systemserviceproxy.SystemServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class VallanixSystemProxyTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final VallanixSystemProxy proxy = VallanixSystemProxy.getInstance();

    @Test
    public void getVinReturnsTheStoredSetting() {
        proxy.setVin(context, "LVVDB11B5AD000001");
        assertEquals("LVVDB11B5AD000001", proxy.getVin(context));
    }

    @Test
    public void getUuidReturnsWhatSetUuidWrote() {
        proxy.setUUID("uuid-0042");
        assertEquals("uuid-0042", proxy.getUUID());
    }

    /**
     * Config code 0x10 is where getVin's fallback reads. Both the empty setting and the text
     * "null" must skip the stored setting and return VIN-FROM-MCU.
     */
    @Test
    public void getVinFallsBackToTheServiceWhenTheSettingIsEmptyOrNull() {
        SystemServiceManager.getInstance().setSystemConfigInfo("VIN-FROM-MCU", (byte) 0x10);
        proxy.setVin(context, "");
        assertEquals("VIN-FROM-MCU", proxy.getVin(context));
        proxy.setVin(context, "null");
        assertEquals("VIN-FROM-MCU", proxy.getVin(context));
    }

    /**
     * The four values under codes 0x07, 0x01, 0x03 and 0x02 are all different, so a getter reading
     * a wrong code returns another getter's value and fails.
     */
    @Test
    public void versionGettersReadTheirOwnCodes() {
        SystemServiceManager service = SystemServiceManager.getInstance();
        service.setSystemConfigInfo("HW-1", (byte) 0x07);
        service.setSystemConfigInfo("MPU-2", (byte) 0x01);
        service.setSystemConfigInfo("2026-12-18", (byte) 0x03);
        service.setSystemConfigInfo("MCU-3", (byte) 0x02);
        assertEquals("HW-1", proxy.getHardVersion());
        assertEquals("MPU-2", proxy.getMpuVersion());
        assertEquals("2026-12-18", proxy.getMpuVersionTime());
        assertEquals("MCU-3", proxy.getMcuVersion());
    }

    @Test
    public void getBuildIdReadsTheBuildIdProperty() {
        // getBuildID returns whatever ro.build.id holds, so overriding the property fixes the
        // expected value.
        ShadowSystemProperties.override("ro.build.id", "BUILD.42");
        assertEquals("BUILD.42", proxy.getBuildID());
    }

    @Test
    public void microphoneSsplinkVoiceBroadcastsEndWhenAwakenAndStartOtherwise() {
        proxy.microphoneSsplinkVoice(context, true);
        proxy.microphoneSsplinkVoice(context, false);
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        // Each call sends exactly one broadcast, in call order, so true maps to "end" at index 0
        // and false to "start" at index 1.
        assertEquals(2, sent.size());
        assertEquals("com.vallanix.app.ui.broadcast.ssplink", sent.get(0).getAction());
        assertEquals("end", sent.get(0).getStringExtra("ssplink"));
        assertEquals("com.vallanix.app.ui.broadcast.ssplink", sent.get(1).getAction());
        assertEquals("start", sent.get(1).getStringExtra("ssplink"));
    }
}
