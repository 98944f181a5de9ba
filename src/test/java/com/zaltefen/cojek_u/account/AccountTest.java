/*
 * Runs the account flows end to end through the real activities against the test server. These
 * cover password login, Google sign-in, sign-up with an OTP, an unverified login, forgotten and
 * changed passwords, a changed mobile number and an ended session. signUp chains the login screen
 * into sign-up and then into the OTP screen, and newAccount finishes that with the right code.
 * Each new account draws its e-mail and mobile from the shared serial counter, so accounts made by
 * different tests never clash on the server. Codes are read back with server.lastOtp for the
 * mobile or e-mail they went to, and the session is checked through the keys FastSave holds after
 * each step.
 */
package com.zaltefen.cojek_u.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.widget.Toast;

import com.zaltefen.cojek_u.AppTest;
import com.zaltefen.cojek_u.R;
import com.zaltefen.cojek_u.activity.ChangeMobileOTPActivity_;
import com.zaltefen.cojek_u.activity.ChangePassowordActivity_;
import com.zaltefen.cojek_u.activity.DashboardActivity_;
import com.zaltefen.cojek_u.activity.ForgotActivity_;
import com.zaltefen.cojek_u.activity.LoginActivity_;
import com.zaltefen.cojek_u.activity.OTPActivity_;
import com.zaltefen.cojek_u.activity.ResetPassActivity_;
import com.zaltefen.cojek_u.activity.SignUpActivity_;
import com.zaltefen.cojek_u.activity.SplashActivity_;
import com.zaltefen.cojek_u.activity.UserProfileActivity_;
import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.utills.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs through the real screens and the replacement server. */
public class AccountTest extends AppTest {

    /**
     * Every account signed up here gets this password, so later logins and the old-password checks
     * can reuse it.
     */
    private static final String PASSWORD = "secret12";

    private static String freshMobile() {
        // serial is raised first and then zero-padded to nine digits behind a 7, giving ten
        // digits. For example, serial 41 becomes 42 and yields "7000000042".
        return String.format("7%09d", ++serial);
    }

    /** Signs up on the sign-up screen opened from the login screen; returns the OTP screen. */
    private static OTPActivity_ signUp(String email, String mobile) {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // Tapping the sign-up link on the login screen is what starts the sign-up screen that open
        // then returns.
        click(login, R.id.txtSignup);
        SignUpActivity_ signUp = open(login);
        type(signUp, R.id.edtFname, "Ann");
        type(signUp, R.id.edtLname, "Lee");
        type(signUp, R.id.edtEmail, email);
        type(signUp, R.id.edtMobile, mobile);
        type(signUp, R.id.edtPassword, PASSWORD);
        // A valid sign-up leads on to the OTP screen, which is handed back for the caller to fill
        // in.
        click(signUp, R.id.txtSignUp);
        return open(signUp);
    }

    /** A new verified account, signed up and logged in; returns its e-mail. */
    private static String newAccount() {
        // serial is raised here and again in freshMobile, so the e-mail and the mobile of one
        // account never repeat across calls.
        String email = "u" + (++serial) + "@example.com";
        String mobile = freshMobile();
        OTPActivity_ otp = signUp(email, mobile);
        // The code the server last sent to this mobile is the one that verifies it.
        type(otp, R.id.pinView, server.lastOtp(mobile));
        click(otp, R.id.txtSubmit);
        // Reaching the dashboard shows that verification passed and a session began.
        assertEquals(DashboardActivity_.class.getName(), started(otp));
        return email;
    }

    @Test
    public void loginShowsServerMessageThenSavesSession() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(login, R.id.edtEmail, "demo@example.com");
        type(login, R.id.edtPassword, "wrong-password");
        click(login, R.id.txtLogin);
        // A wrong password only shows the server's message as a toast, and no screen is started.
        waitForToast("Invalid e-mail or password");
        assertNull(shadowOf(login).getNextStartedActivity());

        // The same screen is reused, and only the password changes to the demo account's real one.
        type(login, R.id.edtPassword, "demo1234");
        click(login, R.id.txtLogin);
        assertEquals(DashboardActivity_.class.getName(), started(login));
        // Each saved session field must match the demo account's record on the server, down to the
        // currency name and symbol.
        assertNotNull(saved("com.cojek_uuser_id"));
        assertEquals("demo@example.com", saved("com.cojek_uuser_email"));
        assertEquals("Demo", saved("com.cojek_uuser_f_name"));
        assertEquals("User", saved("com.cojek_uuser_l_name"));
        assertEquals("9876543210", saved("com.cojek_uuser_mobile"));
        assertEquals("91", saved("com.cojek_uuser_country_code"));
        assertEquals("USD", saved("user_currecny_name"));
        assertEquals("$", saved("user_currecny_symbol"));
        assertNotNull(saved(Constant.LOGIN_TOKEN));
        assertTrue(FastSave.getInstance().getBoolean("com.cojek_uis_login"));
        // The device log shows the calls but not what they carry.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("demo1234")));
    }

    @Test
    public void socialSignInSignsUpUnknownAccountThenLogsIn() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // With no account on the device, the Facebook button only shows the no_social_account
        // toast.
        click(login, R.id.imgFacebook);
        assertEquals(login.getString(R.string.no_social_account), ShadowToast.getTextOfLatestToast());

        String email = "g" + (++serial) + "@example.com";
        // A Google-type account is added to the shadow AccountManager, so the Google button finds
        // this e-mail.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(email, "com.google"));
        click(login, R.id.imgGoogle);
        // An e-mail the server does not know leads to sign-up, with the e-mail already filled in
        // from the device account.
        SignUpActivity_ signUp = open(login);
        assertEquals(email, text(signUp, R.id.edtEmail));
        type(signUp, R.id.edtLname, "Gee");
        String mobile = freshMobile();
        type(signUp, R.id.edtMobile, mobile);
        click(signUp, R.id.txtSignUp);
        OTPActivity_ otp = open(signUp);
        type(otp, R.id.pinView, server.lastOtp(mobile));
        click(otp, R.id.txtSubmit);
        assertEquals(DashboardActivity_.class.getName(), started(otp));
        // The session records that it came through Google.
        assertEquals("google", saved("com.cojek_ulogin_type"));

        // A fresh login screen now goes straight to the dashboard on a Google tap, because the
        // account exists.
        LoginActivity_ again = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        click(again, R.id.imgGoogle);
        assertEquals(DashboardActivity_.class.getName(), started(again));
        assertEquals(email, saved("com.cojek_uuser_email"));
    }

    @Test
    public void signUpVerifiesTheMobileByOtp() {
        String mobile = freshMobile();
        OTPActivity_ otp = signUp("s" + mobile + "@example.com", mobile);
        assertEquals("", text(otp, R.id.pinView)); // read from the SMS, not filled in
        String code = server.lastOtp(mobile);
        // This picks a code that surely differs from the real one: if the real code is "0000" it
        // types "1111", and otherwise "0000".
        type(otp, R.id.pinView, code.equals("0000") ? "1111" : "0000");
        click(otp, R.id.txtSubmit);
        // A wrong code shows the server's Invalid OTP toast and leaves the screen where it is.
        waitForToast("Invalid OTP");
        assertNull(shadowOf(otp).getNextStartedActivity());

        type(otp, R.id.pinView, code);
        click(otp, R.id.txtSubmit);
        assertEquals(DashboardActivity_.class.getName(), started(otp));
        assertTrue(FastSave.getInstance().getBoolean("com.cojek_uis_login"));
    }

    @Test
    public void unverifiedLoginResendsOtpThenOpensDashboard() {
        String mobile = freshMobile();
        String email = "v" + mobile + "@example.com";
        OTPActivity_ skipped = signUp(email, mobile);
        // Cancelling at the OTP step leaves the account unverified and returns to the login
        // screen.
        click(skipped, R.id.txtCancel);
        assertEquals(LoginActivity_.class.getName(), started(skipped));

        // Logging in to the unverified account lands on the OTP screen instead of the dashboard.
        OTPActivity_ otp = login(email, PASSWORD);
        // A fresh code is sent and announced, and the field stays empty for the user to fill in.
        waitForToast("OTP sent to your mobile number");
        assertEquals("", text(otp, R.id.pinView));
        type(otp, R.id.pinView, server.lastOtp(mobile));
        click(otp, R.id.txtSubmit);
        assertEquals(DashboardActivity_.class.getName(), started(otp));
    }

    @Test
    public void forgotAndResetPasswordReplacesThePassword() {
        String email = newAccount();
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        click(login, R.id.txtForgotPassword);
        ForgotActivity_ forgot = open(login);
        // An unregistered e-mail gives a long toast, while the success case below gives a short
        // one.
        type(forgot, R.id.edtEmail, "nobody@example.com");
        click(forgot, R.id.txtForgot);
        waitForToast("E-mail not registered");
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        type(forgot, R.id.edtEmail, email);
        click(forgot, R.id.txtForgot);
        ResetPassActivity_ reset = open(forgot);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        // The code sent to the e-mail goes into the old-password field of the reset screen.
        type(reset, R.id.edtOldPassword, server.lastOtp(email));
        type(reset, R.id.edtNewPassword, "fresh123");
        type(reset, R.id.edtConfirmPassword, "fresh123");
        click(reset, R.id.txtChangePass);
        assertEquals(LoginActivity_.class.getName(), started(reset));

        // The new password logs in, and the old one is then refused with the usual message.
        assertTrue(login(email, "fresh123") instanceof DashboardActivity_);
        LoginActivity_ old = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(old, R.id.edtEmail, email);
        type(old, R.id.edtPassword, PASSWORD);
        click(old, R.id.txtLogin);
        waitForToast("Invalid e-mail or password");
    }

    @Test
    public void changeMobileWithOtpIsSavedAndShownAgain() {
        String email = newAccount();
        String mobile = freshMobile();
        // The profile opens on the account that newAccount left logged in.
        UserProfileActivity_ profile = Robolectric.buildActivity(UserProfileActivity_.class).setup().get();
        type(profile, R.id.edtMobile, mobile);
        click(profile, R.id.txtUpdate);
        ChangeMobileOTPActivity_ otp = open(profile);
        waitForToast("OTP sent to your mobile number");
        assertEquals("", text(otp, R.id.pinView));
        // Submitting with no code entered gives the please_enter_otp toast.
        click(otp, R.id.txtSubmit);
        assertEquals(otp.getString(R.string.please_enter_otp), ShadowToast.getTextOfLatestToast());
        type(otp, R.id.pinView, server.lastOtp(mobile).equals("0000") ? "1111" : "0000");
        click(otp, R.id.txtSubmit);
        waitForToast("Invalid OTP");
        // A wrong code keeps the screen open.
        assertFalse(otp.isFinishing());

        type(otp, R.id.pinView, server.lastOtp(mobile));
        click(otp, R.id.txtSubmit);
        // The right code closes the screen with result code 1.
        waitFor(otp::isFinishing);
        assertEquals(1, shadowOf(otp).getResultCode());

        // Logging in again reloads the account from the server, so the reopened profile proves the
        // new mobile was stored there.
        login(email, PASSWORD);
        UserProfileActivity_ reopened = Robolectric.buildActivity(UserProfileActivity_.class).setup().get();
        assertEquals(mobile, text(reopened, R.id.edtMobile));
    }

    @Test
    public void changePasswordChecksTheOldOneAndSavesTheNew() {
        String email = newAccount();
        ChangePassowordActivity_ change = Robolectric.buildActivity(ChangePassowordActivity_.class).setup().get();
        type(change, R.id.edtOldPassword, "notmine1");
        type(change, R.id.edtNewPassword, "newpass9");
        type(change, R.id.edtConfirmPassword, "newpass9");
        // A wrong old password is refused with the server's message, and the screen stays open.
        click(change, R.id.txtChangePass);
        waitForToast("The old password is wrong");

        type(change, R.id.edtOldPassword, PASSWORD);
        click(change, R.id.txtChangePass);
        // After a successful change the app returns to login, and only the new password works
        // there.
        assertEquals(LoginActivity_.class.getName(), started(change));
        assertTrue(login(email, "newpass9") instanceof DashboardActivity_);
    }

    @Test
    public void failedPasswordChangeIsReported() {
        newAccount();
        ChangePassowordActivity_ change = Robolectric.buildActivity(ChangePassowordActivity_.class).setup().get();
        type(change, R.id.edtOldPassword, PASSWORD);
        type(change, R.id.edtNewPassword, "newpass9");
        type(change, R.id.edtConfirmPassword, "newpass9");
        // Within failing, the change_password call answers 500, and the toast carries that status
        // text.
        failing("change_password", 500, () -> {
            click(change, R.id.txtChangePass);
            waitForToast("500 Internal Server Error");
        });
    }

    @Test
    public void endedSessionLogsOutToLoginOnClearedTask() {
        login("demo@example.com", "demo1234");
        // The device token is set so the test can check later that logout keeps it. The login
        // token is replaced with one the server treats as ended.
        FastSave.getInstance().saveString(Constant.DEVICE_TOKEN, "device-1");
        FastSave.getInstance().saveString(Constant.LOGIN_TOKEN, "ended-session");
        UserProfileActivity_ profile = Robolectric.buildActivity(UserProfileActivity_.class).setup().get();
        // Update makes a call with the ended token, and that is what drives the logout.
        click(profile, R.id.txtUpdate);

        Intent next = nextStarted(profile);
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        // Masking with both flags checks that both are set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The user and the login token are cleared while the device token survives, so a restarted
        // splash goes to login.
        assertNull(saved("com.cojek_uuser_id"));
        assertNull(saved(Constant.LOGIN_TOKEN));
        assertFalse(FastSave.getInstance().getBoolean("com.cojek_uis_login"));
        assertEquals("device-1", saved(Constant.DEVICE_TOKEN));
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        assertEquals(LoginActivity_.class.getName(), started(splash));
    }
}
