/*
 * Binder contract for a remote leak analysis call that takes file paths, a build id and a leak
 * flag and returns a string. Stub is the receiving side: it unpacks a parcel in onTransact and
 * calls its own analyze. Proxy is the calling side: it packs the same fields in the same order and
 * blocks on transact. asInterface picks between them, so a caller in the service's own process
 * gets the Stub itself and any other caller gets a Proxy.
 */
package com.galravan.radar.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ILeakAnalyzeInterface extends IInterface {

    String analyze(List<String> paths, String buildId, boolean isLeak) throws RemoteException;

    abstract class Stub extends Binder implements ILeakAnalyzeInterface {

        public static final String DESCRIPTOR = "com.galravan.radar.core.ILeakAnalyzeInterface";
        /**
         * Transaction code that Stub and Proxy must agree on for the analyze call.
         */
        public static final int TRANSACTION_analyze = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface return this
            // object directly when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILeakAnalyzeInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ILeakAnalyzeInterface))) {
                return ((ILeakAnalyzeInterface) iin);
            }
            return new ILeakAnalyzeInterface.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return (true);
                }
                case TRANSACTION_analyze: {
                    // Rejects parcels whose interface token does not match DESCRIPTOR; the reads
                    // below must stay in exactly the order the Proxy writes them.
                    data.enforceInterface(descriptor);
                    List<String> paths = data.createStringArrayList();
                    String buildId = data.readString();
                    // The flag travels as an int: the Proxy sends 1 for true and 0 for false.
                    boolean isLeak = (0 != data.readInt());
                    String result = this.analyze(paths, buildId, isLeak);
                    reply.writeNoException();
                    reply.writeString(result);
                    return (true);
                }
            }
            return (super.onTransact(code, data, reply, flags));
        }

        public static class Proxy implements ILeakAnalyzeInterface {

            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String analyze(List<String> paths, String buildId, boolean isLeak) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(paths);
                    data.writeString(buildId);
                    data.writeInt((isLeak ? 1 : 0));
                    mRemote.transact(Stub.TRANSACTION_analyze, data, reply, 0);
                    // Rethrows on this side any exception the remote reported in place of
                    // writeNoException, before the result string is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Parcels come from a pool, so both are handed back even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return (result);
            }
        }
    }
}
