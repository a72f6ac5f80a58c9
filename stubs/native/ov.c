/*
 * Stand-in for the platform's ov library (/opt/OV/lib/libov.so): the native methods of
 * hp.ov.util.OvNative. The server and the poller both run on this host, so both answer its name.
 */
#include <jni.h>
#include <netdb.h>
#include <string.h>
#include <unistd.h>
#include "hp_ov_util_OvNative.h"

/* the short name of this host */
JNIEXPORT jstring JNICALL Java_hp_ov_util_OvNative_getOVServerName(JNIEnv *env, jclass c)
{
    char host[256];

    if (gethostname(host, sizeof host) != 0)
	return NULL;
    host[sizeof host - 1] = '\0';
    return (*env)->NewStringUTF(env, host);
}

/* the full name (host.domain) of this host, or its short name when the resolver knows no other */
JNIEXPORT jstring JNICALL Java_hp_ov_util_OvNative_getExtendedTopologyBusDomain(JNIEnv *env, jclass c)
{
    char host[256];
    struct addrinfo hints, *ai;
    jstring name;

    if (gethostname(host, sizeof host) != 0)
	return NULL;
    host[sizeof host - 1] = '\0';
    memset(&hints, 0, sizeof hints);
    hints.ai_flags = AI_CANONNAME;
    if (getaddrinfo(host, NULL, &hints, &ai) != 0)
	return (*env)->NewStringUTF(env, host);
    name = (*env)->NewStringUTF(env, ai->ai_canonname != NULL ? ai->ai_canonname : host);
    freeaddrinfo(ai);
    return name;
}
