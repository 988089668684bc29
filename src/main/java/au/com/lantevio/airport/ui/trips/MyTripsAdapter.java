/*
 * Feeds a sticky-header list of trip rows (flights, parked cars and tracked flights) from a
 * MyTrips snapshot that swapData sets. Each item's type maps to a view type, and newView uses it
 * to inflate a row layout and store a view holder as the view's tag; bindView later fetches that
 * tag and refills the holder. Header ids sort rows into active, completed and tracking sections,
 * and a null completed flag falls back to MyTripItem.DEFAULT_COMPLETED. Taps on a row's type icon
 * reach the shared click listener as the row position, which each holder records on every
 * populate.
 */
package au.com.lantevio.airport.ui.trips;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.mytrip.ParkingLocationsResourceReader;
import au.com.lantevio.airport.protos.MyTripFlight;
import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.protos.MyTrips;
import au.com.lantevio.airport.protos.WhereIParked;
import au.com.lantevio.airport.ui.common.BindableAdapter;
import au.com.lantevio.airport.ui.common.OnListItemSubviewClickListener;
import au.com.lantevio.airport.ui.common.SectionHeaderViewHolder;
import au.com.lantevio.airport.util.JodaDates;
import au.com.lantevio.airport.util.LocaleHelper;
import au.com.lantevio.airport.util.ResourceHelper;
import au.com.lantevio.airport.util.Strings;
import au.com.lantevio.airport.view.SwitchableCoordinator;
import au.com.lantevio.airport.widget.ArrayTextSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import static au.com.lantevio.airport.client.FlightServiceConstants.AIRPORT_TZ;
import static au.com.lantevio.airport.content.flights.FlightCodeUtils.airlineNamesForFlightCodes;
import static au.com.lantevio.airport.content.flights.FlightCodeUtils.formattedFlightCodes;
import static au.com.lantevio.airport.util.ResourceHelper.getResIdFromAttr;
import static au.com.lantevio.airport.util.Styles.setTextStyleItalic;

public final class MyTripsAdapter extends BindableAdapter<MyTripItem>
    implements StickyListHeadersAdapter {

  public static final int VIEW_TYPE_FLIGHT = 0;
  public static final int VIEW_TYPE_PARKING = 1;
  public static final int VIEW_TYPE_TRACKED_FLIGHT = 2;
  public static final int VIEW_TYPE_DEPARTURE_CARD = 3;
  /**
   * getItemViewType only returns 0 to 2, all below this count, which is what a ListView needs to
   * size its recycling pools.
   */
  private static final int VIEW_TYPE_COUNT = 4;

  /**
   * These values are both returned by getHeaderId and matched in getHeaderView's switch, so the
   * two must change together.
   */
  private static final int HEADER_ID_ACTIVE = 0;
  private static final int HEADER_ID_COMPLETED = 1;
  private static final int HEADER_ID_TRACKING = 2;

  private final Context context;
  private final FlightViewHolder.Factory flightViewHolderFactory;
  private final OnListItemSubviewClickListener onItemClickListener;
  /**
   * The field stays null until swapData is called, and getCount then reports 0, so getItem is not
   * reached with no data.
   */
  private MyTrips data;

  public MyTripsAdapter(@NonNull final Context context,
      @NonNull final OnListItemSubviewClickListener onItemClickListener,
      @NonNull final FlightViewHolder.Factory flightViewHolderFactory) {
    super(context);
    this.context = context;
    this.onItemClickListener = onItemClickListener;
    this.flightViewHolderFactory = flightViewHolderFactory;
  }

  /**
   * Passing null empties the list, because getCount treats a null snapshot as zero rows.
   */
  public void swapData(final MyTrips data) {
    this.data = data;
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(final int position) {
    final int viewType;
    // Any item type other than these three throws, so a new type needs a case here, in newView and
    // in bindView.
    switch (getItem(position).type) {
      case FLIGHT:
        viewType = VIEW_TYPE_FLIGHT;
        break;
      case PARKING:
        viewType = VIEW_TYPE_PARKING;
        break;
      case TRACKED_FLIGHT:
        viewType = VIEW_TYPE_TRACKED_FLIGHT;
        break;
      default:
        throw new UnsupportedOperationException("Unrecognised row type");
    }
    return viewType;
  }

  @Override
  public int getViewTypeCount() {
    return VIEW_TYPE_COUNT;
  }

  @Override
  public MyTripItem getItem(final int position) {
    // There is no null check here; getCount keeps positions inside data.items.
    return data.items.get(position);
  }

  @NonNull
  @Override
  public View newView(@NonNull final LayoutInflater inflater, final int position,
      @NonNull final ViewGroup container) {
    final View view;

    switch (getItemViewType(position)) {
      case VIEW_TYPE_FLIGHT:
        view = inflateAndConfigureFlightView(inflater, container, flightViewHolderFactory,
            onItemClickListener);
        break;
      case VIEW_TYPE_TRACKED_FLIGHT:
        view = inflateAndConfigureTrackedFlightView(inflater, container, flightViewHolderFactory,
            onItemClickListener);
        break;
      case VIEW_TYPE_PARKING:
        view = inflateAndConfigureParkingView(inflater, container, onItemClickListener);
        break;
      default:
        throw new UnsupportedOperationException("Unrecognised view type");
    }
    return view;
  }

  @Override
  public void bindView(@NonNull final MyTripItem item, final int position,
      @NonNull final View view) {
    switch (getItemViewType(position)) {
      case VIEW_TYPE_FLIGHT:
        final FlightViewHolder flightViewHolder = (FlightViewHolder) view.getTag();
        // An unset completed flag takes the model's default, the same fallback getHeaderId uses,
        // so row colours and section agree.
        flightViewHolder.populate(context, item.flight,
            item.completed != null ? item.completed : MyTripItem.DEFAULT_COMPLETED, position);
        break;
      case VIEW_TYPE_TRACKED_FLIGHT:
        final FlightViewHolder trackedFlightViewHolder = (FlightViewHolder) view.getTag();
        // Tracked flights are always drawn as not completed, with the active icon and the
        // prominent colours.
        trackedFlightViewHolder.populate(context, item.tracking.flight, false,
            position);
        break;
      case VIEW_TYPE_PARKING:
        final ParkingViewHolder parkingViewHolder = (ParkingViewHolder) view.getTag();
        parkingViewHolder.populate(context, item.parking,
            item.completed != null ? item.completed : MyTripItem.DEFAULT_COMPLETED, position);
        break;
      default:
        throw new UnsupportedOperationException("Unrecognised view type");
    }
  }

  @Override
  public View getHeaderView(final int position, final View convertView, final ViewGroup parent) {

    final View headerView;
    // A fresh header is inflated only when there is nothing to recycle; the cast below relies on
    // inflateAndConfigure having put a SectionHeaderViewHolder in the tag.
    if (convertView == null) {
      final LayoutInflater inflater = LayoutInflater.from(getContext());
      headerView = SectionHeaderViewHolder.inflateAndConfigure(inflater, parent);
    } else {
      headerView = convertView;
    }

    final SectionHeaderViewHolder vh = (SectionHeaderViewHolder) headerView.getTag();

    // Header ids are only ever 0 to 2, so narrowing to int for the switch loses nothing.
    switch ((int) getHeaderId(position)) {
      case HEADER_ID_ACTIVE:
        vh.setHeaderText(R.string.section_active);
        break;
      case HEADER_ID_COMPLETED:
        vh.setHeaderText(R.string.section_completed);
        break;
      case HEADER_ID_TRACKING:
        vh.setHeaderText(R.string.section_tracking);
        break;
      default:
        vh.setHeaderText("");
    }
    // The alternate appearance is reapplied on every call, so a recycled header is styled the same
    // as a new one.
    vh.setHeaderTextAppearance(R.style.BrisbaneAirport_Container_ListHeader_Alternate);

    return headerView;
  }

  @Override
  public long getHeaderId(final int position) {
    final long headerId;
    final MyTripItem item = getItem(position);
    // Tracked flights go to the tracking section whatever their completed flag says.
    if (item.type == MyTripItem.Type.TRACKED_FLIGHT) {
      headerId = HEADER_ID_TRACKING;
    } else {
      Boolean completed = getItem(position).completed;
      if (completed == null) {
        completed = MyTripItem.DEFAULT_COMPLETED;
      }

      // Example: completed false gives HEADER_ID_ACTIVE (0), and true or a default of true gives
      // HEADER_ID_COMPLETED (1). The sticky list groups consecutive rows with equal ids under one
      // header, so the order of data.items decides the sections.
      headerId = Boolean.FALSE.equals(completed) ? HEADER_ID_ACTIVE : HEADER_ID_COMPLETED;
    }

    return headerId;
  }

  @Override
  public int getCount() {
    // A null snapshot or a null item list both count as an empty list.
    return (data != null && data.items != null) ? data.items.size() : 0;
  }

  @Override
  public boolean hasStableIds() {
    // Ids are plain positions, which shift when the data is swapped, so they cannot be declared
    // stable.
    return false;
  }

  @Override
  public long getItemId(final int position) {
    return position;
  }

  /**
   * Flight and tracked-flight rows inflate the same layout with the same factory, but their
   * separate view types keep them in separate recycling pools.
   */
  private static View inflateAndConfigureFlightView(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup container, @NonNull final FlightViewHolder.Factory factory,
      @NonNull final OnListItemSubviewClickListener checkClickListener) {

    final View view = inflater.inflate(R.layout.list_item_my_trip_flight, container, false);
    // The holder is kept as the tag so bindView can refill the row without looking up its views
    // again.
    view.setTag(factory.create(view, checkClickListener));
    return view;
  }

  private static View inflateAndConfigureParkingView(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup container,
      @NonNull final OnListItemSubviewClickListener checkClickListener) {

    final View view = inflater.inflate(R.layout.list_item_my_trip_parking, container, false);
    // Parking holders are built directly; only flight holders go through a factory.
    view.setTag(new ParkingViewHolder(view, checkClickListener));
    return view;
  }

  private static View inflateAndConfigureTrackedFlightView(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup container, @NonNull final FlightViewHolder.Factory factory,
      @NonNull final OnListItemSubviewClickListener checkClickListener) {

    final View view = inflater.inflate(R.layout.list_item_my_trip_flight, container, false);
    view.setTag(factory.create(view, checkClickListener));
    return view;
  }

  /**
   * Completed rows use the subdued text colour attribute and others the prominent one, each passed
   * to ResourceHelper with its own extra colour resource.
   */
  private static int getTitleTextColor(@NonNull final Context context, final boolean asCompleted) {
    return asCompleted ?
        ResourceHelper.getColor(context, R.attr.subduedItemTextColor, android.R.color.darker_gray) :
        ResourceHelper.getColor(context, R.attr.prominentItemTextColor, R.color.theme_blue);
  }

  /**
   * Detail text of active rows is plain black, taken from a framework colour rather than the
   * theme.
   */
  private static int getDetailTextColor(@NonNull final Context context, final boolean asCompleted) {
    return asCompleted ?
        ResourceHelper.getColor(context, R.attr.subduedItemTextColor, android.R.color.darker_gray) :
        ContextCompat.getColor(context, android.R.color.black);
  }

  /**
   * Formats dates in the user's current locale and the given zone.
   */
  private static DateTimeFormatter getDateFormatter(final Context context,
      final DateTimeZone tz) {
    // A new formatter is built on each populate, so a change in the current locale shows up on the
    // next bind.
    return JodaDates.getDateTimeFormatter(LocaleHelper.getCurrentLocale(context), tz,
        JodaDates.DISPLAY_DATE);
  }

  /**
   * Callers pass only the click listener per adapter; the other constructor arguments must come
   * from the factory's implementation.
   */
  public interface Factory {
    MyTripsAdapter create(OnListItemSubviewClickListener checkClickListener);
  }

  /**
   * Caches a parking row's views and paints them for one WhereIParked entry, remembering which
   * position it last showed.
   */
  public static final class ParkingViewHolder {
    @InjectView(R.id.image_row_type)
    protected ImageView image;

    @InjectView(R.id.text_title)
    protected TextView title;

    @InjectView(R.id.text_location_details)
    protected TextView locationDetails;

    @InjectView(R.id.text_date)
    protected TextView date;

    @NonNull
    private final OnListItemSubviewClickListener checkListener;
    /**
     * Holds the position from the most recent populate, so a recycled holder reports its current
     * row when tapped.
     */
    private int position = 0;

    public ParkingViewHolder(@NonNull final View view,
        @NonNull final OnListItemSubviewClickListener checkListener) {
      ButterKnife.inject(this, view);
      this.checkListener = checkListener;
    }

    public void populate(@NonNull final Context context, @NonNull final WhereIParked parking,
        final boolean asCompleted, final int position) {
      this.position = position;
      // asCompleted picks between the two car icons, matching the colour choice below.
      image.setImageResource(
          asCompleted ? R.drawable.ic_car_g : R.drawable.ic_car_b);
      title.setTextColor(getTitleTextColor(context, asCompleted));

      locationDetails.setTextColor(getDetailTextColor(context, asCompleted));
      locationDetails.setText(buildParkingLocation(context, parking.locationCode, parking.levelCode, parking.bay));
      date.setText(
          setTextStyleItalic(getDateFormatter(context, null).print(parking.timeCreated.longValue())));

    }

    private String buildParkingLocation(@NonNull final Context context, @Nullable final String locationCode,
        @Nullable final String levelCode, @Nullable final String bayNumber) {
      final Resources resources = context.getResources();
      // The reader is rebuilt from five resource arrays on every call.
      final ParkingLocationsResourceReader reader = new ParkingLocationsResourceReader(resources, R.array.parking_location_codes, R.array.parking_location_labels, R.array.parking_location_to_level_code_arrays, R.array.parking_location_to_level_label_arrays, R.array.parking_location_to_level_icon_arrays);
      StringBuilder location = new StringBuilder();
      // Each present part is written with a leading ", " and the first separator is stripped at
      // the end. Example: a known location with label "L", no level and bay "B12" gives ", L,
      // B12", which becomes "L, B12".
      if (!Strings.isNullOrEmpty(locationCode)) {
        location.append(", ").append(getParkingResourceDescription(reader.locations(), locationCode));
      }

      if (!Strings.isNullOrEmpty(levelCode)) {
        location.append(", ").append(getParkingResourceDescription(reader.locationLevels(locationCode), levelCode));
      }

      if (!Strings.isNullOrEmpty(bayNumber)) {
        location.append(", ").append(bayNumber);
      }
      // With no parts at all the builder is empty, so the location text is "" and nothing is
      // deleted.
      if (location.length() > 0) {
        location.delete(0, 2); // delete preceding ", "
      }
      return location.toString();
    }

    /**
     * Scans the code/label pairs in order and returns the label of the first matching code. An
     * unknown code yields "", so a location of unknown code plus bay "7" builds ", , 7" and shows
     * ", 7".
     */
    private String getParkingResourceDescription(final ArrayList<Pair<String, String>> parkingResources, final String key) {
      for (Pair<String, String> parking : parkingResources) {
        if (parking.first.equals(key)) {
          return parking.second;
        }
      }
      return "";
    }

    @OnClick(R.id.image_row_type)
    public void onRowSelectClick() {
      // Reports the row last bound rather than the one the holder was created for.
      checkListener.onListItemSubviewClicked(position);
    }
  }

  /**
   * Shared by flight and tracked-flight rows; it fills the route title, the airline and
   * flight-number switchers and the scheduled date.
   */
  public static class FlightViewHolder {
    @InjectView(R.id.image_row_type)
    protected ImageView image;

    @InjectView(R.id.text_title)
    protected TextView title;

    @InjectView(R.id.switcher_airline_name)
    protected ArrayTextSwitcher airlineNames;

    @InjectView(R.id.switcher_flight_number)
    protected ArrayTextSwitcher flightNumbers;

    @InjectView(R.id.text_flight_date)
    protected TextView date;

    @NonNull
    private final OnListItemSubviewClickListener checkListener;
    /**
     * Starts at 0 and is overwritten by every populate before the row can be tapped.
     */
    private int position = 0;

    public FlightViewHolder(@NonNull final View view,
        @NonNull final SwitchableCoordinator coordinator, @NonNull final OnListItemSubviewClickListener checkListener) {
      ButterKnife.inject(this, view);
      this.checkListener = checkListener;
      // Both switchers are handed to the coordinator supplied by the factory, which ties them to
      // that shared object.
      coordinator.register(airlineNames);
      coordinator.register(flightNumbers);
    }

    public void populate(@NonNull final Context context, @NonNull final MyTripFlight flight,
        final boolean asCompleted, final int position) {
      this.position = position;
      image.setImageResource(
          asCompleted ? R.drawable.ic_plane_g : R.drawable.ic_plane_b);

      // Example: departure "BNE" and arrival "SYD" give the title "BNE - SYD".
      title.setText(String.format(Locale.US, "%s - %s", flight.departureAirport, flight.arrivalAirport));
      title.setTextColor(getTitleTextColor(context, asCompleted));

      final int detailTextColor = getDetailTextColor(context, asCompleted);
      airlineNames.setCurrentTextArray(
          airlineNamesForFlightCodes(flight.flightCodes, flight.airlines));
      airlineNames.setTextAppearance(getResIdFromAttr(context,
              R.attr.textAppearanceSmallLight, R.style.BrisbaneAirport_Text_Small_Light));
      // Both switchers use the light sans-serif family named in resources; airline names use
      // normal weight and flight numbers use bold.
      airlineNames.setTypeface(
          Typeface.create(
              context.getResources().getString(R.string.font_sans_serif_light), Typeface.NORMAL));
      airlineNames.setTextColor(detailTextColor);

      flightNumbers.setCurrentTextArray(formattedFlightCodes(flight.flightCodes));
      flightNumbers.setTextAppearance(getResIdFromAttr(context,
          R.attr.textAppearanceSmallLight, R.style.BrisbaneAirport_Text_Small_Light));
      flightNumbers.setTypeface(
          Typeface.create(
              context.getResources().getString(R.string.font_sans_serif_light), Typeface.BOLD));
      flightNumbers.setTextColor(detailTextColor);

      date.setText(
          setTextStyleItalic(getDateFormatter(context, AIRPORT_TZ).print(flight.scheduled.longValue())));
    }

    @OnClick(R.id.image_row_type)
    public void onRowSelectClick() {
      checkListener.onListItemSubviewClicked(position);
    }

    /**
     * create receives no coordinator, so each implementation must supply the SwitchableCoordinator
     * the constructor needs.
     */
    public interface Factory {
      FlightViewHolder create(View view, OnListItemSubviewClickListener checkClickListener);
    }
  }
}
