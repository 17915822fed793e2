// Stand-in for the IGAWorks SDK (com.igaworks, not served by any registry): no tracking service here; install
// referrers are ignored.
package com.igaworks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IgawReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
