// Stand-in for the web service's car rental part (api/ApiHelperCarRental and the ticket url the invoice
// polls): cars free at a place for the dates, priced for the days with their packages; reserve holds
// the car for those dates; confirm pays by wallet or bank; vouchers (PDF) and the account's orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarRentalApi {

    private static final Map<String, JsonObject> searches = new HashMap<>();
    private static int lastSearch;

    public static void register(Router router) {
        router.add("/rentalcar_api/thirdparty/search", CarRentalApi::search);
        router.add("/rentalcar_api/reserve/submit", CarRentalApi::reserve);
        router.add("/rentalcar_api/reserve/confirm/*", CarRentalApi::confirm);
        router.add("/rentalcar_api/thirdparty/orders/*", CarRentalApi::orders);
        router.add("/rentalcar/get_ticket/*", CarRentalApi::ticket);
        router.add("/rentalcar/voucher/*", CarRentalApi::voucher);
    }

    private static JsonObject data() {
        return ApiServer.data("carrental");
    }

    private static int rate() {
        return data().get("toman_per_unit").getAsInt();
    }

    private static Object search(Req req) {
        String from = req.param("PickupDate") + "T" + req.param("PickupTime");
        String to = req.param("DropOffDate") + "T" + req.param("DropOffTime");
        long minutes = Duration.between(LocalDateTime.parse(from), LocalDateTime.parse(to)).toMinutes();
        if (minutes <= 0)
            return ApiServer.obj("status", 400, "message", "زمان تحویل باید بعد از زمان دریافت باشد");
        int days = (int) ((minutes + 1439) / 1440);
        boolean another = "true".equals(req.param("IsDeliverAnotherPlace"));
        int source = Integer.parseInt(req.param("SourceId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (car.get("location").getAsInt() == source && free(car.get("car_id").getAsInt(), from, to))
                list.add(price(car, days, another));
        }
        JsonObject search = ApiServer.obj("source", source, "destination", another ? req.param("DestinationId") : source,
                "from", from, "to", to, "days", days, "another", another);
        String id;
        synchronized (searches) {
            id = "CR" + ++lastSearch;
            searches.put(id, search);
        }
        return ApiServer.obj("status", 200, "data", req.abs(ApiServer.obj("search_id", id,
                "Currency_label", data().get("currency_label"), "days", days, "list", list,
                "packages", packages(days, null), "rules", data().get("rules"))));
    }

    private static boolean free(int carId, String from, String to) {
        synchronized (searches) {
            for (JsonElement e : data().getAsJsonArray("holds")) {
                JsonObject hold = e.getAsJsonObject();
                if (hold.get("car_id").getAsInt() == carId && hold.get("from").getAsString().compareTo(to) < 0
                        && from.compareTo(hold.get("to").getAsString()) < 0)
                    return false;
            }
        }
        return true;
    }

    /** The car as the app reads it; prices in the currency and in toman for the days. */
    private static JsonObject price(JsonObject car, int days, boolean another) {
        int total = car.get("daily").getAsInt() * days;
        int payment = total * data().get("prepay_percent").getAsInt() / 100;
        int drop = another ? car.get("drop_cost").getAsInt() : 0;
        JsonObject info = ApiServer.obj("photosUrl", car.get("photos"));
        for (String key : new String[]{"title", "fuel", "transmission", "type", "type_fa", "seats", "capacity", "min_driver_age", "min_lic_age"})
            info.add(key, car.get(key));
        return ApiServer.obj("car_id", car.get("car_id"), "dailyPrice", car.get("daily"), "dailyToman", car.get("daily").getAsInt() * rate(),
                "allDaysPrice", total - payment, "allDaysToman", (total - payment) * rate(), "dropCostPrice", drop, "dropCostToman", drop * rate(),
                "payment", payment, "paymentToman", payment * rate(), "carInfo", info);
    }

    /** The packages priced for the days; only the codes given when codes is not null. */
    private static JsonArray packages(int days, List<String> codes) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (codes != null && !codes.contains(p.get("packageCode").getAsString()))
                continue;
            int perDay = p.remove("perDay").getAsInt();
            p.addProperty("perDayPrice", perDay);
            p.addProperty("perDayToman", perDay * rate());
            p.addProperty("totalPrice", perDay * days);
            p.addProperty("totalToman", perDay * days * rate());
            list.add(p);
        }
        return list;
    }

    private static JsonObject car(int carId) {
        for (JsonElement e : data().getAsJsonArray("cars"))
            if (e.getAsJsonObject().get("car_id").getAsInt() == carId)
                return e.getAsJsonObject();
        return null;
    }

    private static List<String> codes(JsonObject body) {
        String packages = body.get("packages").getAsString();
        return packages.isEmpty() ? new ArrayList<>() : Arrays.asList(packages.split(","));
    }

    private static Reply error(String message) {
        return Reply.json(400, ApiServer.obj("status", 400, "message", message));
    }

    private static Object reserve(Req req) {
        JsonObject body = req.json();
        JsonObject search = searches.get(body.get("searchId").getAsString());
        JsonObject car = car(body.get("carId").getAsInt());
        Store.Account account = Store.account(req.token);
        if (search == null || car == null || account == null || car.get("location").getAsInt() != search.get("source").getAsInt())
            return error("جستجو یا خودرو یافت نشد");
        JsonObject user = body.getAsJsonObject("user");
        for (String key : new String[]{"firstName", "lastName", "mobile", "emailAddress", "passportNumber", "nationalId", "city", "address", "address2"})
            if (user.get(key).getAsString().isEmpty())
                return error("اطلاعات تحویل گیرنده کامل نیست");
        String from = search.get("from").getAsString();
        int age = Period.between(LocalDate.parse(user.get("dateOfBirth").getAsString()), LocalDate.parse(from.substring(0, 10))).getYears();
        if (age < 18 || age > 100)
            return error("تاریخ تولد نامعتبر است");
        List<String> codes = codes(body);
        if (age < car.get("min_driver_age").getAsInt() && !codes.contains("YNG"))
            return error("سن راننده کمتر از حداقل سن این خودرو است");
        int carId = car.get("car_id").getAsInt();
        Store.Order order;
        synchronized (searches) {
            if (!free(carId, from, search.get("to").getAsString()))
                return error("این خودرو برای این تاریخ ها رزرو شده است");
            data().getAsJsonArray("holds").add(ApiServer.obj("car_id", carId, "from", from, "to", search.get("to")));
            JsonObject priced = price(car, search.get("days").getAsInt(), search.get("another").getAsBoolean());
            order = Store.newOrder(account, "rentalcar", priced.get("paymentToman").getAsLong() * 10);
        }
        order.data = ApiServer.obj("search", search, "car", car, "user", user, "codes", codes);
        return ApiServer.obj("rsid", order.id);
    }

    private static Object confirm(Req req) {
        JsonObject body = req.json();
        Store.Order order = Store.order(req.rest.get(0));
        if (order == null || order.account != Store.account(req.token) || !order.part.equals("rentalcar"))
            return ApiServer.obj("status", "error", "message", "رزرو یافت نشد");
        if (order.paid)
            return ApiServer.obj("status", "error", "message", "این رزرو پرداخت شده است");
        order.data.add("codes", ApiServer.gson.toJsonTree(codes(body)));
        long discount = Math.max(0, CommonApi.discount(body.get("discount_code").getAsString(), "rentalcar", order.price));
        order.data.addProperty("discount", discount);
        long amount = order.price - discount;
        String gateway = body.get("payment_pgw").getAsString();
        order.data.addProperty("gateway", gateway);
        if (gateway.equals("credit")) {
            if (!Store.takeCredit(order.account, amount, "اجاره خودرو"))
                return ApiServer.obj("status", "error", "message", "موجودی کیف پول کافی نیست");
            paid(order);
            return ApiServer.obj("status", "success", "data", ApiServer.obj("url", req.url("/rentalcar/get_ticket/" + order.id)));
        }
        return ApiServer.obj("status", "success", "url", Bank.open(req, amount, "travelapp://carrental/" + order.id, () -> paid(order)));
    }

    private static void paid(Store.Order order) {
        order.data.addProperty("date", jalali(LocalDate.now().toString()));
        order.paid = true;
    }

    private static Object ticket(Req req) {
        Store.Order order = Store.order(req.rest.get(0));
        if (order == null || !order.part.equals("rentalcar"))
            return ApiServer.obj("status", "failed");
        if (!order.paid)
            return ApiServer.obj("status", "pending");
        return ApiServer.obj("status", "success", "url", ApiServer.obj("ticket_fa_download", req.url("/rentalcar/voucher/fa/" + order.id),
                "ticket_en_download", req.url("/rentalcar/voucher/en/" + order.id)));
    }

    private static Object voucher(Req req) {
        Store.Order order = Store.order(req.rest.get(1));
        if (order == null || !order.paid || !order.part.equals("rentalcar"))
            return Reply.json(404, ApiServer.obj("status", 404, "message", "not found"));
        JsonObject o = row(req, order);
        JsonObject c = o.getAsJsonObject("customer");
        boolean fa = req.rest.get(0).equals("fa");
        List<String> lines = new ArrayList<>();
        lines.add((fa ? "شماره رزرو: " : "Reservation: ") + order.id);
        lines.add((fa ? "خودرو: " : "Car: ") + o.getAsJsonObject("car").getAsJsonObject("carInfo").get("title").getAsString());
        lines.add((fa ? "تحویل گیرنده: " : "Driver: ") + c.get("firstName").getAsString() + " " + c.get("lastName").getAsString());
        lines.add((fa ? "دریافت: " : "Pick-up: ") + o.get("sourceStationName").getAsString() + " " + o.get("pickupDate").getAsString() + " " + o.get("pickupTime").getAsString());
        lines.add((fa ? "تحویل: " : "Drop-off: ") + o.get("destinationStationName").getAsString() + " " + o.get("dropOffDate").getAsString() + " " + o.get("dropOffTime").getAsString());
        lines.add((fa ? "پرداخت در محل (لیر): " : "Due at pick-up (TL): ") + o.get("deliveryAmountTL").getAsInt());
        return new Reply(200, "application/pdf", Pdf.document(fa ? "رسید اجاره خودرو" : "Car rental voucher", lines));
    }

    private static Object orders(Req req) {
        JsonArray rows = new JsonArray();
        for (Store.Order order : Store.paidPage(Store.account(req.token), "rentalcar", req.rest.get(0)))
            rows.add(row(req, order));
        return ApiServer.obj("rows", rows);
    }

    private static String jalali(String date) {
        return Jalali.text(LocalDate.parse(date.substring(0, 10)));
    }

    private static String place(int id) {
        for (JsonElement e : data().getAsJsonArray("locations"))
            if (e.getAsJsonObject().get("id").getAsInt() == id)
                return e.getAsJsonObject().get("NameFa").getAsString();
        return "";
    }

    /** One order as the orders list and its detail read it; Rial amounts. */
    private static JsonObject row(Req req, Store.Order order) {
        JsonObject s = order.data.getAsJsonObject("search");
        JsonObject u = order.data.getAsJsonObject("user");
        JsonObject car = order.data.getAsJsonObject("car");
        int days = s.get("days").getAsInt();
        JsonObject priced = price(car, days, s.get("another").getAsBoolean());
        int r = rate() * 10;
        int packagesTL = 0;
        JsonArray packages = new JsonArray();
        List<String> codes = new ArrayList<>();
        for (JsonElement code : order.data.getAsJsonArray("codes"))
            codes.add(code.getAsString());
        for (JsonElement e : packages(days, codes)) {
            JsonObject p = e.getAsJsonObject();
            packagesTL += p.get("totalPrice").getAsInt();
            packages.add(ApiServer.obj("titleIR", p.get("titleIR"), "description", p.get("description").isJsonNull() ? "" : p.get("description"),
                    "perDayTL", p.get("perDayPrice"), "perDayRial", p.get("perDayPrice").getAsInt() * r,
                    "totalTL", p.get("totalPrice"), "totalRial", p.get("totalPrice").getAsInt() * r));
        }
        int delivery = priced.get("allDaysPrice").getAsInt() + priced.get("dropCostPrice").getAsInt() + packagesTL;
        JsonObject carRow = ApiServer.obj("dailyTL", priced.get("dailyPrice"), "dailyRial", priced.get("dailyPrice").getAsInt() * r,
                "allDaysTL", priced.get("allDaysPrice"), "allDaysRial", priced.get("allDaysPrice").getAsInt() * r,
                "dropCostTL", priced.get("dropCostPrice"), "dropCostRial", priced.get("dropCostPrice").getAsInt() * r,
                "paymentTL", priced.get("payment"), "paymentRial", order.price, "carInfo", priced.get("carInfo"));
        String from = s.get("from").getAsString();
        String to = s.get("to").getAsString();
        long discount = order.data.get("discount").getAsLong();
        JsonObject customer = ApiServer.obj("firstName", u.get("firstName"), "lastName", u.get("lastName"), "mobile", u.get("mobile"),
                "email", u.get("emailAddress"), "nationalCode", u.get("nationalId"), "passportNumber", u.get("passportNumber"),
                "city", u.get("city"), "address", u.get("address"), "dateOfBirth", jalali(u.get("dateOfBirth").getAsString()));
        return req.abs(ApiServer.obj("issueReferenceNumber", order.id, "sourceStationName", place(s.get("source").getAsInt()),
                "destinationStationName", place(s.get("destination").getAsInt()), "pickupDate", jalali(from), "pickupTime", from.substring(11),
                "dropOffDate", jalali(to), "dropOffTime", to.substring(11), "photosUrl", car.getAsJsonArray("photos").get(0),
                "image_gateway", "/stub/img/gateway-" + order.data.get("gateway").getAsString() + ".png", "date", order.data.get("date"),
                "day", String.valueOf(days), "file_name_fa", req.url("/rentalcar/voucher/fa/" + order.id),
                "file_name_en", req.url("/rentalcar/voucher/en/" + order.id), "deliveryAmountTL", delivery,
                "deliveryAmountRial", delivery * r, "payment", order.price, "discount", discount, "totalPrice", order.price - discount,
                "packages", packages, "customer", customer, "car", carRow)).getAsJsonObject();
    }
}
