// Stand-in for an internal class of the RichAuth carrier login SDK (not served), under the
// R8-renamed name that LoginEasyActivity uses: the auth-page request to the carrier. There
// is no carrier service here, so running it sends nothing.
package rich;

public class n0 implements Runnable {
    public n0(p0 helper, Object client, t0 params, t0 extra, String appId, String appKey, Object resultCallback) {
    }

    @Override
    public void run() {
    }
}
