package trial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lantevik.plugin.netease_hyxd.xm.R;

public class CheatListAdapter extends BaseAdapter {
    // 所属的BaseView
    final BaseView view;

    public CheatListAdapter(BaseView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        return view.items.size();
    }

    @Override
    public Object getItem(int i) {
        return view.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView == null) {
            // 加载项目列表布局。
            // 这里的R的必须是插件包的R不然会加载不到。
            convertView = View.inflate(this.view.getContext(), R.layout.item, null);
            holder = new ViewHolder(this);
            holder.label = convertView.findViewById(R.id.i_name);
            holder.checkBox = convertView.findViewById(R.id.i_cb);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 获取该列表数据
        CheatItem ch = (CheatItem) this.view.items.get(i);
        // 切换layout布局显示
        holder.label.setVisibility(ch.isCheckable() ? View.GONE : View.VISIBLE);
        holder.checkBox.setVisibility(ch.isCheckable() ? View.VISIBLE : View.GONE);
        // 设置是否选中
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(ch.isChecked());

        // 设置text
        holder.label.setText(ch.getTitle());
        holder.checkBox.setText(ch.getTitle());

        // 设置文字控件点击监听
        holder.label.setOnClickListener(new ItemClickListener(this, ch));

        // 设置CheckBox选中监听
        holder.checkBox
                .setOnCheckedChangeListener(new CheckChangeListener(this, ch));

        return convertView;
    }
}
