/*
 * Pairs an IPv4 address string with a prefix length, given either directly or derived from a
 * dotted netmask. ipToLong turns a dotted IPv4 string into a 32-bit number held in a long.
 * RouteTable uses that number to build its entries.
 */
package app.vpn.openvpn;

import java.util.Locale;

public class CidrAddress {

  public int prefixLength;

  public String address;

  public CidrAddress(String address, int prefixLength) {
    this.prefixLength = prefixLength;
    this.address = address;
  }

  public CidrAddress(String address, String mask) {
    this.address = address;
    // Adding 2^32 gives the mask a 33rd bit, so the loop below stops even for 0.0.0.0. For that
    // mask, m = 2^32 has 32 trailing zeros, m ends at 1, maxValue is 1, and the prefix is 0.
    long m = (1L << 32) + ipToLong(mask);
    int numberOfZeros = 0;
    while ((m & 1) == 0) {
      ++numberOfZeros;
      m >>= 1;
    }
    // a contiguous mask leaves only ones (plus the added 33rd bit) after the trailing zeros
    long maxValue = ((1L << 33) - 1) >> numberOfZeros;
    if (m == maxValue) {
      prefixLength = 32 - numberOfZeros;
    } else {
      prefixLength = 32;
    }
  }

  /**
   * Needs at least four numeric dot-separated parts. Otherwise the index or parse throws. The
   * first octet is parsed as long so that shifting values of 128 or more by 24 stays positive.
   */
  public static long ipToLong(String ipAddress) {
    String[] ipAddressInArray = ipAddress.split("\\.");
    return (Long.parseLong(ipAddressInArray[0]) << 24) + 0L + (Integer.parseInt(ipAddressInArray[1]) << 16)
        + (Integer.parseInt(ipAddressInArray[2]) << 8) + Integer.parseInt(ipAddressInArray[3]);
  }

  @Override
  public String toString() {
    // Locale.ENGLISH keeps the prefix digits ASCII whatever the device locale is.
    return String.format(Locale.ENGLISH, "%s/%d", address, prefixLength);
  }
}
