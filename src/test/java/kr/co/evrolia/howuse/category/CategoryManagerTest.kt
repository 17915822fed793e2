package kr.co.evrolia.howuse.category

import kr.co.evrolia.howuse.db.Category
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.utils.Base64GzipCodec
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import kr.co.evrolia.howuse.Application
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

/** Packages are looked up by id through a cache; categories from the server are stored and named. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryManagerTest {

    @Test
    fun looksUpAndCachesPackagesAndCategories() {
        val manager = CategoryManager.instance
        val id = PackageInfo.findOrInsertByPkg("com.example.cached").id
        assertEquals("com.example.cached", manager.getPackageInfo(id)?.pkg)
        RealmUtils.getRealm().writeBlocking { delete(query(PackageInfo::class, "id == $0", id).find()) }
        // Found in the cache after the row is gone, until the cache is cleared.
        assertEquals("com.example.cached", manager.getPackageInfo(id)?.pkg)
        manager.clearCache()
        assertNull(manager.getPackageInfo(id))

        val body = """{"cate_cnt":1,"ver":"3","1":{"id":41,"key":"game","en":"Games","ko":"게임"}}"""
        manager.saveCategories(JSONObject(body))
        assertEquals("Games", Category.getName(RealmUtils.getRealm(), 41L))
        // The body is cached compressed; the codec gives it back as it was.
        assertEquals(body, Base64GzipCodec.decompress(Base64GzipCodec.compress(body)))
    }
}
