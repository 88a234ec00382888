/*
 * Address picker that loads a province, city and area tree from the province.json asset and shows
 * it as a three-column option wheel in a bottom dialog. init() flattens the parsed tree into three
 * parallel lists indexed by province, then city, then area, and show() refuses to run until those
 * lists exist. show() turns the requested place names into starting indexes, falling back to 0 at
 * each level, and both callbacks map the chosen indexes back to names through the same lists.
 */
package com.galvafen.mini.picker.address;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.picker.IPickerStrategy;
import com.galvafen.mini.picker.PickerDefine;
import com.galvafen.mini.picker.PickerParam;
import com.galvafen.mini.picker.PickerResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressStrategy implements IPickerStrategy {
    /**
     * Index i of provinceInfos lines up with citys.get(i), and citys.get(i).get(j) with
     * areas.get(i).get(j), the area names of city j in province i; the callbacks and index lookups
     * rely on this alignment.
     */
    private List<ProvinceInfo> provinceInfos;
    private List<List<CityInfo>> citys;
    private List<List<List<String>>> areas;

    @Override
    public int type() {
        return PickerDefine.PICKER_ADDRESS;
    }

    @Override
    public void init() {
        // The lists are created before parsing, so isInit() turns true even if the JSON fails; on
        // a JSONException the provinces read so far stay and the rest are skipped.
        provinceInfos = new ArrayList<>();
        citys = new ArrayList<>();
        areas = new ArrayList<>();
        String json = JsonUtils.readAssetText(BaseApp.getInstance(), "province.json");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                ProvinceInfo provinceInfo = JsonUtils.parse(object.toString(), ProvinceInfo.class);
                provinceInfos.add(provinceInfo);
                citys.add(provinceInfo.getCity());
                List<List<String>> areaLists = new ArrayList<>();
                for (CityInfo cityInfo : provinceInfo.getCity()) {
                    areaLists.add(cityInfo.getArea());
                }
                areas.add(areaLists);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isInit() {
        return provinceInfos != null
                && citys != null
                && areas != null;
    }

    @Override
    public void show(@NonNull Context context, @NonNull PickerParam param, @Nullable OnNextAction<PickerResult> changeAction, @Nullable OnNextAction<PickerResult> selectAction) {
        // Guards against a call before init(), when the lookups below would dereference null
        // lists.
        if (provinceInfos == null || citys == null || areas == null) {
            throw new IllegalStateException("you must init first");
        }
        // Each empty or unmatched name falls back to row 0: for example a province found at index
        // 2 with an unknown city and isShowArea off starts the wheels at 2, 0, 0.
        int provinceIndex = getProvinceIndex(param.province);
        if (provinceIndex == -1) {
            provinceIndex = 0;
        }
        int cityIndex = getCityIndex(provinceIndex, param.city);
        if (cityIndex == -1) {
            cityIndex = 0;
        }
        int areaIndex = 0;
        if (param.isShowArea) {
            areaIndex = getAreaIndex(provinceIndex, cityIndex, param.area);
            if (areaIndex == -1) {
                areaIndex = 0;
            }
        }
        // The callbacks read the lists at the moment the user acts and translate the three wheel
        // indexes back into names.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (selectAction != null) {
                PickerResult result = new PickerResult();
                result.province = provinceInfos.get(options1).getPickerViewText();
                result.city = citys.get(options1).get(options2).getPickerViewText();
                result.area = areas.get(options1).get(options2).get(options3);
                selectAction.onNext(result);
            }
        })
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    if (changeAction != null) {
                        PickerResult result = new PickerResult();
                        result.province = provinceInfos.get(options1).getPickerViewText();
                        result.city = citys.get(options1).get(options2).getPickerViewText();
                        result.area = areas.get(options1).get(options2).get(options3);
                        changeAction.onNext(result);
                    }
                })
                .setTitleText(param.title)
                .setSelectOptions(provinceIndex, cityIndex, areaIndex)
                .isDialog(true)
                .setCancelColor(param.textColorCancel)
                .setSubmitColor(param.textColorConfirm)
                .build();
        // Passing null as the third level leaves only the province and city columns on screen.
        if (param.isShowArea) {
            pickerView.setPicker(provinceInfos, citys, areas);
        } else {
            pickerView.setPicker(provinceInfos, citys, null);
        }
        // The dialog is stretched to full width, pinned to the bottom, given the library's slide
        // animation and a light 0.1 dim; getDialog() can be null, in which case this styling is
        // skipped.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }

    /**
     * Returns the first matching row in list order, or -1 for an empty name or no match.
     */
    private int getProvinceIndex(String province) {
        if (TextUtils.isEmpty(province)) {
            return -1;
        }
        for (int i = 0; i < provinceInfos.size(); i++) {
            if (provinceInfos.get(i).equals(province)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * provinceIndex must be a valid row of citys; show() passes the fallback-adjusted index.
     */
    public int getCityIndex(int provinceIndex, String city) {
        if (TextUtils.isEmpty(city)) {
            return -1;
        }
        List<CityInfo> cityInfos = citys.get(provinceIndex);
        for (int i = 0; i < cityInfos.size(); i++) {
            if (cityInfos.get(i).equals(city)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * The local list shadows the field, hence this.areas; indexOf gives -1 when the name is
     * absent.
     */
    public int getAreaIndex(int provinceIndex, int cityIndex, String area) {
        if (TextUtils.isEmpty(area)) {
            return -1;
        }
        List<String> areas = this.areas.get(provinceIndex).get(cityIndex);
        return areas.indexOf(area);
    }
}
