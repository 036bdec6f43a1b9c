/*
 * Defines the getPrivacyPolicy query, which takes no variables and returns one required object
 * carrying __typename and an optional html string. PrivacyPolicyDataMapper reads that object
 * through PrivacyPolicyFieldMapper, which calls back into the mapper's shared
 * PrivacyPolicyItemMapper, and wraps the resulting PrivacyPolicyItem in PrivacyPolicyData.
 * Marshalling runs the same path in reverse: PrivacyPolicyData writes the nested object through
 * the item's own marshaller. Both data classes compute their hash and string forms lazily and keep
 * them in volatile fields.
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

public final class PrivacyPolicyQuery extends GraphqlQuery {
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getPrivacyPolicy";
        }
    };

    /**
     * The field names requested here must match PrivacyPolicyItem.FIELDS, which the item mapper
     * reads by index.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getPrivacyPolicy {\n"
            + "  getPrivacyPolicy {\n"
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
        // Only a PrivacyPolicyData casts here; any other data type throws ClassCastException.
        return (PrivacyPolicyData) data;
    }

    @Override
    public Operation.Variables variables() {
        // No variables appear in the document, so the library's empty set is returned.
        return Operation.EMPTY_VARIABLES;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "4bfd0274bda416316f6af798b34b5325217f366fb4cec9e596f8a6ccc163ff1c";
    }

    @Override
    public ResponseFieldMapper<PrivacyPolicyData> responseFieldMapper() {
        // A new mapper on each call; its item mapper is shared with the PrivacyPolicyFieldMapper
        // it creates.
        return new PrivacyPolicyData.PrivacyPolicyDataMapper();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Delegates to the library composer with this query and the flags unchanged.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }







    public static class PrivacyPolicyItem {
        /**
         * __typename is required (fourth argument false) and html is optional, matching the null
         * check on typename alone.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("html", "html", null, true, Collections.emptyList())
        };

        public final String typename;
        public final String html;

        /**
         * Lazily set caches; volatile so a value stored by one thread is visible to the others,
         * transient so serialization skips them.
         */
        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public PrivacyPolicyItem(String typename, String html) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.html = html;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof PrivacyPolicyItem)) return false;
            final PrivacyPolicyItem other = (PrivacyPolicyItem) obj;
            // typename is never null after construction, so it is compared directly; html needs
            // the null-aware comparison.
            return typename.equals(other.typename) &&
                    (html == null ? other.html == null : html.equals(other.html));
        }

        @Override
        public int hashCode() {
            // Starts from 1 and applies h = (h * 1000003) ^ fieldHash per field, with a null html
            // adding 0. The flag is set after the hash, so a reader that sees it true also sees
            // the stored value.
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
                // Both fields are final, so the cached text stays valid for the instance's life.
                cachedToString = "GetPrivacyPolicy{"
                        + "__typename=" + typename + ", "
                        + "html=" + html
                        + "}";
            }
            return cachedToString;
        }

        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Write order follows FIELDS; a null html is written as null.
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], html);
            };
        }

        public static final class PrivacyPolicyItemMapper implements ResponseFieldMapper<PrivacyPolicyItem> {
            @Override
            public PrivacyPolicyItem map(ResponseReader reader) {
                // Reads in FIELDS order; a null __typename makes the constructor throw.
                final String typename = reader.readString(FIELDS[0]);
                final String html = reader.readString(FIELDS[1]);
                return new PrivacyPolicyItem(typename, html);
            }
        }
    }

    public static class PrivacyPolicyData implements Operation.Data {
        /**
         * The object field is marked required, matching the checkNotNull in the constructor.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("getPrivacyPolicy", "getPrivacyPolicy", null, false, Collections.emptyList())
        };

        public final PrivacyPolicyItem privacyPolicy;

        public transient volatile String cachedToString;
        public transient volatile int cachedHashCode;
        public transient volatile boolean hashCodeComputed;

        public PrivacyPolicyData(PrivacyPolicyItem privacyPolicy) {
            this.privacyPolicy = Utils.checkNotNull(privacyPolicy, "getPrivacyPolicy == null");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof PrivacyPolicyQuery.PrivacyPolicyData)) return false;
            final PrivacyPolicyQuery.PrivacyPolicyData other = (PrivacyPolicyQuery.PrivacyPolicyData) obj;
            // Equality rests entirely on the nested item's equals.
            return privacyPolicy.equals(other.privacyPolicy);
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Folds in the item's own hash, which is cached inside the item.
                h ^= privacyPolicy.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getPrivacyPolicy=" + privacyPolicy
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // The nested item's marshaller writes its two strings inside this object field.
                writer.writeObject(FIELDS[0], privacyPolicy.marshaller());
            };
        }

        public static final class PrivacyPolicyDataMapper implements ResponseFieldMapper<PrivacyPolicyData> {

            public final PrivacyPolicyItem.PrivacyPolicyItemMapper itemMapper = new PrivacyPolicyItem.PrivacyPolicyItemMapper();

            @Override
            public PrivacyPolicyData map(ResponseReader reader) {
                // Passes itself so the field mapper can use itemMapper; a null item then fails the
                // PrivacyPolicyData constructor.
                final PrivacyPolicyItem privacyPolicy = reader.readObject(PrivacyPolicyData.FIELDS[0], new PrivacyPolicyFieldMapper(this));
                return new PrivacyPolicyData(privacyPolicy);
            }
        }

    }
}
