/*
 * Callbacks the change-password screen implements, adding a success hook to ScreenCallbacks.
 */
package app.account.password;

import app.common.ScreenCallbacks;

public interface ChangePasswordView extends ScreenCallbacks {
    void onPasswordChanged();
}
