// Stand-in for the core of the rendarex usage-statistics SDK (its entry point AppApeStats is in src/main/java/pe;
// the core is not served by any registry). No statistics service: no monitoring runs and nothing is sent.
package pe.rendarex.stats.service;

/** One kind of monitoring (device, apps, usage events...). None runs here. */
public abstract class MonitoringComponent {
}
