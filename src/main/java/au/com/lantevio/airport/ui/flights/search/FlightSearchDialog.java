package au.com.lantevio.airport.ui.flights.search;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.client.FlightServiceConstants;
import au.com.lantevio.airport.ui.AirportDialogFragment;
import au.com.lantevio.airport.ui.common.DialogHelper;
import au.com.lantevio.airport.ui.common.SimpleTextWatcher;
import au.com.lantevio.airport.ui.flights.FlightSearchFragment;
import au.com.lantevio.airport.ui.flights.FlightSearchTerms;
import au.com.lantevio.airport.ui.flights.events.SearchTermsChangedEvent;
import au.com.lantevio.airport.util.JodaDates;
import au.com.lantevio.airport.util.LocaleHelper;
import au.com.lantevio.airport.util.ResourceHelper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

/**
 * A {@link AirportDialogFragment} for filtering search results. Contains 3 controls:
 *
 * <ul>
 *     <li>Search keyword text box.</li>
 *     <li>Date button to select a date.</li>
 *     <li>Time button to select the time of day.</li>
 * </ul>
 *
 * @see FlightSearchFragment
 */
public final class FlightSearchDialog extends AirportDialogFragment
        implements DayRangeDialogFragment.OnDaySelectedListener,
        HourOfDayDialogFragment.OnHourSelectedListener {

    /**
     * Child picker tags are built as getTag() plus these suffixes, so each search dialog finds
     * only its own pickers in onActivityCreated and abort.
     */
    private static final String KEY_AIRPORT_TIME = "airportTime";
    private static final String KEY_SELECTED_TIME = "selectedTime";
    private static final String KEY_KEYWORD = "keyword";
    private static final String TAG_DAY_DIALOG = "day";
    private static final String TAG_HOUR_DIALOG = "time";

    /** The minimum search time to allow. One day before the current airport time. */
    private LocalDateTime minDate;

    /** The maximum search time to allow. Always the 3 days after the current day. */
    private LocalDateTime maxDate;

    /** The current search time. */
    private LocalDateTime searchTime;

    /** The current keyword. */
    private String keyword;

    @InjectView(R.id.edit_keyword)
    protected EditText keywordText;

    @InjectView(R.id.button_date)
    protected Button dateButton;

    @InjectView(R.id.button_time)
    protected Button timeButton;

    @InjectView(R.id.button_one)
    protected Button cancelButton;

    @InjectView(R.id.button_two)
    protected Button confirmButton;

    /**
     * Creates a new instance of the fragment.
     *
     * @param airportTime The current time at the airport.
     * @return A new instance of {@link FlightSearchDialog}.
     */
    public static FlightSearchDialog newInstance(long airportTime) {
        // The airport time lives in the arguments so that it survives fragment recreation.
        final FlightSearchDialog fragment = new FlightSearchDialog();
        final Bundle args = new Bundle();
        args.putLong(KEY_AIRPORT_TIME, airportTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_flight_search, container, false);
        ButterKnife.inject(this, view);

        // Setup button text
        cancelButton.setText(R.string.button_flight_search_cancel);
        confirmButton.setText(R.string.button_flight_search_confirm);

        // Setup listeners
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the current values. keyword is kept up to date by the text watcher, and
                // searchTime is clamped by the setters.
                BneApplication.applicationComponent().bus()
                        .post(new SearchTermsChangedEvent(
                                new FlightSearchTerms(searchTime, keyword)));
                dismiss();
            }
        });

        // Setup modified theme
        Dialog dialog = getDialog();
        // This relies on the fragment being shown as a dialog. In that case getDialog() is already
        // created before onCreateView.
        dialog.setTitle(R.string.title_search_flights_dialog);
        DialogHelper.setTitleDividerColor(
                dialog, getResources(),
                ResourceHelper.getColor(getActivity(), R.attr.primaryColor, R.color.theme_gold));

        return view;
    }

    @Override
    public void onDestroyView() {
        // This clears the injected view fields, so they stay null until the next inject.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Find the min and max date
        final long airportMillis = getArguments().getLong(KEY_AIRPORT_TIME);
        final LocalDateTime airportTime =
                new LocalDateTime(airportMillis, FlightServiceConstants.AIRPORT_TZ);
        minDate = airportTime.minusDays(1);
        maxDate = airportTime.plusDays(3);

        // Restore the keyword and search time, if there was one
        if (savedInstanceState != null) {
            searchTime = (LocalDateTime) savedInstanceState.getSerializable(KEY_SELECTED_TIME);
        } else {
            // Precondition: the host activity must implement SearchTermsProvider, or this cast
            // throws.
            final FlightSearchFragment.SearchTermsProvider termsProvider =
                    (FlightSearchFragment.SearchTermsProvider) getActivity();
            final FlightSearchTerms searchTerms = termsProvider.currentSearchTerms();
            // Provided terms are used only when both date and time are present. The five-argument
            // constructor drops seconds.
            if (searchTerms != null && searchTerms.calendarDate() != null &&
                    searchTerms.timeOfDay() != null) {

                searchTime = new LocalDateTime(
                        searchTerms.calendarDate().year,
                        searchTerms.calendarDate().monthOfYear,
                        searchTerms.calendarDate().dayOfMonth,
                        searchTerms.timeOfDay().hourOfDay,
                        searchTerms.timeOfDay().minute);
            } else {
                // The airport time keeps its minutes until a date or hour is picked. From then on
                // the minutes are always 0.
                searchTime = airportTime;
            }
        }
        // Saved state wins. Otherwise the provider is only asked while keyword is still null, so a
        // keyword kept on this instance is not overwritten.
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString(KEY_KEYWORD);
        } else if (keyword == null) {
            // Update from the passed in terms if there is any
            final FlightSearchFragment.SearchTermsProvider termsProvider =
                    (FlightSearchFragment.SearchTermsProvider) getActivity();
            final FlightSearchTerms searchTerms = termsProvider.currentSearchTerms();
            if (searchTerms != null) {
                keyword = searchTerms.keyword();
            } else {
                keyword = "";
            }
        }
        // The text is set before the watcher is attached, so filling in the initial keyword does
        // not go through it.
        keywordText.setText(keyword);
        // This also refreshes the time button.
        updateDateButtonText();

        // Listen for keyword changes
        keywordText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable keywordEditable) {
                keyword = keywordEditable.toString();
            }
        });

        // Listen for day dialog changes
        DayRangeDialogFragment dayRangeFragment =
                (DayRangeDialogFragment) getFragmentManager().findFragmentByTag(
                        getTag() + TAG_DAY_DIALOG);
        if (dayRangeFragment != null) {
            dayRangeFragment.setOnDateSetListener(this);
        }

        // Listen for hour dialog changes
        HourOfDayDialogFragment hourFragment =
                (HourOfDayDialogFragment) getFragmentManager().findFragmentByTag(
                        getTag() + TAG_HOUR_DIALOG);
        if (hourFragment != null) {
            hourFragment.setOnHourSelectedListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the selected search time and keyword so they can be restored
        outState.putSerializable(KEY_SELECTED_TIME, searchTime);
        outState.putString(KEY_KEYWORD, keyword);
    }

    /**
     * Dismisses this dialog and any related child dialogs.
     */
    public void abort() {
        // Dismiss the day and hour pickers if they're open
        FragmentManager fm = getFragmentManager();
        // dismissAllowingStateLoss lets abort run even after state has been saved. The instanceof
        // check already excludes null.
        Fragment dayPicker = fm.findFragmentByTag(getTag() + TAG_DAY_DIALOG);
        Fragment hourPicker = fm.findFragmentByTag(getTag() + TAG_HOUR_DIALOG);

        if (dayPicker != null && dayPicker instanceof DialogFragment) {
            ((DialogFragment) dayPicker).dismissAllowingStateLoss();
        }
        if (hourPicker != null && hourPicker instanceof DialogFragment) {
            ((DialogFragment) hourPicker).dismissAllowingStateLoss();
        }

        // Dismiss this dialog
        dismissAllowingStateLoss();
    }

    //region Date selection

    /**
     * Callback for when the date button was clicked.
     */
    @OnClick(R.id.button_date)
    public void onDateButtonClick() {
        // The picker starts at the number of days between minDate and searchTime.
        final int defaultDays = JodaDates.differenceInDays(minDate, searchTime);
        final DayRangeDialogFragment dialog = DayRangeDialogFragment.newInstance(
                this, minDate.toLocalDate(), maxDate.toLocalDate(), defaultDays);
        dialog.show(getFragmentManager(), getTag() + TAG_DAY_DIALOG);

        // Run the show transaction now so the dialog exists below
        getFragmentManager().executePendingTransactions();

        // Change the theme
        final Dialog dialogContent = dialog.getDialog();
        // getDialog() is only non-null once the show transaction has run above.
        DialogHelper.hideExtraBorder(dialogContent);
        DialogHelper.setTitleDividerColor(
                dialog.getDialog(), getResources(),
                ResourceHelper.getColor(getActivity(), R.attr.primaryColor, R.color.theme_gold));
    }

    @Override
    public void onDaySelected(DayRangeDialogFragment dialog, LocalDate calendarDate) {
        // The date is set first, because the button text reads the clamped searchTime.
        setSearchDate(calendarDate);
        updateDateButtonText();
    }

    //endregion

    //region Time selection

    /**
     * Callback for when the time button was clicked.
     */
    @OnClick(R.id.button_time)
    public void onTimeButtonClick() {
        // The hour range is narrowed only on the first and last allowed day. For a 10:30 minDate,
        // that day allows hours 10 to 23, and middle days allow 0 to 23.
        final int minHour = calculateMinValidHour(searchTime);
        final int maxHour = calculateMaxValidHour(searchTime);
        final int initialHour = searchTime.getHourOfDay();
        final HourOfDayDialogFragment dialog = HourOfDayDialogFragment.newInstance(
                this, minHour, maxHour, initialHour);
        dialog.show(getFragmentManager(), getTag() + TAG_HOUR_DIALOG);

        // Run the show transaction now so the dialog exists below
        getFragmentManager().executePendingTransactions();

        // Update theme
        final Dialog dialogContent = dialog.getDialog();
        DialogHelper.hideExtraBorder(dialogContent);
        DialogHelper.setTitleDividerColor(
                dialog.getDialog(), getResources(),
                ResourceHelper.getColor(getActivity(), R.attr.primaryColor, R.color.theme_gold));
    }

    @Override
    public void onHourSelected(HourOfDayDialogFragment dialog, int hourOfDay) {
        setSearchHourOfDay(hourOfDay);
        updateTimeButtonText();
    }

    //endregion

    //region Display

    /**
     * Updates the text of the date and time buttons with the new search date and time.
     */
    private void updateDateButtonText() {
        // Only update the date if the view is present
        if (getView() != null) {
            final DateTimeFormatter dateFormatter =
                    getDateFormatter(getActivity(), JodaDates.DISPLAY_DATE);
            dateButton.setText(dateFormatter.print(searchTime));

            // The time needs updating too if the date changed
            updateTimeButtonText();
        }
    }

    /**
     * Updates the text of the time button with the new selected search time.
     */
    private void updateTimeButtonText() {
        if (getView() != null) {
            final DateTimeFormatter timeFormatter =
                    getDateFormatter(getActivity(), JodaDates.DISPLAY_TIME);
            timeButton.setText(timeFormatter.print(searchTime));
        }
    }

    //endregion

    //region Range calculations

    /**
     * Gets the minimum hour (of day) for the time range.
     */
    public int calculateMinValidHour(LocalDateTime selectedDate) {
        // This compares the day only. For a minDate of 10:30 the minimum is hour 10, so 10:00 is
        // accepted.
        return JodaDates.isSameDay(selectedDate, minDate) ? minDate.getHourOfDay() : 0;
    }

    /**
     * Gets the maximum hour (of day) for the time range.
     */
    public int calculateMaxValidHour(LocalDateTime selectedDate) {
        return JodaDates.isSameDay(selectedDate, maxDate) ? maxDate.getHourOfDay() : 23;
    }

    /**
     * Updates the search date, ensuring the time is within the hour range of the new date.
     */
    public void setSearchDate(LocalDate selectedDate) {
        // Keep the current hour on the new date
        searchTime = new LocalDateTime(
                selectedDate.getYear(), selectedDate.getMonthOfYear(), selectedDate.getDayOfMonth(),
                searchTime.getHourOfDay(), 0);

        // Clamp to the hour (of day) range for the date
        setSearchHourOfDay(searchTime.getHourOfDay());
    }

    /**
     * Updates the search time, ensuring it is within the time range for the search date.
     */
    public void setSearchHourOfDay(int selectedHour) {
        // Clamp the hour to the valid ranges for the new date
        int minHour = calculateMinValidHour(searchTime);
        int maxHour = calculateMaxValidHour(searchTime);
        // With hour 8 selected and a range of 10 to 23, the result is 10. With hour 23 on the last
        // day and a maxDate of 10:30, the result is 10.
        int clampedHour = Math.min(Math.max(selectedHour, minHour), maxHour);

        // Just update the hour, always set the minutes to 0
        searchTime = new LocalDateTime(
                searchTime.getYear(), searchTime.getMonthOfYear(), searchTime.getDayOfMonth(),
                clampedHour, 0);
    }

    //endregion

    //region Static helpers

    /**
     * Gets the date and/or time formatter to format date and times for the given locale.
     */
    private static DateTimeFormatter getDateFormatter(Context context, int style) {
        final Locale locale = LocaleHelper.getCurrentLocale(context);
        return JodaDates.getDateTimeFormatter(locale, null, style);
    }

    //endregion
}
