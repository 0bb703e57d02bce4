package com.dalranor.animalsmash;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalranor.animalsmash";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 220;
    public static final String VERSION_NAME = "220";
}
