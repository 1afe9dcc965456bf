package trial;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CheatAuth's local purchase records, and the cipher and preferences under them. */
@RunWith(RobolectricTestRunner.class)
public class CheatAuthTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deviceIdPrefersTelephonyThenAndroidIdThenSerial() {
        assertEquals(android.os.Build.SERIAL, CheatAuth.readDeviceId(app));
        setAndroidId("android-1");
        assertEquals("android-1", CheatAuth.readDeviceId(app));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        assertEquals("imei-1", CheatAuth.readDeviceId(app));
    }

    @Test
    public void recordIsFoundForItsIdOnItsDeviceOnly() throws Exception {
        String id = "item-" + System.nanoTime();
        setAndroidId("device-a");
        CheatAuth.init(app, app, app.getPackageName());
        assertTrue(CheatAuth.recordPurchase(id));
        assertTrue(CheatAuth.isPurchased(id));
        assertFalse(CheatAuth.isPurchased(id + "-other"));
        setAndroidId("device-b");
        CheatAuth.init(app, app, app.getPackageName());
        assertFalse(CheatAuth.isPurchased(id));
    }

    @Test
    public void desCipherRoundTripsAnyLength() throws Exception {
        DesCipher cipher = new DesCipher("game.package");
        // 3, 10 and 20 bytes encrypt to 8, 16 and 24: 2, 1 and 0 bytes over three for Base64
        for (String text : new String[] {"abc", "透视示例", "{\"profile\":{\"uid\":1}}"}) {
            String sealed = cipher.encrypt(text);
            assertEquals(text, cipher.decrypt(sealed));
            try {
                assertNotEquals(text, new DesCipher("another.key").decrypt(sealed));
            } catch (NullPointerException badPadding) {
                // a wrong key mostly fails the padding check, and decrypt gets no bytes
            }
        }
    }

    @Test
    public void trialPrefsKeepTheFirstFile() {
        TrialPrefs.initPrefs(app, "first");
        TrialPrefs.initPrefs(app, "second");
        TrialPrefs.putBoolean("key", true);
        assertTrue(TrialPrefs.getBoolean("key", false));
        assertFalse(app.getSharedPreferences("second", Context.MODE_PRIVATE).contains("key"));
    }

    private void setAndroidId(String id) {
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }
}
