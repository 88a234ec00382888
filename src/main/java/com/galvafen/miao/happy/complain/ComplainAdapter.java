/*
 * Shows a list of complaint options, each a label with a check box, and keeps at most one option
 * selected. A user tap on a box calls selectedInfo, which rewrites every item's select flag and
 * rebinds the whole list. getSelectedInfo then reads back the first flagged item, or null if no
 * item is flagged.
 */
package com.galvafen.miao.happy.complain;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.mini.info.common.DictionaryInfo;

import java.util.ArrayList;
import java.util.List;

public class ComplainAdapter extends BaseQuickAdapter<DictionaryInfo, BaseViewHolder> {

    public ComplainAdapter() {
        this(new ArrayList<>());
    }

    public ComplainAdapter(@Nullable List<DictionaryInfo> data) {
        super(R.layout.item_happy_complain, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DictionaryInfo info) {
        helper.setText(R.id.tv_type, info.getValue());

        CheckBox cbType = helper.getView(R.id.cb_type);
        cbType.setChecked(info.isSelect());
        cbType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user taps count. The setChecked call during binding also fires listeners, but
            // the box is not pressed then, so rebinding never changes the selection.
            if (buttonView.isPressed()) {
                selectedInfo(helper.getAdapterPosition());
            }
        });
    }

    public void selectedInfo(int position) {
        List<DictionaryInfo> data = getData();
        for (int i = 0; i < data.size(); i++) {
            DictionaryInfo dictionary = data.get(i);
            dictionary.setSelect(position == i);
        }
        notifyDataSetChanged();
    }

    @Nullable
    public DictionaryInfo getSelectedInfo() {
        for (DictionaryInfo dictionary : getData()) {
            if (dictionary.isSelect()) {
                return dictionary;
            }
        }
        return null;
    }
}
