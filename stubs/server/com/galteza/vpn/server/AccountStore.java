// Stand-in for the app's backend (account API + GraphQL + device registration), which is not
// reachable here: the one in-memory store both APIs share - accounts, their passwords, tokens,
// trial, subscription and marketing data, and the registered devices.
package com.galteza.vpn.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AccountStore {

    /** Access tokens live this long (seconds); refresh tokens live 30 days. */
    private static volatile long tokenLifetimeSeconds = 3600;
    private static final long REFRESH_LIFETIME_SECONDS = 30L * 24 * 3600;
    private static final long TRIAL_MILLIS = 7L * 24 * 3600 * 1000;

    public static class Account {
        public final String email;
        public final String customerId;
        public String password;
        /** Paid service ends here (ms); 0 = never paid. */
        public long paidUntil;
        /** Trial ends here (ms); 0 = no trial taken. */
        public long trialUntil;
        public boolean marketing;
        public String deviceId, locale, appsFlyerId, marketingId;
        public String plan, currency, amount;
        /** Password-recovery mails sent. */
        public int recoveryMails;
        public final List<String> purchaseTokens = new ArrayList<>();

        Account(String email, String password, String customerId) {
            this.email = email;
            this.password = password;
            this.customerId = customerId;
        }

        /** Seconds of service left (paid or trial); 0 when none. */
        public long secondsLeft() {
            return Math.max(0, (Math.max(paidUntil, trialUntil) - System.currentTimeMillis()) / 1000);
        }

        public boolean isVip() {
            return paidUntil > System.currentTimeMillis();
        }

        public boolean isOnTrial() {
            return trialUntil > System.currentTimeMillis();
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> devices = new HashMap<>();
    private final Map<String, String> purchaseOwners = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** For tests: how long new access tokens stay valid. Keep it above 0, or a refreshed token is stale at once. */
    public static void setTokenLifetimeSeconds(long seconds) {
        tokenLifetimeSeconds = seconds;
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    /** Creates the account; null when the email is empty or taken. */
    public synchronized Account createAccount(String email, String password) {
        if (key(email).isEmpty() || password == null || password.isEmpty() || accounts.containsKey(key(email))) {
            return null;
        }
        Account account = new Account(email.trim(), password, String.valueOf(1000 + accounts.size() + 1));
        accounts.put(key(email), account);
        return account;
    }

    public synchronized Account account(String email) {
        return accounts.get(key(email));
    }

    /** The account when the password matches, else null. */
    public synchronized Account authenticate(String email, String password) {
        Account account = account(email);
        return account != null && account.password.equals(password) ? account : null;
    }

    public synchronized void startTrial(Account account) {
        if (account.trialUntil == 0) {
            account.trialUntil = System.currentTimeMillis() + TRIAL_MILLIS;
        }
    }

    /** Issues a pair of tokens {access, refresh}, each {@code <id>.<auth type>.<expiry seconds>}. */
    public synchronized String[] issueTokens(Account account) {
        long now = System.currentTimeMillis() / 1000;
        String access = newToken(now + tokenLifetimeSeconds);
        String refresh = newToken(now + REFRESH_LIFETIME_SECONDS);
        accessTokens.put(access, key(account.email));
        refreshTokens.put(refresh, key(account.email));
        return new String[]{access, refresh};
    }

    private String newToken(long expiry) {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()) + ".0." + expiry;
    }

    private static boolean expired(String token) {
        return Long.parseLong(token.substring(token.lastIndexOf('.') + 1)) <= System.currentTimeMillis() / 1000;
    }

    /** The account of a known, unexpired access token, else null. */
    public synchronized Account byAccessToken(String token) {
        String email = token == null ? null : accessTokens.get(token);
        return email == null || expired(token) ? null : accounts.get(email);
    }

    /** Spends a known, unexpired refresh token of this login on a new pair; null when it is not valid. */
    public synchronized String[] refresh(String login, String refreshToken) {
        String email = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (email == null || !email.equals(key(login)) || expired(refreshToken)) {
            return null;
        }
        refreshTokens.remove(refreshToken);
        return issueTokens(accounts.get(email));
    }

    /**
     * Records a validated purchase: the service runs {@code months} longer, counted from now or from
     * the end of the time already paid. False when another account already used this purchase token.
     */
    public synchronized boolean recordPurchase(Account account, String purchaseToken, int months) {
        String owner = purchaseOwners.putIfAbsent(purchaseToken, key(account.email));
        if (owner != null) {
            return owner.equals(key(account.email));
        }
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.setTimeInMillis(Math.max(System.currentTimeMillis(), account.paidUntil));
        end.add(java.util.Calendar.MONTH, months);
        account.paidUntil = end.getTimeInMillis();
        account.purchaseTokens.add(purchaseToken);
        return true;
    }

    public synchronized void addDevice(String customerId, Map<String, Object> device) {
        devices.computeIfAbsent(customerId, id -> new ArrayList<>()).add(device);
    }

    public synchronized List<Map<String, Object>> devices(String customerId) {
        return new ArrayList<>(devices.getOrDefault(customerId, new ArrayList<>()));
    }
}
