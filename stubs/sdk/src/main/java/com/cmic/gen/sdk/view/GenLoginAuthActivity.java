// Stand-in for the carrier login SDK's auth page (com.cmic.gen.sdk, not served), with the
// R8-renamed members LoginEasyActivity reads: o the terms checkbox, s a click count, l() the
// login action, and the listener class d that holds the page in this$0. The page is never opened
// here (no carrier service), so l() only finishes it.
package com.cmic.gen.sdk.view;

import android.app.Activity;
import android.widget.CheckBox;

public class GenLoginAuthActivity extends Activity {
    public CheckBox o;
    public int s;

    public static class d {
        public GenLoginAuthActivity this$0;
    }

    public void l() {
        finish();
    }
}
