// Stand-in for an internal class of the RichAuth carrier login SDK (not served), under the
// R8-renamed name that LoginEasyActivity uses: the request helper. e(context) is the
// shared helper, c the request timeout in ms, a(context) the network info (no operator is
// recognised here: operatortype and networktype "0").
package rich;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class p0 {
    private static final p0 INSTANCE = new p0();

    public Object b;
    public int c;
    public p2 g;
    public Object h;

    public static p0 e(Context context) {
        return INSTANCE;
    }

    public JSONObject a(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("operatortype", "0").put("networktype", "0");
        } catch (JSONException ignored) {
        }
        return info;
    }
}
