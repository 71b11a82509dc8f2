// Stand-in for the web service's domestic flight calls (api/ApiHelperFlight, the fare rules of the main
// host, the bank page's start and the ticket status): searches the flights of stubs/server/data/flight.json,
// counts their free seats, holds seats on reserve with prices by passenger type, takes wallet credit or
// opens a bank payment (discount code, extra services), lists the orders and cancels passengers with
// the penalty of the fare rules, refunding their share and freeing their seats.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlightApi {

    private static final String[] TYPES = {"adl", "chd", "inf"};
    private static final String[] PRICES = {"price", "child_price", "infant_price"};
    private static final List<Store.Order> orders = new ArrayList<>();

    public static void register(Router router) {
        router.add("/oob-v2/thirdparty/search", FlightApi::search);
        router.add("/oob-v2/reservation/checkFlight", FlightApi::checkFlight);
        router.add("/penalty/*", req -> ApiServer.obj("status", 200, "data", rules(flight(req.rest.get(0)))));
        router.add("/oob-v2/reservation/submit", FlightApi::reserve);
        router.add("/oob-v2/reservation/service", req -> ApiServer.obj("status", 200, "data", data().get("features")));
        router.add("/oob-v2/revalidate/confirm", FlightApi::revalidate);
        router.add("/oob-v2/pay/credit", FlightApi::payCredit);
        router.add("/oob-v2/pay/post/*", FlightApi::payBank);
        router.add("/automation/get_ticket/*", FlightApi::ticket);
        router.add("/oob-v2/thirdparty/orderList_All/*", FlightApi::orderList);
        router.add("/oob-v2/thirdparty/orderList_Details/*", FlightApi::orderDetails);
        router.add("/oob-v2/reservation/checkcancel", FlightApi::checkCancel);
        router.add("/oob-v2/reservation/cancel", FlightApi::cancel);
    }

    private static JsonObject data() {
        return ApiServer.data("flight");
    }

    private static JsonObject find(String list, String key, String value) {
        for (JsonElement e : data().getAsJsonArray(list))
            if (e.getAsJsonObject().get(key).getAsString().equals(value))
                return e.getAsJsonObject();
        return null;
    }

    private static JsonObject flight(String ticketId) {
        return find("flights", "ticket_id", ticketId);
    }

    /** A flight leaves on the day that is its "day" count after today. */
    private static LocalDateTime departure(JsonObject flight) {
        return LocalDate.now().plusDays(flight.get("day").getAsInt()).atTime(LocalTime.parse(flight.get("time").getAsString()));
    }

    private static String toman(long rial) {
        return String.valueOf(rial / 10);
    }

    /** Seats less those of the passengers (infants take none) of orders not cancelled. */
    private static int free(JsonObject flight) {
        int free = flight.get("capacity").getAsInt();
        for (Store.Order order : orders)
            if (order.data.get("ticket_id").equals(flight.get("ticket_id")))
                for (JsonElement e : order.data.getAsJsonArray("passengers")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!p.get("type").getAsString().equals("inf") && !p.get("status_cancel").getAsString().equals("canceled"))
                        free--;
                }
        return free;
    }

    private static synchronized Object search(Req req) {
        String[] date = req.param("date").split("/");
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("flights")) {
            JsonObject f = e.getAsJsonObject();
            LocalDateTime departure = departure(f);
            if (!f.get("from").getAsString().equals(req.param("from")) || !f.get("to").getAsString().equals(req.param("to"))
                    || !Arrays.equals(Jalali.of(departure.toLocalDate()), new int[]{Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2])}))
                continue;
            JsonObject t = f.deepCopy();
            t.add("airline", find("airlines", "id", f.get("airline_id").getAsString()).get("name"));
            t.addProperty("capacity", String.valueOf(free(f)));
            for (String key : PRICES)
                t.addProperty(key, toman(f.get(key).getAsLong()));
            t.add("time_string", f.get("time"));
            t.add("arrival_time_string", f.get("arrival"));
            t.addProperty("date", Jalali.text(departure.toLocalDate()));
            list.add(t);
        }
        return ApiServer.obj("status", 200, "data", list);
    }

    private static synchronized Object checkFlight(Req req) {
        JsonObject flight = flight(req.param("ticket_id"));
        int free = flight == null ? 0 : free(flight);
        return ApiServer.obj("status", 200, "data", ApiServer.obj("weight", String.valueOf(free >= Integer.parseInt(req.param("total_number")) ? free : 0)));
    }

    /** The fare rules of the flight (system or charter) with their penalty percents. */
    private static JsonArray rules(JsonObject flight) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonObject("rules").getAsJsonArray(flight.get("issys").getAsBoolean() ? "system" : "charter"))
            list.add(ApiServer.obj("title", e.getAsJsonObject().get("title"), "penalty", e.getAsJsonObject().get("percent").getAsString()));
        return list;
    }

    /** The penalty percent of the first rule whose hours before departure have not yet passed. */
    private static int penalty(JsonObject flight) {
        long hours = Duration.between(LocalDateTime.now(), departure(flight)).toHours();
        for (JsonElement e : data().getAsJsonObject("rules").getAsJsonArray(flight.get("issys").getAsBoolean() ? "system" : "charter"))
            if (hours >= e.getAsJsonObject().get("hours").getAsLong())
                return e.getAsJsonObject().get("percent").getAsInt();
        return 100;
    }

    /** Checks the passengers and the free seats, then holds the seats in an unpaid order priced by passenger type. */
    private static synchronized Object reserve(Req req) {
        Store.Account account = Store.account(req.token);
        JsonObject flight = flight(req.param("ticket_id"));
        if (account == null || flight == null)
            return ApiServer.obj("status", 404, "message", "پرواز یافت نشد");
        String[] types = req.param("passengers_type").split(",", -1);
        String[] keys = {"gender", "firstname_en", "lastname_en", "birthdate", "national_id", "passport_no", "passport_exp", "passport_issue"};
        String[][] fields = new String[keys.length][];
        for (int i = 0; i < keys.length; i++)
            fields[i] = req.param("passengers_" + keys[i]).split(",", -1);
        int[] count = new int[3];
        JsonArray passengers = new JsonArray();
        long total = 0;
        for (int i = 0; i < types.length; i++) {
            int type = Arrays.asList(TYPES).indexOf(types[i]);
            if (type < 0 || !fields[0][i].matches("male|female"))
                return ApiServer.obj("status", 400, "message", "اطلاعات مسافر " + (i + 1) + " کامل نیست");
            count[type]++;
            total += flight.get(PRICES[type]).getAsLong();
            passengers.add(ApiServer.obj("id", String.valueOf(i + 1), "type", types[i], "gender", fields[0][i],
                    "firstname_en", fields[1][i], "lastname_en", fields[2][i], "birth_date", fields[3][i],
                    "national_id", fields[4][i].isEmpty() ? null : fields[4][i], "passport_no", fields[5][i].isEmpty() ? null : fields[5][i],
                    "passport_exp", fields[6][i].isEmpty() ? null : fields[6][i], "passport_issue", fields[7][i].isEmpty() ? null : fields[7][i],
                    "is_foreign", !fields[5][i].isEmpty(), "status_cancel", "not_request"));
        }
        if (count[0] < 1 || count[2] > count[0])
            return ApiServer.obj("status", 400, "message", "هر نوزاد باید با یک بزرگسال همراه باشد");
        if (count[0] + count[1] > free(flight))
            return ApiServer.obj("status", 400, "message", "ظرفیت پرواز کافی نیست");
        LocalDateTime now = LocalDateTime.now();
        Store.Order order = Store.newOrder(account, "flight", total);
        order.data = ApiServer.obj("ticket_id", flight.get("ticket_id"), "passengers", passengers, "total", total, "discount", 0,
                "customer", ApiServer.obj("name", req.param("name"), "mobile", req.param("mobile"), "email", req.param("email")),
                "gateway", "", "date_reserve", Jalali.text(now.toLocalDate()) + String.format(" %02d:%02d", now.getHour(), now.getMinute()));
        orders.add(order);
        return ApiServer.obj("status", 200, "data", ApiServer.obj("rsid", order.id));
    }

    /** The token's unpaid flight order of that id; null when it is not one. */
    private static Store.Order unpaid(Req req, String id) {
        Store.Order order = own(req, id);
        return order == null || order.paid ? null : order;
    }

    private static Store.Order own(Req req, String id) {
        Store.Order order = Store.order(id);
        return order == null || !order.part.equals("flight") || order.account != Store.account(req.token) ? null : order;
    }

    private static synchronized Object revalidate(Req req) {
        if (unpaid(req, req.param("rsid")) == null)
            return ApiServer.obj("status", 409, "message", "این رزرو معتبر نیست");
        return ApiServer.obj("status", 200, "message", "قیمت تایید شد");
    }

    /** The order's price less the code's discount plus the services; false when the code is not valid. */
    private static boolean price(Store.Order order, String code, String features) {
        long total = order.data.get("total").getAsLong();
        long discount = code.isEmpty() || code.equals("0") ? 0 : CommonApi.discount(code, "flight_domestic", total);
        if (discount < 0)
            return false;
        for (String id : features.split("-"))
            if (!id.isEmpty())
                total += find("features", "id", id).get("price").getAsLong();
        order.price = total - discount;
        order.data.addProperty("discount", discount);
        return true;
    }

    private static synchronized Object payCredit(Req req) {
        Store.Order order = unpaid(req, req.param("rsid"));
        if (order == null)
            return ApiServer.obj("status", "failed", "message", "این رزرو معتبر نیست");
        if (!price(order, req.param("discount_code"), ""))
            return ApiServer.obj("status", "failed", "message", "کد تخفیف معتبر نیست");
        if (!Store.takeCredit(order.account, order.price, "خرید بلیت هواپیما"))
            return ApiServer.obj("status", "failed", "message", "موجودی کیف پول کافی نیست");
        order.paid = true;
        order.data.addProperty("gateway", "credit");
        return ApiServer.obj("status", "success", "data", ApiServer.obj("url", req.url("/automation/get_ticket/" + order.id)));
    }

    /** The page the app opens in the browser: sends it on to the bank page for the order's price. */
    private static synchronized Object payBank(Req req) {
        Store.Order order = Store.order(req.rest.get(0));
        if (order == null || !order.part.equals("flight") || order.paid || !price(order, req.rest.get(1), req.rest.size() > 2 ? req.rest.get(2) : ""))
            return Reply.html("پرداخت ناموفق", "این رزرو یا کد تخفیف معتبر نیست");
        String url = Bank.open(req, order.price, "travelapp://flight/" + order.id, () -> paid(order));
        String page = "<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=" + url + "\"></head>"
                + "<body><a href=\"" + url + "\">درگاه پرداخت</a></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static synchronized void paid(Store.Order order) {
        order.paid = true;
        order.data.addProperty("gateway", "bank");
    }

    private static synchronized Object ticket(Req req) {
        Store.Order order = Store.order(req.rest.get(0));
        if (order == null || !order.part.equals("flight"))
            return Reply.json(404, ApiServer.obj("status", 404, "message", "سفارش یافت نشد"));
        if (!order.paid)
            return ApiServer.obj("status", "failed");
        return ApiServer.obj("status", "success", "url", req.url("/stub/pdf/" + order.id));
    }

    private static synchronized Object orderList(Req req) {
        JsonArray rows = new JsonArray();
        for (Store.Order order : Store.paidPage(Store.account(req.token), "flight", req.rest.get(0))) {
            JsonObject f = flight(order.data.get("ticket_id").getAsString());
            JsonObject airline = find("airlines", "id", f.get("airline_id").getAsString());
            rows.add(req.abs(ApiServer.obj("reservation_id", order.id, "flight_no", f.get("flight_no"), "logo", airline.get("logo"),
                    "airline_name", airline.get("name"), "date", Jalali.text(departure(f).toLocalDate()) + " " + f.get("time").getAsString(),
                    "departure_city_name", find("airports", "code", f.get("from").getAsString()).get("name"),
                    "arrival_city_name", find("airports", "code", f.get("to").getAsString()).get("name"))));
        }
        return ApiServer.obj("rows", rows);
    }

    private static synchronized Object orderDetails(Req req) {
        Store.Order order = own(req, req.rest.get(0));
        if (order == null || !order.paid)
            return Reply.json(404, ApiServer.obj("status", 404, "message", "سفارش یافت نشد"));
        JsonObject f = flight(order.data.get("ticket_id").getAsString());
        JsonObject customer = order.data.getAsJsonObject("customer");
        JsonArray passengers = new JsonArray();
        for (JsonElement e : order.data.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("firstname", p.get("firstname_en"));
            p.add("lastname", p.get("lastname_en"));
            passengers.add(p);
        }
        String gateway = order.data.get("gateway").getAsString();
        JsonObject detail = ApiServer.obj("reservation_id", order.id, "flight_no", f.get("flight_no"),
                "departure_city_name", find("airports", "code", f.get("from").getAsString()).get("name"),
                "arrival_city_name", find("airports", "code", f.get("to").getAsString()).get("name"),
                "date_flight", Jalali.text(departure(f).toLocalDate()) + " " + f.get("time").getAsString(),
                "passengers", passengers, "messages", new JsonArray(), "discount", toman(order.data.get("discount").getAsLong()),
                "total_price", toman(order.price), "adult_price", toman(f.get("price").getAsLong()),
                "child_price", toman(f.get("child_price").getAsLong()), "infant_price", toman(f.get("infant_price").getAsLong()),
                "image_gateway", "/stub/img/gateway-" + gateway + ".png", "name", customer.get("name"), "email", customer.get("email"),
                "mobile", customer.get("mobile"), "date_reserve", order.data.get("date_reserve"),
                "file_name", "/stub/pdf/" + order.id, "file_ext", "pdf", "gateway", gateway);
        return ApiServer.obj("status", 200, "data", req.abs(detail));
    }

    /** rulestbl: the penalty of the fare rules now; nofines only when the airline cancels the flight. */
    private static synchronized Object checkCancel(Req req) {
        Store.Order order = own(req, req.param("reservation_id"));
        if (order == null || !order.paid)
            return ApiServer.obj("status", 404, "data", ApiServer.obj("message", "سفارش یافت نشد"));
        if (req.param("state").equals("nofines"))
            return ApiServer.obj("status", 200, "data", ApiServer.obj("message", "این پرواز از سوی ایرلاین لغو نشده است؛ استرداد فقط با جریمه ممکن است"));
        return ApiServer.obj("status", 200, "data", ApiServer.obj("percent", penalty(flight(order.data.get("ticket_id").getAsString()))));
    }

    /** Refunds each passenger's share of what was paid, less the penalty, to the wallet or the card. */
    private static synchronized Object cancel(Req req) {
        Store.Order order = own(req, req.param("reservation_id"));
        if (order == null || !order.paid || !req.param("fines").equals("rulestbl"))
            return ApiServer.obj("status", 400, "message", "درخواست استرداد معتبر نیست");
        JsonObject f = flight(order.data.get("ticket_id").getAsString());
        int percent = penalty(f);
        List<String> pids = Arrays.asList(req.param("pids").split(","));
        long refund = 0;
        for (JsonElement e : order.data.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            if (!pids.contains(p.get("id").getAsString()) || p.get("status_cancel").getAsString().equals("canceled"))
                continue;
            long share = f.get(PRICES[Arrays.asList(TYPES).indexOf(p.get("type").getAsString())]).getAsLong() * order.price / order.data.get("total").getAsLong();
            refund += share * (100 - percent) / 100;
            p.addProperty("status_cancel", "canceled");
        }
        boolean credit = req.param("rm").equals("credit");
        if (credit)
            Store.addCredit(order.account, refund, "استرداد بلیت هواپیما");
        return ApiServer.obj("status", 200, "message", "استرداد با " + percent + "٪ جریمه انجام شد و " + toman(refund)
                + " تومان به " + (credit ? "کیف پول" : "کارت بانکی") + " شما بازگردانده شد");
    }
}
