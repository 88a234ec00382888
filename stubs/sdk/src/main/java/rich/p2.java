// Stand-in for an internal class of the RichAuth carrier login SDK (not served), under the
// R8-renamed name that LoginEasyActivity uses: the auth page's view config, made from
// its builder b, whose fields keep the R8-renamed names LoginEasyActivity sets.
package rich;

import android.view.View;

public class p2 {
    public final b config;

    public p2(b config) {
        this.config = config;
    }

    public static class b {
        public boolean a;
        public Object b;
        public Object c;
        public View d;
        public int e;
        public Object f;
        public String g;
        public Object h;
        public Object i;
        public Object j;
        public Object k;
        public Object l;
        public Object m;
        public Object n;
        public int o;
        public int p;
        public String q;
        public boolean r;
        public Object s;
        public Object t;
        public int u;
        public String v;
        public Object w;
        public Object x;
        public Object y;
        public Object z;
        public int A;
        public int B;
        public String C;
        public boolean D;
        public Object E;
        public Object F;
        public Object G;
        public Object H;
        public Object I;
        public String J;
        public String K;
        public Object L;
        public Object M;
        public Object N;
        public String O;
        public Object P;
        public Object Q;
        public Object R;
        public Object S;
        public Object T;
        public Object U;
        public Object V;
        public Object W;
        public Object X;
        public Object Y;
        public Object Z;
        public Object a0;
        public Object b0;
        public Object c0;
        public int d0;
        public int e0;
        public Object f0;
        public Object g0;
        public Object h0;
        public Object i0;
        public Object j0;
        public String l0;
    }
}
