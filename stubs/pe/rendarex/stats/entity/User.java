// Stand-in for the core of the rendarex usage-statistics SDK (its entry point AppApeStats is in src/main/java/pe;
// the core is not served by any registry). No statistics service: no monitoring runs and nothing is sent.
package pe.rendarex.stats.entity;

import pe.rendarex.stats.AppApeStats;

/** The user's sex and year of birth. */
public final class User {

    public final AppApeStats.UserSex sex;
    public final int yearOfBirth;

    public User(AppApeStats.UserSex sex, int yearOfBirth) {
        this.sex = sex;
        this.yearOfBirth = yearOfBirth;
    }
}
