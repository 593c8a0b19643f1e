/*
 * Stand-in for the app's native library "keys" (its binary is not part of the source): the build
 * compiles it for this machine. getNativeKey hands back the YouTube API key from the system
 * property "youtube.api.key", or null when it is unset. It holds no key of its own.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_jalnefen_drug_trans_EducationPlayVideo_getNativeKey(JNIEnv *env, jobject self) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, "youtube.api.key"));
}
