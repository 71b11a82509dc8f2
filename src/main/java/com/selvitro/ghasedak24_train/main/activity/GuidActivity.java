/*
 * Shows a first-run introduction of three slides with Persian titles and text. Each slide has its
 * own drawable and shares the same white, accent and grey colours. Leaving through the done or
 * skip handler stores "first" as false through MyApplication, opens IntroActivity and finishes
 * this screen, so the back button does not return to it.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.train.enumaration.Languages;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class GuidActivity extends AppIntro {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the English locale before super.onCreate, so it is in place before the parent's
        // setup runs.
        Utils.setLocale(GuidActivity.this, Languages.ENGLISH.getLocal());
        super.onCreate(savedInstanceState);

        addSlide(AppIntroFragment.newInstance("خرید بلیط سفر",
                "با سفریار می‌توانید انواع بلیط سفر و خدمات مربوط به آن را در یک مجموعه واحد و با بهترین نرخ موجود خریداری نمایید",
                R.drawable.guide_1, getResources().getColor(R.color.md_white_1000), getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.md_grey_700)));
        addSlide(AppIntroFragment.newInstance("خرید سریع و آسان",
                "دسترسی سریع و آنلاین به کلیه این خدمات همچون رزرو انواع بلیط هواپیما، اتوبوس و قطار به شما در مدیریت زمان و هزینه سفر خود کمک می‌کند",
                R.drawable.guide_2, getResources().getColor(R.color.md_white_1000), getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.md_grey_700)));
        addSlide(AppIntroFragment.newInstance("پشتیبانی 24 ساعته، استرداد آنلاین",
                "تیم پشتیبانی سفریار، به صورت شبانه روزی آماده پاسخگویی و رفع هرگونه مشکل احتمالی در خصوص خدمات ارائه شده در این مجموعه است",
                R.drawable.guide_3, getResources().getColor(R.color.md_white_1000), getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.md_grey_700)));
        // The skip button is hidden and the progress button is shown, so the user moves through
        // the slides with next and leaves with the done button.
        setColorDoneText(getResources().getColor(R.color.md_blue_grey_900));
        setDoneText("ورود به نرم افزار");
        showSkipButton(false);
        setProgressButtonEnabled(true);
        setNextArrowColor(getResources().getColor(R.color.md_light_blue_500));
        setIndicatorColor(getResources().getColor(R.color.md_light_blue_500), getResources().getColor(R.color.md_light_blue_300));
        // Applies the depth transition animation between slides.
        setDepthAnimation();
    }


    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // Writes the flag before starting IntroActivity; this handler matches onDonePressed except
        // that it also calls the parent.
        MyApplication.saveLocalData("first", false);
        startActivity(new Intent(GuidActivity.this, IntroActivity.class));
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // Marks the guide as seen and opens IntroActivity, then finish() removes this screen from
        // the back stack.
        MyApplication.saveLocalData("first", false);
        startActivity(new Intent(GuidActivity.this, IntroActivity.class));
        finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        // Only forwards to the parent and adds no handling for each slide.
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Repeats the ViewPump wrapping from BaseActivity, since this class extends AppIntro
        // instead.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


}
