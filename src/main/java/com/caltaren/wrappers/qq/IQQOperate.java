/*
 * Contract for QQ operations that report a type code and consume activity results.
 */
package com.caltaren.wrappers.qq;

import android.content.Intent;

public interface IQQOperate {

    int type();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
