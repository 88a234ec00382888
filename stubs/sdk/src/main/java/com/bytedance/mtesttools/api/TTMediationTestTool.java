// Stand-in for the GroMore mediation test tool (not served). `a` is the R8-renamed static hook
// the developer menu sets before it opens the tool; the stand-in only keeps it.
package com.bytedance.mtesttools.api;

public class TTMediationTestTool {
    public static Object a;
}
