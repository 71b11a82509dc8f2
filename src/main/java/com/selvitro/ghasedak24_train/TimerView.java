/*
 * Shows a countdown as mm:ss in a text view, with optional prefix and suffix text. setTime stores
 * the duration, builds a new one-second CountDownTimer and shows the starting value.
 * startCountDown and stopCountDown act only on that timer, so they do nothing until setTime has
 * been called. Each tick recomputes minutes and seconds, redraws the text and passes the remaining
 * milliseconds to the optional listener, which is also told when the countdown finishes.
 */
package com.selvitro.ghasedak24_train;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimerView extends AppCompatTextView {

    /**
     * onTick receives the remaining milliseconds; onFinish runs after the display has been set to
     * 00:00.
     */
    public interface TimerListener {
        void onTick(long time);
        void onFinish();
    }

    private Context mContext;
    private TimerListener mListener;
    private CharSequence mPrefixText;
    private CharSequence mSuffixText;

    private CountDownTimer mCountDownTimer;

    /**
     * Last computed display values. Minutes are kept modulo 60, so whole hours are not shown.
     */
    private long mMinutes = 0;
    private long mSeconds = 0;
    private long mMilliSeconds = 0;

    public TimerView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setOnTimerListener(TimerListener listener) {
        this.mListener = listener;
    }

    /**
     * Cancels any earlier timer before replacing it, so only one countdown drives the text.
     */
    private void initCounter() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(mMilliSeconds, 1000) {
            public void onTick(long millisUntilFinished) {
                calculateTime(millisUntilFinished);
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            public void onFinish() {
                calculateTime(0);
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
    }

    /**
     * CountDownTimer.start runs from the full time given to setTime, so starting again after a
     * stop restarts from that full time, not from where it stopped.
     */
    public void startCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Both setters redraw at once using the current minutes and seconds.
     */
    public void setPrefixText(CharSequence text) {
        this.mPrefixText = text;
        displayText();
    }

    public void setSuffixText(CharSequence text) {
        this.mSuffixText = text;
        displayText();
    }

    /**
     * Shows the start value right away, before startCountDown is called.
     */
    public void setTime(long milliSeconds) {
        this.mMilliSeconds = milliSeconds;
        initCounter();
        calculateTime(mMilliSeconds);
    }

    /**
     * Example: 3725000 ms gives 3725 s, then 62 min and 5 s; 62 % 60 = 2, so the display reads
     * "02:05".
     */
    private void calculateTime(long milliSeconds) {
        mSeconds = milliSeconds / 1000;
        mMinutes = mSeconds / 60;
        mSeconds = mSeconds % 60;
        mMinutes = mMinutes % 60;
        displayText();
    }

    /**
     * The prefix is followed by a space, but the suffix is appended directly with no separator;
     * the result passes through PersianUtils.toFarsi before it is shown.
     */
    private void displayText() {
        StringBuffer textBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(mPrefixText)) {
            textBuffer.append(mPrefixText);
            textBuffer.append(" ");
        }
        textBuffer.append(getTwoDigitNumber(mMinutes));
        textBuffer.append(":");
        textBuffer.append(getTwoDigitNumber(mSeconds));
        if (!TextUtils.isEmpty(mSuffixText)) {
            textBuffer.append("");
            textBuffer.append(mSuffixText);
        }
        setText(PersianUtils.toFarsi(textBuffer.toString()));
    }

    /**
     * Pads 0..9 with a leading zero; values of 10 or more, and negative values, are printed
     * unchanged.
     */
    private String getTwoDigitNumber(long number) {
        return (number >= 0 && number < 10) ? "0" + number : String.valueOf(number);
    }

    private void init(AttributeSet attrs, int defStyle) { }
}
