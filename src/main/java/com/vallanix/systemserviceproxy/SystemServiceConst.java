/*
 * Holds the numeric codes used with the native system service. Two enums map module and
 * system-status numbers to named constants, and plain int constants name the configuration and
 * response codes. Each enum keeps its number in a field read by getValue, and getType maps a
 * number back by a linear scan over values(). Configuration codes are cast to byte before they
 * reach SystemServiceManager.
 */
package com.vallanix.systemserviceproxy;

public class SystemServiceConst {
    public enum VALLANIX_SYSTEM_MODEL {
        SYS_MODLE_SORUCE(0x0000),//音源
        SYS_MODLE_RADIO(0x0001),//收音
        SYS_MODLE_BT(0x0002),//蓝牙
        SYS_MODLE_USB(0x0003),//usb
        SYS_MODLE_CAMERA(0x0004),//后视
        SYS_MODLE_SETTING(0x0005),//设置
        SYS_MODLE_VR(0x0006),//VR
        SYS_MODLE_UPDATA(0x0007),//升级
        SYS_MODLE_SYSTEMUI(0x0008),//systemui
        SYS_MODLE_PICTURE(0x0009),//picture
        SYS_MODLE_VIDEO(0x000A),//video
        SYS_MODLE_HVAC(0x000B),//hvac
        SYS_MODLE_TPMS(0x000C),//tpms
        SYS_MODLE_SHAREINFO(0x000D),//shareinfo
        SYS_MODLE_KEYEVENT(0x000E),//key event
        SYS_MODLE_NAVI(0X000F),//navi
        SYS_MODLE_CLOCK(0x0010),//clock
        SYS_MODLE_DIALOG(0x0011),//dialog
        SYS_MODLE_DEVICEMNG(0x0012),
        SYS_MODLE_SERVICECENTER(0x0013),//onlineservice
        SYS_MODLE_BCM(0x0014),//bcm
        SYS_MODLE_MTR(0x0015),//mtr
        SYS_MODLE_INPUTMETHOD(0x0016),//调用输入法
        SYS_MODLE_LAUNCHER(0x0017),//launcher应用
        SYS_MODLE_PUSHMSG(0x0018),//msg推送应用
        /**
         * MAX jumps to 0x0020 after 0x0018, so 0x0019 to 0x001F match no module and getType
         * returns null for them.
         */
        SYS_MODLE_MAX(0x0020);
        private int mMvalue;

        VALLANIX_SYSTEM_MODEL(int value) {
            this.mMvalue = value;
        }

        public int getValue() {
            return this.mMvalue;
        }

        /**
         * getType(0x0005) returns SYS_MODLE_SETTING. A number that no constant holds returns null,
         * so callers must check for null before use.
         */
        public static VALLANIX_SYSTEM_MODEL getType(int val) {
            for (VALLANIX_SYSTEM_MODEL type : VALLANIX_SYSTEM_MODEL.values()) {
                if (type.getValue() == val) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum VALLANIX_SYSTEM_STATUS {
        SYS_STATUS_INITING(0x0000),
        SYS_STATUS_PRESTART(0x0001),
        SYS_STATUS_FAKESHUT(0x0002),
        SYS_STATUS_FAKESHUTING(0x0003),
        SYS_STATUS_NORMAL(0x0004),
        SYS_STATUS_POWEROFF(0x0005),
        SYS_STATUS_UPDATA(0x0006),
        SYS_STATUS_READY(0x0007),
        /**
         * Status codes run without gaps from 0x0000 to 0x0008, so getType returns null only for
         * numbers outside that range.
         */
        SYS_STATUS_MAX(0x0008);
        private int mSvalue;

        VALLANIX_SYSTEM_STATUS(int value) {
            this.mSvalue = value;
        }

        public int getValue() {
            return this.mSvalue;
        }

        public static VALLANIX_SYSTEM_STATUS getType(int val) {
            for (VALLANIX_SYSTEM_STATUS type : VALLANIX_SYSTEM_STATUS.values()) {
                if (type.getValue() == val) {
                    return type;
                }
            }
            return null;
        }
    }

    //系统配置信息
    public static final int SYS_CONFIG_MODLE = 0x00;
    /**
     * Every configuration code is at most 0x10, so a byte cast keeps its value unchanged.
     */
    public static final int SYS_CONFIG_MPU = 0x01;
    public static final int SYS_CONFIG_MCU = 0x02;
    public static final int SYS_CONFIG_OS = 0x03;
    public static final int SYS_CONFIG_UUID = 0x04;
    public static final int SYS_CONFIG_DEVID = 0x05;
    public static final int SYS_CONFIG_SERNUM = 0x06;
    public static final int SYS_CONFIG_HARDVER = 0x07;
    public static final int SYS_CONFIG_TOUCHVER = 0x08;
    public static final int SYS_CONFIG_MCUSVNVER = 0x09;
    public static final int SYS_CONFIG_BSPVER = 0x0A;
    public static final int SYS_CONFIG_BSPSVNVER = 0x0B;
    public static final int SYS_CONFIG_MPUSVNVER = 0x0C;
    public static final int SYS_CONFIG_MPUMCUCOMVER = 0x0D;
    public static final int SYS_CONFIG_MEM = 0x0E;
    public static final int SYS_CONFIG_VER = 0x0F;
    public static final int SYS_CONFIG_VIN = 0x10;

    /**
     * Both exceed 127, so cast to a byte, as SystemServiceManager's byte parameters need, they
     * turn negative: (byte)0x80 is -128 and (byte)0x81 is -127.
     */
    public static final int RES_START_OK = 0x80;
    public static final int RES_SHUT_OK = 0x81;
}
