/*
 * Interface for a decoder that consumes a range of a byte array and returns an int. It may throw
 * any of six parser exception types.
 */
package app.shared;

import com.google.android.gms.internal.ads.zzads;
import com.google.android.gms.internal.ads.zzaea;
import com.google.android.gms.internal.ads.zzaeu;
import com.google.android.gms.internal.ads.zzaey;
import com.google.android.gms.internal.ads.zzafm;
import com.google.android.gms.internal.ads.zzafq;

public interface ResumableParser {

    /**
     * The two ints select the part of bArr to decode.
     */
    int decode(byte[] bArr, int i, int i2) throws zzads, zzaea, zzaeu, zzaey, zzafm, zzafq;
}
