package app.graphql;

import java.util.Collections;

/**
 * GraphQL operation getEndUserAgreement. It has no variables and returns a single object holding a
 * required __typename and an optional html string.
 */
public final class EndUserAgreementQuery implements e.a.a.a.o_2 {
    /**
     * Built once at class load and returned by e(). Keep the name after "query" identical to
     * OPERATION_NAME, because GraphQL runs the operation matching that name.
     */
    public static final String QUERY_DOCUMENT = e.a.a.a.u.k_2.a(
            "query getEndUserAgreement {\n"
                    + "  getEndUserAgreement {\n"
                    + "    __typename\n"
                    + "    html\n"
                    + "  }\n"
                    + "}");

    public static final e.a.a.a.n_2 OPERATION_NAME = new e.a.a.a.n_2() {
        @Override
        public String a() {
            return "getEndUserAgreement";
        }
    };

    // Operation name.
    @Override
    public e.a.a.a.n_2 a() {
        return OPERATION_NAME;
    }

    // Request body.
    @Override
    public o.i_2 b(boolean autoPersist, boolean withQuery, e.a.a.a.a adapters) {
        return e.a.a.a.u.h_2.a(this, autoPersist, withQuery, adapters);
    }

    // Response mapper.
    @Override
    public e.a.a.a.u.m_2<EndUserAgreementData> d() {
        return new EndUserAgreementData.EndUserAgreementDataMapper();
    }

    // Operation id.
    @Override
    public String c() {
        return "44533f21939511d391f71bffd213dd18b15262439029f7c65d4a2a1b6a7f68ee";
    }

    // Query document.
    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    // Wraps the parsed data.
    @Override
    public Object f(e.a.a.a.m_2.a data) {
        // Cast only. Any other data type throws ClassCastException.
        return (EndUserAgreementData) data;
    }

    // No variables.
    @Override
    public e.a.a.a.m_2.b g() {
        return e.a.a.a.m_2.a_4;
    }

    public static class EndUserAgreementData implements e.a.a.a.m_2.a {
        /**
         * Single root field, marked required by the false fourth argument. The constructor
         * enforces the same rule.
         */
        public static final e.a.a.a.q[] FIELDS = {
                e.a.a.a.q.b("getEndUserAgreement", "getEndUserAgreement", null, false, Collections.emptyList())
        };

        public final EndUserAgreementContent endUserAgreement;

        /**
         * Lazy caches. transient drops them from serialized form, and volatile lets other threads
         * see a value once it is written.
         */
        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public EndUserAgreementData(EndUserAgreementContent endUserAgreement) {
            // endUserAgreement must be non-null, as equals and hashCode use it without a check.
            e.a.a.a.u.o_2.a(endUserAgreement, "getEndUserAgreement == null");
            this.endUserAgreement = endUserAgreement;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Built on first call. It reads only a final field, so reuse is safe.
                cachedToString = "Data{"
                        + "getEndUserAgreement=" + endUserAgreement
                        + "}";
            }

            return cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj instanceof EndUserAgreementData) {
                EndUserAgreementData that = (EndUserAgreementData) obj;
                return this.endUserAgreement.equals(that.endUserAgreement);
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Worked number: h = 1000003 ^ endUserAgreement.hashCode(). A content hash of 2
                // gives 1000001.
                int h = 1;
                h *= 1000003;
                h ^= endUserAgreement.hashCode();
                // Store the hash before setting the volatile flag. A thread seeing the flag true
                // then also sees the hash, not 0.
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        public static final class EndUserAgreementDataMapper implements e.a.a.a.u.m_2<EndUserAgreementData> {
            public final EndUserAgreementContent.EndUserAgreementContentMapper contentMapper = new EndUserAgreementContent.EndUserAgreementContentMapper();

            @Override
            public EndUserAgreementData a(e.a.a.a.u.n_2 reader) {
                // Reads FIELDS[0] via an EndUserAgreementDataFieldMapper bound to this mapper. Its
                // a() passes the nested reader on to contentMapper.
                EndUserAgreementContent endUserAgreement = (EndUserAgreementContent) reader.c(EndUserAgreementData.FIELDS[0], new EndUserAgreementDataFieldMapper(this));

                return new EndUserAgreementData(endUserAgreement);
            }
        }
    }

    public static class EndUserAgreementContent {
        /**
         * __typename is required (false) and html optional (true). Only html may be null.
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

        public EndUserAgreementContent(String typename, String html) {
            // Only typename is checked, because equals and hashCode dereference it. html may be
            // null.
            e.a.a.a.u.o_2.a(typename, "__typename == null");
            this.typename = typename;
            this.html = html;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "GetEndUserAgreement{"
                        + "__typename=" + typename + ", "
                        + "html=" + html
                        + "}";
            }

            return cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj instanceof EndUserAgreementContent) {
                EndUserAgreementContent that = (EndUserAgreementContent) obj;
                // html is compared null-safely as the optional field. Equal typename with both
                // html null counts as equal.
                return this.typename.equals(that.typename)
                        && (this.html == null ? that.html == null : this.html.equals(that.html));
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // Null html adds 0, matching the null handling in equals.
                h ^= (html == null) ? 0 : html.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        public static final class EndUserAgreementContentMapper implements e.a.a.a.u.m_2<EndUserAgreementContent> {
            @Override
            public EndUserAgreementContent a(e.a.a.a.u.n_2 reader) {
                // Fields are read in the order declared in FIELDS.
                final String typename = reader.b(FIELDS[0]);
                final String html = reader.b(FIELDS[1]);
                return new EndUserAgreementContent(typename, html);
            }
        }
    }

}
