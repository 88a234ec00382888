// Stand-in for the RichAuth one-click carrier login SDK (com.rich.oauth, not served): a(code, message) is
// the R8-renamed builder of the SDK's error JSON.
package com.rich.oauth.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuildUtil {
    public static String a(int code, String message) {
        try {
            return new JSONObject().put("resultCode", code).put("desc", message).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
