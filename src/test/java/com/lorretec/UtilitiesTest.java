/*
 * Pins down the results of MiscUtils, AppUtils and AppUtils3 helpers under Robolectric: division
 * under each rounding mode, gcd and clamped multiply, tolerant formatting and duration text, QR
 * bitmap size, permission checks, file creation and deletion, and the install intent.
 */
package com.lorretec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.RoundingMode;
import java.util.HashMap;

/** Results of the app's utilities, as their comments state. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void divideRoundsPerMode() {
        // 7 / 2 = 3.5: HALF_UP and HALF_EVEN give 4, HALF_DOWN gives 3; 5 / 2 = 2.5 goes to the
        // even 2; -7 / 2 = -3.5 floors to -4 and ceils to -3; UNNECESSARY works only when the
        // division is exact.
        assertEquals(4, MiscUtils.divideRounding(7, 2, RoundingMode.HALF_UP));
        assertEquals(4, MiscUtils.divideRounding(7, 2, RoundingMode.HALF_EVEN));
        assertEquals(2, MiscUtils.divideRounding(5, 2, RoundingMode.HALF_EVEN));
        assertEquals(3, MiscUtils.divideRounding(7, 2, RoundingMode.HALF_DOWN));
        assertEquals(-4, MiscUtils.divideRounding(-7, 2, RoundingMode.FLOOR));
        assertEquals(-3, MiscUtils.divideRounding(-7, 2, RoundingMode.CEILING));
        assertEquals(3, MiscUtils.divideRounding(6, 2, RoundingMode.UNNECESSARY));
        assertThrows(ArithmeticException.class, () -> MiscUtils.divideRounding(7, 2, RoundingMode.UNNECESSARY));
    }

    @Test
    public void gcdAndSaturatedMultiply() {
        assertEquals(6, MiscUtils.gcd(12, 18));
        // Every number divides 0, so gcd(0, 5) is 5; a negative argument is rejected instead of
        // being made positive.
        assertEquals(5, MiscUtils.gcd(0, 5));
        assertThrows(IllegalArgumentException.class, () -> MiscUtils.gcd(-1, 4));
        assertEquals(12, MiscUtils.saturatedMultiply(3, 4));
        // A product outside long clamps to the bound with the true sign: MAX * 2 gives MAX and MAX
        // * -2 gives MIN; -1 * MIN and MIN * -1 are 2^63, one past MAX, so they give MAX.
        assertEquals(Long.MAX_VALUE, MiscUtils.saturatedMultiply(Long.MAX_VALUE, 2));
        assertEquals(Long.MIN_VALUE, MiscUtils.saturatedMultiply(Long.MAX_VALUE, -2));
        assertEquals(Long.MAX_VALUE, MiscUtils.saturatedMultiply(-1, Long.MIN_VALUE));
        assertEquals(Long.MAX_VALUE, MiscUtils.saturatedMultiply(Long.MIN_VALUE, -1));
    }

    @Test
    public void lenientFormatAndDurationText() {
        // A %s with no argument left stays as it is; leftover arguments are appended in brackets,
        // and null prints as null.
        assertEquals("1 + %s", MiscUtils.lenientFormat("%s + %s", 1));
        assertEquals("a null [2, 3]", MiscUtils.lenientFormat("a %s", null, 2, 3));
        Object broken = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        assertTrue(MiscUtils.lenientFormat("%s", broken).endsWith(" threw java.lang.IllegalStateException>"));
        // 3725000 ms is 1 h 2 min 5 s, so 1:02:05; 65999 ms drops its 999 ms to 65 s, so 01:05,
        // with no hour part.
        assertEquals("1:02:05", AppUtils.formatDuration(3725000));
        assertEquals("01:05", AppUtils.formatDuration(65999));
    }

    @Test
    public void qrCodeHasTheAskedSize() {
        // The bitmap must have exactly the asked 120 x 90 size, a white corner, and at least one
        // pixel that is not white.
        Bitmap qr = MiscUtils.createQrCode("http://127.0.0.1/", 120, 90, 1);
        assertEquals(120, qr.getWidth());
        assertEquals(90, qr.getHeight());
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        int[] pixels = new int[120 * 90];
        qr.getPixels(pixels, 0, 120, 0, 0, 120, 90);
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p != Color.WHITE));
    }

    @Test
    public void permissionChecks() {
        // A null maxSdkVersion means no cap, so "a" passes at 30; an undeclared "c" gives
        // IllegalStateException; "b" capped at 28, under 30, gives IllegalArgumentException.
        HashMap<String, Integer> declared = new HashMap<>();
        declared.put("a", null);
        declared.put("b", 28);
        MiscUtils.checkPermission(declared, "a", 30);
        assertThrows(IllegalStateException.class, () -> MiscUtils.checkPermission(declared, "c", 30));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> MiscUtils.checkPermission(declared, "b", 30))
                .getMessage().endsWith("the minimum requirement for maxSdkVersion is 30"));
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppUtils.hasPermission(app, "android.permission.CAMERA"));
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        assertTrue(AppUtils.hasPermission(app, "android.permission.CAMERA"));
    }

    @Test
    public void fileHelpersAppNameAndInstall() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d/e");
        File file = new File(dir, "f.apk");
        // The first call must create the missing d/e folders and the file; a repeat on the
        // existing file still returns true, but an existing directory returns false.
        assertTrue(MiscUtils.createFileIfAbsent(file));
        assertTrue(MiscUtils.createFileIfAbsent(file));
        assertFalse(MiscUtils.createFileIfAbsent(dir));

        assertEquals(RuntimeEnvironment.getApplication().getString(com.github.tvbox.osc.R.string.app_name), AppUtils3.getAppName());
        AppUtils3.installApp(file);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the APK MIME type and a content: URI for the file.
        assertEquals("content", install.getData().getScheme());

        MiscUtils.deleteRecursively(dir.getParentFile());
        assertFalse(dir.getParentFile().exists());
    }
}
