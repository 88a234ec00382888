// Stand-in for an internal class of the RichAuth carrier login SDK (not served), under the
// R8-renamed name that LoginEasyActivity uses: a(task) runs a request in the background.
package rich;

public class k2 {
    public static void a(Runnable task) {
        Thread thread = new Thread(task, "rich-request");
        thread.setDaemon(true);
        thread.start();
    }
}
