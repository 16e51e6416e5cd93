/*
 * Checks the SafeParcel creators for three auth parcelables and the binder proxies of the account
 * transfer and auth manager services. safeParcel writes test parcels field by field in any order
 * with an extra unknown field, and each creator must still read versionCode, accountType and the
 * third field. RecordingBinder stands in for the remote service: it receives the proxies'
 * transactions in-process, checks the interface token, records what was sent and writes a reply.
 * Each test then compares what the proxy sent and what it returned.
 */
package auth.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.auth.zzab;
import com.google.android.gms.internal.auth.zzad;
import com.google.android.gms.internal.auth.zzaf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parcel creators and the binder proxies of the auth services. */
@RunWith(RobolectricTestRunner.class)
public class BinderParcelTest {
    /**
     * Interface token the transfer proxy must write first; enforceInterface in RecordingBinder
     * rejects a transaction carrying another one.
     */
    private static final String TRANSFER = "com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService";

    /** Writes a SafeParcel object with fields in the order given, plus an unknown field 9 in the middle. */
    private static Parcel safeParcel(int first, int third, String text, byte[] bytes, int... order) {
        // The finished parcel is rewound to position 0 so a creator can read it straight away.
        Parcel p = Parcel.obtain();
        // beginObjectHeader reserves a header that finishObjectHeader fills with the object's
        // length, so a reader knows where the object ends.
        int header = SafeParcelWriter.beginObjectHeader(p);
        for (int i = 0; i < order.length; i++) {
            // The unknown field 9 goes right after the first field written, so it sits between
            // known fields whatever the order.
            if (i == 1) {
                SafeParcelWriter.writeString(p, 9, "unknown", false);
            }
            switch (order[i]) {
                case 1: SafeParcelWriter.writeInt(p, 1, first); break;
                case 2: SafeParcelWriter.writeString(p, 2, text, false); break;
                // Field 3 is a byte array when bytes are given, otherwise an int, matching the
                // creator under test.
                case 3:
                    if (bytes != null) SafeParcelWriter.writeByteArray(p, 3, bytes, false);
                    else SafeParcelWriter.writeInt(p, 3, third);
                    break;
                default: throw new AssertionError();
            }
        }
        SafeParcelWriter.finishObjectHeader(p, header);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void creatorsReadFieldsInAnyOrderAndSkipUnknownOnes() {
        // Fields written in order 3, 2, 1; the creator still maps them by id: 7 to versionCode,
        // type to accountType, 42 to status.
        zzab ab = (zzab) new ZzabParcelCreator().createFromParcel(safeParcel(7, 42, "type", null, 3, 2, 1));
        assertEquals(7, ab.versionCode);
        assertEquals("type", ab.accountType);
        assertEquals(42, ab.status);

        // Only fields 2 and 1 are written, with the unknown field between them.
        zzad ad = (zzad) new ZzadParcelCreator().createFromParcel(safeParcel(5, 0, "acc", null, 2, 1));
        assertEquals(5, ad.versionCode);
        assertEquals("acc", ad.accountType);

        zzaf af = (zzaf) new ZzafParcelCreator().createFromParcel(safeParcel(2, 0, "x", new byte[]{1, 2, 3}, 3, 1, 2));
        assertEquals(2, af.versionCode);
        assertEquals("x", af.accountType);
        assertArrayEquals(new byte[]{1, 2, 3}, af.data);

        // Absent fields keep null.
        zzaf bare = (zzaf) new ZzafParcelCreator().createFromParcel(safeParcel(4, 0, null, null, 1));
        // Only field 1 was written, so accountType and data stay null.
        assertNull(bare.accountType);
        assertNull(bare.data);
    }

    /** A local service binder that records what each call sends. */
    private static final class RecordingBinder extends Binder {
        /**
         * Code of the last transaction received.
         */
        int code;
        IBinder callback;
        zzaf request;
        String credentialName;
        /**
         * When set, the reply carries this exception instead of success.
         */
        RuntimeException toThrow;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // Code 8 is the auth manager call: read one string and reply with a bundle whose token
            // is t- followed by that string.
            if (code == 8) {
                data.enforceInterface("com.google.android.auth.IAuthManagerService");
                credentialName = data.readString();
                reply.writeNoException();
                Bundle answer = new Bundle();
                answer.putString("token", "t-" + credentialName);
                // A non-zero int before the bundle marks it as present, the usual encoding for a
                // nullable Parcelable.
                reply.writeInt(1);
                answer.writeToParcel(reply, 0);
                return true;
            }
            data.enforceInterface(TRANSFER);
            // Read in the order the transfer proxy writes: callbacks binder, then a presence int
            // and the request.
            callback = data.readStrongBinder();
            // A 0 marker means a null request, and the creator is not called.
            request = data.readInt() == 0 ? null : (zzaf) new ZzafParcelCreator().createFromParcel(data);
            if (toThrow != null) {
                reply.writeException(toThrow);
            } else {
                reply.writeNoException();
            }
            return true;
        }
    }

    private static final class Callbacks extends Binder implements AccountTransferCallbacks {
        @Override
        public IBinder asBinder() {
            // Returning itself lets the proxy write this object as the strong binder; in-process,
            // the same object is read back.
            return this;
        }
    }

    @Test
    public void transferProxyWritesTokenCallbackAndRequestUnderItsCode() {
        RecordingBinder service = new RecordingBinder();
        Callbacks callbacks = new Callbacks();
        new AccountTransferProxy(service).startSession(callbacks, new zzaf(1, "com.google", new byte[]{9}));
        // startSession is sent under code 5.
        assertEquals(5, service.code);
        assertSame(callbacks, service.callback);
        assertEquals("com.google", service.request.accountType);
        assertArrayEquals(new byte[]{9}, service.request.data);
    }

    @Test
    public void exceptionWrittenByTheServiceIsThrownByTheProxy() {
        RecordingBinder service = new RecordingBinder();
        service.toThrow = new IllegalStateException("busy");
        // The proxy throws the exception the service wrote into the reply, with the same type and
        // message.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new AccountTransferProxy(service).startSession(new Callbacks(), null));
        assertEquals("busy", e.getMessage());
        // A null request is sent as the 0 marker, so nothing was parsed.
        assertNull(service.request);
    }

    @Test
    public void authProxyReadsTheBundleOfTheReply() throws Exception {
        RecordingBinder service = new RecordingBinder();
        Bundle answer = new AuthManagerProxy(service).getCredential("me");
        // getCredential uses code 8 and returns the bundle read from the reply.
        assertEquals(8, service.code);
        assertEquals("t-me", answer.getString("token"));
    }
}
