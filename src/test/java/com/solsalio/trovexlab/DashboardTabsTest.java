/*
 * Robolectric tests that sign a new confirmed account in through Backend.dashboard and then drive
 * the Dashboard's bottom tabs, its coin lists, the chart screens and the info pages against
 * Backend's local server. Several tests first make an endpoint fail through Backend.failing and
 * check the error toast. They then close that override and open the screen again to check the
 * loaded rows. Work is done by idling the main looper, directly or through waitFor. settle runs
 * after every test so that replies still in flight land while that test's screens exist.
 */
package com.solsalio.trovexlab;

import static com.solsalio.trovexlab.Backend.click;
import static com.solsalio.trovexlab.Backend.next;
import static com.solsalio.trovexlab.Backend.row;
import static com.solsalio.trovexlab.Backend.text;
import static com.solsalio.trovexlab.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.CandleDataSet;
import com.google.gson.Gson;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solsalio.trovexlab.Activity.AboutUs;
import com.solsalio.trovexlab.Activity.BitCoinBuyAndSEll;
import com.solsalio.trovexlab.Activity.BuyAndSell;
import com.solsalio.trovexlab.Activity.CandleStickGraph;
import com.solsalio.trovexlab.Activity.Dashboard;
import com.solsalio.trovexlab.Activity.HelpAndSupport;
import com.solsalio.trovexlab.Activity.PrivacyPolicy;
import com.solsalio.trovexlab.Activity.Transactions;
import com.solsalio.trovexlab.Adapter.QuickBuyAdapter;
import com.solsalio.trovexlab.Adapter.TopCoinAdapter;
import com.solsalio.trovexlab.Adapter.TradeAdapter;
import com.solsalio.trovexlab.Model.INRModel;
import com.solsalio.trovexlab.ViewPager.PageAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest {
    /**
     * This runs after every test, whether it passed or failed.
     */
    @After
    public void tearDown() throws Exception {
        Backend.settle();
    }

    /**
     * Selecting the item fires the navigation listener, and idling runs the work it posts, so the
     * tab's views can be looked up straight after.
     */
    private static void tab(Dashboard dashboard, int item) {
        ((BottomNavigationView) dashboard.findViewById(R.id.bottomNavigation)).setSelectedItemId(item);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsBalanceCoinsAndBannersAndOpensItsScreens() throws Exception {
        Dashboard dashboard = Backend.dashboard("Home User");
        // A new account's available balance shows as "0.0".
        assertEquals("0.0", text(dashboard, R.id.totalAmountAvailable));
        View coin = row(dashboard, R.id.topCoinsRecycler, 0);
        assertEquals("BTC/Bitcoin", ((TextView) coin.findViewById(R.id.rupees_symbol)).getText().toString());
        // The banner slider is expected to fill with exactly two children once its data arrives.
        waitFor(() -> ((LinearLayout) dashboard.findViewById(R.id.image_slider)).getChildCount() == 2);
        coin.findViewById(R.id.cardTopCoin).performClick();
        next(dashboard, CandleStickGraph.class);
        int[] views = {R.id.availableCoinBalance, R.id.layoutDeposit, R.id.exchange, R.id.learning, R.id.referral, R.id.earning};
        String[] screens = {"Activity", "Deposit", "BuyCoin", "LearningPage", "RefferAndEarn", "Airdrop"};
        // RECHARGE_BAL is static, so it is set here instead of keeping whatever a profile load or
        // an earlier test left in it.
        Dashboard.RECHARGE_BAL = "0.0";
        // views and screens are paired by index. Each click must start the activity whose short
        // class name, with ".Activity." removed, matches: ".Activity.Deposit" becomes "Deposit".
        for (int i = 0; i < views.length; i++) {
            click(dashboard, views[i]);
            assertEquals(screens[i], Backend.started(dashboard).getComponent().getShortClassName().replace(".Activity.", ""));
        }
    }

    @Test
    public void marketsListsInrCoinsOpensTheDrawerAndQuickBuy() throws Exception {
        Dashboard dashboard = Backend.dashboard("Markets User");
        // Closing the handle at the end of the block removes the override, so later requests to
        // coin-price-list get the normal reply again.
        try (AutoCloseable busy = Backend.failing("coin-price-list")) {
            tab(dashboard, R.id.markets);
            // The toast text is the message field from the error body that failing sends.
            waitFor(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Going home and back to markets opens the tab again, and the test relies on that to
        // request the list now that the override is gone.
        tab(dashboard, R.id.home);
        tab(dashboard, R.id.markets);
        View coin = row(dashboard, R.id.recyclerView, 1);
        assertEquals("Ethereum", ((TextView) coin.findViewById(R.id.nameCoin)).getText().toString());
        assertTrue(((TextView) coin.findViewById(R.id.priceMain)).getText().toString().startsWith("\u20b9"));
        assertEquals("\u02c5 1.12", ((TextView) coin.findViewById(R.id.change)).getText().toString());
        // A one-element array lets the anonymous listener record the result. Using |= keeps it
        // true once a settling state has been seen.
        boolean[] opening = new boolean[1];
        Dashboard.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                opening[0] |= state == DrawerLayout.STATE_SETTLING;
            }
        });
        // Tapping the profile image is expected to start the drawer moving, which the listener
        // sees as STATE_SETTLING.
        click(dashboard, R.id.circularImage);
        assertTrue(opening[0]);
        coin.findViewById(R.id.buyLayout).performClick();
        BitCoinBuyAndSEll quick = next(dashboard, BitCoinBuyAndSEll.class);
        ViewPager pager = quick.findViewById(R.id.viewPager);
        assertEquals("BUY", pager.getAdapter().getPageTitle(0));
        assertEquals("SELL", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void tradesListsEachCurrencySearchesAndOpensTheChart() throws Exception {
        Dashboard dashboard = Backend.dashboard("Trades User");
        // failing resets the toasts, so the count of 2 covers only the toasts from this failed
        // load, and the last of them must read "error".
        try (AutoCloseable busy = Backend.failing("coin-price-list")) {
            tab(dashboard, R.id.trades);
            waitFor(() -> ShadowToast.shownToastCount() == 2 && "error".equals(ShadowToast.getTextOfLatestToast()));
        }
        tab(dashboard, R.id.home);
        tab(dashboard, R.id.trades);
        ViewPager pager = dashboard.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // Pages are checked in order. Each list must reach 6 rows, and row 0's fromSYMBOL must
        // show that page's currency.
        String[] currencies = {"INR", "USDT", "USD", "BTC"};
        for (int page = 0; page < currencies.length; page++) {
            pager.setCurrentItem(page);
            String currency = currencies[page];
            RecyclerView rows = visibleList(pager);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
            assertEquals(currency, ((TextView) row(rows, 0).findViewById(R.id.fromSYMBOL)).getText().toString());
        }
        pager.setCurrentItem(0);
        RecyclerView rows = visibleList(pager);
        ((SearchView) ((View) rows.getParent()).findViewById(R.id.searchView)).setQuery("doge", false);
        assertEquals(1, rows.getAdapter().getItemCount());
        row(rows, 0).findViewById(R.id.designCoin).performClick();
        BuyAndSell chart = next(dashboard, BuyAndSell.class);
        assertEquals("Dogecoin/DOGE", text(chart, R.id.nameAndConversionName));
    }

    /**
     * Takes the fragment that PageAdapter.getItem returns for the current page and waits until its
     * view exists, because a page's view is created only after the pager has set it up.
     */
    private static RecyclerView visibleList(ViewPager pager) throws InterruptedException {
        androidx.fragment.app.Fragment page = ((PageAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.tabRecycler);
    }

    /**
     * Both coins are bound onto one holder, the first with a change of -1.5 and the second with an
     * empty change. The label must end up empty, not keep "-1.5" from the first bind.
     */
    @Test
    public void coinRowsShowNoChangeForACoinWithoutOneWhenARowIsReused() {
        android.app.Activity screen = Robolectric.buildActivity(AboutUs.class).setup().get();
        ArrayList<INRModel> coins = new ArrayList<>();
        for (String change : new String[]{"-1.5", ""}) {
            coins.add(new Gson().fromJson("{\"COIN_NAME\":\"Coin\",\"COIN_ISO\":\"CN\",\"COIN_PRICE\":2.0,\"COIN_VOLUME_PRICE\":\"" + change + "\"}", INRModel.class));
        }
        RecyclerView.Adapter[] adapters = {new TradeAdapter(coins, screen), new TopCoinAdapter(coins, screen), new QuickBuyAdapter(coins, screen)};
        // The change label's id for each adapter, in the same order as adapters: TopCoinAdapter
        // shows it in percentage.
        int[] labels = {R.id.change, R.id.percentage, R.id.change};
        for (int i = 0; i < adapters.length; i++) {
            // The FrameLayout serves only as the parent for inflation, and view type 0 is the only
            // one used.
            RecyclerView.ViewHolder row = adapters[i].onCreateViewHolder(new FrameLayout(screen), 0);
            adapters[i].onBindViewHolder(row, 0);
            adapters[i].onBindViewHolder(row, 1);
            assertEquals("", ((TextView) row.itemView.findViewById(labels[i])).getText().toString());
        }
    }

    @Test
    public void walletsTabListsTheSignInLog() throws Exception {
        Dashboard dashboard = Backend.dashboard("Log User");
        tab(dashboard, R.id.wallets);
        View entry = row(dashboard, R.id.recyclerView, 0);
        // The sign-in done by Backend.dashboard is expected to leave at least one entry, with a
        // non-empty time.
        assertFalse(((TextView) entry.findViewById(R.id.loginAt)).getText().toString().isEmpty());
        assertEquals("Unknown", ((TextView) entry.findViewById(R.id.OsName)).getText().toString());
    }

    @Test
    public void activityTabShowsTheHoldingsOrItsEmptyText() throws Exception {
        Dashboard dashboard = Backend.dashboard("Holder");
        tab(dashboard, R.id.activity);
        // Before anything is bought, the empty-state message is visible.
        waitFor(() -> dashboard.findViewById(R.id.message).getVisibility() == View.VISIBLE);
        // Approves KYC, deposits 29850.25 and buys 0.1 ETH for that amount. The activity tab is
        // then reopened to load the holding.
        Backend.holdCoins("ETH", "29850.25", "0.1");
        tab(dashboard, R.id.home);
        tab(dashboard, R.id.activity);
        View holding = row(dashboard, R.id.recyclerView, 0);
        assertEquals("\u20b929850.25", text(dashboard, R.id.investment));
        assertEquals("0.1 ETH", ((TextView) holding.findViewById(R.id.coinName)).getText().toString());
        // A return below the investment shows with a leading "- " before the rupee sign.
        assertEquals("- \u20b90.25", ((TextView) holding.findViewById(R.id.returns)).getText().toString());
        assertEquals(View.GONE, dashboard.findViewById(R.id.message).getVisibility());
        holding.findViewById(R.id.clickMainLayout).performClick();
        Intent open = Backend.started(dashboard);
        assertEquals(Transactions.class.getName(), open.getComponent().getClassName());
        // The holding's ISO code is passed to Transactions under the extra "name".
        assertEquals("ETH", open.getStringExtra("name"));
    }

    /** A chart screen as the coin lists open it. */
    private static android.app.Activity chart(Class<? extends android.app.Activity> screen) {
        // The four extras are filled as the coin lists pass them, with BTC as the coin.
        return Robolectric.buildActivity(screen, new Intent().putExtra("Name", "BTC").putExtra("ConversionName", "Bitcoin").putExtra("PRICE", "1")
                .putExtra("percentage", "2.35")).setup().get();
    }

    @Test
    public void chartsLoadTheDayCandlesAndThenEachTab() throws Exception {
        // Only the side effects are used: the server is running and an account is signed in. The
        // Dashboard itself is not kept.
        Backend.dashboard("Chart User");
        for (Class<? extends android.app.Activity> screen : new Class[]{CandleStickGraph.class, BuyAndSell.class}) {
            // With "data" failing, the first load (tab 0, no click) and each of the hour and
            // minute tabs must toast "Service Unavailable". This is the reason phrase of the 503,
            // not the body's message. The toasts are reset before each click so the wait sees the
            // new one.
            try (AutoCloseable busy = Backend.failing("data")) {
                android.app.Activity down = chart(screen);
                for (int tab : new int[]{0, R.id.hour, R.id.minute}) {
                    if (tab != 0) {
                        ShadowToast.reset();
                        click(down, tab);
                    }
                    waitFor(() -> "Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
                }
                // Even after the failures, the latest dialog, the screen's own, must no longer be
                // showing.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
            android.app.Activity chart = chart(screen);
            if (chart instanceof BuyAndSell) {
                assertEquals("2.35", text(chart, R.id.percentage));
            }
            CandleStickChart view = chart.findViewById(R.id.candleStickChart);
            View buy = chart.findViewById(R.id.buy_button);
            // A screen opened this way must have no buy button, or one that is not shown.
            assertTrue(buy == null || !buy.isShown());
            waitFor(() -> view.getData() != null);
            CandleDataSet day = view.getData().getDataSetByIndex(0);
            assertEquals(50, day.getEntryCount());
            for (int tab : new int[]{R.id.hour, R.id.minute}) {
                CandleDataSet before = view.getData().getDataSetByIndex(0);
                click(chart, tab);
                // A tab switch is detected by the data set object being replaced, compared by
                // identity, not by contents.
                waitFor(() -> view.getData().getDataSetByIndex(0) != before);
                assertEquals(50, view.getData().getDataSetByIndex(0).getEntryCount());
            }
            // A delta of 0.0 means any difference in the first open passes. It only has to differ
            // from the day series.
            assertNotEquals(day.getEntryForIndex(0).getOpen(), view.getData().getDataSetByIndex(0).getEntryForIndex(0).getOpen(), 0.0);
            // The minute series is in the same currency as the day series: both end at today's price.
            float close = day.getEntryForIndex(49).getClose();
            // The tolerance is 1% of the day's last close: a close of 3000000 lets the minute
            // close fall anywhere within 30000.
            assertEquals(close, view.getData().getDataSetByIndex(0).getEntryForIndex(49).getClose(), close / 100);
        }
    }

    @Test
    public void infoPagesShowTheirTextAndGoBack() throws Exception {
        Backend.start();
        // All three pages are AboutUs or subclasses of it, so one variable type covers them. Text
        // longer than 20 characters counts as loaded.
        for (Class<? extends AboutUs> page : new Class[]{AboutUs.class, PrivacyPolicy.class, HelpAndSupport.class}) {
            AboutUs screen = Robolectric.buildActivity(page).setup().get();
            waitFor(() -> text(screen, R.id.description).length() > 20);
            // back taps the toolbar's ImageButton, which must finish the page.
            Backend.back(screen);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void backReturnsHomeThenAsksToExitAndTheUpdateCheckLeavesTheDashboardUsable() throws Exception {
        Dashboard dashboard = Backend.dashboard("Back User");
        BottomNavigationView nav = dashboard.findViewById(R.id.bottomNavigation);
        // A condition that is already true makes waitFor idle the looper for one 20 ms step and
        // return, giving the update check one pass before the dialog is checked.
        waitFor(() -> true);
        assertNotEquals("Update In Progress", org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        tab(dashboard, R.id.markets);
        // On another tab, back first returns to home. A second back on home brings up the exit
        // question.
        dashboard.onBackPressed();
        assertEquals(R.id.home, nav.getSelectedItemId());
        dashboard.onBackPressed();
        AlertDialog exit = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want To Exit ?", org.robolectric.Shadows.shadowOf(exit).getMessage().toString());
    }
}
