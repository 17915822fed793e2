/*
 * Room entity for one row of the applogs table; its column names come from the AppLogTable
 * constants, so this entity and the hand-built create statement name the same columns.
 */
package kr.co.evrolia.howuse.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates the id. st, ed and created_at declare no type affinity, and created_at defaults
 * to 0.
 */
@Entity(tableName = AppLogTable.TABLE_NAME)
@Suppress("unused")
data class AppLog(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "_id")
        var id: Int,
        @ColumnInfo(name = AppLogTable.PKG_COLUMN)
        val pkg: String?,
        @ColumnInfo(name = AppLogTable.ST_COLUMN, typeAffinity = ColumnInfo.UNDEFINED)
        val st: Long?,
        @ColumnInfo(name = AppLogTable.ED_COLUMN, typeAffinity = ColumnInfo.UNDEFINED)
        val ed: Long?,
        @ColumnInfo(name = AppLogTable.GMT_COLUMN)
        val gmt: Int?,
        @ColumnInfo(name = AppLogTable.CNT_COLUMN)
        val cnt: Int?,
        @ColumnInfo(name = AppLogTable.CREATED_AT_COLUMN, typeAffinity = ColumnInfo.UNDEFINED, defaultValue = "0")
        val created_at: Long?)
