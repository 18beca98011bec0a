/*
 * Java side of a native bridge: loading the class loads the native library, and handleJNI runs
 * native code with a Context and a mode. Callers set the source, target and gray strings through
 * the setters and read the three float results through the getters.
 */
package com.priberio.opencv;

import android.content.Context;

public class JniController {
    static {
        // Runs once, on first use of the class; every native call here depends on this library
        // being loaded.
        System.loadLibrary("analyzer");
    }

    public native String handleJNI(Context context, int mode);

    /**
     * The native library writes value1 to value3; no Java code assigns them.
     */
    private float value1;
    private float value2;
    private float value3;
    private String source;
    private String target;
    private String gray;

    public float getValue1() {
        return value1;
    }

    public float getValue2() {
        return value2;
    }

    public float getValue3() {
        return value3;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getGray() {
        return gray;
    }

    public void setGray(String gray) {
        this.gray = gray;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
