// Stand-in for Tencent TPNS push (not served): a local notification to schedule.
package com.tencent.android.tpush;

public class XGLocalMessage {
}
