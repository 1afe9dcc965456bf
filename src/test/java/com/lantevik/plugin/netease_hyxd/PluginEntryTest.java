package com.lantevik.plugin.netease_hyxd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.lantevik.plugin.PluginManager;
import com.lantevik.plugin.nativeutils.NativeUtils;
import com.lantevik.plugin.netease_hyxd.xm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import trial.BaseView;
import trial.CheatAuth;
import trial.CheatItem;
import trial.DesCipher;

/** The plug-in as the stand-in host loads it, shows it and sends it commands. */
@RunWith(RobolectricTestRunner.class)
public class PluginEntryTest {
    private static final String ID = "0Dn7XkZscT";
    private static final String TITLE = "透视（示例站）";
    private static final int CODE = 1;
    private static final Integer UNTOUCHED = -1;

    private final Application game = RuntimeEnvironment.getApplication();
    private final PluginManager store = new PluginManager();
    private PluginEntry plugin;
    private BaseView view;
    private String player;

    @Before
    public void setUp() throws Exception {
        // Records and native values outlive a test: each test plays as a player of its own.
        setPlayer("player-" + System.nanoTime());
        NativeUtils.nativeDoCheat(CODE, 0, UNTOUCHED);
    }

    @Test
    public void loadRegistersThePluginWithAUi() {
        plugin = new PluginEntry();
        plugin.load(game, game, store);
        assertSame(plugin, PluginEntry.getInstance());
        assertTrue(plugin.pluginHasUI());
    }

    @Test
    public void showListsTheItemsAndReusesItsViewAndHook() throws Exception {
        open();
        CheckBox box = checkBox();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(TITLE, box.getText().toString());
        assertFalse(box.isChecked());
        int hooks = NativeUtils.getHookInits();
        assertTrue(hooks > 0);
        assertSame(view, plugin.OnPluginUIShow());
        assertEquals(hooks, NativeUtils.getHookInits());
    }

    @Test
    public void closeButtonTakesTheViewOffTheScreen() throws Exception {
        final boolean[] hidden = {false};
        open(new PluginEntry() {
            @Override
            public void OnPluginUIHide() {
                hidden[0] = true;
            }
        });
        view.findViewById(R.id.close).performClick();
        assertNull(view.getParent());
        assertTrue(hidden[0]);
    }

    @Test
    public void openRestoresPurchasesForThePlayerOfTheGame() throws Exception {
        store.addBought(ID);
        open();
        assertTrue(item().isBought());
        assertEquals(player, CheatAuth.loadProfileUid());
        assertTrue(CheatAuth.isPurchased(ID));
        setPlayer(player + "-other");
        assertEquals(player, CheatAuth.loadProfileUid());
        assertFalse(CheatAuth.isPurchased(ID));
    }

    @Test
    public void unreachableStoreLeavesItToLocalRecords() throws Exception {
        store.setReachable(false);
        open();
        assertFalse(item().isBought());
        CheatAuth.recordPurchase(ID);
        open();
        assertTrue(item().isBought());
    }

    @Test
    public void checkBoxSwitchesItsItem() throws Exception {
        open();
        checkBox().performClick();
        assertTrue(item().isChecked());
        assertEquals(Integer.valueOf(1), NativeUtils.getValue(CODE));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(TITLE));
        NativeUtils.nativeDoCheat(CODE, 0, UNTOUCHED);
        checkBox().performClick();
        assertFalse(item().isChecked());
        // the code sends 1 for either state
        assertEquals(Integer.valueOf(1), NativeUtils.getValue(CODE));
    }

    @Test
    public void labelOfAPlainItemSendsZero() throws Exception {
        new PluginEntry().load(game, game, store);
        NativeUtils.nativeDoCheat(7, 0, UNTOUCHED);
        ArrayList<CheatItem> items = new ArrayList<CheatItem>();
        items.add(new CheatItem("plain", false, 0, "Plain", false, false, 7));
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        BaseView plain = new BaseView(game, items);
        Robolectric.setupActivity(Activity.class).setContentView(plain);
        awaitSync(before);
        TextView label = (TextView) plain.findViewById(R.id.i_name);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.i_cb).getVisibility());
        label.performClick();
        assertEquals(Integer.valueOf(0), NativeUtils.getValue(7));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Plain"));
    }

    @Test
    public void purchaseResultTurnsTheItemOnOnlyWhenPaid() throws Exception {
        for (String rc : Arrays.asList("0", "20002")) {
            open();
            NativeUtils.nativeDoCheat(CODE, 0, UNTOUCHED);
            send(6, "data", "{\"Commodityid\":\"" + ID + "\",\"msg\":\"ok\",\"rc\":\"" + rc + "\"}");
            assertOn();
        }
        open();
        NativeUtils.nativeDoCheat(CODE, 0, UNTOUCHED);
        send(6, "data", "{\"Commodityid\":\"" + ID + "\",\"msg\":\"failed\",\"rc\":\"1\"}");
        send(6, "data", "no json");
        assertUnchanged();
    }

    @Test
    public void trialCommodityTurnsTheItemOnWhenBought() throws Exception {
        open();
        send(7, "data", "");
        send(7, "data", "{}");
        send(7, "data", "{\"commodity_id\":\"" + ID + "\",\"userTrialInfo\":\"{\\\"hasBuy\\\":false}\"}");
        assertUnchanged();
        send(7, "data", "{\"commodity_id\":\"" + ID + "\",\"trialInfo\":\"no json\","
                + "\"userTrialInfo\":\"{\\\"hasBuy\\\":true}\"}");
        assertOn();
    }

    @Test
    public void trialStartsThenEnds() throws Exception {
        open();
        send(9, "Commodityid", ID);
        assertOn();
        send(10, "commodityId", ID);
        assertFalse(item().isChecked());
        assertFalse(checkBox().isChecked());
        assertEquals(Integer.valueOf(0), NativeUtils.getValue(CODE));
    }

    @Test
    public void otherCommandsGetTheHostsAnswer() throws Exception {
        open();
        assertTrue(send(8, "data", "").getBoolean("isSupprtTrial"));
        assertTrue(send(42, "data", "").isEmpty());
    }

    @Test
    public void purchaseRequestReachesTheStoreUnpaid() throws Exception {
        open();
        view.requestPurchase(ID);
        assertEquals(Arrays.asList(ID), store.getPurchaseRequests());
        assertFalse(item().isBought());
    }

    private void setPlayer(String uid) throws Exception {
        player = uid;
        String profile = new DesCipher(game.getPackageName())
                .encrypt("{\"profile\":{\"uid\":\"" + uid + "\"}}");
        game.getSharedPreferences("security", 0).edit().putString("profile", profile).commit();
    }

    private void open() throws Exception {
        open(new PluginEntry());
    }

    /** Loads and shows the plug-in as the host does, and waits for its purchase sync. */
    private void open(PluginEntry entry) throws Exception {
        plugin = entry;
        plugin.load(game, game, store);
        ViewGroup window = (ViewGroup) Robolectric.setupActivity(Activity.class)
                .findViewById(android.R.id.content);
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        view = (BaseView) plugin.show(window);
        awaitSync(before);
    }

    private static void awaitSync(Set<Thread> before) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bundle send(int cmd, String key, String value) {
        Bundle data = new Bundle();
        data.putString(key, value);
        Bundle answer = plugin.pluginCall(plugin, "host", cmd, data);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    private CheatItem item() {
        return (CheatItem) grid().getItemAtPosition(0);
    }

    private CheckBox checkBox() {
        return (CheckBox) grid().getChildAt(0).findViewById(R.id.i_cb);
    }

    private GridView grid() {
        return (GridView) view.findViewById(R.id.cheat_gridview);
    }

    private void assertOn() {
        assertTrue(item().isBought());
        assertTrue(item().isChecked());
        assertTrue(checkBox().isChecked());
        assertEquals(Integer.valueOf(1), NativeUtils.getValue(CODE));
    }

    private void assertUnchanged() {
        assertFalse(item().isBought());
        assertFalse(item().isChecked());
        assertFalse(checkBox().isChecked());
        assertEquals(UNTOUCHED, NativeUtils.getValue(CODE));
    }
}
