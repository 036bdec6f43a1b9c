/*
 * Turns each element of the getFaq response list into a FaqItem: every list item is read as an
 * object and handed to the itemMapper held by the FaqDataMapper that created this reader.
 */
package app.graphql;

import com.apollographql.apollo.api.internal.ResponseReader;

public class FaqListFieldMapper implements ResponseReader.ListReader<FaqQuery.FaqItem> {
    public final FaqQuery.FaqData.FaqDataMapper mapper;

    public FaqListFieldMapper(FaqQuery.FaqData.FaqDataMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public FaqQuery.FaqItem read(ResponseReader.ListItemReader listItemReader) {
        return listItemReader.readObject(new ResponseReader.ObjectReader<FaqQuery.FaqItem>() {
            @Override
            public FaqQuery.FaqItem read(ResponseReader reader) {
                return mapper.itemMapper.map(reader);
            }
        });
    }
}
