// Stand-in for the GroMore mediation test tool screen (not served): it only says that the tool
// is not available here.
package com.bytedance.mtesttools.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TestToolMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Mediation test tool not available");
        setContentView(text);
    }
}
