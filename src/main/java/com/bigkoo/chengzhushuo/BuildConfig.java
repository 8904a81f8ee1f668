package com.bigkoo.chengzhushuo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bigkoo.chengzhushuo";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 501;
    public static final String VERSION_NAME = "5.0.0";
    public static final String OAK = "YOUR_OAK_KEY";
}
