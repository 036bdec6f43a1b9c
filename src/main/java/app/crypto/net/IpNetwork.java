/*
 * Holds an IP address with a network prefix length, built directly, from CIDR text via parseCidr,
 * or from a Parcel. parseCidr splits off the text after the last slash, hands the rest to
 * NumericAddresses.parseAddress, and uses the full host length (32 for IPv4, 128 otherwise) when
 * no prefix is given. equals, hashCode and toString all use the address and prefix together. The
 * Parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package app.crypto.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.Inet4Address;
import java.net.InetAddress;

public final class IpNetwork implements Parcelable {
  public final InetAddress address;
  public final int prefixLength;

  /**
   * No range check happens here; only parseCidr limits the prefix.
   */
  public IpNetwork(InetAddress address, int prefixLength) {
    this.address = address;
    this.prefixLength = prefixLength;
  }

  /** Parse the specified string as a CIDR notation IP address and netmask prefix. */
  public static IpNetwork parseCidr(String cidr) throws AddressFormatException {
    final int slashPos = cidr.lastIndexOf('/');
    final int prefixLength;
    final String prefixText;
    if (slashPos >= 0) {
      prefixText = cidr.substring(slashPos + 1);
      try {
        prefixLength = Integer.parseInt(prefixText, 10);
      } catch (NumberFormatException e) {
        throw new AddressFormatException(Integer.class, prefixText);
      }
      cidr = cidr.substring(0, slashPos);
    } else {
      prefixLength = -1;
      prefixText = "";
    }
    InetAddress addr = NumericAddresses.parseAddress(cidr);

    final int maxMask = addr instanceof Inet4Address ? 32 : 128;

    if (prefixLength > maxMask) {
      throw new AddressFormatException(IpNetwork.class, prefixText, "Invalid network mask");
    }

    final int safePrefixLength = (prefixLength < 0) || (prefixLength > maxMask) ? maxMask : prefixLength;

    return new IpNetwork(addr, safePrefixLength);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof IpNetwork)) return false;
    IpNetwork other = (IpNetwork) obj;
    return address.equals(other.address) && prefixLength == other.prefixLength;
  }

  @Override
  public int hashCode() {
    return address.hashCode() ^ prefixLength;
  }

  @Override
  public String toString() {
    return address.getHostAddress() + "/" + prefixLength;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(address);
    dest.writeInt(prefixLength);
  }

  public static final Parcelable.Creator<IpNetwork> CREATOR = new Parcelable.Creator<IpNetwork>() {
    @Override
    public IpNetwork createFromParcel(Parcel in) {
      return new IpNetwork(in);
    }

    @Override
    public IpNetwork[] newArray(int size) {
      return new IpNetwork[size];
    }
  };

  public IpNetwork(Parcel in) {
    this.address = (InetAddress) in.readSerializable();
    this.prefixLength = in.readInt();
  }
}
