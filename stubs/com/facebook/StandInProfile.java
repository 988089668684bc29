// Part of the stand-in for the Facebook SDK (no such class in the real SDK): the Facebook user
// that the stand-in login and Graph "me" request answer with, read from the Java system property
// standin.facebook.profile = "id|first|last|email|pictureUrl" (a plain default when unset).
package com.facebook;

public final class StandInProfile {

    public static final String PROFILE_PROPERTY = "standin.facebook.profile";
    private static final String DEFAULT_PROFILE = "100000000000001|Alex|Citizen|alex.citizen@example.com|";

    public final String id;
    public final String firstName;
    public final String lastName;
    public final String email;
    public final String pictureUrl;

    private StandInProfile(String[] fields) {
        id = fields[0];
        firstName = fields[1];
        lastName = fields[2];
        email = fields[3];
        pictureUrl = fields.length > 4 ? fields[4] : "";
    }

    public static StandInProfile fromSystemProperties() {
        return new StandInProfile(System.getProperty(PROFILE_PROPERTY, DEFAULT_PROFILE).split("\\|", -1));
    }
}
