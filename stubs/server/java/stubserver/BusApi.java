// Stand-in for the web service's bus calls (api/ApiHelperBus and the bus ticket status): searches the
// services of stubs/server/data/bus.json, answers their seat maps with the sold and held seats, holds
// seats on reserve, takes wallet credit or opens a bank payment, lists the orders and cancels a leg
// with its refund, freeing its seats.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BusApi {

    private static final List<Store.Order> orders = new ArrayList<>();

    public static void register(Router router) {
        router.add("/bus_api/constant/destinations/*", BusApi::destinations);
        router.add("/bus_api/thirdparty/search", BusApi::search);
        router.add("/bus_api/thirdparty/seats/*", BusApi::seats);
        router.add("/bus_api/reserve/submit", BusApi::reserve);
        router.add("/bus_api/thirdparty/orderList_All/*", BusApi::orderList);
        router.add("/bus_api/thirdparty/orderList_Details/*", BusApi::orderDetails);
        router.add("/bus_api/reserve/checkcancel", BusApi::checkCancel);
        router.add("/bus_api/reserve/cancel", BusApi::cancel);
        router.add("/bus/get_ticket/*", BusApi::ticket);
    }

    private static JsonObject data() {
        return ApiServer.data("bus");
    }

    private static JsonObject find(String list, String key, int id) {
        for (JsonElement e : data().getAsJsonArray(list))
            if (e.getAsJsonObject().get(key).getAsInt() == id)
                return e.getAsJsonObject();
        return null;
    }

    private static JsonObject station(JsonObject service, String key) {
        return find("stations", "id", service.get(key).getAsInt());
    }

    /** A service runs on the day that is its "day" count after today. */
    private static LocalDate date(JsonObject service) {
        return LocalDate.now().plusDays(service.get("day").getAsInt());
    }

    /** "1403-7-5", "1403/07/05" and the like, as "1403/07/05". */
    private static String normal(String date) {
        String[] d = date.split("[-/]");
        return String.format("%s/%02d/%02d", d[0], Integer.parseInt(d[1]), Integer.parseInt(d[2]));
    }

    private static String persianDigits(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray())
            out.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        return out.toString();
    }

    private static Set<Integer> seatIds(JsonObject service) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement row : data().getAsJsonObject("layouts").getAsJsonArray(service.get("layout").getAsString()))
            for (JsonElement cell : row.getAsJsonArray())
                if (cell.getAsInt() != 0)
                    ids.add(cell.getAsInt());
        return ids;
    }

    /** Seat -> "man" or "woman": sold in the data file, or sold or held by an order leg not cancelled. */
    private static Map<Integer, String> taken(JsonObject service) {
        Map<Integer, String> taken = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : service.getAsJsonObject("sold").entrySet())
            taken.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
        for (Store.Order order : orders)
            for (JsonElement e : order.data.getAsJsonArray("legs")) {
                JsonObject leg = e.getAsJsonObject();
                if (leg.get("service_id").equals(service.get("service_id")) && !leg.get("cancel").getAsString().equals("canceled"))
                    for (JsonElement seat : leg.getAsJsonArray("seats"))
                        taken.put(seat.getAsInt(), order.data.get("gender").getAsString().equals("female") ? "woman" : "man");
            }
        return taken;
    }

    private static Object destinations(Req req) {
        int from = Integer.parseInt(req.rest.get(0));
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject to = station(s, "to_id");
            JsonObject item = ApiServer.obj("id", to.get("id"), "name", to.get("name"));
            if (s.get("from_id").getAsInt() == from && !list.contains(item))
                list.add(item);
        }
        return ApiServer.obj("status", 200, "data", list);
    }

    private static synchronized Object search(Req req) {
        if (Store.account(req.token) == null)
            return ApiServer.obj("status", 401, "message", "توکن نامعتبر است");
        int from = Integer.parseInt(req.param("from"));
        int to = Integer.parseInt(req.param("to"));
        String back = req.param("return");
        return ApiServer.obj("status", 200, "data", ApiServer.obj("departure", trips(req, from, to, req.param("date")),
                "return", back == null ? new JsonArray() : trips(req, to, from, back)));
    }

    private static JsonArray trips(Req req, int from, int to, String date) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("from_id").getAsInt() != from || s.get("to_id").getAsInt() != to || !Jalali.text(date(s)).equals(normal(date)))
                continue;
            JsonObject trip = s.deepCopy();
            trip.add("from_name", station(s, "from_id").get("name"));
            trip.add("from_terminal", station(s, "from_id").get("terminal"));
            trip.add("to_name", station(s, "to_id").get("name"));
            trip.add("to_terminal", station(s, "to_id").get("terminal"));
            trip.addProperty("date", Jalali.text(date(s)));
            trip.addProperty("time_fa", persianDigits(s.get("time").getAsString()));
            trip.addProperty("seats_remaining", seatIds(s).size() - taken(s).size());
            list.add(req.abs(trip));
        }
        return list;
    }

    private static synchronized Object seats(Req req) {
        JsonObject s = find("services", "service_id", Integer.parseInt(req.rest.get(0)));
        if (s == null)
            return Reply.json(404, ApiServer.obj("status", 404, "message", "سرویس یافت نشد"));
        Map<Integer, String> taken = taken(s);
        JsonArray bus = new JsonArray();
        for (JsonElement row : data().getAsJsonObject("layouts").getAsJsonArray(s.get("layout").getAsString())) {
            JsonArray cells = new JsonArray();
            for (JsonElement cell : row.getAsJsonArray())
                cells.add(ApiServer.obj("id", cell.getAsInt(), "status", cell.getAsInt() == 0 ? "none" : taken.getOrDefault(cell.getAsInt(), "free")));
            bus.add(cells);
        }
        return ApiServer.obj("status", 200, "data", ApiServer.obj("bus", bus,
                "service", ApiServer.obj("is_national_id_req", s.get("national_id"))));
    }

    /** Checks the seats are free, then holds them in an unpaid order (bank) or sells them for wallet credit. */
    private static synchronized Object reserve(Req req) {
        Store.Account account = Store.account(req.token);
        if (account == null)
            return Reply.json(401, ApiServer.obj("status", 401, "message", "توکن نامعتبر است"));
        JsonObject body = req.json();
        JsonArray legs = new JsonArray();
        long price = 0;
        for (String[] keys : new String[][]{{"serviceId", "seats"}, {"returnServiceId", "returnSeats"}}) {
            if (!body.has(keys[0]))
                continue;
            JsonObject s = find("services", "service_id", body.get(keys[0]).getAsInt());
            JsonArray seats = body.getAsJsonArray(keys[1]);
            if (s == null || seats.size() == 0 || seats.size() > s.get("max_passengers").getAsInt())
                return ApiServer.obj("status", "failed", "message", "تعداد صندلی ها مجاز نیست");
            Map<Integer, String> taken = taken(s);
            for (JsonElement seat : seats)
                if (!seatIds(s).contains(seat.getAsInt()) || taken.containsKey(seat.getAsInt()))
                    return ApiServer.obj("status", "failed", "message", "صندلی " + persianDigits(seat.getAsString()) + " دیگر آزاد نیست");
            long amount = seats.size() * s.get("price").getAsLong();
            price += amount;
            legs.add(ApiServer.obj("service_id", s.get("service_id"), "seats", seats, "amount", amount,
                    "date", Jalali.text(date(s)) + " " + s.get("time").getAsString(), "cancel", "not_request"));
        }
        String code = body.has("discount_code") ? body.get("discount_code").getAsString() : "";
        price -= code.isEmpty() ? 0 : Math.max(0, CommonApi.discount(code, "bus", price));
        boolean credit = body.get("payment_pgw").getAsString().equals("credit");
        if (credit && !Store.takeCredit(account, price, "خرید بلیت اتوبوس"))
            return ApiServer.obj("status", "failed", "message", "موجودی کیف پول کافی نیست");
        JsonObject passenger = body.getAsJsonObject("passenger");
        LocalDateTime now = LocalDateTime.now();
        Store.Order order = Store.newOrder(account, "bus", price);
        order.paid = credit;
        order.data = ApiServer.obj("legs", legs, "name", passenger.get("name").getAsString() + " " + passenger.get("family").getAsString(),
                "mobile", passenger.get("mobileNumber"), "gender", passenger.get("sexType"), "gateway", credit ? "credit" : "bank",
                "date_reserve", Jalali.text(now.toLocalDate()) + String.format(" %02d:%02d", now.getHour(), now.getMinute()),
                "messages", new JsonArray());
        orders.add(order);
        if (credit)
            return ApiServer.obj("status", "success", "data", ApiServer.obj("url", req.url("/bus/get_ticket/" + order.id)));
        String url = Bank.open(req, price, "travelapp://bus/" + order.id, () -> paid(order));
        return ApiServer.obj("status", "success", "url", url, "rsid", order.id);
    }

    private static synchronized void paid(Store.Order order) {
        order.paid = true;
    }

    private static synchronized Object ticket(Req req) {
        Store.Order order = Store.order(req.rest.get(0));
        if (order == null || !order.part.equals("bus"))
            return Reply.json(404, ApiServer.obj("status", 404, "message", "سفارش یافت نشد"));
        if (!order.paid)
            return ApiServer.obj("status", "failed");
        return ApiServer.obj("status", "success", "url", req.url("/stub/pdf/" + order.id));
    }

    /** The token's bus order of that id; null when it is not one. */
    private static Store.Order own(Req req, String id) {
        Store.Order order = Store.order(id);
        return order == null || !order.part.equals("bus") || order.account != Store.account(req.token) ? null : order;
    }

    /** The fields the list and the detail share: both legs (ret_* null for one way), in Toman. */
    private static JsonObject summary(Req req, Store.Order order) {
        JsonObject out = ApiServer.obj("reservation_id", order.id, "date_reserve", order.data.get("date_reserve"));
        JsonArray legs = order.data.getAsJsonArray("legs");
        String[] prefix = {"", "ret_"};
        String[] leg = {"dep_", "ret_"};
        String[] count = {"pass_count", "return_pass_count"};
        for (int i = 0; i < 2; i++) {
            JsonObject l = i < legs.size() ? legs.get(i).getAsJsonObject() : null;
            JsonObject s = l == null ? null : find("services", "service_id", l.get("service_id").getAsInt());
            out.add(leg[i] + "date", l == null ? null : l.get("date"));
            out.add(leg[i] + "icon", s == null ? null : s.get("icon"));
            out.add(leg[i] + "cancel", l == null ? null : l.get("cancel"));
            out.add(leg[i] + "price", s == null ? null : ApiServer.gson.toJsonTree(String.valueOf(s.get("price").getAsLong() / 10)));
            out.add(leg[i] + "price_all", l == null ? null : ApiServer.gson.toJsonTree(String.valueOf(l.get("amount").getAsLong() / 10)));
            out.add(count[i], l == null ? null : ApiServer.gson.toJsonTree(String.valueOf(l.getAsJsonArray("seats").size())));
            out.add(prefix[i] + "company_name", s == null ? null : s.get("company_name"));
            out.add(prefix[i] + "from_terminal", s == null ? null : station(s, "from_id").get("terminal"));
            out.add(prefix[i] + "to_terminal", s == null ? null : station(s, "to_id").get("terminal"));
        }
        return (JsonObject) req.abs(out);
    }

    private static synchronized Object orderList(Req req) {
        Store.Account account = Store.account(req.token);
        if (account == null)
            return Reply.json(401, ApiServer.obj("status", 401, "message", "توکن نامعتبر است"));
        JsonArray rows = new JsonArray();
        for (Store.Order order : Store.paidPage(account, "bus", req.rest.get(0)))
            rows.add(summary(req, order));
        return ApiServer.obj("status", 200, "rows", rows);
    }

    private static synchronized Object orderDetails(Req req) {
        Store.Order order = own(req, req.rest.get(0));
        if (order == null)
            return Reply.json(404, ApiServer.obj("status", 404, "message", "سفارش یافت نشد"));
        JsonObject detail = summary(req, order);
        long full = 0;
        for (JsonElement leg : order.data.getAsJsonArray("legs"))
            full += leg.getAsJsonObject().get("amount").getAsLong();
        for (String key : new String[]{"name", "mobile", "gender", "gateway", "messages"})
            detail.add(key, order.data.get(key));
        detail.addProperty("email", "");
        detail.addProperty("discount", String.valueOf((full - order.price) / 10));
        detail.addProperty("total_price", String.valueOf(order.price / 10));
        detail.addProperty("image_gateway", req.url("/stub/img/gateway-" + order.data.get("gateway").getAsString() + ".png"));
        detail.addProperty("file_download", req.url("/stub/pdf/" + order.id));
        return ApiServer.obj("status", 200, "data", detail);
    }

    /** In Rial: the leg's share of what was paid, less the penalty. */
    private static long refund(Store.Order order, int leg) {
        long full = 0;
        for (JsonElement l : order.data.getAsJsonArray("legs"))
            full += l.getAsJsonObject().get("amount").getAsLong();
        long amount = order.data.getAsJsonArray("legs").get(leg).getAsJsonObject().get("amount").getAsLong();
        return amount * order.price / full * (100 - data().get("cancel_penalty_percent").getAsInt()) / 100;
    }

    private static synchronized Object checkCancel(Req req) {
        Store.Order order = own(req, req.param("reservation_id"));
        if (order == null)
            return Reply.json(404, ApiServer.obj("status", 404, "message", "سفارش یافت نشد"));
        JsonObject refunds = new JsonObject();
        for (int i = 0; i < order.data.getAsJsonArray("legs").size(); i++)
            refunds.add(i == 0 ? "dep" : "ret", ApiServer.obj("refund_price", String.valueOf(refund(order, i) / 10)));
        return ApiServer.obj("status", 200, "data", refunds);
    }

    /** Cancels one leg (type 1 departure, 2 return): refunds to the wallet (rm=credit) or the card and frees its seats. */
    private static synchronized Object cancel(Req req) {
        Store.Order order = own(req, req.param("reservation_id"));
        int index = Integer.parseInt(req.param("type")) - 1;
        JsonArray legs = order == null ? new JsonArray() : order.data.getAsJsonArray("legs");
        if (index >= legs.size())
            return Reply.json(404, ApiServer.obj("status", 404, "message", "سفارش یافت نشد"));
        JsonObject leg = legs.get(index).getAsJsonObject();
        String state = leg.get("cancel").getAsString();
        if (!order.paid || !(state.equals("not_request") || state.equals("rejected")))
            return Reply.json(400, ApiServer.obj("status", 400, "message", "امکان استرداد وجود ندارد"));
        long refund = refund(order, index);
        leg.addProperty("cancel", "canceled");
        if ("credit".equals(req.param("rm")))
            Store.addCredit(order.account, refund, "استرداد بلیت اتوبوس");
        else
            Log.i("bus order " + order.id + ": " + refund + " Rial back to the buyer's card");
        order.data.getAsJsonArray("messages").add("استرداد " + (index == 0 ? "بلیت رفت" : "بلیت برگشت") + " انجام شد");
        return ApiServer.obj("status", 200, "message", "استرداد انجام شد");
    }
}
