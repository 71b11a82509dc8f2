// Stand-in for the web service's account calls (SMS sign-in, wallet credit, charge and transactions)
// and for the order PDFs; the SMS is a plain stand-in that writes the code to the server's log.
package stubserver;

import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class AccountApi {

    private static final SecureRandom random = new SecureRandom();
    /** token -> {mobile, code} of the code sent last to that device. */
    private static final Map<String, String[]> pending = new HashMap<>();
    private static final Map<String, String> lastCodes = new HashMap<>();
    private static int lastCharge;

    public static void register(Router router) {
        router.add("/train-api/oauth/register", AccountApi::sendCode);
        router.add("/train-api/oauth/confirmCode", AccountApi::confirmCode);
        router.add("/train-api/oauth/get_credit", req -> withAccount(req, a -> ApiServer.obj("status", 200, "data", a.credit / 10)));
        router.add("/train-api/oauth/get_transaction", req -> withAccount(req, a -> ApiServer.obj("status", 200, "data", a.transactions)));
        router.add("/train-api/oauth/pay_credit", req -> withAccount(req, a -> payCredit(req, a)));
        router.add("/stub/pdf/*", AccountApi::pdf);
    }

    /** For tests: the code last sent by SMS to the mobile. */
    public static synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    private static Object withAccount(Req req, Function<Store.Account, Object> handler) {
        Store.Account account = Store.account(req.token);
        if (account == null)
            return Reply.json(401, ApiServer.obj("status", 401, "message", "ابتدا وارد حساب خود شوید"));
        return handler.apply(account);
    }

    private static synchronized Object sendCode(Req req) {
        String mobile = req.param("mobile");
        if (Store.account(req.token) == null)
            return Reply.json(401, ApiServer.obj("status", 401, "message", "توکن نامعتبر است"));
        if (mobile == null || !mobile.matches("09[0-9]{9}"))
            return ApiServer.obj("status", 400, "message", "شماره موبایل صحیح نیست");
        String code = String.format("%06d", random.nextInt(1000000));
        pending.put(req.token, new String[]{mobile, code});
        lastCodes.put(mobile, code);
        Log.i("SMS to " + mobile + ": " + code);
        return ApiServer.obj("status", 200, "message", "کد فعالسازی ارسال شد");
    }

    private static synchronized Object confirmCode(Req req) {
        String[] sent = pending.get(req.token);
        if (sent == null || !sent[1].equals(req.param("OTP")))
            return ApiServer.obj("status", 400, "message", "کد فعالسازی صحیح نیست");
        pending.remove(req.token);
        Store.linkPhone(req.token, sent[0]);
        return ApiServer.obj("status", 200, "message", "ورود موفق");
    }

    /** amount is in Toman, as the app shows the wallet; the store and the bank count in Rial. */
    private static Object payCredit(Req req, Store.Account account) {
        long rial = Long.parseLong(req.param("amount")) * 10;
        int charge;
        synchronized (AccountApi.class) {
            charge = ++lastCharge;
        }
        String url = Bank.open(req, rial, "travelapp://wallet/" + charge, () -> Store.addCredit(account, rial, "شارژ کیف پول"));
        return ApiServer.obj("status", 200, "data", ApiServer.obj("url", url));
    }

    /** The order's PDF, made from what the store holds about it. */
    private static Object pdf(Req req) {
        Store.Order order = Store.order(req.rest.get(0));
        if (order == null)
            return Reply.json(404, ApiServer.obj("status", 404, "message", "not found"));
        List<String> lines = new ArrayList<>();
        lines.add("price: " + order.price);
        lines.add("paid: " + order.paid);
        for (Map.Entry<String, JsonElement> e : order.data.entrySet())
            lines.add(e.getKey() + ": " + (e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        return new Reply(200, "application/pdf", Pdf.document(order.part + " " + order.id, lines));
    }
}
