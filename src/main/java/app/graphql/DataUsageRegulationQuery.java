package app.graphql;

import java.util.Collections;

/**
 * GraphQL operation getDataUsageRegulation. It takes no variables and yields one root object with
 * a required __typename and an optional html string.
 */
public final class DataUsageRegulationQuery implements e.a.a.a.o_2 {
    /**
     * Built once at class load and returned by e(). The name after "query" must stay equal to
     * OPERATION_NAME, since GraphQL chooses the operation to run by that name.
     */
    public static final String QUERY_DOCUMENT = e.a.a.a.u.k_2.a(
            "query getDataUsageRegulation {\n"
                    + "  getDataUsageRegulation {\n"
                    + "    __typename\n"
                    + "    html\n"
                    + "  }\n"
                    + "}");

    public static final e.a.a.a.n_2 OPERATION_NAME = new e.a.a.a.n_2() {
        @Override
        public String a() {
            return "getDataUsageRegulation";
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
    public e.a.a.a.u.m_2<DataUsageRegulationData> d() {
        return new DataUsageRegulationData.DataUsageRegulationDataMapper();
    }

    // Operation id.
    @Override
    public String c() {
        return "907192d3e2289eb71247a2f53762ec805ba3faacb11818726ca05653ed5bced4";
    }

    // Query document.
    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    // Wraps the parsed data.
    @Override
    public Object f(e.a.a.a.m_2.a data) {
        // Cast only. Data of any other type throws ClassCastException here.
        return (DataUsageRegulationData) data;
    }

    // No variables.
    @Override
    public e.a.a.a.m_2.b g() {
        return e.a.a.a.m_2.a_4;
    }

    public static class DataUsageRegulationData implements e.a.a.a.m_2.a {
        /**
         * The lone root field. The fourth argument false marks it required, in line with the
         * constructor's null check.
         */
        public static final e.a.a.a.q[] FIELDS = {
                e.a.a.a.q.b("getDataUsageRegulation", "getDataUsageRegulation", null, false, Collections.emptyList())
        };

        public final DataUsageRegulationContent dataUsageRegulation;

        /**
         * Caches filled on first use. transient keeps them out of serialized form, and volatile
         * makes one thread's write visible to the rest.
         */
        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public DataUsageRegulationData(DataUsageRegulationContent dataUsageRegulation) {
            // dataUsageRegulation may not be null, since equals and hashCode dereference it
            // unguarded.
            e.a.a.a.u.o_2.a(dataUsageRegulation, "getDataUsageRegulation == null");
            this.dataUsageRegulation = dataUsageRegulation;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Computed once from a final field, so the cached text stays correct for the
                // object's life.
                cachedToString = "Data{"
                        + "getDataUsageRegulation=" + dataUsageRegulation
                        + "}";
            }

            return cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj instanceof DataUsageRegulationData) {
                DataUsageRegulationData that = (DataUsageRegulationData) obj;
                return this.dataUsageRegulation.equals(that.dataUsageRegulation);
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Worked number: h = 1000003 ^ dataUsageRegulation.hashCode(). A content hash of 3
                // gives 1000000.
                int h = 1;
                h *= 1000003;
                h ^= dataUsageRegulation.hashCode();
                // The hash is written before the flag. Both are volatile, so a reader that sees
                // the flag set also sees the hash. Reversing the lines could hand out 0.
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        public static final class DataUsageRegulationDataMapper implements e.a.a.a.u.m_2<DataUsageRegulationData> {
            public final DataUsageRegulationContent.DataUsageRegulationContentMapper contentMapper = new DataUsageRegulationContent.DataUsageRegulationContentMapper();

            @Override
            public DataUsageRegulationData a(e.a.a.a.u.n_2 reader) {
                // Reads FIELDS[0] using a DataUsageRegulationDataFieldMapper bound to this mapper.
                // It relays the nested reader to contentMapper.
                DataUsageRegulationContent dataUsageRegulation = (DataUsageRegulationContent) reader.c(DataUsageRegulationData.FIELDS[0], new DataUsageRegulationDataFieldMapper(this));

                return new DataUsageRegulationData(dataUsageRegulation);
            }
        }
    }

    public static class DataUsageRegulationContent {
        /**
         * __typename is required (false) and html optional (true). The constructor and equals
         * treat them the same way.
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

        public DataUsageRegulationContent(String typename, String html) {
            // typename is checked because equals and hashCode call it directly. html is accepted
            // as null.
            e.a.a.a.u.o_2.a(typename, "__typename == null");
            this.typename = typename;
            this.html = html;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "GetDataUsageRegulation{"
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

            if (obj instanceof DataUsageRegulationContent) {
                DataUsageRegulationContent that = (DataUsageRegulationContent) obj;
                // html is compared null-safely, since FIELDS allows it to be absent. Two null
                // values count as equal.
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
                // A null html contributes 0 here, consistent with equals treating two nulls as
                // equal.
                h ^= (html == null) ? 0 : html.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        public static final class DataUsageRegulationContentMapper implements e.a.a.a.u.m_2<DataUsageRegulationContent> {
            @Override
            public DataUsageRegulationContent a(e.a.a.a.u.n_2 reader) {
                // Fields are read in FIELDS order.
                final String typename = reader.b(FIELDS[0]);
                final String html = reader.b(FIELDS[1]);
                return new DataUsageRegulationContent(typename, html);
            }
        }
    }
}
