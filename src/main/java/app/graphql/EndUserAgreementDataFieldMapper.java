/*
 * Connects Apollo's ObjectReader to the end-user-agreement data mapper: read() hands the nested
 * reader to that mapper's contentMapper and returns the built content.
 */
package app.graphql;

import com.apollographql.apollo.api.internal.ResponseReader;

public class EndUserAgreementDataFieldMapper implements ResponseReader.ObjectReader {
    public final EndUserAgreementQuery.EndUserAgreementData.EndUserAgreementDataMapper dataMapper;

    public EndUserAgreementDataFieldMapper(EndUserAgreementQuery.EndUserAgreementData.EndUserAgreementDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public EndUserAgreementQuery.EndUserAgreementContent read(ResponseReader reader) {
        return dataMapper.contentMapper.map(reader);
    }
}
