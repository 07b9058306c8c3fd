package com.fendedex.fit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fendedex.fit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "anzhuo";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "2.0.4";
  public static final boolean LOG_ENABLED = false;
}
