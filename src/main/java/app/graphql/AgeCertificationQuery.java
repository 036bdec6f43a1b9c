/*
 * Describes an argument-free GraphQL query for the age-certification object and parses its reply
 * into value objects with final fields. AgeCertificationQuery gives the operation name, id, query
 * text and empty variables, and creates an AgeCertificationDataMapper for the response. That
 * mapper reads the top-level field through an AgeCertificationDataFieldMapper, which routes the
 * nested reader to the mapper's contentMapper to build AgeCertificationContent (type name plus
 * optional html); the content is then wrapped in AgeCertificationData. Each marshaller writes the
 * fields in the same order and under the same descriptors that the mappers read.
 */
package app.graphql;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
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

/**
 * Keeps no per-instance state; its methods return constants, a fresh mapper or the composer's
 * result, so an instance may be reused.
 */
public final class AgeCertificationQuery extends GraphqlQuery {
    /**
     * Computed once at class load and returned by queryDocument(). The name after "query" has to stay equal to
     * OPERATION_NAME, because GraphQL selects the operation by that name.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getAgeCertification {\n"
                    + "  getAgeCertification {\n"
                    + "    __typename\n"
                    + "    html\n"
                    + "  }\n"
                    + "}");

    /**
     * Built once at class load; name() hands back this same instance on every call.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getAgeCertification";
        }
    };

    // Operation name.
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    // Request body.
    @Override
    public ByteString composeRequestBody(boolean autoPersist, boolean withQuery, ScalarTypeAdapters adapters) {
        // Delegates entirely to Apollo's composer, passing this operation and the caller's flags
        // without change.
        return OperationRequestBodyComposer.compose(this, autoPersist, withQuery, adapters);
    }







    // Response mapper.
    @Override
    public ResponseFieldMapper<AgeCertificationQuery.AgeCertificationData> responseFieldMapper() {
        // Each call yields a separate mapper with its own content mapper, so concurrent parses do
        // not share mapper objects.
        return new AgeCertificationQuery.AgeCertificationData.AgeCertificationDataMapper();
    }

    // Operation id.
    @Override
    public String operationId() {
        // A literal constant; it stays the same even if QUERY_DOCUMENT is edited.
        return "20c21a0b27cba699fcac0668ff2a3985333792fefa6ff115360c90a81d6abf39";
    }

    // Query document.
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    // Wraps the parsed data.
    @Override
    public Object wrapData(Operation.Data data) {
        // Casts without conversion; data from another query type fails with ClassCastException.
        return (AgeCertificationQuery.AgeCertificationData) data;
    }

    // No variables.
    @Override
    public Operation.Variables variables() {
        // The query declares no variables, so Apollo's shared empty instance is enough.
        return Operation.EMPTY_VARIABLES;
    }

    /**
     * Top-level result: one required content object, plus lazily cached toString and hashCode
     * values.
     */
    public static class AgeCertificationData implements Operation.Data {
        /**
         * Only entry describes the getAgeCertification object; false as the optional flag makes it
         * required, in line with the constructor's null check.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("getAgeCertification", "getAgeCertification", null, false, Collections.emptyList())
        };

        public final AgeCertificationContent ageCertificationContent;

        /**
         * Set on first toString() and excluded from Java serialization. A concurrent double build
         * stores equal strings, since the content field is final.
         */
        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        /**
         * Separate flag so that a real hash of 0 still counts as computed rather than triggering
         * recomputation.
         */
        public transient volatile boolean hashCodeComputed;

        public AgeCertificationData(AgeCertificationContent ageCertificationContent) {
            // The message names the GraphQL field, not the Java field.
            Utils.checkNotNull(ageCertificationContent, "getAgeCertification == null");
            this.ageCertificationContent = ageCertificationContent;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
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
                // The content field is never null after construction, so equals is called on it
                // directly.
                return this.ageCertificationContent.equals(that.ageCertificationContent);
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Result is 1000003 XOR the content's hash; a content hashing to 0 yields exactly
                // 1000003.
                int h = 1;
                h *= 1000003;
                h ^= ageCertificationContent.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Nests the content's marshaller under FIELDS[0], the same descriptor map() reads
                // from.
                writer.writeObject(FIELDS[0], ageCertificationContent.marshaller());
            };
        }

        public static final class AgeCertificationDataMapper implements ResponseFieldMapper<AgeCertificationData> {
            /**
             * A single instance per data mapper, shared by every AgeCertificationDataFieldMapper
             * created from it.
             */
            public final AgeCertificationContent.AgeCertificationContentMapper contentMapper = new AgeCertificationContent.AgeCertificationContentMapper();

            @Override
            public AgeCertificationQuery.AgeCertificationData map(ResponseReader reader) {
                // Reads FIELDS[0] through an AgeCertificationDataFieldMapper bound to this mapper.
                // Its read() forwards the nested reader to contentMapper, so one content mapper
                // serves each read.
                AgeCertificationContent ageCertificationContent = (AgeCertificationContent) reader.readObject(AgeCertificationQuery.AgeCertificationData.FIELDS[0], new AgeCertificationDataFieldMapper(this));

                // A null content coming back from readObject is rejected by the constructor's
                // check.
                return new AgeCertificationQuery.AgeCertificationData(ageCertificationContent);
            }
        }
    }

    /**
     * The age-certification object: GraphQL type name and html text, cached the same way as
     * AgeCertificationData.
     */
    public static class AgeCertificationContent {
        /**
         * Index 0 is the required __typename, index 1 the optional html; map() and marshaller()
         * address fields by these indexes.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("html", "html", null, true, Collections.emptyList())
        };

        /**
         * GraphQL __typename of the object; the constructor ensures it is never null.
         */
        public final String typename;

        /**
         * Can be null because the html descriptor is optional.
         */
        public final String html;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AgeCertificationContent(String typename, String html) {
            // Only the type name is required; html may be null and is stored unchanged.
            Utils.checkNotNull(typename, "__typename == null");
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
                // typename needs no null guard because the constructor rejects null; html is
                // compared null-safely, so two null values are equal.
                return this.typename.equals(that.typename)
                        && (this.html == null ? that.html == null : this.html.equals(that.html));
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Yields ((1000003 XOR typename hash) * 1000003) XOR html hash, with int overflow
                // wrapping. Example: a typename hashing to 65 gives 999938 after the first XOR; a
                // null html XORs in 0, leaving the product as is.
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

        public ResponseFieldMarshaller marshaller() {
            // Writes both strings in FIELDS order, passing html along even when it is null.
            return writer -> {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], html);
            };
        }

        public static final class AgeCertificationContentMapper implements ResponseFieldMapper<AgeCertificationContent> {
            @Override
            public AgeCertificationContent map(ResponseReader reader) {
                // Reads follow FIELDS order; html may come back null, while a null typename is
                // stopped by the constructor.
                final String typename = reader.readString(FIELDS[0]);
                final String html = reader.readString(FIELDS[1]);
                return new AgeCertificationContent(typename, html);
            }
        }
    }
}
