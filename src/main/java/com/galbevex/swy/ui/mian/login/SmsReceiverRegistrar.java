/*
 * Registers a broadcast receiver for incoming SMS and fills the activity's code input when a
 * message carries a six-digit code. VerCodeActivity posts this to the UI thread once SMS
 * permissions are granted. run() stores the receiver in the activity's smsReceiver field, which
 * onDestroy later unregisters.
 */
package com.galbevex.swy.ui.mian.login;

import android.content.IntentFilter;

import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.sms.SmsBroadcastReceiver;

class SmsReceiverRegistrar implements Runnable {
    final VerCodeActivity activity;

    SmsReceiverRegistrar(VerCodeActivity verCodeActivity) {
        this.activity = verCodeActivity;
    }

    @Override
    public void run() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 orders this receiver early among receivers of the same ordered broadcast.
        intentFilter.setPriority(1000);
        // Assigned to the activity field before registering so onDestroy can find it and
        // unregister it.
        this.activity.smsReceiver = new SmsBroadcastReceiver();
        this.activity.registerReceiver(this.activity.smsReceiver, intentFilter);
        this.activity.smsReceiver.setOnSmsReceivedListener(new SmsBroadcastReceiver.OnSmsReceivedListener() {
            @Override
            public void onSmsReceived(String message) {
                String code = ValidateUtils.extractSixDigitCode(message);
                // Messages without an extractable code are ignored. Otherwise clear() runs first
                // so the new code replaces any partial input.
                if (!ValidateUtils.isEmptyValue(code)) {
                    SmsReceiverRegistrar.this.activity.phoneCode.clear();
                    SmsReceiverRegistrar.this.activity.phoneCode.setCode(code);
                }
            }
        });
    }
}
