/*
 * Stand-in for the platform's ovwww library (/opt/OV/lib/libovwww.so): the native methods of
 * hp.ov.util.OvWWWNative. A web locale name ("de", "de-de", "de_DE") maps to the OS locale
 * ("de_DE.UTF-8"), the Java locale ("de_DE"), the charset ("UTF-8") and the Java codeset ("UTF8");
 * this host's locales are all UTF-8. An empty name maps to null.
 */
#include <jni.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "hp_ov_util_OvWWWNative.h"

/* the country a bare language name stands for, where it is not the language in capitals */
static const char *countries[][2] = {
    { "en", "US" }, { "ja", "JP" }, { "ko", "KR" }, { "zh", "CN" }, { "sv", "SE" },
    { "da", "DK" }, { "cs", "CZ" }, { "el", "GR" }, { "nb", "NO" }, { NULL, NULL }
};

/* writes "ll_CC" for a locale name into out (16 bytes); 0 when the name holds no language */
static int normalize(const char *in, char *out)
{
    char lang[4], ctry[4];
    int i = 0, j = 0, k;

    while (i < 3 && isalpha((unsigned char) in[i])) {
	lang[i] = tolower((unsigned char) in[i]);
	i++;
    }
    lang[i] = '\0';
    if (in[i] == '_' || in[i] == '-')
	for (i++; j < 3 && isalpha((unsigned char) in[i + j]); j++)
	    ctry[j] = toupper((unsigned char) in[i + j]);
    ctry[j] = '\0';
    if (lang[0] == '\0')
	return 0;
    if (ctry[0] == '\0') {
	for (k = 0; lang[k] != '\0'; k++)
	    ctry[k] = toupper((unsigned char) lang[k]);
	ctry[k] = '\0';
	for (k = 0; countries[k][0] != NULL; k++)
	    if (strcmp(countries[k][0], lang) == 0)
		strcpy(ctry, countries[k][1]);
    }
    snprintf(out, 16, "%s_%s", lang, ctry);
    return 1;
}

/* the web locale name in loc, formatted through fmt; null when it names no locale */
static jstring mapWebLoc(JNIEnv *env, jstring loc, const char *fmt)
{
    char norm[16], buf[32];
    const char *s;
    int ok;

    if (loc == NULL)
	return NULL;
    s = (*env)->GetStringUTFChars(env, loc, NULL);
    ok = normalize(s, norm);
    (*env)->ReleaseStringUTFChars(env, loc, s);
    if (!ok)
	return NULL;
    snprintf(buf, sizeof buf, fmt, norm);
    return (*env)->NewStringUTF(env, buf);
}

/* this server's locale as a web locale name, from LC_ALL, LC_MESSAGES or LANG; C and POSIX are en_US */
JNIEXPORT jstring JNICALL Java_hp_ov_util_OvWWWNative_getServer_1OVgetLocale(JNIEnv *env, jclass c)
{
    static const char *vars[] = { "LC_ALL", "LC_MESSAGES", "LANG", NULL };
    const char *s = NULL;
    char norm[16];
    int i;

    for (i = 0; vars[i] != NULL && (s == NULL || *s == '\0'); i++)
	s = getenv(vars[i]);
    if (s == NULL || strcmp(s, "POSIX") == 0 || (s[0] == 'C' && (s[1] == '\0' || s[1] == '.'))
	|| !normalize(s, norm))
	strcpy(norm, "en_US");
    return (*env)->NewStringUTF(env, norm);
}

JNIEXPORT jstring JNICALL Java_hp_ov_util_OvWWWNative_OvWwwGetOSLocByWebLoc(JNIEnv *env, jclass c, jstring loc)
{ return mapWebLoc(env, loc, "%s.UTF-8"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_OvWWWNative_OvWwwGetCharsetByWebLoc(JNIEnv *env, jclass c, jstring loc)
{ return mapWebLoc(env, loc, "UTF-8"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_OvWWWNative_OvWwwGetJavaLocByWebLoc(JNIEnv *env, jclass c, jstring loc)
{ return mapWebLoc(env, loc, "%s"); }

JNIEXPORT jstring JNICALL Java_hp_ov_util_OvWWWNative_OvWwwGetJavaCodesetByWebLoc(JNIEnv *env, jclass c, jstring loc)
{ return mapWebLoc(env, loc, "UTF8"); }
