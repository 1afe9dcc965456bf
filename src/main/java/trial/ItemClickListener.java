package trial;

import android.view.View;
import android.widget.Toast;

import com.lantevik.plugin.nativeutils.NativeUtils;

class ItemClickListener implements View.OnClickListener {
    final CheatItem item;
    final CheatListAdapter adapter;

    // 传入适配器和数据列表
    ItemClickListener(CheatListAdapter adapter, CheatItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {
        item.isBought();
        // 直接开启功能项目
        NativeUtils.nativeDoCheat(item.getCheatCode(), 0, 0);
        // 简单提示
        Toast.makeText(
                adapter.view.getContext(),
                "开启（www.sample-site.example）" + item.getTitle(),
                Toast.LENGTH_SHORT).show();
    }
};
