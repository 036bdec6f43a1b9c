/*
 * Sorts log files in ascending order of the numeric index that VpnConfigBuilder.parseLogIndex
 * takes from each name. For "openvpn-log-3.log" and "openvpn-log-10.log" the indices 3 and 10
 * compare as numbers, so 3 comes first, which a text comparison would not give.
 */
package vpn.control.connection;

import android.text.TextUtils;

import java.io.File;
import java.util.Comparator;

public class LogFileComparator implements Comparator<File> {
    public final VpnConfigBuilder configBuilder;

    public LogFileComparator(VpnConfigBuilder configBuilder) {
        this.configBuilder = configBuilder;
    }

    @Override
    public int compare(File lhs, File rhs) {
        String lIndex = VpnConfigBuilder.parseLogIndex(this.configBuilder, lhs);
        String rIndex = VpnConfigBuilder.parseLogIndex(this.configBuilder, rhs);
        // The result stays 0, so the pair counts as equal, when either index is empty or either
        // fails to parse; this includes indices beyond int range.
        int result = 0;
        if (!TextUtils.isEmpty(lIndex)) {
            if (!TextUtils.isEmpty(rIndex)) {
                try {
                    int left = Integer.parseInt(lIndex);
                    int right = Integer.parseInt(rIndex);
                    result = Integer.valueOf(left).compareTo(Integer.valueOf(right));
                }
                catch(Exception ex) {
                    ex.getMessage();
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }
}
