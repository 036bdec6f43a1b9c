/*
 * Fetches the "vpn_regions" API reply through the transport and turns its JSON into lists of
 * VPNUServer, with flag icon URLs built from the reply's CDN base. Besides returning the regular
 * and personal servers, getServers refills two fields, the streaming server list and the
 * recommended region names. getStreamingServers and getRecommendedRegionsList then read those
 * fields without sending a request. The async methods wrap the same work in a Callable and submit
 * it, with the caller's callback, as a CallbackCallable to taskExecutor's executor service.
 */
package app.servers;

import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequestBuilder;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSTransport;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.services.VPNUServersManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

import app.vpn.request.CallbackCallable;
import app.vpn.request.TaskExecutor;

import app.common.util.text.MessageBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provider to VPN servers.
 * <p/>
 * Provides rest API to receive VPN servers.
 */
public class ServerListProvider implements VPNUServersManager {

    /* instance prop's*/
    public KSTransport transport;
    /**
     * Taken from the transport once in the constructor; because it is final, assigning a new
     * transport later does not change the builder used for requests.
     */
    public final KSRequestBuilder requestBuilder;

    public TaskExecutor taskExecutor;
    /**
     * Null until the first getServers that gets past parsing the server arrays; from then on the
     * same list object is cleared and refilled by every later getServers, so a list returned
     * earlier changes with it.
     */
    public List<VPNUServer> streamingServers;
    /**
     * Stays null until getServers runs, so getRecommendedRegionsList can return null; a reply
     * without "optimal_servers" keeps the previous names.
     */
    public List<String> recommendedRegions;

    /**
     * Async analog of
     *
     * @param callback the VPNUCallback that will be notify
     * @see ServerListProvider#getServers()
     */
    @Override
    public Future<List<VPNUServer>> getServersAsync(VPNUCallback<List<VPNUServer>> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new Callable<List<VPNUServer>>() {
            @Override
            public List<VPNUServer> call() throws Exception {
                return getServers();
            }
        }, callback));
    }

    /**
     * Async analog of
     *
     * @param callback the VPNUCallback that will be notify
     * @see ServerListProvider#getStreamingServers()
     */
    @Override
    public Future<List<VPNUServer>> getStreamingServersAsync(VPNUCallback<List<VPNUServer>> callback) {
        return taskExecutor.executorService.submit(new CallbackCallable(taskExecutor, new Callable<List<VPNUServer>>() {
            @Override
            public List<VPNUServer> call() throws Exception {
                // An empty cached list is returned as is; only a null field triggers a full
                // getServers request.
                List<VPNUServer> servers = streamingServers;
                if (servers == null) {
                    getServers();
                    servers = streamingServers;
                }
                return servers;
            }
        }, callback));
    }

    public ServerListProvider(KSTransport transport) {
        this.transport = transport;
        this.requestBuilder = transport.getRequestBuilder();
        // A single-thread executor runs submitted tasks one at a time in submission order.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        taskExecutor = new TaskExecutor(executorService);
        streamingServers = null;
    }

    /**
     * Returns null when cdnUrl is null or empty, or when the JSON has no non-empty "flag_uri";
     * otherwise both parts go to MessageBuilder.concat. For example, a null cdnUrl gives null even
     * if "flag_uri" is set.
     */
    public final String buildIconUrl(JSONObject json, String cdnUrl) {
        String iconUrl = null;
        if (!TextUtils.isEmpty(cdnUrl)) {
            String flagUrl = json.optString("flag_uri", null);
            if (!TextUtils.isEmpty(flagUrl)) {
                iconUrl = MessageBuilder.concat(cdnUrl, flagUrl);
            }
        }
        return iconUrl;
    }

    @Override
    public List<String> getRecommendedRegionsList() {
        return recommendedRegions;
    }

    /**
     * Method for getting actual list of available VPN servers
     *
     * @throws KSException Exhaustively describes encountered error.
     * @return {@code List}< {@link VPNUServer}> list of actual VPN servers.
     * @see KSException
     */
    @Override
    public List<VPNUServer> getServers() throws KSException {
        // A KSException from sendRequest propagates unchanged; only JSON errors are converted in
        // the catch below.
        KSRequest serversRequest = requestBuilder.buildAPIRequest("vpn_regions");
        KSResponse response = transport.sendRequest(serversRequest);

        try {
            JSONObject answer = new JSONObject(response.getResponseMessage());
            String cdnUrl = answer.optString("flags_cdn_url", null);

            if (cdnUrl != null) {
                // Every "large" in the CDN base is replaced, so a base ending in "flags/large/"
                // becomes "flags/XXHDPI/"; a missing key leaves cdnUrl null and every icon URL
                // null.
                cdnUrl = cdnUrl.replace("large", "XXHDPI");
            }

            // "servers" is required: if it is missing or not an array, getJSONArray throws and the
            // call fails with code 1000, while "personal_servers" is optional.
            JSONArray vpnServers = answer.getJSONArray("servers");
            JSONArray personalServers = answer.optJSONArray("personal_servers");

            // Regular servers come first in the result, followed by personal servers, which are
            // marked with setVps(true).
            List<VPNUServer> result = new ArrayList<VPNUServer>();
            for (int i = 0; i < vpnServers.length(); i++) {
                VPNUServer server = new VPNUServer(vpnServers.getJSONObject(i));
                server.setIconUrl(buildIconUrl(vpnServers.getJSONObject(i), cdnUrl));
                result.add(server);
            }

            if (personalServers != null) {
                for (int i = 0; i < personalServers.length(); i++) {
                    VPNUServer server = new VPNUServer(personalServers.getJSONObject(i));
                    server.setIconUrl(buildIconUrl(personalServers.getJSONObject(i), cdnUrl));
                    server.setVps(true);
                    result.add(server);
                }
            }


            if (streamingServers == null) {
                streamingServers = new ArrayList<VPNUServer>();
            }

            // Cleared even when the reply has no "stream_servers", so such a reply leaves an empty
            // list rather than the previous servers.
            streamingServers.clear();

            JSONArray streamingServerJsonArray = answer.optJSONArray("stream_servers");

            if (streamingServerJsonArray != null && streamingServerJsonArray.length() > 0) {
                for (int i = 0; i < streamingServerJsonArray.length(); i++) {
                    VPNUServer streamingServer = new VPNUServer(streamingServerJsonArray.getJSONObject(i));
                    streamingServer.setIconUrl(buildIconUrl(streamingServerJsonArray.getJSONObject(i), cdnUrl));
                    streamingServer.setStreaming(true);
                    streamingServers.add(streamingServer);
                }
            }

            if (recommendedRegions == null) {
                recommendedRegions = new ArrayList<>();
            }

            JSONArray recommendedServerJsonArray = answer.optJSONArray("optimal_servers");
            if (recommendedServerJsonArray != null) {
                recommendedRegions.clear();
                for (int i = 0; i < recommendedServerJsonArray.length(); i++) {
                    recommendedRegions.add(recommendedServerJsonArray.getString(i));
                }
            }


            return result;
        } catch (JSONException jse) {
            jse.printStackTrace();
            // Every JSON failure, including a reply that is not a JSON object, is rethrown as a
            // KSException built with code 1000; fields updated before the failure keep their new
            // contents.
            throw new KSException(new KSDefaultResponse(jse, 1000));
        }
    }

    /**
     * Method for getting actual list ot available streaming servers
     *
     * @throws KSException Exhaustively describes encountered error.
     * @return {@code List}< {@link VPNUServer}> list of actual VPN servers.
     * @see KSException
     */
    @Override
    public List<VPNUServer> getStreamingServers() throws KSException {
        // getServers assigns the field before it returns normally, so after that call this returns
        // a non-null list.
        if (streamingServers != null) return streamingServers;
        getServers();
        return streamingServers;
    }
}
