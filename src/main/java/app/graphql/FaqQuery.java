/*
 * Defines the getFaq GraphQL query and its typed result. The query object supplies the document
 * text, empty variables, name and response mapper to the Apollo request machinery. FaqDataMapper
 * reads the top-level getFaq list, using FaqListFieldMapper to send each element through one
 * shared FaqItemMapper, and wraps the resulting FaqItem values in a FaqData. The marshallers run
 * the other way, writing FaqData and each FaqItem back out through the same FIELDS descriptors.
 * The field order in FIELDS must therefore stay in step across the mappers, the marshallers and
 * the query document.
 */
package app.graphql;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.List;
import okio.ByteString;

public final class FaqQuery extends GraphqlQuery {
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getFaq";
        }
    };

    /**
     * Minified once at class load; the selection of __typename, question and answer on each getFaq
     * element must match FaqItem.FIELDS.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getFaq {\n" +
            "  getFaq {\n" +
            "    __typename\n" +
            "    question\n" +
            "    answer\n" +
            "  }\n" +
            "}");

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object wrapData(Operation.Data data) {
        // Throws ClassCastException if handed data produced by another operation's mapper.
        return (FaqData) data;
    }

    @Override
    public Operation.Variables variables() {
        // The document declares no variables, so the library's shared empty instance is returned.
        return Operation.EMPTY_VARIABLES;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "e123e0a3c5209a6ab334885dbbb4be16af8dc1a185ceb160a59bb1e32b0ea09c";
    }

    @Override
    public ResponseFieldMapper<FaqData> responseFieldMapper() {
        // A new mapper on each call; its single FaqItemMapper is reused for every list element of
        // that response.
        return new FaqData.FaqDataMapper();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates to the library composer, passing this query and the flags unchanged.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }







    public static class FaqItem {
        /**
         * The fourth argument marks a field optional: __typename is required while question and
         * answer may be null. This is why only typename is null-checked in the constructor and
         * compared without a null guard in equals. The array index is the order used by both the
         * mapper and the marshaller.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("question", "question", null, true, Collections.emptyList()),
                ResponseField.forString("answer", "answer", null, true, Collections.emptyList())
        };

        public final String typename;
        public final String question;
        public final String answer;

        /**
         * Lazily filled caches; transient so serialization skips them, volatile so a value stored
         * by one thread is visible to others.
         */
        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public FaqItem(String typename, String question, String answer) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.question = question;
            this.answer = answer;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof FaqItem)) return false;
            final FaqItem other = (FaqItem) obj;
            return typename.equals(other.typename) &&
                    (question == null ? other.question == null : question.equals(other.question)) &&
                    (answer == null ? other.answer == null : answer.equals(other.answer));
        }

        @Override
        public int hashCode() {
            // Folds each field in as h = (h * 1000003) ^ fieldHash, starting from 1, with a null
            // field adding 0. The hash is stored before the flag, so a thread that sees
            // hashCodeComputed true also sees the finished value; two threads racing here compute
            // the same number.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (question == null) ? 0 : question.hashCode();
                h *= 1000003;
                h ^= (answer == null) ? 0 : answer.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // All fields are final, so the cached text stays correct for the life of the instance.
            if (cachedToString == null) {
                cachedToString = "GetFaq{"
                        + "__typename=" + typename + ", "
                        + "question=" + question + ", "
                        + "answer=" + answer
                        + "}";
            }
            return cachedToString;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes in FIELDS order; null question or answer values are written as null.
            return writer -> {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], question);
                writer.writeString(FIELDS[2], answer);
            };
        }

        public static final class FaqItemMapper implements ResponseFieldMapper<FaqItem> {
            @Override
            public FaqItem map(ResponseReader reader) {
                // A null __typename reaching the constructor fails its checkNotNull.
                final String typename = reader.readString(FIELDS[0]);
                final String question = reader.readString(FIELDS[1]);
                final String answer = reader.readString(FIELDS[2]);
                return new FaqItem(typename, question, answer);
            }
        }
    }

    public static class FaqData implements Operation.Data {
        /**
         * getFaq is a required list, so the constructor rejects null; an empty list is accepted
         * and gives an empty faqs.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forList("getFaq", "getFaq", null, false, Collections.emptyList())
        };

        public final List<FaqItem> faqs;

        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public FaqData(List<FaqItem> faqs) {
            this.faqs = Utils.checkNotNull(faqs, "getFaq == null");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof FaqData)) return false;
            final FaqQuery.FaqData other = (FaqQuery.FaqData) obj;
            // Uses List.equals, so two results match only with equal items in the same order.
            return faqs.equals(other.faqs);
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // List.hashCode combines the item hashes, each of which is cached inside its
                // FaqItem.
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

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Each item supplies its own marshaller, so FaqItem.FIELDS governs the per-item
                // output.
                writer.writeList(FIELDS[0], faqs, (items, listWriter) -> {
                    for (FaqItem item : items) {
                        listWriter.writeObject(item.marshaller());
                    }
                });
            };
        }

        public static final class FaqDataMapper implements ResponseFieldMapper<FaqData> {

            public final FaqItem.FaqItemMapper itemMapper = new FaqItem.FaqItemMapper();

            @Override
            public FaqData map(ResponseReader reader) {
                // The list reader receives this mapper so it can reach itemMapper; readList yields
                // one FaqItem per response element, in order.
                final List<FaqItem> faqs = reader.readList(FIELDS[0], new FaqListFieldMapper(this));
                return new FaqData(faqs);
            }
        }

    }
}
