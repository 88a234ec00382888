// Stand-in for Huawei Health Kit's authorization screen (not served): with no Huawei Health
// service it finishes at once with RESULT_CANCELED (not granted).
package com.huawei.hms.hihealth;

import android.app.Activity;
import android.os.Bundle;

public class HealthAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
