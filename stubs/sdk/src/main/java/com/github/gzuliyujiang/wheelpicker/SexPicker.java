// Stand-in for AndroidPicker's SexPicker (com.github.gzu-liyujiang, not served): an option picker
// of 男 / 女, and 保密 unless left out.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.entity.SexEntity;

import java.util.ArrayList;
import java.util.List;

public class SexPicker extends OptionPicker {
    public SexPicker(Activity activity) {
        super(activity);
        setIncludeSecrecy(true);
    }

    public void setIncludeSecrecy(boolean includeSecrecy) {
        List<SexEntity> data = new ArrayList<>();
        data.add(new SexEntity("1", "男"));
        data.add(new SexEntity("2", "女"));
        if (includeSecrecy) {
            data.add(new SexEntity("0", "保密"));
        }
        setData(data);
    }
}
