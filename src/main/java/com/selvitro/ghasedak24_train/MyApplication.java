/*
 * Sets up the process once at start-up and then serves as a global store. onCreate installs the
 * crash reporter, the Farsi locale, a default font for inflated views, two typefaces, the
 * preferences file and a fixed list of train source ids, and seeds the random query suffix. Static
 * lists and flags hold shared data for the train, bus, flight, hotel, insurance, country and
 * car-rental screens. The static helpers read and write the preferences file opened in onCreate,
 * so none of them works before onCreate has run. Saved passengers live in that file as numbered
 * key groups in slots 0, 1, 2 and so on, kept without gaps, and savePassenger, getPassengers and
 * deletePassenger all depend on that.
 */
package com.selvitro.ghasedak24_train;

import android.content.SharedPreferences;
import android.graphics.Typeface;

import androidx.multidex.MultiDexApplication;

import com.selvitro.ghasedak24_train.Tools.crashreporter.CrashReporter;
import com.selvitro.ghasedak24_train.bus.model.BusStationModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalAirportModel;
import com.selvitro.ghasedak24_train.flight.model.FlightAirLineModel;
import com.selvitro.ghasedak24_train.flight.model.FlightStationModel;
import com.selvitro.ghasedak24_train.flight.model.TermsModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMainDataModel;
import com.selvitro.ghasedak24_train.main.model.CountryModel;
import com.selvitro.ghasedak24_train.train.enumaration.Gender;
import com.selvitro.ghasedak24_train.train.enumaration.Languages;
import com.selvitro.ghasedak24_train.train.enumaration.PassengerType;
import com.selvitro.ghasedak24_train.train.model.PassengerModel;
import com.selvitro.ghasedak24_train.train.model.SourceModel;
import com.selvitro.ghasedak24_train.train.model.StationModel;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MyApplication extends MultiDexApplication {

    /**
     * Kept as a string and empty until other code assigns it; nothing in this class reads it.
     */
    public static String PASSPORT_MIN_EXPIRE_DAYS = "";
    /**
     * Holds the query suffix built by changeRandomNumber; first set in onCreate and replaced each
     * time that method runs.
     */
    public static String randonNumber = "";

    /**
     * Both typefaces are loaded from assets in onCreate and are null before then.
     */
    public static Typeface typefaceBold;
    public static Typeface typeface;

    /**
     * Opened in onCreate from the private "appdata" file and null until then, so every static
     * helper below depends on onCreate having run.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Per-passenger key prefixes: a slot number is appended to each, so passenger 3's name is
     * stored under pas_name3 and its code under pas_code3.
     */
    public static final String SHARED_PAS_NAME = "pas_name";
    public static final String SHARED_PAS_LAST_NAME = "pas_last_name";
    public static final String SHARED_PAS_FOREIGN = "pas_foreign";
    public static final String SHARED_PAS_GENDER = "pas_gender";
    public static final String SHARED_PAS_TYPE = "pas_type";
    public static final String SHARED_PAS_CODE = "pas_code";
    public static final String SHARED_PASSENGERS = "passengers";
    public static final String SHARED_ORIGIN = "origin";
    public static final String SHARED_ORIGIN_NAME = "origin_name";
    public static final String SHARED_DESTINATION = "destination";
    public static final String SHARED_DESTINATION_NAME = "destination_name";
    public static final String SHARED_PERCENT = "percent";
    public static final String SHARED_TOKEN = "token";
    public static final String SHARED_FIRST = "first";
    public static final String SHARED_TOKEN_AUTHORIZED = "authorized";
    public static final String SHARED_CRASH_REPORTER = "crash_reporter";
    public static final String SHARED_CANCEL_CHECK_STATE = "cancel_check_state";
    public static final String SHARED_PHONE = "phone";
    public static final String SHARED_ERR = "err";

    public static final String RENTAL_CAR_YOUNG_DRIVER_PACKAGE_CODE = "YNG";

    /**
     * train
     */
    public static List<SourceModel> trainSourceModels = new ArrayList<>();
    public static boolean TRAIN_SPEECH_SEARCH = false;
    public static boolean TRAIN_SPEECH_SHOW = false;

    public static List<StationModel> trainStations = new ArrayList<>();
    /**
     * bus
     */
    public static boolean BUS_SPEECH_SEARCH = false;
    public static boolean BUS_SPEECH_SHOW = false;
    public static boolean BUS_TWO_WAY_ENABLE = false;
    public static List<BusStationModel> busStationModels = new ArrayList<>();
    /**
     * flight
     */
    public static List<FlightStationModel> flightStationModels = new ArrayList<>();
    public static List<FlightAirLineModel> flightAirLineModels = new ArrayList<>();
    public static HashMap<String, TermsModel> terms = new HashMap<>();
    public static boolean FLIGHT_SPEECH_SEARCH = false;
    public static boolean FLIGHT_SPEECH_SHOW = false;
    /**
     * hotel
     */
    public static boolean HOTEL_SPEECH_SEARCH = false;
    public static boolean HOTEL_SPEECH_SHOW = false;
    /**
     * insurance
     */
    public static boolean INSURANCE_SPEECH_SEARCH = false;
    public static boolean INSURANCE_SPEECH_SHOW = false;
    public static InsuranceMainDataModel insuranceMainDataModel;
    /**
     * country list
     */
    public static List<CountryModel> countryModels = new ArrayList<>();
    /**
     * rent car
     */
    public static List<CarRentalAirportModel> carRentalAirportModels = new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();
        CrashReporter.initialize(this);
        Utils.setLocale(this, Languages.FARSI.getLocal());
        // Every view inflated through ViewPump gets the normal font by default, and a view can
        // choose another font through the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(getResources().getString(R.string.font_normal))
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // The static preference helpers work only from here on; before this line they act on a
        // null reference.
        sharedPreferences = getSharedPreferences("appdata", MODE_PRIVATE);
        typefaceBold = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_bold));
        typeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_normal));
        // Twelve id/name pairs. A name can appear under several ids, so a name alone does not
        // identify one source.
        trainSourceModels.add(new SourceModel(1, "رجاء"));
        trainSourceModels.add(new SourceModel(2, "بن ریل"));
        trainSourceModels.add(new SourceModel(4, "جوپار"));
        trainSourceModels.add(new SourceModel(10, "ریل سیر کوثر"));
        trainSourceModels.add(new SourceModel(12, "رجاء"));
        trainSourceModels.add(new SourceModel(13, "جوپار"));
        trainSourceModels.add(new SourceModel(14, "مهتاب سیر جم"));
        trainSourceModels.add(new SourceModel(15, "ریل ترابر سبا"));
        trainSourceModels.add(new SourceModel(17, "نورالرضا"));
        trainSourceModels.add(new SourceModel(20, "جوپار"));
        trainSourceModels.add(new SourceModel(22, "جوپار"));
        trainSourceModels.add(new SourceModel(25, "ریل پرداز نو آفرین"));
        changeRandomNumber();
    }

    /**
     * nextInt(8999999) yields 0..8999998, so the number is always seven digits, 1000000..9999998;
     * a draw of 0 gives "/?meyrand=1000000".
     */
    public static void changeRandomNumber() {
        randonNumber = "/?meyrand=" + (new Random().nextInt(8999999) + 1000000);
    }

    /**
     * Returns null if called before onCreate.
     */
    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Takes alternating key and value arguments: ("phone", "0912", "first", true) stores a string
     * under phone and a boolean under first. Boolean values go in with putBoolean, and any other
     * value is stored as its toString() text, so numbers come back only as strings. A null value
     * skips its key and leaves any old value in place. An odd argument count throws on the last
     * index; the exception is caught and printed, and then nothing is committed.
     */
    public static void saveLocalData(Object... objects) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (int i = 0; i < objects.length; i = i + 2) {
                if (objects[i + 1] != null) {
                    String key = objects[i].toString();
                    if (objects[i + 1] instanceof Boolean)
                        editor.putBoolean(key, Boolean.valueOf(objects[i + 1].toString()));
                    else
                        editor.putString(key, objects[i + 1].toString());
                }
            }
            // All pairs are written in one synchronous commit, so they reach storage together when
            // this returns.
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Any exception, such as the null preferences object before onCreate, is printed and
     * swallowed.
     */
    public static void removeLocalData(String key) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false both when the key is absent and when the lookup throws.
     */
    public static boolean existsLocalData(String key) {
        try {
            return sharedPreferences.contains(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Scans slots from 0 upward. If a slot already holds the same code, the passenger is not saved
     * again and the stored record is not updated. Otherwise the first slot with an empty code gets
     * all six fields: with slots 0 and 1 filled, a new code lands in slot 2. The foreign flag is
     * stored as "1" or "0", and gender and type are stored as their titles. After 10000 slots the
     * loop gives up without saving.
     */
    public static void savePassenger(PassengerModel pasnger) {
        int i = 0;
        while (true) {
            if (i >= 10000) {
                break;
            }
            if (sharedPreferences.getString(SHARED_PAS_CODE + i, "").equals(pasnger.getCode())) {
                break;
            }
            if (sharedPreferences.getString(SHARED_PAS_CODE + i, "").equals("")) {
                saveLocalData(SHARED_PAS_NAME + i, pasnger.getName(), SHARED_PAS_LAST_NAME + i,
                        pasnger.getLastName(), SHARED_PAS_CODE + i, pasnger.getCode(), SHARED_PAS_FOREIGN + i,
                        pasnger.isForeign() ? "1" : "0", SHARED_PAS_GENDER + i, pasnger.getGender().getTitle(),
                        SHARED_PAS_TYPE + i, pasnger.getPassengerType().getTitle());
                break;
            }
            i++;
        }
    }

    /**
     * Missing keys come back as an empty string, not null.
     */
    public static String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * Reads slots in order and stops at the first empty code, so a gap would hide every later
     * passenger; deletePassenger therefore shifts records down. Gender and type are rebuilt from
     * their stored titles, and the foreign flag is true only for "1".
     */
    public static List<PassengerModel> getPassengers() {
        List<PassengerModel> passengerList = new ArrayList<>();
        for (int i = 0; i < 10000; i++) {
            if (sharedPreferences.getString(SHARED_PAS_CODE + i, "").equals("")) {
                break;
            }
            PassengerModel pasnger = new PassengerModel();
            pasnger.setName(sharedPreferences.getString(SHARED_PAS_NAME + i, ""));
            pasnger.setLastName(sharedPreferences.getString(SHARED_PAS_LAST_NAME + i, ""));
            pasnger.setCode(sharedPreferences.getString(SHARED_PAS_CODE + i, ""));
            pasnger.setGender(Gender.findByTitle(sharedPreferences.getString(SHARED_PAS_GENDER + i, "")));
            pasnger.setPassengerType(PassengerType.findByTitle(sharedPreferences.getString(SHARED_PAS_TYPE + i, "")));
            pasnger.setForeign(sharedPreferences.getString(SHARED_PAS_FOREIGN + i, "").equals("1") ? true : false);
            passengerList.add(pasnger);
        }
        return passengerList;
    }

    /**
     * Finds the slot whose code matches, then copies each following slot one step down until the
     * next slot has an empty code, and blanks the code of the last filled slot. Example: with
     * slots 0..3 filled and the code in slot 1, slot 2 is copied to 1, slot 3 is copied to 2, and
     * slot 3's code is set to "". Only that code is cleared; the slot's other fields remain but
     * are ignored, because readers stop at the empty code. If no slot matches, nothing is written.
     */
    public static void deletePassenger(String code) {
        boolean find = false;
        for (int i = 0; i < 10000; i++) {
            if (!find) {
                if (sharedPreferences.getString(SHARED_PAS_CODE + i, "").equals(code)) {
                    find = true;
                }
            }
            if (find) {
                // This branch also runs on the matching slot itself when it is the last filled
                // one, which then just has its code cleared.
                if (sharedPreferences.getString(SHARED_PAS_CODE + (i + 1), "").equals("")) {
                    saveLocalData(SHARED_PAS_CODE + i, "");
                    break;
                }
                PassengerModel pasnger = new PassengerModel();
                pasnger.setName(sharedPreferences.getString(SHARED_PAS_NAME + (i + 1), ""));
                pasnger.setLastName(sharedPreferences.getString(SHARED_PAS_LAST_NAME + (i + 1), ""));
                pasnger.setCode(sharedPreferences.getString(SHARED_PAS_CODE + (i + 1), ""));
                pasnger.setGender(Gender.findByTitle(sharedPreferences.getString(SHARED_PAS_GENDER + (i + 1), "")));
                pasnger.setPassengerType(PassengerType.findByTitle(sharedPreferences.getString(SHARED_PAS_TYPE + (i + 1), "")));
                pasnger.setForeign(sharedPreferences.getString(SHARED_PAS_FOREIGN + (i + 1), "").equals("1") ? true : false);
                saveLocalData(SHARED_PAS_NAME + i, pasnger.getName(), SHARED_PAS_LAST_NAME + i,
                        pasnger.getLastName(), SHARED_PAS_CODE + i, pasnger.getCode(), SHARED_PAS_FOREIGN + i,
                        pasnger.isForeign() ? "1" : "0", SHARED_PAS_GENDER + i, pasnger.getGender().getTitle(),
                        SHARED_PAS_TYPE + i, pasnger.getPassengerType().getTitle());
            }
        }
    }
}
