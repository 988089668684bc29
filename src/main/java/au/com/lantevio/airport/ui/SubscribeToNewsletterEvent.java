package au.com.lantevio.airport.ui;

/**
 * Posted on the application bus when the newsletter prompt is submitted with valid input.
 */
public class SubscribeToNewsletterEvent {
    public final String firstName;
    public final String lastName;
    public final String emailAddress;

    public SubscribeToNewsletterEvent(String firstName, String lastName, String emailAddress) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailAddress = emailAddress;
    }
}
