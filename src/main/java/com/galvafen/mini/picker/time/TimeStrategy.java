/*
 * Shows a date/time picker as a bottom-sheet dialog for the time picker type, built from a
 * PickerParam. The picker reports each scroll change to changeAction and the confirmed date to
 * selectAction, each wrapped in a fresh PickerResult. init does nothing and isInit always returns
 * true, so show can be called with no setup step. The dialog's container and window are adjusted
 * after build() and before show(), since the dialog exists only after the picker is built.
 */
package com.galvafen.mini.picker.time;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.R;
import com.galvafen.mini.picker.IPickerStrategy;
import com.galvafen.mini.picker.PickerDefine;
import com.galvafen.mini.picker.PickerParam;
import com.galvafen.mini.picker.PickerResult;

public class TimeStrategy implements IPickerStrategy {

    @Override
    public int type() {
        return PickerDefine.PICKER_TIME;
    }

    @Override
    public void init() {
    }

    @Override
    public boolean isInit() {
       // Always true, because init has nothing to prepare.
       return true;
    }


    /**
     * 展示选择器
     *
     * @param param 展示参数
     */
    @Override
    public void show(@NonNull Context context, @NonNull PickerParam param,
                     @Nullable OnNextAction<PickerResult> changeAction, @Nullable OnNextAction<PickerResult> selectAction) {
        // The builder's second argument is the confirm callback; a null selectAction means the
        // confirmed date is simply dropped.
        TimePickerView pickerView = new TimePickerBuilder(context,
                (date, v) -> {
                    if (selectAction != null) {
                        PickerResult result = new PickerResult();
                        result.date = date;
                        selectAction.onNext(result);
                    }
                })
                .setTimeSelectChangeListener(date -> {
                    // Fires while the user scrolls the wheels, before any confirm; a null
                    // changeAction skips these updates.
                    if (changeAction != null) {
                        PickerResult data = new PickerResult();
                        data.date = date;
                        changeAction.onNext(data);
                    }
                })
                .setDate(param.selectDate)
                .setRangDate(param.startDate, param.endDate)
                .setType(param.showLabel)
                .isDialog(true)
                .setLabel(RWrapper.getString(R.string.picker_year), RWrapper.getString(R.string.picker_month), RWrapper.getString(R.string.picker_day),
                        RWrapper.getString(R.string.picker_hour), RWrapper.getString(R.string.picker_minute), RWrapper.getString(R.string.picker_second))
                .setTitleText(param.title)
                .setCancelColor(param.textColorCancel)
                .setSubmitColor(param.textColorConfirm)
                .build();

        Dialog dialog = pickerView.getDialog();
        // Both the dialog and its window are null-checked, so without them the picker still shows,
        // just without these layout and window changes.
        if (dialog != null) {
            // Stretches the picker container to full width with wrapped height and anchors it to
            // the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            // Zeroed margins let the sheet run edge to edge, matching the MATCH_PARENT window
            // width below.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // 0.1 gives only a light dim behind the sheet.
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }

}
