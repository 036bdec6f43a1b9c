package app.graphql;

import java.util.Collections;

/**
 * GraphQL operation getAgeCertification. It takes no variables, and its single root object carries
 * a required __typename and an optional html string.
 */
public final class AgeCertificationQuery implements e.a.a.a.o_2 {
    /**
     * Computed once at class load and returned by e(). The name after "query" has to stay equal to
     * OPERATION_NAME, because GraphQL selects the operation by that name.
     */
    public static final String QUERY_DOCUMENT = e.a.a.a.u.k_2.a(
            "query getAgeCertification {\n"
                    + "  getAgeCertification {\n"
                    + "    __typename\n"
                    + "    html\n"
                    + "  }\n"
                    + "}");

    public static final e.a.a.a.n_2 OPERATION_NAME = new e.a.a.a.n_2() {
        @Override
        public String a() {
            return "getAgeCertification";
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
    public e.a.a.a.u.m_2<AgeCertificationQuery.AgeCertificationData> d() {
        return new AgeCertificationQuery.AgeCertificationData.AgeCertificationDataMapper();
    }

    // Operation id.
    @Override
    public String c() {
        return "20c21a0b27cba699fcac0668ff2a3985333792fefa6ff115360c90a81d6abf39";
    }

    // Query document.
    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    // Wraps the parsed data.
    @Override
    public Object f(e.a.a.a.m_2.a data) {
        // Cast only. Passing data of another type throws ClassCastException.
        return (AgeCertificationQuery.AgeCertificationData) data;
    }

    // No variables.
    @Override
    public e.a.a.a.m_2.b g() {
        return e.a.a.a.m_2.a_4;
    }

    public static class AgeCertificationData implements e.a.a.a.m_2.a {
        /**
         * One root field, flagged false in the fourth argument. That matches the constructor,
         * which refuses a missing ageCertificationContent.
         */
        public static final e.a.a.a.q[] FIELDS = {
                e.a.a.a.q.b("getAgeCertification", "getAgeCertification", null, false, Collections.emptyList())
        };

        public final AgeCertificationContent ageCertificationContent;

        /**
         * Lazily filled caches. transient keeps them out of serialization, and volatile publishes
         * a value written on one thread to readers on others.
         */
        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AgeCertificationData(AgeCertificationContent ageCertificationContent) {
            // ageCertificationContent must be non-null. equals and hashCode call methods on it
            // with no guard.
            e.a.a.a.u.o_2.a(ageCertificationContent, "getAgeCertification == null");
            this.ageCertificationContent = ageCertificationContent;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Built on the first call and reused afterwards. This is valid because the only
                // field it reads is final.
                cachedToString = "Data{"
                        + "getAgeCertification=" + ageCertificationContent
                        + "}";
            }

            return cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj instanceof AgeCertificationData) {
                AgeCertificationQuery.AgeCertificationData that = (AgeCertificationQuery.AgeCertificationData) obj;
                return this.ageCertificationContent.equals(that.ageCertificationContent);
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Worked number: h = 1000003 ^ ageCertificationContent.hashCode(). A content hash
                // of 1 gives 1000002.
                int h = 1;
                h *= 1000003;
                h ^= ageCertificationContent.hashCode();
                // Order matters: the hash goes in before the volatile flag flips. A thread that
                // sees the flag true is then sure to see the stored hash rather than 0.
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        public static final class AgeCertificationDataMapper implements e.a.a.a.u.m_2<AgeCertificationData> {
            public final AgeCertificationContent.AgeCertificationContentMapper contentMapper = new AgeCertificationContent.AgeCertificationContentMapper();

            @Override
            public AgeCertificationQuery.AgeCertificationData a(e.a.a.a.u.n_2 reader) {
                // Reads FIELDS[0] through an AgeCertificationDataFieldMapper bound to this mapper.
                // Its a() forwards the nested reader to contentMapper, so one content mapper
                // serves each read.
                AgeCertificationContent ageCertificationContent = (AgeCertificationContent) reader.c(AgeCertificationQuery.AgeCertificationData.FIELDS[0], new AgeCertificationDataFieldMapper(this));

                return new AgeCertificationQuery.AgeCertificationData(ageCertificationContent);
            }
        }
    }

    public static class AgeCertificationContent {
        /**
         * __typename is required (false) and html optional (true). Only html may come back null.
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

        public AgeCertificationContent(String typename, String html) {
            // Only typename is checked, since equals and hashCode dereference it. html is stored
            // as given, null included.
            e.a.a.a.u.o_2.a(typename, "__typename == null");
            this.typename = typename;
            this.html = html;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "GetAgeCertification{"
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

            if (obj instanceof AgeCertificationContent) {
                AgeCertificationContent that = (AgeCertificationContent) obj;
                // html is compared null-safely because it is the optional field. Two objects with
                // null html and equal typename are equal.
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
                // A null html mixes in 0, matching the null-safe comparison in equals.
                h ^= (html == null) ? 0 : html.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        public static final class AgeCertificationContentMapper implements e.a.a.a.u.m_2<AgeCertificationContent> {
            @Override
            public AgeCertificationContent a(e.a.a.a.u.n_2 reader) {
                // Fields are read in FIELDS order, __typename first.
                final String typename = reader.b(FIELDS[0]);
                final String html = reader.b(FIELDS[1]);
                return new AgeCertificationContent(typename, html);
            }
        }
    }
}
