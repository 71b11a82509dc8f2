// Stand-in for the web service's start and home calls (version check, anonymous token, crash
// report, initData) and for the images and pages the app loads from it.
package stubserver;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

public class MainApi {

    private static final List<String> crashReports = Collections.synchronizedList(new ArrayList<>());

    public static void register(Router router) {
        router.add("/train-api/thirdparty/new_rvc", MainApi::checkVersion);
        router.add("/train-api/oauth/consumer", MainApi::consumer);
        router.add("/oob-v2/crash/report", MainApi::crashReport);
        router.add("/constant_api/constant/initData", MainApi::initData);
        router.add("/stub/img/*", MainApi::image);
        router.add("/stub/page/*", req -> page(req.rest.get(0)));
        router.add("/assets/train/*", req -> page(req.rest.get(0).replace(".html", "")));
        router.add("/core/terms", req -> page("terms"));
    }

    /** For tests: the version the server offers; above the app's version_code it asks for an update. */
    public static void setLatestVersion(int code, boolean forced) {
        JsonObject latest = ApiServer.data("main").getAsJsonObject("latest_version");
        latest.addProperty("code", code);
        latest.addProperty("forced", forced);
    }

    /** For tests: the crash texts uploaded so far. */
    public static List<String> crashReports() {
        return new ArrayList<>(crashReports);
    }

    private static Object checkVersion(Req req) {
        JsonObject main = ApiServer.data("main");
        JsonObject latest = main.getAsJsonObject("latest_version");
        Store.Account account = Store.account(req.token != null ? req.token : req.param("Oauth-Token"));
        JsonObject data = ApiServer.obj("bus_two_way", main.get("bus_two_way"),
                "mobile", account == null ? "" : account.phone);
        if (latest.get("code").getAsInt() > Integer.parseInt(req.param("version_code"))) {
            data.add("version", latest.get("code"));
            data.add("is_forced", latest.get("forced"));
            data.add("download_link", ApiServer.obj("android", req.url(latest.get("link").getAsString())));
        }
        return ApiServer.obj("status", 200, "data", data);
    }

    private static Object consumer(Req req) {
        String token = Store.newToken(req.params);
        return ApiServer.obj("status", 200, "data", ApiServer.obj("token", token));
    }

    private static Object crashReport(Req req) {
        crashReports.add(req.param("data"));
        return ApiServer.obj("status", 200);
    }

    private static Object initData(Req req) {
        JsonObject data = ApiServer.data("main").getAsJsonObject("home").deepCopy();
        JsonObject train = ApiServer.data("train");
        data.add("train", ApiServer.obj("data", train.get("stations"), "terms", train.get("terms")));
        JsonObject bus = ApiServer.data("bus");
        data.add("bus", ApiServer.obj("data", bus.get("stations"), "terms", bus.get("terms")));
        JsonObject flight = ApiServer.data("flight");
        data.add("flight", ApiServer.obj("airports", flight.get("airports"), "airlines", flight.get("airlines"),
                "terms", flight.get("terms"), "passport_expiry", flight.get("passport_expiry")));
        data.add("insurance", ApiServer.data("insurance").get("init"));
        JsonObject carRental = ApiServer.data("carrental");
        data.add("renatlcar", ApiServer.obj("location", carRental.get("locations"), "terms", carRental.get("terms")));
        return ApiServer.obj("status", 200, "data", req.abs(data));
    }

    /** A PNG made from the name: banners are wide, everything else is square. */
    private static Object image(Req req) throws Exception {
        String name = String.join("/", req.rest);
        int width = name.startsWith("banner") ? 720 : 128;
        int height = name.startsWith("banner") ? 300 : 128;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int color = name.hashCode() & 0x7f7f7f;
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                image.setRGB(x, y, x < width / 8 || y > height * 3 / 4 ? color | 0x808080 : color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    private static Object page(String name) {
        JsonObject page = ApiServer.data("main").getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null)
            return Reply.json(404, ApiServer.obj("status", 404, "message", "not found"));
        return Reply.html(page.get("title").getAsString(), page.get("text").getAsString());
    }
}
