package au.com.lantevio.airport.ui.flights;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.lantevio.airport.protos.CalendarDate;
import au.com.lantevio.airport.protos.TimeOfDay;

import org.joda.time.LocalDateTime;

/**
 * Terms of a flight search: a keyword and, optionally, the date and hour to search from. Terms
 * built from a keyword alone have no date and no time.
 */
public class FlightSearchTerms implements Parcelable {

    private final LocalDateTime searchTime;
    private final String keyword;

    public FlightSearchTerms(String keyword) {
        this(null, keyword);
    }

    public FlightSearchTerms(LocalDateTime searchTime, String keyword) {
        this.searchTime = searchTime;
        this.keyword = keyword;
    }

    /**
     * Fields must be read in the order writeToParcel writes them: time, then keyword.
     */
    protected FlightSearchTerms(Parcel in) {
        searchTime = (LocalDateTime) in.readSerializable();
        keyword = in.readString();
    }

    /**
     * Null when the terms carry no date.
     */
    public CalendarDate calendarDate() {
        return searchTime == null ? null : new CalendarDate.Builder()
                .year(searchTime.getYear())
                .monthOfYear(searchTime.getMonthOfYear())
                .dayOfMonth(searchTime.getDayOfMonth())
                .build();
    }

    /**
     * Null when the terms carry no time.
     */
    public TimeOfDay timeOfDay() {
        return searchTime == null ? null : new TimeOfDay.Builder()
                .hourOfDay(searchTime.getHourOfDay())
                .minute(searchTime.getMinuteOfHour())
                .build();
    }

    public String keyword() {
        return keyword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(searchTime);
        dest.writeString(keyword);
    }

    public static final Creator<FlightSearchTerms> CREATOR = new Creator<FlightSearchTerms>() {
        @Override
        public FlightSearchTerms createFromParcel(Parcel in) {
            return new FlightSearchTerms(in);
        }

        @Override
        public FlightSearchTerms[] newArray(int size) {
            return new FlightSearchTerms[size];
        }
    };
}
