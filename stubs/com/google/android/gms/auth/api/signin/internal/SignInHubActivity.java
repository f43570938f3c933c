// Stand-in for Google Sign-In's sign-in activity: answers at once with the stored account (RESULT_OK) or, with none, SIGN_IN_CANCELLED 12501 (RESULT_CANCELED).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Google Sign-In, this stub ignores the starting intent's sign-in options and shows
        // no picker.
        GoogleSignInAccount account = L1.m_2.p(this).r();
        Intent data = new Intent();
        if (account != null) {
            data.putExtra("googleSignInAccount", account);
            data.putExtra("googleSignInStatus", Status.w);
            setResult(RESULT_OK, data);
        } else {
            data.putExtra("googleSignInStatus", new Status(12501, null, null, null));
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
