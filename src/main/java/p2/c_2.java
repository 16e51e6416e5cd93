package p2;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Streaming JSON reader for the value parsers. X() peeks the next token as its number: 1 begin
 * array, 2 end array, 3 begin object, 4 end object, 5 name, 6 string, 7 number, 8 boolean, 9 null,
 * 10 end of document. Read failures come as b_2.
 */
public final class c_2 {
    private final JsonReader reader;

    public c_2(Reader in) {
        this.reader = new JsonReader(in);
    }

    /** Peeks the next token's number. */
    public int X() throws b_2 {
        try {
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new b_2(e.getMessage(), e);
        }
    }

    /** Begins an array. */
    public void b() throws b_2 {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw new b_2(e.getMessage(), e);
        }
    }

    /** Ends an array. */
    public void g() throws b_2 {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw new b_2(e.getMessage(), e);
        }
    }

    /** Reads a number as a double. */
    public double M() throws b_2 {
        try {
            return reader.nextDouble();
        } catch (IOException e) {
            throw new b_2(e.getMessage(), e);
        }
    }

    /** True while the current array or object has more elements. */
    public boolean u() throws b_2 {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new b_2(e.getMessage(), e);
        }
    }

    /** Skips the next value, nested ones included. */
    public void o0() throws b_2 {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw new b_2(e.getMessage(), e);
        }
    }
}
