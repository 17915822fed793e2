// Stand-in for the core of the rendarex usage-statistics SDK (its entry point AppApeStats is in src/main/java/pe;
// the core is not served by any registry). No statistics service: no monitoring runs and nothing is sent.
package pe.rendarex.stats.entity;

import org.json.JSONObject;

/** A link between this device and a member of the app's own service. */
public final class ServiceConnection {

    public final String context;
    public final String memberId;
    public final JSONObject attributes;

    public ServiceConnection(String context, String memberId) {
        this(context, memberId, null);
    }

    public ServiceConnection(String context, String memberId, JSONObject attributes) {
        this.context = context;
        this.memberId = memberId;
        this.attributes = attributes;
    }
}
