/*
 * Stand-in for Paper's io.paperdb.Book: one file per key, written with Kryo, which keeps each
 * stored object's runtime class and skips transient fields. The methods are synchronized, so the
 * book can be used from several threads.
 */
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class Book {

    private final File dir;
    private final Kryo kryo = new Kryo();

    Book(File dir) {
        this.dir = dir;
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
    }

    public synchronized <T> Book write(String key, T value) {
        dir.mkdirs();
        try (Output output = new Output(new FileOutputStream(fileFor(key)))) {
            kryo.writeClassAndObject(output, value);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("Cannot write " + key, e);
        }
        return this;
    }

    /**
     * @return the value stored under the key, or defaultValue when there is none
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File file = fileFor(key);
        if (!file.exists()) {
            return defaultValue;
        }
        try (Input input = new Input(new FileInputStream(file))) {
            return (T) kryo.readClassAndObject(input);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("Cannot read " + key, e);
        }
    }

    public synchronized boolean exist(String key) {
        return fileFor(key).exists();
    }

    public synchronized void delete(String key) {
        fileFor(key).delete();
    }

    private File fileFor(String key) {
        return new File(dir, key + ".pt");
    }
}
