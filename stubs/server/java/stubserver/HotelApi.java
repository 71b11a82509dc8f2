// Stand-in for the hotel booking site and its API: the page HotelWebViewActivity shows (the hotels
// of data/hotel.json and a form that books rooms for the signed-in account, then sends the user to
// the bank stand-in), the status the payment result screen polls, the account's hotel orders with
// their detail, and the voucher PDF. An unpaid booking holds its rooms for hold_minutes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelApi {

    private static final String TITLE = "رزرو هتل";
    private static final String SIGN_IN = "برای رزرو هتل ابتدا در برنامه وارد حساب کاربری شوید.";
    private static final List<Store.Order> booked = new ArrayList<>();

    public static void register(Router router) {
        router.add("/hotel", HotelApi::page);
        router.add("/hotel/book", HotelApi::book);
        router.add("/hotel/get_ticket/*", HotelApi::ticket);
        router.add("/hotel/download/*", HotelApi::voucher);
        router.add("/hotel-api/thirdparty/orderList_All/*", HotelApi::orders);
        router.add("/hotel-api/thirdparty/orderList_Details/*", HotelApi::detail);
    }

    /** The booking page; the WebView sends the app's token as the Oauth-Token header. */
    private static Object page(Req req) {
        Store.Account account = Store.account(req.token);
        if (account == null || account.phone.isEmpty())
            return Reply.html(TITLE, SIGN_IN);
        StringBuilder options = new StringBuilder();
        for (JsonElement h : ApiServer.data("hotel").getAsJsonArray("hotels")) {
            JsonObject hotel = h.getAsJsonObject();
            for (JsonElement r : hotel.getAsJsonArray("rooms")) {
                JsonObject room = r.getAsJsonObject();
                options.append("<option value=\"").append(room.get("id").getAsString()).append("\">هتل ")
                        .append(hotel.get("name").getAsString()).append(" ").append(hotel.get("stars").getAsInt())
                        .append(" ستاره، ").append(hotel.get("city").getAsString()).append("، ")
                        .append(room.get("title").getAsString()).append(": ").append(room.get("price").getAsLong() / 10)
                        .append(" تومان هر شب</option>");
            }
        }
        return Reply.html(TITLE, "<form method=\"post\" action=\"/hotel/book\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + req.token + "\">"
                + "<select name=\"room\">" + options + "</select><br>"
                + "تاریخ ورود <input type=\"date\" name=\"date\" required><br>"
                + "شب <input type=\"number\" name=\"nights\" value=\"1\" min=\"1\"><br>"
                + "اتاق <input type=\"number\" name=\"rooms\" value=\"1\" min=\"1\"><br>"
                + "تخت اضافه <input type=\"number\" name=\"extra_bed\" value=\"0\" min=\"0\"><br>"
                + "نام <input name=\"name\" required><br>کد ملی <input name=\"national_id\"><br>"
                + "موبایل <input name=\"mobile\" value=\"" + account.phone + "\"><br>ایمیل <input name=\"email\"><br>"
                + "<button>رزرو و پرداخت</button></form>");
    }

    private static synchronized Object book(Req req) {
        Store.Account account = Store.account(req.param("token"));
        if (account == null || account.phone.isEmpty())
            return Reply.html(TITLE, SIGN_IN);
        JsonObject room = room(req.param("room"));
        LocalDate from = LocalDate.parse(req.param("date"));
        int nights = Integer.parseInt(req.param("nights"));
        int rooms = Integer.parseInt(req.param("rooms"));
        int extraBeds = Integer.parseInt(req.param("extra_bed"));
        int free = room.get("count").getAsInt();
        for (Store.Order order : booked) {
            LocalDate start = LocalDate.parse(order.data.get("date").getAsString());
            if (order.data.get("room").equals(room.get("id")) && !status(order).equals("fail")
                    && start.isBefore(from.plusDays(nights)) && from.isBefore(start.plusDays(order.data.get("nights").getAsInt())))
                free -= order.data.get("rooms").getAsInt();
        }
        if (free < rooms)
            return Reply.html(TITLE, "در این تاریخ‌ها " + Math.max(free, 0) + " اتاق از این نوع خالی است.");
        long price = (room.get("price").getAsLong() * rooms + room.get("extra_bed_price").getAsLong() * extraBeds) * nights;
        Store.Order order = Store.newOrder(account, "hotel", price);
        order.data = ApiServer.obj("room", room.get("id"), "date", from.toString(), "nights", nights, "rooms", rooms,
                "extra_bed", extraBeds, "name", req.param("name"), "national_id", req.param("national_id"),
                "mobile", req.param("mobile"), "email", req.param("email"), "booked", LocalDateTime.now().toString());
        booked.add(order);
        // HotelFactorActivity reads the rsid as the whole query: the bank's "/failed" or "/success"
        // goes into the fragment.
        String bank = Bank.open(req, price, "travelapp://hotel/?rsid=" + order.id + "#", () -> order.paid = true);
        return Reply.html(TITLE, "<meta http-equiv=\"refresh\" content=\"0;url=" + bank + "\">"
                + "<a href=\"" + bank + "\">رفتن به درگاه پرداخت</a>");
    }

    private static JsonObject room(String id) {
        for (JsonElement h : ApiServer.data("hotel").getAsJsonArray("hotels"))
            for (JsonElement r : h.getAsJsonObject().getAsJsonArray("rooms"))
                if (r.getAsJsonObject().get("id").getAsString().equals(id))
                    return r.getAsJsonObject();
        return null;
    }

    private static JsonObject hotel(Store.Order order) {
        for (JsonElement h : ApiServer.data("hotel").getAsJsonArray("hotels"))
            for (JsonElement r : h.getAsJsonObject().getAsJsonArray("rooms"))
                if (r.getAsJsonObject().get("id").equals(order.data.get("room")))
                    return h.getAsJsonObject();
        return null;
    }

    /** success once paid; fail when the hold ran out unpaid; pending before. */
    private static String status(Store.Order order) {
        if (order.paid)
            return "success";
        LocalDateTime end = LocalDateTime.parse(order.data.get("booked").getAsString())
                .plusMinutes(ApiServer.data("hotel").get("hold_minutes").getAsLong());
        return end.isAfter(LocalDateTime.now()) ? "pending" : "fail";
    }

    private static String code(JsonObject hotel, Store.Order order) {
        return "H" + hotel.get("id").getAsString() + "-" + order.id;
    }

    /** The list row: id, hotel name, city, image and the entry and exit dates. */
    private static JsonObject summary(Store.Order order) {
        JsonObject hotel = hotel(order);
        LocalDate from = LocalDate.parse(order.data.get("date").getAsString());
        return ApiServer.obj("reservation_id", order.id, "hotel_name", hotel.get("name"), "city", hotel.get("city"),
                "image", hotel.get("image"), "dep_date", Jalali.text(from),
                "ret_date", Jalali.text(from.plusDays(order.data.get("nights").getAsInt())));
    }

    private static Object notFound() {
        return Reply.json(404, ApiServer.obj("status", 404, "message", "رزرو پیدا نشد"));
    }

    private static Store.Order order(Req req) {
        Store.Order order = Store.order(req.rest.get(0));
        return order != null && order.part.equals("hotel") ? order : null;
    }

    private static Object ticket(Req req) {
        Store.Order order = order(req);
        if (order == null)
            return notFound();
        JsonObject answer = ApiServer.obj("status", status(order), "data", summary(order));
        if (order.paid)
            answer.addProperty("url", req.url("/hotel/download/" + order.id));
        return req.abs(answer);
    }

    private static Object orders(Req req) {
        int page = Integer.parseInt(req.rest.get(0));
        List<Store.Order> list = Store.orders(Store.account(req.token), "hotel");
        JsonArray rows = new JsonArray();
        for (Store.Order order : list.subList(Math.min((page - 1) * 10, list.size()), Math.min(page * 10, list.size())))
            rows.add(summary(order));
        return req.abs(ApiServer.obj("rows", rows));
    }

    private static Object detail(Req req) {
        Store.Order order = order(req);
        if (order == null)
            return notFound();
        JsonObject hotel = hotel(order);
        JsonObject room = room(order.data.get("room").getAsString());
        JsonObject data = order.data;
        long nights = data.get("nights").getAsLong();
        long extraBeds = data.get("extra_bed").getAsLong();
        String status = status(order);
        JsonObject detail = summary(order);
        LocalDateTime booked = LocalDateTime.parse(data.get("booked").getAsString());
        detail.add("place_grade", hotel.get("stars"));
        detail.addProperty("discount", "");
        detail.addProperty("hotel_reserve_code", order.paid ? code(hotel, order) : "");
        detail.add("address", hotel.get("address"));
        detail.add("place_phone", hotel.get("phone"));
        detail.add("image_gateway", ApiServer.data("hotel").get("gateway_image"));
        detail.addProperty("total_price", String.valueOf(order.price / 10));
        detail.add("messages", ApiServer.gson.toJsonTree(Arrays.asList(status.equals("success") ? "پرداخت شده، واچر صادر شد"
                : status.equals("fail") ? "مهلت پرداخت تمام شد و رزرو لغو شد" : "در انتظار پرداخت")));
        detail.add("rooms", ApiServer.gson.toJsonTree(Arrays.asList(ApiServer.obj("title", room.get("title"),
                "bed_count", room.get("beds").getAsString(), "count", data.get("rooms").getAsString(),
                "total_price", String.valueOf(room.get("price").getAsLong() * data.get("rooms").getAsLong() * nights / 10),
                "extra_bed", String.valueOf(extraBeds),
                "extra_bed_price", String.valueOf(room.get("extra_bed_price").getAsLong() * extraBeds * nights / 10),
                "services", room.get("services")))));
        detail.add("buyer", ApiServer.gson.toJsonTree(Arrays.asList(ApiServer.obj("count", "1", "name", data.get("name"),
                "mobile", data.get("mobile"), "national_id", data.get("national_id"), "passport_no", ""))));
        detail.add("warnings", hotel.get("warnings"));
        detail.add("rulesAndRegulation", hotel.get("rules"));
        detail.add("information", hotel.get("information"));
        detail.add("name", data.get("name"));
        detail.add("email", data.get("email"));
        detail.add("mobile", data.get("mobile"));
        detail.addProperty("timestamp", Jalali.text(booked.toLocalDate()) + String.format(" %02d:%02d", booked.getHour(), booked.getMinute()));
        detail.addProperty("link_download", req.url("/hotel/download/" + order.id));
        return req.abs(ApiServer.obj("data", detail));
    }

    private static Object voucher(Req req) {
        Store.Order order = order(req);
        if (order == null || !order.paid)
            return notFound();
        JsonObject hotel = hotel(order);
        JsonObject summary = summary(order);
        JsonObject room = room(order.data.get("room").getAsString());
        return new Reply(200, "application/pdf", Pdf.document("واچر هتل " + hotel.get("name").getAsString(), Arrays.asList(
                "کد رزرو: " + code(hotel, order),
                "مهمان: " + order.data.get("name").getAsString(),
                hotel.get("city").getAsString() + "، " + hotel.get("address").getAsString(),
                "ورود: " + summary.get("dep_date").getAsString() + "  خروج: " + summary.get("ret_date").getAsString(),
                order.data.get("rooms").getAsString() + " × " + room.get("title").getAsString(),
                "مبلغ: " + order.price / 10 + " تومان")));
    }
}
