package p0;

import p2.b_2;
import p2.c_2;

/** Parses one value from a JSON reader, scaling sizes by scale. */
public interface w_2 {
    Object f(c_2 reader, float scale) throws b_2;
}
