/*
 * Gives apps one entry point for head-unit identity and version data, taken from the native system
 * service through SystemServiceManager, from the Settings.System table, or from Android system
 * properties. Service-backed getters and setters go through getMcuInfo or setMcuInfo. Those
 * methods reconnect on every call and swallow failures, so callers get an empty string instead of
 * an exception. The VIN is written only to Settings, and the service is asked for it only when
 * Settings has none.
 */
package com.vallanix.adayosystemproxy;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.vallanix.systemserviceproxy.SystemServiceConst;
import com.vallanix.systemserviceproxy.SystemServiceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 桥接
 */
public class VallanixSystemProxy {
	private static final String TAG = "VallanixSystemProxy";
	private final static String ACTION_NAME_WAKE_SSPLINK = "com.vallanix.app.ui.broadcast.ssplink";
	private final static String KEY_WAKE_SSPLINK = "ssplink";
	private final static String WAKE_SSPLINK_START = "start";
	private final static String WAKE_SSPLINK_END = "end";
	/**
	 * Config codes sent as a byte to the service. 0x01, 0x02, 0x04 and 0x10 match the like-named
	 * values in SystemServiceConst, but 0x03, used here for MPU version time, is named
	 * SYS_CONFIG_OS there.
	 */
	private static final int	SYS_CONFIG_MPU = 0x01;
	private static final int	SYS_CONFIG_MCU = 0x02;
	private static final int	SYS_CONFIG_MPUTIME = 0x03;
	private static final int	SYS_CONFIG_UUID = 0x04;
	private static final int	SYS_CONFIG_VIN = 0x10;
	private static VallanixSystemProxy	mVallanixProxy = null;

	private VallanixSystemProxy(){ 
		Log.i(TAG, "versionName:2.0");
	}
	
	public static VallanixSystemProxy getInstance()
	{
		// Double-checked locking: the outer test skips the lock once the instance exists, and the
		// inner test stops two threads that both saw null from building two instances.
		if (mVallanixProxy == null)
		{
			synchronized (VallanixSystemProxy.class)
			{
				if (mVallanixProxy == null)
				{
					mVallanixProxy = new VallanixSystemProxy();
				}
			}
		} 
		Log.i(TAG, "111versionName:2.0");
		return mVallanixProxy;
	}
	//系统信息，apk 可以查询
	//uuid
	public String getUUID(){
		String uuid="";
		Log.i(TAG, "getUUID start");
		uuid=getMcuInfo(SYS_CONFIG_UUID);
		Log.i(TAG, "getUUID:"+uuid);
		return uuid;
	}
	
	//vin
	public static final String SETTING_VIN="vallanix_vin_key";
	public static final String SETTING_UUID="vallanix_uuid_key";
	public String getVin(Context context){
		String vin="";
		Log.i(TAG, "getVin start");
		vin=Settings.System.getString(context.getContentResolver(),SETTING_VIN);
		Log.i(TAG, "getVin:"+vin);
		// An empty value and the literal text "null" both count as unset and fall back to service
		// code 0x10. A VIN stored by setVin is returned without asking the service.
		if(TextUtils.isEmpty(vin)||vin.equals("null")){
			vin=getMcuInfo(SYS_CONFIG_VIN);
		}
		Log.i(TAG, "getVin2:"+vin);
		return vin;
	}
	//硬件版本
	public String getHardVersion(){
		String hardver="";
		Log.i(TAG, "getHardVersion start");
		hardver=getMcuInfo(SystemServiceConst.SYS_CONFIG_HARDVER);
		Log.i(TAG, "getHardVersion:"+hardver);
		return hardver;
	}
	
	//桥接，apk 内部使用
	//uuid
	public void setUUID(String uuid){
		Log.i(TAG, "setUUID start");
		setMcuInfo(SYS_CONFIG_UUID, uuid);
		Log.i(TAG, "setUUID end");
	}
	//vin
	public void setVin(Context context,String vin){
		Log.i(TAG, "setVin start");
		// Only Settings is written, never the service, so getVin sees this value while the
		// service's own VIN is left unchanged.
		Settings.System.putString(context.getContentResolver(),SETTING_VIN,vin);
		Log.i(TAG, "setVin end");
	}
	//uuid vin
	private void setMcuInfo(int mcuCode,String value){
		Log.i(TAG, "setMcuInfo start");
		// When the connection returns false, the write is skipped and the caller gets no signal.
		if(SystemServiceManager.getInstance().conectsystemService()){
			Log.i(TAG, "setMcuInfo conectsystemService true");
			try {
				SystemServiceManager.getInstance().setSystemConfigInfo(value,(byte) mcuCode);
			} catch (Exception e) {
				Log.i(TAG, "setMcuInfo conectsystemService Exception");
				e.printStackTrace();
			}
		}
	}
	
	//uuid vin 硬件版本
	private String getMcuInfo(int mcuCode){
		// Stays the empty string when the connection fails or the native call throws, so getters
		// cannot tell a missing value from a failed read.
		String mcuInfo="";
		Log.i(TAG, "getMcuInfo start");
		if(SystemServiceManager.getInstance().conectsystemService()){
			Log.i(TAG, "getMcuInfo conectsystemService true");
			try {
				mcuInfo=SystemServiceManager.getInstance().getSystemConfigInfo((byte)mcuCode);
				Log.i(TAG, "getMcuInfo:"+mcuInfo);
			} catch (Exception e) {
				Log.i(TAG, "getMcuInfo conectsystemService Exception");
				e.printStackTrace();
			}
		}
		return mcuInfo;
	}

	//getBuildID
    public String getBuildID(){
        String result="";
        result= getSystemProperty("ro.build.id");
        Log.i(TAG, "getBuildID:"+result);
        return result;
    }	
    //mpu version
    public String getMpuVersion(){
    	String result="";
    	result= getMcuInfo(SYS_CONFIG_MPU);
        Log.i(TAG, "getMpuVersion:"+result);
        return result;
    }
    //mpu version time
    public String getMpuVersionTime(){
    	String result="";
    	result= getMcuInfo(SYS_CONFIG_MPUTIME);
        Log.i(TAG, "getMpuVersionTime:"+result);
        return result;
    }
	
    //mcu version
    public String getMcuVersion(){
    	String result="";
    	result= getMcuInfo(SYS_CONFIG_MCU);
        Log.i(TAG, "getMcuVersion:"+result);
        return result;
    }	
    
	private String getSystemProperty(String key){
		String result="";
	    try {                                                                               
            // SystemProperties is not in the public SDK, so it is found by reflection. get(String)
            // is static, so the object passed to invoke is ignored as receiver.
            Class<?> c = Class.forName("android.os.SystemProperties"); 
            Method get = c.getMethod("get", String.class);
            result = (String)get.invoke(c,key);                                   
        } catch (ClassNotFoundException e) { 
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) { 
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();            
        } catch (InvocationTargetException e) {
            e.printStackTrace();            
        }  
        // Any caught reflection failure leaves result empty, so getBuildID returns an empty string
        // instead of throwing.
        return result;		
	}
	
	
	public void  microphoneSsplinkVoice(Context context,boolean awaken){//awaken
		Intent intent = new Intent();
		intent.setAction(ACTION_NAME_WAKE_SSPLINK);
		// The flag is inverted in the payload: awaken true sends "end" and false sends "start".
		intent.putExtra(KEY_WAKE_SSPLINK, awaken?WAKE_SSPLINK_END:WAKE_SSPLINK_START);
		context.sendBroadcast(intent);
		Log.i(TAG, "awakenAndEndSsplinkVoice action:"+awaken);
	}
}
