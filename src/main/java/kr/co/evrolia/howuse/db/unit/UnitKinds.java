/*
 * Declares four integer kind constants, numbered 1 to 4, and an empty nested annotation.
 */
package kr.co.evrolia.howuse.db.unit;

/**
 * 항목 종류
 */
public interface UnitKinds {

    int KIND_ONE = 1;
    int KIND_TWO = 2;
    int KIND_THREE = 3;
    int KIND_FOUR = 4;

    @interface UnitAnnotation {
    }

}
