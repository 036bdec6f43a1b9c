/*
 * Turns failed server responses into user-facing messages looked up by response code. One lazily
 * created instance serves callers, but the code-to-message table is a static SparseArray that init
 * fills once from string resources. init must therefore run before getLocalizedResponse, or the
 * lookup dereferences a null table. Successful responses pass through untouched. A failed one has
 * its message replaced in place with the table entry, or else the server's own message, or else
 * the unknown-error text followed by the code.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.transport;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.stringutils.StringUtils;
import com.galteza.vpn.R;

public class KSDefaultLocalizedResponseProvider implements LocalizedResponseProvider{

    private static final String LOG_TAG = KSDefaultLocalizedResponseProvider.class.getSimpleName();

    private static KSDefaultLocalizedResponseProvider mInstance = null;
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized KSDefaultLocalizedResponseProvider getInstance()
    {
        if (null == mInstance)
        {
            mInstance = new KSDefaultLocalizedResponseProvider();
        }
        return mInstance;
    }


    /**
     * Static, so it lives for the process regardless of instance, and stays null until initMap
     * runs.
     */
    private static SparseArray<String> responses;

    private KSDefaultLocalizedResponseProvider(){
    }

    @Override
    public KSResponse getLocalizedResponse(KSResponse request) {

        // A null response is replaced by a new KSDefaultResponse with code -1 and resolved through
        // the same lookup.
        if(request == null) return getLocalizedResponse(new KSDefaultResponse(-1));
        if(request.isResultSuccessful()) return request;

        String translatedMsg = responses.get(request.getResponseCode());

        // Preference order is table text for the code, then a non-empty server message, then the
        // -1 entry. Example: code 999 with an empty message becomes the -1 text followed by "
        // (999)".
        if(TextUtils.isEmpty(translatedMsg)){
            if(TextUtils.isEmpty(request.getResponseMessage()) == false){
                translatedMsg = request.getResponseMessage();
            } else {
                translatedMsg = responses.get(-1) + " ("+request.getResponseCode()+")";
            }
        }

        // Mutates and returns the same object the caller passed in.
        request.setResponseMessage(translatedMsg);

        return request;
    }

    public void init(Context context){
        // Only the application context reaches initMap, and nothing keeps it after the table is
        // built.
        initMap(context.getApplicationContext());
    }

    public SparseArray<String> initMap(Context context){
        // Builds the table only on the first call. Later calls, even with another context or
        // locale, return the existing table unchanged, so messages keep the language of the first
        // init.
        if(responses == null) {
            responses = new SparseArray<>();

            // Code 200 maps to a raw key string, not localized text, though it is looked up only
            // when isResultSuccessful is false.
            responses.put(200, "S_SUCCESS_SERV");
            // The String.format entries insert their own code into a format resource; for example,
            // 500 fills the general-error text's placeholder with 500. The other entries use the
            // resource text as is.
            responses.put(500, String.format(StringUtils.getStringById(context, R.string.S_GENERAL_ERROR), 500));
            responses.put(501, String.format(StringUtils.getStringById(context, R.string.S_INVALID_REQUEST_SERV), 501));
            responses.put(502, String.format(StringUtils.getStringById(context, R.string.S_INVALID_PARAMS), 502));
            responses.put(505, String.format(StringUtils.getStringById(context, R.string.S_INVALID_DB_CONNECTION_SERV), 505));
            responses.put(305, String.format(StringUtils.getStringById(context, R.string.S_ENCRYPTYON_FAILURE_SERV), 305));
            responses.put(306, String.format(StringUtils.getStringById(context, R.string.S_INVALID_URL_SERV), 306));
            responses.put(343, String.format(StringUtils.getStringById(context, R.string.S_INVALID_PURCHASE_SERV), 343));
            responses.put(504, StringUtils.getStringById(context, R.string.S_INVALID_USERNAME_SERV));
            responses.put(301, StringUtils.getStringById(context, R.string.S_ALREADY_CONFIRMED_SERV));
            responses.put(303, StringUtils.getStringById(context, R.string.S_LOGIN_ATTEMPTS_EXCEEDED_SERV));
            responses.put(308, StringUtils.getStringById(context, R.string.S_TOO_MUCH_REGS));
            responses.put(361, StringUtils.getStringById(context, R.string.S_TOO_MUCH_MAIL));
            responses.put(309, StringUtils.getStringById(context, R.string.S_TOO_MANY_DEVICES));
            responses.put(310, StringUtils.getStringById(context, R.string.S_USER_ALREADY_EXIST));
            responses.put(311, StringUtils.getStringById(context, R.string.S_NEED_CONFIRM_EMAIL));
            responses.put(323, StringUtils.getStringById(context, R.string.S_ACCOUNT_CANT_BE_USED));
            responses.put(313, StringUtils.getStringById(context, R.string.S_USER_BANNED));
            responses.put(314, StringUtils.getStringById(context, R.string.S_USER_DELETED));
            responses.put(327, StringUtils.getStringById(context, R.string.S_PROFILE_IS_INCORRECT));
            // The -1 entry is the last-resort text in getLocalizedResponse, both for a null
            // response and for codes with no entry and no server message.
            responses.put(-1, StringUtils.getStringById(context, R.string.VPNU_ERROR_UNKNOWN));
            responses.put(1000, StringUtils.getStringById(context, R.string.VPNU_UNEXPECTED_SERVER_RESPONSE));
            responses.put(1500, StringUtils.getStringById(context, R.string.VPNU_NOT_SUPPORTED));
            responses.put(302, StringUtils.getStringById(context, R.string.VPNU_ERROR_INVALID_CREDENTIALS));
            responses.put(2003, StringUtils.getStringById(context, R.string.VPNU_SERVER_ITEM_REGION_EMPTY));
            responses.put(2500, StringUtils.getStringById(context, R.string.VPNU_SESSION_DEATH_CANT_RECOVER));
            responses.put(3001, StringUtils.getStringById(context, R.string.VPNU_LOGINPASS_EMPTY));

            responses.put(407, StringUtils.getStringById(context, R.string.S_VPNU_PROXY_AUTHENTICATION_REQUIRED_CODE));
            responses.put(604, StringUtils.getStringById(context, R.string.S_INVALID_2FA_TOKEN));
            responses.put(606, StringUtils.getStringById(context, R.string.S_INVALID_2FA_BACKUP_CODE));
            // Plain English literal, unlike the localized entries around it, as is the -1998 entry
            // below.
            responses.put(307, "Invalid code!");
            responses.put(607, StringUtils.getStringById(context, R.string.S_2FA_EXCEED_MAX_ATTEMPTS));
            // Negative codes are keys too; -1997 puts its own code into the format string.
            responses.put(-1997, String.format(StringUtils.getStringById(context, R.string.S_AUTH_ERROR), -1997));
            // 608 reuses the same text as 361.
            responses.put(608, StringUtils.getStringById(context, R.string.S_TOO_MUCH_MAIL));
            responses.put(-1998, "Cancelled by user");
            responses.put(611, StringUtils.getStringById(context, R.string.S_EXPIRED_2FA_TOKEN));
        }

        return responses;
    }
}
