// Stand-in for the Adobe AIR native-extension API (com.adobe.fre, shipped only with the AIR SDK): the AIR runtime
// hands it in.
package com.adobe.fre;

import android.app.Activity;

public abstract class FREContext {

    public abstract Activity getActivity();

    public abstract void dispatchStatusEventAsync(String code, String level);
}
