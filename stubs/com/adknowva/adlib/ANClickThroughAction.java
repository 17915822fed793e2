// Stand-in for the adknowva ad SDK (com.adknowva.adlib, not served by any registry).
package com.adknowva.adlib;

public enum ANClickThroughAction {
    OPEN_SDK_BROWSER, OPEN_DEVICE_BROWSER
}
