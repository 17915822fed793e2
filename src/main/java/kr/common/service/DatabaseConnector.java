package kr.common.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A connection to a bound service that hands out its binder interface: {@link #bind} binds the service,
 * {@link #execute} runs an action with the interface now, or as soon as the service is connected.
 * The interface comes from the binder through its {@code Stub.asInterface(IBinder)}.
 */
public class DatabaseConnector<T extends IInterface> implements ServiceConnection {

    /** An action run with the service's interface. */
    public interface Action<T> {
        void run(T service);
    }

    private final Class<T> type;
    private final List<Action<T>> pending = new ArrayList<>();
    private T service;
    private boolean bound;

    public DatabaseConnector(Class<T> type) {
        this.type = type;
    }

    /** Binds {@code serviceClass} (created if needed) in the context's application. */
    public void bind(Context context, Class<? extends Service> serviceClass) {
        if (!bound) {
            bound = context.bindService(new Intent(context, serviceClass), this, Context.BIND_AUTO_CREATE);
        }
    }

    /** Unbinds the service; actions still waiting for it are dropped. */
    public void unbind(Context context) {
        synchronized (pending) {
            pending.clear();
        }
        if (bound) {
            bound = false;
            service = null;
            context.unbindService(this);
        }
    }

    /** Runs {@code action} with the service's interface, at once when it is connected, else once it is. */
    public void execute(Action<T> action) {
        final T connected;
        synchronized (pending) {
            connected = service;
            if (connected == null) {
                pending.add(action);
                return;
            }
        }
        action.run(connected);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        final T connected = asInterface(binder);
        final List<Action<T>> actions;
        synchronized (pending) {
            service = connected;
            actions = new ArrayList<>(pending);
            pending.clear();
        }
        for (Action<T> action : actions) {
            action.run(connected);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (pending) {
            service = null;
        }
    }

    private T asInterface(IBinder binder) {
        try {
            final Class<?> stub = Class.forName(type.getName() + "$Stub", true, type.getClassLoader());
            return type.cast(stub.getMethod("asInterface", IBinder.class).invoke(null, binder));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " has no Stub.asInterface", e);
        }
    }
}
