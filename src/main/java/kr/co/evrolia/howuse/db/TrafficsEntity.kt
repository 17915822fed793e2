/*
 * Maps one row of the traffics table for Room, taking the table and column names from
 * TrafficsTable constants so that the entity and the hand-built create statement name the same
 * columns. Each row holds a package name, two time values, and transmit and receive counters for
 * total and mobile traffic.
 */
package kr.co.evrolia.howuse.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TrafficsTable.TABLE_NAME)
data class TrafficsEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = TrafficsTable.COLUMN_ID)
    private var id : Int,

    @ColumnInfo(name = TrafficsTable.COLUMN_PKG)
    private val pkg : String?,

    @ColumnInfo(name = TrafficsTable.COLUMN_AT)
    private val at : Long?,

    @ColumnInfo(name = TrafficsTable.COLUMN_GMT)
    private val gmt : Long?,

    @ColumnInfo(name = TrafficsTable.COLUMN_TOTAL_TX)
    val total_tx : Long?,

    @ColumnInfo(name = TrafficsTable.COLUMN_TOTAL_RX)
    val total_rx : Long?,

    @ColumnInfo(name = TrafficsTable.COLUMN_MOB_TX)
    val mob_tx : Long?,

    @ColumnInfo(name = TrafficsTable.COLUMN_MOB_RX)
    val mob_rx : Long?
){
    fun getId() = id
    fun setId(id : Int){ this.id = id }
    fun getPkg() = pkg
    fun getAt() = at
    fun getGmt() = gmt
    fun getTotalTx() = total_tx
    fun getTotalRx() = total_rx
    fun getMobTx() = mob_tx
    fun getMobRx() = mob_rx

    override fun toString(): String =
        "TrafficsRoom(id=$id, pkg=$pkg, at=$at, gmt=$gmt, total_tx=$total_tx, total_rx=$total_rx, mob_tx=$mob_tx, mob_rx=$mob_rx)"
}
