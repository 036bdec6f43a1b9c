/*
 * Fetches the VPN server lists. Each list has a blocking form that throws KSException and an Async
 * form that returns a Future and reports to a VPNUCallback on the main thread.
 * getRecommendedRegionsList only reports what an earlier fetch left behind.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.services;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import java.util.List;
import java.util.concurrent.Future;

public interface VPNUServersManager {

    List<VPNUServer> getServers() throws KSException;

    Future<List<VPNUServer>> getServersAsync(VPNUCallback<List<VPNUServer>> callback);

    List<VPNUServer> getStreamingServers() throws KSException;

    Future<List<VPNUServer>> getStreamingServersAsync(VPNUCallback<List<VPNUServer>> callback);

    /** Regions the server recommends; null until the servers were fetched. */
    List<String> getRecommendedRegionsList();
}
