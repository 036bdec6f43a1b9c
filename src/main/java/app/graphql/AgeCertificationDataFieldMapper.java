package app.graphql;

/**
 * Forwards the nested getAgeCertification object to the owning data mapper's contentMapper.
 */
public class AgeCertificationDataFieldMapper implements e.a.a.a.u.n_2.b {
    public final AgeCertificationQuery.AgeCertificationData.AgeCertificationDataMapper dataMapper;

    public AgeCertificationDataFieldMapper(AgeCertificationQuery.AgeCertificationData.AgeCertificationDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public AgeCertificationQuery.AgeCertificationContent a(e.a.a.a.u.n_2 reader) {
        return dataMapper.contentMapper.a(reader);
    }
}
