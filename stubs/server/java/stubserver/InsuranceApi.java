// Stand-in for the web service's travel-insurance part (ins_api and get_ticket): plans of data/insurance.json
// for a destination, trip length and passengers' age groups, priced per passenger; reservations priced by
// each passenger's birth date; payment by wallet or bank; policy PDFs; the account's orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InsuranceApi {

    public static void register(Router router) {
        router.add("/ins_api/thirdparty/search/1", InsuranceApi::search);
        router.add("/ins_api/reserve/submit", InsuranceApi::reserve);
        router.add("/ins_api/reserve/confirm/*", InsuranceApi::confirm);
        router.add("/ins_api/thirdparty/orderlist_All/*", InsuranceApi::orders);
        router.add("/ins_api/thirdparty/orderList_Details/*", InsuranceApi::detail);
        router.add("/ins_api/thirdparty/policy/*", InsuranceApi::policyLink);
        router.add("/insurance/get_ticket/*", InsuranceApi::policies);
        router.add("/stub/insurance/*", InsuranceApi::pdf);
    }

    private static JsonObject data() {
        return ApiServer.data("insurance");
    }

    /** One plan list per passenger, in the order of bdps ("group*count_group*count"), priced for that passenger. */
    private static Object search(Req req) {
        int country = Integer.parseInt(req.param("to"));
        JsonArray lists = new JsonArray();
        for (String groupCount : req.param("bdps").split("_")) {
            String[] parts = groupCount.split("\\*");
            for (int i = 0; i < Integer.parseInt(parts[1]); i++) {
                JsonArray plans = new JsonArray();
                for (JsonElement element : data().getAsJsonArray("plans")) {
                    JsonObject plan = element.getAsJsonObject();
                    if (plan.getAsJsonArray("countries").contains(ApiServer.gson.toJsonTree(country)))
                        plans.add(ApiServer.obj("code", plan.get("code"), "title", plan.get("title"), "name", plan.get("name"),
                                "img", plan.get("img"), "covers", plan.get("covers"),
                                "priceTotal", String.valueOf(price(plan, parts[0], req.param("drn")))));
                }
                lists.add(ApiServer.obj("data", plans));
            }
        }
        return ApiServer.obj("data", req.abs(lists));
    }

    /** In Rial, rounded to 1000: the plan's price for the age group times the trip length's factor. */
    private static long price(JsonObject plan, String group, String days) {
        double factor = data().getAsJsonObject("dayFactors").get(days).getAsDouble();
        return Math.round(plan.getAsJsonObject("prices").get(group).getAsLong() * factor / 1000) * 1000;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array)
            if (element.getAsJsonObject().get(key).getAsString().equals(value))
                return element.getAsJsonObject();
        return null;
    }

    private static Reply error(String message) {
        return Reply.json(400, ApiServer.obj("status", 400, "message", message));
    }

    private static Object reserve(Req req) {
        JsonObject body = req.json();
        JsonObject init = data().getAsJsonObject("init");
        JsonObject plan = find(data().getAsJsonArray("plans"), "code", body.get("code").getAsString());
        JsonObject country = find(init.getAsJsonArray("countries"), "id", body.get("from").getAsString());
        String days = body.get("drn").getAsString();
        Store.Account account = Store.account(req.token);
        if (account == null || plan == null || country == null
                || !plan.getAsJsonArray("countries").contains(country.get("id")))
            return error("این طرح بیمه برای مقصد انتخاب شده نیست");
        JsonArray passengers = new JsonArray();
        JsonArray prices = new JsonArray();
        long total = 0;
        for (JsonElement element : body.getAsJsonArray("passenger")) {
            JsonObject passenger = element.getAsJsonObject();
            String birthDate = passenger.get("bdate").getAsString();
            int age = Period.between(LocalDate.parse(birthDate), LocalDate.now()).getYears();
            String group = null;
            for (Map.Entry<String, JsonElement> range : data().getAsJsonObject("ages").entrySet())
                if (age >= range.getValue().getAsJsonArray().get(0).getAsInt() && age <= range.getValue().getAsJsonArray().get(1).getAsInt())
                    group = range.getKey();
            if (group == null)
                return error("سن " + passenger.get("name").getAsString() + " در گروه‌های سنی بیمه نیست");
            long price = price(plan, group, days);
            total += price;
            prices.add(ApiServer.obj("birthdate", birthDate, "price", price));
            passengers.add(ApiServer.obj("gender", passenger.get("sextype"), "firstname_en", passenger.get("name"),
                    "lastname_en", passenger.get("family"), "national_id", passenger.get("ni"),
                    "passport_no", passenger.get("passport"), "nationality_iso", passenger.get("nationality"),
                    "birth_date", birthDate, "visa", passenger.get("visa")));
        }
        JsonObject visa = find(init.getAsJsonArray("visaTypes"), "id", passengers.get(0).getAsJsonObject().get("visa").getAsString());
        JsonObject buyer = body.getAsJsonObject("buyer");
        int[] today = Jalali.of(LocalDate.now());
        Store.Order order = Store.newOrder(account, "insurance", total);
        order.data.add("plan", plan);
        order.data.add("country", country.get("name_fa"));
        order.data.add("days", find(init.getAsJsonArray("days"), "id", days).get("text"));
        order.data.addProperty("travel_kind", visa == null ? "" : visa.get("text").getAsString());
        order.data.add("passengers", passengers);
        order.data.add("customer", ApiServer.obj("name", buyer.get("family"), "mobile", buyer.get("mobileNumber"), "email", ""));
        order.data.addProperty("date", String.format("%d/%02d/%02d", today[0], today[1], today[2]));
        order.data.addProperty("discount", 0);
        return ApiServer.obj("rsid", order.id, "passengers_price", prices, "total_price", total);
    }

    /** The token's own insurance order; null for an unknown id or another account's order. */
    private static Store.Order order(Req req, String id) {
        Store.Order order = Store.order(id);
        return order != null && order.part.equals("insurance") && order.account == Store.account(req.token) ? order : null;
    }

    private static Object confirm(Req req) {
        Store.Order order = order(req, req.rest.get(0));
        if (order == null)
            return error("سفارش پیدا نشد");
        if (order.paid)
            return ApiServer.obj("status", "failed", "message", "این بیمه‌نامه پیش‌تر پرداخت شده است");
        String code = req.param("discount_code");
        long discount = code == null || code.isEmpty() ? 0 : CommonApi.discount(code, "insurance", order.price);
        if (discount < 0)
            return ApiServer.obj("status", "failed", "message", "کد تخفیف معتبر نیست");
        order.data.addProperty("discount", discount);
        if ("credit".equals(req.param("payment_pgw"))) {
            if (!Store.takeCredit(order.account, order.price - discount, "خرید بیمه مسافرتی"))
                return ApiServer.obj("status", "failed", "message", "موجودی کیف پول کافی نیست");
            issue(order, "wallet");
            return ApiServer.obj("status", "success");
        }
        String url = Bank.open(req, order.price - discount, "travelapp://insurance/" + order.id, () -> issue(order, "bank"));
        return ApiServer.obj("status", "success", "url", url);
    }

    private static void issue(Store.Order order, String gateway) {
        order.data.addProperty("gateway", gateway);
        order.paid = true;
        Log.i("insurance order " + order.id + " paid by " + gateway + ": policies issued");
    }

    /** Paid orders, newest first, 10 a page (pages from 1). */
    private static Object orders(Req req) {
        JsonArray rows = new JsonArray();
        for (Store.Order order : Store.paidPage(Store.account(req.token), "insurance", req.rest.get(0))) {
            JsonObject plan = order.data.getAsJsonObject("plan");
            rows.add(ApiServer.obj("insurance_img", plan.get("img"), "insurance_id", order.id, "insurance_name", plan.get("name"),
                    "country", order.data.get("country"), "plan_title", plan.get("title")));
        }
        return ApiServer.obj("rows", req.abs(rows));
    }

    /** Prices in Toman. */
    private static Object detail(Req req) {
        Store.Order order = order(req, req.rest.get(0));
        if (order == null)
            return error("سفارش پیدا نشد");
        JsonObject plan = order.data.getAsJsonObject("plan");
        JsonObject customer = order.data.getAsJsonObject("customer");
        JsonArray passengers = new JsonArray();
        for (JsonElement element : order.data.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            int[] birth = Jalali.of(LocalDate.parse(passenger.get("birth_date").getAsString()));
            passengers.add(ApiServer.obj("gender", passenger.get("gender"), "firstname", passenger.get("firstname_en"),
                    "lastname", passenger.get("lastname_en"), "national_id", passenger.get("national_id"),
                    "nationality_iso", passenger.get("nationality_iso"), "passport_no", passenger.get("passport_no"),
                    "birth_date", String.format("%d/%02d/%02d", birth[0], birth[1], birth[2]),
                    "file_link", req.url("/ins_api/thirdparty/policy/" + order.id + "/" + passengers.size())));
        }
        long discount = order.data.get("discount").getAsLong();
        List<String> messages = new ArrayList<>();
        messages.add(order.paid ? "بیمه‌نامه‌ها صادر شده است" : "در انتظار پرداخت");
        String gateway = order.paid ? order.data.get("gateway").getAsString() : "none";
        return ApiServer.obj("data", ApiServer.obj("discount", discount == 0 ? "" : String.valueOf(discount / 10),
                "plan_title", plan.get("title"), "durationof_stay", order.data.get("days"), "travel_kind", order.data.get("travel_kind"),
                "country", order.data.get("country"), "image_gateway", req.url("/stub/img/gateway-" + gateway + ".png"),
                "total_price", String.valueOf((order.price - discount) / 10), "messages", messages,
                "name", customer.get("name"), "email", customer.get("email"), "mobile", customer.get("mobile"),
                "date", order.data.get("date"), "insurance_name", plan.get("name"), "passengers", passengers));
    }

    /** A passenger's file_link: the policy PDF's URL once the order is paid. */
    private static Object policyLink(Req req) {
        Store.Order order = order(req, req.rest.get(0));
        if (order == null || !order.paid)
            return ApiServer.obj("message", "بیمه‌نامه هنوز صادر نشده است");
        return ApiServer.obj("url", req.url("/stub/insurance/policy/" + order.id + "/" + req.rest.get(1)));
    }

    /** The passengers' policy documents of a reservation; each row tells its failure while unpaid. */
    private static Object policies(Req req) {
        Store.Order order = order(req, req.rest.get(0));
        if (order == null)
            return error("سفارش پیدا نشد");
        JsonArray rows = new JsonArray();
        for (JsonElement element : order.data.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            rows.add(ApiServer.obj("name", passenger.get("firstname_en").getAsString() + " " + passenger.get("lastname_en").getAsString(),
                    "pdf_policy", req.url("/stub/insurance/policy/" + order.id + "/" + rows.size()),
                    "failure", order.paid ? "" : "پرداخت این بیمه‌نامه انجام نشده است"));
        }
        return ApiServer.obj("data", rows);
    }

    /** /stub/insurance/policy/<order>/<passenger index>, for paid orders. */
    private static Object pdf(Req req) {
        Store.Order order = Store.order(req.rest.get(1));
        if (order == null || !order.part.equals("insurance") || !order.paid)
            return Reply.json(404, ApiServer.obj("status", 404, "message", "not found"));
        JsonObject plan = order.data.getAsJsonObject("plan");
        JsonObject passenger = order.data.getAsJsonArray("passengers").get(Integer.parseInt(req.rest.get(2))).getAsJsonObject();
        List<String> lines = new ArrayList<>();
        lines.add("شماره بیمه‌نامه: " + order.id + "-" + (Integer.parseInt(req.rest.get(2)) + 1));
        lines.add(plan.get("name").getAsString() + " - " + plan.get("title").getAsString());
        lines.add(passenger.get("firstname_en").getAsString() + " " + passenger.get("lastname_en").getAsString()
                + "  " + passenger.get("passport_no").getAsString());
        lines.add(order.data.get("country").getAsString() + " - " + order.data.get("days").getAsString());
        for (JsonElement cover : plan.getAsJsonObject("covers").getAsJsonArray("TISPlanCoversInfo"))
            lines.add(cover.getAsJsonObject().get("CoverTitle").getAsString() + ": " + cover.getAsJsonObject().get("PlanCoverLimit").getAsString());
        return new Reply(200, "application/pdf", Pdf.document("بیمه نامه مسافرتی", lines));
    }
}
