/*
 * Holds one directions search, made up of origin text, destination and a toll choice, in a form
 * Android can write to a Parcel and rebuild from it.
 */
package au.com.lantevio.airport.ui.maps;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.lantevio.airport.content.directions.DirectionsRequestManager;

public class SearchTerms implements Parcelable {

    public String origin;
    public DirectionsRequestManager.Destination destination;
    public boolean avoidTolls;

    public SearchTerms() {
        // Starts from empty values rather than null, so fields can be read without null checks.
        origin = "";
        destination = new DirectionsRequestManager.Destination("", "");
        avoidTolls = false;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: string, parcelable, then the
     * boolean stored as 1 or 0. Changing one side alone corrupts the read.
     */
    protected SearchTerms(Parcel in) {
        origin = in.readString();
        destination = in.readParcelable(DirectionsRequestManager.Destination.class.getClassLoader());
        avoidTolls = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(origin);
        dest.writeParcelable(destination, 0);
        dest.writeInt(avoidTolls ? 1 : 0);
    }

    public static final Creator<SearchTerms> CREATOR = new Creator<SearchTerms>() {
        @Override
        public SearchTerms createFromParcel(Parcel in) {
            return new SearchTerms(in);
        }

        @Override
        public SearchTerms[] newArray(int size) {
            return new SearchTerms[size];
        }
    };
}
