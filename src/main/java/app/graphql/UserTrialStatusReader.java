/*
 * Adapts the UserTrialStatus.Mapper held by a UserTrialStatusQuery.Data.Mapper to the ObjectReader
 * callback that ResponseReader.readObject invokes.
 */
package app.graphql;

import com.apollographql.apollo.api.internal.ResponseReader;

// Reads the nested userTrialStatus object through the owning data mapper.
public class UserTrialStatusReader implements ResponseReader.ObjectReader {

    public final UserTrialStatusQuery.Data.Mapper mapper;

    public UserTrialStatusReader(UserTrialStatusQuery.Data.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader responseReader) {
        return this.mapper.userTrialStatusMapper.map(responseReader);
    }
}
