// Stand-in for the RichAuth one-click carrier login SDK (com.rich.oauth, not served), under the R8-renamed
// members that LoginEasyActivity and PrivacyConfirmDialog use. No carrier service can be reached
// here: initialisation always ends failed (a = -1, error JSON in j), no operator is recognised
// (n() answers null) and pre-login never completes (k = false), so the app falls back to its
// phone-number login.
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.util.JsonBuildUtil;

import java.util.List;

public class RichAuth {
    public static final int ERROR_NO_CARRIER_SERVICE = 50004;
    private static final RichAuth INSTANCE = new RichAuth();

    /** The SDK's callbacks; a holds the page-model callback. */
    public static class Callbacks {
        public final ModelHolder a = new ModelHolder();
    }

    /** Holder of the page-model callback. */
    public static class ModelHolder {
        public ModelCallback a;
    }

    /** Operator configuration from initialisation; c lists the operators. */
    public static class OperatorConfig {
        public List<String> c;
    }

    /** App id (a) and key (b) at the carrier service. */
    public static class AuthConfig {
        public String a;
        public String b;
    }

    /** Initialisation state: -2 running, -1 failed, 0 done. */
    public int a = -1;
    public final Callbacks b = new Callbacks();
    public OperatorConfig d;
    public AuthConfig e = new AuthConfig();
    public Context g;
    public TokenCallback h;
    public PreLoginCallback i;
    /** Error JSON of the failed initialisation. */
    public String j = failure();
    /** Whether pre-login has completed. */
    public boolean k;
    /** Operator code. */
    public String l;
    public UIConfigBuild m;
    /** Time of the last pre-login, in milliseconds. */
    public long n;
    /** Listener of the open auth page. */
    public Object p;

    private static String failure() {
        return JsonBuildUtil.a(ERROR_NO_CARRIER_SERVICE, "carrier login service not available");
    }

    public static RichAuth m() {
        return INSTANCE;
    }

    /** The context the SDK was initialised with. */
    public static Context b() {
        return INSTANCE.g;
    }

    /** Operator of the SIM card: none is recognised. */
    public static String n(Activity activity) {
        return null;
    }

    /** Operator of the SIM card: none is recognised. */
    public String n(Context context) {
        return null;
    }

    /** (Re)initialises: without a carrier service it fails. */
    public void k(Context context) {
        if (context != null) {
            g = context.getApplicationContext();
        }
        a = -1;
        j = failure();
    }

    /** Closes the auth page (none is open). */
    public void l() {
        p = null;
    }
}
