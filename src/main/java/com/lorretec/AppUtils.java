/*
 * Mixes an abstract request-listener base with a set of static helpers that do not depend on each
 * other. The static helpers cover bitmap blurring and view capture, string dumps of Intents and
 * Bundles, and Kotlin-style null checks that trim their own frames from stack traces. They also
 * cover compact hash-table primitives, multimap serialization, permission checks and device
 * queries. A few static fields hold state shared across calls: the cached Application installed
 * through setApplication, the lazily created RenderScript context, and the previous sample kept by
 * getNetSpeed. The table helpers belong together, since createTable, getArrayElement,
 * setArrayElement and removeFromTable all work on the same bucket array.
 */
package com.lorretec;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSIllegalArgumentException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.SourceBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import kotlin.UninitializedPropertyAccessException;

import okhttp3.Response;

import razerdp.util.PopupUiUtils;
import razerdp.util.log.PopupLog;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Serves as a base for request listeners: every TaskListener callback is an empty hook except
 * onError, which passes the event's throwable to AppUtils2.logThrowable. A subclass therefore
 * usually overrides only parseResponse and handleSuccess. None of the static members below depend
 * on an instance.
 */
public abstract class AppUtils implements TaskListener {

    /**
     * Each brand array holds lowercase name tokens for one group, and some groups have two
     * aliases; containsAny can test two strings against one group at a time.
     */
    public static final String[] huaweiBrands = { "huawei" };

    public static final String[] vivoBrands = { "vivo" };

    public static final String[] xiaomiBrands = { "xiaomi" };

    public static final String[] oppoBrands = { "oppo" };

    public static final String[] leecoBrands = { "leeco", "letv" };

    public static final String[] qihooBrands = { "360", "qiku" };

    public static final String[] zteBrands = { "zte" };

    public static final String[] oneplusBrands = { "oneplus" };

    public static final String[] nubiaBrands = { "nubia" };

    public static final String[] coolpadBrands = { "coolpad", "yulong" };

    public static final String[] lgBrands = { "lg", "lge" };

    public static final String[] googleBrands = { "google" };

    public static final String[] samsungBrands = { "samsung" };

    public static final String[] meizuBrands = { "meizu" };

    public static final String[] lenovoBrands = { "lenovo" };

    public static final String[] smartisanBrands = { "smartisan", "deltainno" };

    public static final String[] htcBrands = { "htc" };

    public static final String[] sonyBrands = { "sony" };

    public static final String[] electronicsBrands = { "gionee", "amigo" };

    public static final String[] motorolaBrands = { "motorola" };

    /**
     * The cached application returned by getApplication. It is written only through
     * setApplication, which also moves the activity-lifecycle registration when the value changes.
     */
    public static Application application;

    public static ArrayList cachedItems;

    /**
     * Timestamp and received-byte total of the previous getNetSpeed sample. Both start at zero, so
     * the first call measures against the epoch and a zero byte count.
     */
    public static long lastSampleTime;

    public static long lastRxBytes;

    /**
     * Created lazily by blurBitmap under the class lock. It is volatile so the double-checked null
     * test sees a fully published instance, and one context is reused for every blur.
     */
    public static volatile RenderScript renderScript;

    /**
     * Set at the start of every blurBitmap call and read at its end to report the elapsed
     * milliseconds.
     */
    public static long blurStartTime;

    /**
     * Candidate player packages with their launch activity. findMxPlayer tries them in array
     * order, and the first installed and enabled one wins.
     */
    public static final PlayerInfo[] mxPlayerInfos = {
            new PlayerInfo("com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.ActivityScreen", 2),
            new PlayerInfo("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen", 2)
    };

    public static PlayerInfo selectedPlayer = null;

    /**
     * The int argument is ignored; both constructors do nothing.
     */
    public AppUtils(int keepAllVars) {
    }

    public AppUtils() {
    }

    /**
     * Turns the HTTP response into the result's data; the default keeps none.
     */
    public Object parseResponse(Response response) throws Exception {
        return null;
    }

    public void handleSuccess(HttpResult event) {
    }

    /** The success path of a request: hands the result on to handleSuccess. */
    public void onResponse(HttpResult event) {
        handleSuccess(event);
    }

    @Override
    public void onError(HttpResult event) {
        AppUtils2.logThrowable(event.throwable);
    }

    @Override
    public void onCacheSuccess(HttpResult message) {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    @Override
    public void onUpdate(TaskUpdate updateData) {
    }

    /**
     * Returns a blurred copy of bitmap scaled to targetWidth by targetHeight, or null when the
     * input is null or recycled. It uses a RenderScript intrinsic when one can be created for the
     * bitmap's element type, and a software stack blur otherwise. Both paths use radius 10, since
     * max(0, min(10, 20)) is 10. The RenderScript path writes into and then recycles the caller's
     * bitmap; the software path works on a mutable copy and leaves the input alive.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int targetWidth, int targetHeight) {
        blurStartTime = System.currentTimeMillis();
        PopupLog.d("BlurHelper", "脚本模糊");
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Double-checked locking: the outer test skips the lock once the context exists, and the
        // inner test stops two threads that both saw null from each creating one. The application
        // context is used so the shared context does not hold an activity.
        if (renderScript == null) {
            synchronized (AppUtils.class) {
                if (renderScript == null) {
                    renderScript = RenderScript.create(context.getApplicationContext());
                }
            }
        }
        RenderScript script = renderScript;
        // The output allocation has the same type as the input, so output.copyTo(bitmap) later
        // fits the source bitmap exactly.
        Allocation input = Allocation.createFromBitmap(script, bitmap);
        Allocation output = Allocation.createTyped(script, input.getType());
        ScriptIntrinsicBlur blur;
        try {
            // Creating the intrinsic for the bitmap's own element can throw for formats it does
            // not support. Only an exception whose message contains that exact unsupported-element
            // text is retried with the four-byte RGBA element. Any other exception leaves blur
            // null and selects the software path.
            blur = ScriptIntrinsicBlur.create(script, input.getElement());
        } catch (RSIllegalArgumentException e) {
            if (e.getMessage() != null && e.getMessage().contains("Unsuported element type")) {
                blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
            } else {
                blur = null;
            }
        }
        Bitmap result;
        // On the software path both allocations are released first, because the software blur does
        // not use them.
        if (blur == null) {
            PopupLog.e("BlurHelper", "脚本模糊失败，转fastBlur");
            input.destroy();
            output.destroy();
            if (bitmap.isRecycled()) {
                return null;
            }
            // Software stack blur used when no RenderScript blur is available
            int radius = (int) Math.max(0.0F, Math.min(10.0F, 20.0F));
            // The mutable copy is blurred in place, so the caller's bitmap stays untouched on this
            // path.
            Bitmap blurred = bitmap.copy(bitmap.getConfig(), true);
            if (radius < 1) {
                blurred = null;
            } else {
                int width = blurred.getWidth();
                int height = blurred.getHeight();
                int pixelCount = width * height;
                int[] pixels = new int[pixelCount];
                blurred.getPixels(pixels, 0, width, 0, 0, width, height);
                int maxX = width - 1;
                int maxY = height - 1;
                // With radius 10 the kernel spans 21 pixels, halfKernel is 11 and divisor is 121.
                // That divisor equals the sum of the triangular weights 1+2+…+11+…+2+1, which is
                // (radius+1) squared.
                int kernelSize = radius + radius + 1;
                int[] reds = new int[pixelCount];
                int[] greens = new int[pixelCount];
                int[] blues = new int[pixelCount];
                int[] edgeIndex = new int[Math.max(width, height)];
                int halfKernel = kernelSize + 1 >> 1;
                int divisor = halfKernel * halfKernel;
                int tableSize = divisor * 256;
                // A lookup table that replaces a division per channel. A weighted sum is at most
                // 255 × 121 = 30855, below the table size 121 × 256 = 30976, so divideTable[sum]
                // is the averaged channel value from 0 to 255.
                int[] divideTable = new int[tableSize];
                for (int index = 0; index < tableSize; index++) {
                    divideTable[index] = index / divisor;
                }
                int[] dimensions = new int[2];
                dimensions[1] = 3;
                dimensions[0] = kernelSize;
                // A kernelSize by 3 array, int[21][3] here, used as a ring buffer. It holds the
                // red, green and blue of each pixel currently inside the kernel window.
                int[][] stack = (int[][]) Array.newInstance(int.class, dimensions);
                int radiusPlusOne = radius + 1;
                int pixelIndex = 0;
                int rowOffset = 0;
                // Horizontal pass: for each row, the blurred channels are stored in reds, greens
                // and blues at the pixel's index. Alpha is not touched in this pass.
                for (int y = 0; y < height; y++) {
                    int redSum = 0;
                    int greenSum = 0;
                    int blueSum = 0;
                    int redOutSum = 0;
                    int greenOutSum = 0;
                    int blueOutSum = 0;
                    int redInSum = 0;
                    int greenInSum = 0;
                    int blueInSum = 0;
                    // Primes the window for x = 0. Offsets left of the row start clamp to column
                    // 0, and right offsets past maxX clamp to the last column. Each pixel is
                    // weighted radius + 1 − |offset|, so the centre counts 11 times and the
                    // outermost pixels once. Left and centre pixels go into the out sums, right
                    // pixels into the in sums.
                    for (int offset = -radius; offset <= radius; offset++) {
                        int pixel = pixels[Math.min(maxX, Math.max(offset, 0)) + pixelIndex];
                        int[] entry = stack[offset + radius];
                        entry[0] = (pixel & 0xff0000) >> 16;
                        entry[1] = (pixel & 0xff00) >> 8;
                        entry[2] = pixel & 0xff;
                        int weight = radiusPlusOne - Math.abs(offset);
                        redSum += entry[0] * weight;
                        greenSum += entry[1] * weight;
                        blueSum += entry[2] * weight;
                        if (offset > 0) {
                            redInSum += entry[0];
                            greenInSum += entry[1];
                            blueInSum += entry[2];
                        } else {
                            redOutSum += entry[0];
                            greenOutSum += entry[1];
                            blueOutSum += entry[2];
                        }
                    }
                    // The ring slot of the centre pixel. The slot radius positions behind it holds
                    // the oldest pixel, which is the next one to leave the window.
                    int stackPointer = radius;
                    for (int x = 0; x < width; x++) {
                        // Each step writes the current average, then slides the window one pixel
                        // right. Subtracting outSum drops one weight from every pixel at or left
                        // of the centre. The oldest slot is then removed from outSum and
                        // overwritten with the incoming pixel, which joins inSum and the total.
                        // After the pointer advances, the new centre pixel moves from inSum to
                        // outSum.
                        reds[pixelIndex] = divideTable[redSum];
                        greens[pixelIndex] = divideTable[greenSum];
                        blues[pixelIndex] = divideTable[blueSum];
                        redSum -= redOutSum;
                        greenSum -= greenOutSum;
                        blueSum -= blueOutSum;
                        int[] entry = stack[(stackPointer - radius + kernelSize) % kernelSize];
                        redOutSum -= entry[0];
                        greenOutSum -= entry[1];
                        blueOutSum -= entry[2];
                        // The clamped column of the incoming pixel, x + radius + 1 capped at maxX,
                        // depends only on x. It is therefore computed during the first row and
                        // reused for every later row.
                        if (y == 0) {
                            edgeIndex[x] = Math.min(x + radius + 1, maxX);
                        }
                        // rowOffset is the start of the current row, so the incoming pixel is
                        // taken from the same row as the window.
                        int pixel = pixels[rowOffset + edgeIndex[x]];
                        entry[0] = (pixel & 0xff0000) >> 16;
                        entry[1] = (pixel & 0xff00) >> 8;
                        entry[2] = pixel & 0xff;
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                        redSum += redInSum;
                        greenSum += greenInSum;
                        blueSum += blueInSum;
                        stackPointer = (stackPointer + 1) % kernelSize;
                        entry = stack[stackPointer % kernelSize];
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                        redInSum -= entry[0];
                        greenInSum -= entry[1];
                        blueInSum -= entry[2];
                        pixelIndex++;
                    }
                    rowOffset += width;
                }
                // Vertical pass over the horizontal results, column by column, with the same
                // ring-buffer window; its output goes straight back into pixels.
                for (int x = 0; x < width; x++) {
                    int offset = -radius;
                    // rowStart begins radius rows above the top, and max(0, rowStart) clamps those
                    // rows to row 0. rowStart stops growing once offset reaches maxY, so on very
                    // short images the lower window rows repeat the last row reached.
                    int rowStart = offset * width;
                    int redSum = 0;
                    int greenSum = 0;
                    int blueSum = 0;
                    int redOutSum = 0;
                    int greenOutSum = 0;
                    int blueOutSum = 0;
                    int redInSum = 0;
                    int greenInSum = 0;
                    int blueInSum = 0;
                    for (; offset <= radius; offset++) {
                        int index = Math.max(0, rowStart) + x;
                        int[] entry = stack[offset + radius];
                        entry[0] = reds[index];
                        entry[1] = greens[index];
                        entry[2] = blues[index];
                        int weight = radiusPlusOne - Math.abs(offset);
                        redSum += reds[index] * weight;
                        greenSum += greens[index] * weight;
                        blueSum += blues[index] * weight;
                        if (offset > 0) {
                            redInSum += entry[0];
                            greenInSum += entry[1];
                            blueInSum += entry[2];
                        } else {
                            redOutSum += entry[0];
                            greenOutSum += entry[1];
                            blueOutSum += entry[2];
                        }
                        if (offset < maxY) {
                            rowStart += width;
                        }
                    }
                    int stackPointer = radius;
                    int target = x;
                    // target walks down column x one row, that is width pixels, per step, so each
                    // write lands on the same column in the next row.
                    for (int y = 0; y < height; y++) {
                        // keep the original alpha, replace the color channels
                        pixels[target] = pixels[target] & ~0xffffff | divideTable[redSum] << 16
                                | divideTable[greenSum] << 8 | divideTable[blueSum];
                        redSum -= redOutSum;
                        greenSum -= greenOutSum;
                        blueSum -= blueOutSum;
                        int[] entry = stack[(stackPointer - radius + kernelSize) % kernelSize];
                        redOutSum -= entry[0];
                        greenOutSum -= entry[1];
                        blueOutSum -= entry[2];
                        // Plays the role edgeIndex had in the horizontal pass, but stores the
                        // start offset of row y + radius + 1, capped at maxY. It is computed while
                        // processing column 0 and reused for the other columns.
                        if (x == 0) {
                            edgeIndex[y] = Math.min(y + radiusPlusOne, maxY) * width;
                        }
                        int index = edgeIndex[y] + x;
                        entry[0] = reds[index];
                        entry[1] = greens[index];
                        entry[2] = blues[index];
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                        redSum += redInSum;
                        greenSum += greenInSum;
                        blueSum += blueInSum;
                        stackPointer = (stackPointer + 1) % kernelSize;
                        entry = stack[stackPointer];
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                        redInSum -= entry[0];
                        greenInSum -= entry[1];
                        blueInSum -= entry[2];
                        target += width;
                    }
                }
                // Writes the blurred pixels back into the mutable copy.
                blurred.setPixels(pixels, 0, width, 0, 0, width, height);
            }
            if (blurred == null || blurred.isRecycled()) {
                return null;
            }
            // Scaling happens after blurring, so the radius is measured in source pixels, not
            // target pixels.
            result = Bitmap.createScaledBitmap(blurred, targetWidth, targetHeight, true);
            long elapsed = System.currentTimeMillis() - blurStartTime;
            // The elapsed time is shown as a toast only when popup logging is on; the debug log
            // call is made in either case.
            if (PopupLog.isOpenLog()) {
                showToast(context, "模糊用时：【" + elapsed + "ms】");
            }
            PopupLog.d("BlurHelper", "模糊用时：【" + elapsed + "ms】");
        } else {
            // The intrinsic blurs input into output, and the result is copied back over the source
            // bitmap before the allocations are destroyed.
            blur.setRadius(Math.max(0.0F, Math.min(10.0F, 20.0F)));
            blur.setInput(input);
            blur.forEach(output);
            output.copyTo(bitmap);
            input.destroy();
            output.destroy();
            result = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            // The source bitmap is recycled once the scaled copy exists, so on this path the
            // caller must not draw the bitmap it passed in.
            bitmap.recycle();
            long elapsed = System.currentTimeMillis() - blurStartTime;
            if (PopupLog.isOpenLog()) {
                showToast(context, "模糊用时：【" + elapsed + "ms】");
            }
            PopupLog.d("BlurHelper", "模糊用时：【" + elapsed + "ms】");
        }
        return result;
    }

    /**
     * Formats a Bundle as "Bundle { k1=v1, k2=v2 }" in key-set order, or as "Bundle {}" when it is
     * empty. Nested bundles are formatted recursively. A bundle stored directly inside itself
     * prints "(this Bundle)" instead of recursing.
     */
    public static String bundleToString(Bundle bundle) {
        Iterator<String> iterator = bundle.keySet().iterator();
        if (!iterator.hasNext()) {
            return "Bundle {}";
        }
        StringBuilder builder = new StringBuilder(128);
        builder.append("Bundle { ");
        while (true) {
            String key = iterator.next();
            Object value = bundle.get(key);
            builder.append(key);
            builder.append('=');
            if (value instanceof Bundle) {
                builder.append(value == bundle ? "(this Bundle)" : bundleToString((Bundle) value));
            } else {
                builder.append(ValueStrings.toDisplayString(value));
            }
            if (!iterator.hasNext()) {
                return builder.append(" }").toString();
            }
            builder.append(", ");
        }
    }

    /**
     * The check methods below share one pattern: on null they build the exception, strip the stack
     * frames through this class with trimStackTrace so the trace starts at the caller, and throw.
     * They differ only in exception type and message. For example,
     * checkExpressionValueIsNotNull(null, "getText()") throws an IllegalStateException reading
     * "getText() must not be null".
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            NullPointerException exception = new NullPointerException();
            trimStackTrace(AppUtils.class.getName(), exception);
            throw exception;
        }
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            IllegalStateException exception = new IllegalStateException(expression.concat(" must not be null"));
            trimStackTrace(AppUtils.class.getName(), exception);
            throw exception;
        }
    }

    public static void checkNotNullWithMessage(Object value, String message) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(message);
            trimStackTrace(AppUtils.class.getName(), exception);
            throw exception;
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(expression.concat(" must not be null"));
            trimStackTrace(AppUtils.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * The message names the calling method, found by parameterNullMessage, together with
     * paramName.
     */
    public static void checkParameterIsNotNull(Object value, String paramName) {
        if (value == null) {
            IllegalArgumentException exception = new IllegalArgumentException(parameterNullMessage(paramName));
            trimStackTrace(AppUtils.class.getName(), exception);
            throw exception;
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(parameterNullMessage(paramName));
            trimStackTrace(AppUtils.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Allocates the bucket array of a compact hash table using the narrowest element type for the
     * bucket count: byte up to 256, short up to 65536, int beyond. For example, 512 buckets gives
     * a short[512]. Counts below 2, above 2^30 or not a power of two throw
     * IllegalArgumentException.
     */
    public static Object createTable(int buckets) {
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + buckets);
        }
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    /**
     * Builds the Kotlin-style message for a null parameter and finds the caller by walking the
     * current thread's stack. It first skips the frames before this class, such as
     * Thread.getStackTrace itself, then every consecutive frame of this class. The first remaining
     * frame is the method that called the check. For example, a call from Foo.bar with paramName
     * "url" ends with "method Foo.bar, parameter url".
     */
    public static String parameterNullMessage(String paramName) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String className = AppUtils.class.getName();
        int index;
        // skip the frames before this class, then the frames of this class, to reach the caller
        for (index = 0; !stackTrace[index].getClassName().equals(className); index++) {
        }
        for (; stackTrace[index].getClassName().equals(className); index++) {
        }
        StackTraceElement caller = stackTrace[index];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "."
                + caller.getMethodName() + ", parameter " + paramName;
    }

    /**
     * Two multisets are equal when they have the same total size and the same number of distinct
     * elements, and every entry of other has the same count in multiset. The cheap size checks let
     * a mismatch fail before any counting. An other that is not a Multiset gives false.
     */
    public static boolean multisetEquals(Multiset multiset, Object other) {
        if (other == multiset) {
            return true;
        }
        if (other instanceof Multiset) {
            Multiset that = (Multiset) other;
            if (multiset.size() == that.size() && multiset.entrySet().size() == that.entrySet().size()) {
                for (MultisetEntry entry : that.entrySet()) {
                    if (multiset.count(entry.getElement()) != entry.getCount()) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Growth rule for an array-backed buffer: grow by half plus one, and if that is still short,
     * jump to twice the highest power of two below minCapacity. Examples: current 10 with min 12
     * gives 16. Current 10 with min 40 also first gives 16, which is too small, so the result is
     * highestOneBit(39) << 1 = 64. A negative minCapacity is treated as overflow, and an
     * overflowed result is clamped to Integer.MAX_VALUE.
     */
    public static int expandedCapacity(int currentCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = currentCapacity + (currentCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }

    /**
     * Wall-clock hours and minutes in 24-hour form, for example "09:05"; a new formatter is
     * created on every call.
     */
    public static String currentTimeText() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * Returns the cached application, or recovers it through reflection by calling getApplication
     * on the ActivityThread object that ActivityLifecycleImpl supplies. Any reflection failure is
     * printed and treated as null. The recovered value goes through setApplication, so lifecycle
     * registration and the one-time InitTask happen here too. If nothing was found, the method
     * throws NullPointerException.
     */
    public static Application getApplication() {
        if (application != null) {
            return application;
        }
        Application reflected;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = ActivityLifecycleImpl.getActivityThread();
            if (activityThread != null) {
                Object app = activityThreadClass.getMethod("getApplication").invoke(activityThread);
                if (app != null) {
                    reflected = (Application) app;
                } else {
                    reflected = null;
                }
            } else {
                reflected = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            reflected = null;
        }
        setApplication(reflected);
        if (application == null) {
            throw new NullPointerException("reflect failed.");
        }
        Log.i("Utils", ProcessInfo.currentProcessName() + " reflect app success.");
        return application;
    }

    /**
     * Looks up a declared field of type by name and wraps it in a FieldSetter. A missing field
     * becomes an AssertionError, so callers need not handle a checked exception.
     */
    public static FieldSetter getFieldSetter(Class type, String fieldName) {
        try {
            Field declaredField = type.getDeclaredField(fieldName);
            return new FieldSetter(declaredField, 0);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns received bytes per second since the previous call and records this sample. If the
     * per-uid counter reports -1 (unsupported), the byte count is taken as 0; otherwise the
     * device-wide total is used. Example: 500,000 more bytes over 2,000 ms gives 250,000. A second
     * call in the same millisecond returns 0 without updating the sample, which avoids dividing by
     * zero. A null context also returns 0.
     */
    public static long getNetSpeed(Context context) {
        if (context == null) {
            return 0L;
        }
        long rxBytes;
        if (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == -1L) {
            rxBytes = 0L;
        } else {
            rxBytes = TrafficStats.getTotalRxBytes();
        }
        long now = System.currentTimeMillis();
        long elapsed = now - lastSampleTime;
        if (elapsed == 0L) {
            return elapsed;
        }
        long speed = (rxBytes - lastRxBytes) * 1000L / elapsed;
        lastSampleTime = now;
        lastRxBytes = rxBytes;
        return speed;
    }

    /**
     * Infers a navigation bar from a difference between the display's usable size and its real
     * size. If the two match, it returns 0. Otherwise it returns the platform's
     * navigation_bar_height dimension in pixels, whatever the size of the actual gap.
     */
    public static int getNavigationBarHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        if (realSize.x == size.x && realSize.y == size.y) {
            return 0;
        }
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
    }

    /**
     * Returns the first entry of mxPlayerInfos whose package is installed and enabled, or null
     * when none qualifies. Each rejected package is logged at verbose level with the reason.
     */
    public static PlayerInfo findMxPlayer() {
        for (PlayerInfo app : mxPlayerInfos) {
            try {
                if (App.getInstance().getPackageManager().getApplicationInfo(app.packageName, 0).enabled) {
                    return app;
                }
                Log.v("ThirdParty.MXPlayer", "MX Player package `" + app.packageName + "` is disabled.");
            } catch (PackageManager.NameNotFoundException e) {
                Log.v("ThirdParty.MXPlayer", "MX Player package `" + app.packageName + "` does not exist.");
            }
        }
        return null;
    }

    /**
     * Computes the last value a progression from start toward end actually reaches with the given
     * step. It moves end back to the nearest value congruent to start modulo the step, normalizing
     * remainders to be non-negative so negative numbers work. Examples: 0..10 with step 3 gives 9
     * (0, 3, 6, 9), and 10 down to 0 with step -3 gives 1. When start is not before end in the
     * step's direction, end is returned unchanged; a zero step throws.
     */
    public static final int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endRemainder = end % step;
                int endMod = endRemainder < 0 ? endRemainder + step : endRemainder;
                int startRemainder = start % step;
                int difference = (endMod - (startRemainder < 0 ? startRemainder + step : startRemainder)) % step;
                end -= difference < 0 ? difference + step : difference;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int absStep = -step;
                int startRemainder = start % absStep;
                int startMod = startRemainder < 0 ? startRemainder + absStep : startRemainder;
                int endRemainder = end % absStep;
                int difference = (startMod - (endRemainder < 0 ? endRemainder + absStep : endRemainder)) % absStep;
                end += difference < 0 ? difference + absStep : difference;
            }
        }
        return end;
    }

    /**
     * True only when every permission in the list passes hasPermission; an empty list counts as
     * not granted.
     */
    public static boolean hasAllPermissions(Context context, ArrayList permissions) {
        if (permissions.isEmpty()) {
            return false;
        }
        for (String permission : (ArrayList<String>) permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the map of source keys enabled for search under the current api_url. A non-empty
     * saved selection for that URL is returned as is. Otherwise every searchable source from
     * ApiConfig is included with value "1". A blank api_url, or any exception during the lookup,
     * yields an empty map.
     */
    public static HashMap getSearchableSourceMap() {
        HashMap map;
        try {
            String apiUrl = AppUtils2.getConfigString("api_url", "");
            if (TextUtils.isEmpty(apiUrl)) {
                return new HashMap<>();
            }
            map = (HashMap) DataHelper.getSearchSelections().get(apiUrl);
        } catch (Exception e) {
            return new HashMap<>();
        }
        if (map == null || map.isEmpty()) {
            map = new HashMap<>();
            for (SourceBean bean : ApiConfig.get().getSourceBeanList()) {
                if (!bean.isSearchable()) {
                    continue;
                }
                map.put(bean.getKey(), "1");
            }
        }
        return map;
    }

    /**
     * Reads a system property through a chain of fallbacks: the first line of getprop output, then
     * the key in build.prop under the system root directory, then, below Android P only, a
     * reflective SystemProperties.get. If the result is still empty or is literally "unknown",
     * Build.DISPLAY lowercased is used. If that is empty too, the method returns "unknown", so it
     * never returns null or an empty string.
     */
    public static String getSystemProperty(String key) {
        boolean empty = TextUtils.isEmpty(key);
        String result = "";
        if (!empty) {
            String value = "";
            BufferedReader reader = null;
            try {
                // The reader is closed in finally. An IOException just leaves value empty, so the
                // build.prop fallback runs.
                Process process = Runtime.getRuntime().exec("getprop ".concat(key));
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = reader.readLine();
                if (line != null) {
                    value = line;
                }
            } catch (IOException e) {
                // fall back to build.prop below
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            }
            if (TextUtils.isEmpty(value)) {
                value = "";
                try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                    Properties properties = new Properties();
                    properties.load(in);
                    value = properties.getProperty(key, "");
                } catch (Exception e) {
                    // ignored
                }
                if (TextUtils.isEmpty(value) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    try {
                        Class systemProperties = Class.forName("android.os.SystemProperties");
                        result = (String) systemProperties.getMethod("get", String.class, String.class)
                                .invoke(systemProperties, key, "");
                    } catch (Exception e) {
                        // ignored
                    }
                } else {
                    result = value;
                }
            } else {
                result = value;
            }
        }
        if (TextUtils.isEmpty(result) || result.equals("unknown")) {
            try {
                String display = Build.DISPLAY;
                if (!TextUtils.isEmpty(display)) {
                    result = display.toLowerCase();
                }
            } catch (Throwable e) {
                // ignored
            }
        }
        if (TextUtils.isEmpty(result)) {
            return "unknown";
        }
        return result;
    }

    /**
     * Copies the non-null items, in order, into a new list; the input list is not modified.
     */
    public static ArrayList withoutNulls(ArrayList list) {
        ArrayList result = new ArrayList<>(list.size());
        for (Object item : list) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Captures view into a bitmap at one eighth of its size, for example 1080 × 1920 becomes 135 ×
     * 240. The canvas matrix scales all drawing by 0.125, so the background, status-bar rectangle
     * and view are all drawn in view coordinates. A zero width or height returns null, and so does
     * an OutOfMemoryError while allocating.
     */
    public static Bitmap getViewBitmap(View view, boolean fillStatusBar, int offsetX, int offsetY) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            int statusBarHeight = PopupUiUtils.getStatusBarHeight();
            PopupLog.d("BasePopup",
                    "模糊原始图像分辨率 [" + view.getWidth() + " x " + view.getHeight() + "]");
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createBitmap((int) (view.getWidth() * 0.125F), (int) (view.getHeight() * 0.125F),
                        Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                System.gc();
                return null;
            }
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            matrix.preScale(0.125F, 0.125F);
            canvas.setMatrix(matrix);
            Drawable background = view.getBackground();
            if (background == null) {
                // A view without a background gets a fixed near-white fill first, so its
                // transparent areas do not stay transparent in the capture.
                canvas.drawColor(Color.parseColor("#FAFAFA"));
            } else {
                background.draw(canvas);
            }
            // When requested, the top statusBarHeight pixels are painted in the window's status
            // bar colour. This applies only when the view's context is itself an Activity.
            if (fillStatusBar && statusBarHeight > 0 && view.getContext() instanceof Activity) {
                int statusBarColor = ((Activity) view.getContext()).getWindow().getStatusBarColor();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(statusBarColor);
                canvas.drawRect(new Rect(0, 0, view.getWidth(), statusBarHeight), paint);
            }
            view.draw(canvas);
            PopupLog.d("BasePopup",
                    "模糊缩放图像分辨率 [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "]");
            // Crops the top-left offset, scaled by the same factor. For example, offsets 80 and
            // 160 become 10 and 20, leaving 125 × 220 of a 135 × 240 capture. If the crop throws,
            // the uncropped capture is returned.
            if (offsetX > 0 || offsetY > 0) {
                int scaledX = (int) (offsetX * 0.125F);
                int scaledY = (int) (offsetY * 0.125F);
                try {
                    bitmap = Bitmap.createBitmap(bitmap, scaledX, scaledY, bitmap.getWidth() - scaledX,
                            bitmap.getHeight() - scaledY, null, false);
                } catch (Exception e) {
                    System.gc();
                }
            }
            return bitmap;
        }
        PopupLog.e("BasePopup", "getViewBitmap  >>  宽或者高为空");
        return null;
    }

    /**
     * Formats an Intent field by field in a fixed order: act, cat, dat, typ, flg in hex, pkg, cmp,
     * bnds, the first ClipData item, extras and sel. Each field appears only when present, and the
     * first flag puts exactly one space between fields. Example: an intent with action VIEW and
     * flags 0x10000000 gives "Intent { act=android.intent.action.VIEW flg=0x10000000 }".
     */
    public static String intentToString(Intent intent) {
        StringBuilder builder = new StringBuilder(128);
        builder.append("Intent { ");
        boolean first = true;
        String action = intent.getAction();
        if (action != null) {
            builder.append("act=").append(action);
            first = false;
        }
        Set<String> categories = intent.getCategories();
        if (categories != null) {
            if (!first) {
                builder.append(' ');
            }
            builder.append("cat=[");
            boolean firstCategory = true;
            for (String category : categories) {
                if (!firstCategory) {
                    builder.append(',');
                }
                builder.append(category);
                firstCategory = false;
            }
            builder.append("]");
            first = false;
        }
        Uri data = intent.getData();
        if (data != null) {
            if (!first) {
                builder.append(' ');
            }
            builder.append("dat=").append(data);
            first = false;
        }
        String type = intent.getType();
        if (type != null) {
            if (!first) {
                builder.append(' ');
            }
            builder.append("typ=").append(type);
            first = false;
        }
        int flags = intent.getFlags();
        if (flags != 0) {
            if (!first) {
                builder.append(' ');
            }
            builder.append("flg=0x").append(Integer.toHexString(flags));
            first = false;
        }
        String packageName = intent.getPackage();
        if (packageName != null) {
            if (!first) {
                builder.append(' ');
            }
            builder.append("pkg=").append(packageName);
            first = false;
        }
        ComponentName component = intent.getComponent();
        if (component != null) {
            if (!first) {
                builder.append(' ');
            }
            builder.append("cmp=").append(component.flattenToShortString());
            first = false;
        }
        Rect sourceBounds = intent.getSourceBounds();
        if (sourceBounds != null) {
            if (!first) {
                builder.append(' ');
            }
            builder.append("bnds=").append(sourceBounds.toShortString());
            first = false;
        }
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            if (!first) {
                builder.append(' ');
            }
            // Only the first clip item is shown, using the first non-null of HTML text, text, URI
            // or intent, tagged H:, T:, U: or I:. When all of them are null it shows NULL.
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null) {
                builder.append("ClipData.Item {}");
            } else {
                builder.append("ClipData.Item { ");
                String htmlText = item.getHtmlText();
                if (htmlText != null) {
                    builder.append("H:").append(htmlText).append("}");
                } else {
                    CharSequence text = item.getText();
                    if (text != null) {
                        builder.append("T:").append(text).append("}");
                    } else {
                        Uri uri = item.getUri();
                        if (uri != null) {
                            builder.append("U:").append(uri).append("}");
                        } else {
                            Intent itemIntent = item.getIntent();
                            if (itemIntent != null) {
                                builder.append("I:");
                                builder.append(intentToString(itemIntent));
                                builder.append("}");
                            } else {
                                builder.append("NULL}");
                            }
                        }
                    }
                }
            }
            first = false;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (!first) {
                builder.append(' ');
            }
            builder.append("extras={");
            // The bundle text already starts with "Bundle {", so extras print as "extras={Bundle {
            // ... }}".
            builder.append(bundleToString(extras));
            builder.append('}');
            first = false;
        }
        Intent selector = intent.getSelector();
        if (selector != null) {
            if (!first) {
                builder.append(' ');
            }
            builder.append("sel={");
            // A selector that is the intent itself prints "(this Intent)" instead of recursing.
            builder.append(selector == intent ? "(this Intent)" : intentToString(selector));
            builder.append("}");
        }
        return builder.append(" }").toString();
    }

    /**
     * Installs app as the process-wide application, and a null argument is logged and ignored. The
     * first install registers the lifecycle callbacks and starts InitTask on
     * ThreadPools.getPool(-2). Installing the same instance again does nothing. A different
     * instance clears the tracked activities and moves the callbacks from the old application to
     * the new one without running InitTask again.
     */
    public static void setApplication(Application app) {
        if (app == null) {
            Log.e("Utils", "app is null.");
            return;
        }
        Application current = application;
        if (current == null) {
            application = app;
            ActivityLifecycleImpl lifecycle = ActivityLifecycleImpl.INSTANCE;
            app.registerActivityLifecycleCallbacks(lifecycle);
            InitTask task = new InitTask(1);
            ThreadPools.getPool(-2).execute(task);
            return;
        }
        if (current.equals(app)) {
            return;
        }
        Application previous = application;
        ActivityLifecycleImpl lifecycle = ActivityLifecycleImpl.INSTANCE;
        lifecycle.activityList.clear();
        previous.unregisterActivityLifecycleCallbacks(lifecycle);
        application = app;
        app.registerActivityLifecycleCallbacks(lifecycle);
    }

    /**
     * True when the touch lies within 60 dp of any screen edge: left, right, top or bottom. At
     * density 2.0 that margin is 120 px. The right and bottom limits add getNavigationBarHeight to
     * the display-metrics size, so the bar area counts as screen.
     */
    public static boolean isNearScreenEdge(Context context, MotionEvent event) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        boolean nearEdge = true;
        int edge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, displayMetrics);
        float rawX = event.getRawX();
        float edgeSize = edge;
        if (!(rawX < edgeSize) && !(event.getRawX() > getScreenWidthWithNavBar(context) - edge)
                && !(event.getRawY() < edgeSize)) {
            float rawY = event.getRawY();
            int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
            if (!(rawY > getNavigationBarHeight(context) + heightPixels - edge)) {
                nearEdge = false;
            }
        }
        return nearEdge;
    }

    /**
     * Checks one permission, handling special-access permissions through their own system APIs
     * before the runtime check. Notification, usage-stats and notification-listener access are
     * checked first, before any version test. When PlatformUtils.isAndroid6() is false, every
     * other permission counts as granted. Permissions newer than the running version are answered
     * by a PermissionCompat legacy check or count as granted. Everything else falls through to
     * checkSelfPermission.
     */
    public static boolean hasPermission(Context context, String permission) {
        if ("android.permission.NOTIFICATION_SERVICE".equals(permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        if ("android.permission.PACKAGE_USAGE_STATS".equals(permission)) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
            // Usage access is an app-op rather than a runtime permission, so it counts only when
            // the op mode is MODE_ALLOWED. A separate AppOpsCompat check is used when
            // PlatformUtils.isAndroid10() is true.
            return (PlatformUtils.isAndroid10()
                    ? AppOpsCompat.checkUsageStatsOp(appOps, context.getApplicationInfo().uid, context.getPackageName())
                    : appOps.checkOpNoThrow("android:get_usage_stats", context.getApplicationInfo().uid,
                    context.getPackageName())) == AppOpsManager.MODE_ALLOWED;
        }
        if ("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(permission)) {
            return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
        }
        if (!PlatformUtils.isAndroid6()) {
            return true;
        }
        if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
            // Without the all-files access API, storage access means holding every permission in
            // PermissionGroups.STORAGE.
            return PlatformUtils.isAndroid11() ? Environment.isExternalStorageManager()
                    : hasAllPermissions(context, newArrayList(PermissionGroups.STORAGE));
        }
        if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
            return PlatformUtils.isAndroid8() ? context.getPackageManager().canRequestPackageInstalls() : true;
        }
        if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
            return PlatformUtils.isAndroid6() ? Settings.canDrawOverlays(context) : true;
        }
        if ("android.permission.WRITE_SETTINGS".equals(permission)) {
            return PlatformUtils.isAndroid6() ? Settings.System.canWrite(context) : true;
        }
        if ("android.permission.SCHEDULE_EXACT_ALARM".equals(permission)) {
            return PlatformUtils.isAndroid12()
                    ? PermissionCompat.getAlarmManager(context).canScheduleExactAlarms()
                    : true;
        }
        if ("android.permission.ACCESS_NOTIFICATION_POLICY".equals(permission)) {
            return PlatformUtils.isAndroid6()
                    ? SystemServices.getNotificationManager(context)
                    .isNotificationPolicyAccessGranted()
                    : true;
        }
        if ("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS".equals(permission)) {
            return PlatformUtils.isAndroid6()
                    ? SystemServices.getPowerManager(context)
                    .isIgnoringBatteryOptimizations(context.getPackageName())
                    : true;
        }
        if (!PlatformUtils.isAndroid12()) {
            if ("android.permission.BLUETOOTH_SCAN".equals(permission)) {
                return PermissionCompat.checkBluetoothScanLegacy(context) == PackageManager.PERMISSION_GRANTED;
            }
            if ("android.permission.BLUETOOTH_CONNECT".equals(permission)
                    || "android.permission.BLUETOOTH_ADVERTISE".equals(permission)) {
                return true;
            }
        }
        if (!PlatformUtils.isAndroid10()) {
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                return PermissionCompat.checkBackgroundLocationLegacy(context) == PackageManager.PERMISSION_GRANTED;
            }
            if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                return PermissionCompat.checkActivityRecognitionLegacy(context) == PackageManager.PERMISSION_GRANTED;
            }
            if ("android.permission.ACCESS_MEDIA_LOCATION".equals(permission)) {
                return true;
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && "android.permission.ACCEPT_HANDOVER".equals(permission)) {
            return true;
        }
        if (!PlatformUtils.isAndroid8()) {
            if ("android.permission.ANSWER_PHONE_CALLS".equals(permission)) {
                return true;
            }
            if ("android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                return PermissionCompat.checkPhoneNumbersLegacy(context) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only for the exact "mounted" state; read-only media and every other state give false.
     */
    public static boolean isExternalStorageMounted() {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * True if either string contains any candidate as a case-sensitive substring; with no
     * candidates the result is false.
     */
    public static boolean containsAny(String first, String second, String... candidates) {
        for (String candidate : candidates) {
            if (first.contains(candidate) || second.contains(candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the ten permissions that each have their own dedicated branch in hasPermission
     * instead of reaching checkSelfPermission.
     */
    public static boolean isSpecialPermission(String permission) {
        return "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)
                || "android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)
                || "android.permission.SYSTEM_ALERT_WINDOW".equals(permission)
                || "android.permission.WRITE_SETTINGS".equals(permission)
                || "android.permission.NOTIFICATION_SERVICE".equals(permission)
                || "android.permission.PACKAGE_USAGE_STATS".equals(permission)
                || "android.permission.SCHEDULE_EXACT_ALARM".equals(permission)
                || "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(permission)
                || "android.permission.ACCESS_NOTIFICATION_POLICY".equals(permission)
                || "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS".equals(permission);
    }

    /**
     * The capacity leaves room to grow: 5 + n + n/10, computed in long and saturated to int, so 20
     * elements get capacity 27.
     */
    public static ArrayList newArrayList(Object... elements) {
        int length = elements.length;
        AppUtils2.checkNonNegative(length, "arraySize");
        int capacity = PlatformUtils.saturatedCast(length + 5L + length / 10);
        ArrayList list = new ArrayList<>(capacity);
        Collections.addAll(list, elements);
        return list;
    }

    /**
     * Combines two coroutine contexts. An empty context leaves current unchanged; otherwise each
     * element of context is folded into current by ContextPlusFolder, starting from current. Only
     * context is null-checked.
     */
    public static CoroutineContext plusContext(CoroutineContext current, CoroutineContext context) {
        checkNotNullParameter(context, "context");
        return context != EmptyCoroutineContext.INSTANCE
                ? (CoroutineContext) context.fold(current, ContextPlusFolder.INSTANCE)
                : current;
    }

    /**
     * Reads the layout written by writeMultimap after its leading key count, which the caller
     * reads and passes as distinctKeys. For each key it reads the key object, an int value count,
     * then that many values. The values are added to the collection multimap.get returns for the
     * key.
     */
    public static void populateMultimap(Multimap multimap, ObjectInputStream stream, int distinctKeys)
            throws IOException, ClassNotFoundException {
        for (int i = 0; i < distinctKeys; i++) {
            Collection values = multimap.get(stream.readObject());
            int valueCount = stream.readInt();
            for (int j = 0; j < valueCount; j++) {
                values.add(stream.readObject());
            }
        }
    }

    /**
     * Unlinks one entry from a compact hash table and returns its index in entries, or -1 if it is
     * absent. Buckets and next links store index + 1, so 0 means an empty bucket or the end of a
     * chain. Each entries word keeps the next link in the bits under mask and the hash bits above
     * it. A match needs equal high hash bits and an equal key, plus an equal value when values is
     * non-null. Example with mask 7: if the bucket holds 3, entry 2 is checked, and on a match the
     * bucket takes that entry's next link.
     */
    public static int removeFromTable(Object key, Object value, int mask, Object table, int[] entries, Object[] keys,
            Object[] values) {
        int hash = MiscUtils.hashOf(key);
        int tableIndex = hash & mask;
        int next = getArrayElement(tableIndex, table);
        if (next == 0) {
            return -1;
        }
        int hashPrefixMask = ~mask;
        int hashPrefix = hash & hashPrefixMask;
        int lastEntryIndex = -1;
        while (true) {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            if ((entry & hashPrefixMask) == hashPrefix && equal(key, keys[entryIndex])
                    && (values == null || equal(value, values[entryIndex]))) {
                int newNext = entry & mask;
                if (lastEntryIndex == -1) {
                    setArrayElement(tableIndex, newNext, table);
                } else {
                    // Splices the predecessor past the removed entry, replacing only its link bits
                    // and keeping its stored hash bits.
                    entries[lastEntryIndex] = newNext & mask | entries[lastEntryIndex] & hashPrefixMask;
                }
                return entryIndex;
            }
            next = entry & mask;
            if (next == 0) {
                return -1;
            }
            lastEntryIndex = entryIndex;
        }
    }

    /**
     * Removes at most one element, the first for which predicate returns true. Removal goes
     * through the iterator, and the predicate's result is cast to Boolean.
     */
    public static final void removeFirstMatch(List list, Function1 predicate) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if ((Boolean) predicate.invoke(iterator.next())) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Drops every frame up to and including the last one belonging to exceptionClassName, so the
     * trace begins at the code that called the checker. If the class does not appear, i stays -1
     * and the whole trace is kept.
     */
    public static void trimStackTrace(String exceptionClassName, RuntimeException exception) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int size = stackTrace.length;
        int i = -1;
        for (int j = 0; j < size; j++) {
            StackTraceElement stackTraceElement = stackTrace[j];
            String className = stackTraceElement.getClassName();
            if (exceptionClassName.equals(className)) {
                i = j;
            }
        }
        StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, i + 1, size);
        exception.setStackTrace(newStackTrace);
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found. It returns null for
     * null input, or when the chain ends in a context that is not an Activity, such as the
     * application's base context.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Runs block directly on the caller's thread as a scoped coroutine body and turns its outcome
     * into the coroutine's completion. An exception thrown by the block becomes
     * CompletedExceptionally. If the block suspended, or completion must wait for children,
     * COROUTINE_SUSPENDED is returned. Otherwise an exceptional final state throws its cause, a
     * boxed incomplete state is unwrapped, and any other state is returned as the result. Any
     * throwable leaves unchanged through rethrow.
     */
    public static final Object callSuspendBlock(ScopeCoroutine coroutine, ScopeCoroutine startUndispatchedLock,
            Function2 block) {
        try {
            // The parent Job is taken from the coroutine's own context and attached before the
            // block runs.
            coroutine.initParentJob(coroutine.context.get(Job.KEY));
            Object result;
            try {
                MiscUtils.checkFunctionType(2, block);
                result = block.invoke(startUndispatchedLock, coroutine);
            } catch (Throwable th) {
                result = new CompletedExceptionally(false, th);
            }
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != suspended) {
                Object state = coroutine.makeCompletingOnce(result);
                if (state != JobStates.COMPLETING_WAITING_CHILDREN) {
                    if (state instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) state).cause;
                    }
                    IncompleteStateBox box = (IncompleteStateBox) (!(state instanceof IncompleteStateBox) ? null : state);
                    if (box != null) {
                        Incomplete boxedState = box.state;
                        if (boxedState != null) {
                            return boxedState;
                        }
                    }
                    suspended = state;
                }
            }
            return suspended;
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    /**
     * Formats milliseconds as clock text and drops the hours field when it is zero: 65,000 ms
     * gives "01:05", and 3,725,000 ms gives "1:02:05". Partial seconds are truncated, and minutes
     * are padded to two digits in both forms.
     */
    public static String formatDuration(int millis) {
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes),
                    Integer.valueOf(seconds));
        }
        return String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
    }

    /**
     * Reads bucket values as unsigned: a byte stored as -56 reads back as 200, and a short keeps
     * values up to 65535. Int arrays are read as they are.
     */
    public static int getArrayElement(int index, Object array) {
        if (array instanceof byte[]) {
            return ((byte[]) array)[index] & 0xff;
        }
        if (array instanceof short[]) {
            return ((short[]) array)[index] & 0xffff;
        }
        return ((int[]) array)[index];
    }

    /**
     * Picks a power-of-two table size for expectedSize entries: at least expectedSize + 1, never
     * below 4, capped at 2^30. Examples: 0 gives 4, 3 gives 4, and 5 gives 8, because 6 rounds up
     * from 4. With the factor 1.0, the comparison only tests whether size is already a power of
     * two.
     */
    public static int closedTableSize(int expectedSize) {
        int size = Math.max(expectedSize + 1, 2);
        int highestOneBit = Integer.highestOneBit(size);
        if (size > (int) (1.0 * highestOneBit)) {
            highestOneBit <<= 1;
            if (highestOneBit <= 0) {
                highestOneBit = 1073741824;
            }
        }
        return Math.max(4, highestOneBit);
    }

    /**
     * Stores value narrowed to the array's element type; only the low 8 or 16 bits survive, and
     * getArrayElement reads them back unsigned.
     */
    public static void setArrayElement(int index, int value, Object array) {
        if (array instanceof byte[]) {
            ((byte[]) array)[index] = (byte) value;
        } else if (array instanceof short[]) {
            ((short[]) array)[index] = (short) value;
        } else {
            ((int[]) array)[index] = value;
        }
    }

    /**
     * Always throws, with the trace trimmed to start at the caller, like the null checks.
     */
    public static void throwUninitialized(String propertyName) {
        String message = "lateinit property " + propertyName + " has not been initialized";
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
        trimStackTrace(AppUtils.class.getName(), exception);
        throw exception;
    }

    /**
     * Shows a short toast at once when called on the main thread. From another thread it is posted
     * through the activity's runOnUiThread, and if context is not an Activity nothing is shown.
     */
    public static void showToast(Context context, String message) {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        } else if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ToastTask(context, message));
        }
    }

    /**
     * URL-decodes as UTF-8 while tolerating text that is not strictly encoded. A '%' not followed
     * by two hex digits is escaped to %25, and '+' to %2B, so both survive decoding instead of
     * failing or turning into a space. Example: "a+b%zz%20c" decodes to "a+b%zz c". Null or empty
     * input returns "".
     */
    public static String decodeUrl(String value) {
        String decoded;
        if (value != null && value.length() != 0) {
            try {
                // escape stray '%' and keep '+' literal before decoding
                decoded = URLDecoder.decode(value.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"),
                        "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        } else {
            decoded = "";
        }
        return decoded;
    }

    /**
     * Writes the number of distinct keys, then, for each key, the key object, its value count and
     * the values, which is the layout populateMultimap reads back.
     */
    public static void writeMultimap(Multimap multimap, ObjectOutputStream stream) throws IOException {
        stream.writeInt(multimap.asMap().size());
        for (Map.Entry entry : (Set<Map.Entry>) multimap.asMap().entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeInt(((Collection) entry.getValue()).size());
            for (Object value : (Collection) entry.getValue()) {
                stream.writeObject(value);
            }
        }
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null never equals a non-null value.
     */
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Three-way compare without subtraction, so pairs such as MIN_VALUE and 1 cannot overflow.
     */
    public static int compareInts(int first, int second) {
        return first < second ? -1 : first == second ? 0 : 1;
    }

    /**
     * Returns first when it is non-null, otherwise second; throws NullPointerException when both
     * are null.
     */
    public static Object firstNonNull(Object first, Object second) {
        if (first != null) {
            return first;
        }
        if (second == null) {
            throw new NullPointerException("Both parameters are null");
        }
        return second;
    }

    /**
     * Width in pixels with the navigation-bar size added; isNearScreenEdge uses it as the
     * right-hand limit.
     */
    public static int getScreenWidthWithNavBar(Context context) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        return getNavigationBarHeight(context) + widthPixels;
    }

    /**
     * Folds a long into an int by XORing its high and low 32 bits, the same mixing Long.hashCode
     * uses.
     */
    public static int hashLong(long value) {
        return (int) (value ^ value >>> 32);
    }

    public static String lowerCaseOrEmpty(String value) {
        return value != null ? value.toLowerCase(Locale.ENGLISH) : "";
    }

    /**
     * Mind the argument order: prefix comes second but is placed first, so concat(5, "id") gives
     * "id5". A null value appears as "null".
     */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * Null becomes ""; otherwise the text is lowercased with the English locale and then trimmed.
     */
    public static String lowerCaseTrimmed(String value) {
        return lowerCaseOrEmpty(value).trim();
    }

    /**
     * Throws any Throwable without declaring it. The cast to the type variable is unchecked and
     * erased, so a checked exception passes through unchanged. The method never returns; its
     * RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
