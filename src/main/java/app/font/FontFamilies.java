/*
 * Singleton exposing two font family names: lightFamily returns a fixed literal, while getFamily
 * returns the static field assigned once during class initialization.
 */
package app.font;

public final class FontFamilies {
    public static final FontFamilies instance;
    private static final String family;

    private FontFamilies() {
    }

    public final String lightFamily() {
        return "sans-serif-light";
    }

    public final String getFamily() {
        return family;
    }

    static {
        instance = new FontFamilies();
        family = "sans-serif";
    }
}
