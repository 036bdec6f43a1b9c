/*
 * Describes the signUp GraphQL query, which sends eight required variables (six strings and the
 * two booleans marketing and trial) and expects one non-null string result. The constructor checks
 * the reference arguments and stores all eight in Variables. Variables serves the runtime in two
 * ways: as an ordered valueMap and as a marshaller that writes each value with a writer method
 * matching its declared GraphQL type. composeRequestBody combines these with QUERY_DOCUMENT and
 * operationId into the request. The response goes through Data.Mapper, which reads the single
 * field at Data.RESPONSE_FIELDS[0] into Data; wrapData casts the runtime's result back to that
 * class.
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

public final class SignUpQuery extends GraphqlQuery {

    /**
     * Declares marketing and trial as Boolean! and the other six variables as String!.
     * Variables.marshaller must use writeBoolean and writeString in the same pattern, since each
     * write is checked against these declared types.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query signUp($email: String!, $password: String!, $marketing: Boolean!, $deviceId: String!, $trial: Boolean!, $locale: String!, $appsFlyerId: String!, $marketingId: String!) {\n" +
            "  signUp(email: $email, password: $password, marketing: $marketing, deviceId: $deviceId, trial: $trial, locale: $locale, appsFlyerId: $appsFlyerId, marketingId: $marketingId)\n" +
            "}");

    /**
     * Shared by every instance through name(); the returned name equals the operation name in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "signUp";
        }
    };

    public final Variables variables;

    public SignUpQuery(String email, String password, boolean marketing,
                       String deviceId, boolean trial, String locale,
                       String appsFlyerId, String marketingId) {
        // Only the six reference arguments are checked. marketing and trial are primitive
        // booleans, so they cannot be null and need no check.
        Utils.checkNotNull(email, "email == null");
        Utils.checkNotNull(password, "password == null");
        Utils.checkNotNull(deviceId, "deviceId == null");
        Utils.checkNotNull(locale, "locale == null");
        Utils.checkNotNull(appsFlyerId, "appsFlyerId == null");
        Utils.checkNotNull(marketingId, "marketingId == null");
        variables = new Variables(email, password, marketing, deviceId, trial, locale, appsFlyerId, marketingId);
    }

    @Override
    public String operationId() {
        // A fixed identifier string for this operation, returned unchanged and never computed
        // here.
        return "8e5e082de89733cf567a7537c67983dc789ca22ff84070ff86fbcb146a0dbf27";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Operation.Data data) {
        // An unchecked cast: Data from a different operation throws ClassCastException.
        return (Data) data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new, stateless mapper on each call.
        return new Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        // Passes both flags through unchanged; the composer gathers the document, id and variables
        // from this instance.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }







    public static final class Variables extends Operation.Variables {

        /**
         * Holds the variables in declaration order. The two booleans are autoboxed when put, so
         * valueMap() yields Boolean objects for marketing and trial and Strings for the others. As
         * a transient field, it is left out of Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public final String email;

        public final String password;

        public final boolean marketing;

        public final String deviceId;

        public final boolean trial;

        public final String locale;

        public final String appsFlyerId;

        public final String marketingId;

        /**
         * Copies all eight values into the public fields and mirrors them into valueMap, so both
         * views carry identical values. No null checks happen here.
         */
        public Variables(String email, String password, boolean marketing, String deviceId,
                         boolean trial, String locale, String appsFlyerId, String marketingId) {
            this.email = email;
            this.password = password;
            this.marketing = marketing;
            this.deviceId = deviceId;
            this.trial = trial;
            this.locale = locale;
            this.appsFlyerId = appsFlyerId;
            this.marketingId = marketingId;
            this.valueMap.put("email", email);
            this.valueMap.put("password", password);
            this.valueMap.put("marketing", marketing);
            this.valueMap.put("deviceId", deviceId);
            this.valueMap.put("trial", trial);
            this.valueMap.put("locale", locale);
            this.valueMap.put("appsFlyerId", appsFlyerId);
            this.valueMap.put("marketingId", marketingId);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("email", SignUpQuery.Variables.this.email);
                    writer.writeString("password", SignUpQuery.Variables.this.password);
                    writer.writeBoolean("marketing", SignUpQuery.Variables.this.marketing);
                    writer.writeString("deviceId", SignUpQuery.Variables.this.deviceId);
                    writer.writeBoolean("trial", SignUpQuery.Variables.this.trial);
                    writer.writeString("locale", SignUpQuery.Variables.this.locale);
                    writer.writeString("appsFlyerId", SignUpQuery.Variables.this.appsFlyerId);
                    writer.writeString("marketingId", SignUpQuery.Variables.this.marketingId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the live map rather than a copy.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class Data implements Operation.Data {

        /**
         * Assigned once in the static block. Its only element describes the signUp field, and
         * marshaller and Mapper both reach it as index 0.
         */
        public static final ResponseField[] RESPONSE_FIELDS;

        public final String signUp;

        /**
         * Built on the first toString call and then reused, since signUp is final.
         */
        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;
        /**
         * Set only after hashCodeCache has been written, so a true flag means the cache holds the
         * value.
         */
        public transient volatile boolean hashCodeMemoized;

        public Data(String signUp) {
            // A null signUp value in the response is rejected here, so mapping fails rather than
            // yielding an empty Data.
            this.signUp = Utils.checkNotNull(signUp, "signUp == null");
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof Data) {
                Data that = (Data) other;
                // Only the signUp value is compared; the cache fields play no part in equality.
                return (this.signUp.equals(that.signUp));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: 1 times 1000003 gives 1000003, which is then XORed with signUp.hashCode().
            // The result is computed once, cached, and returned unchanged on later calls.
            if (!this.hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.signUp.hashCode();
                this.hashCodeCache = h;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder sb = new StringBuilder("Data{");
                sb.append("signUp=");
                sb.append(signUp);
                sb.append("}");
                this.toStringCache = sb.toString();
            }
            return this.toStringCache;
        }

        static {
            // The initial capacity of 8 matches the eight arguments put below. Each argument maps
            // to a read-only {kind: Variable, variableName: name} map, which tells the runtime the
            // value comes from the operation variable of that name.
            final Map<String, Object> signUpArguments = new LinkedHashMap<>(8);
            signUpArguments.put("email", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "email");
                }
            }));
            signUpArguments.put("password", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "password");
                }
            }));
            signUpArguments.put("marketing", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "marketing");
                }
            }));
            signUpArguments.put("deviceId", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "deviceId");
                }
            }));
            signUpArguments.put("trial", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "trial");
                }
            }));
            signUpArguments.put("locale", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "locale");
                }
            }));
            signUpArguments.put("appsFlyerId", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "appsFlyerId");
                }
            }));
            signUpArguments.put("marketingId", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "marketingId");
                }
            }));
            // Marks signUp as a required string field with the argument map above and no
            // conditions.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("signUp", "signUp", Collections.unmodifiableMap(signUpArguments), false, Collections.emptyList())};
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Writes the value through the same descriptor the Mapper reads, keeping the two
                // directions symmetric.
                writer.writeString(RESPONSE_FIELDS[0], signUp);
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            @Override
            public Data map(ResponseReader reader) {
                // Reads index 0 as a string; the Data constructor throws if that value is null.
                return new Data(reader.readString(Data.RESPONSE_FIELDS[0]));
            }
        }
    }
}
