/*
 * Runnable that defers one static QueryInterceptorDatabase call on the stored database, chosen by
 * the selector taken from the constructor's second argument. Values 0 to 4 map in order to c, j,
 * e, d and f. Any other value, negatives included, falls through to h instead of failing.
 */
package androidx.room;

public final class c implements Runnable {
    public final int a;
    public final QueryInterceptorDatabase b;

    public c(QueryInterceptorDatabase queryInterceptorDatabase, int i) {
        this.a = i;
        this.b = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.c(this.b);
                return;
            case 1:
                QueryInterceptorDatabase.j(this.b);
                return;
            case 2:
                QueryInterceptorDatabase.e(this.b);
                return;
            case 3:
                QueryInterceptorDatabase.d(this.b);
                return;
            case 4:
                QueryInterceptorDatabase.f(this.b);
                return;
            default:
                QueryInterceptorDatabase.h(this.b);
                return;
        }
    }
}
