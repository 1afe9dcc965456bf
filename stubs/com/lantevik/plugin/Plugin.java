/*
 * Stand-in for the plugin platform that loads this plug-in into the game; not part of the plug-in.
 * It holds what the host hands a plug-in, and does the host's side of showing and closing its view.
 */
package com.lantevik.plugin;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class Plugin {
    private Context context;
    private Application targetApplication;
    private PackageInfo pluginInfo;
    private PluginManager pluginManager;
    private View shownView;

    /** The host loads the plug-in: hands it its context, the game and the store, then creates it. */
    public boolean load(Context context, Application targetApplication, PluginManager pluginManager) {
        this.context = context;
        this.targetApplication = targetApplication;
        this.pluginManager = pluginManager;
        pluginInfo = new PackageInfo();
        pluginInfo.packageName = context.getPackageName();
        return OnPluginCreate();
    }

    /** The host shows the plug-in's view in its window. */
    public View show(ViewGroup window) {
        shownView = OnPluginUIShow();
        if (shownView != null && shownView.getParent() == null) {
            window.addView(shownView);
        }
        return shownView;
    }

    public Context getContext() {
        return context;
    }

    public Application getTargetApplication() {
        return targetApplication;
    }

    public PackageInfo getPluginInfo() {
        return pluginInfo;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The host's answer to a command that the plug-in does not handle: an empty Bundle. */
    public Bundle pluginCall(Plugin src, String pkg, int cmd, Bundle data) {
        return new Bundle();
    }

    /** The host takes the plug-in's view off the screen and tells the plug-in. */
    public void closeSelf() {
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        OnPluginUIHide();
    }

    public boolean OnPluginCreate() {
        return true;
    }

    public View OnPluginUIShow() {
        return null;
    }

    public void OnPluginUIHide() {
    }

    public void OnPlguinDestroy() {
    }

    public boolean pluginHasUI() {
        return false;
    }
}
