package com.vallanix.adayosystemproxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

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
    public void getBuildIdReadsTheBuildIdProperty() {
        ShadowSystemProperties.override("ro.build.id", "BUILD.42");
        assertEquals("BUILD.42", proxy.getBuildID());
    }

    @Test
    public void microphoneSsplinkVoiceBroadcastsEndWhenAwakenAndStartOtherwise() {
        proxy.microphoneSsplinkVoice(context, true);
        proxy.microphoneSsplinkVoice(context, false);
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("com.vallanix.app.ui.broadcast.ssplink", sent.get(0).getAction());
        assertEquals("end", sent.get(0).getStringExtra("ssplink"));
        assertEquals("com.vallanix.app.ui.broadcast.ssplink", sent.get(1).getAction());
        assertEquals("start", sent.get(1).getStringExtra("ssplink"));
    }
}
