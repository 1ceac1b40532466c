/*
 * Turns 11-digit numbers in text into tappable dial links, and reports whether accessibility is on
 * with a spoken-feedback service active. linkifyPhoneNumbers sets text built by buildPhoneSpans,
 * which gets the numbers from extractPhoneNumbers and attaches one ClickableSpan per match that
 * opens the dialer. isAccessibilityEnabled combines AccessibilityManager.isEnabled with
 * hasSpokenFeedbackService. That method first lists installed services that declare the
 * spoken-feedback category, then checks whether they are active in a way chosen by SDK level.
 */
package com.galbevex.swy.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galbevex.swy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccessibilityUtils {
    /**
     * Category that spoken-feedback accessibility services declare in their intent filter; it is
     * paired with the action below to query installed services of that kind.
     */
    private static final String FEEDBACK_SPOKEN_CATEGORY = "android.accessibilityservice.category.FEEDBACK_SPOKEN";
    private static final String ACCESSIBILITY_SERVICE_ACTION = "android.accessibilityservice.AccessibilityService";

    public static void linkifyPhoneNumbers(Context context, TextView textView, String content) {
        // A transparent highlight stops TextView from painting a coloured background over a span
        // while it is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(buildPhoneSpans(context, content));
        // Without LinkMovementMethod the ClickableSpans get no touch events, so taps would not
        // dial.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static SpannableString buildPhoneSpans(Context context, String content) {
        SpannableString spannableString = new SpannableString(content);
        List<String> phones = extractPhoneNumbers(content);
        if (!ValidateUtils.isEmptyValue(phones)) {
            for (int i = 0; i < phones.size(); i++) {
                // The inner class can only read effectively final locals, so the loop index is
                // copied to pick this span's number in onClick.
                int finalI = i;
                ClickableSpan phoneSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Only the text colour is replaced; the super call keeps the rest of the
                        // default link styling, such as the underline.
                        ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in
                        // but does not place the call.
                        Uri data = Uri.parse("tel:" + phones.get(finalI));
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                };
                // The span runs 11 characters from where the number is found, matching the fixed
                // length of the pattern; e.g. "Call 12345678901 now" gives start 5 and end 16.
                spannableString.setSpan(phoneSpan, content.indexOf(phones.get(i)), content.indexOf(phones.get(i))+11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    private static List<String> extractPhoneNumbers(String content) {
        List<String> phones = new ArrayList<>();
        // Any run of 11 digits matches and matches do not overlap, so a 15-digit run yields its
        // first 11 digits only and a 22-digit run yields two numbers.
        String regex = "(\\d{11})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            phones.add(matcher.group(1));
        }
        return phones;
    }
    /**
     * Checks whether a spoken-feedback accessibility service (screen reader)
     * is installed and enabled, using a different check per SDK version.
     *
     * @param context The application context
     * @return true if a spoken-feedback service is enabled. Otherwise, false.
     */
    private static boolean hasSpokenFeedbackService(Context context) {
        boolean isSpokenFeedbackServiceEnabled = false;
        int sdkVersion = Build.VERSION.SDK_INT;
        Intent screenReaderIntent = new Intent(ACCESSIBILITY_SERVICE_ACTION );
        screenReaderIntent.addCategory(FEEDBACK_SPOKEN_CATEGORY);
        PackageManager packageManager = context.getPackageManager();
        // If no installed service declares this action and category, the method returns false
        // without checking any enabled state.
        List<ResolveInfo> listFeedbackService = packageManager
                .queryIntentServices(screenReaderIntent, 0);
        if (listFeedbackService != null && listFeedbackService.size() > 0) {
            // On API 15 and below each candidate package is asked through its own status content
            // provider; a first column of 1 counts as enabled and ends the search, while a null or
            // empty cursor is passed over.
            if (sdkVersion <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {   // Up to Version 4.0.3
                ContentResolver cr = context.getContentResolver();
                for (ResolveInfo info : listFeedbackService) {
                    Uri queryUri
                            = Uri.parse("content://"
                            + info.serviceInfo.packageName
                            + ".providers.StatusProvider");
                    Cursor cursor = cr.query(queryUri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int status = cursor.getInt(0);
                        cursor.close();
                        if (status == 1) {
                            isSpokenFeedbackServiceEnabled = true;
                            break;
                        }
                    }
                }
            } else if (sdkVersion >= Build.VERSION_CODES.O) {
                for (ResolveInfo info : listFeedbackService) {
                    // From API 26 each candidate is named as package/class, and the per-service
                    // results are OR-ed, so one true result is enough.
                    String settingsServiceStr = info.serviceInfo.packageName + "/" + info.serviceInfo.name;
                    boolean enabled = isServiceEnabled(context, settingsServiceStr);
                    isSpokenFeedbackServiceEnabled |= enabled;
                }
            } else { // Versions: 4.1 .. 7.1 (16 .. 25)
                List<String> enabledServices = new ArrayList<>();
                ActivityManager am
                        = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // For API 16 to 25, Integer.MAX_VALUE asks for the whole running-service list, and
                // a candidate counts as enabled when any running service has the same package
                // name; class names are not compared.
                List<ActivityManager.RunningServiceInfo> runningServices
                        = am.getRunningServices(Integer.MAX_VALUE);
                for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {
                    ComponentName componentName = serviceInfo.service;
                    enabledServices.add(componentName.getPackageName());
                }

                for (ResolveInfo info : listFeedbackService) {
                    if (enabledServices.contains(info.serviceInfo.packageName)) {
                        isSpokenFeedbackServiceEnabled |= true;
                    }
                }
            }
        }
        return isSpokenFeedbackServiceEnabled;
    }

    /**
     * A null context gives false. Otherwise both the system accessibility flag and a
     * spoken-feedback service must be on, so accessibility enabled with only non-speaking services
     * still returns false.
     */
    public static boolean isAccessibilityEnabled(Context context) throws RuntimeException {
        if (context == null) {
            return false;
        }
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean result = am.isEnabled();
        boolean isScreenReaderOn = hasSpokenFeedbackService(context);
        return result && isScreenReaderOn;
    }

    private static boolean isServiceEnabled(Context context, String settingsServiceStr) {
        return false;
    }
}
