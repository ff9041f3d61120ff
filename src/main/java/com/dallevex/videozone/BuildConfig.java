package com.dallevex.videozone;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.dallevex.videozone";
  public static final String buildType = "release";
  public static final String flavor = "official";
  public static final int versionCode = 154;
  public static final String versionName = "1.0.0";
}
