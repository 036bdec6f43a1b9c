/*
 * Adapts the about-us data mapper to Apollo's ObjectReader: read() passes the nested object reader
 * to the mapper's contentMapper and returns the content it builds.
 */
package app.graphql;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AboutUsDataFieldMapper implements ResponseReader.ObjectReader {
    public final AboutUsQuery.AboutUsData.AboutUsDataMapper dataMapper;

    public AboutUsDataFieldMapper(AboutUsQuery.AboutUsData.AboutUsDataMapper dataMapper) {
        this.dataMapper = dataMapper;
    }

    @Override
    public AboutUsQuery.AboutUsContent read(ResponseReader reader) {
        return dataMapper.contentMapper.map(reader);
    }
}
