/*
 * Stand-in for the Meiqia SDK (com.meiqia.core.MQManager): SDK-wide switches.
 */
package com.meiqia.core;

public class MQManager {

    private static boolean debugMode;

    public static void setDebugMode(boolean debugMode) {
        MQManager.debugMode = debugMode;
    }
}
