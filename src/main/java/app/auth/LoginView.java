/*
 * Screen callbacks for a login screen; showUserInfo receives the account info after a successful
 * login.
 */
package app.auth;

import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;

import app.common.ScreenCallbacks;

public interface LoginView extends ScreenCallbacks {
    void showUserInfo(KSAccountUserInfo userInfo);
}
