package app.graphql;

import java.util.Collections;

/**
 * Query for the terms and conditions. It takes no variables, so all instances send an identical
 * document.
 */
public final class TermsAndConditionsQuery implements e.a.a.a.o_2 {
    public static final e.a.a.a.n_2 OPERATION_NAME = new e.a.a.a.n_2() {
        @Override
        public String a() {
            return "getTermsAndConditions";
        }
    };

    /**
     * Each selected field here must appear under the same name in the FIELDS arrays below.
     */
    public static final String QUERY_DOCUMENT = e.a.a.a.u.k_2.a("query getTermsAndConditions {\n"
            + "  getTermsAndConditions {\n"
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
        // Accepts only data from this query's own mapper. Other types fail the cast with
        // ClassCastException.
        return (TermsAndConditionsData) data;
    }

    @Override
    public e.a.a.a.m_2.b g() {
        // No variables, so the shared constant is returned, whereas IsUserVipQuery returns its own
        // variables object.
        return e.a.a.a.m_2.a_4;
    }

    @Override
    public e.a.a.a.n_2 a() {
        return OPERATION_NAME;
    }

    @Override
    public String c() {
        return "410479bb3c9ff9bb20ed12aa7cfd1bc612930cf2fc94ecb968c8c912de0941f1";
    }

    @Override
    public e.a.a.a.u.m_2<TermsAndConditionsData> d() {
        return new TermsAndConditionsData.TermsAndConditionsDataMapper();
    }

    @Override
    public o.i_2 b(boolean autoPersistQueries, boolean withQueryDocument, e.a.a.a.a cacheHeaders) {
        return e.a.a.a.u.h_2.a(this, autoPersistQueries, withQueryDocument, cacheHeaders);
    }

    public static class TermsAndConditionsItem {
        /**
         * The item mapper reads FIELDS[0] and FIELDS[1] by position, so keep this order in step
         * with it.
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
         * Only html may be null; the equality, hash and string methods treat it null-safely.
         */
        public TermsAndConditionsItem(String typename, String html) {
            this.typename = e.a.a.a.u.o_2.a(typename, "__typename == null");
            this.html = html;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof TermsAndConditionsItem)) return false;
            final TermsAndConditionsItem other = (TermsAndConditionsItem) obj;
            // typename is called directly, so a null typename would make equals throw
            // NullPointerException.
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
                // Storing the hash before setting the volatile flag means a reader that sees true
                // also sees this value.
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Fields are final, so caching is safe from staleness; a race just produces an
                // equal string twice.
                cachedToString = "GetTermsAndConditions{"
                        + "__typename=" + typename + ", "
                        + "html=" + html
                        + "}";
            }
            return cachedToString;
        }

        public static final class TermsAndConditionsItemMapper implements e.a.a.a.u.m_2<TermsAndConditionsItem> {
            @Override
            public TermsAndConditionsItem a(e.a.a.a.u.n_2 reader) {
                final String typename = reader.b(FIELDS[0]);
                final String html = reader.b(FIELDS[1]);
                return new TermsAndConditionsItem(typename, html);
            }
        }
    }

    public static class TermsAndConditionsData implements e.a.a.a.m_2.a {
        public static final e.a.a.a.q[] FIELDS = {
                e.a.a.a.q.b("getTermsAndConditions", "getTermsAndConditions", null, false, Collections.emptyList())
        };

        /**
         * Single nested object; equals and hashCode call it directly, so it must not be null.
         */
        public final TermsAndConditionsItem termsAndConditions;

        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public TermsAndConditionsData(TermsAndConditionsItem termsAndConditions) {
            this.termsAndConditions = e.a.a.a.u.o_2.a(termsAndConditions, "getTermsAndConditions == null");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof TermsAndConditionsData)) return false;
            final TermsAndConditionsData other = (TermsAndConditionsData) obj;
            return termsAndConditions.equals(other.termsAndConditions);
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= termsAndConditions.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getTermsAndConditions=" + termsAndConditions
                        + "}";
            }
            return cachedToString;
        }

        public static final class TermsAndConditionsDataMapper implements e.a.a.a.u.m_2<TermsAndConditionsData> {

            public final TermsAndConditionsItem.TermsAndConditionsItemMapper itemMapper = new TermsAndConditionsItem.TermsAndConditionsItemMapper();

            @Override
            public TermsAndConditionsData a(e.a.a.a.u.n_2 reader) {
                // Passing this lets the field mapper reuse this mapper's itemMapper for the nested
                // object.
                final TermsAndConditionsItem termsAndConditions = reader.c(TermsAndConditionsData.FIELDS[0], new TermsAndConditionsFieldMapper(this));
                return new TermsAndConditionsData(termsAndConditions);
            }
        }

    }
}
