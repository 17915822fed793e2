/*
 * Three backup modes, declared as bare constants with no fields or methods.
 */
package kr.co.evrolia.howuse.backup;

public enum BackupMode {

    BASIC,

    DELETE_ONLY,

    SAVE_CSV

}
