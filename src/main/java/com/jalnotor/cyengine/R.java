package com.jalnotor.cyengine;

public final class R {}
