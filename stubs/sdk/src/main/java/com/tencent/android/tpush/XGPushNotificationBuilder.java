// Stand-in for Tencent TPNS push (not served): a notification style.
package com.tencent.android.tpush;

public class XGPushNotificationBuilder {
}
