package kr.co.evrolia.howuse.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IWatchServiceManager$Stub extends Binder implements IWatchServiceManager
{

    public static IWatchServiceManager asInterface(IBinder iBinder)
    {
        if (iBinder == null)
            return null;
        IInterface iInterface = iBinder.queryLocalInterface("kr.co.evrolia.howuse.service.IWatchServiceManager");
        if (iInterface != null && (iInterface instanceof IWatchServiceManager))
            return (IWatchServiceManager)iInterface;
        else
            return new IWatchServiceManager$Stub$Proxy(iBinder);
    }

    public IBinder asBinder()
    {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        switch(code)
        {
        case INTERFACE_TRANSACTION: 
            reply.writeString("kr.co.evrolia.howuse.service.IWatchServiceManager");
            return true;

        case TRANSACTION_getMillis:
            data.enforceInterface("kr.co.evrolia.howuse.service.IWatchServiceManager");
            long millis = getMillis();
            reply.writeNoException();
            reply.writeLong(millis);
            return true;

        case TRANSACTION_getCount:
            data.enforceInterface("kr.co.evrolia.howuse.service.IWatchServiceManager");
            int count = getCount();
            reply.writeNoException();
            reply.writeInt(count);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    static final int TRANSACTION_getMillis = 1;
    static final int TRANSACTION_getCount = 2;
    private static final String DESCRIPTOR = "kr.co.evrolia.howuse.service.IWatchServiceManager";

    public IWatchServiceManager$Stub()
    {
        attachInterface(this, "kr.co.evrolia.howuse.service.IWatchServiceManager");
    }
}
