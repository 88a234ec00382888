// Stand-in for Huawei Health Kit's ConsentsController (not served): nothing was ever granted, so
// cancelling the authorization succeeds at once.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;

public class ConsentsController {
    public Task<Void> cancelAuthorization(boolean deleteData) {
        return Task.success(null);
    }
}
