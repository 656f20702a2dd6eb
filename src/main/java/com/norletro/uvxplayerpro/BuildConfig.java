package com.norletro.uvxplayerpro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norletro.uvxplayerpro";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.7.9";
  public static final int VERSION_CODE = 130;
}
