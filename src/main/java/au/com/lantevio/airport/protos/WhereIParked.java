/*
 * Records a saved parking spot as a Wire message, with a required id and creation time plus
 * optional location, level, bay and notes strings. Values go into the fluent Builder, and build()
 * checks that uuid and timeCreated are set before the private constructor copies all six into
 * final fields. equals and hashCode cover every field, so a spot with edited notes no longer
 * equals the earlier one. The copy constructor supports exactly that edit: start from an existing
 * spot, change one field and build again.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WhereIParked extends Message {
    
    /**
     * The constructor never substitutes these defaults; an optional field left unset stays null,
     * and a required field left unset stops build() instead.
     */
    public static final Long DEFAULT_TIMECREATED = 0L;
    public static final String DEFAULT_LOCATIONCODE = "";
    public static final String DEFAULT_LEVELCODE = "";
    public static final String DEFAULT_BAY = "";
    public static final String DEFAULT_NOTES = "";
    public static final String DEFAULT_UUID = "";
    
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String uuid;
    
    /**
     * This int64 is held as a boxed Long, so it can be null in the builder, and build() rejects
     * that case.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT64)
    public final Long timeCreated;
    
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String locationCode;
    
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String levelCode;
    
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String bay;
    
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String notes;
    
    private WhereIParked(Builder builder) {
        super(builder);
        this.uuid = builder.uuid;
        this.timeCreated = builder.timeCreated;
        this.locationCode = builder.locationCode;
        this.levelCode = builder.levelCode;
        this.bay = builder.bay;
        this.notes = builder.notes;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WhereIParked)) return false;
        WhereIParked o = (WhereIParked) other;
        return equals(uuid, o.uuid) && equals(timeCreated, o.timeCreated) && equals(locationCode, o.locationCode)
                && equals(levelCode, o.levelCode) && equals(bay, o.bay) && equals(notes, o.notes);
    }
    
    @Override
    public int hashCode() {
        // The hash is cached in the inherited field after the first call, where 0 means not yet
        // computed.
        int result = hashCode;
        if (result == 0) {
            result = uuid != null ? uuid.hashCode() : 0;
            // Long.hashCode folds the two halves as (int)(v ^ (v >>> 32)), so a timeCreated of 5
            // contributes 5; with uuid null the running total is 0 * 37 + 5 = 5 before the
            // location term.
            result = result * 37 + (timeCreated != null ? timeCreated.hashCode() : 0);
            result = result * 37 + (locationCode != null ? locationCode.hashCode() : 0);
            result = result * 37 + (levelCode != null ? levelCode.hashCode() : 0);
            result = result * 37 + (bay != null ? bay.hashCode() : 0);
            result = result * 37 + (notes != null ? notes.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<WhereIParked> {
        
        public String uuid;
        public Long timeCreated;
        public String locationCode;
        public String levelCode;
        public String bay;
        public String notes;
        
        public Builder() {
        }
        
        public Builder(WhereIParked message) {
            super(message);
            // A null message leaves both required fields unset, so build() fails until uuid and
            // timeCreated are given.
            if (message == null) return;
            this.uuid = message.uuid;
            this.timeCreated = message.timeCreated;
            this.locationCode = message.locationCode;
            this.levelCode = message.levelCode;
            this.bay = message.bay;
            this.notes = message.notes;
        }
        
        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
        
        public Builder timeCreated(Long timeCreated) {
            this.timeCreated = timeCreated;
            return this;
        }
        
        public Builder locationCode(String locationCode) {
            this.locationCode = locationCode;
            return this;
        }
        
        public Builder levelCode(String levelCode) {
            this.levelCode = levelCode;
            return this;
        }
        
        public Builder bay(String bay) {
            this.bay = bay;
            return this;
        }
        
        public Builder notes(String notes) {
            this.notes = notes;
            return this;
        }
        
        @Override
        public WhereIParked build() {
            checkRequiredFields();
            return new WhereIParked(this);
        }
    }
}
