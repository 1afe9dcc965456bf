/*
 * Builds a trial-offer commodity from one JSON object. Top-level fields are read with defaults,
 * then two nested objects stored as JSON strings are parsed separately for the trial terms and the
 * user's trial status. Only the commodity id and the purchase flag are exposed.
 */
package trial;

import org.json.JSONException;
import org.json.JSONObject;

public class TrialCommodity {
    private boolean hasBuy;
    private String commodityId;
    private String priceType;
    private int price;
    private String name;
    private String ctype;
    private String desc;
    private String gameId;
    private boolean supportTrial;
    private int coinOp;
    private int coinAmount;
    private int trialCnt;
    private int trialTime;
    private int remainCnt;

    public TrialCommodity(JSONObject jsonObject) {
        // Each optX call falls back to its given default when the key is absent, so a sparse
        // object still constructs.
        commodityId = jsonObject.optString("commodity_id", "");
        priceType = jsonObject.optString("price_type", "");
        price = jsonObject.optInt("price", 0);
        name = jsonObject.optString("name", "");
        ctype = jsonObject.optString("ctype", "");
        desc = jsonObject.optString("desc", "");
        gameId = jsonObject.optString("game_id", "");
        supportTrial = jsonObject.optBoolean("supportTrial", false);

        // "trialInfo" and "userTrialInfo" hold nested JSON as strings
        try {
            // If this string does not parse as a JSON object, the exception is caught below and
            // coinOp, coinAmount, trialCnt and trialTime keep their Java default of 0.
            JSONObject trialInfo = new JSONObject(jsonObject.optString("trialInfo"));
            if (trialInfo != null) {
                coinOp = trialInfo.optInt("coinOp", 0);
                coinAmount = trialInfo.optInt("coinAmount", 0);
                trialCnt = trialInfo.optInt("trialCnt", 0);
                trialTime = trialInfo.optInt("trialTime", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This parse has its own try, so a bad trialInfo does not stop remainCnt and hasBuy from
        // being read. If this parse fails, they stay 0 and false.
        try {
            JSONObject userTrialInfo = new JSONObject(jsonObject.optString("userTrialInfo"));
            if (userTrialInfo != null) {
                remainCnt = userTrialInfo.optInt("remainCnt", 0);
                hasBuy = userTrialInfo.optBoolean("hasBuy", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCommodityId() {
        return commodityId;
    }

    public boolean getHasBuy() {
        return hasBuy;
    }
}
