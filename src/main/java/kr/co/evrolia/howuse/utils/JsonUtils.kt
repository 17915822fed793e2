package kr.co.evrolia.howuse.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Simple json processing class.
 */
class JsonUtils {

    /**
     * Json to object; null when parsing fails
     *
     * @param json json string
     * @param classOfT Object Type
     */
    fun <T> deserialize(json: String?, classOfT: Class<T>): T? {
        // Any parse failure, including malformed JSON or a type mismatch, becomes null. Gson also
        // returns null for null input.
        return try {
            gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Object to json string; null when serializing fails
     *
     * @param json json object
     */
    fun serialize(json: Any?): String? {
        return try {
            gson.toJson(json)
        } catch (e: Exception) {
            null
        }
    }

    companion object {

        /**
         * A single Gson is shared by every instance. Gson is thread-safe once built.
         */
        private val gson: Gson

        init {
            gson = GsonBuilder().create()
        }

        private val shared = JsonUtils()

        /** The companion, under the names its callers reach it by. */
        val instance: Companion @JvmName("instance") get() = this

        fun getInstance() = this

        /**
         * Json to object
         *
         * @param json json string
         * @param classOfT Object Type
         */
        @JvmStatic
        fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
            return shared.deserialize(json, classOfT)
        }

        /**
         * Object to json string
         *
         * @param json json object
         */
        @JvmStatic
        fun toJson(json: Any?): String? {
            return shared.serialize(json)
        }

        fun toJsonString(json: Any?): String = toJson(json).orEmpty()
    }

}
