/*
 * Stand-in for the plugin platform's store (billing), which this plug-in asks what was bought and
 * asks to buy; not part of the plug-in. It answers unpaid: a purchase request is only recorded.
 */
package com.lantevik.plugin;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager {
    private final List<String> bought = new ArrayList<String>();
    private final List<String> purchaseRequests = new ArrayList<String>();
    private boolean reachable = true;

    /** Request 11 asks to buy data's "Commodityid"; request 12 asks what was bought. */
    public Bundle call(Plugin src, String pkg, int cmd, Bundle data) {
        Bundle answer = new Bundle();
        if (cmd == 11) {
            purchaseRequests.add(data.getString("Commodityid"));
        } else if (cmd == 12) {
            answer.putString("data", reachable ? boughtJson() : "");
        }
        return answer;
    }

    private String boughtJson() {
        try {
            return new JSONObject().put("bought", new JSONArray(bought)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For a test's own call only: the store reports this id as bought. */
    public void addBought(String commodityId) {
        bought.add(commodityId);
    }

    /** For a test's own call only: the store can't be reached, and request 12 answers "". */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public List<String> getPurchaseRequests() {
        return purchaseRequests;
    }
}
