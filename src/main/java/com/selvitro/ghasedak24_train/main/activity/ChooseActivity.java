/*
 * Builds the home screen: it fetches one combined main-data response, splits it into per-service
 * station lists, terms, flags and countries kept in MyApplication's static fields, then fills the
 * news, article, banner and support views and wires the service cards. getData shows a progress
 * dialog. On success it parses the JSON and passes the display parts to initViews; on failure the
 * error handler may call getData again. A right-side drawer built by initNavigationDrawer sends
 * item taps back through onClick by position. Because initViews runs only after a successful
 * response, the service cards have no click listeners until data has loaded.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.bus.activity.BusSerarchActivity;
import com.selvitro.ghasedak24_train.bus.model.BusStationModel;
import com.selvitro.ghasedak24_train.carRental.activity.CarRentalSearchActivity;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalAirportModel;
import com.selvitro.ghasedak24_train.flight.activity.FlightSearchActivity;
import com.selvitro.ghasedak24_train.flight.model.FlightAirLineModel;
import com.selvitro.ghasedak24_train.flight.model.FlightStationModel;
import com.selvitro.ghasedak24_train.flight.model.TermsModel;
import com.selvitro.ghasedak24_train.hotel.activity.HotelWebViewActivity;
import com.selvitro.ghasedak24_train.insurance.activity.InsuranceSearchActivity;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMainDataModel;
import com.selvitro.ghasedak24_train.main.adapter.ArticleAdapter;
import com.selvitro.ghasedak24_train.main.adapter.BannerSliderAdapter;
import com.selvitro.ghasedak24_train.main.adapter.DrawerAdapter;
import com.selvitro.ghasedak24_train.main.adapter.NewsAdapter;
import com.selvitro.ghasedak24_train.main.model.ArticleModel;
import com.selvitro.ghasedak24_train.main.model.BannerModel;
import com.selvitro.ghasedak24_train.main.model.ContactModel;
import com.selvitro.ghasedak24_train.main.model.CountryModel;
import com.selvitro.ghasedak24_train.main.model.DrawerModel;
import com.selvitro.ghasedak24_train.main.model.FaqModel;
import com.selvitro.ghasedak24_train.train.activity.SearchActivity;
import com.selvitro.ghasedak24_train.train.model.StationModel;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChooseActivity extends BaseActivity implements DrawerAdapter.OnNewsItemClick {

    @BindView(R.id.choose_drawer_recycler)
    RecyclerView drawer_recycler;
    @BindView(R.id.choose_navigation_view)
    NavigationView navigation_view;
    @BindView(R.id.choose_driver_layout)
    DrawerLayout driver_layout;
    @BindView(R.id.layout_menu)
    ConstraintLayout layoutMenu;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.image_slider_img)
    ImageView imageSliderImg;
    @BindView(R.id.image_slider)
    SliderView imageSlider;
    @BindView(R.id.card_insurance)
    CardView cardInsurance;
    @BindView(R.id.card_root)
    CardView cardRoot;
    @BindView(R.id.card_bus)
    CardView cardBus;
    @BindView(R.id.card_slider)
    CardView cardSlider;
    @BindView(R.id.card_hotel)
    CardView cardHotel;
    @BindView(R.id.card_car_rental)
    CardView cardCarRental;
    @BindView(R.id.card_internal_flight)
    CardView cardInternalFlight;
    @BindView(R.id.card_train)
    CardView cardTrain;
    @BindView(R.id.txt_news_title)
    TextView txtNewsTitle;
    @BindView(R.id.txt_support_call)
    TextView txtSupportCall;
    @BindView(R.id.recycler_news)
    RecyclerView recyclerNews;
    @BindView(R.id.layout_support_instagram)
    ConstraintLayout layoutSupportInstagram;
    @BindView(R.id.layout_support_call)
    ConstraintLayout layoutSupportCall;
    @BindView(R.id.layout_support_whatsapp)
    ConstraintLayout layoutSupportWhatsapp;
    @BindView(R.id.txt_whatsapp)
    TextView txtWhatsapp;
    @BindView(R.id.txt_instagram)
    TextView txtInstagram;
    @BindView(R.id.txt_articles_title)
    TextView txtArticleTitle;
    @BindView(R.id.recycler_articles)
    RecyclerView recyclerArticles;
    @BindView(R.id.choose_exit_parent)
    RelativeLayout exit;
    /**
     * Progress dialog handle. getData passes the current value to the progressDialog helper and
     * stores what it returns, and both response callbacks dismiss whatever this field holds at
     * that moment.
     */
    private Dialog dialog;
    private RequestBuilder<PictureDrawable> requestBuilder;
    public class ExtendedSliderLayout extends SliderView {

        /**
         * The three constructors only forward to SliderView, so the view can be created from code,
         * inflated with attributes, or inflated with a style attribute.
         */
        public ExtendedSliderLayout(Context context) {
            super(context);
        }

        public ExtendedSliderLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ExtendedSliderLayout(Context context, AttributeSet attrs, int i) {
            super(context, attrs, i);
        }

        // Intercepts every touch event so child views never receive them
        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
            return true;
        }
    }

    private static final String TAG = "ChooseActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        // Binding must happen right after setContentView, because every @BindView field stays null
        // until then and the calls below use them.
        ButterKnife.bind(this);

        cardRoot.setBackgroundResource(R.drawable.bg_card_corner);


        // Hides the status bar for this window so the home layout draws over the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Starts the asynchronous request. Everything that depends on the response, including the
        // card click listeners, is set later in initViews.
        getData();

        initNavigationDrawer();

        // Toggles the drawer anchored to the right edge, the same side that onBackPressed checks,
        // so the menu button and back button act on one drawer.
        layoutMenu.setOnClickListener(v -> {
            if (driver_layout.isDrawerOpen(Gravity.RIGHT)) {
                driver_layout.closeDrawer(Gravity.RIGHT);
            } else driver_layout.openDrawer(Gravity.RIGHT);
        });

        MyApplication application = (MyApplication) this.getApplication();

    }

    /**
     * Loads the main data. Each call shows the progress dialog again, so a retry from the error
     * handler or a tap on the car rental card gives the same loading state as the first load.
     */
    private void getData() {
        dialog = dialogs.progressDialog(dialog);

        apiHelperMain.getMainData(new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Logs the raw body in chunks through longLog before parsing, so the full payload
                // is visible even when parsing later throws.
                longLog(new String(response));
                // The dialog is dismissed before any parsing. A missing key that throws further
                // down therefore cannot leave the spinner on screen.
                dialog.dismiss();
                String str = new String(response);

                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(str).getAsJsonObject();

                // Every block read here with get(...).getAsJsonObject() or getAsJsonArray() is
                // required. If a key is absent, get returns null and the call throws, which ends
                // this callback before initViews runs.
                JsonObject data = jsonObject.get("data").getAsJsonObject();

                JsonObject flightData = data.get("flight").getAsJsonObject();
                JsonObject trainData = data.get("train").getAsJsonObject();
                JsonObject busData = data.get("bus").getAsJsonObject();
                JsonObject insuranceData = data.get("insurance").getAsJsonObject();
                JsonArray countries = data.get("countries").getAsJsonArray();
                JsonArray banners = data.get("banners").getAsJsonArray();
                JsonObject contact = data.get("contact").getAsJsonObject();
                JsonObject articles = data.get("articles").getAsJsonObject();
                JsonObject faqs = data.get("faqs").getAsJsonObject();


                // Car rental data is optional. It is used only when the key exists and is not JSON
                // null; otherwise carRental stays null and the car rental section below is
                // skipped.
                JsonObject carRental = null;
                if (data.has("renatlcar")&&!data.get("renatlcar").isJsonNull())
                    carRental = data.get("renatlcar").getAsJsonObject();

                // Ten per-service flags are copied into MyApplication statics. Each key must exist
                // and be a boolean, or the callback stops here.
                MyApplication.FLIGHT_SPEECH_SHOW = data.get("flight_speech_show").getAsBoolean();
                MyApplication.FLIGHT_SPEECH_SEARCH = data.get("flight_speech_search").getAsBoolean();
                MyApplication.TRAIN_SPEECH_SHOW = data.get("train_speech_show").getAsBoolean();
                MyApplication.TRAIN_SPEECH_SEARCH = data.get("train_speech_search").getAsBoolean();
                MyApplication.BUS_SPEECH_SHOW = data.get("bus_speech_show").getAsBoolean();
                MyApplication.BUS_SPEECH_SEARCH = data.get("bus_speech_search").getAsBoolean();
                MyApplication.HOTEL_SPEECH_SHOW = data.get("hotel_speech_show").getAsBoolean();
                MyApplication.HOTEL_SPEECH_SEARCH = data.get("hotel_speech_search").getAsBoolean();
                MyApplication.INSURANCE_SPEECH_SHOW = data.get("insurance_speech_show").getAsBoolean();
                MyApplication.INSURANCE_SPEECH_SEARCH = data.get("insurance_speech_search").getAsBoolean();




                Type listType = new TypeToken<List<TermsModel>>() {
                }.getType();

                String all_faqs_link = data.get("all_faqs_link").getAsString();

                String all_articles_link = data.get("all_articles_link").getAsString();

                String app_logo= data.get("app_logo").getAsString();

                // flight------------------------------------------------------

                try {

                    JsonArray airports = flightData.get("airports").getAsJsonArray();
                    JsonArray airlines = flightData.get("airlines").getAsJsonArray();
                    JsonObject terms = flightData.get("terms").getAsJsonObject();
                    try {
                        // Stores the passport expiry as a string. For example, 30 becomes "30". If
                        // the value is missing or not an integer, the exception path stores "0".
                        MyApplication.PASSPORT_MIN_EXPIRE_DAYS = String.valueOf(flightData.get("passport_expiry").getAsInt());
                    } catch (Exception e) {
                        MyApplication.PASSPORT_MIN_EXPIRE_DAYS = "0";
                    }


                    Type listType1 = new TypeToken<List<FlightStationModel>>() {
                    }.getType();

                    List<FlightStationModel> flightStationModels = gson.fromJson(airports, listType1);

                    // Clear followed by addAll keeps the same list instance in MyApplication and
                    // only replaces its contents, so existing references to the list see the new
                    // stations.
                    MyApplication.flightStationModels.clear();
                    MyApplication.flightStationModels.addAll(flightStationModels);

                    Type listType2 = new TypeToken<List<FlightAirLineModel>>() {
                    }.getType();

                    List<FlightAirLineModel> flightAirLineModels = gson.fromJson(airlines, listType2);

                    MyApplication.flightAirLineModels.clear();
                    MyApplication.flightAirLineModels.addAll(flightAirLineModels);


                    TermsModel termsModel = gson.fromJson(terms, TermsModel.class);
                    MyApplication.terms.put("flight", termsModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // train------------------------------------------------------

                JsonArray dataTrain = trainData.get("data").getAsJsonArray();
                // Train stations are built one by one through the StationModel constructor from
                // each JSON object rather than through Gson. For example, an array of 3 objects
                // yields 3 models in the same order.
                List<StationModel> stationModelsList = new ArrayList<>();
                for (int i = 0; i < dataTrain.size(); i++)
                    stationModelsList.add(new StationModel(dataTrain.get(i).getAsJsonObject()));
                // The list is cleared only after every element has parsed, so a constructor
                // exception leaves the previous stations in place.
                MyApplication.trainStations.clear();
                MyApplication.trainStations.addAll(stationModelsList);
                JsonObject termTrain = trainData.get("terms").getAsJsonObject();
                TermsModel termsTrain = gson.fromJson(termTrain, TermsModel.class);
                MyApplication.terms.put("train", termsTrain);


                // bus------------------------------------------------------

                JsonArray dataBus = busData.get("data").getAsJsonArray();

                Type listTypeBus = new TypeToken<List<BusStationModel>>() {
                }.getType();

                List<BusStationModel> busStationModels = gson.fromJson(dataBus, listTypeBus);
                MyApplication.busStationModels.clear();
                MyApplication.busStationModels.addAll(busStationModels);
                JsonObject termBus = busData.get("terms").getAsJsonObject();
                TermsModel termsBus = gson.fromJson(termBus, TermsModel.class);
                MyApplication.terms.put("bus", termsBus);


                // insurance------------------------------------------------------

                MyApplication.insuranceMainDataModel = null;

                MyApplication.insuranceMainDataModel = gson.fromJson(insuranceData, InsuranceMainDataModel.class);


                // Insurance terms are read again from the same insuranceData object that Gson
                // already mapped as a whole, and are stored under the "insurance" key that the
                // other services share.
                JsonObject termInsu = insuranceData.get("terms").getAsJsonObject();
                TermsModel termsInsu = gson.fromJson(termInsu, TermsModel.class);
                MyApplication.terms.put("insurance", termsInsu);

                MyApplication.countryModels.clear();

                Type typeCountries = new TypeToken<List<CountryModel>>() {
                }.getType();

                // Unlike the station lists, the countries field is reassigned to a new list from
                // Gson. The clear above empties the old instance for anyone still holding it.
                MyApplication.countryModels = gson.fromJson(countries, typeCountries);

                // Cleared on every load. When the optional car rental block is absent, the list
                // stays empty, and the car rental card then calls getData instead of opening its
                // screen.
                MyApplication.carRentalAirportModels.clear();
                Type typeCarRentalAirport = new TypeToken<List<CarRentalAirportModel>>() {
                }.getType();

                if (carRental != null) {
                    // Requires both "location" and "terms" inside the car rental block. The list
                    // is reassigned to a new instance, and terms go under the "carRental" key.
                    MyApplication.carRentalAirportModels = gson.fromJson(carRental.get("location").getAsJsonArray(), typeCarRentalAirport);

                    JsonObject term = carRental.get("terms").getAsJsonObject();
                    TermsModel termsModel = gson.fromJson(term, TermsModel.class);
                    MyApplication.terms.put("carRental", termsModel);
                }


                // A TypeToken for a single non-generic class gives the same Type as
                // ArticleModel.class, so Gson maps the articles object directly.
                Type typeArticle = new TypeToken<ArticleModel>() {
                }.getType();

                ArticleModel articleModel = gson.fromJson(articles, typeArticle);


                Type typeFaq = new TypeToken<FaqModel>() {
                }.getType();

                FaqModel faqModel = gson.fromJson(faqs, typeFaq);


                Type listTypeBanner = new TypeToken<List<BannerModel>>() {
                }.getType();

                List<BannerModel> bannerModels = gson.fromJson(banners, listTypeBanner);


                ContactModel contactModel = gson.fromJson(contact, ContactModel.class);

                // Runs only after every required block has parsed. Any earlier throw means the
                // views and card listeners are never set up for this load.
                initViews(faqModel, bannerModels, contactModel,articleModel,all_faqs_link,all_articles_link,app_logo);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                // Logs the body (empty if null), the status code and the error in one line before
                // dismissing the dialog.
                Log.e("initData", (response == null ? "" : new String(response)) + " | " + statusCode + " | " + error);
                dialog.dismiss();
                // Both retry paths offered by the error handler simply repeat the whole request
                // through getData.
                ApiErrorHandler.apiErrorHandler(ChooseActivity.this, statusCode, response, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getData();
                    }

                    @Override
                    public void onFourcRetry() {
                        getData();

                    }
                });
            }


        });

    }

    /**
     * Logs a string in pieces of at most 4000 characters by recursing on the remainder. For
     * example, a 9500-character string is logged as 4000, 4000 and 1500 characters. A string of
     * exactly 4000 characters goes out in one call.
     */
    public static void longLog(String string) {
        if (string.length() > 4000) {
            Log.e("longggg", string.substring(0, 4000));
            longLog(string.substring(4000));
        } else Log.e("longggg", string);
    }


    /**
     * Fills the screen from parsed data. The news section takes its title and items from the FAQ
     * model, the articles section from the article model, and both open taps in the in-app web
     * view.
     */
    private void initViews(FaqModel news, List<BannerModel> bannerModels, ContactModel contactModel, ArticleModel articleModel,String all_faqs_link,String all_articles_link,String appLogo) {


        txtNewsTitle.setText(news.getTitle());
        txtArticleTitle.setText(articleModel.getTitle());

        try {
            Log.e("dgdf", appLogo + " |");

            // Loads the logo from the response. If the load fails, Glide shows the bundled logo
            // drawable instead; the catch only logs exceptions thrown while setting up the
            // request.
            Glide.with(getBaseContext()).load(appLogo)
                    .error(R.drawable.ic_ghasedak_logo)
                    .into(logo);

        } catch (Exception e) {
            Log.e("dgdf12", appLogo + " | "+e.getMessage() );

        }


        NewsAdapter newsAdapter = new NewsAdapter(
                ChooseActivity.this,
                news.getData(),
                newsItem -> openUrlInWebView(newsItem.getUrl(), newsItem.getTitle()));

        recyclerNews.setAdapter(newsAdapter);

        ArticleAdapter articleAdapter = new ArticleAdapter(
                articleModel.getData(),
                articleItem -> openUrlInWebView(articleItem.getUrl(), articleItem.getTitle()));

        recyclerArticles.setAdapter(articleAdapter);

        // A list with anything other than exactly one banner uses the slider. Exactly one banner
        // switches to the static image view, and only one of the two views is visible at a time.
        if (bannerModels.size() != 1) {

            imageSliderImg.setVisibility(View.GONE);
            imageSlider.setVisibility(View.VISIBLE);

            imageSlider.setSliderAdapter(new BannerSliderAdapter(ChooseActivity.this, bannerModels, bannerModel -> {
                // The banner type selects the action: "activity" passes the data to checkType as a
                // screen name, "phone" opens the dialer with the data as the number, and "link"
                // opens the data as a URL with an empty title. Any other type does nothing.
                switch (bannerModel.getType()) {
                    case "activity":
                        checkType(bannerModel.getData());
                        break;
                    case "phone":
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intentCall = new Intent(Intent.ACTION_DIAL);
                        intentCall.setData(Uri.parse("tel:" + bannerModel.getData()));
                        startActivity(intentCall);
                        break;
                    case "link":
                        openUrlInWebView(bannerModel.getData(), "");
                        break;

                }
            }));
            imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
            imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            imageSlider.setScrollTimeInSec(4); // scroll delay in seconds

            imageSlider.setAutoCycle(false);
            imageSlider.startAutoCycle();
        } else {
            imageSliderImg.setVisibility(View.VISIBLE);
            imageSlider.setVisibility(View.GONE);
            Glide.with(ChooseActivity.this).load(Uri.parse(bannerModels.get(0).getImage())).into(imageSliderImg);

            // Same type dispatch as the slider, applied to the single banner at index 0.
            imageSliderImg.setOnClickListener(v -> {
                switch (bannerModels.get(0).getType()) {
                    case "activity":
                        checkType(bannerModels.get(0).getData());
                        break;
                    case "phone":
                        Intent intentCall = new Intent(Intent.ACTION_DIAL);
                        intentCall.setData(Uri.parse("tel:" + bannerModels.get(0).getData()));
                        startActivity(intentCall);
                        break;
                    case "link":
                        openUrlInWebView(bannerModels.get(0).getData(), "");
                        break;

                }
            });
        }


        // The phone and the second contact value are displayed through toFarsiForText, while the
        // call action below passes the raw phone through toEnglishForText before building the tel:
        // URI.
        txtSupportCall.setText(PersianUtils.toFarsiForText(contactModel.getPhone()));
        txtInstagram.setText(contactModel.getInstagram());
        txtWhatsapp.setText(PersianUtils.toFarsiForText(contactModel.getWhatsapp()));

        layoutSupportCall.setOnClickListener(v -> {
            Intent intentCall = new Intent(Intent.ACTION_VIEW);
            intentCall.setData(Uri.parse("tel:" + PersianUtils.toEnglishForText(contactModel.getPhone())));
            startActivity(intentCall);
        });

        layoutSupportInstagram.setOnClickListener(v -> {
            Intent intentCall = new Intent(Intent.ACTION_VIEW);
            // The handle from the contact model is appended to the profile URL and opened with
            // ACTION_VIEW, so any app that handles the link may open it.
            intentCall.setData(Uri.parse("https://instagram.com/" + contactModel.getInstagram()));
            startActivity(intentCall);
        });

        layoutSupportWhatsapp.setOnClickListener(v -> {

                // Sends a fixed plain-text message restricted to one app package. If no installed
                // app matches, startActivity throws, the exception is swallowed, and the tap does
                // nothing.
                Intent whatsappIntent = new Intent();
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, "سلام");
                whatsappIntent.setType("text/plain");
            try {
                startActivity(whatsappIntent);
            }catch (Exception ignored){

            }
        });

        // Each service card opens its search screen directly, with no data passed in the intent.
        cardTrain.setOnClickListener(v -> {
            startActivity(new Intent(ChooseActivity.this, SearchActivity.class));
        });

        cardBus.setOnClickListener(v -> {
            startActivity(new Intent(ChooseActivity.this, BusSerarchActivity.class));
        });

        cardInternalFlight.setOnClickListener(v -> {
            startActivity(new Intent(ChooseActivity.this, FlightSearchActivity.class));
        });

        cardInsurance.setOnClickListener(v -> startActivity(new Intent(ChooseActivity.this, InsuranceSearchActivity.class)));

        cardHotel.setOnClickListener(v -> startActivity(new Intent(ChooseActivity.this, HotelWebViewActivity.class)));

        // Without loaded car rental locations, reload the main data instead
        cardCarRental.setOnClickListener(v -> {
            // The size is checked at tap time, so a later reload that brings car rental locations
            // makes this card open the search screen without setting it up again.
            if (MyApplication.carRentalAirportModels.size()>0){
                startActivity(new Intent(ChooseActivity.this, CarRentalSearchActivity.class));
            }else getData();
        });
    }

    /**
     * Both extras are read by WebViewActivity under the keys "url" and "title". Banner links pass
     * an empty title.
     */
    private void openUrlInWebView(String url, String title) {
        Intent intent = new Intent(ChooseActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * The order in which items are added defines the positions that onClick switches on: 0
     * account, 1 rules, 2 about, 3 contact. Inserting or reordering items here requires matching
     * changes in onClick.
     */
    private void initNavigationDrawer() {

        List<DrawerModel> drawerModels = new ArrayList<>();

        DrawerModel accountDrawer = new DrawerModel();
        accountDrawer.setImage(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_drawer_profile));
        accountDrawer.setTitle("حساب کاربری");
        drawerModels.add(accountDrawer);

        DrawerModel rullsDrawer = new DrawerModel();
        rullsDrawer.setImage(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_drawer_shield_done));
        rullsDrawer.setTitle("قوانین و مقررات");
        drawerModels.add(rullsDrawer);

        DrawerModel aboutDrawer = new DrawerModel();
        aboutDrawer.setImage(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_drawer_info_square));
        aboutDrawer.setTitle("درباره ی ما");
        drawerModels.add(aboutDrawer);

        DrawerModel contactDrawer = new DrawerModel();
        contactDrawer.setImage(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_drawer_calling));
        contactDrawer.setTitle("تماس با ما");
        drawerModels.add(contactDrawer);


        // Each item tap goes to this activity's onClick with the model and its adapter position.
        DrawerAdapter drawerAdapter = new DrawerAdapter(getBaseContext(), drawerModels, ChooseActivity.this::onClick);
        drawer_recycler.setAdapter(drawerAdapter);

        // finishAffinity closes this activity and every activity below it in the same task, so the
        // exit button leaves the app's stack instead of going back.
        exit.setOnClickListener(v -> finishAffinity());


    }

    /**
     * Maps a banner's data string to a search screen. Matching is exact and case-sensitive, and a
     * string not listed here starts nothing.
     */
    private void checkType(String type) {

        switch (type) {
            case "flight":
                startActivity(new Intent(ChooseActivity.this, FlightSearchActivity.class));
                break;
            case "train":
                startActivity(new Intent(ChooseActivity.this, SearchActivity.class));
                break;
            case "bus":
                startActivity(new Intent(ChooseActivity.this, BusSerarchActivity.class));
                break;
            case "hotel":
                startActivity(new Intent(ChooseActivity.this, HotelWebViewActivity.class));
                break;
            case "insurance":
                startActivity(new Intent(ChooseActivity.this, InsuranceSearchActivity.class));
                break;
            case "caRental":
                startActivity(new Intent(ChooseActivity.this, CarRentalSearchActivity.class));
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // While the right drawer is open, back only closes it. Otherwise the default back
        // behaviour runs.
        if (driver_layout.isDrawerOpen(Gravity.RIGHT)) {
            driver_layout.closeDrawer(Gravity.RIGHT);
        } else super.onBackPressed();
    }

    @Override
    public void onClick(DrawerModel drawerModel, int position) {
        Intent intent = null;
        switch (position) {
            case 0:
                // The account entry checks the "authorized" preference, which defaults to false
                // when unset. Authorized users go to the profile screen and everyone else goes to
                // phone registration.
                if (MyApplication.getSharedPreferences().getBoolean("authorized", false))
                     intent = new Intent(ChooseActivity.this, ProfileActivity.class);
                else intent = new Intent(ChooseActivity.this, RegisterPhoneActivity.class);
                break;
            case 1:
                intent = new Intent(ChooseActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.menu_rulls));
                intent.putExtra("url", "https://travel-booking.example/assets/train/rules.html");
                break;
            case 2:
                intent = new Intent(ChooseActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.menu_about_us));
                intent.putExtra("url", "https://travel-booking.example/assets/train/about.html");
                break;
            case 3:
                intent = new Intent(ChooseActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.menu_contact_us));
                intent.putExtra("url", "https://travel-booking.example/assets/train/contact.html");
                break;
            case 4:
                intent = new Intent(ChooseActivity.this, WebViewActivity.class);
                intent.putExtra("title", "بلیط خارجی");
                intent.putExtra("url", "https://travel-booking.example/intlapp");
                break;
        }

        // For any position not handled above, intent stays null and nothing is started.
        if (intent != null)
            startActivity(intent);
    }
}
