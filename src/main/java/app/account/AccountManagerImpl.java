/*
 * Fetches and edits the signed-in account's data through a remote API and turns the time left into
 * display text. Each synchronous call builds a named request with the transport's request builder,
 * sends it, passes the raw response text to LogUtils, then parses the JSON into an SDK entity. A
 * JSONException becomes a KSException carrying code 1000. The async variants wrap the matching
 * synchronous call in a Callable and submit it through CallbackCallable to the executor, which the
 * constructor makes single-threaded, so those requests run one after another. getStatus also fills
 * in a localized time-left string from formatTimeLeft, which reads resources from the transport's
 * Android context.
 */
package app.account;

import android.content.res.Resources;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.managers.services.KSAccountManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequestBuilder;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSTransport;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.VPNUCallback;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.DateComponents;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.LogUtils;
import com.galteza.vpn.R;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import app.vpn.request.CallbackCallable;
import app.vpn.request.TaskExecutor;

public class AccountManagerImpl implements KSAccountManager {

    /**
     * Sends every request, and its context supplies the Resources used by formatTimeLeft, so it
     * must be set before any method is called.
     */
    public KSTransport transport;

    /**
     * Taken from the transport once, in the constructor; because it is final, assigning a new
     * transport later does not change which builder is used.
     */
    public final KSRequestBuilder requestBuilder;

    /**
     * Public and non-final, so the one-at-a-time ordering of async calls holds only while this
     * stays the single-thread executor built in the constructor.
     */
    public TaskExecutor executor;

    @Override
    public KSAccountStatus getStatus() throws KSException {
        // Built with buildAPIRequest, while the user-info calls use buildAuthRequest.
        KSRequest request = requestBuilder.buildAPIRequest("account_status_v2_full");
        KSResponse response = transport.sendRequest(request);
        LogUtils.prepareJson(response.getResponseMessage());

        JSONObject obj;
        try {
            JSONObject objFull = new JSONObject(response.getResponseMessage());
            // The status fields sit under the top-level "data" key; if the key is absent,
            // getJSONObject throws and the method ends with a KSException.
            obj = objFull.getJSONObject("data");
            KSAccountStatus s = new KSAccountStatus(obj);
            // The display string needs getSecondsLeft, so it can only be set after the entity has
            // been built from the JSON.
            s.setTimeLeftString(formatTimeLeft(s));
            return s;

        } catch (JSONException exc) {
            exc.getMessage();
            exc.printStackTrace();
            // Every parse failure in this class maps to the same code, 1000, whatever the cause.
            throw new KSException(new KSDefaultResponse(exc, 1000));
        }

    }

    @Override
    public KSAccountUserInfo getUserInfo() throws KSException {
        KSRequest request = requestBuilder.buildAuthRequest("userinfo_v2");
        KSResponse response = transport.sendRequest(request);
        LogUtils.prepareJson(response.getResponseMessage());

        try {
            JSONObject objFull = new JSONObject(response.getResponseMessage());
            // Passes the whole top-level object with the flag false, whereas getUserInfoFull
            // passes only the nested "userinfo" object with true.
            return new KSAccountUserInfo(objFull, false);
        } catch (JSONException exc) {
            exc.getMessage();
            exc.printStackTrace();
            throw new KSException(new KSDefaultResponse(exc, 1000));
        }
    }


    @Override
    public KSAccountUserInfo getUserInfoFull() throws KSException {
        KSRequest request = requestBuilder.buildAuthRequest("userinfo");
        KSResponse response = transport.sendRequest(request);
        LogUtils.prepareJson(response.getResponseMessage());

        JSONObject obj;
        try {
            JSONObject objFull = new JSONObject(response.getResponseMessage());
            obj = objFull.getJSONObject("userinfo");
            return new KSAccountUserInfo(obj, true);
        } catch (JSONException exc) {
            exc.getMessage();
            exc.printStackTrace();
            throw new KSException(new KSDefaultResponse(exc, 1000));
        }

    }

    @Override
    public boolean changeUserName(String firstName, String lastName) throws KSException {
        KSRequest request = requestBuilder.buildAuthRequest("changeuserflname");
        // Unlike the other calls, this request is explicitly marked to carry the access token.
        request.setUseAccessToken(true);
        request.putParameterObject("firstname", firstName);
        request.putParameterObject("lastname", lastName);
        KSResponse response = transport.sendRequest(request);
        LogUtils.prepareJson(response.getResponseMessage());
        // The body is only logged, not parsed; the caller gets just the response's success flag.
        return response.isResultSuccessful();
    }

    @Override
    public Future<KSAccountStatus> getStatusAsync(final VPNUCallback<KSAccountStatus> callback) {
        // Read into a local once, so the same TaskExecutor is handed to CallbackCallable and
        // supplies the service that runs it.
        TaskExecutor taskExecutor = executor;
        Callable<KSAccountStatus> task = new Callable<KSAccountStatus>() {
            @Override
            public KSAccountStatus call() throws Exception {
                // Runs on the executor's thread; a KSException from getStatus leaves call() as a
                // checked Exception.
                return getStatus();
            }
        };
        return taskExecutor.executorService.submit(new CallbackCallable<>(taskExecutor, task, callback));
    }

    @Override
    public Future<KSAccountUserInfo> getUserInfoAsync(final VPNUCallback<KSAccountUserInfo> callback) {
        TaskExecutor taskExecutor = executor;
        Callable<KSAccountUserInfo> task = new Callable<KSAccountUserInfo>() {
            @Override
            public KSAccountUserInfo call() throws Exception {
                return getUserInfo();
            }
        };
        return taskExecutor.executorService.submit(new CallbackCallable<>(taskExecutor, task, callback));
    }

    @Override
    public Future<KSAccountUserInfo> getUserInfoFullAsync(final VPNUCallback<KSAccountUserInfo> callback) {
        TaskExecutor taskExecutor = executor;
        Callable<KSAccountUserInfo> task = new Callable<KSAccountUserInfo>() {
            @Override
            public KSAccountUserInfo call() throws Exception {
                return getUserInfoFull();
            }
        };
        return taskExecutor.executorService.submit(new CallbackCallable<>(taskExecutor, task, callback));
    }

    public AccountManagerImpl(KSTransport transport) {
        this.transport       = transport;
        // The request builder is fetched once here, so the transport must already be able to
        // supply it.
        this.requestBuilder  = transport.getRequestBuilder();

        // One worker thread means a slow request delays every async request queued after it.
        ExecutorService service = Executors.newSingleThreadExecutor();
        executor = new TaskExecutor(service);
    }


    /**
     * Picks the two largest non-zero units from DateComponents, for example years with months, or
     * days with hours. Special states get fixed strings: -1 gives unknown, zero or less gives
     * suspended, and more than 50 years gives infinite. Only the unit-based results get the "left"
     * phrase added.
     */
    public final String formatTimeLeft(KSAccountStatus status) {
        long timeLeftInSeconds = status.getSecondsLeft();
        boolean showVPNLeftString = true;
        Resources resources = transport.getContext().getResources();

        String result;
        // -1 is tested before the "<= 0" branch, so the unknown sentinel is not shown as
        // suspended.
        if (timeLeftInSeconds == -1) {
            result = resources.getString(R.string.S_ANY_UNKNOWN);
            showVPNLeftString = false;
        } else {
            if (timeLeftInSeconds <= 0) {
                result = resources.getString(R.string.S_SUSPENDED);
                showVPNLeftString = false;
            } else {
                DateComponents dc = new DateComponents(timeLeftInSeconds);
                if (dc.years() > 0) {
                    // More than 50 years is shown as an infinite plan, without any numbers.
                    if (dc.years() > 50 ) {
                        result = resources.getString(R.string.S_INIFINITE_PLAN);
                        showVPNLeftString = false;
                    } else {
                        // A non-zero months remainder is shown after the years; otherwise the day
                        // remainder is shown instead.
                        if(dc.yearMonthPart() > 0) {
                            result = String.format("%d %s %d %s", dc.years(), resources.getString(R.string.S_YEAR), dc.yearMonthPart(), resources.getString(R.string.S_MONTHS));
                        } else {
                            result = String.format("%d %s %d %s", dc.years(), resources.getString(R.string.S_YEAR), dc.monthsDayPart(), resources.getString(R.string.S_DAYS));
                        }
                    }
                } else {
                    if (dc.months() > 0) {
                        result = String.format("%d %s %d %s", dc.months(), resources.getString(R.string.S_MONTHS), dc.monthsDayPart(), resources.getString(R.string.S_DAYS));
                    } else {
                        if (dc.days() > 0) {
                            result = String.format("%d %s %d %s", dc.days(), resources.getString(R.string.S_DAYS), dc.daysHourPart(), resources.getString(R.string.S_HOURS));
                        } else {
                            if (dc.hours() > 0) {
                                result = String.format("%d %s %d %s", dc.hours(), resources.getString(R.string.S_HOURS), dc.hourMinutePart(), resources.getString(R.string.S_MINUTES));
                            } else {
                                if (dc.minutes() > 0) {
                                    result = String.format("%d %s", dc.hourMinutePart(), resources.getString(R.string.S_MINUTES));
                                } else {
                                    // Any positive value under one minute also shows as suspended,
                                    // with no "left" phrase.
                                    result = resources.getString(R.string.S_SUSPENDED);
                                    showVPNLeftString = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The flag is false for the unknown, suspended and infinite cases, so those strings stay
        // exactly as the resource gives them.
        if(showVPNLeftString) {
            // Only an exact match with Locale.SIMPLIFIED_CHINESE puts the phrase in front; any
            // other locale, including other Chinese variants, gets it at the end.
            if(resources.getConfiguration().locale.equals(Locale.SIMPLIFIED_CHINESE)) {
                result =   resources.getString(R.string.S_VPN_LEFT) + " " +result;
            } else {
                result = result + " " + resources.getString(R.string.S_VPN_LEFT);
            }
        }

        return result;
    }

}
