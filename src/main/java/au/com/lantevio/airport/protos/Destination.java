/*
 * Holds one destination record as an immutable protocol-buffer message built with the Wire
 * library. Values are gathered in the nested Builder, either set one by one through chained
 * setters or seeded from an existing Destination. build() checks that the required fields are
 * present before the private constructor copies them into final fields. equals and hashCode both
 * walk the same eighteen fields in tag order, and hashCode caches its result in the inherited
 * hashCode field so that later calls skip the walk.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;

public final class Destination extends Message {

	/**
	 * Fallback values, one per field and named after it. The constructor does not apply them, so a
	 * field left unset in the builder stays null in the message, and readers must substitute these
	 * values themselves.
	 */
	public static final Integer DEFAULT_ID = 0;
	public static final Integer DEFAULT_CATEGORY = 0;
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_HOURSOFOPERATION = "";
	public static final String DEFAULT_PHONE = "";
	public static final String DEFAULT_WEBSITE = "";
	public static final String DEFAULT_ENGLISHDESCRIPTION = "";
	public static final String DEFAULT_CHINESEDESCRIPTION = "";
	public static final String DEFAULT_JAPANESEDESCRIPTION = "";
	public static final String DEFAULT_KOREANDESCRIPTION = "";
	public static final String DEFAULT_ADDRESS = "";
	public static final String DEFAULT_REGION = "";
	public static final Boolean DEFAULT_USEDATES = false;
	public static final String DEFAULT_STARTDATE = "";
	public static final String DEFAULT_ENDDATE = "";
	public static final java.util.List<String> DEFAULT_IMAGESMDPI = Collections.emptyList();
	public static final java.util.List<String> DEFAULT_IMAGESXHDPI = Collections.emptyList();
	public static final String DEFAULT_BOOKNOWURL = "";

	/**
	 * Tag numbers fix each field's identity on the wire and must not change once data has been
	 * encoded. The fields labelled REQUIRED are the ones build() insists on: id, category, name,
	 * the four descriptions and region, eight in all.
	 */
	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer id;

	@ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer category;

	@ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
	public final String name;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String hoursOfOperation;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String phone;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public final String website;

	@ProtoField(tag = 7, type = Datatype.STRING, label = Label.REQUIRED)
	public final String englishDescription;

	@ProtoField(tag = 8, type = Datatype.STRING, label = Label.REQUIRED)
	public final String chineseDescription;

	@ProtoField(tag = 9, type = Datatype.STRING, label = Label.REQUIRED)
	public final String japaneseDescription;

	@ProtoField(tag = 10, type = Datatype.STRING, label = Label.REQUIRED)
	public final String koreanDescription;

	@ProtoField(tag = 11, type = Datatype.STRING)
	public final String address;

	@ProtoField(tag = 12, type = Datatype.STRING, label = Label.REQUIRED)
	public final String region;

	/**
	 * useDates carries no required label and may be null. startDate and endDate are plain strings,
	 * and nothing in this class parses them or checks their range against each other.
	 */
	@ProtoField(tag = 13, type = Datatype.BOOL)
	public final Boolean useDates;

	@ProtoField(tag = 14, type = Datatype.STRING)
	public final String startDate;

	@ProtoField(tag = 15, type = Datatype.STRING)
	public final String endDate;

	@ProtoField(tag = 16, type = Datatype.STRING, label = Label.REPEATED)
	public final java.util.List<String> imagesMdpi;

	@ProtoField(tag = 17, type = Datatype.STRING, label = Label.REPEATED)
	public final java.util.List<String> imagesXhdpi;

	@ProtoField(tag = 18, type = Datatype.STRING)
	public final String bookNowUrl;

	/**
	 * Private, so the only way to get an instance is Builder.build(), which runs the
	 * required-field check first.
	 */
	private Destination(Builder builder) {
		super(builder);
		this.id = builder.id;
		this.category = builder.category;
		this.name = builder.name;
		this.hoursOfOperation = builder.hoursOfOperation;
		this.phone = builder.phone;
		this.website = builder.website;
		this.englishDescription = builder.englishDescription;
		this.chineseDescription = builder.chineseDescription;
		this.japaneseDescription = builder.japaneseDescription;
		this.koreanDescription = builder.koreanDescription;
		this.address = builder.address;
		this.region = builder.region;
		this.useDates = builder.useDates;
		this.startDate = builder.startDate;
		this.endDate = builder.endDate;
		// Only the two list fields go through immutableCopyOf; every other field is taken from the
		// builder as is.
		this.imagesMdpi = immutableCopyOf(builder.imagesMdpi);
		this.imagesXhdpi = immutableCopyOf(builder.imagesXhdpi);
		this.bookNowUrl = builder.bookNowUrl;
	}

	@Override
	public boolean equals(Object o) {
		// Identity shortcut. The instanceof test then turns away null and any other type before
		// the cast.
		if (o == this) return true;
		if (!(o instanceof Destination)) return false;
		Destination o2 = (Destination) o;
		// Fields are compared in tag order, and the chain stops at the first field that differs.
		return equals(id, o2.id)
				&& equals(category, o2.category)
				&& equals(name, o2.name)
				&& equals(hoursOfOperation, o2.hoursOfOperation)
				&& equals(phone, o2.phone)
				&& equals(website, o2.website)
				&& equals(englishDescription, o2.englishDescription)
				&& equals(chineseDescription, o2.chineseDescription)
				&& equals(japaneseDescription, o2.japaneseDescription)
				&& equals(koreanDescription, o2.koreanDescription)
				&& equals(address, o2.address)
				&& equals(region, o2.region)
				&& equals(useDates, o2.useDates)
				&& equals(startDate, o2.startDate)
				&& equals(endDate, o2.endDate)
				&& equals(imagesMdpi, o2.imagesMdpi)
				&& equals(imagesXhdpi, o2.imagesXhdpi)
				&& equals(bookNowUrl, o2.bookNowUrl);
	}

	@Override
	public int hashCode() {
		// A cached value of zero means the hash has not been computed yet. A message whose fields
		// combine to zero, for example one with every field null, therefore recomputes on each
		// call.
		int result = hashCode;
		if (result == 0) {
			// Each step multiplies the running total by 37 and adds the next field's hash, with
			// null counting as 0. For example, id 2 and category 3 give 2*37+3 = 77 after two
			// steps. Over the eighteen steps the int simply wraps on overflow.
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (category != null ? category.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			result = result * 37 + (hoursOfOperation != null ? hoursOfOperation.hashCode() : 0);
			result = result * 37 + (phone != null ? phone.hashCode() : 0);
			result = result * 37 + (website != null ? website.hashCode() : 0);
			result = result * 37 + (englishDescription != null ? englishDescription.hashCode() : 0);
			result = result * 37 + (chineseDescription != null ? chineseDescription.hashCode() : 0);
			result = result * 37 + (japaneseDescription != null ? japaneseDescription.hashCode() : 0);
			result = result * 37 + (koreanDescription != null ? koreanDescription.hashCode() : 0);
			result = result * 37 + (address != null ? address.hashCode() : 0);
			result = result * 37 + (region != null ? region.hashCode() : 0);
			result = result * 37 + (useDates != null ? useDates.hashCode() : 0);
			result = result * 37 + (startDate != null ? startDate.hashCode() : 0);
			result = result * 37 + (endDate != null ? endDate.hashCode() : 0);
			result = result * 37 + (imagesMdpi != null ? imagesMdpi.hashCode() : 0);
			result = result * 37 + (imagesXhdpi != null ? imagesXhdpi.hashCode() : 0);
			result = result * 37 + (bookNowUrl != null ? bookNowUrl.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable collector of field values. Its public fields can be set directly or through the
	 * chained setters; each setter stores its argument as given and returns this so that calls can
	 * be chained.
	 */
	public static final class Builder extends Message.Builder<Destination> {

		public Integer id;
		public Integer category;
		public String name;
		public String hoursOfOperation;
		public String phone;
		public String website;
		public String englishDescription;
		public String chineseDescription;
		public String japaneseDescription;
		public String koreanDescription;
		public String address;
		public String region;
		public Boolean useDates;
		public String startDate;
		public String endDate;
		public java.util.List<String> imagesMdpi;
		public java.util.List<String> imagesXhdpi;
		public String bookNowUrl;

		public Builder() {
		}

		/**
		 * Seeds the builder from an existing message, so a few fields can be changed and a new
		 * message built. super(message) runs first. A null message leaves every field null, the
		 * same as the no-argument constructor.
		 */
		public Builder(Destination message) {
			super(message);
			if (message == null) return;
			this.id = message.id;
			this.category = message.category;
			this.name = message.name;
			this.hoursOfOperation = message.hoursOfOperation;
			this.phone = message.phone;
			this.website = message.website;
			this.englishDescription = message.englishDescription;
			this.chineseDescription = message.chineseDescription;
			this.japaneseDescription = message.japaneseDescription;
			this.koreanDescription = message.koreanDescription;
			this.address = message.address;
			this.region = message.region;
			this.useDates = message.useDates;
			this.startDate = message.startDate;
			this.endDate = message.endDate;
			// The list fields go through copyOf, while the scalar fields are shared as is.
			this.imagesMdpi = copyOf(message.imagesMdpi);
			this.imagesXhdpi = copyOf(message.imagesXhdpi);
			this.bookNowUrl = message.bookNowUrl;
		}

		public Builder id(Integer id) {
			this.id = id;
			return this;
		}

		public Builder category(Integer category) {
			this.category = category;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Builder hoursOfOperation(String hoursOfOperation) {
			this.hoursOfOperation = hoursOfOperation;
			return this;
		}

		public Builder phone(String phone) {
			this.phone = phone;
			return this;
		}

		public Builder website(String website) {
			this.website = website;
			return this;
		}

		public Builder englishDescription(String englishDescription) {
			this.englishDescription = englishDescription;
			return this;
		}

		public Builder chineseDescription(String chineseDescription) {
			this.chineseDescription = chineseDescription;
			return this;
		}

		public Builder japaneseDescription(String japaneseDescription) {
			this.japaneseDescription = japaneseDescription;
			return this;
		}

		public Builder koreanDescription(String koreanDescription) {
			this.koreanDescription = koreanDescription;
			return this;
		}

		public Builder address(String address) {
			this.address = address;
			return this;
		}

		public Builder region(String region) {
			this.region = region;
			return this;
		}

		public Builder useDates(Boolean useDates) {
			this.useDates = useDates;
			return this;
		}

		public Builder startDate(String startDate) {
			this.startDate = startDate;
			return this;
		}

		public Builder endDate(String endDate) {
			this.endDate = endDate;
			return this;
		}

		/**
		 * The list reference is kept as given, so changes the caller makes to that list before
		 * build() show up in the message that is built.
		 */
		public Builder imagesMdpi(java.util.List<String> imagesMdpi) {
			this.imagesMdpi = imagesMdpi;
			return this;
		}

		public Builder imagesXhdpi(java.util.List<String> imagesXhdpi) {
			this.imagesXhdpi = imagesXhdpi;
			return this;
		}

		public Builder bookNowUrl(String bookNowUrl) {
			this.bookNowUrl = bookNowUrl;
			return this;
		}

		@Override
		public Destination build() {
			// checkRequiredFields runs before the constructor, so a builder missing any of the
			// eight REQUIRED fields fails here instead of producing an incomplete message.
			checkRequiredFields();
			return new Destination(this);
		}
	}

}
