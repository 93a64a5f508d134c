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
}
