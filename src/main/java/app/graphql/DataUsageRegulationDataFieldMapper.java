package app.graphql;

/**
 * Relays the nested getDataUsageRegulation object to the owning data mapper's contentMapper.
 */
public class DataUsageRegulationDataFieldMapper implements e.a.a.a.u.n_2.b {
    public final DataUsageRegulationQuery.DataUsageRegulationData.DataUsageRegulationDataMapper dataMapper;

    public DataUsageRegulationDataFieldMapper(DataUsageRegulationQuery.DataUsageRegulationData.DataUsageRegulationDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public DataUsageRegulationQuery.DataUsageRegulationContent a(e.a.a.a.u.n_2 reader) {
        return dataMapper.contentMapper.a(reader);
    }
}
