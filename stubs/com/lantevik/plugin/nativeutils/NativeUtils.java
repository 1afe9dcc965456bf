/*
 * Stand-in for the plug-in's native hook library (libplugin123), which patches the running game
 * and is not rebuilt here. It notes the hook's setup and keeps the last value given for each
 * cheat code, so a run can show what the plug-in switched.
 */
package com.lantevik.plugin.nativeutils;

import com.lantevik.plugin.PluginManager;

import java.util.HashMap;
import java.util.Map;

public class NativeUtils {
    private static final Map<Integer, Integer> values = new HashMap<Integer, Integer>();
    private static int hookInits;

    public static void nativehookInit(PluginManager manager) {
        hookInits++;
    }

    public static void nativeDoCheat(int cheatCode, int arg, int value) {
        values.put(cheatCode, value);
    }

    /** How often the hook was set up. */
    public static int getHookInits() {
        return hookInits;
    }

    /** The last value given for the cheat code, or null. */
    public static Integer getValue(int cheatCode) {
        return values.get(cheatCode);
    }
}
