// Stand-in for an internal class of the RichAuth carrier login SDK (not served), under the
// R8-renamed name that LoginEasyActivity uses: the auth manager. a() is the shared
// manager (a its request helper, b its page builder); the other statics wrap the page-model
// callback into the listeners of a request or of the page, here the callback itself.
package rich;

import android.content.Context;

import com.rich.oauth.callback.ModelCallback;

public class o3 {
    private static final o3 INSTANCE = new o3();

    public p0 a;
    public p2.b b;

    public static o3 a() {
        return INSTANCE;
    }

    public static Object a(ModelCallback callback) {
        return callback;
    }

    public static Object c(ModelCallback callback) {
        return callback;
    }

    public static Object d() {
        return null;
    }

    public static Object f(ModelCallback callback) {
        return callback;
    }

    public static Object g(ModelCallback callback, Context context) {
        return callback;
    }

    public static Object h(ModelCallback callback) {
        return callback;
    }

    public static Object i(ModelCallback callback) {
        return callback;
    }

    public static Object j(ModelCallback callback) {
        return callback;
    }

    public static Object k(ModelCallback callback) {
        return callback;
    }
}
