/*
 * Checks that SystemServiceManager's static sign getters read supplier_sign and device_sign from
 * an AES-encrypted, Base64-encoded sign/sign.bin on external storage. writeSignBin builds that
 * file with the same key derivation AESUtil.decrypt uses. The @Before step nulls the static
 * signJson field so that each test starts with it unset.
 */
package com.vallanix.systemserviceproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.vallanix.api.GetSignAndIdInformations;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceManagerTest {

    @Before
    public void forgetCachedSign() throws Exception {
        // Passing null as the target works only for a static field. The reset keeps a value left
        // by an earlier test from carrying over.
        Field cache = GetSignAndIdInformations.class.getDeclaredField("signJson");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    private static void writeSignBin(String json) throws Exception {
        byte[] key = Arrays.copyOf("AES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        File file = new File(Environment.getExternalStorageDirectory(), "sign/sign.bin");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Base64.getEncoder().encode(encrypted));
    }

    @Test
    public void signsAreNullWhenTheSignFileIsAbsentOrStorageIsNotMounted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage mounted but no file yet, the getter gives null. The file written next is
        // then hidden by unmounting, so both getters still give null.
        assertNull(SystemServiceManager.getHuSNSign());
        writeSignBin("{\"supplier_sign\":\"SUP-1\",\"device_sign\":\"DEV-2\"}");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(SystemServiceManager.getHuSNSign());
        assertNull(SystemServiceManager.getHuIdSign());
    }

    @Test
    public void signsAreTheFieldsOfTheDecryptedSignFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        writeSignBin("{\"supplier_sign\":\"SUP-1\",\"device_sign\":\"DEV-2\"}");
        assertEquals("SUP-1", SystemServiceManager.getHuSNSign());
        assertEquals("DEV-2", SystemServiceManager.getHuIdSign());
    }

    @Test
    public void aFieldMissingFromTheSignFileIsEmpty() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        writeSignBin("{\"supplier_sign\":\"SUP-1\"}");
        // A key absent from the JSON yields the empty string, not the null a missing file gives.
        assertEquals("", SystemServiceManager.getHuIdSign());
    }
}
