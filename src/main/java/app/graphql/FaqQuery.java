package app.graphql;

import java.util.Collections;
import java.util.List;

/**
 * Query for the FAQ list. It declares no variables, so every instance sends the same document and
 * can be reused freely.
 */
public final class FaqQuery implements e.a.a.a.o_2 {
    public static final e.a.a.a.n_2 OPERATION_NAME = new e.a.a.a.n_2() {
        @Override
        public String a() {
            return "getFaq";
        }
    };

    /**
     * Field names here must match the FIELDS arrays below, since those name the same response keys
     * the mappers read.
     */
    public static final String QUERY_DOCUMENT = e.a.a.a.u.k_2.a("query getFaq {\n" +
            "  getFaq {\n" +
            "    __typename\n" +
            "    question\n" +
            "    answer\n" +
            "  }\n" +
            "}");

    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object f(e.a.a.a.m_2.a data) {
        // Callers must pass data built by this query's mapper; any other type fails the cast with
        // ClassCastException.
        return (FaqData) data;
    }

    @Override
    public e.a.a.a.m_2.b g() {
        // No variables are declared, unlike IsUserVipQuery, which returns its own per-instance
        // variables object here.
        return e.a.a.a.m_2.a_4;
    }

    @Override
    public e.a.a.a.n_2 a() {
        return OPERATION_NAME;
    }

    @Override
    public String c() {
        return "e123e0a3c5209a6ab334885dbbb4be16af8dc1a185ceb160a59bb1e32b0ea09c";
    }

    @Override
    public e.a.a.a.u.m_2<FaqData> d() {
        return new FaqData.FaqDataMapper();
    }

    @Override
    public o.i_2 b(boolean autoPersistQueries, boolean withQueryDocument, e.a.a.a.a cacheHeaders) {
        return e.a.a.a.u.h_2.a(this, autoPersistQueries, withQueryDocument, cacheHeaders);
    }

    /**
     * One FAQ entry. question and answer may be null, and equals, hashCode and toString all allow
     * for that.
     */
    public static class FaqItem {
        /**
         * The mapper reads these by index, so reordering entries changes which value reaches which
         * constructor argument.
         */
        public static final e.a.a.a.q[] FIELDS = {
                e.a.a.a.q.c("__typename", "__typename", null, false, Collections.emptyList()),
                e.a.a.a.q.c("question", "question", null, true, Collections.emptyList()),
                e.a.a.a.q.c("answer", "answer", null, true, Collections.emptyList())
        };

        public final String typename;
        public final String question;
        public final String answer;

        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public FaqItem(String typename, String question, String answer) {
            this.typename = e.a.a.a.u.o_2.a(typename, "__typename == null");
            this.question = question;
            this.answer = answer;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof FaqItem)) return false;
            final FaqItem other = (FaqItem) obj;
            // typename is dereferenced without a null check, so an item must never hold a null
            // typename.
            return typename.equals(other.typename) &&
                    (question == null ? other.question == null : question.equals(other.question)) &&
                    (answer == null ? other.answer == null : answer.equals(other.answer));
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (question == null) ? 0 : question.hashCode();
                h *= 1000003;
                h ^= (answer == null) ? 0 : answer.hashCode();
                // The value is stored before the volatile flag is set, so a thread that sees the
                // flag as true also sees the hash. Racing threads just compute the same number
                // twice.
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // All fields are final, so the string never goes stale. A race only builds it twice.
            if (cachedToString == null) {
                cachedToString = "GetFaq{"
                        + "__typename=" + typename + ", "
                        + "question=" + question + ", "
                        + "answer=" + answer
                        + "}";
            }
            return cachedToString;
        }

        public static final class FaqItemMapper implements e.a.a.a.u.m_2<FaqItem> {
            @Override
            public FaqItem a(e.a.a.a.u.n_2 reader) {
                final String typename = reader.b(FIELDS[0]);
                final String question = reader.b(FIELDS[1]);
                final String answer = reader.b(FIELDS[2]);
                return new FaqItem(typename, question, answer);
            }
        }
    }

    public static class FaqData implements e.a.a.a.m_2.a {
        public static final e.a.a.a.q[] FIELDS = {
                new e.a.a.a.q(e.a.a.a.q.c_2.LIST, "getFaq", "getFaq", c.u.m_2.n, false, Collections.emptyList())
        };

        public final List<FaqItem> faqs;

        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public FaqData(List<FaqItem> faqs) {
            this.faqs = e.a.a.a.u.o_2.a(faqs, "getFaq == null");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof FaqData)) return false;
            final FaqQuery.FaqData other = (FaqQuery.FaqData) obj;
            // List equality is order-sensitive, so the same items in another order are not equal.
            return faqs.equals(other.faqs);
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // The cached hash and string assume the list's contents don't change after the
                // first call.
                h ^= faqs.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getFaq=" + faqs
                        + "}";
            }
            return cachedToString;
        }

        public static final class FaqDataMapper implements e.a.a.a.u.m_2<FaqData> {

            /**
             * One item mapper per data mapper, reached through the list field mapper rather than
             * created per item.
             */
            public final FaqItem.FaqItemMapper itemMapper = new FaqItem.FaqItemMapper();

            @Override
            public FaqData a(e.a.a.a.u.n_2 reader) {
                // Passing this lets FaqListFieldMapper reach itemMapper.
                final List<FaqItem> faqs = reader.a(FIELDS[0], new FaqListFieldMapper(this));
                return new FaqData(faqs);
            }
        }

    }
}
