// Stand-in for Ping++ (com.pingplusplus.android.PingppLog): the debug-log switch.
package com.pingplusplus.android;

public class PingppLog {
    public static boolean DEBUG = false;
}
