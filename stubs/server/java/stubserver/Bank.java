// Stand-in for the bank's payment gateway: a payment page per payment on /stub/bank/<id>. It answers
// unpaid and links back to the app's deep link; only test code marks a payment paid (setPaid).
package stubserver;

import java.util.HashMap;
import java.util.Map;

public class Bank {

    private static class Payment {
        long amount;
        String returnUri;
        Runnable onPaid;
        boolean paid;
    }

    private static final Map<String, Payment> payments = new HashMap<>();
    private static int lastId = 700000;

    public static void register(Router router) {
        router.add("/stub/bank/*", Bank::page);
    }

    /** Registers a payment; returns its page's URL, which the app opens with ACTION_VIEW. */
    public static synchronized String open(Req req, long amount, String returnUri, Runnable onPaid) {
        Payment payment = new Payment();
        payment.amount = amount;
        payment.returnUri = returnUri;
        payment.onPaid = onPaid;
        String id = String.valueOf(++lastId);
        payments.put(id, payment);
        Log.i("bank payment " + id + ": " + amount + " Rial, back to " + returnUri);
        return req.url("/stub/bank/" + id);
    }

    /** The deep link the page sends the user back to. */
    public static synchronized String returnUri(String paymentId) {
        Payment payment = payments.get(paymentId);
        return payment.returnUri + (payment.paid ? "/success" : "/failed");
    }

    /** For tests only: the payment is made. */
    public static void setPaid(String paymentId) {
        Payment payment;
        synchronized (Bank.class) {
            payment = payments.get(paymentId);
            if (payment.paid)
                return;
            payment.paid = true;
        }
        payment.onPaid.run();
    }

    public static String paymentId(String bankUrl) {
        return bankUrl.substring(bankUrl.lastIndexOf('/') + 1);
    }

    private static Object page(Req req) {
        String id = req.rest.get(0);
        Payment payment;
        synchronized (Bank.class) {
            payment = payments.get(id);
        }
        if (payment == null)
            return Reply.json(404, ApiServer.obj("status", 404, "message", "not found"));
        return Reply.html("درگاه پرداخت", "مبلغ " + payment.amount + " ریال: "
                + (payment.paid ? "پرداخت شد" : "پرداخت نشد")
                + " <a href=\"" + returnUri(id) + "\">بازگشت به برنامه</a>");
    }
}
