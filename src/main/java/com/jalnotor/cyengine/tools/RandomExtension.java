package com.jalnotor.cyengine.tools;

import java.util.List;
import java.util.Random;

/**
 * Random helpers over one shared Random
 */
public class RandomExtension {

    private static final Random random = new Random();

    /** Random double between min (inclusive) and max (exclusive) */
    public static double nextDouble(float min, float max) {
        return min + (max - min) * random.nextDouble();
    }

    /** Random int between min (inclusive) and max (exclusive) */
    public static int nextInt(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /** Random int between 0 (inclusive) and bound (exclusive) */
    public static int sNextInt(int bound) {
        return random.nextInt(bound);
    }

    public static boolean getRandomBoolean() {
        return random.nextBoolean();
    }

    public static <T> T getRandomElementOfList(List<T> list) {
        return list.get(random.nextInt(list.size()));
    }
}
