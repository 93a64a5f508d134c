/*
 * Static helpers grouped in one class: set and integer math routines, Kotlin cast and arity
 * checks, file reading and deletion, Android view, bitmap, QR code and screen helpers, a SQLite
 * schema check and a builder for certificate trust managers. Most methods stand alone, but a few
 * form chains: readFileBytes calls readFully, which closes through closeQuietly; asMutableList and
 * checkFunctionType fail through throwClassCast; deleteQuietly drives deleteRecursively; hashOf
 * feeds smearHash. The public static fields are shared state for the app, and findReexPlayer reads
 * knownPlayers at call time. createBitmap serializes its allocations on the class lock.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;


import com.github.tvbox.osc.base.App;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableList;

/**
 * Declared abstract and holds only static members, so it is used without creating an instance.
 */
public abstract class MiscUtils {
    /**
     * Marked volatile so a write made on one thread is visible to readers on other threads without
     * a lock; no method in this class reads or writes it.
     */
    public static volatile boolean tokenRefreshing = false;
    public static boolean sFlag = false;

    /**
     * hasAlpha is true only for ARGB_4444 and ARGB_8888. On API 26 and later it goes to the
     * four-argument overload; older devices use the three-argument call, which has no alpha flag.
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        boolean hasAlpha = false;
        // A null config throws NullPointerException here, before the lock is taken.
        if (config.equals(Bitmap.Config.ARGB_4444) || config.equals(Bitmap.Config.ARGB_8888)) {
            hasAlpha = true;
        }

        // The lock is the class object, so concurrent calls to this method allocate one bitmap at
        // a time.
        synchronized (MiscUtils.class) {
            Bitmap bmp = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bmp = Bitmap.createBitmap(width, height, config, hasAlpha);
            } else {
                bmp = Bitmap.createBitmap(width, height, config);
            }
            return bmp;
        }
    }

    public static final Object[] newObjectArray(int capacity) {
        // A capacity of 0 returns an empty array. A negative value fails with
        // IllegalArgumentException instead of the NegativeArraySizeException the array creation
        // would throw.
        if(!(capacity >= 0) ){
            throw new IllegalArgumentException("capacity must be non-negative.");
        }else{
           return  new Object[capacity];
        }
    }


    public static List asMutableList(Object obj) {
        // Kotlin read-only collections implement KMappedMarker without KMutableList, so they are
        // rejected here even though they satisfy the Java List cast below.
        if ((obj instanceof KMappedMarker) && !(obj instanceof KMutableList)) {
            throwClassCast(obj, "kotlin.collections.MutableList");
        }

        try {
            // A null obj passes the cast and is returned as null. A non-List object throws
            // ClassCastException, which is trimmed and rethrown.
            return ((List) obj);
        } catch (ClassCastException e) {
            AppUtils.trimStackTrace(MiscUtils.class.getName(), e);
            throw e;
        }
    }


    public static void checkFunctionType(int type, Object function) {
        // A null function always passes. A non-null one must report exactly this arity, for
        // example type 2 with a one-argument lambda throws.
        if (function != null && !isFunctionOfArity(type, function)) {
            throwClassCast(function, "kotlin.jvm.functions.Function" + type);
        }
    }

    public static void disableClickTemporarily(View view) {
        // The view is disabled at once and re-enabled 500 ms later. new Handler() binds to the
        // calling thread's Looper, so this must run on a thread that has one, such as the main
        // thread.
        view.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);// 恢复可点击性
            }
        }, 500); // 500毫秒延迟
    }

    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With no pending cause, a failure from close propagates to the caller.
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        // With a pending cause, a close failure is attached to it as suppressed
                        // and is not thrown, so the caller can go on to throw the original cause.
                        FileTypeUtils.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable t) {
            // rethrow lets a checked exception from close, such as IOException, leave this method
            // although it declares none.
            throw rethrow(t);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw rethrow(t) to end their control
     * flow.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The map goes from permission name to its declared maxSdkVersion, where a null value means no
     * maxSdkVersion attribute. A missing key throws IllegalStateException, a null value passes,
     * and a value below requiredMaxSdk throws IllegalArgumentException.
     */
    public static void checkPermission(HashMap permissions, String permission, int requiredMaxSdk) {
        if (!permissions.containsKey(permission)) {
            throw new IllegalStateException("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"" + permission + "\" />");
        }
        Integer maxSdkVersion = (Integer) permissions.get(permission);
        if (maxSdkVersion == null) {
            return;
        }
        // An equal value passes. Example: a declared 28 with a required 29 fails with "the minimum
        // requirement for maxSdkVersion is 29".
        if (maxSdkVersion.intValue() < requiredMaxSdk) {
            StringBuilder sb = new StringBuilder();
            sb.append("The AndroidManifest.xml file <uses-permission android:name=\"");
            sb.append(permission);
            sb.append("\" android:maxSdkVersion=\"");
            sb.append(maxSdkVersion);
            sb.append("\" /> does not meet the requirements, ");
            // Integer.MAX_VALUE as the requirement means no cap is acceptable, so the message asks
            // for the attribute to be removed.
            if (requiredMaxSdk != Integer.MAX_VALUE) {
                sb.append("the minimum requirement for maxSdkVersion is " + requiredMaxSdk);
            } else {
                sb.append("please delete the android:maxSdkVersion=\"");
                sb.append(maxSdkVersion);
                sb.append("\" attribute");
            }
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Every Throwable is swallowed and nothing reports whether deletion succeeded.
     */
    public static void deleteQuietly(File file) {
        try {
            if (file.exists()) {
                deleteRecursively(file);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void deleteRecursively(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // returns null on an I/O error, and then only the final delete is tried.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        // The boolean result is ignored, so a failed delete is silent.
        file.delete();
    }

    /**
     * Divides with the chosen rounding mode. A zero divisor throws ArithmeticException at the
     * division. The quotient first truncates toward zero, and the remainder then decides whether
     * to step one unit away from zero.
     */
    public static long divideRounding(long x, long y, RoundingMode mode) {
        // Forces a NullPointerException for a null mode before any work.
        mode.getClass();
        long quotient = x / y;
        long remainder = x - (y * quotient);
        if (remainder == 0) {
            return quotient;
        }
        int increment = 1;
        // (x ^ y) >> 63 is 0 when the signs match and -1 when they differ; OR with 1 turns that
        // into +1 or -1, the sign of the true quotient.
        int signum = ((int) ((x ^ y) >> 63)) | 1;
        switch (mode) {
            case DOWN:
                increment = 0;
                break;
            case UP:
                break;
            case CEILING:
                // Example: x = -7, y = 2 gives quotient -3, remainder -1, signum -1, so CEILING
                // keeps -3 and FLOOR steps to -4.
                increment = signum > 0 ? 1 : 0;
                break;
            case FLOOR:
                increment = signum < 0 ? 1 : 0;
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                long absRemainder = Math.abs(remainder);
                // Compares the remainder with half the divisor without dividing: negative below
                // half, zero at an exact half, positive above. For x = 7, y = 2 it is 1 - (2 - 1)
                // = 0, a tie.
                long cmpRemToHalf = absRemainder - (Math.abs(y) - absRemainder);
                if (cmpRemToHalf == 0) {
                    // At a tie, HALF_UP rounds away and HALF_EVEN rounds away only from an odd
                    // quotient. Example: 7/2 gives 4 under both and 3 under HALF_DOWN. Above half,
                    // increment stays 1.
                    increment = (mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (quotient & 1) != 0)) ? 1 : 0;
                } else if (cmpRemToHalf <= 0) {
                    increment = 0;
                }
                break;
            case UNNECESSARY:
                // Exact results already returned above, so the remainder is non-zero here and this
                // branch always throws.
                increment = remainder == 0 ? 1 : 0;
                if (increment == 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                break;
            default:
                throw new AssertionError();
        }
        return increment != 0 ? quotient + signum : quotient;
    }

    /**
     * Combines filters instead of stacking them. If the input is already a filtered set, its
     * predicate and the new one are joined (old first) and applied to its underlying unfiltered
     * set. Sorted inputs yield a FilteredSortedSet and keep their ordering.
     */
    public static FilteredSet filteredSet(Set set, Predicate predicate) {
        if (set instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) set;
            if (sortedSet instanceof FilteredSet) {
                FilteredSet filteredSet = (FilteredSet) sortedSet;
                Predicate predicate2 = filteredSet.predicate;
                // Fails fast with NullPointerException if the existing filter has no predicate.
                predicate2.getClass();
                List asList = Arrays.asList(predicate2, predicate);
                AndPredicate andPredicate = new AndPredicate(asList, null);
                SortedSet unfiltered = (SortedSet) filteredSet.unfiltered;
                return new FilteredSortedSet(unfiltered, andPredicate);
            }
            return new FilteredSortedSet(Objects.requireNonNull(sortedSet), predicate);
        }
        if (set instanceof FilteredSet) {
            FilteredSet filteredSet2 = (FilteredSet) set;
            Predicate predicate3 = filteredSet2.predicate;
            predicate3.getClass();
            List asList2 = Arrays.asList(predicate3, predicate);
            AndPredicate andPredicate2 = new AndPredicate(asList2, null);
            Set unfiltered2 = (Set) filteredSet2.unfiltered;
            return new FilteredSet(unfiltered2, andPredicate2);
        }
        return new FilteredSet(Objects.requireNonNull(set), predicate);
    }

    /**
     * Equal when obj is a Set of the same size that contains every element of this set. Any
     * non-Set, even one with the same elements, is unequal.
     */
    public static boolean setEquals(Set set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set other = (Set) obj;
            try {
                if (set.size() == other.size() && set.containsAll(other)) {
                    return true;
                }
                return false;
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * Binary GCD on non-negative inputs, with 0 acting as the identity, so gcd(0, 0) is 0.
     */
    public static long gcd(long a, long b) {
        MathChecks.checkNonNegative(a, "a");
        MathChecks.checkNonNegative(b, "b");
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }
        // Both values lose their factors of two, and the shared power of two is restored at the
        // end.
        int numberOfTrailingZeros = Long.numberOfTrailingZeros(a);
        long x = a >> numberOfTrailingZeros;
        int numberOfTrailingZeros2 = Long.numberOfTrailingZeros(b);
        long y = b >> numberOfTrailingZeros2;
        while (x != y) {
            long delta = x - y;
            // delta >> 63 is all ones only when delta is negative, so this is min(delta, 0)
            // without a branch. absDelta then becomes |delta| and y becomes min(x, y).
            long minDeltaOrZero = (delta >> 63) & delta;
            long absDelta = (delta - minDeltaOrZero) - minDeltaOrZero;
            y += minDeltaOrZero;
            // The difference of two odd numbers is even, so stripping its trailing zeros keeps x
            // odd. Example gcd(12, 18): x = 3, y = 9, one pass gives x = y = 3, and 3 << 1 returns
            // 6.
            x = absDelta >> Long.numberOfTrailingZeros(absDelta);
        }
        return x << Math.min(numberOfTrailingZeros, numberOfTrailingZeros2);
    }

    // 生成二维码Bitmap
    public static Bitmap createQrCode(String str, int width, int height, int marginCr) {
        // Encodes the text as UTF-8 with the given quiet-zone margin and returns null if encoding
        // fails.
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map hints = new HashMap();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, marginCr+"");//设置图片的边距
        try {
            BitMatrix matrix = qrCodeWriter.encode(str, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are row-major, index y * width + x, matching the stride of width passed to
            // createBitmap.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // In ARGB, 0 is transparent black, but RGB_565 has no alpha channel, so
                        // these pixels render black.
                        pixels[y * width + x] = 0;// 黑色
                    } else {
                        pixels[y * width + x] = 0xFFFFFFFF;// 白色作为背景
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] readFileBytes(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        long length = file.length();
        // Lengths of 2^31 bytes or more, too long for an array, are rejected. Paths that are missing
        // or not regular files return null.
        if (length >> 31 == 0) {
            // If the file shrinks between length() and reading, readFully stops at end of file and
            // the tail of the array stays zero.
            int size = (int) length;
            byte[] bytes = new byte[size];
            readFully(file, bytes, size);
            return bytes;
        }
        throw new IllegalArgumentException("file too large, path:" + file.getPath());
    }

    /**
     * Returns the element only when its key equals key, otherwise null. key must not be null.
     */
    public static CoroutineContext.Element filterByKey(CoroutineContext.Element keyedItem, Object key) {
        AppUtils.checkNotNullParameter(key, "key");
        if (!AppUtils.equal(keyedItem.getKey(), key)) {
            return null;
        }
        return keyedItem;
    }
    /**
     * Checks only the first entry of knownPlayers. It returns that entry when the package is
     * installed and enabled, and otherwise logs a verbose message and returns null.
     */
    public static PlayerInfo findReexPlayer() {
        PlayerInfo playerInfo = knownPlayers[0];
        try {
            ApplicationInfo applicationInfo = App.getInstance().getPackageManager().getApplicationInfo(playerInfo.packageName, 0);
            if (!applicationInfo.enabled) {
                Log.v("ThirdParty.Reex", "Reex Player package `" + playerInfo.packageName + "` is disabled.");
            } else {
                return playerInfo;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            Log.v("ThirdParty.Reex", "Reex Player package `" + playerInfo.packageName + "` does not exist.");
        }
        return null;
    }

    /**
     * set1 is checked first, so with both arguments null the message names set1.
     */
    public static UnionSet newUnionSet(SetView set1, Set set2) {
        if (set1 == null) {
            throw new NullPointerException("set1");
        }
        if (set2 != null) {
            return new UnionSet(set1, set2);
        }
        throw new NullPointerException("set2");
    }

    /**
     * Picks a default by screen diagonal in inches: up to 7 gives 16, over 7 up to 13 gives 24,
     * over 13 up to 50 gives 36, above 50 gives 46. A 10-inch tablet therefore gets 24.
     */
    public static int subtitleTextSize(Activity activity) {
        int defaultSize;
        double screenInches = DisplayUtils.getScreenInches(activity);
        if (screenInches > 7 && screenInches <= 13)
            defaultSize = 24;
        else if (screenInches > 13 && screenInches <= 50)
            defaultSize = 36;
        else if (screenInches > 50)
            defaultSize = 46;
        else
            defaultSize = 16;
        // The bucket size is passed to AppUtils2.getIntConfig as the default along with the key
        // subtitle_text_size.
        return AppUtils2.getIntConfig(defaultSize,"subtitle_text_size");

    }

    public static int getScreenWidth(){
        WindowManager windowmanager = (WindowManager) AppUtils.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if( windowmanager != null ){
            Point point = new Point();
            // getRealSize reports the full display in pixels for the current orientation,
            // including areas taken by system bars. -1 is returned when no WindowManager is
            // available.
            windowmanager.getDefaultDisplay().getRealSize( point );
            return point.x;
        }
        return -1;
    }


    /**
     * Sums element hash codes with null counting as 0, wrapping on int overflow, so the result
     * does not depend on iteration order.
     */
    public static int hashCodeOfSet(Set set) {
        Iterator iterator = set.iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // The double bitwise complement returns the sum unchanged.
            hash = ~(~(hash + (next != null ? next.hashCode() : 0)));
        }
        return hash;
    }
    public static String readStreamToString(InputStream inStream) {
        // A null stream yields an empty string.
        if(inStream==null){
            return "";
        }
        ByteArrayOutputStream baos = null;
        String result = "";
        try {
            baos = new ByteArrayOutputStream();
            // 将输入流转移到内存输出流中
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inStream.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // On a read error, bytes already buffered are discarded and the result stays empty.
            // The stream is still closed in the finally block.
            baos = null;
        } finally {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(baos!=null){
            if(!CommonUtils.isUtf8Supported("UTF-8")){
                Charset.isSupported("UTF-8");
            }
            try {
                // The buffered bytes are decoded as UTF-8, so output is correct only for UTF-8
                // input.
                result = baos.toString("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns true when the table is missing or its columns differ from the expected list. Names
     * are compared without regard to order, so expected {id, name} against actual {id, title}
     * returns true.
     */
    public static boolean isTableSchemaOutdated(SQLiteDatabase database, ItemSelectionListener itemSelectionListener) {
        boolean tableExists = false;

        if (itemSelectionListener.tableName != null && database != null && database.isOpen()) {
            Cursor cursor = null;
            try {
                // Counts rows in sqlite_master with bound parameters to see whether a table with
                // this name exists.
                cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", itemSelectionListener.tableName});
                if (cursor.moveToFirst()) {
                    tableExists = cursor.getInt(0) > 0;
                }
            } catch (Exception e) {
                AppUtils2.logError(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // A null table name, a null or closed database, or a failed lookup also leave tableExists
        // false. Returning here keeps the query below from running in those cases.
        if (!tableExists) {
            return true;
        }

        // Only the cursor's column metadata is used, to compare against the expected columns.
        Cursor cursor = database.rawQuery("select * from " + itemSelectionListener.tableName, null);
        if (cursor == null) {
            // A null cursor counts as not outdated.
            return false;
        }

        boolean isOutdated = false;
        try {
            int expectedColumnCount = itemSelectionListener.columns.size();
            int actualColumnCount = cursor.getColumnCount();
            // A count mismatch is enough. With equal counts, every actual column name must appear
            // among the expected names.
            if (expectedColumnCount != actualColumnCount) {
                isOutdated = true;
            } else {
                for (int i = 0; i < expectedColumnCount; i++) {
                    String columnName = cursor.getColumnName(i);
                    boolean columnMatch = false;
                    for (int j = 0; j < itemSelectionListener.columns.size(); j++) {
                        if (((TableColumn) itemSelectionListener.columns.get(j)).name.equals(columnName)) {
                            columnMatch = true;
                            break;
                        }
                    }
                    if (!columnMatch) {
                        isOutdated = true;
                        break;
                    }
                }
            }
        } finally {
            cursor.close();
        }

        return isOutdated;
    }

    /**
     * Only Kotlin Lambda subclasses can pass. Their arity comes from FunctionBase when
     * implemented, otherwise from the Function0 to Function4 interfaces, and -1 for anything else,
     * which never matches a valid type.
     */
    public static boolean isFunctionOfArity(int type, Object function) {
        return (function instanceof Lambda) && (((function instanceof FunctionBase) ? ((FunctionBase) function).getArity() : function instanceof Function0 ? 0 : function instanceof Function1 ? 1 : function instanceof Function2 ? 2 : function instanceof Function3 ? 3 : function instanceof Function4 ? 4 : -1) == type);
    }

    public static String lenientFormat(String template, Object... args) {
        // The first pass replaces each argument with its string form in the caller's varargs
        // array. A null becomes "null".
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // A throwing toString is logged and replaced by a marker built from the class
                    // name and identity hash, so formatting itself never fails on a bad argument.
                    String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }
        // Reserves 16 characters per argument beyond the template as a sizing guess.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Each %s takes the next argument in order, and placeholders left over stay literal.
            // Example: "a=%s", 1, 2 gives "a=1 [2]".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        // arguments without a placeholder are appended in square brackets
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Always throws, with a message of the form "<runtime class> cannot be cast to <type>".
     */
    public static void throwClassCast(Object obj, String str) {
        String name;
        if (obj == null) {
            name = "null";
        } else {
            name = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(name + " cannot be cast to " + str);
        AppUtils.trimStackTrace(MiscUtils.class.getName(), classCastException);
        throw classCastException;
    }

    public static final void showView(View view) {
        // A null view is ignored, and visibility is set only when it differs from VISIBLE.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static final void hideView(View view) {
        // Same rule as showView, with GONE as the target.
        if (view == null || view.getVisibility() != View.GONE) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true at once for an existing regular file. It creates missing parent directories and
     * then the file.
     */
    public static boolean createFileIfAbsent(File file) throws IOException {
        if (file.isFile()) {
            return true;
        }
        File parentFile = file.getParentFile();
        // A bare file name has no parent and returns false. A path that already exists as a
        // directory also returns false, since createNewFile will not replace it.
        return parentFile != null && (parentFile.isDirectory() || parentFile.mkdirs()) && file.createNewFile();
    }


    public static CoroutineContext getEntryOrEmpty(CoroutineContext.Element keyedItem, Object key) {
        AppUtils.checkNotNullParameter(key, "key");
        // This is the inverse of filterByKey: a matching key yields EmptyCoroutineContext.INSTANCE, and any
        // other key yields the item unchanged.
        return AppUtils.equal(keyedItem.getKey(), key) ? EmptyCoroutineContext.INSTANCE : keyedItem;
    }

    /**
     * Clears the half-open range from fromIndex to toIndex. An empty or reversed range does
     * nothing, and out-of-range indexes fail with the array's own exception.
     */
    public static final void fillNulls(Object[] array, int fromIndex, int toIndex) {
        AppUtils.checkNotNullParameter(array, "<this>");
        while (fromIndex < toIndex) {
            array[fromIndex] = null;
            fromIndex++;
        }
    }

    /**
     * Loads each stream as an X.509 certificate into an empty in-memory keystore, then builds
     * trust managers that use only those certificates as anchors. No streams, or any failure,
     * gives null.
     */
    public static TrustManager[] createTrustManagers(InputStream... inputStreams) {
        if (inputStreams.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null);
                int i = 0;
                for (InputStream inputStream : inputStreams) {
                    int nextIndex = i + 1;
                    // Aliases are the stream positions, "0", "1" and so on, so every certificate
                    // gets a distinct entry.
                    keyStore.setCertificateEntry(Integer.toString(i), certificateFactory.generateCertificate(inputStream));
                    if (inputStream != null) {
                        try {
                            // Each stream is closed after its certificate is read, and a close
                            // failure is logged without stopping the loop.
                            inputStream.close();
                        } catch (IOException e) {
                            AppUtils2.logError(e);
                        }
                    }
                    i = nextIndex;
                }
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                return trustManagerFactory.getTrustManagers();
            } catch (Exception e2) {
                AppUtils2.logError(e2);
                return null;
            }
        }
        return null;
    }

    public static void readFully(File file, byte[] buffer, int length) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        int offset = 0;
        try {
            // Loops because one read may return fewer bytes than asked. Reaching end of file
            // returns early and leaves the rest of the buffer untouched.
            while (offset < length) {
                int read = randomAccessFile.read(buffer, offset, length - offset);
                if (read >= 0) {
                    offset += read;
                } else {
                    return;
                }
            }
        } finally {
            // Runs on both normal return and exception, so the file handle is always released.
            closeQuietly(randomAccessFile);
        }
    }

    /**
     * Removes from set every element of collection and reports whether anything was removed. A
     * null collection fails at once with NullPointerException.
     */
    public static boolean removeAllFrom(Set set, Collection collection) {
        collection.getClass();
        if (collection instanceof Multiset) {
            // A multiset is reduced to its distinct elements so repeated counts do not cause
            // repeated removal attempts.
            collection = ((Multiset) collection).elementSet();
        }
        // When collection is a larger Set, walking the smaller set and asking collection is
        // cheaper. For example, a 3-element set against a 10-element set takes 3 lookups instead
        // of 10 removals.
        if ((collection instanceof Set) && collection.size() > set.size()) {
            Iterator it = set.iterator();
            boolean changed = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        }
        Iterator it2 = collection.iterator();
        boolean changed2 = false;
        while (it2.hasNext()) {
            changed2 |= set.remove(it2.next());
        }
        return changed2;
    }

    /**
     * Multiplies and clamps to Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping.
     */
    public static long saturatedMultiply(long a, long b) {
        // Counts leading sign bits. Example: 1000 has 54 leading zeros and its complement has 0,
        // so the sum is 54. Two such values sum to 108, which is over 65, so 1000 * 1000 cannot
        // overflow and is returned directly.
        int leadingZeros =
                Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a);
        int leadingZeros2 =
                Long.numberOfLeadingZeros(b) + Long.numberOfLeadingZeros(~b);
        if (leadingZeros + leadingZeros2 > 65) {
            return a * b;
        }
        // Long.MAX_VALUE when the signs agree, Long.MIN_VALUE otherwise
        long limit = Long.MAX_VALUE + ((a ^ b) >>> 63);
        // A sum below 64 always overflows. Long.MIN_VALUE times a negative number also overflows,
        // since the positive result does not fit.
        if ((leadingZeros + leadingZeros2 < 64) | (b == Long.MIN_VALUE & a < 0)) {
            return limit;
        }
        long result = a * b;
        // In the narrow band left over, the product is checked by division. The a != 0 guard
        // avoids dividing by zero.
        if (a != 0 && result / a != b) {
            return limit;
        }
        return result;
    }

    /**
     * Multiplies, rotates left by 15 and multiplies again, keeping the low 32 bits. This spreads
     * differences in low input bits across the whole result.
     */
    public static int smearHash(int hashCode) {
        return (int) ((Integer.rotateLeft((int) (hashCode * 0xcc9e2d51L), 15)) * 0x1b873593L);
    }

    public static int hashOf(Object obj) {
        // Null maps to smearHash(0), which is 0.
        return smearHash(obj == null ? 0 : obj.hashCode());
    }

    /**
     * Produces "{k1=v1, k2=v2}" in the map's iteration order, and "{}" for an empty map.
     */
    public static String mapToString(Map map) {
        int size = map.size();
        AppUtils2.checkNonNegative(size, "size");
        // The initial capacity is computed in long and capped at 2^30, so a large size cannot
        // overflow int.
        StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        sb.append('{');
        boolean first = true;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            first = false;
        }
        sb.append('}');
        return sb.toString();
    }


    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Every Throwable from close is swallowed, so the caller gets no signal of
                // failure.
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
    public static final void checkToIndex(int toIndex, int size) {
        // toIndex is exclusive, so it may equal size. Only the upper bound is checked.
        if (toIndex <= size) {
        } else {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }


    /**
     * findReexPlayer reads only index 0, so changing the order changes which package it looks up.
     */
    public static final PlayerInfo[] knownPlayers = {
            new PlayerInfo("xyz.re.player.ex", "xyz.re.player.ex.MainActivity", 3),
    };

    public static final ThreadPool threadPool = new ThreadPool(2);
    public static final Mutex mutex = new Mutex();
}
