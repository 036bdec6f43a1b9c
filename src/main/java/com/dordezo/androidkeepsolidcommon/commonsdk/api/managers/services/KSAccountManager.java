/*
 * Account queries. Each blocking method throws KSException on failure. Each *Async twin returns a
 * Future and reports its result or failure to the given VPNUCallback instead.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;

import java.util.concurrent.Future;

public interface KSAccountManager {

    KSAccountStatus getStatus() throws KSException;

    KSAccountUserInfo getUserInfo() throws KSException;

    /**
     * The full form of the user info; KSAccountUserInfo describes the extra field it reads.
     */
    KSAccountUserInfo getUserInfoFull() throws KSException;

    /**
     * Reports through its boolean whether the server accepted the new name; failures are thrown
     * instead.
     */
    boolean changeUserName(String firstName, String lastName) throws KSException;

    Future<KSAccountStatus> getStatusAsync(VPNUCallback<KSAccountStatus> callback);

    Future<KSAccountUserInfo> getUserInfoAsync(VPNUCallback<KSAccountUserInfo> callback);

    Future<KSAccountUserInfo> getUserInfoFullAsync(VPNUCallback<KSAccountUserInfo> callback);
}
