package com.brinoren;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brinoren";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "2.7.1";
  // Fields from build type: release
  public static final boolean CRASH_REPORT = false;
  public static final String DOWNLOAD_APK = "https://www.vendor.example/web/download?filename=app&type=apk&thumb=false";
  public static final String HOST = "https://overseas.vendor.example";
  // Fields from product flavor: google
  public static final String PLATFORM = "GOOGLE";
}
