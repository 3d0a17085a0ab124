/*
 * Stand-in for the native library rxpatronCommunication (which can't be had). Each native method
 * of com.velverio.patron.CommApp is a thin trampoline into the static method of the same name of
 * the Java stand-in com.velverio.patron.stub.PatronLibrary (stubs/java), with the CommApp instance
 * as its first argument. FindClass inside a native method uses the loader of CommApp, so under
 * Robolectric the stand-in and the records it returns are the sandbox's own classes.
 * Built by the Maven build: gcc -shared -fPIC ... -o target/native/librxpatronCommunication.so
 */
#include <jni.h>
#include <stdarg.h>

#define LIBRARY "com/velverio/patron/stub/PatronLibrary"
#define CTX "Landroid/content/Context;"
#define STR "Ljava/lang/String;"
#define REC(name) "Lcom/velverio/patron/" name ";"

static jmethodID find(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
    *cls = (*env)->FindClass(env, LIBRARY);
    if (*cls == NULL)
        return NULL;
    jmethodID mid = (*env)->GetStaticMethodID(env, *cls, name, sig);
    if (mid == NULL)
        (*env)->DeleteLocalRef(env, *cls);
    return mid;
}

static jobject callObject(JNIEnv *env, const char *name, const char *sig, ...)
{
    jclass cls;
    jmethodID mid = find(env, &cls, name, sig);
    if (mid == NULL)
        return NULL;
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallStaticObjectMethodV(env, cls, mid, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

static jint callInt(JNIEnv *env, const char *name, const char *sig, ...)
{
    jclass cls;
    jmethodID mid = find(env, &cls, name, sig);
    if (mid == NULL)
        return 0;
    va_list args;
    va_start(args, sig);
    jint result = (*env)->CallStaticIntMethodV(env, cls, mid, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

static void callVoid(JNIEnv *env, const char *name, const char *sig, ...)
{
    jclass cls;
    jmethodID mid = find(env, &cls, name, sig);
    if (mid == NULL)
        return;
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, mid, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
}

JNIEXPORT jobjectArray JNICALL Java_com_velverio_patron_CommApp_PerformCommand(JNIEnv *env, jobject thiz,
        jint cmdId, jstring data1, jstring data2, jstring appVerNo, jstring serialNo, jstring filePath,
        jstring footerMenuId, jstring protoData, jstring logFlag, jint rxLogFlag, jint isTA, jstring appSystemId,
        jstring filePath1, jstring filePath2, jstring filePath3, jstring filePath4, jstring filePath5)
{
    return (jobjectArray) callObject(env, "PerformCommand",
            "(" CTX "I" STR STR STR STR STR STR STR STR "II" STR STR STR STR STR STR ")[" STR,
            thiz, cmdId, data1, data2, appVerNo, serialNo, filePath, footerMenuId, protoData, logFlag,
            rxLogFlag, isTA, appSystemId, filePath1, filePath2, filePath3, filePath4, filePath5);
}

JNIEXPORT jstring JNICALL Java_com_velverio_patron_CommApp_GetLibVersion(JNIEnv *env, jobject thiz)
{
    return (jstring) callObject(env, "GetLibVersion", "(" CTX ")" STR, thiz);
}

JNIEXPORT jstring JNICALL Java_com_velverio_patron_CommApp_GetItemText(JNIEnv *env, jobject thiz, jint index)
{
    return (jstring) callObject(env, "GetItemText", "(" CTX "I)" STR, thiz, index);
}

JNIEXPORT jstring JNICALL Java_com_velverio_patron_CommApp_GetErrorCodeDescription(JNIEnv *env, jobject thiz, jstring errorCode)
{
    return (jstring) callObject(env, "GetErrorCodeDescription", "(" CTX STR ")" STR, thiz, errorCode);
}

JNIEXPORT jint JNICALL Java_com_velverio_patron_CommApp_IsLoggedIn(JNIEnv *env, jobject thiz)
{
    return callInt(env, "IsLoggedIn", "(" CTX ")I", thiz);
}

JNIEXPORT jint JNICALL Java_com_velverio_patron_CommApp_IsMemberRegistered(JNIEnv *env, jobject thiz)
{
    return callInt(env, "IsMemberRegistered", "(" CTX ")I", thiz);
}

JNIEXPORT jint JNICALL Java_com_velverio_patron_CommApp_IsTimeout(JNIEnv *env, jobject thiz)
{
    return callInt(env, "IsTimeout", "(" CTX ")I", thiz);
}

JNIEXPORT void JNICALL Java_com_velverio_patron_CommApp_LogIn(JNIEnv *env, jobject thiz)
{
    callVoid(env, "LogIn", "(" CTX ")V", thiz);
}

JNIEXPORT void JNICALL Java_com_velverio_patron_CommApp_LogOut(JNIEnv *env, jobject thiz)
{
    callVoid(env, "LogOut", "(" CTX ")V", thiz);
}

JNIEXPORT void JNICALL Java_com_velverio_patron_CommApp_createDirectoresOnLoad(JNIEnv *env, jobject thiz, jstring serialNo, jstring systemId)
{
    callVoid(env, "createDirectoresOnLoad", "(" CTX STR STR ")V", thiz, serialNo, systemId);
}

JNIEXPORT jint JNICALL Java_com_velverio_patron_CommApp_ResetItemType(JNIEnv *env, jobject thiz, jint itemType)
{
    return callInt(env, "ResetItemType", "(" CTX "I)I", thiz, itemType);
}

JNIEXPORT jint JNICALL Java_com_velverio_patron_CommApp_UpdateMemberInfo(JNIEnv *env, jobject thiz, jstring data, jstring data1)
{
    return callInt(env, "UpdateMemberInfo", "(" CTX STR STR ")I", thiz, data, data1);
}

JNIEXPORT jobject JNICALL Java_com_velverio_patron_CommApp_getAttendanceInfo(JNIEnv *env, jobject thiz)
{
    return callObject(env, "getAttendanceInfo", "(" CTX ")" REC("AttendanceInfo"), thiz);
}

JNIEXPORT jobjectArray JNICALL Java_com_velverio_patron_CommApp_getItem(JNIEnv *env, jobject thiz)
{
    return (jobjectArray) callObject(env, "getItem", "(" CTX ")[" REC("Item"), thiz);
}

JNIEXPORT jobject JNICALL Java_com_velverio_patron_CommApp_getItemFileInfo(JNIEnv *env, jobject thiz)
{
    return callObject(env, "getItemFileInfo", "(" CTX ")" REC("ItemFileInfo"), thiz);
}

JNIEXPORT jobjectArray JNICALL Java_com_velverio_patron_CommApp_getItemForItemType(JNIEnv *env, jobject thiz, jint itemType, jstring systemId)
{
    return (jobjectArray) callObject(env, "getItemForItemType", "(" CTX "I" STR ")[" REC("Item"), thiz, itemType, systemId);
}

JNIEXPORT jobjectArray JNICALL Java_com_velverio_patron_CommApp_getGiftShopItemforSystemID(JNIEnv *env, jobject thiz, jint itemType, jstring systemId)
{
    return (jobjectArray) callObject(env, "getGiftShopItemforSystemID", "(" CTX "I" STR ")[" REC("GiftShopComp"), thiz, itemType, systemId);
}

JNIEXPORT jint JNICALL Java_com_velverio_patron_CommApp_getItemTypeByUpdateRecord(JNIEnv *env, jobject thiz, jstring updateRecord)
{
    return callInt(env, "getItemTypeByUpdateRecord", "(" CTX STR ")I", thiz, updateRecord);
}

JNIEXPORT jobject JNICALL Java_com_velverio_patron_CommApp_getMemberInfo(JNIEnv *env, jobject thiz)
{
    return callObject(env, "getMemberInfo", "(" CTX ")" REC("MemberInfo"), thiz);
}

JNIEXPORT jobject JNICALL Java_com_velverio_patron_CommApp_getSystemUpdates(JNIEnv *env, jobject thiz)
{
    return callObject(env, "getSystemUpdates", "(" CTX ")" REC("SystemUpdates"), thiz);
}

JNIEXPORT jobject JNICALL Java_com_velverio_patron_CommApp_getTerminlaParam(JNIEnv *env, jobject thiz)
{
    return callObject(env, "getTerminlaParam", "(" CTX ")" REC("TerminalParam"), thiz);
}

JNIEXPORT jobjectArray JNICALL Java_com_velverio_patron_CommApp_getTicketRecord(JNIEnv *env, jobject thiz)
{
    return (jobjectArray) callObject(env, "getTicketRecord", "(" CTX ")[" REC("TicketRecord"), thiz);
}

JNIEXPORT jstring JNICALL Java_com_velverio_patron_CommApp_getUpdateRecordByItemType(JNIEnv *env, jobject thiz, jint itemType)
{
    return (jstring) callObject(env, "getUpdateRecordByItemType", "(" CTX "I)" STR, thiz, itemType);
}
