// Stand-in for com.google.android.gms.auth.account.zzc of play-services-auth (the work-account service interface the
// app's auth.transfer operations call): zza asks for the named account, answered through the app's
// auth.transfer.AccountCallback; zzb switches work-account sync.
package com.google.android.gms.auth.account;

import android.os.IInterface;

import auth.transfer.AccountCallback;

public interface zzc extends IInterface {
    void zza(AccountCallback callback, String accountName);

    void zzb(boolean enabled);
}
