package app.graphql;

/**
 * Connects the nested-object read to the owning data mapper, so the item mapper it holds is
 * reused.
 */
public class TermsAndConditionsFieldMapper implements e.a.a.a.u.n_2.b<TermsAndConditionsQuery.TermsAndConditionsItem> {
    public final TermsAndConditionsQuery.TermsAndConditionsData.TermsAndConditionsDataMapper mapper;

    public TermsAndConditionsFieldMapper(TermsAndConditionsQuery.TermsAndConditionsData.TermsAndConditionsDataMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public TermsAndConditionsQuery.TermsAndConditionsItem a(e.a.a.a.u.n_2 reader) {
        // Uses the owning data mapper's item mapper rather than creating its own on each read.
        return mapper.itemMapper.a(reader);
    }
}
