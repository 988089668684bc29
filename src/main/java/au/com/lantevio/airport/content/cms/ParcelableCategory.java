/*
 * Converts a Category to and from a Parcel by delegating to WireParcelable in both directions.
 * writeToParcel and CREATOR must stay paired, since CREATOR reads exactly what writeToParcel
 * wrote.
 */
package au.com.lantevio.airport.content.cms;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.lantevio.airport.protos.Category;
import au.com.lantevio.airport.util.wire.WireParcelable;

/**
 * Carries a Category through a Parcel (a Bundle argument list) as its protobuf bytes, through
 * WireParcelable.
 */
public class ParcelableCategory implements Parcelable {

    public static final Parcelable.Creator<ParcelableCategory> CREATOR = new Parcelable.Creator<ParcelableCategory>() {
        @Override
        public ParcelableCategory createFromParcel(Parcel source) {
            // The cast assumes writeToParcel wrote this parcel with Category.class. A parcel
            // holding any other message type fails here with a ClassCastException.
            return new ParcelableCategory((Category) WireParcelable.CREATOR.createFromParcel(source).getValue());
        }

        @Override
        public ParcelableCategory[] newArray(int size) {
            return new ParcelableCategory[size];
        }
    };

    public final Category category;

    public ParcelableCategory(Category category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new WireParcelable<>(category, Category.class).writeToParcel(dest, flags);
    }
}
