/*
 * Stores app categories in Realm, one row per category with a separate name column for each
 * supported language, and maps category ids to icon drawables. Rows come from LocalizedString
 * values in two ways: insert skips keys already stored and numbers new rows itself, while upsert
 * writes under the server's id and overwrites whatever row holds it. getName picks the column for
 * the device language. Every helper takes a nullable Realm and does nothing, or returns null, when
 * it is null.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kr.co.evrolia.howuse.R
import app.model.LocalizedString
import java.util.Locale

/**
 * A Realm model keyed by id, with en, ko, ja and de holding the same name in each language.
 */
open class Category : RealmObject {

    @PrimaryKey
    var id: Long = 0

    /**
     * insert compares this value to decide whether a category already exists.
     */
    var key: String? = null

    var en: String? = null
    var ko: String? = null
    var ja: String? = null
    var de: String? = null
    /**
     * Epoch milliseconds, set only by upsert; rows created by insert keep 0.
     */
    var updateTime: Long = 0
    
    companion object {
        fun findById(realm: Realm?, id: Long?): Category? {
            // first() yields at most one row, so a missing id gives null rather than an empty
            // result.
            return realm?.query<Category>("id == \$0", id)?.first()?.find()
        }

        private fun findByKey(realm: Realm?, key: String?): Category? {
            return realm?.query<Category>("key == \$0", key)?.first()?.find()
        }

        /**
         * Ids 1 to 32 each have their own icon, 33 to 50 share the games icon, 51 to 60 share the
         * family games icon and -1 means no data. For example, 45 gives category_games, and a null
         * id falls to the else branch and gives category_not_found.
         */
        fun getCategoryIcon(id: Long?): Int {
            return when (id?.toInt()) {
                1 -> R.drawable.category_health
                2 -> R.drawable.category_education
                3 -> R.drawable.category_finance
                4 -> R.drawable.category_weather
                5 -> R.drawable.category_news
                6 -> R.drawable.category_dating
                7 -> R.drawable.category_person
                8 -> R.drawable.category_tools
                9 -> R.drawable.category_books
                10 -> R.drawable.category_media
                11 -> R.drawable.category_libraries
                12 -> R.drawable.category_lifestyle
                13 -> R.drawable.category_comics
                14 -> R.drawable.category_house_home
                15 -> R.drawable.category_beauty
                16 -> R.drawable.category_business
                17 -> R.drawable.category_photo
                18 -> R.drawable.category_product
                19 -> R.drawable.category_social
                20 -> R.drawable.category_shopping
                21 -> R.drawable.category_sports
                22 -> R.drawable.category_food_drink
                23 -> R.drawable.category_entertainment
                24 -> R.drawable.category_travel
                25 -> R.drawable.category_art_design
                26 -> R.drawable.category_music
                27 -> R.drawable.category_medical
                28 -> R.drawable.category_events
                29 -> R.drawable.category_auto_vehicles
                30 -> R.drawable.category_map
                31 -> R.drawable.category_parenting
                32 -> R.drawable.category_communication

                in 33..50 -> R.drawable.category_games
                in 51..60 -> R.drawable.category_family_games

                -1 -> R.drawable.category_nodata
                else -> R.drawable.category_not_found
            }
        }

        /**
         * Returns the category name in the device language, falling back to English.
         */
        fun getName(realm: Realm?, id: Long?, defaultName: String? = null): String? {
            // A null realm returns null even when defaultName is given.
            if (realm == null) {
                return null
            }
            // defaultName is used only when no row matches; a matching row whose column for the
            // current language is null still yields null.
            val category = realm.query<Category>("id == \$0", id).first().find() ?: return defaultName
            // Matches the default locale's language code, so a device set to French reads the en
            // column.
            return when (Locale.getDefault().language) {
                "ko" -> category.ko
                "ja" -> category.ja
                "de" -> category.de
                else -> category.en
            }
        }
        
        fun insert(realm: Realm?, category: LocalizedString) {
            realm?.also { r ->
                // Check duplicate
                if (findByKey(r, category.key) == null) {
                    // When the key is already stored, nothing is written and the existing names
                    // stay as they are.
                    r.writeBlocking {
                        // The new id is one past the largest stored id, and the elvis gives 0 on
                        // an empty table. So the first row gets 1, and a table holding ids 1 to 7
                        // gets 8 next.
                        val maxId = query<Category>()
                                .max("id", Long::class).find() ?: 0L
                        val newCategory = Category()
                        newCategory.id = maxId + 1
                        newCategory.key = category.key
                        newCategory.en = category.en
                        newCategory.ko = category.ko
                        newCategory.ja = category.ja
                        newCategory.de = category.de
                        copyToRealm(newCategory, UpdatePolicy.ALL)
                    }
                }
            }
        }
        
        /** Stores [category] under its server id, replacing the names stored before. */
        fun upsert(realm: Realm?, category: LocalizedString) {
            realm?.writeBlocking {
                copyToRealm(Category().apply {
                    // A missing server id becomes 0. Under UpdatePolicy.ALL, a row already stored
                    // with this id has its key, names and time replaced.
                    id = (category.id ?: 0).toLong()
                    key = category.key
                    en = category.en
                    ko = category.ko
                    ja = category.ja
                    de = category.de
                    updateTime = System.currentTimeMillis()
                }, UpdatePolicy.ALL)
            }
        }

        fun findAll(realm: Realm?): RealmResults<Category>? {
            return realm?.query<Category>()?.find()
        }

        fun deleteAll(realm: Realm?) {
            realm?.writeBlocking {
                // All rows are removed inside a single blocking write transaction.
                delete(query<Category>().find())
            }
        }
    }
}
