/*
 * A mutable pair of integer key code and key type that can be sent through a Parcel. writeToParcel
 * writes keyCode then keyType, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.mirivik.aigame.module.console;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirivik.aigame.utility.EscapeProguard;

public class PSCKeyEvent implements Parcelable, EscapeProguard {

    private int keyCode;
    private int keyType;
    /**
     * Android's Parcelable contract looks up this static field to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<PSCKeyEvent> CREATOR = new Parcelable.Creator<PSCKeyEvent>() {
        @Override
        public PSCKeyEvent createFromParcel(Parcel in) {
            return new PSCKeyEvent(in);
        }

        @Override
        public PSCKeyEvent[] newArray(int size) {
            return new PSCKeyEvent[size];
        }
    };
    public PSCKeyEvent(int keyCode, int keyType) {
        this.keyCode = keyCode;
        this.keyType = keyType;
    }

    public int getKeyCode() {
        return keyCode;
    }
    public int getKeyType() {
        return keyType;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int arg1) {
        out.writeInt(this.keyCode);
        out.writeInt(this.keyType);
    }
    /**
     * Must read in the same order writeToParcel writes; swapping the two reads would exchange the
     * key code and the key type.
     */
    protected PSCKeyEvent(Parcel in) {
        this.keyCode = in.readInt();
        this.keyType = in.readInt();
    }

}
