// Stand-in for the Adobe AIR native-extension API (com.adobe.fre, shipped only with the AIR SDK): the AIR runtime
// that loads the extension calls these functions and hands in the context and arguments.
package com.adobe.fre;

public interface FREFunction {

    FREObject call(FREContext context, FREObject[] args);
}
