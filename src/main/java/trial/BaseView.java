package trial;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.lantevik.plugin.nativeutils.NativeUtils;
import com.lantevik.plugin.netease_hyxd.PluginEntry;
import com.lantevik.plugin.netease_hyxd.xm.R;

import java.util.ArrayList;

public class BaseView extends FrameLayout {
    public PluginEntry plugin;
    // 适配器
    CheatListAdapter adapter;
    // 数据列表
    ArrayList items;

    // 构造函数
    public BaseView(Context context, ArrayList items) {
        super(context);
        plugin = PluginEntry.getInstance();
        // 传入数据
        this.items = items;
        // 初始化布局。
        initViews();
    }

    // 初始化布局
    private void initViews() {
        // 这里的R必须为当前插件包的。不然会加载不到项目的布局。
        inflate(getContext(), R.layout.m, this);

        // 传入游戏的包名
        setupSecurity(plugin.getTargetApplication().getPackageName());

        // 初始化数据源
        adapter = new CheatListAdapter(this);
        GridView gv = findViewById(R.id.cheat_gridview);
        gv.setAdapter(adapter);
    }

    // 查询购买该插件的所有道具
    public String loadPurchaseData() {
        Bundle d = plugin.getPluginManager().call(plugin, plugin.getPluginInfo().packageName, 12, null);
        String data = d.getString("data", "");
        return data;
    }

    // 初始化本地记录，并在后台同步已购买的道具
    protected void setupSecurity(String targetPkgName) {
        // 初始化设备ID、加密和本地存储
        CheatAuth.init(this.getContext(), plugin.getTargetApplication(), targetPkgName);
        // 读取玩家帐号
        CheatAuth.loadProfileUid();
        Thread t = new Thread(new PurchaseSyncTask(this));
        t.start();
    }

    // 设置道具是否已经购买
    public void setCheatState(String commodityId, boolean isBuy) {
        if (items != null) {
            for (Object cheat : items) {
                CheatItem ch = (CheatItem) cheat;
                if (commodityId.equals(ch.getId())) {
                    ch.setBought(isBuy);
                    // 直接开启功能项目
                    if (ch.isCheckable()) {
                        ch.setChecked(isBuy);
                        NativeUtils.nativeDoCheat(ch.getCheatCode(), 0, isBuy ? 1 : 0);
                        // 刷新列表
                        post(new RefreshTask(this));
                    }
                }
            }
        }
    }

    // 请求购买道具
    public void requestPurchase(String commodityId) {
        Bundle d = new Bundle();
        // 道具id
        d.putString("Commodityid", commodityId);
        plugin.getPluginManager().call(plugin, plugin.getPluginInfo().packageName, 11, d);
    }
}
