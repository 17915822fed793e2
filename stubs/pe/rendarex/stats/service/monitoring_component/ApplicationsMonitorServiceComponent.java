// Stand-in for the core of the rendarex usage-statistics SDK (its entry point AppApeStats is in src/main/java/pe;
// the core is not served by any registry). No statistics service: no monitoring runs and nothing is sent.
package pe.rendarex.stats.service.monitoring_component;

import pe.rendarex.stats.service.MonitoringComponent;

public class ApplicationsMonitorServiceComponent extends MonitoringComponent {
}
