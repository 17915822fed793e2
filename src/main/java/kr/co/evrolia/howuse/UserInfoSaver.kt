/*
 * Stores the user's index and point values under the given id.
 */
package kr.co.evrolia.howuse

import kr.co.evrolia.howuse.db.UserInfo
import app.model.UserInfoResult

/**
 * 회원 정보 저장
 */
internal fun saveUserInfo(id: String, userInfo: UserInfoResult) {
    UserInfo.save(id, userInfo.index, userInfo.point)
}
