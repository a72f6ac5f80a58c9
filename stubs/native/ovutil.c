/*
 * Stand-in for the platform's ovutil library (/opt/OV/lib/libovutil.so): the native methods of
 * hp.ov.util's JavaPathInfo, JavaSignals, ConvertCharsetNative, PasswordNative, PmdEventNative,
 * SpmdNative and SetupExecNative, doing their plain work on this host. Install paths hang off
 * $OV_ROOT (default /opt/OV). No licence is installed here and no process manager runs, so the
 * licence calls always refuse and the process-manager and event calls fail with a message.
 */
#include <jni.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include "hp_ov_util_JavaPathInfo.h"
#include "hp_ov_util_JavaSignals.h"
#include "hp_ov_util_ConvertCharsetNative.h"
#include "hp_ov_util_PasswordNative.h"
#include "hp_ov_util_PmdEventNative.h"
#include "hp_ov_util_SpmdNative.h"
#include "hp_ov_util_SetupExecNative.h"

/* $OV_ROOT followed by sub */
static jstring ovPath(JNIEnv *env, const char *sub)
{
    char buf[4096];
    const char *root = getenv("OV_ROOT");

    if (root == NULL || *root == '\0')
	root = "/opt/OV";
    snprintf(buf, sizeof buf, "%s%s", root, sub);
    return (*env)->NewStringUTF(env, buf);
}

/* a system property of the running VM */
static jstring property(JNIEnv *env, const char *name)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
					      "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name));
}

/* System.out.println(line) or System.err.println(line), through the VM's own streams */
static void println(JNIEnv *env, const char *stream, jstring line)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jclass ps = (*env)->FindClass(env, "java/io/PrintStream");
    jfieldID f = (*env)->GetStaticFieldID(env, sys, stream, "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, sys, f);
    jmethodID m = (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V");

    (*env)->CallVoidMethod(env, out, m, line);
}

static void printErr(JNIEnv *env, const char *msg)
{
    println(env, "err", (*env)->NewStringUTF(env, msg));
}

/* JavaPathInfo */

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getMainPath(JNIEnv *env, jclass c)
{ return ovPath(env, ""); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getPrivLogPath(JNIEnv *env, jclass c)
{ return ovPath(env, "/log"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getShareLogPath(JNIEnv *env, jclass c)
{ return ovPath(env, "/share/log"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getJrePath(JNIEnv *env, jclass c)
{ return property(env, "java.home"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getClassPath(JNIEnv *env, jclass c)
{ return ovPath(env, "/classes"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getCompleteClassPath(JNIEnv *env, jclass c)
{ return property(env, "java.class.path"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getBinPath(JNIEnv *env, jclass c)
{ return ovPath(env, "/bin"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getShareConfPath(JNIEnv *env, jclass c)
{ return ovPath(env, "/share/conf"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getHtdocsPath(JNIEnv *env, jclass c)
{ return ovPath(env, "/www/htdocs"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getEtcShareWWW(JNIEnv *env, jclass c)
{ return ovPath(env, "/www/etc"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_JavaPathInfo_getDbPath(JNIEnv *env, jclass c)
{ return ovPath(env, "/databases"); }

/* JavaSignals */

JNIEXPORT jboolean JNICALL Java_hp_ov_util_JavaSignals_sendSignalToProcess(JNIEnv *env, jclass c,
									  jint pid, jint sig)
{
    return kill((pid_t) pid, sig) == 0 ? JNI_TRUE : JNI_FALSE;
}

/* ConvertCharsetNative: 1 is stdout, 2 is stderr */

JNIEXPORT void JNICALL Java_hp_ov_util_ConvertCharsetNative_print(JNIEnv *env, jclass c,
								  jint stream, jstring line)
{
    if (stream == 1)
	println(env, "out", line);
    else if (stream == 2)
	println(env, "err", line);
}

/* PasswordNative: no licence is installed on this host and none can be; every call refuses */

JNIEXPORT jboolean JNICALL Java_hp_ov_util_PasswordNative__1OVinstallLic(JNIEnv *env, jclass c,
									jstring lic, jobjectArray snmpEnabled)
{
    if (snmpEnabled != NULL && (*env)->GetArrayLength(env, snmpEnabled) > 0)
	(*env)->SetObjectArrayElement(env, snmpEnabled, 0, (*env)->NewStringUTF(env, "FALSE"));
    printErr(env, "_OVinstallLic: no licence registry on this host, licence not installed");
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_hp_ov_util_PasswordNative__1OVlicRequestPassword(JNIEnv *env, jclass c,
										jobjectArray umVal)
{ return JNI_FALSE; }

JNIEXPORT jboolean JNICALL Java_hp_ov_util_PasswordNative__1OVlicCurrentPassword(JNIEnv *env, jclass c,
										jobjectArray pVal, jobjectArray umVal)
{ return JNI_FALSE; }

JNIEXPORT jstring JNICALL Java_hp_ov_util_PasswordNative__1OVGetRegistryStringHKEY_1LOCAL_1MACHINE(
    JNIEnv *env, jclass c, jstring key, jstring val)
{ return NULL; }

JNIEXPORT jstring JNICALL Java_hp_ov_util_PasswordNative__1OVGetOvaddr(JNIEnv *env, jclass c)
{ return NULL; }

JNIEXPORT jstring JNICALL Java_hp_ov_util_PasswordNative__1OVGetLicVersion(JNIEnv *env, jclass c)
{ return NULL; }

JNIEXPORT jboolean JNICALL Java_hp_ov_util_PasswordNative_isExtendedTopologyEnabled(JNIEnv *env, jclass c)
{ return JNI_FALSE; }

/* PmdEventNative: no process manager sends events here; each call fails and sets errMsg */

static jboolean pmdFail(JNIEnv *env, jclass c, const char *msg)
{
    jfieldID f = (*env)->GetStaticFieldID(env, c, "errMsg", "Ljava/lang/String;");

    (*env)->SetStaticObjectField(env, c, f, (*env)->NewStringUTF(env, msg));
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_hp_ov_util_PmdEventNative_OVsnmpEventOpen(JNIEnv *env, jclass c,
									 jstring eventName, jstring userPass)
{ return pmdFail(env, c, "OVsnmpEventOpen: no process manager on this host, no event receiver opened"); }

JNIEXPORT jboolean JNICALL Java_hp_ov_util_PmdEventNative_OVsnmpClose(JNIEnv *env, jclass c)
{ return pmdFail(env, c, "OVsnmpClose: no event receiver is open"); }

JNIEXPORT jboolean JNICALL Java_hp_ov_util_PmdEventNative_OVsnmpBlockUntilRecvReady(JNIEnv *env, jclass c)
{ return pmdFail(env, c, "OVsnmpBlockUntilRecvReady: no event receiver is open"); }

JNIEXPORT jboolean JNICALL Java_hp_ov_util_PmdEventNative_OVsnmpRecv(JNIEnv *env, jclass c)
{ return pmdFail(env, c, "OVsnmpRecv: no event receiver is open"); }

/* SpmdNative: no process manager runs here; each call prints why and answers -1 */

static jint spmdFail(JNIEnv *env, const char *call)
{
    char buf[256];

    snprintf(buf, sizeof buf, "SpmdNative.%s: no process manager (spmd) on this host", call);
    printErr(env, buf);
    return -1;
}

JNIEXPORT jint JNICALL Java_hp_ov_util_SpmdNative_initialize(JNIEnv *env, jobject o, jstring processId)
{ return spmdFail(env, "initialize"); }

JNIEXPORT jint JNICALL Java_hp_ov_util_SpmdNative_initializeComplete(JNIEnv *env, jobject o,
								     jint flag, jstring fileName)
{ return spmdFail(env, "initializeComplete"); }

JNIEXPORT jint JNICALL Java_hp_ov_util_SpmdNative_acknowledgePauseRequest(JNIEnv *env, jobject o, jboolean flag)
{ return spmdFail(env, "acknowledgePauseRequest"); }

JNIEXPORT jint JNICALL Java_hp_ov_util_SpmdNative_dispatchMessages(JNIEnv *env, jobject o)
{ return spmdFail(env, "dispatchMessages"); }

JNIEXPORT jint JNICALL Java_hp_ov_util_SpmdNative_disconnect(JNIEnv *env, jobject o, jstring name)
{ return spmdFail(env, "disconnect"); }

/* SetupExecNative: records the executable name in the system property ov.execName and says so */

JNIEXPORT void JNICALL Java_hp_ov_util_SetupExecNative_setupExecutable(JNIEnv *env, jclass c,
								      jstring execName, jobjectArray args)
{
    char buf[512];
    const char *name;
    jclass sys;
    jmethodID set;

    if (execName == NULL)
	return;
    sys = (*env)->FindClass(env, "java/lang/System");
    set = (*env)->GetStaticMethodID(env, sys, "setProperty",
				    "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    (*env)->CallStaticObjectMethod(env, sys, set, (*env)->NewStringUTF(env, "ov.execName"), execName);
    name = (*env)->GetStringUTFChars(env, execName, NULL);
    snprintf(buf, sizeof buf, "%s: set up with %d arguments", name,
	     args == NULL ? 0 : (int) (*env)->GetArrayLength(env, args));
    (*env)->ReleaseStringUTFChars(env, execName, name);
    printErr(env, buf);
}
