/*
 * Lets Apollo's ObjectReader callback reach the data-usage-regulation data mapper: read() forwards
 * the nested reader to that mapper's contentMapper and returns the content it builds.
 */
package app.graphql;

import com.apollographql.apollo.api.internal.ResponseReader;

public class DataUsageRegulationDataFieldMapper implements ResponseReader.ObjectReader {
    public final DataUsageRegulationQuery.DataUsageRegulationData.DataUsageRegulationDataMapper dataMapper;

    public DataUsageRegulationDataFieldMapper(DataUsageRegulationQuery.DataUsageRegulationData.DataUsageRegulationDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public DataUsageRegulationQuery.DataUsageRegulationContent read(ResponseReader reader) {
        return dataMapper.contentMapper.map(reader);
    }
}
