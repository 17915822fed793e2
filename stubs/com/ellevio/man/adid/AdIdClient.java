// Stand-in for the ellevio ad SDK's ad-id client (its ad classes are copied into src/main/java/com/ellevio; the
// SDK is not served by any registry). No advertising-id service is known here: the id is unknown (null).
package com.ellevio.man.adid;

/** The advertising-id client's result types. */
public final class AdIdClient {

    private AdIdClient() {
    }

    /** An advertising id. */
    public static final class AdIdInfo {
        private final String id;

        public AdIdInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
