/*
 * Runnable that defers a static QueryInterceptorStatement call on the stored statement, chosen by
 * the selector taken from the constructor's second argument. Values 0 to 3 map in order to b, d, a
 * and c, and every other value, negatives included, runs e.
 */
package androidx.room;

public final class g implements Runnable {
    public final int a;
    public final QueryInterceptorStatement b;

    public g(QueryInterceptorStatement queryInterceptorStatement, int i) {
        this.a = i;
        this.b = queryInterceptorStatement;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorStatement.b(this.b);
                return;
            case 1:
                QueryInterceptorStatement.d(this.b);
                return;
            case 2:
                QueryInterceptorStatement.a(this.b);
                return;
            case 3:
                QueryInterceptorStatement.c(this.b);
                return;
            default:
                QueryInterceptorStatement.e(this.b);
                return;
        }
    }
}
