/*
 * Process-wide static flags; ExitActivity sets blinkEnabled when skip blinking starts.
 */
package com.example.mylibrary.exit;

public class ExitConfig {

    public static int loadCount = 0;

    public static String regId = null;

    public static int blinkEnabled = 0;

}
