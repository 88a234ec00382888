package com.caltaren.wrappers.location.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.wrapper.ActWrapper;

/**
 * 地点的地图页。腾讯地图SDK不在此处：页面显示地点的经纬度。
 */
public class TencentMapActivity extends BaseActivity {
    private static final String KEY_LAT = "KEY_LAT";
    private static final String KEY_LNG = "KEY_LNG";

    public static void jump(Activity activity, double lat, double lng) {
        Intent intent = new Intent(activity, TencentMapActivity.class);
        intent.putExtra(KEY_LAT, lat);
        intent.putExtra(KEY_LNG, lng);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getIntent().getDoubleExtra(KEY_LAT, 0) + ", " + getIntent().getDoubleExtra(KEY_LNG, 0));
        setContentView(textView);
    }
}
