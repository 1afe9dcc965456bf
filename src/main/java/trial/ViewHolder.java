package trial;

import android.widget.CheckBox;
import android.widget.TextView;

class ViewHolder {
    final CheatListAdapter adapter;

    ViewHolder(CheatListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView label;
    CheckBox checkBox;
}
