/*
 * Room DAO for app_item: inserts replace rows with the same key, delete and update match rows by
 * key, and findBySourceUrl compares its argument with storeId and returns one row or null.
 */
package app.appitem

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/** Transfer history rows; implemented by [AppItemDao_Impl] (no annotation processor in this build). */
@Dao
interface AppItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<AppItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<AppItemEntity>)

    @Delete
    fun delete(item: AppItemEntity)

    @Update
    fun update(item: AppItemEntity)

    @Query("SELECT COUNT(*) FROM app_item")
    fun count(): Long

    @Query("SELECT * FROM app_item")
    fun getAll(): MutableList<AppItemEntity>

    @Query("SELECT * FROM app_item WHERE storeId = ? LIMIT 1")
    fun findBySourceUrl(sourceUrl: String?): AppItemEntity?
}
