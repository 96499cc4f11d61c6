/*
 * Carries one translated line as source text, target text and both language codes, and flattens it
 * into a Parcel so lists of it can travel in Intent extras; fields are written and read back in
 * the same fixed order.
 */
package com.ixravo.fanyi.bean

import android.os.Parcel
import android.os.Parcelable

class TranslationBean(val fromText: String, var toText: String,
                      val fromLanguage: String, val toLanguage: String) : Parcelable {
    /**
     * Reads the four strings in the order writeToParcel wrote them, turning any null into an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromText)
        parcel.writeString(toText)
        parcel.writeString(fromLanguage)
        parcel.writeString(toLanguage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets the framework rebuild beans and typed arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TranslationBean> {
        override fun createFromParcel(parcel: Parcel): TranslationBean {
            return TranslationBean(parcel)
        }

        override fun newArray(size: Int): Array<TranslationBean?> {
            return arrayOfNulls(size)
        }
    }
}
