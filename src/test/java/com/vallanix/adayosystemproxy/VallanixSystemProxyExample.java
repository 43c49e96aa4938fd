/*
 * Runs the library under Robolectric and prints what each call returns, asserting nothing. It
 * first writes an encrypted sign/sign.bin to mounted storage for the static sign getters. It then
 * stores configuration values through SystemServiceManager and reads them back through
 * VallanixSystemProxy. Next it lists the broadcasts the microphone calls sent, and it ends with
 * callback, display, power, status and time requests.
 */
package com.vallanix.adayosystemproxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.vallanix.systemserviceproxy.ISystemServiceCallback;
import com.vallanix.systemserviceproxy.SystemServiceConst;
import com.vallanix.systemserviceproxy.SystemServiceManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The library as an app on the head unit calls it, with Robolectric as the Android host and the
 * stand-in of stubs/systemservice as the system service. It prints what each call gives and
 * asserts nothing. Run: mvn -q test -Dtest=VallanixSystemProxyExample
 */
@RunWith(RobolectricTestRunner.class)
public class VallanixSystemProxyExample {
    /**
     * printStatus reads the status through this same field, so it asks the manager that the
     * request went to.
     */
    private final SystemServiceManager service = SystemServiceManager.getInstance();

    @Test
    public void run() throws Exception {
        // The host's part: mounted storage holding sign/sign.bin.
        Application context = RuntimeEnvironment.getApplication();
        // Sign getters return null while storage is unmounted, as SystemServiceManagerTest shows,
        // so this step precedes writing and reading the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cut or zero-pad the key text's UTF-8 bytes to 16 bytes, the same derivation
        // AESUtil.decrypt applies when reading.
        byte[] key = Arrays.copyOf("AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        String json = "{\"supplier_sign\":\"SUPPLIER-0001\",\"device_sign\":\"DEVICE-0001\"}";
        File sign = new File(Environment.getExternalStorageDirectory(), "sign/sign.bin");
        sign.getParentFile().mkdirs();
        // The file holds Base64 text of the ciphertext, the form that SystemServiceManagerTest's
        // round trip shows the sign reader accepts.
        Files.write(sign.toPath(), Base64.getEncoder().encode(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8))));

        System.out.println("getHuSNSign: " + SystemServiceManager.getHuSNSign());
        System.out.println("getHuIdSign: " + SystemServiceManager.getHuIdSign());

        VallanixSystemProxy proxy = VallanixSystemProxy.getInstance();
        System.out.println("conectsystemService: " + service.conectsystemService());
        proxy.setUUID("9f2c41d0-uuid-0001");
        System.out.println("getUUID: " + proxy.getUUID());
        proxy.setVin(context, "LVSHCAMB1CE000001");
        System.out.println("getVin: " + proxy.getVin(context));
        service.setSystemConfigInfo("LVSHCAMB1CE999999", (byte) SystemServiceConst.SYS_CONFIG_VIN);
        // The text "null" counts as no setting, so getVin falls back to the service VIN stored
        // just above and prints LVSHCAMB1CE999999.
        proxy.setVin(context, "null");
        System.out.println("getVin, setting \"null\": " + proxy.getVin(context));

        service.setSystemConfigInfo("HW-1.2", (byte) SystemServiceConst.SYS_CONFIG_HARDVER);
        service.setSystemConfigInfo("MPU-2.0.1", (byte) SystemServiceConst.SYS_CONFIG_MPU);
        service.setSystemConfigInfo("2026-12-18 08:00", (byte) 0x03); // the MPU version time
        service.setSystemConfigInfo("MCU-3.4", (byte) SystemServiceConst.SYS_CONFIG_MCU);
        // Each getter reads only its own config code, so the four values written above come back
        // one per getter.
        System.out.println("getHardVersion: " + proxy.getHardVersion());
        System.out.println("getMpuVersion: " + proxy.getMpuVersion());
        System.out.println("getMpuVersionTime: " + proxy.getMpuVersionTime());
        System.out.println("getMcuVersion: " + proxy.getMcuVersion());
        System.out.println("getBuildID: " + proxy.getBuildID());

        // True sends the ssplink extra "end" and false sends "start", so the loop below prints
        // end, then start.
        proxy.microphoneSsplinkVoice(context, true);
        proxy.microphoneSsplinkVoice(context, false);
        for (Intent intent : shadowOf(context).getBroadcastIntents()) {
            System.out.println("broadcast: " + intent.getAction() + " ssplink=" + intent.getStringExtra("ssplink"));
        }

        // ISystemServiceCallback declares no methods, so an empty anonymous class fully implements
        // it.
        ISystemServiceCallback callback = new ISystemServiceCallback() {
        };
        System.out.println("registSystemServiceCallback: " + service.registSystemServiceCallback(callback, (byte) 1));
        System.out.println("unregistSystemServiceCallback: " + service.unregistSystemServiceCallback(callback, (byte) 1));
        System.out.println("requestDisplayOff: " + service.requestDisplayOff());
        System.out.println("getDisplayStatus: " + service.getDisplayStatus());
        System.out.println("requestDisplayOn: " + service.requestDisplayOn());
        System.out.println("getDisplayStatus: " + service.getDisplayStatus());

        // Each request is followed at once by a status read, so each printed status belongs to its
        // own request.
        printStatus("requestShutdown", service.requestShutdown());
        printStatus("requestUpdata", service.requestUpdata());
        printStatus("requestRestart", service.requestRestart((byte) 0));
        printStatus("requestPowerAction", service.requestPowerAction());

        // responsStatus takes bytes, so the radio module's enum value is narrowed first.
        byte radio = (byte) SystemServiceConst.VALLANIX_SYSTEM_MODEL.SYS_MODLE_RADIO.getValue();
        System.out.println("responsStatus RES_START_OK radio: "
                + service.responsStatus((byte) SystemServiceConst.RES_START_OK, radio));
        System.out.println("getOffLineConfigInfo \"0x12\": " + service.getOffLineConfigInfo("0x12"));
        // 2026-12-18 08:00:00 UTC as year - 2000, month, day, hour, minute, second.
        System.out.println("setSystemTime: " + service.setSystemTime(new byte[] {26, 12, 18, 8, 0, 0}));
    }

    /**
     * getType returns null for a code the status enum does not list, as SystemServiceConstTest
     * shows, so such a status prints as null.
     */
    private void printStatus(String request, boolean accepted) {
        System.out.println(request + ": " + accepted + ", getSystemStatus: "
                + SystemServiceConst.VALLANIX_SYSTEM_STATUS.getType(service.getSystemStatus()));
    }
}
