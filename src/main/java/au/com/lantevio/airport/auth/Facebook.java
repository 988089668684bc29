/*
 * Holds the string keys used with the Facebook SDK, grouped in nested classes. UserAccount builds
 * its Graph field list from User, follows picture, then data, then url through Picture and
 * ProfilePictureSource, and checks denied permissions against Login.Permissions.
 */
package au.com.lantevio.airport.auth;

public final class Facebook {

    private Facebook() {}

    public final class GraphApi {

        private GraphApi() {}

        public final class Picture {
            public static final String DATA = "data";
        }

        public final class User {
            public static final String ID = "id";
            public static final String FIRST_NAME = "first_name";
            public static final String LAST_NAME = "last_name";
            public static final String EMAIL = "email";
            public static final String PICTURE = "picture";
        }

        /**
         * Key of the image URL inside the picture's data object, read after Picture.DATA.
         */
        public final class ProfilePictureSource {
            public static final String URL = "url";
        }
    }

    public final class Login {

        private Login() {}

        public final class Permissions {
            public static final String PUBLIC_PROFILE = "public_profile";
            public static final String EMAIL = "email";
        }
    }
}
