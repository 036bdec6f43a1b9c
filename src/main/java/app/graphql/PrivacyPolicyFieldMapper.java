package app.graphql;

/**
 * Bridges the nested-object read to the data mapper's single item mapper.
 */
public class PrivacyPolicyFieldMapper implements e.a.a.a.u.n_2.b<PrivacyPolicyQuery.PrivacyPolicyItem> {
    public final PrivacyPolicyQuery.PrivacyPolicyData.PrivacyPolicyDataMapper mapper;

    public PrivacyPolicyFieldMapper(PrivacyPolicyQuery.PrivacyPolicyData.PrivacyPolicyDataMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public PrivacyPolicyQuery.PrivacyPolicyItem a(e.a.a.a.u.n_2 reader) {
        // Delegates to the owning data mapper's item mapper, so no item mapper is created per
        // read.
        return mapper.itemMapper.a(reader);
    }
}
