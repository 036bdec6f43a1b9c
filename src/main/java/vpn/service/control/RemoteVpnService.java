/*
 * Defines the VPN control calls a client can make on the service across processes, and the Binder
 * code that carries them. A client passes the bound IBinder to Stub.asInterface and calls the
 * result; each Proxy call writes the interface token and any argument into a Parcel, sends it with
 * transact, then reads an exception marker followed by the return value. In the service,
 * Stub.onTransact checks the token, casts itself to VPNUService.RemoteBinder, calls that binder or
 * its service, and writes the reply in the order the Proxy reads it.
 */
package vpn.service.control;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUReconnectMode;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnConfiguration;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;

/**
 * Binder interface of the VPN service. Proxy marshals calls on the client side and Stub
 * unmarshals them in the service. Codes: 1 setConfiguration, 2 clearConfiguration, 4 enableVPN, 5
 * disableVPN, 6 isVpnEnabled, 7 getStatus, 8 getConnectionDetails, 9 setReconnectMode, 10
 * notifyTrustedNetworksListChanged. Both sides must agree on every code, on the argument order and
 * on the descriptor string.
 */
public interface RemoteVpnService
        extends IInterface {

    /**
     * The status int is passed through unchanged from RemoteBinder.getStatus.
     */
    int       getStatus()                                            throws RemoteException;

    boolean   isVpnEnabled()                                         throws RemoteException;

    int       enableVPN()                                            throws RemoteException;

    int       disableVPN()                                           throws RemoteException;

    String    getConnectionDetails()                                 throws RemoteException;

    int       setConfiguration(VpnConfiguration configuration)       throws RemoteException;

    void      clearConfiguration()                                   throws RemoteException;

    void      setReconnectMode(VPNUReconnectMode mode)               throws RemoteException;

    void      notifyTrustedNetworksListChanged()                     throws RemoteException;

    /**
     * Subclasses must be VPNUService.RemoteBinder: every handled code casts this to that type, so
     * any other subclass fails with ClassCastException on its first call.
     */
    abstract class Stub extends Binder implements RemoteVpnService {

        public static final int DEFAULT_FLAGS = 0;

        /**
         * Client-side implementation over a remote binder. Each method obtains two Parcels and
         * recycles both in finally, even if transact or readException throws, and passes flags 0,
         * so the call is synchronous and blocks until the service replies.
         */
        public static class Proxy implements RemoteVpnService {

            public IBinder remote;


            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The leading 1 is a presence marker the Stub reads before unparceling;
             * vpnConfiguration must not be null, since writeToParcel is called on it directly,
             * although the Stub side would accept a 0 marker as null.
             */
            @Override
            public int setConfiguration(VpnConfiguration vpnConfiguration) throws RemoteException {
                // Parcels come from a shared pool, and each must be recycled exactly once, which
                // the finally block does.
                Parcel _data = Parcel.obtain();
                Parcel _result = Parcel.obtain();
                int _retval;
                try {
                    // A token that differs from the descriptor the Stub enforces makes
                    // enforceInterface throw SecurityException on the service side, which then
                    // reaches the caller through readException.
                    _data.writeInterfaceToken("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                    _data.writeInt(1);
                    vpnConfiguration.writeToParcel(_data, 0);
                    if (!remote.transact(1, _data, _result, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    // Must come before readInt: it consumes the exception marker and rethrows here
                    // any exception the service wrote in its place, so no result is read from a
                    // failed call.
                    _result.readException();
                    // Result written by the Stub from RemoteBinder.setConfiguration.
                    _retval = _result.readInt();
                } finally {
                    _result.recycle();
                    _data.recycle();
                }
                return _retval;
            }

            @Override
            public void clearConfiguration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _result = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                    // Sends only the token; the reply carries just the exception marker.
                    if (!remote.transact(2, _data, _result, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    _result.readException();
                } finally {
                    _result.recycle();
                    _data.recycle();
                }
            }


            @Override
            public int enableVPN() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _result = Parcel.obtain();
                int _retval;
                try {
                    _data.writeInterfaceToken("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                    // Returns whatever int RemoteBinder.enableVPN produced on the service side.
                    if (!remote.transact(4, _data, _result, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    _result.readException();
                    _retval = _result.readInt();
                } finally {
                    _result.recycle();
                    _data.recycle();
                }
                return _retval;
            }

            @Override
            public int getStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _result = Parcel.obtain();
                int _retval;
                try {
                    _data.writeInterfaceToken("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                    if (!remote.transact(7, _data, _result, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    _result.readException();
                    _retval = _result.readInt();
                } finally {
                    _result.recycle();
                    _data.recycle();
                }
                return _retval;
            }

            @Override
            public String getConnectionDetails() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _result = Parcel.obtain();
                String _retval;
                try {
                    _data.writeInterfaceToken("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                    if (!remote.transact(8, _data, _result, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    _result.readException();
                    // readString yields null when the service wrote a null details string.
                    _retval = _result.readString();
                } finally {
                    _result.recycle();
                    _data.recycle();
                }
                return _retval;
            }

            @Override
            public int disableVPN() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _result = Parcel.obtain();
                int _retval;
                try {
                    _data.writeInterfaceToken("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                    if (!remote.transact(5, _data, _result, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    _result.readException();
                    _retval = _result.readInt();
                } finally {
                    _result.recycle();
                    _data.recycle();
                }
                return _retval;
            }

            @Override
            public boolean isVpnEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _result = Parcel.obtain();
                boolean _retval;
                try {
                    _data.writeInterfaceToken("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                    if (!remote.transact(6, _data, _result, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    _result.readException();
                    // Any nonzero int counts as true; the Stub writes exactly 1 or 0.
                    _retval = 0 != _result.readInt();
                } finally {
                    _result.recycle();
                    _data.recycle();
                }
                return _retval;
            }

            @Override
            public void setReconnectMode(VPNUReconnectMode vpnuReconnectMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _result = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                    // Same presence-marker scheme as setConfiguration: vpnuReconnectMode must be
                    // non-null here, while the service side maps a 0 marker to null.
                    _data.writeInt(1);
                    vpnuReconnectMode.writeToParcel(_data, 0);
                    if (!remote.transact(9, _data, _result, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    _result.readException();
                } finally {
                    _result.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyTrustedNetworksListChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _result = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                    // Carries no arguments and no result; only a thrown exception comes back.
                    if (!remote.transact(10, _data, _result, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    _result.readException();
                } finally {
                    _result.recycle();
                    _data.recycle();
                }
            }

        }

        public Stub() {
            // Registering this under the descriptor lets queryLocalInterface in asInterface return
            // this object directly when client and service share a process, so calls skip
            // parceling.
            attachInterface(this, "com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
        }

        /**
         * The binder's own Stub when the service runs in this process, else a Proxy over it.
         */
        public static RemoteVpnService asInterface(IBinder binder) {
            if (binder == null) {
                // A null binder gives null rather than a Proxy, so callers must check the result.
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
            // A local interface of some other type under the same descriptor falls through to a
            // Proxy over the binder.
            if (local instanceof RemoteVpnService) {
                return (RemoteVpnService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so no wrapping is needed.
            return this;
        }

        /**
         * Every handled case calls enforceInterface first, which checks the token and moves the
         * read position past it before any argument is read, and writes writeNoException before
         * any result, matching the order in which Proxy reads the reply. Codes 2, 3, 9 and 10 call
         * RemoteBinder's service field directly; the others go through RemoteBinder's own methods.
         * Unknown codes fall to Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system query for the descriptor, answered below without
            // enforcing a token.
            if (code != INTERFACE_TRANSACTION) {
                boolean z = false;
                VPNUReconnectMode reconnectMode = null;
                switch (code) {
                    case 1:
                        parcel.enforceInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                        // A 0 marker passes null to setConfiguration; any other value unparcels
                        // through VpnConfiguration.CREATOR, which must read exactly the bytes
                        // writeToParcel wrote.
                        int result = ((VPNUService.RemoteBinder) this).setConfiguration(0 != parcel.readInt() ? VpnConfiguration.CREATOR.createFromParcel(parcel) : null);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 2:
                        parcel.enforceInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                        ((VPNUService.RemoteBinder) this).service.clearConfiguration();
                        reply.writeNoException();
                        return true;
                    case 3:
                        parcel.enforceInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                        // Code 3 answers whether configuration setup is completed, as 1 for true
                        // and 0 for false.
                        boolean b = ((VPNUService.RemoteBinder) this).service.isConfigurationSetupCompleted();
                        reply.writeNoException();
                        if (b) {
                            z = true;
                        }
                        reply.writeInt(z ? 1 : 0);
                        return true;
                    case 4:
                        parcel.enforceInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                        int availability = ((VPNUService.RemoteBinder) this).enableVPN();
                        reply.writeNoException();
                        reply.writeInt(availability);
                        return true;
                    case 5:
                        parcel.enforceInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                        ((VPNUService.RemoteBinder) this).disableVPN();
                        reply.writeNoException();
                        // The reply is the constant 4000, not a value from disableVPN, so
                        // Proxy.disableVPN returns 4000 on every call that raises no exception.
                        reply.writeInt(4000);
                        return true;
                    case 6:
                        parcel.enforceInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                        boolean vpnEnabled = ((VPNUService.RemoteBinder) this).isVpnEnabled();
                        reply.writeNoException();
                        if (vpnEnabled) {
                            z = true;
                        }
                        reply.writeInt(z ? 1 : 0);
                        return true;
                    case 7:
                        parcel.enforceInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                        int status = ((VPNUService.RemoteBinder) this).getStatus();
                        reply.writeNoException();
                        reply.writeInt(status);
                        return true;
                    case 8:
                        parcel.enforceInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                        String details = ((VPNUService.RemoteBinder) this).getConnectionDetails();
                        reply.writeNoException();
                        reply.writeString(details);
                        return true;
                    case 9:
                        parcel.enforceInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                        // Without a nonzero marker reconnectMode stays null, and null is passed to
                        // setReconnectMode.
                        if (0 != parcel.readInt()) {
                            reconnectMode = VPNUReconnectMode.CREATOR.createFromParcel(parcel);
                        }
                        ((VPNUService.RemoteBinder) this).service.setReconnectMode(reconnectMode);
                        reply.writeNoException();
                        return true;
                    case 10:
                        parcel.enforceInterface("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                        ((VPNUService.RemoteBinder) this).service.notifyTrustedNetworksListChanged();
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, parcel, reply, flags);
                }
            } else {
                // Writes only the descriptor string, which the caller reads as this binder's
                // interface descriptor.
                reply.writeString("com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.IRemoteVPNUService");
                return true;
            }
        }
    }

}
