// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry): a helper of its HTTP layer (renbeto.analytics.core.http, over OkHttp 2).
package renbeto.analytics.core;

/** Holds one instance for as long as the holder is kept. */
public final class InstanceHolder<T> {

    private final T instance;

    public InstanceHolder(T instance) {
        this.instance = instance;
    }

    public T get() {
        return instance;
    }
}
