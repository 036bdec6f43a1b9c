/*
 * Bridges Apollo's ObjectReader to the age-certification data mapper: read() gives the nested
 * reader to that mapper's contentMapper and returns the resulting content object.
 */
package app.graphql;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AgeCertificationDataFieldMapper implements ResponseReader.ObjectReader {
    public final AgeCertificationQuery.AgeCertificationData.AgeCertificationDataMapper dataMapper;

    public AgeCertificationDataFieldMapper(AgeCertificationQuery.AgeCertificationData.AgeCertificationDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public AgeCertificationQuery.AgeCertificationContent read(ResponseReader reader) {
        return dataMapper.contentMapper.map(reader);
    }
}
