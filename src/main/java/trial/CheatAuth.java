package trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class CheatAuth {
    private static Context appContext; // 视图所在的Context
    private static Context pluginContext; // 游戏应用的Context

    private static String deviceId;
    private static String uid;
    private static DesCipher cipher;


    public static String loadProfileUid() {
        String uid = "";

        try {
            // 与游戏共用一个缓存文件，以得到玩家的帐号ID
            SharedPreferences mSettings = pluginContext.getSharedPreferences("security", 0);
            String profile = mSettings.getString("profile", "");

            if (!TextUtils.isEmpty(profile))
                uid = cipher.decrypt(profile);
            else
                uid = "";

            if (!TextUtils.isEmpty(uid)) {
                JSONObject obj = new JSONObject(uid);
                if (obj.has("profile")) {
                    JSONObject prf = obj.getJSONObject("profile");
                    uid = prf.getString("uid");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CheatAuth.uid = uid;
        return uid;

    }

    // 获取设备ID
    public static String readDeviceId(Context ctx) {
        String deviceId = null;

        // 先取电话的设备ID
        try {
            TelephonyManager mgr = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = mgr.getDeviceId();
        } catch (Exception e) {
            // Ignore
        }

        // 取设备ID，若为空，则换一个角度，取android Id
        if (deviceId == null || deviceId.length() == 0) {
            try {
                deviceId = Settings.System.getString(
                        ctx.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                // ignore
            }
        }

        // 取设备ID，若为空，根据SDK版本，取出Build中的SERIAL字段
        if ((deviceId == null || deviceId.length() == 0)
                && Build.VERSION.SDK_INT > 8) {
            try {
                Field field = Build.class
                        .getDeclaredField("SERIAL");
                field.setAccessible(true);
                deviceId = (String) field.get(null);
            } catch (Exception e) {
            }
        }

        if (deviceId == null || deviceId.length() == 0) {
            deviceId = "UNKNOWN";
        }

        return deviceId;
    }

    // 初始化，用于加密
    public static void init(Context context, Context plugincontext, String targetPkgName) {
        appContext = context;
        pluginContext = plugincontext;
        // 获得设备ID
        deviceId = readDeviceId(appContext);
        // 加密密钥使用包名
        cipher = new DesCipher(pluginContext.getPackageName());
        TrialPrefs.initPrefs(plugincontext, targetPkgName);
    }

    /**
     * 在本地记录已购买的道具.
     */
    public static boolean recordPurchase(String s) {
        boolean result = false;
        String items;
        try {
            // 将当前玩家的ID作为参数对本地道具进行加密存储.
            items = cipher.encrypt(deviceId + s + uid);
            TrialPrefs.putBoolean(items, true);
            result = cipher.decrypt(items).startsWith(deviceId);
            if (result) {
                result = TrialPrefs.getBoolean(items, false);
            }
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * 确认是否购买了道具.
     */
    public static boolean isPurchased(String s) {
        boolean result = false;
        try {
            String items = cipher.encrypt(deviceId + s + uid);
            result = cipher.decrypt(items).startsWith(deviceId);
            if (result) {
                result = TrialPrefs.getBoolean(items, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
