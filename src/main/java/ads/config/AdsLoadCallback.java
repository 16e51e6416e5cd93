/*
 * Handles the reply to the ad-config request using AdsLoader's static state. A 200 reply has its
 * "response" field decrypted by ResponseCipher and passed to AdsLoader.parseAdConfig. A failed
 * call or any other status instead cancels the pending timeout, reports analytics events and
 * resumes the launch through LoadTimeoutTask.goOn on AdsLoader.currentActivity. Static helpers
 * check whether a JSON payload or a Bundle carries a OneSignal id inside its "custom" field, and a
 * separate parser turns two JSON numbers into a ScaleXY.
 */
package ads.config;

import app.net.Call;
import app.net.Callback;
import app.net.Response;

import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.View;

import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;

import crypto.ResponseCipher;
import db.AnalyticsLogger;

import app.text.Supplier;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import naveen.international.calendar.Ads.Cal_MainApplication;

import o2.e0_2;

import org.json.JSONException;
import org.json.JSONObject;

import p0.ValueParser;

import r2.ScaleXY;

import http.ResponseBody;

import app.shared.gh0;
import app.shared.hm0;

import versions.AppVersions;

/**
 * Bundles several unrelated callbacks; onFailure and onResponse handle the outcome of the ad-config fetch.
 */
public class AdsLoadCallback implements Callback<ResponseBody>, Supplier, e0_2, ValueParser {

    public static final gh0 zeroCallback = new gh0(0);
    public static final hm0 oneCallback = new hm0(1);

    /**
     * Indices follow array order, so name is 0, id 1 and tag 2; in nameTagAttrs tag moves to index
     * 1.
     */
    public static final int[] nameIdTagAttrs = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] nameTagAttrs = new int[]{android.R.attr.name, android.R.attr.tag};

    /**
     * A null object gives null; otherwise the "custom" text goes to parseOneSignalId, so a missing
     * or non-object "custom" ends in its JSONException branch and also gives null.
     */
    public static String extractOneSignalId(JSONObject json) {
        if (json == null) return null;
        return parseOneSignalId(json.optString("custom"));
    }

    /**
     * Returns the "i" value only when str parses as a JSON object that has an "i" key; a parse
     * failure or a missing key is logged through OneSignal and yields null.
     */
    public static String parseOneSignalId(String str) {
        try {
            JSONObject custom = new JSONObject(str);
            if (custom.has("i")) return custom.optString("i", null);
            else {
                OneSignal.Log(6, "Not a OneSignal formatted JSON string. No 'i' field in custom.", null);
            }
        } catch (JSONException e) {
            OneSignal.Log(6, "Not a OneSignal formatted JSON String, error parsing string as JSON.", null);
        }
        return null;
    }

    /**
     * True only for a non-null, non-empty bundle whose "custom" string parses to an object with an
     * "i" key; an empty bundle returns false without logging, while a bundle lacking "custom" logs
     * first.
     */
    public static boolean isOneSignalBundle(Bundle bundle) {
        boolean isOneSignal = false;

        if (bundle != null && !bundle.isEmpty()) {
            String customStr = bundle.getString("custom", null);
            if (customStr != null) {
                isOneSignal = parseOneSignalId(customStr) != null;
            } else
                OneSignal.Log(6, "Not a OneSignal formatted Bundle. No 'custom' field in the bundle.", null);
        }

        return isOneSignal;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // The pending timeout is removed before reporting, so a failed call does not also leave
        // the timeout scheduled.
        AdsLoader.cancelTimeout();

        Log.e("DemoEvent----", "GETADSKEY_LOADDATA_ONFAIL");
        Cal_MainApplication.firebaseAnalytics.logEvent("GETADSKEY_LOADDATA_ONFAIL", new Bundle());
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA_ONFAIL");

        // elapsedTime is appended to the event name itself, so a value of 4 produces the event
        // GETADSKEY_LOADDATA_FAIL_TIME4.
        Log.e("DemoEvent----", "GETADSKEY_LOADDATA_FAIL_TIME" + AdsLoader.elapsedTime);
        Cal_MainApplication.firebaseAnalytics.logEvent("GETADSKEY_LOADDATA_FAIL_TIME" + AdsLoader.elapsedTime, new Bundle());
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA_FAIL_TIME" + AdsLoader.elapsedTime);

        call.cancel();
        // The launch goes on now, with the ad units stored by an earlier launch.
        LoadTimeoutTask.goOn(AdsLoader.currentActivity);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        final int code = response.code();

        if (code == HttpURLConnection.HTTP_OK) {
            Log.e("DemoEvent----", "GETADSKEY_LOADDATA_SUCESS");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "GETADSKEY_LOADDATA_SUCESS",
                    "GETADSKEY_LOADDATA_SUCESS");
            Log.e(AdsLoader.logTag, "LoadAdsData:00000:: " + System.currentTimeMillis());
            AdsLoader.dataLoaded = true; // mark config loaded

            // dataLoaded is already true here, so it stays true even if reading, decrypting or
            // parsing below throws.
            final ResponseBody body = response.body();
            try {
                String str = body.string();
                Log.e(AdsLoader.logTag, "List...........jsonData ::: " + str);

                // The body must be a JSON object whose "response" string holds the cipher text;
                // the decrypted text goes to parseAdConfig, which cancels the timeout after it
                // applies a data entry.
                AdsLoader.parseAdConfig(ResponseCipher.decrypt(new JSONObject(str).getString("response")));
            } catch (IOException e) {
                // Each caught failure only prints a stack trace; the timeout stays scheduled,
                // because on this path cancelTimeout runs only inside parseAdConfig.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }

        } else {
            // Unlike the 200 path, the timeout is cancelled here directly, since parseAdConfig is
            // never reached.
            AdsLoader.cancelTimeout();
            Log.e("DemoEvent----", "GETADSKEY_LOADDATA_NOTFOUND");
            Cal_MainApplication.firebaseAnalytics.logEvent("GETADSKEY_LOADDATA_NOTFOUND", new Bundle());
            YandexMetrica.reportEvent("GETADSKEY_LOADDATA_NOTFOUND");

            Log.e("DemoEvent----", "GETADSKEY_DATA_NOTFOUND_TIME_" + AdsLoader.elapsedTime);
            Cal_MainApplication.firebaseAnalytics.logEvent("GETADSKEY_DATA_NOTFOUND_TIME_" + AdsLoader.elapsedTime, new Bundle());
            YandexMetrica.reportEvent("GETADSKEY_DATA_NOTFOUND_TIME_" + AdsLoader.elapsedTime);
            LoadTimeoutTask.goOn(AdsLoader.currentActivity);
        }

    }

    @Override
    public void b(View view) {

    }

    @Override
    public void d() {

    }

    public static final AdsLoadCallback defaultInstance = new AdsLoadCallback();
    public static final AdsLoadCallback alternateInstance = new AdsLoadCallback();

    /**
     * Reads two numbers either from an array at the reader's position or, without one, straight
     * from the enclosing container, then skips any further values there. Both numbers are divided
     * by 100 and multiplied by scale, so [50, 200] with scale 2 gives 1.0 and 4.0.
     */
    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        // beginArray() before and endArray() after are paired by the same flag, so either both run or neither
        // does.
        boolean wrapped = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (wrapped) reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (wrapped) reader.endArray();
        return new ScaleXY((x / 100.0f) * scale, (y / 100.0f) * scale);
    }

    @Override
    public Object getVersion() {
        return AppVersions.INSTANCE.current().versionCode;
    }
}
