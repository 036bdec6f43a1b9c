/*
 * Defines a GraphQL query that takes no arguments and fetches one object holding a type name and
 * an optional html string, then turns the reply into value objects with final fields. AboutUsQuery
 * supplies the operation name, id, query text and empty variables, and hands out an
 * AboutUsDataMapper to parse the response. That mapper reads the top-level object through an
 * AboutUsDataFieldMapper, which calls back into the mapper's own contentMapper to build
 * AboutUsContent, and the result is wrapped in AboutUsData. The marshallers write the fields back
 * out in the order FIELDS lists them.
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
 * Has no instance fields; every method returns a constant, a new mapper or the composer's output,
 * so one instance can serve repeated requests.
 */
public final class AboutUsQuery extends GraphqlQuery {
    /**
     * Built once at class load and returned by queryDocument(). Keep the name after "query" equal to
     * OPERATION_NAME, since GraphQL picks the operation to run by that name.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getAboutUs {\n"
                    + "  getAboutUs {\n"
                    + "    __typename\n"
                    + "    html\n"
                    + "  }\n"
                    + "}");

    /**
     * One shared instance, built at class load, so every call to name() returns the same object.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getAboutUs";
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
        // All of the body building is left to Apollo's composer, which is given this object itself
        // and the three flags unchanged.
        return OperationRequestBodyComposer.compose(this, autoPersist, withQuery, adapters);
    }







    // Response mapper.
    @Override
    public ResponseFieldMapper<AboutUsData> responseFieldMapper() {
        // A new mapper per call, each with its own content mapper, so two parses never share
        // mapper objects.
        return new AboutUsData.AboutUsDataMapper();
    }

    // Operation id.
    @Override
    public String operationId() {
        // A fixed literal with no link to QUERY_DOCUMENT at run time; editing the query text does
        // not change it.
        return "c2b056b45795ea17800ba69659a0eec2ae0ccfe67edabb9b3eec63fa3c676bf1";
    }

    // Query document.
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    // Wraps the parsed data.
    @Override
    public Object wrapData(Operation.Data data) {
        // Only a cast: Data of any other type throws ClassCastException here rather than being
        // converted.
        return (AboutUsData) data;
    }

    // No variables.
    @Override
    public Operation.Variables variables() {
        // The query text declares no variables, so the shared empty set is returned.
        return Operation.EMPTY_VARIABLES;
    }

    /**
     * Root of the parsed response: holds the one required top-level object and lazily caches its
     * string form and hash code.
     */
    public static class AboutUsData implements Operation.Data {
        /**
         * Single descriptor for the top-level object; the false optional flag marks it required,
         * matching the null check in the constructor.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("getAboutUs", "getAboutUs", null, false, Collections.emptyList())
        };

        public final AboutUsContent aboutUs;

        /**
         * Filled on the first toString() and skipped by Java serialization. Two threads may both
         * build it, but aboutUs is final, so both builds are equal.
         */
        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        /**
         * Kept apart from cachedHashCode so that a hash which happens to be 0 is still treated as
         * cached instead of being recomputed.
         */
        public transient volatile boolean hashCodeComputed;

        public AboutUsData(AboutUsContent aboutUs) {
            // The message names the GraphQL field, not the Java field.
            Utils.checkNotNull(aboutUs, "getAboutUs == null");
            this.aboutUs = aboutUs;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "getAboutUs=" + aboutUs
                        + "}";
            }

            return cachedToString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj instanceof AboutUsData) {
                AboutUsData that = (AboutUsData) obj;
                // aboutUs cannot be null after construction, so it is compared with no null check.
                return this.aboutUs.equals(that.aboutUs);
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // h ends up as 1000003 XOR the content's hash; for example a content hash of 0
                // gives 1000003.
                int h = 1;
                h *= 1000003;
                h ^= aboutUs.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }

            return cachedHashCode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return writer -> {
                // Writes the content under the same descriptor map() reads, nesting the content's
                // own marshaller.
                writer.writeObject(FIELDS[0], aboutUs.marshaller());
            };
        }

        public static final class AboutUsDataMapper implements ResponseFieldMapper<AboutUsData> {
            /**
             * Created once per data mapper and reused by each AboutUsDataFieldMapper built from
             * it.
             */
            public final AboutUsContent.AboutUsContentMapper contentMapper = new AboutUsContent.AboutUsContentMapper();

            @Override
            public AboutUsData map(ResponseReader reader) {
                // Passes FIELDS[0] and an AboutUsDataFieldMapper bound to this mapper. Its read()
                // hands the nested reader to contentMapper.
                AboutUsContent aboutUs = (AboutUsContent) reader.readObject(AboutUsData.FIELDS[0], new AboutUsDataFieldMapper(this));

                // If readObject yields null, the constructor's not-null check rejects it here.
                return new AboutUsData(aboutUs);
            }
        }
    }

    /**
     * The about-us object itself: its GraphQL type name plus the html text, with the same lazy
     * caching as AboutUsData.
     */
    public static class AboutUsContent {
        /**
         * Index 0 is __typename, required (false); index 1 is html, optional (true). map() and the
         * marshaller both rely on these indexes.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("html", "html", null, true, Collections.emptyList())
        };

        /**
         * The object's GraphQL __typename; never null once constructed.
         */
        public final String typename;

        /**
         * May be null, since its descriptor is optional.
         */
        public final String html;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AboutUsContent(String typename, String html) {
            // Only typename is checked; a null html is stored as is.
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            this.html = html;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "GetAboutUs{"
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

            if (obj instanceof AboutUsContent) {
                AboutUsContent that = (AboutUsContent) obj;
                // typename is compared directly because the constructor guarantees it; html uses a
                // null-aware test, so two null values count as equal.
                return this.typename.equals(that.typename)
                        && (this.html == null ? that.html == null : this.html.equals(that.html));
            }

            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Computed as ((1000003 XOR typename hash) * 1000003) XOR html hash, wrapping on
                // int overflow. For typename "A" (hash 65) the first step gives 999938; a null
                // html XORs in 0 and leaves the product unchanged.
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
            return writer -> {
                // Fields go out in FIELDS order, and html is passed through even when null.
                writer.writeString(FIELDS[0], typename);
                writer.writeString(FIELDS[1], html);
            };
        }

        public static final class AboutUsContentMapper implements ResponseFieldMapper<AboutUsContent> {
            @Override
            public AboutUsContent map(ResponseReader reader) {
                // Read in FIELDS order; a null html is kept, while a null typename fails the
                // constructor's check.
                final String typename = reader.readString(FIELDS[0]);
                final String html = reader.readString(FIELDS[1]);
                return new AboutUsContent(typename, html);
            }
        }
    }

}
