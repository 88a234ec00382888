// Stand-in for Huawei Health Kit's DataController (not served): no health service, so reading
// fails.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;

public class DataController {
    public Task<SampleSet> readTodaySummation(DataType dataType) {
        return Task.failure(new IllegalStateException("Huawei Health service not available"));
    }
}
