/*
 * Maps the single getTermsAndConditions response object by passing its reader straight to the
 * itemMapper of the TermsAndConditionsDataMapper that built this reader, producing one
 * TermsAndConditionsItem.
 */
package app.graphql;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TermsAndConditionsFieldMapper implements ResponseReader.ObjectReader<TermsAndConditionsQuery.TermsAndConditionsItem> {
    public final TermsAndConditionsQuery.TermsAndConditionsData.TermsAndConditionsDataMapper mapper;

    public TermsAndConditionsFieldMapper(TermsAndConditionsQuery.TermsAndConditionsData.TermsAndConditionsDataMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public TermsAndConditionsQuery.TermsAndConditionsItem read(ResponseReader reader) {
        return mapper.itemMapper.map(reader);
    }
}
