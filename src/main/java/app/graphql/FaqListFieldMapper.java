package app.graphql;

/**
 * Holds the FAQ data mapper that FaqDataMapper passes in when it reads the list.
 */
public class FaqListFieldMapper implements e.a.a.a.u.n_2.a<FaqQuery.FaqItem> {
    public final FaqQuery.FaqData.FaqDataMapper mapper;

    public FaqListFieldMapper(FaqQuery.FaqData.FaqDataMapper mapper) {
        this.mapper = mapper;
    }
}
