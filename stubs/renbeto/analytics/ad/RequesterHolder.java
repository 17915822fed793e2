// Stand-in for the ad part of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the rest is not served by any registry). No ad service: ad views stay empty and every load reports "no fill".
package renbeto.analytics.ad;

import kr.net.http.HttpClient;

final class RequesterHolder {

    static final HttpClient INSTANCE = new HttpClient();

    private RequesterHolder() {
    }
}
