package app.graphql;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query with two required String variables. Each instance carries its own values, unlike the other
 * queries here.
 */
public final class IsUserVipQuery implements e.a.a.a.o_2 {
    public static final e.a.a.a.n_2 OPERATION_NAME = new e.a.a.a.n_2() {
        @Override
        public String a() {
            return "isUserVip";
        }
    };

    /**
     * $email and $password must match the argument maps in FIELDS and the keys written by the
     * variables writer.
     */
    public static final String QUERY_DOCUMENT = e.a.a.a.u.k_2.a("query isUserVip($email: String!, $password: String!) {\n"
            + "  isUserVip(email: $email, password: $password)\n"
            + "}");

    public final IsUserVipVariables variables;

    /**
     * Both values are checked here; IsUserVipVariables checks neither, so constructing it directly
     * skips these checks.
     */
    public IsUserVipQuery(String email, String password) {
        e.a.a.a.u.o_2.a(email, "email == null");
        e.a.a.a.u.o_2.a(password, "password == null");
        variables = new IsUserVipVariables(email, password);
    }

    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object f(e.a.a.a.m_2.a data) {
        return (IsUserVipData) data;
    }

    @Override
    public e.a.a.a.m_2.b g() {
        // Returns this instance's variables instead of the shared no-variable constant used by the
        // other queries.
        return variables;
    }

    @Override
    public e.a.a.a.n_2 a() {
        return OPERATION_NAME;
    }

    @Override
    public String c() {
        return "a111f3765d96a86406d353575a28b942ca1372871467f6ccd5714ffed6a3d43a";
    }

    @Override
    public e.a.a.a.u.m_2<IsUserVipData> d() {
        return new IsUserVipData.IsUserVipDataMapper();
    }

    @Override
    public o.i_2 b(boolean autoPersistQueries, boolean withQueryDocument, e.a.a.a.a cacheHeaders) {
        return e.a.a.a.u.h_2.a(this, autoPersistQueries, withQueryDocument, cacheHeaders);
    }

    public static class IsUserVipData implements e.a.a.a.m_2.a {
        public static final e.a.a.a.q[] FIELDS;

        static {
            // Field arguments refer to the query variables of the same name
            Map<String, Object> arguments = new LinkedHashMap<>(2);
            // Capacity 2 fits the two entries, kind and variableName.
            Map<String, Object> emailArgument = new LinkedHashMap<>(2);
            emailArgument.put("kind", "Variable");
            emailArgument.put("variableName", "email");
            arguments.put("email", Collections.unmodifiableMap(emailArgument));
            Map<String, Object> passwordArgument = new LinkedHashMap<>(2);
            passwordArgument.put("kind", "Variable");
            passwordArgument.put("variableName", "password");
            arguments.put("password", Collections.unmodifiableMap(passwordArgument));
            FIELDS = new e.a.a.a.q[]{
                    e.a.a.a.q.a("isUserVip", "isUserVip", Collections.unmodifiableMap(arguments),
                            false, Collections.emptyList())
            };
        }

        /**
         * Primitive boolean, so the result has no null state.
         */
        public final boolean isUserVip;

        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public IsUserVipData(boolean isUserVip) {
            this.isUserVip = isUserVip;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof IsUserVipData)) return false;
            final IsUserVipData other = (IsUserVipData) obj;
            return (this.isUserVip == other.isUserVip);
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Worked example: true hashes to 1231, so h = 1000003 ^ 1231 = 1001100; false
                // (1237) gives 1001110.
                int h = 1;
                h *= 1000003;
                h ^= Boolean.valueOf(this.isUserVip).hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "isUserVip=" + this.isUserVip
                        + "}";
            }
            return cachedToString;
        }

        public static final class IsUserVipDataMapper implements e.a.a.a.u.m_2<IsUserVipData> {

            @Override
            public IsUserVipData a(e.a.a.a.u.n_2 reader) {
                // Reads FIELDS[0], whose arguments tie the field to the email and password
                // variables.
                final boolean isUserVip = reader.d(IsUserVipData.FIELDS[0]);
                return new IsUserVipData(isUserVip);
            }
        }

    }

    public static final class IsUserVipVariables extends e.a.a.a.m_2.b {
        public final String email;

        public final String password;

        /**
         * LinkedHashMap keeps email ahead of password. It is transient, so it is not written by
         * Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public IsUserVipVariables(String email, String password) {
            this.email = email;
            this.password = password;
            valueMap.put("email", email);
            valueMap.put("password", password);
        }

        @Override
        public e.a.a.a.u.f b() {
            return new e.a.a.a.u.f() {
                @Override
                public void a(e.a.a.a.u.g_2 writer) throws IOException {
                    // These keys must equal the variable names declared in QUERY_DOCUMENT.
                    writer.a("email", email);
                    writer.a("password", password);
                }
            };
        }

        @Override
        public Map<String, Object> c() {
            // Read-only view: callers can't change entries, but it still reflects valueMap.
            return Collections.unmodifiableMap(valueMap);
        }
    }
}
