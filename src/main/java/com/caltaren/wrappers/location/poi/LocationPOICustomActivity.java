/*
 * Lets the user name a custom location. It takes a POI and a suggested name from the intent, cuts
 * the name to 12 characters, clears the address and shows the name in an edit field with the same
 * limit. On "complete", a non-blank trimmed name becomes the title. The POI then becomes the
 * selected one, onPOISelect fires and the activity stack is cleared.
 */
package com.caltaren.wrappers.location.poi;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltaren.wrappers.location.R;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.caltaren.base.ActStackHelper;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.MaxLengthFilter;
import com.galvafen.caltaren.views.utils.ViewUtils;

/**
 * description: 自定义位置点
 */
public class LocationPOICustomActivity extends BaseActivity {

    /**
     * Intent key for the Serializable POI. It is required, and onCreate throws without it.
     */
    public static final String KEY_POI = "KEY_POI";
    /**
     * Intent key for the text used as the initial title.
     */
    public static final String KEY_CONTENT = "KEY_CONTENT";

    private static final int MAX_LENGTH = 12;
    private EditText customView;
    private POI poi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_pois_custom);
        ActStackHelper.getInstance().push(this);
        poi = (POI) getIntent().getSerializableExtra(KEY_POI);
        if (poi == null) {
            throw new IllegalStateException("you must set poi to create");
        }
        poi.title = getIntent().getStringExtra(KEY_CONTENT);
        // Text longer than MAX_LENGTH is cut. For example, a 15-character name keeps its first 12
        // characters.
        if (poi.title.length() > MAX_LENGTH) {
            poi.title = poi.title.substring(0, MAX_LENGTH);
        }
        // The custom point keeps the POI's other fields but carries no address.
        poi.address = "";

        customView = findViewById(R.id.et_custom);
        customView.setText(poi.title);
        // The filter gets the same MAX_LENGTH as the trim above, and its callback shows a toast
        // for the length limit.
        customView.setFilters(new InputFilter[]{new MaxLengthFilter(MAX_LENGTH, content -> ToastWrapper.showToast(R.string.location_input_max_length))});
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs every time the window gains focus. After 800 ms it focuses the field and shows
            // the soft keyboard.
            customView.postDelayed(() -> {
                customView.requestFocus();
                ViewUtils.showSoftInputImplicitly(this, customView, true);
            }, 800);
        }
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.location_create));
        titleView.setRightText(RWrapper.getString(R.string.location_complete));

        titleView.setOnRightClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                // Hides the keyboard before the screen stack is cleared.
                ViewUtils.showSoftInput(this, customView, false);
                createLocation();
            }
        });
    }

    private void createLocation() {
        // A whitespace-only name counts as empty. The toast is shown and the title is left
        // unchanged.
        if (TextUtils.isEmpty(customView.getText().toString().trim())) {
            ToastWrapper.showToast(R.string.location_empty_title);
            return;
        }
        poi.title = customView.getText().toString().trim();
        TencentLocationWrapper.getInstance().setSelectPOI(poi);
        TencentLocationWrapper.getInstance().onPOISelect();
        ActStackHelper.getInstance().clear(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the soft keyboard after the default back handling.
        ViewUtils.showSoftInput(this, customView, false);
    }
}
