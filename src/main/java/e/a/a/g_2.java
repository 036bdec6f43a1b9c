/*
 * A generic interface with a single method a that takes no arguments.
 */
package e.a.a;

public interface g_2<T> {

    void a();
}
