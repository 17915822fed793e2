// Stand-in for the core of the dorroren ad SDK (its view classes are copied into src/main/java/com/dorroren;
// the core is not served by any registry). No ad service: nothing is fetched, every load reports "no fill".
package com.dorroren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The SDK's background handler, started by its job (ServeJobShare). With no ad service it has nothing
 * to serve: a message is logged and the handler stops.
 */
public class ServiceHandler extends Handler {

    private static ServiceHandler instance;

    private ServiceHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized ServiceHandler getInstance() {
        return instance;
    }

    public static synchronized ServiceHandler obtain(Context context) {
        if (instance == null) {
            instance = new ServiceHandler();
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        AdManager.d("no ad service: nothing to serve");
        synchronized (ServiceHandler.class) {
            instance = null;
        }
    }
}
