package com.lantevik.plugin.netease_hyxd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lantevik.plugin.Plugin;
import com.lantevik.plugin.nativeutils.NativeUtils;
import com.lantevik.plugin.netease_hyxd.xm.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import trial.BaseView;
import trial.CheatItem;
import trial.TrialCommodity;

public class PluginEntry extends Plugin {
	public static final String TAG = "lantevik";

	private static boolean hookInitialized = false;

	private BaseView baseView;
	private static PluginEntry instance;

	public static PluginEntry getInstance() {
		return instance;
	}

	public void OnPlguinDestroy() {

	}

	public boolean OnPluginCreate() {
		System.loadLibrary("plugin123");
		instance = this;
		return false;
	}

	public void OnPluginUIHide() {

	}

	public View OnPluginUIShow() {
		if (!hookInitialized) {
			// 初始化hook接口对象
			// 不然无法使用
			NativeUtils.nativehookInit(getPluginManager());
			hookInitialized = true;
		}

		if (baseView == null) {
			ArrayList<CheatItem> items = new ArrayList<CheatItem>();

			// 添加项目
			items.add(new CheatItem("0Dn7XkZscT", false, 1, "透视（示例站）", false, true, 1));

			baseView = new BaseView(getContext(), items);
			baseView.findViewById(R.id.close).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							closeSelf();
						}
					});

		}
		return baseView;
	}

	@Override
	public Bundle pluginCall(Plugin src, String pkg, int cmd, Bundle data) {
		if (cmd == 6) {
			String val = data.getString("data");
			try {
			    JSONObject json = new JSONObject(val);
                String commodityId = json.getString("Commodityid");
			    String msg = json.getString("msg");
                String rc = json.getString("rc");
                new StringBuilder().append(commodityId).append("----").append(msg)
                        .append("---").append(rc);
                if (json.getString("rc").equals("0")
                        || json.getString("rc").equals("20002")) {
                    baseView.setCheatState(commodityId,  true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
		} else if (cmd == 7) {
			String val2 = data.getString("data");
			if (!TextUtils.isEmpty(val2)) {
				try {
					TrialCommodity tcm = new TrialCommodity(new JSONObject(
							val2));
					if (tcm.getHasBuy()) {
						baseView.setCheatState(tcm.getCommodityId(), true);
					}
				} catch (JSONException e) {
					e.getMessage();
				}
			}
		} else if (cmd == 8) {
			// 声明支持试玩
			Bundle data2 = new Bundle();
			data2.putBoolean("isSupprtTrial", true);
			return data2;
		} else if (cmd == 9) {
			String commodityId = data.getString("Commodityid");
			data.getString("msg");
			baseView.setCheatState(commodityId, true);
		} else if (cmd == 10) {
			String commodityId2 = data.getString("commodityId");
			data.getString("msg");
			baseView.setCheatState(commodityId2, false);
		}
		return super.pluginCall(src, pkg, cmd, data);
	}

	public boolean pluginHasUI() {
		return true;
	}
}
