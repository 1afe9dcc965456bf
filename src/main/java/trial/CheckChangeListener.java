package trial;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.lantevik.plugin.nativeutils.NativeUtils;

class CheckChangeListener implements
        CompoundButton.OnCheckedChangeListener {
    final CheatItem item;
    final CheatListAdapter adapter;

    CheckChangeListener(CheatListAdapter adapter, CheatItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onCheckedChanged(CompoundButton compoundButton,
                                 boolean checked) {
        item.isBought();
        // 记录gui的项目选中状态
        item.setChecked(checked);
        // 直接开启功能项目
        NativeUtils.nativeDoCheat(item.getCheatCode(), 0, 1);
        // 简单提示
        Toast.makeText(
                adapter.view.getContext(),
                "开启（www.sample-site.example）" + item.getTitle(),
                Toast.LENGTH_SHORT).show();
    }
};
