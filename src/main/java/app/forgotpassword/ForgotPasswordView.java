/*
 * Forgot-password screen callbacks: the shared set, plus a notice that recovery was sent.
 */
package app.forgotpassword;

import app.common.ScreenCallbacks;

public interface ForgotPasswordView extends ScreenCallbacks {
    void showRecoverySent();
}
