/*
 * Runs the app's GraphQL queries through ApiClient's Apollo client against the shared local
 * backend and checks the data and errors in the responses. run() enqueues a query, waits for the
 * asynchronous callback and returns the Response. It fails the test when Apollo reports a failure
 * or nothing arrives in time. Sign-up goes through this same GraphQL path, and one test then signs
 * in with the new account through the SDK.
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.galteza.vpn.host.Host;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.graphql.FaqQuery;
import app.graphql.IsUserVipQuery;
import app.graphql.PrivacyPolicyQuery;
import app.graphql.SignUpQuery;
import app.graphql.UserTrialStatusQuery;
import app.network.ApiClient;

/** The GraphQL jobs through the app's query classes and its Apollo client, against the server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class GraphqlTest {

    String email = UUID.randomUUID() + "@mail.test";

    @Before
    public void pointAtServer() throws Exception {
        Host.pointAt(RuntimeEnvironment.getApplication(), AccountSdkTest.server().url());
    }

    @SuppressWarnings("unchecked")
    static <T> Response<T> run(Query query) {
        // One reference holds either the Response or the ApolloException, whichever callback
        // fires, so a single wait covers both outcomes.
        AtomicReference<Object> result = new AtomicReference<>();
        ApiClient.getInstance().getClient(RuntimeEnvironment.getApplication()).query(query).enqueue(new ApolloCall.Callback<T>() {
            @Override
            public void onResponse(Response<T> response) {
                result.set(response);
            }

            @Override
            public void onFailure(ApolloException e) {
                result.set(e);
            }
        });
        Host.await(() -> result.get() != null, 30);
        // A failure or a timeout (result still null) fails here, with the exception's text or
        // "null" as the message.
        assertTrue(String.valueOf(result.get()), result.get() instanceof Response);
        return (Response<T>) result.get();
    }

    static SignUpQuery signUp(String email, String password) {
        // Every sign-up uses the same fixed device id and other arguments; only the email and
        // password vary.
        return new SignUpQuery(email, password, false, "device-1", true, "en_US", "", "ad-1");
    }

    @Test
    public void legalTextAndFaqAreFetched() {
        Response<PrivacyPolicyQuery.PrivacyPolicyData> policy = run(new PrivacyPolicyQuery());
        assertTrue(policy.getData().privacyPolicy.html.contains("Privacy policy"));
        Response<FaqQuery.FaqData> faqResponse = run(new FaqQuery());
        FaqQuery.FaqData faq = faqResponse.getData();
        // The local server answers with three FAQ entries, in a fixed order.
        assertEquals(3, faq.faqs.size());
        assertEquals("How do I connect?", faq.faqs.get(0).question);
    }

    @Test
    public void signedUpAccountSignsInThroughTheSdk() throws Exception {
        assertFalse(run(signUp(email, "secret1")).hasErrors());
        assertNotNull(Host.call(() -> VPNUFacade.getInstance().getAuthorizer().authorizeWithLogin(email, "secret1")));
    }

    @Test
    public void signUpOfExistingEmailIsRefused() {
        run(signUp(email, "secret1"));
        Response<SignUpQuery.Data> again = run(signUp(email, "other"));
        // Both sign-ups use the same random email, so the second one hits the server's duplicate
        // check.
        assertEquals("A user with this email already exists.", again.getErrors().get(0).getMessage());
    }

    @Test
    public void newAccountIsOnTrialAndNotVip() {
        run(signUp(email, "secret1"));
        Response<IsUserVipQuery.IsUserVipData> vip = run(new IsUserVipQuery(email, "secret1"));
        assertFalse(vip.getData().isUserVip);
        Response<UserTrialStatusQuery.Data> trialResponse = run(new UserTrialStatusQuery(email, "secret1"));
        UserTrialStatusQuery.Data trial = trialResponse.getData();
        assertTrue(trial.userTrialStatus.isOnTrial);
        // A wrong password makes the VIP query answer with errors.
        assertTrue(run(new IsUserVipQuery(email, "wrong")).hasErrors());
    }
}
