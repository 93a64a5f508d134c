package com.lorretec;

// Argument checks for the math helpers
public final class MathChecks {
    private MathChecks() {
    }

    /**
     * Returns x unchanged so the check can wrap an expression.
     */
    public static long checkNonNegative(long x, String role) {
        if (x < 0) {
            throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
        }
        return x;
    }
}
