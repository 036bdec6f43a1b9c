package app.signup;

import app.common.ScreenCallbacks;

import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import java.util.List;

/**
 * showServers is only called with a non-empty list; each text shown comes from a response's
 * html field.
 */
public interface SignUpView extends ScreenCallbacks {
    public void showServers(List<VPNUServer> servers);

    void showUserInfo(KSAccountUserInfo info);

    void showPrivacy(String privacy);

    void showAgreement(String agreement);

    void showAgeCertification(String ageCertification);

    void showDataUsage(String usage);

    void showError(String message);
}
