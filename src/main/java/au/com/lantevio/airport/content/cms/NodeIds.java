/*
 * Fixed CMS node identifiers for particular pages, mostly as strings, with one kept as an int.
 */
package au.com.lantevio.airport.content.cms;

/**
 * Collection of node IDs used for specific content nodes in the CMS content service
 */
public final class NodeIds {
	/**
	 * These ids are text, while ContentServiceRequestManager.loadNode takes an int, so the strings
	 * would need converting before such a call.
	 */
	public static final String PRIVACY = "35";

	public static final String AIRPARK = "2658";

	public static final String SPECIAL_OFFERS = "52";
	public static final String TERMS_OF_USE = "37";

	public static final String SECURITY = "39";

	public static final String INSTAGRAM = "1082";

	public static final String TRANSPORT_OPTIONS = "214";

	public static final String MAPS = "605";

	public static final String CAR_RENTALS = "215";
	public static final String CONTACT_US = "606";
	public static final String SKYGATE = "604";

	public static final String PRIVACY_SOCIAL_SIGN_IN = "4409";

	public static final String PROMOTIONS = "1083";
	public static final String TWITTER = "1081";
	public static final String FACEBOOK = "1080";
	public static final String DISABILITY_ACCESS = "583";
	public static final String BNE_SERVICE_CENTRE = "1161";

	/**
	 * Held as an int, unlike the rest, so it fits loadNode's int parameter directly and is cached
	 * under "node2099".
	 */
	public static final int DDC_PRIVACY_NOTICE = 2099;

	private NodeIds() {}
}
