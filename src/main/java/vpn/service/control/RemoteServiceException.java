/*
 * RemoteException subtype with no members of its own; it only adds a distinct type.
 */
package vpn.service.control;

import android.os.RemoteException;

public class RemoteServiceException extends RemoteException {

}
