// Stand-in for the Pangle ad test tools screen (not served): it only says that the tools are not
// available here.
package com.bytedance.tools.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ToolsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Ad test tools not available");
        setContentView(text);
    }
}
