/*
 * Listener contract with four outcomes a screen can report: completion, cancellation, an error
 * carrying a message, and a retry.
 */
package app.common;

public interface ScreenCallbacks {
    void onComplete();

    void onCancel();

    void onError(String message);

    void onRetry();
}
