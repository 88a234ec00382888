/*
 * Two-row gender picker backed by a fixed list of localized labels, shown in the same bottom
 * dialog style as the address picker. Wheel row 0 stands for GENDER_MAN and row 1 for
 * GENDER_WOMAN, and show() converts between those rows and the constants in both directions. It
 * needs no loading, so init() does nothing and isInit() is always true.
 */
package com.galvafen.mini.picker.gender;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.R;
import com.galvafen.mini.picker.IPickerStrategy;
import com.galvafen.mini.picker.PickerDefine;
import com.galvafen.mini.picker.PickerParam;
import com.galvafen.mini.picker.PickerResult;

import java.util.ArrayList;
import java.util.List;

public class GenderStrategy implements IPickerStrategy {
    /**
     * Values stored in PickerParam.selectGender and PickerResult.gender; they are not wheel rows.
     */
    public static final int GENDER_MAN = 1;
    public static final int GENDER_WOMAN = 2;

    private List<String> dataSources;

    /**
     * Labels are read from string resources at construction, in the order man then woman, which
     * must match the row mapping in show().
     */
    public GenderStrategy() {
        dataSources = new ArrayList<>();
        dataSources.add(RWrapper.getString(R.string.picker_man));
        dataSources.add(RWrapper.getString(R.string.picker_woman));
    }

    @Override
    public int type() {
        return PickerDefine.PICKER_GENDER;
    }

    @Override
    public void init() {
    }

    @Override
    public boolean isInit() {
        return true;
    }

    @Override
    public void show(@NonNull Context context, @NonNull PickerParam param, @Nullable OnNextAction<PickerResult> changeAction, @Nullable OnNextAction<PickerResult> selectAction) {
        // Any selected row other than 0 reports GENDER_WOMAN.
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (selectAction != null) {
                PickerResult result = new PickerResult();
                result.gender = options1 == 0 ? GENDER_MAN : GENDER_WOMAN;
                selectAction.onNext(result);
            }
        })
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    if (changeAction != null) {
                        PickerResult result = new PickerResult();
                        result.gender = options1 == 0 ? GENDER_MAN : GENDER_WOMAN;
                        changeAction.onNext(result);
                    }
                })
                .setTitleText(param.title)
                .setSelectOptions(param.selectGender == GENDER_MAN ? 0 : 1)
                .isDialog(true)
                .setCancelColor(param.textColorCancel)
                .setSubmitColor(param.textColorConfirm)
                .build();
        // A single list gives one column, so options2 and options3 go unused in the callbacks.
        pickerView.setPicker(dataSources);
        // Same full-width, bottom-anchored slide-up styling as the address picker, skipped when
        // the library returns no dialog.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }
}
