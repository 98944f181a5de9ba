/*
 * Stands in for the Facebook and Google sign-in services (their SDKs and sign-in screens, which are
 * not rebuilt here). It only hands back the account that is on the device: the first
 * android.accounts.Account of the service's account type, whose name is taken as its e-mail and id.
 */
package stubs.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public final class SocialSignIn {

    public static final String FACEBOOK = "com.facebook.auth.login";
    public static final String GOOGLE = "com.google";

    /** The signed-in account: display name, e-mail and the service's id for it. */
    public static final class User {
        public final String name, email, id;

        User(String name, String email, String id) {
            this.name = name;
            this.email = email;
            this.id = id;
        }
    }

    private SocialSignIn() {
    }

    /** The device's first account of the given type, or null when there is none. */
    public static User signIn(Context context, String accountType) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(accountType);
        if (accounts.length == 0) {
            return null;
        }
        String email = accounts[0].name;
        int at = email.indexOf('@');
        return new User(at > 0 ? email.substring(0, at) : email, email, email);
    }
}
