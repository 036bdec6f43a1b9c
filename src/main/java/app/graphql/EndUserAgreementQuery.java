/*
 * Defines a GraphQL query with no arguments for the end-user-agreement object and converts its
 * reply into value objects with final fields. EndUserAgreementQuery supplies the operation name,
 * id, query text and empty variables, and returns an EndUserAgreementDataMapper for the response.
 * That mapper reads the top-level object through an EndUserAgreementDataFieldMapper, which defers
 * to the mapper's contentMapper to build EndUserAgreementContent (type name and optional html),
 * then wraps it in EndUserAgreementData. The marshallers emit the same fields in the order FIELDS
 * gives.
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
 * Keeps no state of its own; methods return constants, a new mapper or the composer's output, so
 * an instance may be reused.
 */
public final class EndUserAgreementQuery extends GraphqlQuery {
    /**
     * Built once at class load and returned by queryDocument(). Keep the name after "query" identical to
     * OPERATION_NAME, because GraphQL runs the operation matching that name.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getEndUserAgreement {\n"
                    + "  getEndUserAgreement {\n"
                    + "    __typename\n"
                    + "    html\n"
                    + "  }\n"
                    + "}");

    /**
     * Single instance made at class load; name() returns it every time.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getEndUserAgreement";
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
        // Leaves body building to Apollo's composer, passing this operation and the flags through
        // unchanged.
        return OperationRequestBodyComposer.compose(this, autoPersist, withQuery, adapters);
    }







    // Response mapper.
    @Override
    public ResponseFieldMapper<EndUserAgreementData> responseFieldMapper() {
        // Returns a fresh mapper with its own content mapper on every call, so parses share no
        // mapper objects.
        return new EndUserAgreementData.EndUserAgreementDataMapper();
    }

    // Operation id.
    @Override
    public String operationId() {
        // Constant literal; editing QUERY_DOCUMENT does not change it.
        return "44533f21939511d391f71bffd213dd18b15262439029f7c65d4a2a1b6a7f68ee";
    }

    // Query document.
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    // Wraps the parsed data.
    @Override
    public Object wrapData(Operation.Data data) {
        // Plain cast; Data of another query type fails with ClassCastException.
        return (EndUserAgreementData) data;
    }

    // No variables.
    @Override
    public Operation.Variables variables() {
        // No variables appear in the query text, so the shared empty instance suffices.
        return Operation.EMPTY_VARIABLES;
    }

    /**
     * Root of the parsed reply: the one required content object and lazily cached toString and
     * hashCode results.
     */
    public static class EndUserAgreementData implements Operation.Data {
        /**
         * Sole descriptor, for the getEndUserAgreement object; false as the optional flag makes it
         * required, matching the null check below.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("getEndUserAgreement", "getEndUserAgreement", null, false, Collections.emptyList())
        };

        public final EndUserAgreementContent endUserAgreement;

        /**
         * Set on the first toString() and left out of Java serialization; because the content
         * field is final, a racing double build stores equal strings.
         */
        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        /**
         * Lets a real hash of 0 stay cached, since cachedHashCode alone cannot tell 0 from "not
         * computed".
         */
        public transient volatile boolean hashCodeComputed;

        public EndUserAgreementData(EndUserAgreementContent endUserAgreement) {
            // The message names the GraphQL field, not the Java field.
            Utils.checkNotNull(endUserAgreement, "getEndUserAgreement == null");
            this.endUserAgreement = endUserAgreement;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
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
                // The content field is non-null after construction, so equals is called on it
                // directly.
                return this.endUserAgreement.equals(that.endUserAgreement);
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Result is 1000003 XOR the content's hash; a content hash of 0 gives 1000003.
                int h = 1;
                h *= 1000003;
                h ^= endUserAgreement.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Writes the content under FIELDS[0] using the content's own marshaller, mirroring
                // map().
                writer.writeObject(FIELDS[0], endUserAgreement.marshaller());
            };
        }

        public static final class EndUserAgreementDataMapper implements ResponseFieldMapper<EndUserAgreementData> {
            /**
             * One instance per data mapper, shared by each EndUserAgreementDataFieldMapper created
             * from it.
             */
            public final EndUserAgreementContent.EndUserAgreementContentMapper contentMapper = new EndUserAgreementContent.EndUserAgreementContentMapper();

            @Override
            public EndUserAgreementData map(ResponseReader reader) {
                // Reads FIELDS[0] via an EndUserAgreementDataFieldMapper bound to this mapper. Its
                // read() passes the nested reader on to contentMapper.
                EndUserAgreementContent endUserAgreement = (EndUserAgreementContent) reader.readObject(EndUserAgreementData.FIELDS[0], new EndUserAgreementDataFieldMapper(this));

                // A null content from readObject is rejected by the constructor's check.
                return new EndUserAgreementData(endUserAgreement);
            }
        }
    }

    /**
     * The end-user-agreement object: GraphQL type name plus html text, cached the same way as
     * EndUserAgreementData.
     */
    public static class EndUserAgreementContent {
        /**
         * Index 0 is the required __typename, index 1 the optional html; map() and marshaller()
         * use these indexes.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("html", "html", null, true, Collections.emptyList())
        };

        /**
         * GraphQL __typename; never null after construction.
         */
        public final String typename;

        /**
         * May be null, matching the optional html descriptor.
         */
        public final String html;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public EndUserAgreementContent(String typename, String html) {
            // Only the type name is required; html is stored even when null.
            Utils.checkNotNull(typename, "__typename == null");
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
                // typename is non-null by construction and compared directly; html is compared
                // null-safely, so two nulls match.
                return this.typename.equals(that.typename)
                        && (this.html == null ? that.html == null : this.html.equals(that.html));
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Gives ((1000003 XOR typename hash) * 1000003) XOR html hash, with int overflow
                // wrapping. For a typename hashing to 65 the first XOR yields 999938; a null html
                // contributes 0.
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
            // Emits the two strings in FIELDS order, including a null html.
            return writer -> {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], html);
            };
        }

        public static final class EndUserAgreementContentMapper implements ResponseFieldMapper<EndUserAgreementContent> {
            @Override
            public EndUserAgreementContent map(ResponseReader reader) {
                // Read in FIELDS order; html may be null, but a null typename is rejected by the
                // constructor.
                final String typename = reader.readString(FIELDS[0]);
                final String html = reader.readString(FIELDS[1]);
                return new EndUserAgreementContent(typename, html);
            }
        }
    }

}
