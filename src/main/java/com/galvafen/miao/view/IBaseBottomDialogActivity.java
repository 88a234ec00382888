/*
 * Contract for a host that takes a header view and a content view.
 */
package com.galvafen.miao.view;

import android.view.View;

public interface IBaseBottomDialogActivity {

    void addHeadView(View view);
    void addContentView(View view);

}
