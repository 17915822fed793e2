package kr.co.evrolia.howuse.premium;

/**
 * How a restore request treats the backup. Only BASIC restores data; the other two skip restoring.
 */
public enum RestoreType {
    BASIC,       // 기본복원.
    DELETE_ONLY, // 복원은 하지않고 백업본을 지울 경우.
    SAVE_CSV     // 복원을 하지 않고 csv로 저장할 경우.
}
