package com.galvafen.caltaren.views;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.galvafen.caltaren.views";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "maozhua";
  public static final int VERSION_CODE = 100040;
  public static final String VERSION_NAME = "1.0.40";
  public static final String LIBRARY_PACKAGE_NAME = "com.galvafen.caltaren.views";
}
