/*
 * Parses numeric IP literals by calling, through reflection, a static parseNumericAddress method
 * resolved once at class load: from InetAddress below SDK 29 and from InetAddresses from 29 on.
 */
package app.crypto.net;

import android.net.InetAddresses;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;

/** Parses IP address strings */
public final class NumericAddresses {
  public static final Method parseNumericAddressMethod;

  static {
    try {
      parseNumericAddressMethod =
        Build.VERSION.SDK_INT < 29 ?
          InetAddress.class.getMethod("parseNumericAddress", String.class) :
          InetAddresses.class.getMethod("parseNumericAddress", String.class);
    } catch (NoSuchMethodException e) {
      // A missing method makes class initialisation fail, so every later use of this class fails
      // too.
      throw new RuntimeException(e);
    }
  }

  /** Parse an IP address string. */
  public static InetAddress parseAddress(String address) throws AddressFormatException {
    if (address.isEmpty()) {
      throw new AddressFormatException(InetAddress.class, address, "Empty address");
    }
    try {
      Object addr = parseNumericAddressMethod.invoke(null, address);

      return (InetAddress) addr;
    } catch (IllegalAccessException | InvocationTargetException e) {
      // Only an IllegalArgumentException thrown by the target becomes an AddressFormatException;
      // any other failure, including an access error, is rethrown as a RuntimeException.
      Throwable cause = e.getCause();

      if (cause instanceof IllegalArgumentException) {
        throw new AddressFormatException(InetAddress.class, address, cause);
      }
      throw new RuntimeException(e);
    }
  }
}
