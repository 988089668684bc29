/*
 * Holds fixed CMS section ids, region and terminal keywords, and the timestamp pattern used to
 * parse destination start and end dates.
 */
package au.com.lantevio.airport.content.cms;

/**
 * Collection of constants relating to CMS content service usage
 */
@SuppressWarnings("all")
public final class Constants {
	public static final int SECTION_ID_PARK = 2;
	public static final int SECTION_ID_SHOPDINE = 3;
	public static final int SECTION_ID_SOCIAL = 8;
    public static final int SECTION_ID_BOOK = 4;
    public static final int SECTION_ID_PASSENGERINFO = 6;
    public static final int SECTION_ID_EXPLORE = 7;
    public static final int SECTION_ID_TOFROM = 5;
    public static final int SECTION_ID_ABOUT = 10;

    /**
     * Lowercase region names; region matching in ContentServiceRequestManager ignores case.
     */
    public static final String DESTINATION_AUSTRALIA = "australia";
    public static final String DESTINATION_QLD = "queensland";
    public static final String DESTINATION_BRISBANE = "brisbane";

    /**
     * Store filtering matches these as case-insensitive substrings, while parking filtering needs
     * case-insensitive equality.
     */
    public static final String TERMINAL_INTERNATIONAL = "international";
    public static final String TERMINAL_DOMESTIC = "domestic";

	/**
	 * Pattern for 24-hour date-time strings; DestinationByDate parses startDate and endDate with
	 * it.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private Constants() {}
}
