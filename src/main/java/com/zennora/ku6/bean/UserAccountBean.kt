/*
 * Holds an account read from JSON and made Parcelable; the Parcel constructor must read pass,
 * phone and userId in the order writeToParcel writes them.
 */
package com.zennora.ku6.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserAccountBean(
        @SerializedName("pass")
        val pass: Boolean,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("userId")
        val userId: String
) : Parcelable {
    /**
     * toString() turns a null string into the text null rather than failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // pass goes out as one byte, 1 for true and 0 for false, which the constructor reads back
        // as nonzero means true.
        parcel.writeByte(if (pass) 1 else 0)
        parcel.writeString(phone)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAccountBean> {
        override fun createFromParcel(parcel: Parcel): UserAccountBean {
            return UserAccountBean(parcel)
        }

        override fun newArray(size: Int): Array<UserAccountBean?> {
            return arrayOfNulls(size)
        }
    }
}
