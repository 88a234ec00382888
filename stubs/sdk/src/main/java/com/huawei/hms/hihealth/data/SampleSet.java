// Stand-in for Huawei Health Kit's SampleSet (not served).
package com.huawei.hms.hihealth.data;

import java.util.List;

public class SampleSet {
    private final List<SamplePoint> samplePoints;

    public SampleSet(List<SamplePoint> samplePoints) {
        this.samplePoints = samplePoints;
    }

    public List<SamplePoint> getSamplePoints() {
        return samplePoints;
    }
}
