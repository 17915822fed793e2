package kr.co.evrolia.howuse;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "kr.co.evrolia.howuse";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 624;
  public static final String VERSION_NAME = "5.1.33";
  public static final String FLAVOR_STORE = "google";
}
