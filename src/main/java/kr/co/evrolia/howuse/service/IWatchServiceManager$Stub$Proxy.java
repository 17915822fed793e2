package kr.co.evrolia.howuse.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IWatchServiceManager$Stub$Proxy implements IWatchServiceManager
{

    public IBinder asBinder()
    {
        return remote;
    }

    public String getInterfaceDescriptor()
    {
        return "kr.co.evrolia.howuse.service.IWatchServiceManager";
    }

    public long getMillis()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("kr.co.evrolia.howuse.service.IWatchServiceManager");
            remote.transact(IWatchServiceManager$Stub.TRANSACTION_getMillis, _data, _reply, 0);
            _reply.readException();
            return _reply.readLong();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public int getCount()
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("kr.co.evrolia.howuse.service.IWatchServiceManager");
            remote.transact(IWatchServiceManager$Stub.TRANSACTION_getCount, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    private IBinder remote;

    IWatchServiceManager$Stub$Proxy(IBinder iBinder) {
        remote = iBinder;
    }
}
