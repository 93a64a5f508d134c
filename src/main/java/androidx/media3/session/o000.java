package androidx.media3.session;

// The app's string-joining helpers (not media3's), under the name its files call them by
public final class o000 {

    private o000() {
    }

    public static String Oooo000(String first, String second, String third) {
        return first + second + third;
    }

    public static String OooOOO0(String text, int number) {
        return text + number;
    }

    public static String OooOOo0(String first, String second, String third) {
        return first + second + third;
    }

    /** Fails for a JSON value that is not an object or array, naming the value. */
    public static void OooOoo(Object element) {
        throw new IllegalStateException("Not a JSON object or array: " + element);
    }
}
