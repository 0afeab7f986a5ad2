package unnamed;

public final class SplashIds {

    /**
     * Resource ID to fade in the splashscreen
     */
    public static final int splash_fadein = 2130968591;

    /**
     * Resource ID to fade out the splashscreen
     */
    public static final int splash_fadeout = 2130968592;

}
