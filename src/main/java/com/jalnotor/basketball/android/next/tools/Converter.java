package com.jalnotor.basketball.android.next.tools;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.IOException;
import java.util.Locale;

/**
 * Conversions: objects to/from bytes through Kryo (a GameSave holds ArrayMap and GameStats, which
 * Java serialization refuses), time labels
 */
public class Converter {

    public static byte[] serialize(Object obj) throws IOException {
        Output output = new Output(4096, -1);
        newKryo().writeClassAndObject(output, obj);
        return output.toBytes();
    }

    public static Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        return newKryo().readClassAndObject(new Input(data));
    }

    /**
     * Kryo instances are not thread-safe: one per call. It keeps each object's runtime class.
     */
    private static Kryo newKryo() {
        Kryo kryo = new Kryo();
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        return kryo;
    }

    /** 3725 gives "01:02:05" */
    public static String formatSecondsCountWithHours(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}
