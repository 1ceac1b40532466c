/*
 * Credential and channel strings for an SDK, kept as compile-time constants that reading classes
 * inline.
 */
package com.galbevex.swy.constant;

public class SdkCredentials {

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String APP_SECRET = "YOUR_APP_SECRET";

    public static final String SDK_TOKEN = "";

    public static final String SDK_EXTRA = "";

    public static final String SDK_CHANNEL_ID = "YOUR_CHANNEL_ID";

}
