// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn of Google Sign-In (play-services-auth, which
// cannot share this classpath): clients open the stand-in SignInHubActivity; the signed-in account is kept by the real
// play-services-base Storage (the app's "com.google.android.gms.signin" SharedPreferences).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
    }

    /** The account the sign-in activity answered with, or an ApiException carrying its status. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        }
        GoogleSignInAccount account = data.getParcelableExtra(SignInHubActivity.EXTRA_ACCOUNT);
        if (account != null) {
            return Tasks.forResult(account);
        }
        Status status = data.getParcelableExtra(SignInHubActivity.EXTRA_STATUS);
        return Tasks.forException(new ApiException(status != null ? status : Status.RESULT_INTERNAL_ERROR));
    }
}
