/*
 * Keeps the given fetcher and answers b() with the result of its c().
 */
package e.a.a;

import c.y.b.a;

public class c_2 implements a {

    public final e.a.a.i.b.a n;

   public c_2(e_2.a builder, e.a.a.i.b.a fetcher) {
        this.n = fetcher;
    }

    @Override
    public Object b() {
        return n.c();
    }
}
