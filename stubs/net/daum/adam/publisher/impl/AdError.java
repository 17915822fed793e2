// Stand-in for the Daum AD@m publisher SDK (net.daum.adam.publisher, not served by any registry).
package net.daum.adam.publisher.impl;

public enum AdError {
    AD_DOWNLOAD_ERROR_NOAD
}
