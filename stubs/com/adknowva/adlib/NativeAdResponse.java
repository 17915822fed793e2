// Stand-in for the adknowva ad SDK (com.adknowva.adlib, not served by any registry).
package com.adknowva.adlib;

public interface NativeAdResponse {
}
