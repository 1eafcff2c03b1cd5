package com.gardeno.royalhouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannedString;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gardeno.royalhouse.activity.AddAddressActivity;
import com.gardeno.royalhouse.activity.ForgotPasswordActivity;
import com.gardeno.royalhouse.activity.PersonalInfoActivity;
import com.gardeno.royalhouse.activity.ProfileActivity;
import com.gardeno.royalhouse.activity.SavedAddressActivity;
import com.gardeno.royalhouse.activity.SignInActivity;
import com.gardeno.royalhouse.activity.SignUpActivity;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.request.LoginRequest;
import com.gardeno.royalhouse.api.request.SignUpRequest;
import com.gardeno.royalhouse.api.response.LoginResponse;
import com.gardeno.royalhouse.api.service.LoginSignUpService;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.UserPreference;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, sign up, forgot password, the profile screens and the account forms' checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    // ----------------------------------------------------------- sign in, sign up, forgot password

    @Test
    public void signInRefusesAWrongPasswordThenRememberMeRefillsTheFormOnTheNextStart() throws Exception {
        // setup() takes the activity through create, start and resume, so the views are ready to
        // be typed into.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.edt_email, "asha@example.com");
        type(signIn, R.id.edt_password, "wrong123");
        ((CheckBox) signIn.findViewById(R.id.cb_remember)).setChecked(true);
        signIn.findViewById(R.id.btn_login).performClick();
        // The wrong password only raises a toast: the screen stays open and no user is stored.
        Screens.waitUntil(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signIn.isFinishing());
        assertNull(UserPreference.getInstance(app()).getUserData());

        // Same screen, same ticked remember box; only the password changes.
        type(signIn, R.id.edt_password, "secret123");
        signIn.findViewById(R.id.btn_login).performClick();
        Screens.waitUntil(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertTrue(UserPreference.getInstance(app()).isUserLogin());
        assertEquals("Asha Rao", UserPreference.getInstance(app()).getUserData().getName());

        // A new instance refills both fields, which proves they were persisted rather than left in
        // the old views.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals("asha@example.com", text(again, R.id.edt_email));
        assertEquals("secret123", text(again, R.id.edt_password));
    }

    @Test
    public void signUpThenSignInWithTheNewAccount() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.tv_signup).performClick();
        // The sign-up screen is built from the intent that the tap on tv_signup started.
        SignUpActivity signUp = (SignUpActivity) Screens.start(shadowOf(signIn).getNextStartedActivity());
        // nanoTime makes the email unique for each run, so sign-up never finds the address already
        // taken.
        String email = "new" + System.nanoTime() + "@example.com";
        type(signUp, R.id.etName, "Meera Joshi");
        type(signUp, R.id.etEmail, email);
        type(signUp, R.id.etMobile, "9822012345");
        type(signUp, R.id.etPassword, "meera123");
        ((CheckBox) signUp.findViewById(R.id.cb_terms)).setChecked(true);
        signUp.findViewById(R.id.btn_signup).performClick();
        Screens.waitUntil(signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());

        // The first sign-in screen is still alive and is reused for the new account.
        type(signIn, R.id.edt_email, email);
        type(signIn, R.id.edt_password, "meera123");
        signIn.findViewById(R.id.btn_login).performClick();
        Screens.waitUntil(signIn::isFinishing);
        LoginResponse.Data user = UserPreference.getInstance(app()).getUserData();
        // All three fields typed at sign-up come back through sign-in and are stored.
        assertEquals(email, user.getEmail());
        assertEquals("Meera Joshi", user.getName());
        assertEquals("9822012345", user.getMobileNumber());
    }

    @Test
    public void forgotPasswordStaysOpenForAnUnknownEmailAndClosesForAKnownOne() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.tv_forgot_password).performClick();
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) Screens.start(shadowOf(signIn).getNextStartedActivity());

        // A unique email guarantees the address is unknown to the server.
        type(forgot, R.id.edt_email, "nobody" + System.nanoTime() + "@example.com");
        forgot.findViewById(R.id.btn_reset_password).performClick();
        Screens.waitUntil(() -> "No account is registered with this email".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());

        type(forgot, R.id.edt_email, "asha@example.com");
        forgot.findViewById(R.id.btn_reset_password).performClick();
        Screens.waitUntil(forgot::isFinishing);
        // For a known email the screen closes, and the toast names the address.
        assertEquals("Password reset instructions have been sent to asha@example.com", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- profile

    @Test
    public void personalInfoUpdateIsHeldByTheServerAndStored() throws Exception {
        // The user is created at the server and stored as signed in, so the profile screens open
        // for them.
        LoginResponse.Data user = newSignedInUser("secret123");
        PersonalInfoActivity info = (PersonalInfoActivity) fromProfile(R.id.tv_personal_info);
        // "Test User" is the name newSignedInUser signs up with.
        assertEquals("Test User", text(info, R.id.etName));
        assertEquals(user.getEmail(), text(info, R.id.etEmail));
        type(info, R.id.etName, "Ravi Kulkarni");
        info.findViewById(R.id.btn_save).performClick();
        Screens.waitUntil(info::isFinishing);
        assertEquals("Ravi Kulkarni", UserPreference.getInstance(app()).getUserData().getName());
        // A fresh sign-in confirms that the server, not just preferences, holds the new name.
        assertEquals("Ravi Kulkarni", login(user.getEmail(), "secret123").getData().getName());
    }

    @Test
    public void savedAddressesAddEditAndDelete() throws Exception {
        LoginResponse.Data user = newSignedInUser("secret123");
        final SavedAddressActivity list = (SavedAddressActivity) fromProfile(R.id.tv_saved_address);
        final RecyclerView rows = list.findViewById(R.id.rv_saved_address);
        // A brand-new user has no addresses, so the empty view shows first.
        Screens.waitUntil(() -> list.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);

        // add: the toolbar action, a place from the picker, street and landmark
        shadowOf(list).clickMenuItem(R.id.action_add_address);
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        // Built from the intent the list started, so returnResult can hand the result back against
        // that same intent.
        ActivityController<AddAddressActivity> add = Robolectric.buildActivity(AddAddressActivity.class, addIntent).setup();
        // The pick arrives while the screen is stopped; see pickPlace.
        pickPlace(add, "Green Park Society", "Baner, Pune", 18.559, 73.7868);
        assertEquals("Green Park Society, Baner, Pune", text(add.get(), R.id.tv_location));
        // Doubles are printed by string concatenation, so 18.559 and 73.7868 give
        // "18.559,73.7868".
        assertEquals("18.559,73.7868", lastMarker(add.get()));
        type(add.get(), R.id.et_street_address, "Flat 9, Lake Towers");
        type(add.get(), R.id.et_landmark, "Opposite the school");
        add.get().findViewById(R.id.btn_add_address).performClick();
        returnResult(list, addIntent, add.get());
        // The row joins street, landmark, place name and place address with ", ".
        String added = "Flat 9, Lake Towers, Opposite the school, Green Park Society, Baner, Pune";
        Screens.waitUntil(() -> Screens.texts(rows, R.id.tv_address).equals(Collections.singletonList(added)));
        // No address type was tapped, so the row shows "Home".
        assertEquals(Collections.singletonList("Home"), Screens.texts(rows, R.id.tv_address_name));
        assertEquals(View.GONE, list.findViewById(R.id.view_no_data).getVisibility());

        // edit: the form comes filled in, the map shows the stored place
        rows.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        ActivityController<AddAddressActivity> edit = Robolectric.buildActivity(AddAddressActivity.class, editIntent).setup();
        assertEquals("Green Park Society, Baner, Pune", text(edit.get(), R.id.tv_location));
        assertEquals("Flat 9, Lake Towers", text(edit.get(), R.id.et_street_address));
        assertEquals("18.559,73.7868", lastMarker(edit.get()));
        // the picker answers a screen rebuilt while it was open, before the new map is ready
        edit.get().findViewById(R.id.tv_location).performClick();
        Intent pick = shadowOf(edit.get()).getNextStartedActivity();
        // create().start() without resume, so the picker's result arrives before the rebuilt
        // screen's map is ready.
        ActivityController<AddAddressActivity> rebuilt = Robolectric.buildActivity(AddAddressActivity.class, editIntent).create().start();
        shadowOf(rebuilt.get()).receiveResult(pick, Activity.RESULT_OK, place("Lake View", "Aundh, Pune", 18.558, 73.807));
        rebuilt.resume();
        // The rebuilt screen shows the new place, and its marker moves once it resumes.
        assertEquals("Lake View, Aundh, Pune", text(rebuilt.get(), R.id.tv_location));
        assertEquals("18.558,73.807", lastMarker(rebuilt.get()));
        // The rest of the edit goes on in the first edit screen, which never got the Lake View
        // pick.
        edit.get().findViewById(R.id.rbWork).performClick();
        type(edit.get(), R.id.et_street_address, "Flat 10, Lake Towers");
        edit.get().findViewById(R.id.btn_add_address).performClick();
        returnResult(list, editIntent, edit.get());
        // So the saved row keeps Green Park Society and only the street and the type change.
        String edited = "Flat 10, Lake Towers, Opposite the school, Green Park Society, Baner, Pune";
        Screens.waitUntil(() -> Screens.texts(rows, R.id.tv_address).equals(Collections.singletonList(edited)));
        assertEquals(Collections.singletonList("Work"), Screens.texts(rows, R.id.tv_address_name));

        // delete
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        Screens.waitUntil(() -> list.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), Screens.texts(rows, R.id.tv_address));
        // The server's list is empty as well, not just the screen.
        assertTrue(addresses(user).isEmpty());
    }

    @Test
    public void changePasswordRefusesAMismatchAndAWrongCurrentOneThenOnlyTheNewOneSignsIn() throws Exception {
        LoginResponse.Data user = newSignedInUser("oldpass1");
        Activity change = fromProfile(R.id.tv_change_password);
        type(change, R.id.etCurrentPassword, "oldpass1");
        type(change, R.id.etNewPassword, "newpass2");
        type(change, R.id.etConfirmPassword, "newpass3");
        change.findViewById(R.id.btn_change_password).performClick();
        // The mismatch is caught on the form.
        assertEquals("Passwords do not match", error(change, R.id.etConfirmPassword));
        Screens.settle();
        // After settling there is still no toast, so no request was answered.
        assertNull(ShadowToast.getTextOfLatestToast());

        type(change, R.id.etCurrentPassword, "wrongpass");
        type(change, R.id.etConfirmPassword, "newpass2");
        change.findViewById(R.id.btn_change_password).performClick();
        // With matching new passwords the request is sent, and the wrong current password is
        // refused by the server.
        Screens.waitUntil(() -> "Current password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        type(change, R.id.etCurrentPassword, "oldpass1");
        change.findViewById(R.id.btn_change_password).performClick();
        Screens.waitUntil(change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // Only the new password signs in afterwards; the old one is refused.
        assertTrue(login(user.getEmail(), "newpass2").getStatus());
        assertFalse(login(user.getEmail(), "oldpass1").getStatus());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void appUtilsValidation() {
        // The asserts pin the name rule: letters with inner spaces, at least two characters unless
        // the flag is true, no outer spaces, no hyphens or digits, and nothing made only of
        // spaces.
        assertTrue(AppUtils.isValidName("Al", false));
        assertTrue(AppUtils.isValidName("Asha Rao", false));
        assertTrue(AppUtils.isValidName("A", true));
        assertFalse(AppUtils.isValidName("A", false));
        assertFalse(AppUtils.isValidName(" A ", false));
        assertFalse(AppUtils.isValidName("  ", true));
        assertFalse(AppUtils.isValidName("Jo-Ann", false));
        assertFalse(AppUtils.isValidName("R2D2", false));

        assertTrue(AppUtils.isValidEmail("asha@example.com"));
        assertTrue(AppUtils.isValidEmail("a.b+c@mail.example.co"));
        // Each bad email names itself as the assert message: empty, no "@", no domain, no dot in
        // the domain, an inner space, a trailing space.
        for (String bad : Arrays.asList("", "asha", "asha@", "asha@example", "asha @example.com", "asha@example.com ")) {
            assertFalse(bad, AppUtils.isValidEmail(bad));
        }

        // Passwords need six or more characters and no whitespace, including tabs; null is
        // invalid.
        assertTrue(AppUtils.isValidPassword("secret"));
        assertFalse(AppUtils.isValidPassword("12345"));
        assertFalse(AppUtils.isValidPassword("secret 1"));
        assertFalse(AppUtils.isValidPassword("\tabcde\t"));
        assertFalse(AppUtils.isValidPassword(null));

        InputFilter noSpaces = AppUtils.doNotAllowedSmileyAndSpecialCharFilter(false);
        // Plain letters pass through unchanged; a chunk that contains a space is dropped whole,
        // giving "".
        assertEquals("abc", noSpaces.filter("abc", 0, 3, new SpannedString(""), 0, 0).toString());
        assertEquals("", noSpaces.filter("ab c", 0, 4, new SpannedString(""), 0, 0).toString());

        // Only exactly ten digits pass; nine, eleven, a "+" prefix, a space, letters, empty and
        // null all fail.
        assertTrue(AppUtils.isMobileNumber("9876543210"));
        for (String bad : Arrays.asList("987654321", "98765432101", "+919876543", "98765 4321", "98765abcde", "", null)) {
            assertFalse(bad, AppUtils.isMobileNumber(bad));
        }
    }

    @Test
    public void formsWithOneMistakeShowItsErrorAndSendNothing() throws Exception {
        // sign in: a trailing space in the email (the server would take it)
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The trailing space fails the email check, while the password field stays free of errors.
        type(signIn, R.id.edt_email, "asha@example.com ");
        type(signIn, R.id.edt_password, "secret123");
        signIn.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter valid email", error(signIn, R.id.edt_email));
        assertNull(error(signIn, R.id.edt_password));
        Screens.settle();
        assertFalse(signIn.isFinishing());
        // Nothing was stored and no toast appeared, so no request was answered.
        assertNull(UserPreference.getInstance(app()).getUserData());
        assertNull(ShadowToast.getTextOfLatestToast());

        // sign up: a space in the mobile number (the server would take it)
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        String email = "typo" + System.nanoTime() + "@example.com";
        type(signUp, R.id.etName, "Meera Joshi");
        type(signUp, R.id.etEmail, email);
        type(signUp, R.id.etMobile, "98220 1234");
        type(signUp, R.id.etPassword, "meera123");
        ((CheckBox) signUp.findViewById(R.id.cb_terms)).setChecked(true);
        signUp.findViewById(R.id.btn_signup).performClick();
        assertEquals("Enter valid mobile number", error(signUp, R.id.etMobile));
        // Only the mobile field shows an error; the other fields stay clean.
        for (int id : new int[]{R.id.etName, R.id.etEmail, R.id.etPassword}) {
            assertNull(error(signUp, id));
        }
        Screens.settle();
        assertFalse(signUp.isFinishing());
        // Signing in with the typed details fails, which proves no account was created.
        assertEquals("Invalid email or password", login(email, "meera123").getMessage());

        // address: the landmark left empty (the server would take it)
        LoginResponse.Data user = newSignedInUser("secret123");
        ActivityController<AddAddressActivity> add = Robolectric.buildActivity(AddAddressActivity.class).setup();
        pickPlace(add, "Green Park Society", "Baner, Pune", 18.559, 73.7868);
        type(add.get(), R.id.et_street_address, "Flat 9, Lake Towers");
        add.get().findViewById(R.id.btn_add_address).performClick();
        // An empty landmark is refused on the form.
        assertEquals("Please specify landmark", error(add.get(), R.id.et_landmark));
        Screens.settle();
        assertFalse(add.get().isFinishing());
        // The server holds no address for the user.
        assertTrue(addresses(user).isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    private static Context app() {
        // The Robolectric application, used for preferences and the API helper.
        return RuntimeEnvironment.getApplication();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the field shows no error, so asserts can use assertNull.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static LoginSignUpService accounts() {
        return ApiHelper.getInstance(app()).provideService(LoginSignUpService.class);
    }

    private static LoginResponse login(String email, String password) {
        // Signs in directly at the server for branch "1"; blockingFirst waits for the first reply.
        return accounts().doSignIn(new LoginRequest().withBranchId("1").withEmail(email).withPassword(password)).blockingFirst();
    }

    /** A new account at the server, signed in and stored as the sign-in screen stores it. */
    private static LoginResponse.Data newSignedInUser(String password) {
        String email = "user" + System.nanoTime() + "@example.com";
        // Signs up at the server with fixed name and phone and fails the test unless the status is
        // true.
        assertTrue(accounts().doSignUp(new SignUpRequest().withName("Test User").withEmail(email).withPhoneNumber("9800000000")
                .withPassword(password).withBranchId("1").withSignupFrom("android")).blockingFirst().getStatus());
        LoginResponse.Data user = login(email, password).getData();
        // Stores the user and the signed-in flag, as the sign-in screen stores them.
        UserPreference.getInstance(app()).setUserData(user);
        UserPreference.getInstance(app()).setUserLogin(true);
        return user;
    }

    private static List<?> addresses(LoginResponse.Data user) {
        // The user's saved addresses as the server lists them.
        return ApiHelper.getInstance(app()).provideService(RestaurantService.class).getSavedAddress(user.getId()).blockingFirst().getData();
    }

    /** Opens the profile screen, taps one of its rows and returns the screen that opens. */
    private static Activity fromProfile(int row) throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(row).performClick();
        // The screen is built from the intent the row's tap started.
        return Screens.start(shadowOf(profile).getNextStartedActivity());
    }

    /** Taps the location, and the picker returns a place while the screen is in the background. */
    private static void pickPlace(ActivityController<AddAddressActivity> add, String name, String address, double lat, double lng) {
        add.get().findViewById(R.id.tv_location).performClick();
        Intent pick = shadowOf(add.get()).getNextStartedActivity();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, pick.getAction());
        // Pausing and stopping first makes the result arrive while the screen is in the
        // background, as it would behind a real picker.
        add.pause().stop();
        shadowOf(add.get()).receiveResult(pick, Activity.RESULT_OK, place(name, address, lat, lng));
        add.restart().resume();
    }

    /** The place picker's result for a place. */
    private static Intent place(String name, String address, double lat, double lng) {
        // The extras the place picker result is read from: name, address, latitude and longitude.
        return new Intent().putExtra(PlacePicker.EXTRA_NAME, name).putExtra(PlacePicker.EXTRA_ADDRESS, address)
                .putExtra(PlacePicker.EXTRA_LATITUDE, lat).putExtra(PlacePicker.EXTRA_LONGITUDE, lng);
    }

    /** Where the map's newest marker is, as "lat,lng". */
    private static String lastMarker(AddAddressActivity activity) {
        // A one-element array so the lambda can assign the map.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Reads the last marker in the map's list.
        LatLng at = map[0].getMarkers().get(map[0].getMarkers().size() - 1).getPosition();
        return at.latitude + "," + at.longitude;
    }

    /** Waits for a screen started for a result to close, and hands its result to the caller. */
    private static void returnResult(Activity caller, Intent started, Activity child) throws Exception {
        Screens.waitUntil(child::isFinishing);
        // The child's result code and intent are delivered against the intent that started it.
        shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
