/*
 * Stand-in for the head unit's native system service (libsystemserviceproxy_jni), a device that
 * cannot be had off the car. It implements the native methods of
 * com.vallanix.systemserviceproxy.SystemServiceManager with state kept in memory for the process,
 * so that the library's own code runs as it is written.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define SYS_STATUS_INITING 0x00
#define SYS_STATUS_FAKESHUT 0x02
#define SYS_STATUS_NORMAL 0x04
#define SYS_STATUS_POWEROFF 0x05
#define SYS_STATUS_UPDATA 0x06
#define SYS_MODLE_MAX 0x20
#define RES_START_OK 0x80
#define RES_SHUT_OK 0x81
#define MAX_CALLBACKS 64

#define FN(name) Java_com_vallanix_systemserviceproxy_SystemServiceManager_##name

static char *config[256];
static jboolean display_on = JNI_TRUE;
static jbyte system_status = SYS_STATUS_NORMAL;
static jbyte *time_code;
static jsize time_code_len;
static struct { jobject cb; jbyte type; } callbacks[MAX_CALLBACKS];
static int callback_count;

JNIEXPORT jboolean JNICALL FN(conectsystemService)(JNIEnv *env, jobject self) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(setSystemConfigInfo)(JNIEnv *env, jobject self, jstring data, jbyte code) {
    const char *text = data ? (*env)->GetStringUTFChars(env, data, NULL) : "";
    free(config[(unsigned char) code]);
    config[(unsigned char) code] = strdup(text);
    if (data) {
        (*env)->ReleaseStringUTFChars(env, data, text);
    }
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL FN(getSystemConfigInfo)(JNIEnv *env, jobject self, jbyte code) {
    const char *text = config[(unsigned char) code];
    return (*env)->NewStringUTF(env, text ? text : "");
}

JNIEXPORT jbyte JNICALL FN(getOffLineConfigInfo)(JNIEnv *env, jobject self, jstring raw) {
    if (!raw) {
        return 0;
    }
    const char *text = (*env)->GetStringUTFChars(env, raw, NULL);
    jbyte value = (jbyte) strtol(text, NULL, 0);
    (*env)->ReleaseStringUTFChars(env, raw, text);
    return value;
}

JNIEXPORT jboolean JNICALL FN(registSystemServiceCallback)(JNIEnv *env, jobject self, jobject cb, jbyte type) {
    if (!cb || callback_count == MAX_CALLBACKS) {
        return JNI_FALSE;
    }
    callbacks[callback_count].cb = (*env)->NewGlobalRef(env, cb);
    callbacks[callback_count].type = type;
    callback_count++;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(unregistSystemServiceCallback)(JNIEnv *env, jobject self, jobject cb, jbyte type) {
    for (int i = 0; i < callback_count; i++) {
        if (callbacks[i].type == type && (*env)->IsSameObject(env, callbacks[i].cb, cb)) {
            (*env)->DeleteGlobalRef(env, callbacks[i].cb);
            callbacks[i] = callbacks[--callback_count];
            return JNI_TRUE;
        }
    }
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL FN(requestDisplayOff)(JNIEnv *env, jobject self) {
    display_on = JNI_FALSE;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(requestDisplayOn)(JNIEnv *env, jobject self) {
    display_on = JNI_TRUE;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(getDisplayStatus)(JNIEnv *env, jobject self) {
    return display_on;
}

JNIEXPORT jboolean JNICALL FN(requestPowerAction)(JNIEnv *env, jobject self) {
    system_status = SYS_STATUS_POWEROFF;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(requestShutdown)(JNIEnv *env, jobject self) {
    system_status = SYS_STATUS_FAKESHUT;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(requestUpdata)(JNIEnv *env, jobject self) {
    system_status = SYS_STATUS_UPDATA;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(requestRestart)(JNIEnv *env, jobject self, jbyte restart_case) {
    system_status = SYS_STATUS_INITING;
    return JNI_TRUE;
}

JNIEXPORT jbyte JNICALL FN(getSystemStatus)(JNIEnv *env, jobject self) {
    return system_status;
}

JNIEXPORT jboolean JNICALL FN(responsStatus)(JNIEnv *env, jobject self, jbyte cmd, jbyte module) {
    jboolean known_cmd = cmd == (jbyte) RES_START_OK || cmd == (jbyte) RES_SHUT_OK;
    return known_cmd && module >= 0 && module < SYS_MODLE_MAX;
}

JNIEXPORT jboolean JNICALL FN(setSystemTime)(JNIEnv *env, jobject self, jbyteArray code) {
    jsize len = code ? (*env)->GetArrayLength(env, code) : 0;
    if (len == 0) {
        return JNI_FALSE;
    }
    free(time_code);
    time_code = malloc(len);
    time_code_len = len;
    (*env)->GetByteArrayRegion(env, code, 0, len, time_code);
    return JNI_TRUE;
}
