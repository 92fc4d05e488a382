/* Stand-in backend (see StubServer): the wallet, its ledger, withdrawals, and coin trades at the listed
 * INR price. The stand-in approves deposits itself. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.User;

class Funds {
    static String money(double v) {
        return String.valueOf(StubServer.Market.round(v, 2));
    }

    static void ledger(User user, String type, String description, double credit, double debit) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("LadgerID", user.ledger.size() + 1);
        row.put("Reg_id", user.regId);
        row.put("SN", user.ledger.size() + 1);
        row.put("MemberID", user.memberCode);
        row.put("MemberFirstName", user.name);
        row.put("Transactionid", "TXN" + System.nanoTime());
        row.put("OP_BAL", money(user.balance - credit + debit));
        row.put("AmountCredited", money(credit));
        row.put("AmountDedited", money(debit));
        row.put("CURRENT_BAL", money(user.balance));
        row.put("Description", description);
        row.put("LedgerType", type);
        row.put("BalanceType", "RECHARGE_BAL");
        row.put("CurrentBalance", money(user.balance));
        row.put("TransFrom", "WALLET");
        row.put("TransactionDate", StubServer.now());
        user.ledger.add(0, row);
    }

    static Reply deposit(User user, Request r) {
        double amount = r.number("amount");
        if (!(amount > 0) || r.get("bank_reference").isEmpty()) {
            return StubServer.error("Please enter a valid amount and the bank reference");
        }
        user.balance += amount;
        ledger(user, "DEPOSIT", "Deposit ref " + r.get("bank_reference") + " " + r.get("remarks_description"), amount, 0);
        return StubServer.success("Deposit of \u20b9" + money(amount) + " added to your wallet");
    }

    static Reply withdraw(User user, Request r) {
        double amount = r.number("amount");
        Map<String, Object> m;
        if (!"APPROVED".equals(user.bankStatus)) {
            m = StubServer.status("error", "Please verify your bank account first");
        } else if (!(amount > 0) || amount > user.balance) {
            m = StubServer.status("error", "Insufficient balance");
        } else {
            user.balance -= amount;
            ledger(user, "WITHDRAW", "Withdraw to " + r.get("account_number") + " " + r.get("ifsc_code"), 0, amount);
            return StubServer.success("Withdraw request of \u20b9" + money(amount) + " sent");
        }
        m.put("statusCode", "400");
        return StubServer.ok(m);
    }

    static Reply buy(StubServer s, User user, Request r) {
        String iso = r.get("coin_name");
        double total = r.number("total_amount"), units = r.number("coin_unit");
        if (!"APPROVED".equals(user.kycStatus)) {
            return StubServer.error("Please complete your KYC first");
        }
        if (!s.market.coins.containsKey(iso) || !(total > 0) || !(units > 0)) {
            return StubServer.error("Please enter a valid coin and amount");
        }
        if (total > user.balance) {
            return StubServer.error("Insufficient balance");
        }
        user.balance -= total;
        double[] holding = user.holdings.computeIfAbsent(iso, k -> new double[2]);
        holding[0] += units;
        holding[1] += total;
        trade(s, user, iso, "BUY", units, total);
        ledger(user, "BUY", "Bought " + units + " " + iso, 0, total);
        return StubServer.success("Bought " + units + " " + iso);
    }

    static Reply sell(StubServer s, User user, Request r) {
        String iso = r.get("coin_name");
        double total = r.number("total_amount"), units = r.number("coin_unit");
        double[] holding = user.holdings.get(iso);
        if (!(total > 0) || !(units > 0)) {
            return StubServer.error("Please enter a valid amount");
        }
        if (holding == null || units > holding[0] + 1e-9) {
            return StubServer.error("You do not hold enough " + iso);
        }
        holding[1] -= holding[1] * units / holding[0];
        holding[0] -= units;
        if (holding[0] < 1e-9) {
            user.holdings.remove(iso);
        }
        user.balance += total;
        trade(s, user, iso, "SELL", units, total);
        ledger(user, "SELL", "Sold " + units + " " + iso, total, 0);
        return StubServer.success("Sold " + units + " " + iso);
    }

    static void trade(StubServer s, User user, String iso, String type, double units, double total) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("ID", user.trades.size() + 1);
        t.put("COIN_ID", s.market.coins.get(iso).get("ID").getAsDouble());
        t.put("PAYMENT_TYPE_ID", 1);
        t.put("COIN_UNIT", units);
        t.put("TXN_ID", "TRD" + System.nanoTime());
        t.put("SERVICE_TYPE", type);
        t.put("COIN_NAME", iso);
        t.put("COIN_IMAGE", s.market.coins.get(iso).get("COIN_IMAGE").getAsString());
        t.put("COIN_PRICE", money(total / units));
        t.put("COIN_FULL_NAME", s.market.coins.get(iso).get("COIN_NAME").getAsString());
        t.put("PAYMENT_TYPE", "WALLET");
        t.put("PAYMENT_NAME", "INR wallet");
        t.put("AMOUNT", money(total));
        t.put("TXN_STATUS", "SUCCESS");
        t.put("TXN_DATE", StubServer.now());
        user.trades.add(0, t);
    }

    static Reply holdings(StubServer s, User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, double[]> e : user.holdings.entrySet()) {
            String iso = e.getKey();
            double price = s.market.price(iso);
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("COIN_NAME", iso);
            h.put("COIN_PRICE", money(price));
            h.put("COIN_IS", iso);
            h.put("COIN_FULL_NAME", s.market.coins.get(iso).get("COIN_NAME").getAsString());
            h.put("PAYMENT_TYPE", "WALLET");
            h.put("PAYMENT_NAME", "INR wallet");
            h.put("AMOUNT", e.getValue()[1]);
            h.put("CURRENT_AMOUNT", e.getValue()[0] * price);
            h.put("COIN_ID", s.market.coins.get(iso).get("ID").getAsDouble());
            h.put("COIN_UNIT", e.getValue()[0]);
            h.put("PAYMENT_TYPE_ID", 1);
            h.put("COIN_IMAGE", s.market.coins.get(iso).get("COIN_IMAGE").getAsString());
            list.add(h);
        }
        return StubServer.ok(Map.of("status", "success", "data", list));
    }

    static Reply trades(User user, Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        int limit = r.get("limit").isEmpty() ? Integer.MAX_VALUE : (int) r.number("limit");
        for (Map<String, Object> t : user.trades) {
            if (list.size() < limit && (r.get("coin_iso").isEmpty() || t.get("COIN_NAME").equals(r.get("coin_iso")))
                    && (r.get("type").isEmpty() || t.get("SERVICE_TYPE").equals(r.get("type")))) {
                list.add(t);
            }
        }
        return StubServer.ok(Map.of("status", "success", "data", list));
    }
}
