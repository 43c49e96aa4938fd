/*
 * Loads a JSON document of signatures from sign.bin on external storage and hands out two of its
 * fields. getStorageSign reads the file, Base64-decodes it and passes the bytes to
 * AESUtil.decrypt. getSign and getId keep the resulting text in the shared static signJson and
 * parse it again on each call. While signJson is empty, later calls retry the load, and load or
 * parse failures end as a null return.
 */
package com.vallanix.api;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSignAndIdInformations {
    private static final String TAG = "ContentValues";
    private static String signJson = null;

    public static String getStorageSign() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory() + "/sign/sign.bin");
            if (!file.exists()) {
                Log.d(TAG, "getStorageSign: file sign.bin is not exists!");
                return null;
            }
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                String res = null;
                byte[] b = new byte[1024];
                int len = -1;
                StringBuilder builder = new StringBuilder();
                // Reads in 1024-byte chunks until read returns -1. Each chunk becomes a String in
                // the platform default charset before it is appended.
                while ((len = fis.read(b)) != -1) {
                    res = new String(b, 0, len);
                    builder.append(res);
                }
                res = builder.toString();

                Log.d(TAG, "getStorageSign: res read");
                if (res == null) {
                    Log.d(TAG, "getStorageSign: sign.bin文件内容为空");
                    return null;
                }
                //解密
                byte[] baseData = Base64.decode(res, Base64.DEFAULT);
                res = AESUtil.decrypt(baseData, "AES_KEY_PLACEHOLDER");
                Log.d(TAG, "getStorageSign: res decrypted");
                return res;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static String getSign() {
        // Only a non-empty load is kept: a missing file leaves signJson null, so the next call
        // reads storage again.
        if (TextUtils.isEmpty(signJson)) {
            signJson = getStorageSign();
        }
        if (TextUtils.isEmpty(signJson)) {
            return null;
        }
        Log.d(TAG, "getSign: signJson loaded");
        try {
            JSONObject signObject = new JSONObject(signJson);
            Log.d(TAG, "getSign: sign read");
            // optString gives an empty string, not null, when the key is absent. For
            // {"supplier_sign":"A","device_sign":"B"}, getSign returns "A" and getId returns "B".
            return signObject.optString("supplier_sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getId() {
        if (TextUtils.isEmpty(signJson)) {
            signJson = getStorageSign();
        }
        if (TextUtils.isEmpty(signJson)) {
            return null;
        }
        try {
            JSONObject signObject = new JSONObject(signJson);
            Log.d(TAG, "getId: id read");
            return signObject.optString("device_sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
