/*
 * A BaseTask whose run throws null, raised as a NullPointerException.
 */
package rich;

public class UnsupportedTask extends BaseTask {

	@Override
	public final void run() {
		throw null;
	}
}
