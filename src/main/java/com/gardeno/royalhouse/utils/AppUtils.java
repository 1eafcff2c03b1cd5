/*
 * Static, stateless helpers: text validators, two InputFilters for edit fields, prebuilt
 * AlertDialogs, and ActivityManager or PackageManager queries. The dialog helpers wrap a caller's
 * OnDialogClickListener and report presses with that interface's codes rather than the platform's
 * which values. The filters run on every edit of their field and decide for each inserted chunk
 * whether to keep it, trim it or drop it.
 */
package com.gardeno.royalhouse.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.listener.OnDialogClickListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * Whole-string match against the platform email pattern; "" fails and null throws from
     * matcher().
     */
    public static boolean isValidEmail(String target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The focused view only supplies the window token; with no focus or no input manager nothing
     * happens.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * An inserted chunk is dropped whole ("" returned) if it holds any character outside letters,
     * digits, space, comma, dot and underscore, or any space when canAllowSpace is false; pasting
     * "hi!" inserts nothing, while "a_b" is kept. A deletion has start == end, skips the loop and
     * keeps source. A null canAllowSpace throws once a valid chunk is checked.
     */
    public static InputFilter doNotAllowedSmileyAndSpecialCharFilter(final Boolean canAllowSpace) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // The regex tests all of source, not position i, so it gives the same answer
                    // on every pass; only the space test depends on i.
                    if (source.toString().matches("[a-zA-Z0-9 ,._]+")) {
                        if (!canAllowSpace && Character.isSpaceChar(source.charAt(i))) {
                            return "";
                        }
                    } else {
                        return "";
                    }
                }
                return source;
            }
        };
    }

    /**
     * Character.isDigit also accepts non-ASCII Unicode digits; null and "" return false.
     */
    public static boolean isDigit(String _Value) {
        if (!TextUtils.isEmpty(_Value)) {
            for (int iCnt = 0; iCnt < _Value.length(); iCnt++) {
                if (!Character.isDigit(_Value.charAt(iCnt))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Accepts plain or dotted digits such as "12", "12.5", ".5" and "5.". Signs, exponents,
     * commas and a lone dot fail.
     */
    public static boolean isNumber(String _Value) {
        if (!TextUtils.isEmpty(_Value)) {
            // The lookahead requires a digit somewhere, which is what turns away a "." that the
            // dotted branch alone would match.
            Pattern pattern = Pattern.compile("^(?=.*[0-9])(([0-9]*)|(([0-9]*)\\.([0-9]*)))$");
            Matcher matcher = pattern.matcher(_Value);
            return matcher.matches();
        }
        return false;
    }

    /**
     * Needs exactly 10 digits, e.g. "9876543210". A leading +, spaces or a dot fail.
     */
    public static boolean isMobileNumber(String _Value) {
        if (!TextUtils.isEmpty(_Value)) {
            // [0-9] admits only ASCII digits, unlike isDigit.
            Pattern pattern = Pattern.compile("^[0-9]*$");
            Matcher matcher = pattern.matcher(_Value);
            if (matcher.matches() && _Value.length() == 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a dialog that back and outside taps can't cancel, so only its buttons close it. Each
     * button dismisses first, then passes BUTTON_POSITIVE (1) or BUTTON_NEGATIVE (-1) to the
     * listener; BUTTON_NEUTRAL is never sent, and the second button is always labelled "Cancel".
     */
    public static AlertDialog showDialog(Context context, String title, String message, String buttonMsg, final OnDialogClickListener dialogClickListener) {
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonMsg, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (dialogClickListener != null) {
                            dialogClickListener.onDialogClick(dialog, OnDialogClickListener.BUTTON_POSITIVE);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (dialogClickListener != null) {
                            dialogClickListener.onDialogClick(dialog, OnDialogClickListener.BUTTON_NEGATIVE);
                        }
                    }
                })
                .show();
    }

    /**
     * Same setup as showDialog, but the builder comes back unshown, so the caller must call show()
     * or create().
     */
    public static AlertDialog.Builder getDialog(Context context, String title, String message, String buttonMsg, final OnDialogClickListener dialogClickListener) {
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonMsg, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (dialogClickListener != null) {
                            dialogClickListener.onDialogClick(dialog, OnDialogClickListener.BUTTON_POSITIVE);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (dialogClickListener != null) {
                            dialogClickListener.onDialogClick(dialog, OnDialogClickListener.BUTTON_NEGATIVE);
                        }
                    }
                });
    }

    /**
     * Matches running services by component class name against the service's package plus simple
     * name; Integer.MAX_VALUE sets no cap on how many are scanned.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        String serviceName = serviceClass.getPackage().getName() + "." + serviceClass.getSimpleName();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only if a process named after the package exists with IMPORTANCE_FOREGROUND; a visible
     * or service process, a null ActivityManager and a null process list all give false.
     */
    public static boolean isAppRunning(Context context) {
        boolean isInForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.processName.equals(context.getPackageName())) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isInForeground = true;
                    } else {
                        isInForeground = false;
                    }
                    // The first process with the package name decides the result; later ones are
                    // not examined.
                    break;
                }
            }
        } else {
            return false;
        }
        return isInForeground;

    }

    /**
     * Logs the Base64 digest of each signing certificate. "SHA" resolves to SHA-1, and
     * Base64.DEFAULT adds a trailing newline.
     */
    public static void generateFacebookHashKey(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // A new digest per certificate keeps the signers' hashes separate; each is logged
            // under the tag "KeyHash:".
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String key = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("KeyHash:", key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows come from an ArrayAdapter on R.layout.simple_spinner_item; a tap calls listener with
     * that row's position as which, and Cancel only dismisses. Back and outside taps don't cancel
     * the dialog.
     */
    public static AlertDialog showListDialog(Context context, String title, ArrayList<String> dataList, DialogInterface.OnClickListener listener) {

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, dataList);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(title)
                .setAdapter(arrayAdapter, listener)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        return alertDialog.show();
    }

    /**
     * find() fails the name on any character outside A-Z, a-z and space; the trimmed length must
     * then be at least 1 if canContainSingleChar, else 2. "Al" passes either way, "A" passes only
     * with single chars allowed, "Jo3" fails, and "   " trims to 0 and fails.
     */
    public static boolean isValidName(String name, boolean canContainSingleChar) {
        Pattern namePattern = Pattern.compile("[^A-Za-z ]");
        Matcher matcher = namePattern.matcher(name);
        return !(name == null || matcher.find()) && (canContainSingleChar && name.trim().length() >= 1 || !canContainSingleChar && name.trim().length() >= 2);
    }

    /**
     * Null, any ' ' or a trimmed length under 6 fails: "abc123" passes, "abc 123" fails on the
     * space, and "\tabcde" fails because trim drops the tab, leaving 5.
     */
    public static boolean isValidPassword(String password) {
        return !(password == null || password.contains(" ")) && password.trim().length() >= 6;
    }

    /**
     * Keeps only letters, spaces and dots from each insertion and refuses a dot placed beside an
     * existing dot. Returning null keeps the insertion as typed; a shorter sequence replaces it.
     */
    public static InputFilter getNameFilters() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (end < start) {
                    return null; // deleting, keep original editing
                }
                // sbTemp gathers the allowed chars and flag turns false once anything is dropped,
                // so a filtered copy is returned only when it differs.
                StringBuilder sbTemp = new StringBuilder(end - start);
                boolean flag = true;
                if (source.length() > 0) {
                    for (int k = start; k < end; k++) {
                        char c = source.charAt(k);
                        if (isCharAllowed(c)) {
                            sbTemp.append(c);
                        } else {
                            flag = false;
                        }
                    }

                    // Only a non-empty field gets the dot rule, so a leading dot is allowed. With
                    // "A." and the cursor at 2, typing "." finds dest.charAt(1) == '.', empties
                    // sbTemp and inserts nothing.
                    if (dest.length() > 0) {
                        // avoid entering a dot next to another dot
                        if (source.charAt(0) == '.' && dest != null && dest.length() > 0) {
                            if ((dstart > 0 && dest.charAt(dstart - 1) == '.') || (dest.length() > dstart && dest.charAt(dstart) == '.')) {
                                flag = false;
                                sbTemp = new StringBuilder(end - start);
                            }
                        }
                    }


                    if (flag) {
                        return null; // keep original
                    } else {
                        // return temp String, which only contains the allowed characters
                        if (source instanceof Spanned) {
                            // Copies source spans over the kept length from start, so Spanned
                            // input comes back Spanned.
                            SpannableString sp = new SpannableString(sbTemp);
                            TextUtils.copySpansFrom((Spanned) source, start, start + sbTemp.length(), null, sp, 0);
                            return sp;
                        } else {
                            return sbTemp;
                        }
                    }
                }
                // An empty source, as in a deletion, leaves the edit unchanged.
                return null;
            }

            // Compiles the one-char pattern again for every character tested.
            private boolean isCharAllowed(char c) {
                Pattern ps = Pattern.compile("^[a-zA-Z .]+$");
                Matcher ms = ps.matcher(String.valueOf(c));
                return ms.matches();
            }
        };
    }
}
