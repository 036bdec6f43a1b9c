/*
 * Builds the isUserVip query, which sends an email and a password as variables and receives a
 * single required boolean. The constructor rejects null credentials and stores them in
 * IsUserVipVariables, which exposes them both as an ordered value map and through a marshaller
 * that writes them as strings. On the response side, IsUserVipDataMapper reads the one field
 * described in IsUserVipData.FIELDS, whose arguments point back at the two variables.
 * IsUserVipData holds the result and caches its hash and string forms.
 */
package app.graphql;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

public final class IsUserVipQuery extends GraphqlQuery {
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "isUserVip";
        }
    };

    /**
     * The $email and $password names must match the keys written by IsUserVipVariables and the
     * variableName entries in IsUserVipData.FIELDS.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query isUserVip($email: String!, $password: String!) {\n"
            + "  isUserVip(email: $email, password: $password)\n"
            + "}");

    public final IsUserVipVariables variables;

    public IsUserVipQuery(String email, String password) {
        // Checked here because IsUserVipVariables itself accepts any value, including null.
        Utils.checkNotNull(email, "email == null");
        Utils.checkNotNull(password, "password == null");
        // Built once, so variables() returns this same object on every call.
        variables = new IsUserVipVariables(email, password);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object wrapData(Operation.Data data) {
        // Throws ClassCastException for any data type other than IsUserVipData.
        return (IsUserVipData) data;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "a111f3765d96a86406d353575a28b942ca1372871467f6ccd5714ffed6a3d43a";
    }

    @Override
    public ResponseFieldMapper<IsUserVipData> responseFieldMapper() {
        // A new mapper on each call; it holds no state, so instances are interchangeable.
        return new IsUserVipData.IsUserVipDataMapper();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }







    public static class IsUserVipData implements Operation.Data {
        public static final ResponseField[] FIELDS;

        static {
            // Field arguments refer to the query variables of the same name
            Map<String, Object> arguments = new LinkedHashMap<>(2);
            // LinkedHashMap keeps kind before variableName and email before password; every map is
            // wrapped read-only before it is stored or used.
            Map<String, Object> emailArgument = new LinkedHashMap<>(2);
            emailArgument.put("kind", "Variable");
            emailArgument.put("variableName", "email");
            arguments.put("email", Collections.unmodifiableMap(emailArgument));
            Map<String, Object> passwordArgument = new LinkedHashMap<>(2);
            passwordArgument.put("kind", "Variable");
            passwordArgument.put("variableName", "password");
            arguments.put("password", Collections.unmodifiableMap(passwordArgument));
            // The one required boolean field; its arguments map is what ties it to the query
            // variables.
            FIELDS = new ResponseField[]{
                    ResponseField.forBoolean("isUserVip", "isUserVip", Collections.unmodifiableMap(arguments),
                            false, Collections.emptyList())
            };
        }

        /**
         * Primitive, so the result is always true or false and has no absent state.
         */
        public final boolean isUserVip;

        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public IsUserVipData(boolean isUserVip) {
            this.isUserVip = isUserVip;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof IsUserVipData)) return false;
            final IsUserVipData other = (IsUserVipData) obj;
            // Two results are equal exactly when both hold the same boolean.
            return (this.isUserVip == other.isUserVip);
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Boolean.hashCode gives 1231 for true and 1237 for false, so the cached hash is
                // 1000003 ^ 1231 = 1001100 for true and 1000003 ^ 1237 = 1001110 for false.
                h ^= Boolean.valueOf(this.isUserVip).hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            // The only field is final, so the cached text never goes stale.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "isUserVip=" + this.isUserVip
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Writes the boolean under the same descriptor the mapper reads from.
                writer.writeBoolean(FIELDS[0], isUserVip);
            };
        }

        public static final class IsUserVipDataMapper implements ResponseFieldMapper<IsUserVipData> {

            @Override
            public IsUserVipData map(ResponseReader reader) {
                // FIELDS has a single entry, so index 0 is the isUserVip field.
                final boolean isUserVip = reader.readBoolean(IsUserVipData.FIELDS[0]);
                return new IsUserVipData(isUserVip);
            }
        }

    }

    public static final class IsUserVipVariables extends Operation.Variables {
        public final String email;

        public final String password;

        /**
         * Filled by the constructor in email, password order; transient, so only the final fields
         * take part in serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public IsUserVipVariables(String email, String password) {
            this.email = email;
            this.password = password;
            valueMap.put("email", email);
            valueMap.put("password", password);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Both are written as strings, matching the String! types declared in the
                    // query document.
                    writer.writeString("email", email);
                    writer.writeString("password", password);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over the same map, so callers cannot change the variables through
            // it.
            return Collections.unmodifiableMap(valueMap);
        }
    }
}
