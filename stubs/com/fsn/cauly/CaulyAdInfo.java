// Stand-in for the Cauly ad SDK (com.fsn.cauly, not served by any registry): a banner's settings.
package com.fsn.cauly;

public class CaulyAdInfo {

    final String appCode;

    CaulyAdInfo(String appCode) {
        this.appCode = appCode;
    }
}
