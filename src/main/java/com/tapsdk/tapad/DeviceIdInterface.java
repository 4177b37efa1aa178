/*
 * Binder interface for reading a device identifier, and whether it is enabled, from a remote
 * service. DeviceIdProxy wraps the remote IBinder. Each call writes the interface token into a
 * request Parcel, runs a transaction with a fixed code and reads the reply, rethrowing any
 * exception the remote side reported.
 */
package com.tapsdk.tapad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    public String getDeviceId() throws RemoteException;

    public boolean isIdEnabled() throws RemoteException;

    abstract class DeviceIdStub extends Binder implements DeviceIdInterface {

        public static final int DEFAULT_FLAG;

        public static final class DeviceIdProxy implements DeviceIdInterface {
            public final IBinder remote;

            public DeviceIdProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * Uses transaction code 3; a non-zero reply int means enabled and zero means not.
             */
            @Override
            public boolean isIdEnabled() throws RemoteException {
                boolean z = false;
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    // By Binder convention, the remote stub checks this token against its own
                    // descriptor before it reads any arguments.
                    parcelObtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Flag 0 makes the call two-way, so it blocks until the reply Parcel is
                    // filled.
                    if (!this.remote.transact(3, parcelObtain, parcelObtain2, 0)) {
                        int defaultFlag = DEFAULT_FLAG;
                    }
                    parcelObtain2.readException();
                    if (parcelObtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();

                }
            }

            /**
             * Uses transaction code 1; the reply carries the identifier as a string, which may be
             * null.
             */
            @Override
            public String getDeviceId() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    if (!this.remote.transact(1, parcelObtain, parcelObtain2, 0)) {
                        int defaultFlag = DEFAULT_FLAG;
                    }
                    parcelObtain2.readException();
                    return parcelObtain2.readString();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();

                }
            }
        }

        static {
            DEFAULT_FLAG = 0;
        }
    }
}
