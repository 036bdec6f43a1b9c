package app.graphql;

import java.util.Collections;

/**
 * GraphQL operation getAboutUs. It takes no variables and returns one object with a required
 * __typename and an optional html string.
 */
public final class AboutUsQuery implements e.a.a.a.o_2 {
    /**
     * Built once at class load and returned by e(). Keep the name after "query" equal to
     * OPERATION_NAME, since GraphQL picks the operation to run by that name.
     */
    public static final String QUERY_DOCUMENT = e.a.a.a.u.k_2.a(
            "query getAboutUs {\n"
                    + "  getAboutUs {\n"
                    + "    __typename\n"
                    + "    html\n"
                    + "  }\n"
                    + "}");

    public static final e.a.a.a.n_2 OPERATION_NAME = new e.a.a.a.n_2() {
        @Override
        public String a() {
            return "getAboutUs";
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
    public e.a.a.a.u.m_2<AboutUsData> d() {
        return new AboutUsData.AboutUsDataMapper();
    }

    // Operation id.
    @Override
    public String c() {
        return "c2b056b45795ea17800ba69659a0eec2ae0ccfe67edabb9b3eec63fa3c676bf1";
    }

    // Query document.
    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    // Wraps the parsed data.
    @Override
    public Object f(e.a.a.a.m_2.a data) {
        // Cast only. A data object of any other type throws ClassCastException here.
        return (AboutUsData) data;
    }

    // No variables.
    @Override
    public e.a.a.a.m_2.b g() {
        return e.a.a.a.m_2.a_4;
    }

    public static class AboutUsData implements e.a.a.a.m_2.a {
        /**
         * The single root field. Its fourth argument is false, while html uses true, and html is
         * the only value the constructors let be null.
         */
        public static final e.a.a.a.q[] FIELDS = {
                e.a.a.a.q.b("getAboutUs", "getAboutUs", null, false, Collections.emptyList())
        };

        public final AboutUsContent aboutUs;

        /**
         * Lazy caches. transient keeps them out of serialized form, and volatile makes a value one
         * thread writes visible to the others.
         */
        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AboutUsData(AboutUsContent aboutUs) {
            // aboutUs has to be non-null, because equals and hashCode dereference it without a
            // check.
            e.a.a.a.u.o_2.a(aboutUs, "getAboutUs == null");
            this.aboutUs = aboutUs;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Built on first call only. The field it reads is final, so the cached text never
                // goes stale.
                cachedToString = "Data{"
                        + "getAboutUs=" + aboutUs
                        + "}";
            }

            return cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj instanceof AboutUsData) {
                AboutUsData that = (AboutUsData) obj;
                return this.aboutUs.equals(that.aboutUs);
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Worked number: h = (1 * 1000003) ^ aboutUs.hashCode(). A content hash of 0 gives
                // 1000003.
                int h = 1;
                h *= 1000003;
                h ^= aboutUs.hashCode();
                // The hash is stored before the flag is set. With both volatile, a thread that
                // sees the flag true also sees the hash. Swapping these two lines could let a
                // reader return 0.
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        public static final class AboutUsDataMapper implements e.a.a.a.u.m_2<AboutUsData> {
            public final AboutUsContent.AboutUsContentMapper contentMapper = new AboutUsContent.AboutUsContentMapper();

            @Override
            public AboutUsData a(e.a.a.a.u.n_2 reader) {
                // Passes FIELDS[0] and an AboutUsDataFieldMapper bound to this mapper. Its a()
                // hands the nested reader to contentMapper.
                AboutUsContent aboutUs = (AboutUsContent) reader.c(AboutUsData.FIELDS[0], new AboutUsDataFieldMapper(this));

                return new AboutUsData(aboutUs);
            }
        }
    }

    public static class AboutUsContent {
        /**
         * __typename is marked required (false) and html optional (true). The constructor and
         * equals follow the same split.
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

        public AboutUsContent(String typename, String html) {
            // Only typename is checked, because equals and hashCode call it directly. A null html
            // is accepted.
            e.a.a.a.u.o_2.a(typename, "__typename == null");
            this.typename = typename;
            this.html = html;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "GetAboutUs{"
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

            if (obj instanceof AboutUsContent) {
                AboutUsContent that = (AboutUsContent) obj;
                // html is compared null-safely because FIELDS marks it optional.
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
                // A missing html contributes 0, so null html and an html whose hash is 0 mix in
                // the same value.
                h ^= (html == null) ? 0 : html.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        public static final class AboutUsContentMapper implements e.a.a.a.u.m_2<AboutUsContent> {
            @Override
            public AboutUsContent a(e.a.a.a.u.n_2 reader) {
                // Fields are read in the order listed in FIELDS.
                final String typename = reader.b(FIELDS[0]);
                final String html = reader.b(FIELDS[1]);
                return new AboutUsContent(typename, html);
            }
        }
    }

}
