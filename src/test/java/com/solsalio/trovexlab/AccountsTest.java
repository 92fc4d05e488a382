/*
 * Robolectric tests that drive the account screens against the Backend helper: sign-up, sign-in
 * with and without the login OTP, forgotten and changed passwords, the profile, the dashboard
 * drawer and logout. Each test builds real activities, types into and clicks views by id, and
 * follows a flow with next, which returns the screen of the given class that the previous screen
 * started. Network callbacks arrive later, so results are checked with waitFor on the latest toast
 * or a view's text. answer and failing are AutoCloseable scopes that alter one endpoint's reply
 * only inside their try block.
 */
package com.solsalio.trovexlab;

import static com.solsalio.trovexlab.Backend.click;
import static com.solsalio.trovexlab.Backend.next;
import static com.solsalio.trovexlab.Backend.server;
import static com.solsalio.trovexlab.Backend.text;
import static com.solsalio.trovexlab.Backend.type;
import static com.solsalio.trovexlab.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;

import com.solsalio.trovexlab.Activity.ChangePassword;
import com.solsalio.trovexlab.Activity.CreatePassword;
import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Activity.EditProfile;
import com.solsalio.trovexlab.Activity.ForgetPassword;
import com.solsalio.trovexlab.Activity.LoginOtpVerification;
import com.solsalio.trovexlab.Activity.OtpVerification;
import com.solsalio.trovexlab.Activity.RegisterWithMobile;
import com.solsalio.trovexlab.Activity.RegistrationSuccessfullyGetStarted;
import com.solsalio.trovexlab.Activity.SignInMobileScreen;
import com.solsalio.trovexlab.Activity.SigninWithEmail;
import com.solsalio.trovexlab.Activity.SignupEmailScreen;
import com.solsalio.trovexlab.Activity.ViewPofile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Runs after every test, including one that failed, so the next test starts from a settled
     * Backend.
     */
    @After
    public void tearDown() throws Exception {
        Backend.settle();
    }

    @Test
    public void firstSignInAsksForTheOtpAndLaterSignInOpensTheDashboard() throws Exception {
        // register returns the new account's mobile number. Its first sign-in lands on
        // LoginOtpVerification, so the cast holds.
        String mobile = Backend.register("Asha Rao", "secret1");
        LoginOtpVerification otp = (LoginOtpVerification) Backend.signIn(mobile, "secret1");
        // Five digits fail the six-digit check before any request is sent, so the toast is there
        // at once, without waitFor.
        type(otp, R.id.otp_view, "12345");
        click(otp, R.id.otpVerification);
        assertEquals("Please enter 6 digit otp", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code that cannot match the server's: 111111 if the real code is
        // 000000, and 000000 otherwise.
        type(otp, R.id.otp_view, server.otp(mobile).equals("000000") ? "111111" : "000000");
        click(otp, R.id.otpVerification);
        // A wrong code needs a round trip to the server, so the test polls for the toast instead
        // of asserting at once.
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        type(otp, R.id.otp_view, server.otp(mobile));
        click(otp, R.id.otpVerification);
        next(otp, Dashboard.class);
        // A second sign-in of the now verified account goes straight to Dashboard, skipping the
        // OTP screen.
        assertTrue(Backend.signIn(mobile, "secret1") instanceof Dashboard);
    }

    @Test
    public void signInChecksItsFieldsAndRefusesAWrongPassword() throws Exception {
        String mobile = Backend.confirmedAccount("Ravi Kumar", "secret1");
        SigninWithEmail screen = Robolectric.buildActivity(SigninWithEmail.class).setup().get();
        // An empty mobile field puts the error on the field itself rather than showing a toast.
        click(screen, R.id.signInButtonDown);
        assertEquals("Please enter required data", ((EditText) screen.findViewById(R.id.mobile)).getError().toString());
        // Five digits fail the ten-digit rule; further down, three characters fail the
        // six-character password rule the same way.
        type(screen, R.id.mobile, "98765");
        click(screen, R.id.signInButtonDown);
        assertEquals("Please enter 10 digit number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.mobile, mobile);
        type(screen, R.id.password, "abc");
        click(screen, R.id.signInButtonDown);
        assertEquals("Please enter minimum 6 digit password", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.password, "wrong-password");
        click(screen, R.id.signInButtonDown);
        waitFor(() -> "Incorrect username or password?".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity().getComponent());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Inside this block the login endpoint answers HTTP 200 with an error status. The screen
        // must show the server's message even though the password is right, and the override ends
        // when the block closes.
        try (AutoCloseable locked = Backend.answer("login", 200, "{\"status\":\"error\",\"statusCode\":\"102\",\"message\":\"Account locked\"}")) {
            type(screen, R.id.password, "secret1");
            click(screen, R.id.signInButtonDown);
            waitFor(() -> "Account locked".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The last dialog shown must be dismissed once the error reply has been handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theEyeIconShowsAndHidesThePassword() {
        SigninWithEmail screen = Robolectric.buildActivity(SigninWithEmail.class).setup().get();
        EditText password = screen.findViewById(R.id.password);
        // The first tap at the field's right end shows the text, and the second tap hides it
        // again.
        tapEnd(password);
        assertSame(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        tapEnd(password);
        assertSame(PasswordTransformationMethod.getInstance(), password.getTransformationMethod());
    }

    /**
     * Sends only an ACTION_UP, two pixels inside the right edge and ten pixels down, where the end
     * icon sits, with no ACTION_DOWN before it.
     */
    private static void tapEnd(EditText field) {
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight() - 2, 10, 0));
    }

    @Test
    public void signUpWithAReferralCodeThenSignIn() throws Exception {
        // A signed-in member is needed so that its contact number can be typed in as the referral.
        Dashboard member = Backend.dashboard("Meera Shah");
        SignupEmailScreen signUp = Robolectric.buildActivity(SignupEmailScreen.class).setup().get();
        type(signUp, R.id.referralNumber, Dashboard.MemberContactNo);
        // Typing the number alone must make the screen look up the referrer and fill in its name,
        // which comes back asynchronously.
        waitFor(() -> "Meera Shah".equals(text(signUp, R.id.referralName)));
        type(signUp, R.id.userFullName, "Kiran Das");
        type(signUp, R.id.userEmail, "Kiran.Das@in.mail-2.example");
        // 97 followed by the first eight digits of System.nanoTime gives a ten-digit number
        // unlikely to repeat between runs; 123456789012 gives 9712345678.
        String mobile = "97" + String.valueOf(System.nanoTime()).substring(0, 8);
        type(signUp, R.id.userMobile, mobile);
        type(signUp, R.id.userPassword, "secret1");
        click(signUp, R.id.relativeButton);
        RegistrationSuccessfullyGetStarted done = next(signUp, RegistrationSuccessfullyGetStarted.class);
        assertTrue(text(done, R.id.registerSuccessMessage).startsWith("Registration successful"));
        click(done, R.id.buttonGetStarted);
        next(done, SigninWithEmail.class);
        // The new account has not passed the login OTP yet, so signing in stops at
        // LoginOtpVerification.
        assertTrue(Backend.signIn(mobile, "secret1") instanceof LoginOtpVerification);
        // Closes the member's Dashboard that was opened at the start.
        member.finish();
    }

    @Test
    public void signUpShowsTheFieldErrorsAndSendsNothing() {
        SignupEmailScreen signUp = Robolectric.buildActivity(SignupEmailScreen.class).setup().get();
        // On an empty form the error goes on the full-name field.
        click(signUp, R.id.relativeButton);
        assertEquals("Please Enter Required field", ((EditText) signUp.findViewById(R.id.userFullName)).getError().toString());
        type(signUp, R.id.userFullName, "Kiran Das");
        type(signUp, R.id.userEmail, "not-an-email");
        click(signUp, R.id.relativeButton);
        // With a name present, an email without the usual shape is the next field flagged.
        assertEquals("Please Enter valid email", ((EditText) signUp.findViewById(R.id.userEmail)).getError().toString());
        // Neither failed attempt started a new screen.
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        String mobile = Backend.confirmedAccount("Nisha Jain", "secret1");
        ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        // A number with no account is refused with a toast from the server.
        type(forget, R.id.userMobile, "9000000001");
        click(forget, R.id.sendOtpButton);
        waitFor(() -> "This mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.userMobile, mobile);
        // While forget-password fails, the toast reads "Server busy"; after the block the same
        // click opens OtpVerification.
        try (AutoCloseable busy = Backend.failing("forget-password")) {
            click(forget, R.id.sendOtpButton);
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        click(forget, R.id.sendOtpButton);
        OtpVerification otp = next(forget, OtpVerification.class);
        // The same scoped failure for OTP validation: the correct code shows the error first and
        // is accepted once the block ends.
        try (AutoCloseable busy = Backend.failing("validate-user-otp")) {
            type(otp, R.id.otp_view, server.otp(mobile));
            click(otp, R.id.otpVerification);
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        type(otp, R.id.otp_view, server.otp(mobile));
        click(otp, R.id.otpVerification);
        CreatePassword create = next(otp, CreatePassword.class);
        type(create, R.id.newPassword, "newsecret");
        type(create, R.id.confirmPassword, "newsecret");
        click(create, R.id.changePasswordButton);
        next(create, SigninWithEmail.class);
        // The new password signs in straight to Dashboard, and the old one is refused just below.
        assertTrue(Backend.signIn(mobile, "newsecret") instanceof Dashboard);
        SigninWithEmail old = Robolectric.buildActivity(SigninWithEmail.class).setup().get();
        type(old, R.id.mobile, mobile);
        type(old, R.id.password, "secret1");
        click(old, R.id.signInButtonDown);
        waitFor(() -> "Incorrect username or password?".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dashboardShowsTheProfileAndItsDrawerOpensEachScreen() throws Exception {
        // dashboard returns a signed-in Dashboard for a new account under that name; its KYC
        // status starts as PENDING and its balance as 0.0.
        Dashboard dashboard = Backend.dashboard("Vikram Sen");
        assertTrue(text(dashboard, R.id.userEmail).endsWith("@mail.example"));
        assertEquals("PENDING", text(dashboard, R.id.deposit));
        // HomeFragment's static balance view is read directly, since Dashboard hosts it.
        assertEquals("0.0", com.solsalio.trovexlab.Fragment.HomeFragment.totalAmountAvailable.getText().toString());
        // items and screens are parallel arrays: clicking items[i] must start the screen named
        // screens[i].
        int[] items = {R.id.profile, R.id.changePassword, R.id.bankAccount, R.id.kycVerificationButton, R.id.aboutUs, R.id.privacyPolicy, R.id.helpAndSupport};
        String[] screens = {"ViewPofile", "ChangePassword", "BankAccountVerification", "KYCVerification", "AboutUs", "PrivacyPolicy", "HelpAndSupport"};
        for (int i = 0; i < items.length; i++) {
            click(dashboard, items[i]);
            // getShortClassName gives ".Activity.ViewPofile" for a class in the app's own package,
            // and removing ".Activity." leaves "ViewPofile".
            assertEquals(screens[i], Backend.started(dashboard).getComponent().getShortClassName().replace(".Activity.", ""));
        }
    }

    @Test
    public void changePasswordChecksTheOldOneAndEndsTheSession() throws Exception {
        Dashboard dashboard = Backend.dashboard("Arjun Mehta");
        String mobile = text(dashboard, R.id.userMobile);
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class).setup().get();
        type(change, R.id.oldPassword, "not-mine");
        type(change, R.id.newPassword, "another1");
        type(change, R.id.confirmPassword, "another1");
        // The eye at the end of the old-password field reveals it, as on the sign-in screen.
        tapEnd(change.findViewById(R.id.oldPassword));
        assertSame(HideReturnsTransformationMethod.getInstance(), ((EditText) change.findViewById(R.id.oldPassword)).getTransformationMethod());
        click(change, R.id.changePasswordButton);
        // Lengths and matching pass locally, so the server is what refuses the wrong old password.
        waitFor(() -> "The old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        // While the endpoint fails, the screen shows the HTTP reason "Service Unavailable".
        try (AutoCloseable busy = Backend.failing("user-change-password")) {
            click(change, R.id.changePasswordButton);
            waitFor(() -> "Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
        }
        type(change, R.id.oldPassword, "secret1");
        click(change, R.id.changePasswordButton);
        // A successful change returns to sign-in and removes the stored access_token, so the user
        // must sign in again with the new password.
        next(change, SigninWithEmail.class);
        assertNull(prefs().getString("access_token", null));
        assertTrue(Backend.signIn(mobile, "another1") instanceof Dashboard);
    }

    @Test
    public void profileShowsTheAccountAndEditProfileSavesIt() throws Exception {
        Backend.dashboard("Leela Iyer");
        ViewPofile profile = Robolectric.buildActivity(ViewPofile.class).setup().get();
        waitFor(() -> "Leela Iyer".equals(text(profile, R.id.userName)));
        assertEquals("PENDING", text(profile, R.id.kysStatus));
        // The button gets its listener only after the profile reply arrives, so the test waits for
        // it, then checks the address the click opens.
        waitFor(() -> profile.findViewById(R.id.telegram).hasOnClickListeners());
        click(profile, R.id.telegram);
        assertEquals("https://telegram.example/trovex", shadowOf(profile).getNextStartedActivity().getDataString());
        click(profile, R.id.edit);
        EditProfile edit = next(profile, EditProfile.class);
        type(edit, R.id.userFullName, "Leela Menon");
        type(edit, R.id.userEmail, "leela@mail.example");
        // A failed save shows the error and keeps the edit screen open. The second save finishes
        // it, and a newly built profile screen then shows the new name and email.
        try (AutoCloseable busy = Backend.failing("update-user-profile")) {
            click(edit, R.id.saveButton);
            waitFor(() -> "Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
        }
        click(edit, R.id.saveButton);
        waitFor(edit::isFinishing);
        ViewPofile again = Robolectric.buildActivity(ViewPofile.class).setup().get();
        waitFor(() -> "Leela Menon".equals(text(again, R.id.userName)));
        assertEquals("leela@mail.example", text(again, R.id.userEmail));
    }

    @Test
    public void logOutReturnsToSignInAndForgetsTheToken() throws Exception {
        Dashboard dashboard = Backend.dashboard("Sara Khan");
        click(dashboard, R.id.logout);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        next(dashboard, SigninWithEmail.class);
        // Logging out removes access_token from the Aprovex preferences.
        assertNull(prefs().getString("access_token", null));
    }

    @Test
    public void mobileScreensOpenEmailSignInAndTheOtpScreen() throws Exception {
        SignInMobileScreen mobile = Robolectric.buildActivity(SignInMobileScreen.class).setup().get();
        click(mobile, R.id.signInButtonEmail);
        next(mobile, SigninWithEmail.class);
        RegisterWithMobile register = Robolectric.buildActivity(RegisterWithMobile.class).setup().get();
        // The register screen's send-OTP button opens OtpVerification without any typed input, and
        // back then finishes the register screen.
        click(register, R.id.sendOtpButton);
        next(register, OtpVerification.class);
        Backend.back(register);
        assertTrue(register.isFinishing());
    }

    /**
     * Opens the Aprovex preferences file, where the token checks above look for access_token.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Aprovex", Context.MODE_PRIVATE);
    }
}
