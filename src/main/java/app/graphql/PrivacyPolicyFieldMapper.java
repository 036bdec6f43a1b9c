/*
 * Reads the getPrivacyPolicy response object by handing its reader to the itemMapper of the
 * PrivacyPolicyDataMapper that created this reader, yielding one PrivacyPolicyItem.
 */
package app.graphql;

import com.apollographql.apollo.api.internal.ResponseReader;

public class PrivacyPolicyFieldMapper implements ResponseReader.ObjectReader<PrivacyPolicyQuery.PrivacyPolicyItem> {
    public final PrivacyPolicyQuery.PrivacyPolicyData.PrivacyPolicyDataMapper mapper;

    public PrivacyPolicyFieldMapper(PrivacyPolicyQuery.PrivacyPolicyData.PrivacyPolicyDataMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public PrivacyPolicyQuery.PrivacyPolicyItem read(ResponseReader reader) {
        return mapper.itemMapper.map(reader);
    }
}
