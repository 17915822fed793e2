/*
 * Carries a date value, two mode indices and an optional label through a Parcel, and exposes them
 * through getters.
 */
package kr.co.evrolia.howuse.data

import android.os.Parcel
import android.os.Parcelable

data class DetailTargetInfo(
        private val date: Long,
        private val dateModeIndex: Int,
        private val targetName: String?,
        private val usageModeIndex: Int 
) : Parcelable {
    
    /**
     * Reads the fields in the same order writeToParcel writes them (long, int, string, int);
     * changing one order without the other corrupts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()) 

    fun getDateValue() = date
    
    fun getModeIndex() = dateModeIndex
    
    fun getTargetLabel() = targetName
    
    fun getUsageMode() = usageModeIndex

    override fun describeContents(): Int {
        // No flags, since none of the fields is a file descriptor.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date)
        parcel.writeInt(dateModeIndex)
        parcel.writeString(targetName)
        parcel.writeInt(usageModeIndex)
    }

    /**
     * Android finds the creator of a Parcelable by the name CREATOR, so the companion object has
     * to keep that name.
     */
    companion object CREATOR : Parcelable.Creator<DetailTargetInfo> {
        override fun createFromParcel(parcel: Parcel): DetailTargetInfo {
            return DetailTargetInfo(parcel)
        }

        override fun newArray(size: Int): Array<DetailTargetInfo?> {
            return arrayOfNulls(size)
        }
    }
}
