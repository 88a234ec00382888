/*
 * A StateListener whose onChanged throws null for any value.
 */
package rich;

public class UnusedBooleanCallback implements StateListener {

	@Override
	public final void onChanged(boolean z) {

		throw null;
	}
}
