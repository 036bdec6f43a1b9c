/*
 * An interface with a single method taking a priority, a message, a throwable and variable
 * arguments.
 */
package e.a.a;

public interface h_2 {

    void a(int priority, String message, Throwable t, Object... args);
}
