/*
 * Describes the syncPseudonymousMarketingData GraphQL query, which sends four required string
 * variables and expects a single non-null Boolean result. The constructor null-checks the four
 * inputs and stores them in Variables; the runtime writes them through Variables.marshaller into
 * the body built by composeRequestBody. The result is read by Data.Mapper through the descriptor
 * at Data.RESPONSE_FIELDS[0] and kept as a primitive boolean. Equality, hashing and toString of
 * Data are all based on that one boolean.
 */
package app.graphql;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.ByteString;

public final class SyncPseudonymousMarketingDataQuery extends GraphqlQuery {

    /**
     * All four variables are String!, matching the four writeString calls in Variables.marshaller
     * and the four entries of the argument map in Data's static block.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query syncPseudonymousMarketingData($email: String!, $password: String!, $appsFlyerId: String!, $marketingId: String!) {\n" +
            "  syncPseudonymousMarketingData(email: $email, password: $password, appsFlyerId: $appsFlyerId, marketingId: $marketingId)\n" +
            "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "syncPseudonymousMarketingData";
        }
    };

    public final Variables variables;

    public SyncPseudonymousMarketingDataQuery(String email, String password,
                                              String appsFlyerId, String marketingId) {
        // All four arguments are references, so each is checked before Variables, which does no
        // checking of its own, stores it.
        Utils.checkNotNull(email, "email == null");
        Utils.checkNotNull(password, "password == null");
        Utils.checkNotNull(appsFlyerId, "appsFlyerId == null");
        Utils.checkNotNull(marketingId, "marketingId == null");
        variables = new Variables(email, password, appsFlyerId, marketingId);
    }

    @Override
    public String operationId() {
        // A fixed identifier string for this operation, returned as is.
        return "7059c716a5e84b8ed988176fe35fd2edc5614949da4e458e4a8efda70dbae936";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Operation.Data data) {
        // An unchecked cast that throws ClassCastException for Data belonging to another
        // operation.
        return (Data) data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates to the composer with the flags unchanged; the composer pulls the document, id
        // and variables from this instance.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }







    public static final class Variables extends Operation.Variables {

        /**
         * Keeps the variables in declaration order for valueMap(). As a transient field, it is
         * skipped by Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public final String email;

        public final String password;

        public final String appsFlyerId;

        public final String marketingId;

        /**
         * Copies the four values into the fields and valueMap without checking them. The outer
         * constructor has already rejected nulls.
         */
        public Variables(String email, String password, String appsFlyerId, String marketingId) {
            this.email = email;
            this.password = password;
            this.appsFlyerId = appsFlyerId;
            this.marketingId = marketingId;
            this.valueMap.put("email", email);
            this.valueMap.put("password", password);
            this.valueMap.put("appsFlyerId", appsFlyerId);
            this.valueMap.put("marketingId", marketingId);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Variables.this refers to the enclosing Variables instance from inside the
                    // anonymous marshaller. Each value is written under its declared name.
                    writer.writeString("email", Variables.this.email);
                    writer.writeString("password", Variables.this.password);
                    writer.writeString("appsFlyerId", Variables.this.appsFlyerId);
                    writer.writeString("marketingId", Variables.this.marketingId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over the live map.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class Data implements Operation.Data {

        public static final ResponseField[] RESPONSE_FIELDS;

        /**
         * A primitive, so unlike the string results of the sibling queries it needs no null check
         * and cannot hold null.
         */
        public final boolean syncPseudonymousMarketingData;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeMemoized;

        public Data(boolean syncPseudonymousMarketingData) {
            // The argument is a primitive and is stored directly. Any null coming from the
            // response would have to fail earlier, when it is unboxed on the way in.
            this.syncPseudonymousMarketingData = syncPseudonymousMarketingData;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof Data) {
                Data that = (Data) other;
                // Compares the two primitive values with ==; the cache fields are ignored.
                return (this.syncPseudonymousMarketingData == that.syncPseudonymousMarketingData);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Boolean.hashCode is 1231 for true and 1237 for false. For true, 1000003 XOR 1231
                // gives 1001100; for false, 1000003 XOR 1237 gives 1001110. So only two hash
                // values are possible.
                h ^= Boolean.valueOf(this.syncPseudonymousMarketingData).hashCode();
                this.hashCodeCache = h;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Built on the first call and cached; the text reads, for example,
                // Data{syncPseudonymousMarketingData=true}.
                this.toStringCache = new StringBuilder("Data{")
                        .append("syncPseudonymousMarketingData=")
                        .append(syncPseudonymousMarketingData)
                        .append("}")
                        .toString();
            }
            return this.toStringCache;
        }

        static {
            // The initial capacity of 4 matches the four arguments. Each maps to a read-only
            // {kind: Variable, variableName: name} entry, so its value is taken from the operation
            // variable of that name.
            final Map<String, Object> syncPseudonymousMarketingDataArguments = new LinkedHashMap<>(4);
            syncPseudonymousMarketingDataArguments.put("email", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "email");
                }
            }));
            syncPseudonymousMarketingDataArguments.put("password", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "password");
                }
            }));
            syncPseudonymousMarketingDataArguments.put("appsFlyerId", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "appsFlyerId");
                }
            }));
            syncPseudonymousMarketingDataArguments.put("marketingId", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "marketingId");
                }
            }));
            // Uses forBoolean rather than forString, so readBoolean and writeBoolean are the
            // matching accessors. The false argument marks the field as required.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forBoolean("syncPseudonymousMarketingData", "syncPseudonymousMarketingData", Collections.unmodifiableMap(syncPseudonymousMarketingDataArguments), false, Collections.emptyList())};
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Writes the boolean back under the same descriptor that the Mapper reads.
                writer.writeBoolean(RESPONSE_FIELDS[0], syncPseudonymousMarketingData);
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            @Override
            public Data map(ResponseReader reader) {
                // Reads index 0 with readBoolean and passes the result to the boolean constructor,
                // unboxing it at that point.
                return new Data(reader.readBoolean(Data.RESPONSE_FIELDS[0]));
            }
        }
    }
}
