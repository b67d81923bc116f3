// Stand-in for vivo's ad SDK: its log switch.
package com.vivo.mobilead.util;

public class VOpenLog {
    public static boolean enabled = false;

    public static void setEnableLog(boolean enable) {
        enabled = enable;
    }
}
