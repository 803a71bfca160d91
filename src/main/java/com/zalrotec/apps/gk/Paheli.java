/*
 * Holds one numbered text item and makes it Parcelable. That lets lists of items travel in
 * Bundles, as PagerFragment's "DATA_LIST" argument does.
 */
package com.zalrotec.apps.gk;

import android.os.Parcel;
import android.os.Parcelable;

public class Paheli implements Parcelable {
    private int title;
    private String paheli;

    public static final Parcelable.Creator<Paheli> CREATOR = new Parcelable.Creator<Paheli>() {
        @Override
        public Paheli createFromParcel(Parcel pc) {
            return new Paheli(pc);
        }

        @Override
        public Paheli[] newArray(int size) {
            return new Paheli[size];
        }
    };

    public Paheli() {
    }

    public Paheli(int title, String paheli) {
        this.title = title;
        this.paheli = paheli;
    }

    /**
     * Reads an int then a string, the same order writeToParcel writes them; changing one order
     * without the other would misread every field.
     */
    public Paheli(Parcel in) {
        title = in.readInt();
        paheli = in.readString();
    }

    public String getPaheli() {
        return paheli;
    }

    public int getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.title);
        dest.writeString(this.paheli);
    }

}
