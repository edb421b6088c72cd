/*
 * Wraps the JDK compares; the double version orders NaN above every number and -0.0 below 0.0.
 */
package com.jalnotor.cyengine.tools;

/**
 * Three-way comparisons for the comparators
 */
public class NumberExtension {

    public static int compareTo(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compareTo(double a, double b) {
        return Double.compare(a, b);
    }
}
