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

    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        switch(i)
        {
        case 1598968902: 
            parcel1.writeString("kr.co.evrolia.howuse.service.IWatchServiceManager");
            return true;

        case 1:
            parcel.enforceInterface("kr.co.evrolia.howuse.service.IWatchServiceManager");
            long l = getMillis();
            parcel1.writeNoException();
            parcel1.writeLong(l);
            return true;

        case 2:
            parcel.enforceInterface("kr.co.evrolia.howuse.service.IWatchServiceManager");
            int k = getCount();
            parcel1.writeNoException();
            parcel1.writeInt(k);
            return true;
        }
        return super.onTransact(i, parcel, parcel1, j);
    }

    static final int TRANSACTION_getMillis = 1;
    static final int TRANSACTION_getCount = 2;
    private static final String DESCRIPTOR = "kr.co.evrolia.howuse.service.IWatchServiceManager";

    public IWatchServiceManager$Stub()
    {
        attachInterface(this, "kr.co.evrolia.howuse.service.IWatchServiceManager");
    }
}
