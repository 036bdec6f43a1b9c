package app.graphql;

import java.util.Collections;

/**
 * Query for the privacy policy. It has no variables, so any instance sends the same document.
 */
public final class PrivacyPolicyQuery implements e.a.a.a.o_2 {
    public static final e.a.a.a.n_2 OPERATION_NAME = new e.a.a.a.n_2() {
        @Override
        public String a() {
            return "getPrivacyPolicy";
        }
    };

    /**
     * The field names must match the FIELDS arrays in both nested classes, which name the same
     * response keys.
     */
    public static final String QUERY_DOCUMENT = e.a.a.a.u.k_2.a("query getPrivacyPolicy {\n"
            + "  getPrivacyPolicy {\n"
            + "    __typename\n"
            + "    html\n"
            + "  }\n"
            + "}");

    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object f(e.a.a.a.m_2.a data) {
        // Only data built by this query's mapper may be passed; anything else throws
        // ClassCastException.
        return (PrivacyPolicyData) data;
    }

    @Override
    public e.a.a.a.m_2.b g() {
        // Shared constant for the no-variable case, unlike IsUserVipQuery, which returns its own
        // variables.
        return e.a.a.a.m_2.a_4;
    }

    @Override
    public e.a.a.a.n_2 a() {
        return OPERATION_NAME;
    }

    @Override
    public String c() {
        return "4bfd0274bda416316f6af798b34b5325217f366fb4cec9e596f8a6ccc163ff1c";
    }

    @Override
    public e.a.a.a.u.m_2<PrivacyPolicyData> d() {
        return new PrivacyPolicyData.PrivacyPolicyDataMapper();
    }

    @Override
    public o.i_2 b(boolean autoPersistQueries, boolean withQueryDocument, e.a.a.a.a cacheHeaders) {
        return e.a.a.a.u.h_2.a(this, autoPersistQueries, withQueryDocument, cacheHeaders);
    }

    public static class PrivacyPolicyItem {
        /**
         * Read by index in the item mapper, so the order here must match the reads there.
         */
        public static final e.a.a.a.q[] FIELDS = {
                e.a.a.a.q.c("__typename", "__typename", null, false, Collections.emptyList()),
                e.a.a.a.q.c("html", "html", null, true, Collections.emptyList())
        };

        public final String typename;
        public final String html;

        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        /**
         * html may be null; equals, hashCode and toString compare and print it null-safely.
         */
        public PrivacyPolicyItem(String typename, String html) {
            this.typename = e.a.a.a.u.o_2.a(typename, "__typename == null");
            this.html = html;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof PrivacyPolicyItem)) return false;
            final PrivacyPolicyItem other = (PrivacyPolicyItem) obj;
            // typename is used without a null check, so it must be non-null for every item.
            return typename.equals(other.typename) &&
                    (html == null ? other.html == null : html.equals(other.html));
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (html == null) ? 0 : html.hashCode();
                // The hash is written before the volatile flag, so any thread that sees true also
                // sees the finished value.
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Built once from final fields; a concurrent first call only builds an equal
                // string twice.
                cachedToString = "GetPrivacyPolicy{"
                        + "__typename=" + typename + ", "
                        + "html=" + html
                        + "}";
            }
            return cachedToString;
        }

        public static final class PrivacyPolicyItemMapper implements e.a.a.a.u.m_2<PrivacyPolicyItem> {
            @Override
            public PrivacyPolicyItem a(e.a.a.a.u.n_2 reader) {
                final String typename = reader.b(FIELDS[0]);
                final String html = reader.b(FIELDS[1]);
                return new PrivacyPolicyItem(typename, html);
            }
        }
    }

    /**
     * The response holds one nested object here, not a list as in the FAQ query.
     */
    public static class PrivacyPolicyData implements e.a.a.a.m_2.a {
        public static final e.a.a.a.q[] FIELDS = {
                e.a.a.a.q.b("getPrivacyPolicy", "getPrivacyPolicy", null, false, Collections.emptyList())
        };

        public final PrivacyPolicyItem privacyPolicy;

        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public PrivacyPolicyData(PrivacyPolicyItem privacyPolicy) {
            this.privacyPolicy = e.a.a.a.u.o_2.a(privacyPolicy, "getPrivacyPolicy == null");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof PrivacyPolicyQuery.PrivacyPolicyData)) return false;
            final PrivacyPolicyQuery.PrivacyPolicyData other = (PrivacyPolicyQuery.PrivacyPolicyData) obj;
            return privacyPolicy.equals(other.privacyPolicy);
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= privacyPolicy.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getPrivacyPolicy=" + privacyPolicy
                        + "}";
            }
            return cachedToString;
        }

        public static final class PrivacyPolicyDataMapper implements e.a.a.a.u.m_2<PrivacyPolicyData> {

            public final PrivacyPolicyItem.PrivacyPolicyItemMapper itemMapper = new PrivacyPolicyItem.PrivacyPolicyItemMapper();

            @Override
            public PrivacyPolicyData a(e.a.a.a.u.n_2 reader) {
                // The field mapper gets this mapper so it reuses itemMapper instead of creating a
                // new one per read.
                final PrivacyPolicyItem privacyPolicy = reader.c(PrivacyPolicyData.FIELDS[0], new PrivacyPolicyFieldMapper(this));
                return new PrivacyPolicyData(privacyPolicy);
            }
        }

    }
}
