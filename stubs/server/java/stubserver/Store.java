// Stand-in for the web service's database: devices and accounts by token, accounts by phone,
// wallet credit with its transactions, and orders; kept in memory for the life of the JVM.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static class Account {
        /** "" until a phone is verified for it. */
        public String phone = "";
        /** Wallet credit in Rial. */
        public long credit;
        /** {trans_type, date, amount} as the app reads them; amount is a signed integer string. */
        public final List<JsonObject> transactions = new ArrayList<>();
    }

    public static class Order {
        public String id;
        /** "train", "bus", "flight", "insurance", "hotel", "rentalcar". */
        public String part;
        public Account account;
        /** In Rial. */
        public long price;
        /** Set only by the bank stand-in's test hook or by a wallet payment. */
        public boolean paid;
        /** Whatever the part keeps about the order. */
        public JsonObject data = new JsonObject();
    }

    /** The fields each token was issued with (fid, device_name, os_version, ...). */
    public static final Map<String, Map<String, String>> devices = new HashMap<>();
    private static final Map<String, Account> byToken = new HashMap<>();
    private static final Map<String, Account> byPhone = new HashMap<>();
    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static int lastOrder = 100000;

    /** A new token for a device, with a new account that has no phone yet. */
    public static synchronized String newToken(Map<String, String> device) {
        String token = UUID.randomUUID().toString().replace("-", "");
        devices.put(token, device);
        byToken.put(token, new Account());
        return token;
    }

    /** The account of a token; null for an unknown or absent token. */
    public static synchronized Account account(String token) {
        return token == null ? null : byToken.get(token);
    }

    /**
     * After the phone is verified: the token's account takes the phone, or, when that phone
     * already has an account, the token moves to it.
     */
    public static synchronized Account linkPhone(String token, String phone) {
        Account account = byPhone.get(phone);
        if (account == null) {
            account = byToken.get(token);
            account.phone = phone;
            byPhone.put(phone, account);
        }
        byToken.put(token, account);
        return account;
    }

    public static synchronized void addCredit(Account account, long amount, String transType) {
        account.credit += amount;
        transaction(account, amount, transType);
    }

    /** false, and nothing taken, when the credit is short. */
    public static synchronized boolean takeCredit(Account account, long amount, String transType) {
        if (account.credit < amount)
            return false;
        account.credit -= amount;
        transaction(account, -amount, transType);
        return true;
    }

    private static void transaction(Account account, long amount, String transType) {
        LocalDateTime now = LocalDateTime.now();
        account.transactions.add(0, ApiServer.obj("trans_type", transType,
                "date", Jalali.text(now.toLocalDate()) + String.format(" %02d:%02d", now.getHour(), now.getMinute()),
                "amount", String.valueOf(amount)));
    }

    public static synchronized Order newOrder(Account account, String part, long price) {
        Order order = new Order();
        order.id = String.valueOf(++lastOrder);
        order.part = part;
        order.account = account;
        order.price = price;
        orders.put(order.id, order);
        return order;
    }

    public static synchronized Order order(String id) {
        return orders.get(id);
    }

    /** The account's orders of one part, newest first. */
    public static synchronized List<Order> orders(Account account, String part) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values())
            if (order.account == account && order.part.equals(part))
                list.add(0, order);
        return list;
    }

    /** One page (from 1, 10 a page) of the account's paid orders of one part, newest first. */
    public static synchronized List<Order> paidPage(Account account, String part, String page) {
        List<Order> paid = new ArrayList<>();
        for (Order order : orders(account, part))
            if (order.paid)
                paid.add(order);
        int first = (Integer.parseInt(page) - 1) * 10;
        return paid.subList(Math.min(first, paid.size()), Math.min(first + 10, paid.size()));
    }
}
