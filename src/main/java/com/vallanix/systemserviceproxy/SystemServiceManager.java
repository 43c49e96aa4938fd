/*
 * Java side of a native library: an eagerly built singleton exposes native methods for display,
 * power, restart, status, time and configuration calls to the system service. Two static helpers
 * read signatures through GetSignAndIdInformations. The static block loads systemserviceproxy_jni
 * during class initialization, which finishes before getInstance returns. So every native call
 * made through the instance runs after the library is bound.
 */
package com.vallanix.systemserviceproxy;

import android.util.Log;

import com.vallanix.api.GetSignAndIdInformations;

public class SystemServiceManager {

    private static final String TAG = "ContentValues";

    /**
     * Built during class initialization before the static block runs, which works because the
     * constructor calls nothing native.
     */
    private static SystemServiceManager mSystemServiceManager = new SystemServiceManager();

    private SystemServiceManager() {

    }

    public static SystemServiceManager getInstance() {
        return mSystemServiceManager;
    }

    /**
     * 连接SystemService.
     */
    public native boolean conectsystemService();

    /**
     * 获取供应商签名.
     */
    public static String getHuSNSign() {
        String ret = null;
        try {
            ret = GetSignAndIdInformations.getSign();
            // Logs only whether a signature was found, never its value. Any exception is printed
            // and null is returned.
            Log.i(TAG, "getSign  " + (ret != null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取设备签名.
     */
    public static String getHuIdSign() {
        String ret = null;
        try {
            ret = GetSignAndIdInformations.getId();
            Log.i(TAG, "getHuIdSign " + (ret != null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 注册系统服务回调.
     */
    public native boolean registSystemServiceCallback(ISystemServiceCallback callbackNative,
                                                      byte callbackType);

    /**
     * 注销系统服务回调.
     */
    public native boolean unregistSystemServiceCallback(ISystemServiceCallback callbackNative,
                                                        byte callbackType);

    /**
     * 请求关闭屏幕.
     */
    public native boolean requestDisplayOff();

    /**
     * 请求打开屏幕.
     */
    public native boolean requestDisplayOn();

    /**
     * 请求系统电源管理.
     */
    public native boolean requestPowerAction();

    /**
     * 系统进入软关机状态.
     */
    public native boolean requestShutdown();

    /**
     * 请求系统进入升级状态.
     */
    public native boolean requestUpdata();

    /**
     * other modules to call reset.
     */
    public native boolean requestRestart(byte restartCase);

    /**
     * 获取屏幕状态.
     */
    public native boolean getDisplayStatus();

    /**
     * 获取系统配置信息.
     */
    public native String getSystemConfigInfo(byte configCmd);

    public native byte getOffLineConfigInfo(String raw);

    /**
     * 设置系统配置信息.
     */
    public native boolean setSystemConfigInfo(String data, byte configCmd);

    /**
     * 获取系统当前状态.
     */
    public native byte getSystemStatus();

    /**
     * 系统资源管理中心回应.
     */
    public native boolean responsStatus(byte responseCmd, byte module);

    /**
     * 设置系统时间，UTC格式.
     */
    public native boolean setSystemTime(byte[] timeCode);

    static {
        // If the library cannot be loaded, this throws UnsatisfiedLinkError, class initialization
        // fails and the class cannot be used.
        System.loadLibrary("systemserviceproxy_jni");
    }
}
