// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package listener;

/** What an ellevio ad view tells its host: its events, its failures with a code, and a missing permission. */
public interface AdListener {

    void onAdEvent(Object sender, String id, String type, String status, String jsonDataString);

    void onAdFailCode(Object sender, String id, String type, String status, String jsonDataString);

    void onPermissionSetting(Object sender, String id);
}
