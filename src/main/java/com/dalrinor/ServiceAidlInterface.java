package com.dalrinor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The binder interface the two keep-alive services use to start and stop each other. */
public interface ServiceAidlInterface extends IInterface {

    void startService() throws RemoteException;

    void stopService() throws RemoteException;

    /** The service side: dispatches incoming calls to startService and stopService. */
    abstract class Stub extends Binder implements ServiceAidlInterface {

        private static final String DESCRIPTOR = "com.dalrinor.ServiceAidlInterface";
        static final int TRANSACTION_startService = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stopService = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, otherwise a proxy to it. */
        public static ServiceAidlInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceAidlInterface) return (ServiceAidlInterface) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_startService:
                    data.enforceInterface(DESCRIPTOR);
                    startService();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopService:
                    data.enforceInterface(DESCRIPTOR);
                    stopService();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ServiceAidlInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void startService() throws RemoteException {
                call(TRANSACTION_startService);
            }

            @Override
            public void stopService() throws RemoteException {
                call(TRANSACTION_stopService);
            }

            private void call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
