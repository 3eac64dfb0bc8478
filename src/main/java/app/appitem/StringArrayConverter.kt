package app.appitem

import androidx.room.TypeConverter
import org.json.JSONArray

/** Stores AppItemEntity.tags (a String array) as a JSON array in one column. */
class StringArrayConverter {
    @TypeConverter
    fun parse(data: String?): Array<String> {
        if (data.isNullOrEmpty()) return arrayOf()
        val array = JSONArray(data)
        return Array(array.length()) { array.optString(it) }
    }

    @TypeConverter
    fun toJson(tags: Array<String>?): String = JSONArray((tags ?: arrayOf()).toList()).toString()
}
