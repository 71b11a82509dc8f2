// Stand-in for the web service's calls shared by the parts (api/ApiHelperMain): discount codes
// (data/main.json "discounts"), the saved passengers and buyer of an account (from its orders of
// that product) and the voice search (the spoken text matched against the product's places).
//
// Saved passengers: each part keeps in Store.Order.data a "passengers" array of objects with the
// keys below that it knows (missing ones are sent as "", is_foreign as false) and a "customer"
// object {name, mobile, email}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonApi {

    private static final String[] PASSENGER_KEYS = {"firstname_en", "lastname_en", "firstname_fa", "lastname_fa",
            "national_id", "passport_no", "birth_date", "nationality_iso", "passport_exp", "passport_issue", "type", "gender"};
    private static final List<String> MONTHS = List.of("فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند");

    public static void register(Router router) {
        router.add("/search/discount", CommonApi::discount);
        router.add("/constant_api/constant/passengers", CommonApi::passengers);
        router.add("/search/voice", CommonApi::voice);
    }

    /**
     * The discount in Rial that a code gives on a total of a product (bus, flight_domestic,
     * flight_foreign, train, insurance, rentalcar): its percent, at most its max; -1 when the code
     * does not exist or is not for that product.
     */
    public static long discount(String code, String product, long total) {
        for (JsonElement e : ApiServer.data("main").getAsJsonArray("discounts")) {
            JsonObject d = e.getAsJsonObject();
            for (JsonElement p : d.getAsJsonArray("products"))
                if (d.get("code").getAsString().equalsIgnoreCase(code.trim()) && p.getAsString().equals(product))
                    return Math.min(total * d.get("percent").getAsLong() / 100, d.get("max").getAsLong());
        }
        return -1;
    }

    private static Object discount(Req req) {
        long discount = discount(req.param("discount_code"), req.param("product"), Long.parseLong(req.param("total_price")));
        if (discount < 0)
            return ApiServer.obj("status", false, "message", "کد تخفیف معتبر نیست");
        return ApiServer.obj("status", true, "message", "کد تخفیف اعمال شد", "data", ApiServer.obj("discount", discount));
    }

    /** platform TRAIN, FLIGHT or INSURANCE: the passengers of the account's orders of it, each once. */
    private static Object passengers(Req req) {
        Store.Account account = Store.account(req.token);
        if (account == null)
            return Reply.json(401, ApiServer.obj("status", 401, "message", "ابتدا وارد حساب کاربری شوید"));
        List<Store.Order> orders = Store.orders(account, req.param("platform").toLowerCase());
        JsonArray list = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (Store.Order order : orders) {
            if (!order.data.has("passengers"))
                continue;
            for (JsonElement e : order.data.getAsJsonArray("passengers")) {
                JsonObject stored = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                for (String key : PASSENGER_KEYS)
                    p.addProperty(key, stored.has(key) && !stored.get(key).isJsonNull() ? stored.get(key).getAsString() : "");
                p.addProperty("is_foreign", stored.has("is_foreign") && stored.get("is_foreign").getAsBoolean());
                String id = p.get("national_id").getAsString() + "/" + p.get("passport_no").getAsString();
                if (!id.equals("/") && seen.add(id))
                    list.add(p);
            }
        }
        JsonObject customer = ApiServer.obj("name", "", "mobile", account.phone, "email", "");
        if (!orders.isEmpty() && orders.get(0).data.has("customer"))
            customer = orders.get(0).data.getAsJsonObject("customer");
        return ApiServer.obj("status", 200, "data", ApiServer.obj("passenger", list, "customer", customer));
    }

    /**
     * Finds the product's places named in the text (the first is the origin, the next the
     * destination) and dates like "15 مهر" (departure, then return), in the coming year.
     */
    private static Object voice(Req req) {
        String query = req.param("query");
        JsonArray places;
        String codeKey = "id";
        switch (req.param("product")) {
            case "train":
            case "bus":
                places = ApiServer.data(req.param("product")).getAsJsonArray("stations");
                break;
            case "flight":
                places = ApiServer.data("flight").getAsJsonArray("airports");
                codeKey = "code";
                break;
            default:
                return ApiServer.obj("status", false, "message", "جستجوی صوتی برای این سرویس فعال نیست");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : places)
            if (query.contains(e.getAsJsonObject().get("name").getAsString()))
                found.add(e.getAsJsonObject());
        found.sort((a, b) -> query.indexOf(a.get("name").getAsString()) - query.indexOf(b.get("name").getAsString()));
        if (found.isEmpty())
            return ApiServer.obj("status", false, "message", "مبدا و مقصد در جمله پیدا نشد");
        List<String> dates = new ArrayList<>();
        int[] today = Jalali.of(LocalDate.now());
        Matcher m = Pattern.compile("(\\d{1,2})\\s*(" + String.join("|", MONTHS) + ")").matcher(query);
        while (m.find()) {
            int month = MONTHS.indexOf(m.group(2)) + 1;
            int day = Integer.parseInt(m.group(1));
            int year = month * 100 + day < today[1] * 100 + today[2] ? today[0] + 1 : today[0];
            dates.add(year + "-" + month + "-" + day);
        }
        JsonObject origin = found.get(0);
        JsonObject destination = found.size() > 1 ? found.get(1) : null;
        return ApiServer.obj("status", true, "data", ApiServer.obj(
                "origin_code", origin.get(codeKey).getAsString(), "origin_name", origin.get("name"),
                "destination_code", destination == null ? null : destination.get(codeKey).getAsString(),
                "destination_name", destination == null ? null : destination.get("name"),
                "departure_date", dates.isEmpty() ? null : dates.get(0), "return_date", dates.size() > 1 ? dates.get(1) : null));
    }
}
