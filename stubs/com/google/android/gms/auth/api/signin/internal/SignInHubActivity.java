// Stand-in for Google Sign-In's sign-in screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity):
// answers at once with the device's first AccountManager account of type "com.google" (saved as the signed-in
// account), or cancels with SIGN_IN_CANCELLED when the device has none.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

/**
 * No account picker or consent screen appears, and the requested options are only saved with the
 * account. The library's screen lets the user choose an account and grants the scopes in the
 * options.
 */
public final class SignInHubActivity extends Activity {
    public static final String EXTRA_OPTIONS = "config";
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS = "googleSignInStatus";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
    static final int SIGN_IN_CANCELLED = 12501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        Intent data = new Intent();
        if (accounts.length == 0) {
            data.putExtra(EXTRA_STATUS, new Status(SIGN_IN_CANCELLED, "No Google account on this device."));
            setResult(RESULT_CANCELED, data);
        } else {
            GoogleSignInAccount account = GoogleSignInAccount.fromAccount(accounts[0]);
            GoogleSignInOptions options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
            Storage.getInstance(this).saveDefaultGoogleSignInAccount(account, options);
            data.putExtra(EXTRA_ACCOUNT, account);
            data.putExtra(EXTRA_STATUS, Status.RESULT_SUCCESS);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
