/*
 * Keeps subnets sorted and unique by IkeAddress order.
 */
package lib.sdk.core.vpn.engine.ikev2;

import java.util.TreeSet;

/**
 * An ordered set of subnets of one address family.
 */
public class SubnetSet {

    private final TreeSet<IkeAddress> subnets = new TreeSet<IkeAddress>();

    public void addSubnet(IkeAddress subnet) {
        // A subnet equal in address and prefix to one already held is not added again.
        subnets.add(subnet);
    }
}
