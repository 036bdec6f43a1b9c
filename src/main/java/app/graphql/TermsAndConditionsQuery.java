/*
 * Defines the getTermsAndConditions query and the classes that hold its answer: a required object
 * with a required __typename and an optional html string. The query supplies its document, empty
 * variables, name and a fresh TermsAndConditionsDataMapper. That mapper reads the object through
 * TermsAndConditionsFieldMapper, which routes back to the mapper's shared item mapper, and wraps
 * the item in TermsAndConditionsData. The marshallers write the same structure back out in FIELDS
 * order, with the outer object delegating to the item's marshaller. Equality, hash and string
 * forms are value-based, and the hash and string forms are cached on first use.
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
import okio.ByteString;

public final class TermsAndConditionsQuery extends GraphqlQuery {
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getTermsAndConditions";
        }
    };

    /**
     * The minified document is built once; its selected fields must line up with
     * TermsAndConditionsItem.FIELDS by name and order.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getTermsAndConditions {\n"
            + "  getTermsAndConditions {\n"
            + "    __typename\n"
            + "    html\n"
            + "  }\n"
            + "}");

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object wrapData(Operation.Data data) {
        // Any data not produced by this query's mapper fails this cast with ClassCastException.
        return (TermsAndConditionsData) data;
    }

    @Override
    public Operation.Variables variables() {
        // The query takes no arguments, so the library's shared empty variables are used.
        return Operation.EMPTY_VARIABLES;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "410479bb3c9ff9bb20ed12aa7cfd1bc612930cf2fc94ecb968c8c912de0941f1";
    }

    @Override
    public ResponseFieldMapper<TermsAndConditionsData> responseFieldMapper() {
        // Created per call; the mapper's single item mapper serves the one nested object it reads.
        return new TermsAndConditionsData.TermsAndConditionsDataMapper();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates to the library composer, passing this query and both flags through unchanged.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }







    public static class TermsAndConditionsItem {
        /**
         * Index 0 is the required __typename and index 1 the optional html, as the fourth argument
         * shows; the item mapper and marshaller both rely on this order.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("html", "html", null, true, Collections.emptyList())
        };

        public final String typename;
        public final String html;

        /**
         * Filled on first use; volatile makes a stored value visible across threads, transient
         * keeps it out of serialization.
         */
        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public TermsAndConditionsItem(String typename, String html) {
            // Only typename is null-checked; html may legitimately be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.html = html;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof TermsAndConditionsItem)) return false;
            final TermsAndConditionsItem other = (TermsAndConditionsItem) obj;
            // typename is guaranteed non-null by the constructor, so only html needs the null
            // guard.
            return typename.equals(other.typename) &&
                    (html == null ? other.html == null : html.equals(other.html));
        }

        @Override
        public int hashCode() {
            // For a typename hash t and a null html, the result is ((1 * 1000003) ^ t) * 1000003 ^
            // 0. The value is stored before the flag, so any thread that sees the flag set also
            // sees the hash; a race only repeats the same computation.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (html == null) ? 0 : html.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // The fields are final, so this text is computed for good on first use.
                cachedToString = "GetTermsAndConditions{"
                        + "__typename=" + typename + ", "
                        + "html=" + html
                        + "}";
            }
            return cachedToString;
        }

        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Writes in FIELDS order; a null html is passed through as null.
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], html);
            };
        }

        public static final class TermsAndConditionsItemMapper implements ResponseFieldMapper<TermsAndConditionsItem> {
            @Override
            public TermsAndConditionsItem map(ResponseReader reader) {
                // Reads in the same order as FIELDS; a null __typename fails the constructor
                // check.
                final String typename = reader.readString(FIELDS[0]);
                final String html = reader.readString(FIELDS[1]);
                return new TermsAndConditionsItem(typename, html);
            }
        }
    }

    public static class TermsAndConditionsData implements Operation.Data {
        /**
         * The single object field is required, which the constructor enforces by rejecting a null
         * item.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("getTermsAndConditions", "getTermsAndConditions", null, false, Collections.emptyList())
        };

        public final TermsAndConditionsItem termsAndConditions;

        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public TermsAndConditionsData(TermsAndConditionsItem termsAndConditions) {
            this.termsAndConditions = Utils.checkNotNull(termsAndConditions, "getTermsAndConditions == null");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof TermsAndConditionsData)) return false;
            final TermsAndConditionsData other = (TermsAndConditionsData) obj;
            // Delegates wholly to TermsAndConditionsItem.equals.
            return termsAndConditions.equals(other.termsAndConditions);
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Uses the item's hash, which the item caches itself.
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

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Nests the item's own marshaller under the getTermsAndConditions field.
                writer.writeObject(FIELDS[0], termsAndConditions.marshaller());
            };
        }

        public static final class TermsAndConditionsDataMapper implements ResponseFieldMapper<TermsAndConditionsData> {

            public final TermsAndConditionsItem.TermsAndConditionsItemMapper itemMapper = new TermsAndConditionsItem.TermsAndConditionsItemMapper();

            @Override
            public TermsAndConditionsData map(ResponseReader reader) {
                // Hands itself to the field mapper so it can reach itemMapper; a null result then
                // fails the TermsAndConditionsData constructor.
                final TermsAndConditionsItem termsAndConditions = reader.readObject(TermsAndConditionsData.FIELDS[0], new TermsAndConditionsFieldMapper(this));
                return new TermsAndConditionsData(termsAndConditions);
            }
        }

    }
}
