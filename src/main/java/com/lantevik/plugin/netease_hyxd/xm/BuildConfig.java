package com.lantevik.plugin.netease_hyxd.xm;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lantevik.plugin.netease_hyxd.xm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xm";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1";
}
