// Stand-in for the web service's train calls (api/ApiHelperTrain): trips of data/train.json run every
// day; search, foods, seat holds, reservations with prices by passenger type and coupe fillers,
// payment by wallet or bank, ticket status and PDF, the account's orders and cancellation refunds.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainApi {

    /** How long unpaid seats stay held. */
    static final long HOLD_MILLIS = 15 * 60 * 1000;
    private static final String API = "/train-api/";
    private static final List<Store.Order> orders = new ArrayList<>();

    public static void register(Router router) {
        router.add(API + "thirdparty/search", TrainApi::search);
        router.add(API + "reserve/passengers_food", TrainApi::foods);
        router.add(API + "reserve/submit/*", TrainApi::submit);
        router.add(API + "reserve/passengers/*", req -> passengers(order(req, req.rest.get(0))));
        router.add(API + "reserve/price/*", TrainApi::price);
        router.add(API + "reserve/confirm/*", TrainApi::confirm);
        router.add("/train/get_ticket/*", TrainApi::ticketStatus);
        router.add("/stub/pdf/train/*", TrainApi::pdf);
        router.add(API + "thirdparty/orderList_All/*", TrainApi::orderList);
        router.add(API + "thirdparty/orderList_Details/*", TrainApi::orderDetail);
        router.add(API + "reserve/cancel", TrainApi::cancel);
    }

    private static Object search(Req req) {
        if (Store.account(req.token) == null)
            return ApiServer.obj("status", 401, "message", "توکن نامعتبر است");
        int from = Integer.parseInt(req.param("from"));
        int to = Integer.parseInt(req.param("to"));
        int gender = Integer.parseInt(req.param("type"));
        boolean coupe = "1".equals(req.param("coupe"));
        String back = req.param("return");
        JsonArray returns = back == null || back.isEmpty() ? new JsonArray() : trips(req, to, from, back, gender, coupe);
        return ApiServer.obj("status", 200, "data", ApiServer.obj("departure", trips(req, from, to, req.param("date"), gender, coupe), "return", returns));
    }

    /** The tickets of a route on a Jalali date "y-m-d", by departure time; none that have left. */
    private static JsonArray trips(Req req, int from, int to, String date, int gender, boolean coupe) {
        JsonArray list = new JsonArray();
        int[] ymd = Arrays.stream(date.split("-")).mapToInt(Integer::parseInt).toArray();
        int key = (ymd[0] * 100 + ymd[1]) * 100 + ymd[2];
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement e : ApiServer.data("train").getAsJsonArray("trips")) {
            JsonObject trip = e.getAsJsonObject();
            if (trip.get("from").getAsInt() == from && trip.get("to").getAsInt() == to && trip.get("gender").getAsInt() == gender
                    && (!coupe || trip.get("coupe").getAsBoolean()) && open(key * 100 + trip.get("id").getAsInt()))
                trips.add(trip);
        }
        trips.sort((a, b) -> a.get("time").getAsString().compareTo(b.get("time").getAsString()));
        for (JsonObject trip : trips) {
            int id = key * 100 + trip.get("id").getAsInt();
            JsonObject ticket = req.abs(trip).getAsJsonObject();
            ticket.addProperty("id", id);
            ticket.addProperty("jdate_fa", fa(ymd[0] + "/" + ymd[1] + "/" + ymd[2]));
            ticket.addProperty("time", fa(trip.get("time").getAsString()));
            ticket.addProperty("time_of_arrival", fa(trip.get("time_of_arrival").getAsString()));
            ticket.addProperty("source", trip.get("owner_name").getAsString());
            ticket.addProperty("counting", String.valueOf(free(id)));
            ticket.addProperty("from_title", station(from));
            ticket.addProperty("to_title", station(to));
            list.add(ticket);
        }
        return list;
    }

    private static Object foods(Req req) {
        String back = req.param("return_id");
        return ApiServer.obj("departure_foods", foods(Integer.parseInt(req.param("departure_id"))),
                "return_foods", back == null ? new JsonArray() : foods(Integer.parseInt(back)));
    }

    private static JsonArray foods(int ticketId) {
        JsonArray list = new JsonArray();
        for (JsonElement id : trip(ticketId).getAsJsonArray("foods"))
            list.add(food(id.getAsInt()));
        return list;
    }

    /**
     * Checks the passengers and the free seats of each leg, then holds the seats in an unpaid order.
     * A coupe takes the whole compartment: its empty places become "coupe" passengers at the adult price.
     */
    private static synchronized Object submit(Req req) {
        Store.Account account = Store.account(req.token);
        int go = Integer.parseInt(req.rest.get(0));
        int back = Integer.parseInt(req.rest.get(1));
        JsonObject body = req.json();
        JsonArray passengers = new JsonArray();
        int adults = 0, seats = 0, infants = 0;
        for (JsonElement e : body.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            String type = p.get("ageType").getAsString();
            adults += type.equals("adult") ? 1 : 0;
            seats += type.equals("infant") ? 0 : 1;
            infants += type.equals("infant") ? 1 : 0;
            boolean foreign = p.get("isForeign").getAsBoolean();
            String code = p.get("nationalCode").getAsString();
            passengers.add(passenger(passengers.size() + 1, p.get("name").getAsString(), p.get("family").getAsString(),
                    p.get("sexType").getAsString(), type, foreign ? "" : code, foreign ? code : ""));
            if (p.has("food"))
                passengers.get(passengers.size() - 1).getAsJsonObject().add("dep_food", p.get("food"));
            if (p.has("return_food"))
                passengers.get(passengers.size() - 1).getAsJsonObject().add("ret_food", p.get("return_food"));
        }
        int capacity = Math.min(trip(go).get("compartment_capacity").getAsInt(), back == 0 ? 99 : trip(back).get("compartment_capacity").getAsInt());
        String gender = passengers.size() == 0 ? "male" : passengers.get(0).getAsJsonObject().get("gender").getAsString();
        for (int i = seats; body.get("coupe").getAsInt() == 1 && i < capacity; i++, seats++)
            passengers.add(passenger(passengers.size() + 1, "", "", gender, "coupe", null, null));
        String refused = account == null ? "ابتدا وارد حساب کاربری شوید"
                : adults == 0 ? "حداقل یک بزرگسال لازم است"
                : infants > seats ? "تعداد نوزادان بیشتر از بلیت ها است"
                : seats > capacity ? "تعداد مسافران بیشتر از ظرفیت کوپه است"
                : !open(go) || (back != 0 && !open(back)) ? "زمان حرکت قطار گذشته است"
                : free(go) < seats || (back != 0 && free(back) < seats) ? "ظرفیت قطار کافی نیست" : null;
        if (refused != null)
            return ApiServer.obj("status", "failed", "message", refused);
        JsonObject user = body.getAsJsonObject("user");
        Store.Order order = Store.newOrder(account, "train", 0);
        order.data = ApiServer.obj("dep", go, "ret", back, "coupe", body.get("coupe").getAsInt() == 1, "passengers", passengers,
                "customer", ApiServer.obj("name", user.get("fullName").getAsString(), "mobile", user.get("mobileNumber").getAsString(),
                        "email", user.has("email") ? user.get("email").getAsString() : ""),
                "hold_until", System.currentTimeMillis() + HOLD_MILLIS, "date_reserve", now(), "discount", 0, "messages", new JsonArray());
        order.price = legPrice(order, "dep") + legPrice(order, "ret");
        orders.add(order);
        return ApiServer.obj("status", "success", "rsid", order.id);
    }

    private static JsonObject passenger(int id, String name, String family, String gender, String type, String nationalId, String passport) {
        return ApiServer.obj("id", String.valueOf(id), "firstname", name, "family", family, "firstname_fa", name, "lastname_fa", family,
                "gender", gender, "type", type, "ncode", nationalId == null ? null : nationalId + passport,
                "national_id", nationalId, "passport_no", passport, "is_foreign", passport != null && !passport.isEmpty(),
                "dep_cancel", "not_request", "ret_cancel", "not_request");
    }

    /** The reservation's passengers as the invoice reads them, coupe places included. */
    private static Object passengers(Store.Order order) {
        if (order == null)
            return ApiServer.obj("status", "failed", "message", "رزرو یافت نشد");
        JsonArray list = new JsonArray();
        for (JsonElement e : order.data.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = ApiServer.obj("ncode", p.get("ncode"), "name", p.get("firstname"), "family", p.get("family"),
                    "sex_type", p.get("gender"), "age_type", p.get("type"), "is_foreign", p.get("is_foreign").getAsBoolean() ? "1" : "0");
            for (String leg : new String[]{"dep", "ret"}) {
                if (p.has(leg + "_food")) {
                    JsonObject food = food(p.get(leg + "_food").getAsInt());
                    item.add(leg + "_food_name", food.get("name"));
                    item.add(leg + "_food_price", food.get("price"));
                }
            }
            list.add(item);
        }
        return ApiServer.obj("status", "success", "passengers", list);
    }

    /** reserve/price/<ticket>/<kind>/<rsid>: kind 5 coupe place, 2 child, 6 infant. */
    private static Object price(Req req) {
        Store.Order order = order(req, req.rest.get(2));
        String type = req.rest.get(1).equals("5") ? "coupe" : req.rest.get(1).equals("2") ? "child" : "infant";
        if (order == null)
            return ApiServer.obj("status", "failed", "message", "رزرو یافت نشد");
        return ApiServer.obj("status", "success", "dep", ApiServer.obj(type + "_price", price(trip(Integer.parseInt(req.rest.get(0))), type)));
    }

    private static synchronized Object confirm(Req req) {
        Store.Order order = order(req, req.rest.get(0));
        String code = req.param("discount_code");
        long discount = code == null || code.isEmpty() || order == null ? 0 : CommonApi.discount(code, "train", order.price);
        String refused = order == null ? "رزرو یافت نشد" : order.paid ? "این رزرو پرداخت شده است"
                : System.currentTimeMillis() > order.data.get("hold_until").getAsLong() ? "زمان رزرو به پایان رسیده است"
                : discount < 0 ? "کد تخفیف معتبر نیست" : null;
        if (refused != null)
            return ApiServer.obj("status", "failed", "message", refused);
        order.data.addProperty("discount", discount);
        order.data.addProperty("gateway", req.param("payment_pgw"));
        if (req.param("payment_pgw").equals("credit")) {
            if (!Store.takeCredit(order.account, order.price - discount, "خرید بلیت قطار"))
                return ApiServer.obj("status", "failed", "message", "موجودی کیف پول کافی نیست");
            order.paid = true;
            return ApiServer.obj("status", "success", "data", ApiServer.obj("url", req.url("/train/get_ticket/" + order.id)));
        }
        String url = Bank.open(req, order.price - discount, "travelapp://train/" + order.id, () -> order.paid = true);
        return ApiServer.obj("status", "success", "url", url);
    }

    /** Paid: the ticket's PDF; unpaid while the seats are held: pending; otherwise failed. */
    private static Object ticketStatus(Req req) {
        Store.Order order = order(req, req.rest.get(0));
        if (order != null && order.paid)
            return ApiServer.obj("status", "success", "url", req.url("/stub/pdf/train/" + order.id));
        if (order != null && System.currentTimeMillis() < order.data.get("hold_until").getAsLong())
            return ApiServer.obj("status", "pending");
        return ApiServer.obj("status", "failed", "message", "بلیت صادر نشد");
    }

    private static Object pdf(Req req) {
        Store.Order order = Store.order(req.rest.get(0));
        if (order == null || !order.part.equals("train") || !order.paid)
            return Reply.json(404, ApiServer.obj("status", 404, "message", "not found"));
        List<String> lines = new ArrayList<>();
        for (String leg : legs(order)) {
            JsonObject trip = trip(order.data.get(leg).getAsInt());
            lines.add(station(trip.get("from").getAsInt()) + " - " + station(trip.get("to").getAsInt()) + " " + date(order, leg)
                    + " " + trip.get("owner_name").getAsString() + " " + trip.get("train_number").getAsString());
        }
        for (JsonElement e : order.data.getAsJsonArray("passengers"))
            lines.add(e.getAsJsonObject().get("firstname").getAsString() + " " + e.getAsJsonObject().get("family").getAsString()
                    + " " + e.getAsJsonObject().get("type").getAsString());
        return new Reply(200, "application/pdf", Pdf.document("بلیت قطار " + order.id, lines));
    }

    /** The account's paid orders, newest first, 10 a page. */
    private static Object orderList(Req req) {
        JsonArray rows = new JsonArray();
        for (Store.Order order : Store.paidPage(Store.account(req.token), "train", req.rest.get(0))) {
            JsonObject dep = trip(order.data.get("dep").getAsInt());
            boolean round = order.data.get("ret").getAsInt() != 0;
            JsonObject ret = round ? trip(order.data.get("ret").getAsInt()) : null;
            rows.add(ApiServer.obj("reservation_id", order.id, "dep_date", date(order, "dep"),
                    "from_station", station(dep.get("from").getAsInt()), "to_station", station(dep.get("to").getAsInt()),
                    "dep_source", dep.get("owner_name"), "dep_logo", req.url(dep.get("image").getAsString()),
                    "ret_date", round ? date(order, "ret") : null, "ret_source", round ? ret.get("owner_name") : null,
                    "ret_logo", round ? req.url(ret.get("image").getAsString()) : null));
        }
        return ApiServer.obj("rows", rows);
    }

    /** The order in the app's detail shape; prices are in Toman. */
    private static Object orderDetail(Req req) {
        Store.Order order = order(req, req.rest.get(0));
        if (order == null || !order.paid)
            return Reply.json(404, ApiServer.obj("status", 404, "message", "رزرو یافت نشد"));
        JsonObject customer = order.data.getAsJsonObject("customer");
        long discount = order.data.get("discount").getAsLong();
        JsonObject data = ApiServer.obj("reservation_id", order.id, "gateway", order.data.get("gateway"),
                "discount", String.valueOf(discount / 10), "total_price", String.valueOf((order.price - discount) / 10),
                "date_reserve", order.data.get("date_reserve"), "name", customer.get("name"), "email", customer.get("email"),
                "mobile", customer.get("mobile"), "image_gateway", req.url("/stub/img/gateway-" + order.data.get("gateway").getAsString() + ".png"),
                "file_name", req.url("/stub/pdf/train/" + order.id), "coupe", order.data.get("coupe"),
                "messages", order.data.get("messages"), "ret_date", null);
        JsonArray passengers = new JsonArray();
        for (JsonElement e : order.data.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("name_food", p.has("dep_food") ? food(p.get("dep_food").getAsInt()).get("name").getAsString() : null);
            passengers.add(p);
        }
        data.add("passengers", passengers);
        for (String leg : legs(order)) {
            JsonObject trip = trip(order.data.get(leg).getAsInt());
            if (leg.equals("dep")) {
                data.addProperty("from_station", station(trip.get("from").getAsInt()));
                data.addProperty("to_station", station(trip.get("to").getAsInt()));
            }
            data.addProperty(leg + "_date", date(order, leg));
            data.add(leg + "_source", trip.get("owner_name"));
            data.add(leg + "_wagonname", trip.get("wagon_name"));
            data.addProperty(leg + "_total_price", String.valueOf(legPrice(order, leg) / 10));
            for (String type : new String[]{"adult", "child", "infant", "coupe"})
                data.addProperty(leg + "_" + type + "_price", String.valueOf(price(trip, type) / 10));
        }
        return ApiServer.obj("status", 200, "data", data);
    }

    /**
     * Cancels the checked passengers on one leg (type 1 departure, 2 return). The refund is the leg's
     * price of each, less 10% up to 3 hours before departure and 50% after; to the wallet at once
     * ("credit"), or left for review when it goes to a bank card.
     */
    private static synchronized Object cancel(Req req) {
        Store.Order order = order(req, req.param("reservation_id"));
        String leg = req.param("type").equals("2") ? "ret" : "dep";
        List<String> pids = Arrays.asList(req.param("pids").split(","));
        if (order == null || !order.paid || order.data.get(leg).getAsInt() == 0)
            return Reply.json(400, ApiServer.obj("status", "failed", "message", "رزرو یافت نشد"));
        LocalDateTime departure = departure(order.data.get(leg).getAsInt());
        if (!open(order.data.get(leg).getAsInt()))
            return Reply.json(400, ApiServer.obj("status", "failed", "message", "زمان حرکت قطار گذشته است"));
        int penalty = departure.isAfter(LocalDateTime.now().plusHours(3)) ? 10 : 50;
        JsonObject trip = trip(order.data.get(leg).getAsInt());
        long refund = 0;
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : order.data.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            if (!pids.contains(p.get("id").getAsString()))
                continue;
            if (!holds(p.get(leg + "_cancel").getAsString()))
                return Reply.json(400, ApiServer.obj("status", "failed", "message", "استرداد این مسافر ممکن نیست"));
            chosen.add(p);
            refund += (price(trip, p.get("type").getAsString()) + (p.has(leg + "_food") ? food(p.get(leg + "_food").getAsInt()).get("price").getAsLong() : 0))
                    * (100 - penalty) / 100;
        }
        boolean wallet = req.param("rm").equals("credit");
        for (JsonObject p : chosen)
            p.addProperty(leg + "_cancel", wallet ? "canceled" : "pending");
        if (wallet)
            Store.addCredit(order.account, refund, "استرداد بلیت قطار");
        order.data.getAsJsonArray("messages").add("استرداد " + chosen.size() + " مسافر با " + penalty + "٪ جریمه: "
                + refund / 10 + " تومان " + (wallet ? "به کیف پول بازگشت" : "پس از بررسی به کارت بانکی واریز می شود"));
        return ApiServer.obj("status", "success", "refund", refund);
    }

    /** The caller's train order with that id; null for another account's or an unknown one. */
    private static Store.Order order(Req req, String id) {
        Store.Order order = Store.order(id);
        return order != null && order.part.equals("train") && order.account == Store.account(req.token) ? order : null;
    }

    private static List<String> legs(Store.Order order) {
        return order.data.get("ret").getAsInt() == 0 ? Arrays.asList("dep") : Arrays.asList("dep", "ret");
    }

    /** A ticket id is the Jalali date and the trip: yyyymmdd * 100 + trip id. */
    static JsonObject trip(int ticketId) {
        for (JsonElement e : ApiServer.data("train").getAsJsonArray("trips"))
            if (e.getAsJsonObject().get("id").getAsInt() == ticketId % 100)
                return e.getAsJsonObject();
        return null;
    }

    /** The departure time of a ticket; null when its date is not within a month back or a year ahead. */
    static LocalDateTime departure(int ticketId) {
        int key = ticketId / 100;
        LocalDate day = LocalDate.now().minusDays(31);
        for (int i = 0; i < 430; i++, day = day.plusDays(1)) {
            int[] j = Jalali.of(day);
            if ((j[0] * 100 + j[1]) * 100 + j[2] == key)
                return day.atTime(LocalTime.parse(trip(ticketId).get("time").getAsString()));
        }
        return null;
    }

    /** Whether the ticket's train is still to leave. */
    static boolean open(int ticketId) {
        LocalDateTime departure = departure(ticketId);
        return departure != null && departure.isAfter(LocalDateTime.now());
    }

    /** Seats left on a ticket: held (not yet expired) and paid orders take one per passenger but infants. */
    static synchronized int free(int ticketId) {
        int taken = 0;
        for (Store.Order order : orders) {
            if (!order.paid && System.currentTimeMillis() > order.data.get("hold_until").getAsLong())
                continue;
            for (String leg : legs(order))
                if (order.data.get(leg).getAsInt() == ticketId)
                    for (JsonElement e : order.data.getAsJsonArray("passengers"))
                        if (!e.getAsJsonObject().get("type").getAsString().equals("infant") && holds(e.getAsJsonObject().get(leg + "_cancel").getAsString()))
                            taken++;
        }
        return trip(ticketId).get("seats").getAsInt() - taken;
    }

    private static boolean holds(String cancelStatus) {
        return cancelStatus.equals("not_request") || cancelStatus.equals("rejected");
    }

    /** In Rial; a coupe place costs an adult's. */
    private static long price(JsonObject trip, String type) {
        return trip.get(type.equals("child") || type.equals("infant") ? type : "cost").getAsLong();
    }

    /** The tickets and foods of all passengers on one leg, in Rial. */
    private static long legPrice(Store.Order order, String leg) {
        if (order.data.get(leg).getAsInt() == 0)
            return 0;
        long sum = 0;
        for (JsonElement e : order.data.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            sum += price(trip(order.data.get(leg).getAsInt()), p.get("type").getAsString())
                    + (p.has(leg + "_food") ? food(p.get(leg + "_food").getAsInt()).get("price").getAsLong() : 0);
        }
        return sum;
    }

    private static JsonObject food(int id) {
        for (JsonElement e : ApiServer.data("train").getAsJsonArray("foods"))
            if (e.getAsJsonObject().get("id").getAsInt() == id)
                return e.getAsJsonObject();
        return null;
    }

    static String station(int id) {
        for (JsonElement e : ApiServer.data("train").getAsJsonArray("stations"))
            if (e.getAsJsonObject().get("id").getAsInt() == id)
                return e.getAsJsonObject().get("name").getAsString();
        return "";
    }

    /** "yyyy/mm/dd HH:MM" of a leg's departure, in the Jalali calendar. */
    private static String date(Store.Order order, String leg) {
        int key = order.data.get(leg).getAsInt() / 100;
        return String.format("%d/%02d/%02d %s", key / 10000, key / 100 % 100, key % 100, trip(order.data.get(leg).getAsInt()).get("time").getAsString());
    }

    private static String now() {
        int[] j = Jalali.of(LocalDate.now());
        return String.format("%d/%02d/%02d %s", j[0], j[1], j[2], LocalTime.now().withNano(0));
    }

    private static String fa(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray())
            out.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        return out.toString();
    }
}
