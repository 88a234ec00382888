// Stand-in for Android-PickerView's options picker (com.contrarywind, not served): up to three
// linked wheels; the second shows the sub-list of the first's choice, the third that of the
// second's. Each scroll reports the indexes to the change listener, confirm to the select listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((p, o, n) -> {
            fill(wheel2, at(items2, n), 0);
            fill(wheel3, at(at(items3, n), 0), 0);
            changed();
        });
        wheel2.setOnValueChangedListener((p, o, n) -> {
            fill(wheel3, at(at(items3, wheel1.getValue()), n), 0);
            changed();
        });
        wheel3.setOnValueChangedListener((p, o, n) -> changed());
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(selected, texts.length - 1));
    }

    private void changed() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(wheel1, items1, options.option1);
        fill(wheel2, at(items2, wheel1.getValue()), options.option2);
        fill(wheel3, at(at(items3, wheel1.getValue()), wheel2.getValue()), options.option3);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
        }
    }
}
