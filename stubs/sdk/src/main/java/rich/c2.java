// Stand-in for an internal class of the RichAuth carrier login SDK (not served), under the
// R8-renamed name that LoginEasyActivity uses: a is the debug-log switch.
package rich;

public class c2 {
    public static boolean a;
}
