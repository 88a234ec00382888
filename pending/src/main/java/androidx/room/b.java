/*
 * Runnable that defers a static MultiInstanceInvalidationClient call on the stored client.
 * Selector 0 runs MultiInstanceInvalidationClient.b, and every other value runs
 * MultiInstanceInvalidationClient.a with the same instance.
 */
package androidx.room;

public final class b implements Runnable {
    public final int a;
    public final MultiInstanceInvalidationClient b;

    public b(MultiInstanceInvalidationClient multiInstanceInvalidationClient, int i) {
        this.a = i;
        this.b = multiInstanceInvalidationClient;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                MultiInstanceInvalidationClient.b(this.b);
                return;
            default:
                MultiInstanceInvalidationClient.a(this.b);
                return;
        }
    }
}
