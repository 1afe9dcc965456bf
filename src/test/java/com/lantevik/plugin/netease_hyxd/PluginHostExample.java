package com.lantevik.plugin.netease_hyxd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lantevik.plugin.PluginManager;
import com.lantevik.plugin.nativeutils.NativeUtils;
import com.lantevik.plugin.netease_hyxd.xm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import trial.CheatItem;

/**
 * Does the host's part under Robolectric: loads the plug-in, shows it, sends it commands and
 * closes it, printing what it shows. Run it with: mvn -q test -Dtest=PluginHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExample {
    private PluginEntry plugin;
    private ViewGroup view;

    @Test
    public void run() {
        Application game = RuntimeEnvironment.getApplication();
        Activity window = Robolectric.setupActivity(Activity.class);
        plugin = new PluginEntry();
        plugin.load(game, game, new PluginManager());
        view = (ViewGroup) plugin.show((ViewGroup) window.findViewById(android.R.id.content));
        System.out.println("shown:");
        printItems();

        send(8, "data", "");
        send(7, "data", "{\"commodity_id\":\"0Dn7XkZscT\",\"trialInfo\":\"{}\",\"userTrialInfo\":\"{\\\"hasBuy\\\":false}\"}");
        send(6, "data", "{\"Commodityid\":\"0Dn7XkZscT\",\"msg\":\"ok\",\"rc\":\"0\"}");
        send(9, "Commodityid", "0Dn7XkZscT");
        send(10, "commodityId", "0Dn7XkZscT");

        view.findViewById(R.id.close).performClick();
        System.out.println("closed, view on screen: " + (view.getParent() != null));
    }

    private void send(int cmd, String key, String value) {
        Bundle data = new Bundle();
        data.putString(key, value);
        Bundle answer = plugin.pluginCall(plugin, "host", cmd, data);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("command " + cmd + " " + key + "=" + value + " -> " + answer);
        printItems();
    }

    private void printItems() {
        GridView grid = (GridView) view.findViewById(R.id.cheat_gridview);
        for (int i = 0; i < grid.getCount(); i++) {
            CheatItem item = (CheatItem) grid.getItemAtPosition(i);
            System.out.println("  " + item.getTitle() + " checked=" + item.isChecked()
                    + " bought=" + item.isBought() + " native=" + NativeUtils.getValue(item.getCheatCode()));
        }
    }
}
