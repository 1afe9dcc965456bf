package trial;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PurchaseSyncTask implements Runnable {
    final BaseView view;

    PurchaseSyncTask(BaseView view) {
        this.view = view;
    }

    public void run() {
        try {
            JSONObject json = new JSONObject(view.loadPurchaseData());
            if (json.has("bought")) {
                JSONArray bought = json.getJSONArray("bought");
                for (CheatItem ch : (ArrayList<CheatItem>) view.items) {
                    if (bought != null) {
                        for (int i = 0; i < bought.length(); i++) {
                            if (bought.get(i).equals(ch.getId())) {
                                ch.setBought(true);
                                CheatAuth.recordPurchase(ch.getId());
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // 查询失败时使用本地记录
            for (CheatItem ch : (ArrayList<CheatItem>) view.items) {
                if (CheatAuth.isPurchased(ch.getId())) {
                    ch.setBought(true);
                }
            }
        }
    }
};
