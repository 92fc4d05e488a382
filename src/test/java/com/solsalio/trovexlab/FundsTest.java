/*
 * Drives the wallet and trading screens end to end against the in-process Backend test helper:
 * each test signs a user in, builds activities with Robolectric, taps views through Backend's
 * click/type helpers and follows the activity each tap starts with next. Screens load and submit
 * in the background, so checks on toasts, list rows and finishing screens go through waitFor. Many
 * tests first put one endpoint into a failing state with Backend.failing, expect the error toast,
 * close the block, then repeat the same action and expect it to succeed. Balances are checked on
 * the Dashboard through refresh after each money move.
 */
package com.solsalio.trovexlab;

import static com.solsalio.trovexlab.Backend.click;
import static com.solsalio.trovexlab.Backend.next;
import static com.solsalio.trovexlab.Backend.post;
import static com.solsalio.trovexlab.Backend.refresh;
import static com.solsalio.trovexlab.Backend.row;
import static com.solsalio.trovexlab.Backend.text;
import static com.solsalio.trovexlab.Backend.type;
import static com.solsalio.trovexlab.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solsalio.trovexlab.Activity.Activity;
import com.solsalio.trovexlab.Activity.AddMoneyWallet;
import com.solsalio.trovexlab.Activity.BitCoinBuyAndSEll;
import com.solsalio.trovexlab.Activity.Buy;
import com.solsalio.trovexlab.Activity.BuyCoin;
import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Activity.Deposit;
import com.solsalio.trovexlab.Activity.INRWithdraw;
import com.solsalio.trovexlab.Activity.NetBankingIMPS;
import com.solsalio.trovexlab.Activity.PaymentMethod;
import com.solsalio.trovexlab.Activity.Sell;
import com.solsalio.trovexlab.Activity.SendReceiveWithdrawMoneyPage;
import com.solsalio.trovexlab.Activity.Transactions;
import com.solsalio.trovexlab.ViewPager.PageAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FundsTest {
    @After
    public void tearDown() throws Exception {
        // Runs after every test so that background work a test started cannot spill into the next
        // test's assertions.
        Backend.settle();
    }

    private static String clipboard() {
        // Reads the text of the first item on the system clipboard; getPrimaryClip returns null
        // when nothing has been copied, so calling this before any copy button ends in a
        // NullPointerException rather than an empty string.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A signed-in user with approved KYC and the given deposit in the wallet. */
    private static Dashboard trader(String name, String deposit) throws Exception {
        Dashboard dashboard = Backend.dashboard(name);
        Backend.approveKyc();
        // The deposit is spliced into the JSON unquoted-escaped, so it must be a plain number
        // string such as "2000".
        post("user-fund-request", "{\"amount\":\"" + deposit + "\",\"bank_reference\":\"REF1\"}");
        // refresh is handed the balance text the Dashboard should reach; the deposit gains ".0"
        // because the app prints balances as doubles, e.g. "2000" becomes "2000.0".
        refresh(dashboard, deposit + ".0");
        return dashboard;
    }

    @Test
    public void depositThroughNetBankingCreditsTheWallet() throws Exception {
        Dashboard dashboard = Backend.dashboard("Depositor");
        Deposit deposit = Robolectric.buildActivity(Deposit.class).setup().get();
        click(deposit, R.id.walletDeposit);
        AddMoneyWallet add = next(deposit, AddMoneyWallet.class);
        // The five-thousand preset fills the amount field with the bare "5000", not a decimal.
        click(add, R.id.fiveThousand);
        assertEquals("5000", text(add, R.id.priceEdit));
        click(add, R.id.buttonContinue);
        PaymentMethod method = next(add, PaymentMethod.class);
        // The wallet has nothing in it yet, so the payment page shows "0.0".
        assertEquals("0.0", text(method, R.id.walletMoney));
        try (AutoCloseable busy = Backend.failing("get-company-bank-buid")) {
            // A throwaway IMPS screen built while the company bank lookup fails shows the error
            // toast; the real screen is opened afterwards, outside the block, so it loads the
            // details.
            Robolectric.buildActivity(NetBankingIMPS.class).setup();
            waitFor(() -> "Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
        }
        click(method, R.id.paymentMethodContinue);
        NetBankingIMPS imps = next(method, NetBankingIMPS.class);
        // The account number arrives from the background lookup, so the copy buttons are only
        // tapped once it is on screen.
        waitFor(() -> "50200012345678".equals(text(imps, R.id.copyText)));
        click(imps, R.id.copyButton);
        assertEquals("50200012345678", clipboard());
        click(imps, R.id.copyIFSC);
        assertEquals("HDFC0001234", clipboard());
        click(imps, R.id.copyHolderNameButton);
        assertEquals("Trovex Exchange Pvt Ltd", clipboard());
        type(imps, R.id.enterAmount, "5000");
        type(imps, R.id.enterAmountUtr, "UTR778899");
        type(imps, R.id.enterDescription, "first deposit");
        // The first submit fails with "Server busy"; the form keeps its typed values, so the
        // second submit below succeeds without retyping.
        try (AutoCloseable busy = Backend.failing("user-fund-request")) {
            click(imps, R.id.submitButton);
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        click(imps, R.id.submitButton);
        waitFor(imps::isFinishing);
        // 0 + 5000 deposited gives the "5000.0" the Dashboard must reach.
        refresh(dashboard, "5000.0");
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        // The newest ledger entry is row 0 and a credit is shown with a leading plus sign.
        assertEquals("+ \u20b9 5000.0", ((TextView) row(wallet, R.id.recyclerView, 0).findViewById(R.id.coinAmountCredited)).getText().toString());
    }

    @Test
    public void walletShowsBalancesLedgerTabsAndItsButtons() throws Exception {
        trader("Wallet User", "2000");
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("\u20b9 2000.0", text(wallet, R.id.walletBalance));
        assertTrue(text(wallet, R.id.dolorBalance).startsWith("$ 25.03"));
        // For this user the single ledger row shows the deposit in its status field.
        assertEquals("\u20b9 2000.0", ((TextView) row(wallet, R.id.recyclerView, 0).findViewById(R.id.payment_status)).getText().toString());
        click(wallet, R.id.buttonDeposit);
        // The deposit tab hides the ledger list and the withdraw tab below shows it again.
        assertEquals(View.GONE, wallet.findViewById(R.id.recyclerView).getVisibility());
        click(wallet, R.id.buttonWithdraw);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.recyclerView).getVisibility());
        click(wallet, R.id.updateButton);
        // Backend.started hands back the intent the wallet last started, compared by component
        // class name.
        assertEquals(NetBankingIMPS.class.getName(), Backend.started(wallet).getComponent().getClassName());
        click(wallet, R.id.withdrawFund);
        assertEquals(INRWithdraw.class.getName(), Backend.started(wallet).getComponent().getClassName());
        try (AutoCloseable busy = Backend.failing("get-user-fund-ledger")) {
            // A second wallet built while the ledger call fails must report "Service Unavailable".
            Robolectric.buildActivity(Activity.class).setup();
            waitFor(() -> "Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void withdrawNeedsVerifiedBankDetailsAndEnoughBalance() throws Exception {
        Dashboard dashboard = trader("Withdrawer", "1000");
        INRWithdraw pending = Robolectric.buildActivity(INRWithdraw.class).setup().get();
        // Before any bank details are approved, the withdraw button only shows a prompt.
        click(pending, R.id.updateButton);
        assertEquals("Please update and verify bank account", ShadowToast.getTextOfLatestToast());
        Backend.approveBank();
        dashboard.getProfile();
        // getProfile reloads the profile in the background and stores the bank status in the
        // static Dashboard.BankStatus; a new INRWithdraw is built only after it reads APPROVED,
        // since the first one was built before approval.
        waitFor(() -> "APPROVED".equals(Dashboard.BankStatus));
        INRWithdraw withdraw = Robolectric.buildActivity(INRWithdraw.class).setup().get();
        waitFor(() -> "001234567890".equals(text(withdraw, R.id.accountNumber)));
        click(withdraw, R.id.fiftyPercentage);
        // Fifty percent of the 1000 deposit gives "500.0".
        assertEquals("500.0", text(withdraw, R.id.enterAmount));
        click(withdraw, R.id.updateButton);
        waitFor(() -> "Withdraw request of \u20b9500.0 sent".equals(ShadowToast.getTextOfLatestToast()));
        type(withdraw, R.id.enterAmount, "900");
        click(withdraw, R.id.updateButton);
        // After withdrawing 500 only 500 remains, so 900 is refused.
        waitFor(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        refresh(dashboard, "500.0");
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        // The withdrawal is the newest ledger row and shows as a debit with a minus sign.
        assertEquals("- \u20b9 500.0", ((TextView) row(wallet, R.id.recyclerView, 0).findViewById(R.id.coinAmountCredited)).getText().toString());
    }

    /**
     * Opens one tab of the buy/sell pager and returns that tab's view; the same index selects the
     * pager page and the adapter fragment, and the wait covers the fragment's view being created
     * after the page change.
     */
    private static View page(BitCoinBuyAndSEll screen, int page) throws InterruptedException {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        Fragment fragment = ((PageAdapter) pager.getAdapter()).getItem(page);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    private static BitCoinBuyAndSEll quickTrade() {
        // The coin price travels as the string extra "5612000.0", which drives the INR to BTC
        // conversion on both tabs.
        return Robolectric.buildActivity(BitCoinBuyAndSEll.class, new Intent().putExtra("coinName", "Bitcoin")
                .putExtra("price", "5612000.0").putExtra("ConversionName", "BTC").putExtra("Name", "BTC")).setup().get();
    }

    @Test
    public void quickBuyAndSellConvertTradeAndMoveTheBalance() throws Exception {
        Dashboard dashboard = trader("Quick Trader", "10000");
        BitCoinBuyAndSEll buyScreen = quickTrade();
        View buy = page(buyScreen, 0);
        // The buy tab shows the INR balance left by trader.
        assertEquals("Current Balance : 10000.0 INR", ((TextView) buy.findViewById(R.id.currentBalance)).getText().toString());
        ((TextView) buy.findViewById(R.id.enterAmount)).setText(".");
        ((TextView) buy.findViewById(R.id.enterAmountTrx)).setText(".");
        // Both amount fields were seeded with a lone dot; the percentage tap replaces the INR
        // field with half of 10000, i.e. "5000.0".
        buy.findViewById(R.id.fiftyPercentage).performClick();
        assertEquals("5000.0", ((TextView) buy.findViewById(R.id.enterAmount)).getText().toString());
        ((TextView) buy.findViewById(R.id.enterAmount)).setText("5612");
        // Typing 5612 INR converts at the intent price: 5612 / 5612000 = 0.001 BTC.
        assertEquals("0.001", ((TextView) buy.findViewById(R.id.enterAmountTrx)).getText().toString());
        // The button reads "Buy" here because trader approved KYC; an unverified user sees
        // "Verify" instead.
        assertEquals("Buy", ((TextView) buy.findViewById(R.id.buttonVerifyAccount)).getText().toString());
        try (AutoCloseable busy = Backend.failing("trade-buy-request")) {
            buy.findViewById(R.id.buttonVerifyAccount).performClick();
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        buy.findViewById(R.id.buttonVerifyAccount).performClick();
        waitFor(buyScreen::isFinishing);
        // 10000 - 5612 spent on the buy leaves 4388.0.
        refresh(dashboard, "4388.0");
        BitCoinBuyAndSEll sellScreen = quickTrade();
        View sell = page(sellScreen, 1);
        TextView held = sell.findViewById(R.id.currentBalance);
        // The sell tab's held amount loads in the background, so the test waits for the 0.001 BTC
        // just bought.
        waitFor(() -> "Current Balance : 0.001 BTC".equals(held.getText().toString()));
        sell.findViewById(R.id.hundredPercentage).performClick();
        assertEquals("0.001", ((TextView) sell.findViewById(R.id.enterAmountTrx)).getText().toString());
        // Selling all 0.001 BTC at 5612000 is worth 5612.0 INR.
        assertEquals("5612.0", ((TextView) sell.findViewById(R.id.enterAmount)).getText().toString());
        sell.findViewById(R.id.buttonVerifyAccount).performClick();
        waitFor(sellScreen::isFinishing);
        // 4388 + 5612 brings the balance back to 10000.0.
        refresh(dashboard, "10000.0");
    }

    @Test
    public void quickTradeAsksForKycAndForAnAmount() throws Exception {
        Backend.dashboard("Unverified");
        View buy = page(quickTrade(), 0);
        // Without KYC the trade button reads "Verify" and the hidden aboutUs panel appears only
        // after it is tapped.
        assertEquals("Verify", ((TextView) buy.findViewById(R.id.buttonVerifyAccount)).getText().toString());
        assertEquals(View.GONE, buy.findViewById(R.id.aboutUs).getVisibility());
        buy.findViewById(R.id.buttonVerifyAccount).performClick();
        assertEquals(View.VISIBLE, buy.findViewById(R.id.aboutUs).getVisibility());
        // trader signs in a second, verified user, and the quick trade screen built next uses that
        // user.
        trader("Verified", "100");
        View verified = page(quickTrade(), 0);
        ((TextView) verified.findViewById(R.id.enterAmount)).setText("0");
        verified.findViewById(R.id.buttonVerifyAccount).performClick();
        // A zero amount and an empty amount give two different toasts.
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        ((TextView) verified.findViewById(R.id.enterAmount)).setText("");
        verified.findViewById(R.id.buttonVerifyAccount).performClick();
        assertEquals("Please enter required field", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyFromTheCoinListTradesThatCoinWithAShareOfTheBalance() throws Exception {
        Dashboard dashboard = trader("List Buyer", "3000");
        try (AutoCloseable busy = Backend.failing("coin-price-list")) {
            // A list built while the price list fails shows "Server busy" rather than rows.
            Robolectric.buildActivity(BuyCoin.class).setup();
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        BuyCoin list = Robolectric.buildActivity(BuyCoin.class).setup().get();
        // Row 1 of the price list is ETH, as the Buy screen's coin name confirms.
        row(list, R.id.recyclerView, 1).findViewById(R.id.buyLayout).performClick();
        Buy buy = next(list, Buy.class);
        assertEquals("ETH", text(buy, R.id.coinName));
        type(buy, R.id.enterAmount, ".");
        type(buy, R.id.enterAmountTrx, ".");
        click(buy, R.id.fiftyPercentage);
        // Half of the 3000 balance is 1500.0, and 1500 / 298500 = 0.005025125…, shown rounded to
        // eight places as 0.00502513.
        assertEquals("1500.0", text(buy, R.id.enterAmount));
        assertEquals("0.00502513", text(buy, R.id.enterAmountTrx));
        try (AutoCloseable busy = Backend.failing("trade-buy-request")) {
            click(buy, R.id.buttonVerifyAccount);
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        click(buy, R.id.buttonVerifyAccount);
        waitFor(buy::isFinishing);
        // 3000 - 1500 spent leaves 1500.0.
        refresh(dashboard, "1500.0");
        // The holdings list must now contain an ETH entry.
        assertTrue(post("get-user-buy-coin-list", "{}").contains("\"COIN_NAME\":\"ETH\""));
    }

    /** Transactions as the Activity tab opens it for the user's one holding. */
    private static Transactions transactions(String units, String returns) {
        // Every extra is passed as a string; price 298500.0 equals invested 2985 / 0.01 units,
        // matching the holding Backend.holdCoins sets up in the tests.
        return Robolectric.buildActivity(Transactions.class, new Intent().putExtra("name", "ETH").putExtra("image", "storage/coins/eth.png")
                .putExtra("currentPlusReturns", returns).putExtra("coinUnit", units).putExtra("amount", "2985.0")
                .putExtra("invested", "2985.0").putExtra("returnsValuePer", "0.0").putExtra("price", "298500.0")).setup().get();
    }

    @Test
    public void sellFromTransactionsSellsAShareOfTheUnitsHeld() throws Exception {
        Dashboard dashboard = Backend.dashboard("Seller");
        // Gives the user 0.01 ETH bought for 2985 without any INR deposit.
        Backend.holdCoins("ETH", "2985", "0.01");
        dashboard.getProfile();
        // The Dashboard keeps coin and recharge balances in static fields, which getProfile fills
        // in the background.
        waitFor(() -> "2985.0".equals(Dashboard.coinBalance) && "0.0".equals(Dashboard.RECHARGE_BAL));
        Transactions holding = transactions("0.01", "0.0");
        click(holding, R.id.sellButton);
        Sell sell = next(holding, Sell.class);
        type(sell, R.id.enterAmount, ".");
        type(sell, R.id.enterAmountTrx, ".");
        // Half of 0.01 units is 0.005, worth 0.005 × 298500 = 1492.5 INR.
        click(sell, R.id.fiftyPercentage);
        assertEquals("0.005", text(sell, R.id.enterAmountTrx));
        assertEquals("1492.5", text(sell, R.id.enterAmount));
        try (AutoCloseable busy = Backend.failing("trade-sell-request")) {
            click(sell, R.id.buttonVerifyAccount);
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        click(sell, R.id.buttonVerifyAccount);
        waitFor(sell::isFinishing);
        // With no INR before the sale, the balance becomes the 1492.5 received.
        refresh(dashboard, "1492.5");
        // Half of the 0.01 units remain held.
        assertTrue(post("get-user-buy-coin-list", "{}").contains("\"COIN_UNIT\":0.005"));
    }

    @Test
    public void transactionsShowsTheHistoryFiltersItAndOpensItsScreens() throws Exception {
        Dashboard dashboard = Backend.dashboard("History User");
        Backend.holdCoins("ETH", "2985", "0.01");
        // Posting straight to the sell endpoint adds one SELL entry to the history: 0.002 units
        // for 597, i.e. 0.002 × 298500.
        post("trade-sell-request", "{\"coin_name\":\"ETH\",\"total_amount\":\"597\",\"coin_unit\":\"0.002\"}");
        // A negative returns extra is shown with the minus sign moved in front of the rupee sign.
        assertEquals("- \u20b912.36", text(transactions("0.01", "-12.36"), R.id.returns));
        Transactions history = transactions("0.008", "0.0");
        assertEquals("0.01 ETH", text(history, R.id.coinUnit));
        // The date heading stays hidden until the filter button is tapped.
        assertEquals(View.GONE, history.findViewById(R.id.dateHeading).getVisibility());
        click(history, R.id.filter);
        assertEquals(View.VISIBLE, history.findViewById(R.id.dateHeading).getVisibility());
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The full list and the spinner's first (BUY) filter both load at start; let both land.
        waitFor(() -> list.getAdapter() != null);
        Thread.sleep(500);
        ((Spinner) history.findViewById(R.id.spinner)).setSelection(1);
        // Spinner position 1 filters the history to the single SELL entry posted above; the row
        // view may not exist yet when the adapter swaps, so both are checked inside the wait.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null
                && "SELL".equals(((TextView) row(list, 0).findViewById(R.id.buyAndSellName)).getText().toString()));
        // Buy-more opens the Buy screen for the same coin taken from the intent.
        click(history, R.id.buy_more_button);
        Buy buy = next(history, Buy.class);
        assertEquals("ETH", text(buy, R.id.coinName));
        click(history, R.id.menuButton);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is invoked directly on the first menu item, which opens the
        // send/receive page for ETH.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        SendReceiveWithdrawMoneyPage send = next(history, SendReceiveWithdrawMoneyPage.class);
        assertEquals("ETH", text(send, R.id.nameCoin));
    }
}
