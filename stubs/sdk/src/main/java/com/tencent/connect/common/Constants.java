// Stand-in for the QQ open SDK (not served): request code of the login screen.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
