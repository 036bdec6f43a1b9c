/*
 * Models an argument-free GraphQL query for the data-usage-regulation object and maps its reply
 * into value objects with final fields. DataUsageRegulationQuery provides the operation name, id,
 * query text and empty variables, and creates a DataUsageRegulationDataMapper for parsing. That
 * mapper reads the top-level field through a DataUsageRegulationDataFieldMapper, which calls the
 * mapper's contentMapper to build DataUsageRegulationContent (type name and optional html), and
 * wraps the result in DataUsageRegulationData. The marshallers write the same fields back in
 * FIELDS order.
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
 * Holds no instance state; every method returns a constant, a new mapper or the composer's output,
 * so an instance can be reused.
 */
public final class DataUsageRegulationQuery extends GraphqlQuery {
    /**
     * Built once at class load and returned by queryDocument(). The name after "query" must stay equal to
     * OPERATION_NAME, since GraphQL chooses the operation to run by that name.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getDataUsageRegulation {\n"
                    + "  getDataUsageRegulation {\n"
                    + "    __typename\n"
                    + "    html\n"
                    + "  }\n"
                    + "}");

    /**
     * Created once at class load and returned by name() on every call.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getDataUsageRegulation";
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
        // Hands this operation and the three flags, unchanged, to Apollo's composer.
        return OperationRequestBodyComposer.compose(this, autoPersist, withQuery, adapters);
    }







    // Response mapper.
    @Override
    public ResponseFieldMapper<DataUsageRegulationData> responseFieldMapper() {
        // New mapper per call, each with its own content mapper, so separate parses do not share
        // mapper objects.
        return new DataUsageRegulationData.DataUsageRegulationDataMapper();
    }

    // Operation id.
    @Override
    public String operationId() {
        // Literal value, not derived from QUERY_DOCUMENT at run time, so it does not follow edits
        // to the query text.
        return "907192d3e2289eb71247a2f53762ec805ba3faacb11818726ca05653ed5bced4";
    }

    // Query document.
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    // Wraps the parsed data.
    @Override
    public Object wrapData(Operation.Data data) {
        // Cast only; data from a different query type throws ClassCastException.
        return (DataUsageRegulationData) data;
    }

    // No variables.
    @Override
    public Operation.Variables variables() {
        // The query has no variables, so the shared empty instance is returned.
        return Operation.EMPTY_VARIABLES;
    }

    /**
     * Parsed response root: the one required content object, plus toString and hashCode caches.
     */
    public static class DataUsageRegulationData implements Operation.Data {
        /**
         * Describes the getDataUsageRegulation object; the false optional flag makes it required,
         * as the constructor's null check expects.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("getDataUsageRegulation", "getDataUsageRegulation", null, false, Collections.emptyList())
        };

        public final DataUsageRegulationContent dataUsageRegulation;

        /**
         * Built on the first toString() and skipped by Java serialization; a racing second build
         * gives an equal string, since the content field is final.
         */
        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        /**
         * Distinguishes "not yet computed" from a computed hash of 0, which cachedHashCode alone
         * could not do.
         */
        public transient volatile boolean hashCodeComputed;

        public DataUsageRegulationData(DataUsageRegulationContent dataUsageRegulation) {
            // The message names the GraphQL field, not the Java field.
            Utils.checkNotNull(dataUsageRegulation, "getDataUsageRegulation == null");
            this.dataUsageRegulation = dataUsageRegulation;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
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
                // dataUsageRegulation is non-null after construction, so it is compared without a
                // null guard.
                return this.dataUsageRegulation.equals(that.dataUsageRegulation);
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Result is 1000003 XOR the content's hash; with a content hash of 0 it is
                // 1000003.
                int h = 1;
                h *= 1000003;
                h ^= dataUsageRegulation.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Nests the content's marshaller under FIELDS[0], the same descriptor map() reads.
                writer.writeObject(FIELDS[0], dataUsageRegulation.marshaller());
            };
        }

        public static final class DataUsageRegulationDataMapper implements ResponseFieldMapper<DataUsageRegulationData> {
            /**
             * Created once per data mapper and reused by every DataUsageRegulationDataFieldMapper
             * made from it.
             */
            public final DataUsageRegulationContent.DataUsageRegulationContentMapper contentMapper = new DataUsageRegulationContent.DataUsageRegulationContentMapper();

            @Override
            public DataUsageRegulationData map(ResponseReader reader) {
                // readObject gets a DataUsageRegulationDataFieldMapper bound to this mapper; its
                // read() sends the nested reader to contentMapper.
                DataUsageRegulationContent dataUsageRegulation = (DataUsageRegulationContent) reader.readObject(DataUsageRegulationData.FIELDS[0], new DataUsageRegulationDataFieldMapper(this));

                // A null result from readObject fails the constructor's not-null check.
                return new DataUsageRegulationData(dataUsageRegulation);
            }
        }
    }

    /**
     * The data-usage-regulation object: GraphQL type name and html text, with the same lazy caches
     * as its parent.
     */
    public static class DataUsageRegulationContent {
        /**
         * Index 0 is the required __typename and index 1 the optional html; map() and marshaller()
         * depend on this order.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("html", "html", null, true, Collections.emptyList())
        };

        /**
         * GraphQL __typename; guaranteed non-null by the constructor.
         */
        public final String typename;

        /**
         * Nullable, since the html descriptor is optional.
         */
        public final String html;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public DataUsageRegulationContent(String typename, String html) {
            // Only typename is checked; a null html is accepted and stored.
            Utils.checkNotNull(typename, "__typename == null");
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
                // typename is compared directly, being non-null by construction; html uses a
                // null-aware comparison so two nulls are equal.
                return this.typename.equals(that.typename)
                        && (this.html == null ? that.html == null : this.html.equals(that.html));
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Computes ((1000003 XOR typename hash) * 1000003) XOR html hash with wrapping int
                // math. A typename hash of 65 gives 999938 after the first XOR; a null html adds 0
                // and leaves the product.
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
            // Writes fields in FIELDS order; html is written even when null.
            return writer -> {
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], html);
            };
        }

        public static final class DataUsageRegulationContentMapper implements ResponseFieldMapper<DataUsageRegulationContent> {
            @Override
            public DataUsageRegulationContent map(ResponseReader reader) {
                // Reads follow FIELDS order; a null html is kept, whereas a null typename fails
                // the constructor's check.
                final String typename = reader.readString(FIELDS[0]);
                final String html = reader.readString(FIELDS[1]);
                return new DataUsageRegulationContent(typename, html);
            }
        }
    }
}
