package app.graphql;

/**
 * Passes the nested getEndUserAgreement object to the owning data mapper's contentMapper.
 */
public class EndUserAgreementDataFieldMapper implements e.a.a.a.u.n_2.b {
    public final EndUserAgreementQuery.EndUserAgreementData.EndUserAgreementDataMapper dataMapper;

    public EndUserAgreementDataFieldMapper(EndUserAgreementQuery.EndUserAgreementData.EndUserAgreementDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public EndUserAgreementQuery.EndUserAgreementContent a(e.a.a.a.u.n_2 reader) {
        return dataMapper.contentMapper.a(reader);
    }
}
