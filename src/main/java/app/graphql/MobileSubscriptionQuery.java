/*
 * Describes one GraphQL query, mobileSubscription, that sends five required string variables and
 * expects a single non-null string back, packaged as a GraphqlQuery the Apollo runtime can run.
 * The constructor rejects null arguments and packs them into Variables, whose marshaller writes
 * them into the request body that composeRequestBody builds from this instance. On the way back,
 * responseFieldMapper supplies a Data.Mapper that reads the one field described by
 * Data.RESPONSE_FIELDS into a Data object, and wrapData narrows the runtime's generic result back
 * to Data. RESPONSE_FIELDS is the shared field description that both Data.Mapper and
 * Data.marshaller index by position 0.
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

public final class MobileSubscriptionQuery extends GraphqlQuery {

    /**
     * Minified once at class load. The variable names declared here must match the keys that
     * Variables.marshaller writes and the argument map built in Data's static block, because all
     * three are matched by those exact names.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query mobileSubscription($email: String!, $password: String!, $type: String!, $currency: String!, $amount: String!) {\n" +
            "  mobileSubscription(email: $email, password: $password, type: $type, currency: $currency, amount: $amount)\n" +
            "}");

    /**
     * A single shared instance, returned by name(); its value equals the operation name written in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "mobileSubscription";
        }
    };

    public final Variables variables;

    /**
     * Every argument is checked here because Variables stores whatever it is given without
     * checking. A null therefore fails when the query is constructed, before any request is
     * composed.
     */
    public MobileSubscriptionQuery(String email, String password, String type,
                                   String currency, String amount) {
        Utils.checkNotNull(email, "email == null");
        Utils.checkNotNull(password, "password == null");
        Utils.checkNotNull(type, "type == null");
        Utils.checkNotNull(currency, "currency == null");
        Utils.checkNotNull(amount, "amount == null");
        variables = new Variables(email, password, type, currency, amount);
    }

    @Override
    public String operationId() {
        // A fixed identifier string handed to the runtime for this operation; nothing in this
        // class computes or checks it.
        return "3c0e5d6796bd2ab9a7ac697dac68809d2d830c1a6544d5c400e49e52f27b7a72";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Operation.Data data) {
        // This is an unchecked downcast: passing the Data of any other operation throws
        // ClassCastException.
        return (Data) data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Each call returns a new Data.Mapper; the mapper keeps no state between map calls.
        return new Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates the whole job. Both flags pass through unchanged, and the composer reads the
        // document, id and variables from this instance through the overridden methods above.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }







    public static final class Variables extends Operation.Variables {

        /**
         * A LinkedHashMap keeps insertion order, so valueMap() lists the variables as email,
         * password, type, currency, amount. Because the map is transient, Java serialization skips
         * it, while the public fields still hold the same values.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public final String email;

        public final String password;

        public final String type;

        public final String currency;

        public final String amount;

        /**
         * Sets the public fields and valueMap from the same arguments, so the two views cannot
         * disagree. Nulls are not checked here; the outer constructor does that.
         */
        public Variables(String email, String password, String type, String currency,
                         String amount) {
            this.email = email;
            this.password = password;
            this.type = type;
            this.currency = currency;
            this.amount = amount;
            this.valueMap.put("email", email);
            this.valueMap.put("password", password);
            this.valueMap.put("type", type);
            this.valueMap.put("currency", currency);
            this.valueMap.put("amount", amount);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("email", MobileSubscriptionQuery.Variables.this.email);
                    writer.writeString("password", MobileSubscriptionQuery.Variables.this.password);
                    writer.writeString("type", MobileSubscriptionQuery.Variables.this.type);
                    writer.writeString("currency", MobileSubscriptionQuery.Variables.this.currency);
                    writer.writeString("amount", MobileSubscriptionQuery.Variables.this.amount);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the live map, so callers cannot add, remove or replace
            // entries.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class Data implements Operation.Data {

        /**
         * Assigned once in the static block below. It has one entry, and both marshaller and
         * Mapper address it as index 0.
         */
        public static final ResponseField[] RESPONSE_FIELDS;

        public final String mobileSubscription;

        /**
         * Filled on the first toString call and reused afterwards, since mobileSubscription is
         * final and the text cannot change.
         */
        public transient volatile String toStringCache;

        /**
         * Works as a pair with hashCodeMemoized: the flag is set only after this cache already
         * holds the computed value.
         */
        public transient volatile int hashCodeCache;
        public transient volatile boolean hashCodeMemoized;

        /**
         * Rejects a null result, so a response whose mobileSubscription is null fails during
         * mapping instead of producing a Data.
         */
        public Data(String mobileSubscription) {
            this.mobileSubscription = Utils.checkNotNull(mobileSubscription, "mobileSubscription == null");
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (other instanceof Data) {
                Data that = (Data) other;
                return (this.mobileSubscription.equals(that.mobileSubscription));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: h starts at 1 and becomes 1000003 after the multiply, then is XORed with
            // the string's hashCode. The result is stored and the flag is set, so later calls
            // return the cached value.
            if (!this.hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.mobileSubscription.hashCode();
                this.hashCodeCache = h;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                StringBuilder sb = new StringBuilder("Data{");
                sb.append("mobileSubscription=");
                sb.append(mobileSubscription);
                sb.append("}");
                this.toStringCache = sb.toString();
            }
            return this.toStringCache;
        }

        static {
            // Builds the argument description for the field. Each argument name maps to {kind:
            // Variable, variableName: that name}, which means its value comes from the operation
            // variable of the same name rather than from a literal. Insertion order follows the
            // query document.
            final Map<String, Object> mobileSubscriptionArguments = new LinkedHashMap<>(5);
            final Map<String, Object> emailArguments = new LinkedHashMap<>(2);
            emailArguments.put("kind", "Variable");
            emailArguments.put("variableName", "email");
            mobileSubscriptionArguments.put("email", Collections.unmodifiableMap(emailArguments));
            mobileSubscriptionArguments.put("password", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "password");
                }
            }));
            mobileSubscriptionArguments.put("type", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "type");
                }
            }));
            mobileSubscriptionArguments.put("currency", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "currency");
                }
            }));
            mobileSubscriptionArguments.put("amount", Collections.unmodifiableMap(new LinkedHashMap<String, Object>(2) {
                {
                    this.put("kind", "Variable");
                    this.put("variableName", "amount");
                }
            }));
            // The false argument marks the field as non-optional, and the empty list means it has
            // no include or skip conditions.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("mobileSubscription", "mobileSubscription", Collections.unmodifiableMap(mobileSubscriptionArguments), false, Collections.emptyList())};
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Writes the value back through the same descriptor that Mapper reads, so
                // marshalled output has the shape the mapper expects.
                writer.writeString(RESPONSE_FIELDS[0], mobileSubscription);
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {

            @Override
            public Data map(ResponseReader reader) {
                // Reads field 0 as a string and passes it to the constructor, which throws if the
                // reader produced null.
                return new Data(reader.readString(Data.RESPONSE_FIELDS[0]));
            }
        }
    }
}
