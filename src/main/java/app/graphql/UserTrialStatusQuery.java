/*
 * Describes the userTrialStatus GraphQL query, which sends two required strings and gets back an
 * object with __typename, isOnTrial and hasUsedTrial. Reading the response takes a nested path:
 * Data.Mapper asks the ResponseReader for the object field at Data.RESPONSE_FIELDS[0], passing a
 * UserTrialStatusReader that wraps itself. That reader calls the UserTrialStatus.Mapper held by
 * Data.Mapper, which reads the three subfields by index from UserTrialStatus.RESPONSE_FIELDS.
 * Writing goes the opposite way, with Data.marshaller handing the nested
 * UserTrialStatus.marshaller to writeObject. Both Data and UserTrialStatus cache their hash codes
 * and strings after first use.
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

public final class UserTrialStatusQuery extends GraphqlQuery {

    /**
     * Selects __typename and the two flags inside userTrialStatus. These names, in this order, are
     * the entries of UserTrialStatus.RESPONSE_FIELDS.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query userTrialStatus($email: String!, $password: String!) {\n" +
            "  userTrialStatus(email: $email, password: $password) {\n" +
            "    __typename\n" +
            "    isOnTrial\n" +
            "    hasUsedTrial\n" +
            "  }\n" +
            "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "userTrialStatus";
        }
    };

    public final Variables variables;

    public UserTrialStatusQuery(String email, String password) {
        // Both arguments are checked here because Variables accepts them unchecked.
        Utils.checkNotNull(email, "email == null");
        Utils.checkNotNull(password, "password == null");
        variables = new Variables(email, password);
    }

    @Override
    public String operationId() {
        // A fixed identifier string for this operation, returned unchanged.
        return "72a506a748971449184e96238cee298801f3e730ed2508cea9eeb8d9e4d44e17";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Operation.Data data) {
        // Narrows the runtime result. It throws ClassCastException if given Data from another
        // operation.
        return (Data) data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Each new Data.Mapper creates its own UserTrialStatus.Mapper in its field initializer.
        return new Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates to the composer, passing both flags through unchanged.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }







    public static final class Variables extends Operation.Variables {

        /**
         * Holds email and password in insertion order for valueMap(). As a transient field, it is
         * left out of Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public final String email;

        public final String password;

        /**
         * Stores both values in the fields and in valueMap without checking for null.
         */
        public Variables(String email, String password) {
            this.email = email;
            this.password = password;
            this.valueMap.put("email", email);
            this.valueMap.put("password", password);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes both variables as strings under the names declared in QUERY_DOCUMENT.
                    writer.writeString("email", UserTrialStatusQuery.Variables.this.email);
                    writer.writeString("password", UserTrialStatusQuery.Variables.this.password);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the live map.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class Data implements Operation.Data {
        public static final ResponseField[] RESPONSE_FIELDS;

        /**
         * The nested result object, required non-null by the constructor.
         */
        public final UserTrialStatus userTrialStatus;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeMemoized;

        public Data(UserTrialStatus userTrialStatus) {
            // If the response yields no userTrialStatus object, mapping fails here instead of
            // producing a Data with a null field.
            this.userTrialStatus = Utils.checkNotNull(userTrialStatus, "userTrialStatus == null");
        }

        @Override
        public boolean equals(Object other) {

            if (other == this) {
                return true;
            }
            if (other instanceof Data) {
                Data that = (Data) other;
                // Equality is delegated to UserTrialStatus.equals, which compares all three of its
                // fields.
                return (this.userTrialStatus.equals(that.userTrialStatus));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Mixes in the nested object's hash, which is itself computed once and memoized
                // inside UserTrialStatus.
                h ^= this.userTrialStatus.hashCode();
                this.hashCodeCache = h;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Embeds the nested toString, for example
                // Data{userTrialStatus=UserTrialStatus{...}}, and caches the combined text.
                this.toStringCache = new StringBuilder("Data{")
                        .append("userTrialStatus=")
                        .append(userTrialStatus)
                        .append("}")
                        .toString();
            }
            return this.toStringCache;
        }

        static {
            // Two arguments, each mapped to {kind: Variable, variableName: name}, so their values
            // come from the operation variables email and password.
            final Map<String, Object> userTrialStatusArguments = new LinkedHashMap<>(2);
            userTrialStatusArguments.put("email", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "email");
                }
            }));
            userTrialStatusArguments.put("password", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "password");
                }
            }));
            // forObject marks userTrialStatus as a required object field. Its inner fields are
            // described separately by UserTrialStatus.RESPONSE_FIELDS.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forObject("userTrialStatus", "userTrialStatus", Collections.unmodifiableMap(userTrialStatusArguments), false, Collections.emptyList())};
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // writeObject receives the nested marshaller, which writes the three inner fields
                // inside the object.
                writer.writeObject(RESPONSE_FIELDS[0], userTrialStatus.marshaller());
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {

            /**
             * Kept as a field so that UserTrialStatusReader, given this mapper, can reach it for
             * every nested read.
             */
            public final UserTrialStatus.Mapper userTrialStatusMapper = new UserTrialStatus.Mapper();

            @Override
            public UserTrialStatusQuery.Data map(ResponseReader reader) {
                // readObject returns Object, so the result is cast. A null result passes the cast
                // but is then rejected by the Data constructor.
                return new UserTrialStatusQuery.Data((UserTrialStatus) reader.readObject(UserTrialStatusQuery.Data.RESPONSE_FIELDS[0], new UserTrialStatusReader(this)));
            }
        }
    }

    public static class UserTrialStatus {

        /**
         * Describes the three selected subfields in query order. Mapper and marshaller both
         * address them as indices 0, 1 and 2.
         */
        public static final ResponseField[] RESPONSE_FIELDS;

        public final String typename;

        public final boolean isOnTrial;

        public final boolean hasUsedTrial;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeMemoized;

        public UserTrialStatus(String typename, boolean isOnTrial, boolean hasUsedTrial) {
            // Only typename is a reference and needs a null check; the two flags are primitives.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.isOnTrial = isOnTrial;
            this.hasUsedTrial = hasUsedTrial;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof UserTrialStatus) {
                UserTrialStatus that = (UserTrialStatus) other;
                // Two instances are equal only when typename and both flags all match.
                return (this.typename.equals(that.typename)) && (this.isOnTrial == that.isOnTrial)
                        && (this.hasUsedTrial == that.hasUsedTrial);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Three rounds of multiply-then-XOR: 1000003 XOR typename hash, then times 1000003 XOR
            // 1231 or 1237 for isOnTrial, then the same for hasUsedTrial. The multiplications wrap
            // around on int overflow, and the result is cached after the first call.
            if (!this.hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.isOnTrial).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.hasUsedTrial).hashCode();
                this.hashCodeCache = h;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // For a typename T with flags true and false, the text is
                // UserTrialStatus{__typename=T, isOnTrial=true, hasUsedTrial=false}, built once
                // and then cached.
                StringBuilder sb = new StringBuilder("UserTrialStatus{");
                sb.append("__typename=");
                sb.append(typename);
                sb.append(", ");
                sb.append("isOnTrial=");
                sb.append(isOnTrial);
                sb.append(", ");
                sb.append("hasUsedTrial=");
                sb.append(hasUsedTrial);
                sb.append("}");
                this.toStringCache = sb.toString();
            }
            return this.toStringCache;
        }

        static {
            // The arguments are null because none of these subfields takes arguments. All three
            // are marked required, with no conditions.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("isOnTrial", "isOnTrial", null, false, Collections.emptyList()), ResponseField.forBoolean("hasUsedTrial", "hasUsedTrial", null, false, Collections.emptyList())};
        }


        /**
         * Writes the subfields in index order 0, 1, 2, which matches both the descriptor array and
         * the order the Mapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                writer.writeString(RESPONSE_FIELDS[0], typename);
                writer.writeBoolean(RESPONSE_FIELDS[1], isOnTrial);
                writer.writeBoolean(RESPONSE_FIELDS[2], hasUsedTrial);
            };
        }

        public static final class Mapper implements ResponseFieldMapper<UserTrialStatus> {
            @Override
            public UserTrialStatus map(ResponseReader reader) {
                // Reads the typename string and both booleans by index. The booleans are unboxed
                // into the primitive constructor parameters.
                return new UserTrialStatus(reader.readString(UserTrialStatus.RESPONSE_FIELDS[0]), reader.readBoolean(UserTrialStatus.RESPONSE_FIELDS[1]), reader.readBoolean(UserTrialStatus.RESPONSE_FIELDS[2]));
            }
        }
    }
}
