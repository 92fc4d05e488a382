/*
 * Tests the KYC upload, bank account, refer-and-earn, learning and plain static screens with
 * Robolectric against the in-process Backend helper. Image fields are filled through pick and
 * answerChooser, which tap an image, choose an item in the AlertDialog that opens, and answer the
 * activity-for-result the choice starts, with a gallery Uri from Gallery or with a chosen result
 * code. Toasts are reset between steps that expect the same message so each wait sees a new toast.
 * As in the funds tests, one endpoint is made to fail inside a try block and the step is repeated
 * after it closes.
 */
package com.solsalio.trovexlab;

import static com.solsalio.trovexlab.Backend.back;
import static com.solsalio.trovexlab.Backend.click;
import static com.solsalio.trovexlab.Backend.next;
import static com.solsalio.trovexlab.Backend.row;
import static com.solsalio.trovexlab.Backend.text;
import static com.solsalio.trovexlab.Backend.type;
import static com.solsalio.trovexlab.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.Spinner;

import com.solsalio.trovexlab.Activity.Airdrop;
import com.solsalio.trovexlab.Activity.BankAccountVerification;
import com.solsalio.trovexlab.Activity.BlogDetaitl;
import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Activity.KYCVerification;
import com.solsalio.trovexlab.Activity.LearningPage;
import com.solsalio.trovexlab.Activity.PANVerification;
import com.solsalio.trovexlab.Activity.RefferAndEarn;
import com.solsalio.trovexlab.Activity.UploadKYCDocument;
import com.solsalio.trovexlab.Activity.ViewPofile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KycAndBankTest {
    @After
    public void tearDown() throws Exception {
        // Runs after every test so background calls from one test do not reach the next.
        Backend.settle();
    }

    /** Taps an image, picks "Choose from Gallery" and hands back a gallery picture. */
    private static void pick(Activity screen, int image, String name) throws Exception {
        click(screen, image);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser is the gallery, which must start an ACTION_PICK request; the
        // result hands back a gallery Uri the app can open.
        shadowOf(chooser).clickOnItem(1);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Gallery.picture(name)));
    }

    /** Taps an image, picks "Take Photo" or "Choose from Gallery" and answers the request with the given result. */
    private static void answerChooser(Activity screen, int image, int item, int result, Intent data) {
        click(screen, image);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Answers whatever request the chosen item started, so a RESULT_CANCELED with null data
        // can be fed to either the camera or the gallery path.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, result, data);
    }

    @Test
    public void kycUploadsTheImagesAndDetailsAndTheDashboardShowsAVerifiedUser() throws Exception {
        Dashboard dashboard = Backend.dashboard("Kyc User");
        click(dashboard, R.id.kycVerificationButton);
        KYCVerification intro = next(dashboard, KYCVerification.class);
        try (AutoCloseable busy = Backend.failing("get-user-details")) {
            Robolectric.buildActivity(UploadKYCDocument.class).setup();
            waitFor(() -> "Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
            // When the details call fails the progress dialog must be closed, not left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        click(intro, R.id.saveButton);
        UploadKYCDocument kyc = next(intro, UploadKYCDocument.class);
        // The status is loaded in the background; a new user starts as PENDING.
        waitFor(() -> "PENDING".equals(text(kyc, R.id.status)));
        click(kyc, R.id.updateButton);
        // Submitting before any image is chosen stops at the photo check.
        assertEquals("Please upload your photo", ShadowToast.getTextOfLatestToast());
        try (AutoCloseable busy = Backend.failing("update-user-kyc-one")) {
            pick(kyc, R.id.photo, "photo.png");
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        // A camera photo is kept in the app's own cache, not the shared gallery, and uploaded from there.
        answerChooser(kyc, R.id.photo, 0, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The camera result carries a 4 × 4 bitmap under the "data" extra.
        waitFor(() -> "Image uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // At least one .jpg must be written to the app's cache directory.
        assertTrue(kyc.getCacheDir().list((dir, name) -> name.endsWith(".jpg")).length > 0);
        // Reset so the next wait cannot match the toast just shown.
        ShadowToast.reset();
        int[] images = {R.id.photo, R.id.aadhaarFront, R.id.aadhaarBack, R.id.panCard, R.id.panCardImage};
        // Starts at index 1 because the photo was uploaded by the camera step above; each of the
        // other four images is picked and uploaded one by one.
        for (int i = 1; i < images.length; i++) {
            pick(kyc, images[i], "proof" + i + ".png");
            waitFor(() -> "Image uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        ((Spinner) kyc.findViewById(R.id.spinner)).setSelection(1);
        ((Spinner) kyc.findViewById(R.id.spinnerIdProof)).setSelection(4);
        type(kyc, R.id.addressProofNumber, "123412341234");
        type(kyc, R.id.presentAddress, "12 Park Road, Lucknow");
        type(kyc, R.id.idProofNumber, "ABCDE1234F");
        type(kyc, R.id.panCardNumber, "ABCDE1234F");
        try (AutoCloseable busy = Backend.failing("update-user-kyc-six")) {
            click(kyc, R.id.updateButton);
            // With every image and field filled, the failing final call shows "Server busy" and
            // the screen stays open for the retry.
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        click(kyc, R.id.updateButton);
        waitFor(kyc::isFinishing);
        dashboard.getProfile(); // as its onResume does on the way back
        // The Dashboard shows the verified text once the reloaded profile reports approved KYC.
        waitFor(() -> "Verified User".equals(text(dashboard, R.id.verifyText)));
        ViewPofile profile = Robolectric.buildActivity(ViewPofile.class).setup().get();
        // The profile screen reads the KYC status as APPROVED.
        waitFor(() -> "APPROVED".equals(text(profile, R.id.kysStatus)));
    }

    @Test
    public void bankAccountSavesItsDetailsAndShowsThemAgain() throws Exception {
        Backend.dashboard("Bank User");
        try (AutoCloseable busy = Backend.failing("get-bank-list")) {
            BankAccountVerification down = Robolectric.buildActivity(BankAccountVerification.class).setup().get();
            waitFor(() -> "Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
            // With the bank list down the spinner has nothing to select, so even fully typed
            // details stop at the bank-name check.
            type(down, R.id.accountHolderName, "Bank User");
            type(down, R.id.accountNumber, "001234567890");
            type(down, R.id.ifscCode, "HDFC0000001");
            click(down, R.id.buttonVerifyAccount);
            assertEquals("Please Select Bank Name", ShadowToast.getTextOfLatestToast());
            // Cleared so the assertNull below proves a working bank list shows no toast.
            ShadowToast.reset();
        }
        BankAccountVerification bank = Robolectric.buildActivity(BankAccountVerification.class).setup().get();
        Spinner banks = bank.findViewById(R.id.bankNameList);
        // The bank spinner is filled in the background with six entries.
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 6);
        assertNull(ShadowToast.getTextOfLatestToast());
        click(bank, R.id.buttonVerifyAccount);
        // An empty holder name is reported as an error on the field itself rather than by toast.
        assertEquals("Please enter required field", ((EditText) bank.findViewById(R.id.accountHolderName)).getError().toString());
        type(bank, R.id.accountHolderName, "Bank User");
        type(bank, R.id.accountNumber, "001234567890");
        type(bank, R.id.ifscCode, "HDFC0000001");
        click(bank, R.id.buttonVerifyAccount);
        assertEquals("Please Select Bank Name", ShadowToast.getTextOfLatestToast());
        // Position 2 is the bank the reopened screen later shows as "HDFC Bank".
        banks.setSelection(2);
        type(bank, R.id.branchName, "Hazratganj");
        answerChooser(bank, R.id.accountProofPhoto, 0, Activity.RESULT_CANCELED, null);
        // Cancelling both the camera and the gallery leaves no account proof, so submit asks for
        // the image.
        answerChooser(bank, R.id.accountProofPhoto, 1, Activity.RESULT_CANCELED, null);
        click(bank, R.id.buttonVerifyAccount);
        assertEquals("Please select account proof image file", ShadowToast.getTextOfLatestToast());
        pick(bank, R.id.accountProofPhoto, "cheque.png");
        try (AutoCloseable busy = Backend.failing("user-update-bank-details")) {
            click(bank, R.id.buttonVerifyAccount);
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        click(bank, R.id.buttonVerifyAccount);
        // The first retry after the failing block ends must succeed.
        waitFor(() -> "Bank details updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        BankAccountVerification again = Robolectric.buildActivity(BankAccountVerification.class).setup().get();
        // A new screen reloads the saved details, including the selected bank and branch.
        waitFor(() -> "001234567890".equals(text(again, R.id.accountNumber)));
        Spinner names = again.findViewById(R.id.bankNameList);
        waitFor(() -> "HDFC Bank".equals(String.valueOf(names.getSelectedItem())));
        assertEquals("Hazratganj", text(again, R.id.branchName));
        ViewPofile profile = Robolectric.buildActivity(ViewPofile.class).setup().get();
        // After saving, the profile shows the bank status as APPROVED.
        waitFor(() -> "APPROVED".equals(text(profile, R.id.bankStatus)));
    }

    @Test
    public void referAndEarnShowsTheCodesCopiesAndShares() throws Exception {
        Backend.dashboard("Referrer");
        RefferAndEarn refer = Robolectric.buildActivity(RefferAndEarn.class).setup().get();
        // A new user has made no referrals.
        assertEquals("0", text(refer, R.id.totalReffer));
        assertEquals(Dashboard.MemberContactNo, text(refer, R.id.copyText));
        // The referral link ends with "=" followed by the user's contact number, which is also the
        // referral code.
        assertTrue(text(refer, R.id.copyText1).endsWith("=" + Dashboard.MemberContactNo));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        click(refer, R.id.copyButton);
        assertEquals(Dashboard.MemberContactNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(refer, R.id.copyButton1);
        assertEquals(text(refer, R.id.copyText1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(refer, R.id.moreOption);
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share option starts a chooser wrapping an intent whose text is the same referral
        // link shown on screen.
        assertEquals(text(refer, R.id.copyText1), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void learningListsItsEntryWhichOpensTheDetailPage() throws Exception {
        LearningPage learning = Robolectric.buildActivity(LearningPage.class).setup().get();
        // Row 0 of the learning list opens the detail page through its read-more button.
        row(learning, R.id.recyclerView, 0).findViewById(R.id.readMoreButton).performClick();
        BlogDetaitl detail = next(learning, BlogDetaitl.class);
        back(detail);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void plainPagesOpenWithTheirLayouts() {
        Airdrop airdrop = Robolectric.buildActivity(Airdrop.class).setup().get();
        assertNotNull(airdrop.findViewById(R.id.toolbar));
        back(airdrop);
        assertTrue(airdrop.isFinishing());
        // PANVerification is only checked to inflate a content view, and quick_buy_design to
        // contain its buy layout.
        assertNotNull(Robolectric.buildActivity(PANVerification.class).setup().get().findViewById(android.R.id.content));
        assertNotNull(Robolectric.buildActivity(quick_buy_design.class).setup().get().findViewById(R.id.buyLayout));
    }
}
