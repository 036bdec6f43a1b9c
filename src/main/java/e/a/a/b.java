/*
 * A generic interface with one method, plus a nested abstract class with two methods.
 */
package e.a.a;

import e.a.a.a.m_2;
import e.a.a.a.p_2;

public interface b<T> {

    m_2 a();

    abstract class a<T> {

        public abstract void b(p_2<T> response);

        public abstract void a(e.a.a.j.b e);

    }
}
