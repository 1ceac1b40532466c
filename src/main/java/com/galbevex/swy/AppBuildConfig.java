/*
 * Build-time flags, ids, version numbers and SDK keys. As static final primitives and strings,
 * they are inlined into every class that reads them, so those classes must be recompiled after a
 * value changes.
 */
package com.galbevex.swy;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galbevex.swy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pugongying";
  public static final int VERSION_CODE = 20210917;
  public static final String VERSION_NAME = "5.7.7";
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String APP_SECRET = "YOUR_APP_SECRET";
  public static final String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
  public static final String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";
}
