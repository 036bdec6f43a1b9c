/*
 * Collects tunnel parameters and applies them to an Android VpnService.Builder. Callers add local
 * addresses, routes and an MTU; then applyData pushes them into the builder. Each added address
 * also records whether an IPv4 or an IPv6 address has been seen. applyData uses those flags to add
 * a default route for each family seen. The routes stored by addRoute are kept in per-family
 * lists, but applyData does not read them.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.ikev2;

import android.annotation.TargetApi;
import android.net.VpnService;
import android.os.Build;

import lib.sdk.core.vpn.engine.ikev2.IkeAddress;
import lib.sdk.core.vpn.engine.ikev2.SubnetSet;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class BuilderCache
{
	private final List <IkeAddress> mAddresses;

	private final List <IkeAddress> mRoutesIPv4;
	private final List <IkeAddress> mRoutesIPv6;

	private final SubnetSet mIncludedSubnetsv4;
	private final SubnetSet mIncludedSubnetsv6;

	/**
	 * Defaults to 1500 until setMtu is called.
	 */
	private int mMtu;
	/**
	 * Set by recordAddressFamily. Each true flag makes applyData add a default route for that
	 * family.
	 */
	private boolean mIPv4Seen;
	private boolean mIPv6Seen;

	public BuilderCache()
	{
		mAddresses = new ArrayList <IkeAddress>();
		mRoutesIPv4 = new ArrayList <IkeAddress>();
		mRoutesIPv6 = new ArrayList <IkeAddress>();

		mIncludedSubnetsv4 = new SubnetSet();
		mIncludedSubnetsv6 = new SubnetSet();

		TreeSet <IkeAddress> includedSubnets = new TreeSet <IkeAddress>();

		Iterator <IkeAddress> iterator;

		iterator = includedSubnets.iterator();

		while (iterator.hasNext()) {
			IkeAddress includedSubnet = iterator.next();

			if (includedSubnet.getAddress() instanceof Inet4Address)
				mIncludedSubnetsv4.addSubnet(includedSubnet);
			else if (includedSubnet.getAddress() instanceof Inet6Address)
				mIncludedSubnetsv6.addSubnet(includedSubnet);
		}

		mMtu = 1500;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void applyData(VpnService.Builder builder)
	{
		Iterator <IkeAddress> iterator;

		iterator = mAddresses.iterator();

		while (iterator.hasNext()) {
			IkeAddress iAddress = iterator.next();

			builder.addAddress(iAddress.getAddress(), (int)iAddress.prefixLength);
		}

		if (mIPv4Seen) {
			// A default route sends all IPv4 traffic onto the tun device
			builder.addRoute("0.0.0.0", 0);
		}

		if (mIPv6Seen) {
			builder.addRoute("::", 0);
		}

		builder.setMtu(mMtu);
	}

	/**
	 * Parses or resolves the string with InetAddress.getByName, which does a DNS lookup for a
	 * non-literal name. Any result that is neither Inet4Address nor Inet6Address counts as not
	 * IPv6.
	 */
	private boolean isIPv6(String address) throws UnknownHostException
	{
		InetAddress addr = InetAddress.getByName(address);
		if (addr instanceof Inet4Address) {
			return false;
		} else if (addr instanceof Inet6Address) {
			return true;
		}

		return false;
	}

	/**
	 * If building the IkeAddress throws UnknownHostException, the address is not stored and no
	 * family is recorded. The exception is printed and not rethrown.
	 */
	public void addAddress(String localIP, int prefix)
	{
		try {
			mAddresses.add(new IkeAddress(localIP, prefix));
			recordAddressFamily(localIP);
		} catch(UnknownHostException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The route goes to the IPv6 list or the IPv4 list by its parsed family. An unparsable
	 * destination is dropped after its stack trace is printed.
	 */
	public void addRoute(String dest, int prefix)
	{
		try {
			if (isIPv6(dest))
				mRoutesIPv6.add(new IkeAddress(dest, prefix));
			else
				mRoutesIPv4.add(new IkeAddress(dest, prefix));
		} catch(UnknownHostException e) {
			e.printStackTrace();
		}
	}

	public int getMtu()
	{
		return mMtu;
	}

	/**
	 * Any address that is not IPv6 marks IPv4 as seen. Flags are only ever set to true, never
	 * cleared.
	 */
	public void recordAddressFamily(String localIP)
	{
		try {
			if (isIPv6(localIP))
				this.mIPv6Seen = true;
			else
				this.mIPv4Seen = true;
		} catch(UnknownHostException e) {
			e.printStackTrace();
		}

	}

	public void setMtu(int mtu)
	{
		this.mMtu = mtu;
	}
}
