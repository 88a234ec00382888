package com.caltaren.wrappers.linked.linkedme;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.caltaren.wrappers.linked.LinkedWrapper;

import java.util.HashMap;

/**
 * 深度链接打开应用时的中转页：把链接的参数交给LinkedWrapper后关闭
 */
public class MiddleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> params = new HashMap<>();
        Uri uri = getIntent().getData();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        LinkedWrapper.getInstance().onLoadMiddleParams(false, params);
        finish();
    }
}
