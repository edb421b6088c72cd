package com.jalnotor.basketball.android.next.tools;

/**
 * Mutable pair. A null first means "not set yet".
 */
public class Tuple<A, B> {

    public A first;
    public B second;

    public Tuple() {
    }

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
