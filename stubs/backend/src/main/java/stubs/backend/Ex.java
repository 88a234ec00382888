/*
 * Stand-in backend (not the product's server): one REST call as a route sees it — path values,
 * query, JSON body, headers and the signed-in user — and the failure a route answers with.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;

final class Ex {
    final String method, path;
    final List<String> v;
    final Map<String, String> q, h;
    final JsonObject b;
    JsonObject me;
    long uid;

    Ex(String method, String path, List<String> v, Map<String, String> q, Map<String, String> h, JsonObject b) {
        this.method = method;
        this.path = path;
        this.v = v;
        this.q = q;
        this.h = h;
        this.b = b == null ? new JsonObject() : b;
    }

    /** A REST answer other than success: the envelope carries this status and message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Fail fail(String message) {
        return new Fail(1001, message);
    }

    String v(int i) {
        return v.get(i);
    }

    long vl(int i) {
        try {
            return Long.parseLong(v.get(i));
        } catch (NumberFormatException e) {
            throw fail("参数错误");
        }
    }

    String q(String k) {
        return q.get(k);
    }

    long ql(String k, long def) {
        try {
            return q.containsKey(k) ? Long.parseLong(q.get(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int qi(String k, int def) {
        return (int) ql(k, def);
    }

    boolean has(String k) {
        return J.has(b, k);
    }

    String s(String k) {
        return J.s(b, k);
    }

    long l(String k) {
        return J.l(b, k, 0);
    }

    int i(String k, int def) {
        return J.i(b, k, def);
    }

    JsonArray arr(String k) {
        return J.arr(b, k);
    }

    /** The first of the given body keys that is present (the app names some fields two ways). */
    String any(String... keys) {
        for (String k : keys) if (J.has(b, k)) return J.s(b, k);
        return null;
    }
}
