package app.graphql;

/**
 * Sends the nested getAboutUs object to the owning data mapper's contentMapper.
 */
public class AboutUsDataFieldMapper implements e.a.a.a.u.n_2.b {
    public final AboutUsQuery.AboutUsData.AboutUsDataMapper dataMapper;

    public AboutUsDataFieldMapper(AboutUsQuery.AboutUsData.AboutUsDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public AboutUsQuery.AboutUsContent a(e.a.a.a.u.n_2 reader) {
        return dataMapper.contentMapper.a(reader);
    }
}
