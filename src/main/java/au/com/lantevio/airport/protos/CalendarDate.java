/*
 * Represents a calendar date as three optional int32 parts (year, month of year and day of month)
 * in an immutable Wire message built through its Builder. No range check is made on any part, so
 * values such as 0 or 13 pass through the Builder and the message unchanged. Equality and the
 * cached hash cover all three parts.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CalendarDate extends Message {

    /**
     * The constructor never applies these zero defaults; an unset part stays null, and equals
     * treats null as different from 0.
     */
    public static final Integer DEFAULT_YEAR = 0;
    public static final Integer DEFAULT_MONTHOFYEAR = 0;
    public static final Integer DEFAULT_DAYOFMONTH = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer year;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer monthOfYear;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer dayOfMonth;

    private CalendarDate(Builder builder) {
        super(builder);
        year = builder.year;
        monthOfYear = builder.monthOfYear;
        dayOfMonth = builder.dayOfMonth;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CalendarDate)) {
            return false;
        }
        CalendarDate o = (CalendarDate) other;
        // Compares parts in the order year, month, day using null-safe equality, and stops at the
        // first difference.
        return equals(year, o.year)
                && equals(monthOfYear, o.monthOfYear)
                && equals(dayOfMonth, o.dayOfMonth);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, year 1, month 2 and day 3 hash to 1, then 39, then 1446. When every
            // part is 0 or null the hash is 0, which is never cached and is recomputed on each
            // call.
            result = year != null ? year.hashCode() : 0;
            result = result * 37 + (monthOfYear != null ? monthOfYear.hashCode() : 0);
            result = result * 37 + (dayOfMonth != null ? dayOfMonth.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CalendarDate> {

        public Integer year;
        public Integer monthOfYear;
        public Integer dayOfMonth;

        public Builder() {
        }

        public Builder(CalendarDate message) {
            super(message);
            if (message == null) return;
            this.year = message.year;
            this.monthOfYear = message.monthOfYear;
            this.dayOfMonth = message.dayOfMonth;
        }

        public Builder year(Integer year) {
            this.year = year;
            return this;
        }

        public Builder monthOfYear(Integer monthOfYear) {
            this.monthOfYear = monthOfYear;
            return this;
        }

        public Builder dayOfMonth(Integer dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
            return this;
        }

        @Override
        public CalendarDate build() {
            return new CalendarDate(this);
        }
    }
}
