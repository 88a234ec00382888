// Stand-in for Huawei Health Kit's SettingController (not served): the authorization screen is
// HealthAuthActivity, which answers "not granted"; the health app is never authorized.
package com.huawei.hms.hihealth;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;

public class SettingController {
    private final Context context;

    SettingController(Context context) {
        this.context = context;
    }

    public Intent requestAuthorizationIntent(String[] scopes, boolean enableHealthAuth) {
        return new Intent(context, HealthAuthActivity.class);
    }

    public HealthKitAuthResult parseHealthKitAuthResultFromIntent(Intent data) {
        return null;
    }

    public Task<Boolean> getHealthAppAuthorization() {
        return Task.success(false);
    }
}
