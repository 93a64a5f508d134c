/*
 * Array helpers written against the Kotlin runtime: each checks its receiver for null, then hands
 * off to Arrays or System.arraycopy and reports null results through AppUtils checks. The copy
 * methods take the destination offset before the start index and an end index, so the length
 * copied is end minus start. toObjectList and asFixedList differ in ownership: the first returns a
 * copy, a single-item list or the shared empty list, while the second writes through to the array.
 */
package com.lorretec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.EmptyList;

public abstract class ArrayUtils extends MiscUtils {
    /**
     * Joins the elements with ", " as separator.
     */
    public static String joinToString(Object[] objArr) throws IOException {
        // Each element goes through CoreUtils.appendElement with no transform, and a separator
        // comes before every element after the first, so {a, b, c} gives "a, b, c" and an empty
        // array gives an empty string.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int i = 0;
        for (Object element : objArr) {
            if (++i > 1) {
                sb.append(", ");
            }
            CoreUtils.appendElement(sb, element, null);
        }
        sb.append("");
        String result = sb.toString();
        AppUtils.checkNotNullExpressionValue(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return result;
    }

    /**
     * Copies bArr[i2, i3) into bArr2 starting at i; e.g. i = 1, i2 = 2, i3 = 5 copies three bytes
     * into positions 1 to 3 of the destination.
     */
    public static final void copyBytesInto(byte[] bArr, int i, int i2, byte[] bArr2, int i3) {
        AppUtils.checkNotNullParameter(bArr, "<this>");
        AppUtils.checkNotNullParameter(bArr2, "destination");
        System.arraycopy(bArr, i2, bArr2, i, i3 - i2);
    }

    public static final byte[] copyOfRangeBytes(byte[] bArr, int i, int i2) {
        AppUtils.checkNotNullParameter(bArr, "<this>");
        // The end index is passed to MiscUtils.checkToIndex with the array length before the copy,
        // since Arrays.copyOfRange alone accepts an end past the length and pads the result.
        MiscUtils.checkToIndex(i2, bArr.length);
        byte[] bArrCopyOfRange = Arrays.copyOfRange(bArr, i, i2);
        AppUtils.checkNotNullExpressionValue(bArrCopyOfRange, "copyOfRange(this, fromIndex, toIndex)");
        return bArrCopyOfRange;
    }

    public static final Object[] copyOfRangeObjects(Object[] objArr, int i, int i2) {
        AppUtils.checkNotNullParameter(objArr, "<this>");
        MiscUtils.checkToIndex(i2, objArr.length);
        Object[] objArrCopyOfRange = Arrays.copyOfRange(objArr, i, i2);
        AppUtils.checkNotNullExpressionValue(objArrCopyOfRange, "copyOfRange(this, fromIndex, toIndex)");
        return objArrCopyOfRange;
    }

    /**
     * Same argument order as copyBytesInto: destination offset i, then start i2 and end i3,
     * copying i3 - i2 elements.
     */
    public static final void copyObjectsInto(Object[] objArr, int i, Object[] objArr2, int i2, int i3) {
        AppUtils.checkNotNullParameter(objArr, "<this>");
        AppUtils.checkNotNullParameter(objArr2, "destination");
        System.arraycopy(objArr, i2, objArr2, i, i3 - i2);
    }

    /**
     * Default-argument variant: bits 2, 4 and 8 of the mask select the defaults
     * for destination offset, start index and end index.
     */
    public static void copyObjectsInto$default(Object[] objArr, Object[] objArr2, int i, int i2, int i3, int i4) {
        // With mask 14 all three defaults apply, so the whole source is copied to the front of the
        // destination; an argument whose bit is set is ignored.
        copyObjectsInto(objArr, (i4 & 2) != 0 ? 0 : i, objArr2, (i4 & 4) != 0 ? 0 : i2, (i4 & 8) != 0 ? objArr.length : i3);
    }

    public static final List toObjectList(Object[] objArr) {
        AppUtils.checkNotNullParameter(objArr, "<this>");
        int length = objArr.length;
        // Empty gives the shared EmptyList instance, one element a single-item list, and
        // otherwise a new ArrayList copy.
        return length != 0 ? length != 1 ? new ArrayList(new ArrayCollection(objArr, false)) : AppUtils2.listOfOne(objArr[0]) : EmptyList.INSTANCE;
    }

    /**
     * Returns the specified array as a fixed-size list backed by the array.
     */
    public static final List asFixedList(Object[] objArr) {
        AppUtils.checkNotNullParameter(objArr, "<this>");
        // The list writes through to objArr, and adding or removing elements throws
        // UnsupportedOperationException.
        List listOIAsList = Arrays.asList(objArr);
        AppUtils.checkNotNullExpressionValue(listOIAsList, "asList(this)");
        return listOIAsList;
    }

    /**
     * Returns the only char, throwing NoSuchElementException when the array is empty and
     * IllegalArgumentException when it holds two or more.
     */
    public static final char singleChar(char[] cArr) {
        AppUtils.checkNotNullParameter(cArr, "<this>");
        int length = cArr.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return cArr[0];
    }
}
