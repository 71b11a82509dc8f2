package com.selvitro.ghasedak24_train;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * The only constructor takes a listener, so this receiver can only be registered in code. The
 * system can instantiate manifest-declared receivers only through a no-argument constructor.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Interface for the sms listener.
     */
    public interface SmsListener {
        public void messageReceived(String messageText);
    }

    // The listener that will be notified.
    private SmsListener mListener;

    /**
     * Constructor.
     * @param listener The listener that will be notified.
     */
    public SmsReceiver(SmsListener listener) {
        // The listener is called without a null check, so callers must pass one.
        mListener = listener;
    }

    /**
     * Listener for the SMS messages
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();               // Get Bundle Object From Intent
        // "pdus" holds one raw byte[] per message part. Each part triggers its own callback, so a
        // long message arrives as several fragments.
        Object[] sms = (Object[]) bundle.get(("pdus")); // Get Pdus From Bundle And Fetching It With Object Array
        for (int i = 0; i < sms.length; i++) {                  // Iterating All Fetch SMS
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) sms[i]);
            String Sender = smsMessage.getDisplayOriginatingAddress();
            String Message = smsMessage.getMessageBody();
            mListener.messageReceived(Message);             // Notify The Listener When SMS Received
        }
    }
}
