/*
 * Joins the parts carried by an SMS broadcast into one message body and hands it to the single
 * registered listener.
 */
package com.galbevex.swy.utils.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * 接收短信广播，把短信正文交给监听者
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private OnSmsReceivedListener listener;

    public void setOnSmsReceivedListener(OnSmsReceivedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Without a listener the broadcast is ignored, so setOnSmsReceivedListener has to be
        // called before messages arrive.
        if (listener == null || extras == null) {
            return;
        }
        Object[] pdus = (Object[]) extras.get("pdus");
        if (pdus == null) {
            return;
        }
        String format = extras.getString("format");
        StringBuilder body = new StringBuilder();
        // Each pdu is one part of a possibly long message; parts are decoded with the broadcast's
        // format and appended in array order.
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        listener.onSmsReceived(body.toString());
    }

    public interface OnSmsReceivedListener {
        void onSmsReceived(String message);
    }
}
