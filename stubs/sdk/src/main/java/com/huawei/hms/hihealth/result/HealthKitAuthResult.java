// Stand-in for Huawei Health Kit's authorization result (not served).
package com.huawei.hms.hihealth.result;

public class HealthKitAuthResult {
    private final int errorCode;
    private final AuthAccount authAccount;

    public HealthKitAuthResult(int errorCode, AuthAccount authAccount) {
        this.errorCode = errorCode;
        this.authAccount = authAccount;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public AuthAccount getAuthAccount() {
        return authAccount;
    }
}
