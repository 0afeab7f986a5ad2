package unnamed;

public final class PlayServicesIds {
    public static final int google_play_services_version = 2131427333;
}
