/*
 * Drives the native login dialog under Robolectric the way a player would. Each test opens an
 * AccountDialog by sending a native login command with the `game` Recorder as the game's callback.
 * It then types into fields, clicks buttons, and checks which screen the dialog holds, the toasts
 * shown and what the Recorder received. The helpers share `dialog` (set by open) and `sent` (set
 * by every press). assertEntersGameAs measures its 2 s continue delay from `sent`, so the press
 * that finishes a login must be the last press before it.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login;

import static com.sylator.SdkTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sylator.R;
import com.sylator.SdkTestSupport.Recorder;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin.SylatorTryGameLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebook.SylatorFacebookLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.logout.SylatorLogoutRequestBean;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.stubs.facebook.FacebookSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens, Facebook login and the progress dialog, played through AccountDialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogTest {

    private Activity activity;
    /**
     * Counts how often the login command answered and keeps its result or error; a test may
     * replace it to restart the count.
     */
    private Recorder<SylatorLoginRespondBean> game = new Recorder<>();
    /**
     * The AccountDialog found by the last open(); every helper looks views up in it.
     */
    private Dialog dialog;
    /** When the player last pressed something (other threads may move the clock while the server answers). */
    private long sent;

    @Before
    public void start() throws Exception {
        // The logout after starting the SDK makes each test begin with no user signed in, whatever
        // the previous test left.
        startSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        request(activity, new SylatorLogoutRequestBean());
    }

    @After
    public void signOutOfFacebook() {
        // Clearing the Facebook user after each test keeps the next test's Facebook logins on the
        // cancelled path unless it sets a user itself.
        FacebookSignIn.setSignedInUser(null, null, null);
    }

    @Test
    public void loginViewLogsInARegisteredAccountAndAnswersOnce() {
        String name = uniqueName("dlg");
        registerNewAccount(name, "pw1");
        // registerNewAccount leaves that account signed in, and the dialog would then open on the
        // transit screen; logging out makes it open on the login view.
        request(activity, new SylatorLogoutRequestBean());

        open();
        assertTrue(shows(R.id.login_textView));
        type(R.id.login_username_editText, name);
        type(R.id.login_password_editText, "pw1");
        send(R.id.login_textView);
        // A successful login moves the dialog to the transit screen, where a formal account gets
        // change password but no bind button.
        assertEquals(name, text(R.id.account_textView));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.change_password_textView).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.bind_account_textView).getVisibility());
        assertEntersGameAs(name);
    }

    @Test
    public void savedLoginShowsTransitFirstAndItsActionsHoldTheContinue() throws Exception {
        String saved = uniqueName("saved");
        registerNewAccount(saved, "pw1");
        String other = uniqueName("other");
        registerNewAccount(other, "pw2");
        request(activity, new SylatorLoginRequestBean(saved, "pw1"));
        // Restarting the SDK after a login makes it come up with that saved login, so the dialog
        // opens on transit for `saved`.
        startSdk();

        open();
        assertEquals(saved, text(R.id.account_textView));
        click(R.id.change_account_textView);
        assertTrue(shows(R.id.login_textView));
        // Idling past the 2 s continue shows that leaving transit by change account cancelled the
        // pending answer to the game.
        idleFor(3000);
        assertEquals(0, game.answers);

        type(R.id.login_username_editText, other);
        type(R.id.login_password_editText, "pw2");
        send(R.id.login_textView);
        assertEquals(other, text(R.id.account_textView));
        click(R.id.change_password_textView);
        assertEquals(other, text(R.id.change_psw_account_textView));
        // Opening change password from transit cancels the pending continue in the same way.
        idleFor(3000);
        assertEquals(0, game.answers);
        // Cancel returns to transit, which schedules a fresh continue counted from this click.
        click(R.id.cancel_change_textView);
        assertTrue(shows(R.id.account_textView));
        assertEntersGameAs(other);
    }

    @Test
    public void changePasswordFromTransitReachesTheServer() {
        String name = uniqueName("chg");
        registerNewAccount(name, "old1");

        open();
        click(R.id.change_password_textView);
        // The old password is checked before the new one, so the empty-field toasts come in this
        // order.
        refused(R.id.submit_change_textView, R.string.toast_previous_password_cannot_be_empty);
        type(R.id.change_psw_old_editText, "bad1");
        refused(R.id.submit_change_textView, R.string.toast_new_password_cannot_be_empty);
        type(R.id.change_psw_new_editText, "new1");
        // A server error is shown as its own message in a toast, and the change password view
        // stays up.
        send(R.id.submit_change_textView);
        assertEquals("wrong old password", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(R.id.submit_change_textView));

        type(R.id.change_psw_old_editText, "old1");
        // A press without awaitServer: the transit view is already showing before the server
        // answers; awaitServer then waits out the progress dialog.
        press(R.id.submit_change_textView);
        assertTrue(shows(R.id.account_textView));
        awaitServer();
        assertEntersGameAs(name);
        // After the change, the old password fails and the new one signs in.
        assertNotNull(request(activity, new SylatorLoginRequestBean(name, "old1")).error);
        assertTrue(request(activity, new SylatorLoginRequestBean(name, "new1")).succeeded());
    }

    @Test
    public void registerViewRegistersAndLogsInTheNewAccount() {
        String name = uniqueName("dreg");
        open();
        click(R.id.register_textView);
        assertTrue(shows(R.id.register_username_editText));
        // Back on the register view returns to login without any request.
        click(R.id.back_textView);
        assertTrue(shows(R.id.login_textView));

        register(name);
        assertEntersGameAs(name);
        assertTrue(request(activity, new SylatorLoginRequestBean(name, "pw1")).succeeded());

        // the register view stays up for the 2 s: back and a login in that time post a second continue
        request(activity, new SylatorLogoutRequestBean());
        // A fresh Recorder makes `answers` count only the second round.
        game = new Recorder<>();
        open();
        register(uniqueName("dreg"));
        click(R.id.back_textView);
        type(R.id.login_username_editText, name);
        type(R.id.login_password_editText, "pw1");
        send(R.id.login_textView);
        idleFor(5000);
        // Only the login made during the register view's 2 s reaches the game, as `name`, and the
        // dialog ends closed.
        assertTrue(game.succeeded());
        assertEquals(name, game.result.getUname());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forgotPasswordViewAsksTheServerAndReturnsToLogin() {
        String name = uniqueName("dfgt");
        registerNewAccount(name, "pw1");
        request(activity, new SylatorLogoutRequestBean());

        open();
        click(R.id.login_forgot_passwort_textView);
        assertTrue(shows(R.id.forgot_account_editText));
        click(R.id.back_textView);
        assertTrue(shows(R.id.login_textView));

        click(R.id.login_forgot_passwort_textView);
        type(R.id.forgot_account_editText, uniqueName("nobody"));
        send(R.id.submit_textView);
        // An unknown account comes back as the server's error toast, and the forgot view stays for
        // another try.
        assertEquals("unknown user", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(R.id.forgot_account_editText));

        type(R.id.forgot_account_editText, name);
        send(R.id.submit_textView);
        // A known account returns the dialog to login without answering the game or closing.
        assertTrue(shows(R.id.login_textView));
        idleFor(3000);
        assertEquals(0, game.answers);
        assertTrue(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-port")
    public void screensFitInsideTheDialogsPadding() {
        open();
        idle();
        View window = dialog.getWindow().getDecorView();
        // Child 0 of account_dialog_layout is whichever screen is current.
        View screen = ((ViewGroup) dialog.findViewById(R.id.account_dialog_layout)).getChildAt(0);
        int[] at = new int[2];
        screen.getLocationInWindow(at);
        // The screen's left edge sits exactly at the window's left padding, and its right edge
        // stays inside the right padding.
        assertEquals(window.getPaddingLeft(), at[0]);
        assertTrue(at[0] + screen.getWidth() <= window.getWidth() - window.getPaddingRight());
    }

    @Test
    public void guestPlayThenBindFromTransitMakesAFormalAccount() {
        open();
        send(R.id.try_game_textView);
        // A guest account is named with an "@mobile" suffix and cannot change password, only bind.
        assertTrue(text(R.id.account_textView).endsWith("@mobile"));
        assertEquals(View.GONE, dialog.findViewById(R.id.change_password_textView).getVisibility());
        click(R.id.bind_account_textView);
        // Bind, like the other transit actions, holds back the continue.
        idleFor(3000);
        assertEquals(0, game.answers);

        String formal = uniqueName("dbind");
        type(R.id.bind_account_username_editText, formal);
        type(R.id.bind_account_email_editText, formal + "@example.com");
        type(R.id.bind_account_psw_editText, "pw1");
        type(R.id.bind_account_check_psw_editText, "pw2");
        // Mismatched passwords are refused before any request reaches the server.
        refused(R.id.submit_bind_textView, R.string.toast_enter_different_password_twice);
        type(R.id.bind_account_check_psw_editText, "pw1");
        send(R.id.submit_bind_textView);
        assertEquals(formal, text(R.id.account_textView));
        // Once bound, the account is formal, so the bind button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.bind_account_textView).getVisibility());
        assertEntersGameAs(formal);
        assertTrue(request(activity, new SylatorLoginRequestBean(formal, "pw1")).succeeded());
    }

    @Test
    public void viewsRefuseEmptyFieldsWithoutAskingTheServer() {
        open();
        refused(R.id.login_textView, R.string.toast_username_not_be_empty);
        type(R.id.login_username_editText, "someone");
        refused(R.id.login_textView, R.string.toast_password_not_be_empty);

        click(R.id.register_textView);
        refused(R.id.submit_textView, R.string.toast_username_not_be_empty);
        type(R.id.register_username_editText, "someone");
        refused(R.id.submit_textView, R.string.toast_password_not_be_empty);
        type(R.id.register_password_editText, "pw1");
        refused(R.id.submit_textView, R.string.toast_email_not_be_empty);
        click(R.id.back_textView);

        click(R.id.login_forgot_passwort_textView);
        // Spaces only are refused like an empty account name.
        type(R.id.forgot_account_editText, "  ");
        refused(R.id.submit_textView, R.string.toast_username_not_be_empty);
        click(R.id.back_textView);

        // A guest login through the command, then a reopen, makes the dialog open on transit with
        // the bind button.
        request(activity, new SylatorTryGameLoginRequestBean());
        dialog.dismiss();
        open();
        click(R.id.bind_account_textView);
        refused(R.id.submit_bind_textView, R.string.toast_username_not_be_empty);
        type(R.id.bind_account_username_editText, "someone");
        refused(R.id.submit_bind_textView, R.string.toast_email_not_be_empty);
        type(R.id.bind_account_email_editText, "a@example.com");
        refused(R.id.submit_bind_textView, R.string.toast_password_not_be_empty);
        // None of the refused clicks answered the game.
        assertEquals(0, game.answers);
    }

    @Test
    public void facebookLogsInAsItsUserOrFailsAsCancelled() {
        Recorder<SylatorLoginRespondBean> cancelled = request(activity, new SylatorFacebookLoginRequestBean());
        // With no Facebook user set, the Facebook command fails with the user-cancelled code and
        // leaves no user signed in.
        assertEquals(KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(), cancelled.error.getCode());
        assertNull(SylatorSDK.getInstance.getUserLoginInfo());

        String direct = "fb" + uniqueName("u");
        FacebookSignIn.setSignedInUser("tok1", direct, "app1");
        Recorder<SylatorLoginRespondBean> login = request(activity, new SylatorFacebookLoginRequestBean());
        // A Facebook user signs in under its id plus "@facebook", and that result becomes the
        // SDK's login info.
        assertEquals(direct + "@facebook", login.result.getUname());
        assertSame(login.result, SylatorSDK.getInstance.getUserLoginInfo());
        request(activity, new SylatorLogoutRequestBean());

        FacebookSignIn.setSignedInUser(null, null, null);
        open();
        send(R.id.facebook_login_textView);
        // In the dialog, the same cancel error is toasted with the command's own message, and the
        // login view stays.
        assertEquals(cancelled.error.getMsg(), ShadowToast.getTextOfLatestToast());
        assertTrue(shows(R.id.login_textView));

        String viaDialog = "fb" + uniqueName("u");
        FacebookSignIn.setSignedInUser("tok2", viaDialog, "app1");
        send(R.id.facebook_login_textView);
        assertEquals(viaDialog + "@facebook", text(R.id.account_textView));
        // A Facebook account gets neither change password nor bind on transit.
        assertEquals(View.GONE, dialog.findViewById(R.id.change_password_textView).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.bind_account_textView).getVisibility());
        assertEntersGameAs(viaDialog + "@facebook");
    }

    // ------------------------------------------------------------ the player's hands

    private void open() {
        // The command shows its dialog asynchronously, so open waits until the latest dialog
        // differs from the one before.
        Dialog before = ShadowDialog.getLatestDialog();
        SylatorSDK.getInstance.requestCommand(activity, new SylatorNativeLoginRequestBean(), game);
        awaitOnMainLooper(() -> ShadowDialog.getLatestDialog() != before);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AccountDialog);
        assertTrue(dialog.isShowing());
    }

    private boolean shows(int id) {
        // Only the current screen's views are in the dialog, so a found id means that screen is
        // showing.
        return dialog.findViewById(id) != null;
    }

    private void type(int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private void press(int id) {
        // Recorded before the click so assertEntersGameAs can time the 2 s delay from it.
        sent = SystemClock.uptimeMillis();
        assertTrue(dialog.findViewById(id).performClick());
    }

    private void click(int id) {
        // Idles the main looper only; use it for actions that send no request.
        press(id);
        idle();
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void send(int id) {
        // For actions that send a request; waits until the server's answer removes the progress
        // dialog.
        press(id);
        awaitServer();
    }

    private void register(String name) {
        click(R.id.register_textView);
        type(R.id.register_username_editText, name);
        type(R.id.register_password_editText, "pw1");
        type(R.id.register_email_editText, name + "@example.com");
        // Username, password and email are filled first, because the register view refuses empty
        // fields.
        send(R.id.submit_textView);
    }

    /** The request just sent shows the progress dialog, which is gone once the server answered. */
    private void awaitServer() {
        // Must run right after the press, while the progress dialog is still the latest dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(progress.isShowing());
        awaitOnMainLooper(() -> !progress.isShowing());
    }

    /** The click is refused with that toast: no request (no progress dialog), still the same view. */
    private void refused(int button, int toast) {
        // Resetting makes the latest toast this click's own; an unchanged count of shown dialogs
        // proves no progress dialog was shown.
        ShadowToast.reset();
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(button);
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(shows(button));
    }

    /** 2 s after the login step the game gets the user, once, and the dialog closes. */
    private void assertEntersGameAs(String uname) {
        // Example: sent = 10000 and now = 10300 after the reply, so answerBy = 12300. The first
        // idle runs to 11999, where there is still no answer, and the second runs the last 301 ms.
        // The final 5 s prove no second answer follows.
        long answerBy = SystemClock.uptimeMillis() + 2000;
        idleFor(Math.max(0, sent + 1999 - SystemClock.uptimeMillis()));
        assertEquals(0, game.answers);
        assertTrue(dialog.isShowing());
        idleFor(answerBy - SystemClock.uptimeMillis());
        assertTrue(game.succeeded());
        assertEquals(uname, game.result.getUname());
        assertSame(game.result, SylatorSDK.getInstance.getUserLoginInfo());
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.toast_welcome_back) + uname, ShadowToast.getTextOfLatestToast());
        idleFor(5000);
        assertEquals(1, game.answers);
    }
}
