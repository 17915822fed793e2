package kr.co.evrolia.howuse.lock.targets

import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.premium.fixblock.FixBlocks

/**
 * 키 목록에 해당하는 값을 FixBlocks 에서 맵으로 가져오기
 */
private suspend fun loadGoalMap(activity: MainActivity, keys: Array<out String>): HashMap<String, Long> =
    FixBlocks.loadMap(activity, *keys)
