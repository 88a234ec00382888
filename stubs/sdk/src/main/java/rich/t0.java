// Stand-in for an internal class of the RichAuth carrier login SDK (not served), under the
// R8-renamed name that LoginEasyActivity uses: the parameters of a request. b(callback)
// makes them, b(key, value) sets one.
package rich;

import android.os.Bundle;

public class t0 {
    public final Bundle values = new Bundle();

    public static t0 b(Object resultCallback) {
        return new t0();
    }

    public void b(String key, int value) {
        values.putInt(key, value);
    }
}
