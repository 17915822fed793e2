package kr.co.evrolia.howuse.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface IWatchServiceManager extends IInterface {
    long getMillis() throws RemoteException;
    int getCount() throws RemoteException;
}
