/*
 * Stand-in for the native skin-analysis library libanalyzer, which can't be had here.
 * JniController.handleJNI(context, mode) is handed to the Java class
 * com.priberio.opencv.AnalyzerStandIn, which measures the picture at the controller's "source"
 * and writes its "gray" and "target" pictures; the two numbers it gives back are set here into
 * the controller's value1 and value2, as the real library does.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_priberio_opencv_JniController_handleJNI(JNIEnv *env, jobject self, jobject context, jint mode)
{
    jclass cls = (*env)->FindClass(env, "com/priberio/opencv/AnalyzerStandIn");
    if (cls == NULL) return NULL;
    jmethodID analyze = (*env)->GetStaticMethodID(env, cls, "analyze",
            "(Lcom/priberio/opencv/JniController;I)[F");
    if (analyze == NULL) return NULL;
    jfloatArray result = (jfloatArray) (*env)->CallStaticObjectMethod(env, cls, analyze, self, mode);
    if ((*env)->ExceptionCheck(env) || result == NULL) return NULL;

    jfloat values[2];
    (*env)->GetFloatArrayRegion(env, result, 0, 2, values);
    jclass controller = (*env)->GetObjectClass(env, self);
    (*env)->SetFloatField(env, self, (*env)->GetFieldID(env, controller, "value1", "F"), values[0]);
    (*env)->SetFloatField(env, self, (*env)->GetFieldID(env, controller, "value2", "F"), values[1]);
    return (*env)->NewStringUTF(env, "OK");
}
