/*
 * Defines immutable protocol-buffer messages, through the Wire library, that describe a
 * passenger's departure card: a top-level card plus three nested detail messages, one for each
 * departure category. Every message is built the same way. Callers fill public fields on a nested
 * Builder, through chained setters or a copy constructor, and build() hands the builder to a
 * private constructor that copies each field into a final field. Annotations on each field give
 * its wire tag and type, and the enum constants carry their wire numbers in ProtoEnum. Each
 * message compares field by field and caches its hash code after the first nonzero computation.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * Top-level card: two identifying strings for the flight, a uuid, a nested profile message, the
 * passenger's departure category and up to three category-specific detail messages.
 */
public final class DepartureCard extends Message {

    /**
     * Nothing in this class reads the DEFAULT_ constants, so a field left unset on the builder
     * stays null on the built card rather than taking the default.
     */
    public static final String DEFAULT_UUID = "";
    public static final String DEFAULT_FLIGHTNUMBER = "";
    public static final String DEFAULT_FLIGHTDESTINATIONCOUNTRY = "";

    /**
     * The default category is the constant with wire number 0.
     */
    public static final DepartureType DEFAULT_PASSENGERTYPE = DepartureType.VISITOR_OR_TEMPORARY_ENTRANT;

    /**
     * Each constant's ProtoEnum number is what is encoded, so renumbering or reusing a number
     * changes how already encoded cards decode; a new constant needs a number not used here.
     */
    public enum DepartureType {
        @ProtoEnum(0) VISITOR_OR_TEMPORARY_ENTRANT,
        @ProtoEnum(1) RESIDENT_DEPARTING_TEMPORARILY,
        @ProtoEnum(2) RESIDENT_DEPARTING_PERMANENTLY
    }

    @ProtoField(tag = 1, type = STRING)
    public final String uuid;
    @ProtoField(tag = 2) public final Profile profile;
    /**
     * No field in this message uses tag 3; existing tags must keep their numbers for already
     * encoded cards to keep decoding into the same fields.
     */
    @ProtoField(tag = 4, type = STRING) public final String flightNumber;
    @ProtoField(tag = 5, type = STRING) public final String flightDestinationCountry;
    @ProtoField(tag = 6, type = ENUM) public final DepartureType passengerType;
    /**
     * There is one detail field for each DepartureType constant. Nothing in this class checks that
     * the detail that is set matches passengerType, or that only one is set, so any combination,
     * including none, builds.
     */
    @ProtoField(tag = 7) public final VisitorDepartingDetail departingVisitor;
    @ProtoField(tag = 8) public final ResidentDepartingTemporarilyDetail residentTemporaryDeparture;
    @ProtoField(tag = 9) public final ResidentDepartingPermanentlyDetail residentPermanentDeparture;

    /**
     * The base class receives the builder first, then each field is assigned from it, so later
     * setter calls on the same builder do not change this card.
     */
    private DepartureCard(Builder builder) {
        super(builder);
        this.uuid = builder.uuid;
        this.profile = builder.profile;
        this.flightNumber = builder.flightNumber;
        this.flightDestinationCountry = builder.flightDestinationCountry;
        this.passengerType = builder.passengerType;
        this.departingVisitor = builder.departingVisitor;
        this.residentTemporaryDeparture = builder.residentTemporaryDeparture;
        this.residentPermanentDeparture = builder.residentPermanentDeparture;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DepartureCard)) return false;
        DepartureCard other = (DepartureCard) o;
        // Two cards are equal only when all eight fields match pairwise through the inherited
        // two-argument equals helper; the class is final, so the instanceof check cannot admit a
        // subclass.
        return equals(uuid, other.uuid)
                && equals(profile, other.profile)
                && equals(flightNumber, other.flightNumber)
                && equals(flightDestinationCountry, other.flightDestinationCountry)
                && equals(passengerType, other.passengerType)
                && equals(departingVisitor, other.departingVisitor)
                && equals(residentTemporaryDeparture, other.residentTemporaryDeparture)
                && equals(residentPermanentDeparture, other.residentPermanentDeparture);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field acts as a cache, with 0 meaning not yet computed.
        int result = hashCode;
        // Folds the eight field hashes left to right as h = h*37 + fieldHash, with null counting
        // as 0 and int overflow wrapping silently. A card with every field null hashes to 0, which
        // the cache reads as not computed, so that case is recomputed on each call with the same
        // result. Enum constants use identity hashes, so the value can differ between JVM runs and
        // should not be stored.
        return result != 0 ? result : (hashCode = (((((((uuid != null ? uuid.hashCode() : 0) * 37 + (profile != null ? profile.hashCode() : 0)) * 37 + (flightNumber != null ? flightNumber.hashCode() : 0)) * 37 + (flightDestinationCountry != null ? flightDestinationCountry.hashCode() : 0)) * 37 + (passengerType != null ? passengerType.hashCode() : 0)) * 37 + (departingVisitor != null ? departingVisitor.hashCode() : 0)) * 37 + (residentTemporaryDeparture != null ? residentTemporaryDeparture.hashCode() : 0)) * 37 + (residentPermanentDeparture != null ? residentPermanentDeparture.hashCode() : 0));
    }

    /**
     * Mutable builder with public fields that can be set directly or through the chained setters;
     * build() may be called more than once, each call making a new card from the builder's current
     * values.
     */
    public static final class Builder extends Message.Builder<DepartureCard> {

        public String uuid;
        public Profile profile;
        public String flightNumber;
        public String flightDestinationCountry;
        public DepartureType passengerType;
        public VisitorDepartingDetail departingVisitor;
        public ResidentDepartingTemporarilyDetail residentTemporaryDeparture;
        public ResidentDepartingPermanentlyDetail residentPermanentDeparture;

        public Builder() {
        }

        public Builder(DepartureCard message) {
            super(message);
            // With a null message every field stays null, as with the no-argument constructor.
            if (message == null) return;
            this.uuid = message.uuid;
            this.profile = message.profile;
            this.flightNumber = message.flightNumber;
            this.flightDestinationCountry = message.flightDestinationCountry;
            this.passengerType = message.passengerType;
            this.departingVisitor = message.departingVisitor;
            this.residentTemporaryDeparture = message.residentTemporaryDeparture;
            this.residentPermanentDeparture = message.residentPermanentDeparture;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder profile(Profile profile) {
            this.profile = profile;
            return this;
        }

        public Builder flightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
            return this;
        }

        public Builder flightDestinationCountry(String flightDestinationCountry) {
            this.flightDestinationCountry = flightDestinationCountry;
            return this;
        }

        public Builder passengerType(DepartureType passengerType) {
            this.passengerType = passengerType;
            return this;
        }

        public Builder departingVisitor(VisitorDepartingDetail departingVisitor) {
            this.departingVisitor = departingVisitor;
            return this;
        }

        public Builder residentTemporaryDeparture(ResidentDepartingTemporarilyDetail residentTemporaryDeparture) {
            this.residentTemporaryDeparture = residentTemporaryDeparture;
            return this;
        }

        public Builder residentPermanentDeparture(ResidentDepartingPermanentlyDetail residentPermanentDeparture) {
            this.residentPermanentDeparture = residentPermanentDeparture;
            return this;
        }


        /**
         * Performs no validation: missing or conflicting fields pass straight through to the card.
         */
        @Override
        public DepartureCard build() {
            return new DepartureCard(this);
        }
    }
	
	/**
	 * Detail for the visitor or temporary entrant category: country of residence and the state
	 * where most time was spent.
	 */
	public static final class VisitorDepartingDetail extends Message {

		public static final String DEFAULT_COUNTRYOFRESIDENCE = "";
		/**
		 * As in the outer class, the constructor does not apply these defaults.
		 */
		public static final State DEFAULT_STATESPENTMOSTTIME = State.OTHER;
		
		@ProtoField(tag = 1, type = STRING) public final String countryOfResidence;
		@ProtoField(tag = 2, type = ENUM) public final State stateSpentMostTime;

		/**
		 * Passes the builder to the base class, then copies the two builder values into final
		 * fields.
		 */
		private VisitorDepartingDetail(Builder builder) {
        super(builder);
        this.countryOfResidence = builder.countryOfResidence;
        this.stateSpentMostTime = builder.stateSpentMostTime;
    };
		
		@Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VisitorDepartingDetail)) return false;
        VisitorDepartingDetail other = (VisitorDepartingDetail) o;
        return equals(this.countryOfResidence, other.countryOfResidence)
            && equals(this.stateSpentMostTime, other.stateSpentMostTime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Same 37-multiplier fold over two fields. With countryOfResidence and stateSpentMostTime
        // both null the result is 0*37 + 0 = 0, so such an instance recomputes on every call.
        return result != 0 ? result : (hashCode = (((this.countryOfResidence != null ? this.countryOfResidence.hashCode() : 0) * 37) + (this.stateSpentMostTime != null ? this.stateSpentMostTime.hashCode() : 0)));
    }
		
		public static final class Builder extends Message.Builder<VisitorDepartingDetail> {
		
				public String countryOfResidence;
				public State stateSpentMostTime;
        
				public Builder() {
				
				}
				
				/**
				 * Starts from an existing detail so that one field can be changed and a new
				 * instance built; the original keeps its final fields.
				 */
				public Builder(VisitorDepartingDetail message) {
            super(message);
            if (message == null) return;
            this.countryOfResidence = message.countryOfResidence;
            this.stateSpentMostTime = message.stateSpentMostTime;
        }
					
				public Builder countryOfResidence(String countryOfResidence) {
            this.countryOfResidence = countryOfResidence;
            return this;
        }
        
        public Builder stateSpentMostTime(State stateSpentMostTime) {
            this.stateSpentMostTime = stateSpentMostTime;
            return this;
        }
        
        @Override
        public VisitorDepartingDetail build() {
            return new VisitorDepartingDetail(this);
        }
		}
	}
	
	/**
	 * Detail for a resident departing temporarily: the country where most time will be spent, a
	 * stay length split into years, months and days, the main travel reason and the state of
	 * residence.
	 */
	public static final class ResidentDepartingTemporarilyDetail extends Message {
	
        public static final String DEFAULT_COUNTRYSPENDINGMOSTTIME = "";
        /**
         * Zero defaults for the stay parts, boxed to match the Integer fields; the constructor
         * does not apply them either.
         */
        public static final Integer DEFAULT_LENGTHOFSTAYYEARS = 0;
        public static final Integer DEFAULT_LENGTHOFSTAYMONTHS = 0;
        public static final Integer DEFAULT_LENGTHOFSTAYDAYS = 0;

        public static final ReasonForTravel DEFAULT_PRIMARYTRAVELREASON = ReasonForTravel.OTHER;
        public static final State DEFAULT_STATEOFRESIDENCE = State.OTHER; 

        /**
         * OTHER holds wire number 0 and is the default reason; the numbers are part of the encoded
         * form and must keep their values.
         */
        public enum ReasonForTravel {
            @ProtoEnum(0) OTHER,
            @ProtoEnum(1) CONVENTION_CONFERENCE,
            @ProtoEnum(2) BUSINESS,
            @ProtoEnum(3) VISITING_FRIENDS_RELATIVES,
            @ProtoEnum(4) HOLIDAY,
            @ProtoEnum(5) EMPLOYMENT,
            @ProtoEnum(6) EDUCATION,
            @ProtoEnum(7) EXHIBITION
        }
			
				@ProtoField(tag = 1, type = STRING) public final String countrySpendingMostTime;
        /**
         * The three stay parts are stored independently; nothing converts or caps them, so 14
         * months stays as months = 14 rather than becoming 1 year and 2 months. INT32 is signed
         * and no check rejects negatives.
         */
        @ProtoField(tag = 2, type = INT32) public final Integer lengthOfStayYears;
        @ProtoField(tag = 3, type = INT32) public final Integer lengthOfStayMonths;
        @ProtoField(tag = 4, type = INT32) public final Integer lengthOfStayDays;
        @ProtoField(tag = 5, type = ENUM) public final ReasonForTravel primaryTravelReason;
        @ProtoField(tag = 6, type = ENUM) public final State stateOfResidence;
				
				private ResidentDepartingTemporarilyDetail(Builder builder) {
						super(builder);
            this.countrySpendingMostTime = builder.countrySpendingMostTime;
            this.lengthOfStayYears = builder.lengthOfStayYears;
            this.lengthOfStayMonths = builder.lengthOfStayMonths;
            this.lengthOfStayDays = builder.lengthOfStayDays;
            this.primaryTravelReason = builder.primaryTravelReason;
            this.stateOfResidence = builder.stateOfResidence;
        }
        
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResidentDepartingTemporarilyDetail)) return false;
            ResidentDepartingTemporarilyDetail other = (ResidentDepartingTemporarilyDetail) o;
            // All six fields must match; the Integer stay parts go through the same helper as the
            // other fields.
            return equals(this.countrySpendingMostTime, other.countrySpendingMostTime)
                && equals(this.lengthOfStayYears, other.lengthOfStayYears)
                && equals(this.lengthOfStayMonths, other.lengthOfStayMonths)
                && equals(this.lengthOfStayDays, other.lengthOfStayDays)
                && equals(this.primaryTravelReason, other.primaryTravelReason)
                && equals(this.stateOfResidence, other.stateOfResidence);
        }
        
        @Override
        public int hashCode() {
            int result = hashCode;
            // Example with years 1, months 2, days 3 and every other field null: 0*37+1 = 1,
            // 1*37+2 = 39, 39*37+3 = 1446, then 1446*37+0 = 53502 and 53502*37+0 = 1979574.
            // Integer hashes equal their values, which makes this trace exact.
            return result != 0 ? result : (hashCode = ((((((this.countrySpendingMostTime != null ? this.countrySpendingMostTime.hashCode() : 0) * 37 + (this.lengthOfStayYears != null ? this.lengthOfStayYears.hashCode() : 0)) * 37 + (this.lengthOfStayMonths != null ? this.lengthOfStayMonths.hashCode() : 0)) * 37 + (this.lengthOfStayDays != null ? this.lengthOfStayDays.hashCode() : 0)) * 37 + (this.primaryTravelReason != null ? this.primaryTravelReason.hashCode() : 0)) * 37 + (this.stateOfResidence != null ? this.stateOfResidence.hashCode() : 0)));
        }
				
				/**
				 * Mirrors the message's six fields; the boxed Integer setters accept null, which
				 * leaves that stay part unset on the built detail.
				 */
				public static final class Builder extends Message.Builder<ResidentDepartingTemporarilyDetail> {
				
						public String countrySpendingMostTime;
            public Integer lengthOfStayYears;
            public Integer lengthOfStayMonths;
            public Integer lengthOfStayDays;
            public ReasonForTravel primaryTravelReason;
            public State stateOfResidence;
        
        public Builder() {
        
        }
        
        /**
         * With a null message nothing is copied and every field stays null.
         */
        public Builder(ResidentDepartingTemporarilyDetail message) {
            super(message);
            if (message == null) return;
            this.countrySpendingMostTime = message.countrySpendingMostTime;
            this.lengthOfStayYears = message.lengthOfStayYears;
            this.lengthOfStayMonths = message.lengthOfStayMonths;
            this.lengthOfStayDays = message.lengthOfStayDays;
            this.primaryTravelReason = message.primaryTravelReason;
            this.stateOfResidence = message.stateOfResidence;
        }
                
        public Builder countrySpendingMostTime(String countrySpendingMostTime) {
            this.countrySpendingMostTime = countrySpendingMostTime;
            return this;
        }

        public Builder lengthOfStayYears(Integer lengthOfStayYears) {
            this.lengthOfStayYears = lengthOfStayYears;
            return this;
        }

        public Builder lengthOfStayMonths(Integer lengthOfStayMonths) {
            this.lengthOfStayMonths = lengthOfStayMonths;
            return this;
        }

        public Builder lengthOfStayDays(Integer lengthOfStayDays) {
            this.lengthOfStayDays = lengthOfStayDays;
            return this;
        }

        public Builder primaryTravelReason(ReasonForTravel primaryTravelReason) {
            this.primaryTravelReason = primaryTravelReason;
            return this;
        }

        public Builder stateOfResidence(State stateOfResidence) {
            this.stateOfResidence = stateOfResidence;
            return this;
        }
        
        @Override
        public ResidentDepartingTemporarilyDetail build() {
            return new ResidentDepartingTemporarilyDetail(this);
        }
			}
	}
	
	/**
	 * Detail for a resident departing permanently: country of future residence and state of
	 * residence.
	 */
	public static final class ResidentDepartingPermanentlyDetail extends Message {

        public static final String DEFAULT_COUNTRYOFFUTURERESIDENCE = "";
        public static final State DEFAULT_STATEOFRESIDENCE = State.OTHER;
			
				@ProtoField(tag = 1, type = STRING) public final String countryOfFutureResidence;
        @ProtoField(tag = 2, type = ENUM) public final State stateOfResidence;
				
				/**
				 * Assigns both fields after the base class has taken the builder.
				 */
				private ResidentDepartingPermanentlyDetail(Builder builder) {
						super(builder);
            this.countryOfFutureResidence = builder.countryOfFutureResidence;
            this.stateOfResidence = builder.stateOfResidence;
        }
				
				@Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResidentDepartingPermanentlyDetail)) return false;
            ResidentDepartingPermanentlyDetail other = (ResidentDepartingPermanentlyDetail) o;
            // Equal only when both the future country and the state match.
            return equals(this.countryOfFutureResidence, other.countryOfFutureResidence)
                && equals(this.stateOfResidence, other.stateOfResidence);
        }
				
				@Override
        public int hashCode() {
            int result = hashCode;
            // Two-field fold like the visitor detail's; stateOfResidence contributes an
            // identity-based enum hash, so the cached value is only meaningful within one JVM run.
            return result != 0 ? result : (hashCode = ((this.countryOfFutureResidence != null ? this.countryOfFutureResidence.hashCode() : 0) * 37 + (this.stateOfResidence != null ? this.stateOfResidence.hashCode() : 0)));
        }
			
				/**
				 * Holds both fields publicly; setters return the builder so calls can be chained
				 * before build().
				 */
				public static final class Builder extends Message.Builder<ResidentDepartingPermanentlyDetail> {
			
            public String countryOfFutureResidence;
            public State stateOfResidence;

            public Builder() {
                
            }
        
            public Builder(ResidentDepartingPermanentlyDetail message) {
		            super(message);
		            // A null message leaves both fields null.
		            if (message == null) return;
		            this.countryOfFutureResidence = message.countryOfFutureResidence;
		            this.stateOfResidence = message.stateOfResidence;
		        }
						
						public Builder countryOfFutureResidence(String countryOfFutureResidence) {
						    this.countryOfFutureResidence = countryOfFutureResidence;
						    return this;
						}

						public Builder stateOfResidence(State stateOfResidence) {
						    this.stateOfResidence = stateOfResidence;
						    return this;
						}
        
						/**
						 * Builds a new detail from the current field values without checking them,
						 * so a builder with nothing set yields a detail whose two fields are null.
						 */
						@Override
						public ResidentDepartingPermanentlyDetail build() {
						    return new ResidentDepartingPermanentlyDetail(this);
						}
			}
	}
}
