/*
 * Exercises the login screen end to end against a local LoginServer: login and register through
 * the real LoginApi, switching between login and register mode, the one-tap random account with
 * its start countdown, the welcome dialog for a saved account, and the password eye toggle. Each
 * test starts from empty preferences and a freshly launched activity. Host.waitUntil pumps the
 * main looper while Rx work runs on other threads. Accounts get random names so tests do not
 * depend on each other's accounts.
 */
package com.soldavan.xxfsb.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.soldavan.xxfsb.App;
import com.soldavan.xxfsb.Host;
import com.soldavan.xxfsb.R;
import com.soldavan.xxfsb.dao.remote.LoginApi;
import com.soldavan.xxfsb.service.UserService;
import com.soldavan.xxfsb.ui.main.MainActivity;
import com.soldavan.xxfsb.utils.CommonUtil;
import com.soldavan.xxfsb.utils.GlobalUtil;
import com.soldavan.xxfsb.widget.WarnDialog;

import loginserver.LoginServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * One server shared by the whole class, started before the first test and stopped after the
     * last.
     */
    private static LoginServer sServer;
    private LoginActivity mActivity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the port of the xxfsb.url_base system property is used; the property has to be set,
        // since URI.create throws on null.
        sServer = new LoginServer(URI.create(System.getProperty("xxfsb.url_base")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Before
    public void launch() throws Exception {
        // Clearing preferences before each launch keeps the welcome path from starting unless a
        // test saves an account itself.
        SPUtils.getInstance().clear();
        mActivity = (LoginActivity) Host.launch();
    }

    /** Registers an account through the app's own LoginApi, as an earlier registration would. */
    private static String registered(String password) {
        // Twelve characters from 36 make a collision with an existing name very unlikely.
        String username = CommonUtil.getRandomUser(12);
        Map<String, String> option = new HashMap<>();
        option.put("username", username);
        option.put("password", password);
        LoginApi api = App.getInstance().getApplicationComponent().getLoginApis();
        // blockingFirst waits on the test thread for the server's answer, so the account exists
        // before the test goes on; a rejected registration fails the test here.
        assertTrue(api.register(option).blockingFirst().isResult());
        return username;
    }

    /**
     * findViewById infers TextView, so this also works for EditText fields.
     */
    private TextView text(int id) {
        return mActivity.findViewById(id);
    }

    private void click(int id) throws InterruptedException {
        mActivity.findViewById(id).performClick();
        // With a zero timeout and a condition that is already true, waitUntil idles the main
        // looper exactly once, running whatever the click posted.
        Host.waitUntil(0, () -> true);
    }

    private void type(String username, String password) {
        text(R.id.et_username).setText(username);
        text(R.id.et_password).setText(password);
    }

    private boolean mainOpened() {
        // Robolectric records started activities instead of opening them, so the next started
        // intent shows whether the screen moved on to MainActivity.
        Intent next = shadowOf(mActivity).peekNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void loginOpensMainAndSavesAccount() throws Exception {
        String username = registered("secret1");
        type(username, "secret1");
        // The click is not followed by an idle, so the loading dialog can be checked while the
        // request is still in flight.
        mActivity.findViewById(R.id.tv_login).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The dialog text must be the login loading message that LoginPresenter passes to
        // showLoading.
        assertEquals("登录中...", ((TextView) loading.findViewById(R.id.tv_load_dialog)).getText().toString());

        // Waits up to five seconds, pumping the looper, for the answer to arrive and MainActivity
        // to start.
        assertTrue(Host.waitUntil(5000, this::mainOpened));
        // By then the dialog has been hidden and the login screen is finishing.
        assertFalse(loading.isShowing());
        assertTrue(mActivity.isFinishing());
        // The saved account read back through UserService must be the one just typed.
        assertEquals(username, new UserService().getUser().getUsername());
        assertEquals("secret1", new UserService().getUser().getPassword());
        // The first stored cookie must be the session cookie from the login answer.
        assertTrue(GlobalUtil.cookies.get(0).startsWith("session="));
        // Some log line under the Tracking tag must mention the new username.
        assertTrue(ShadowLog.getLogsForTag("Tracking").stream().anyMatch(l -> l.msg.contains(username)));
    }

    @Test
    public void emptyFieldsAndWrongPasswordKeepTheScreen() throws Exception {
        // With both fields empty, the username check fires first and its toast appears after a
        // single looper pass.
        click(R.id.tv_login);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // A real account with an empty password exercises the second field check.
        type(registered("secret1"), "");
        click(R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // A wrong password passes the local checks and reaches the server.
        text(R.id.et_password).setText("wrong");
        click(R.id.tv_login);
        // The server's wrong-password message becomes the toast, and the screen stays open.
        assertTrue(Host.waitUntil(5000, () -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(mainOpened());
        assertFalse(mActivity.isFinishing());
        // A failed login leaves no cookie in GlobalUtil and no saved user.
        assertTrue(GlobalUtil.cookies.isEmpty());
        assertTrue(new UserService().getUser() == null);
    }

    @Test
    public void registerShowsAccountSavesScreenshotCountsDownAndLogsIn() throws Exception {
        // Switching to register mode swaps the labels, as the next two checks show.
        click(R.id.tv_login_right);
        assertEquals("返回登录", text(R.id.tv_login_right).getText().toString());
        assertEquals("注册账号", text(R.id.tv_login).getText().toString());
        String username = CommonUtil.getRandomUser(10);
        type(username, "pass1234");
        // In register mode the main button registers the typed account.
        click(R.id.tv_login);

        // The info area appears only after registration succeeds.
        assertTrue(Host.waitUntil(5000, () -> mActivity.findViewById(R.id.rl_info_area).getVisibility() == View.VISIBLE));
        // It shows the new username and password exactly as typed.
        assertEquals(username, text(R.id.tv_info_username).getText().toString());
        assertEquals("pass1234", text(R.id.tv_info_password).getText().toString());
        // The account is also saved as an image, which the next lines confirm by counting files
        // and checking the media scanner broadcast.
        assertEquals("账号密码已经保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                mActivity.getPackageName()).listFiles();
        // Exactly one image is expected under the package's folder in Pictures.
        assertEquals(1, saved.length);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(mActivity.getApplication()).getBroadcastIntents().get(0).getAction());
        // Collects each distinct start-button text while waiting, so the countdown is recorded
        // tick by tick.
        List<String> shown = new ArrayList<>();
        // The condition runs on every looper pass, recording the current label before checking
        // whether MainActivity has started.
        assertTrue(Host.waitUntil(6000, () -> {
            String start = text(R.id.tv_start).getText().toString();
            if (!shown.contains(start)) {
                shown.add(start);
            }
            return mainOpened();
        }));
        // Only the 3, 2 and 1 second labels may be seen, in that order, before MainActivity
        // starts.
        assertEquals(Arrays.asList("开始游戏(3s)", "开始游戏(2s)", "开始游戏(1s)"), shown);
        // The end of the countdown logs the new account in, so it ends up saved.
        assertEquals(username, new UserService().getUser().getUsername());
    }

    @Test
    public void takenUsernameShowsServerMessageAndEnablesButtons() throws Exception {
        // Register mode is entered before the account exists.
        click(R.id.tv_login_right);
        // Registering the name with a different password beforehand makes the app's registration
        // fail because the name is taken.
        String username = registered("other");
        type(username, "pass1234");
        click(R.id.tv_login);
        // The toast carries the server's message, which names the taken user.
        assertTrue(Host.waitUntil(5000, () -> ("用户名 " + username + " 已被注册").equals(ShadowToast.getTextOfLatestToast())));
        // After the failure the main button is enabled again and the info area stays invisible.
        assertTrue(text(R.id.tv_login).isEnabled());
        assertEquals(View.INVISIBLE, mActivity.findViewById(R.id.rl_info_area).getVisibility());
    }

    @Test
    public void oneTapRegistersRandomAccountAndStartNowLogsInAtOnce() throws Exception {
        // In login mode the left button registers a random account in one tap.
        click(R.id.tv_login_left);
        assertTrue(Host.waitUntil(5000, () -> mActivity.findViewById(R.id.rl_info_area).getVisibility() == View.VISIBLE));
        String username = text(R.id.tv_info_username).getText().toString();
        // The generated name has 12 characters and the password 8, all lowercase letters or
        // digits, matching CommonUtil.getRandomUser's alphabet.
        assertTrue(username.matches("[a-z0-9]{12}"));
        assertTrue(text(R.id.tv_info_password).getText().toString().matches("[a-z0-9]{8}"));

        // The clock starts just before the tap, so the check below measures only the start-to-main
        // delay.
        long start = System.currentTimeMillis();
        // Tapping start skips the countdown.
        click(R.id.tv_start);
        assertTrue(Host.waitUntil(5000, this::mainOpened));
        // Under 1.5 seconds is well short of the three-second countdown, so the login must have
        // begun at once.
        assertTrue(System.currentTimeMillis() - start < 1500);
        assertEquals(username, new UserService().getUser().getUsername());
    }

    @Test
    public void startNowWithFailedLoginEnablesStartAgain() throws Exception {
        click(R.id.tv_login_left);
        assertTrue(Host.waitUntil(5000, () -> mActivity.findViewById(R.id.rl_info_area).getVisibility() == View.VISIBLE));
        // Changing the shown password makes the start login fail with the server's wrong-password
        // message.
        text(R.id.tv_info_password).setText("changed");
        click(R.id.tv_start);
        assertTrue(Host.waitUntil(5000, () -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The start button is enabled again for another try.
        assertTrue(text(R.id.tv_start).isEnabled());
        // Pumps the looper for three seconds to show that no leftover timer opens the main screen
        // later.
        Host.waitUntil(3000, () -> false);
        assertFalse(mainOpened());
    }

    private Dialog launchWithSavedAccount(String username, String password) throws Exception {
        // Saves the account as the single username-to-password entry LoginPresenter writes, then
        // relaunches so the new activity finds it.
        SPUtils.getInstance().put(username, password);
        mActivity = (LoginActivity) Host.launch();
        // The latest dialog is the one the fresh launch showed.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void returningUserIsWelcomedThenLoggedIn() throws Exception {
        String username = registered("secret1");
        long start = System.currentTimeMillis();
        Dialog welcome = launchWithSavedAccount(username, "secret1");
        // A saved account brings up the welcome dialog instead of the form.
        assertTrue(welcome instanceof WarnDialog && welcome.isShowing());
        // The welcome text ends with the saved username.
        assertEquals("欢迎回来，" + username, ((TextView) welcome.findViewById(R.id.tv_welcome)).getText().toString());
        // The form area is hidden while the welcome shows.
        assertEquals(View.INVISIBLE, mActivity.findViewById(R.id.rl_user_area).getVisibility());

        assertTrue(Host.waitUntil(5000, this::mainOpened));
        // At least 1.5 seconds must pass between launch and MainActivity, so the welcome stays up
        // before the automatic login.
        assertTrue(System.currentTimeMillis() - start >= 1500);
        // The welcome is closed once the main screen is started.
        assertFalse(welcome.isShowing());
    }

    @Test
    public void switchStopsAutoLoginAndShowsSavedAccount() throws Exception {
        String username = registered("secret1");
        Dialog welcome = launchWithSavedAccount(username, "secret1");
        // Tapping switch closes the welcome, cancels the automatic login and fills the form with
        // the saved account.
        welcome.findViewById(R.id.tv_switch).performClick();
        assertFalse(welcome.isShowing());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.rl_user_area).getVisibility());
        assertEquals(username, text(R.id.et_username).getText().toString());
        assertEquals("secret1", text(R.id.et_password).getText().toString());
        // In this state the one-tap button and its icon are hidden.
        assertEquals(View.INVISIBLE, text(R.id.tv_login_left).getVisibility());
        assertEquals(View.INVISIBLE, mActivity.findViewById(R.id.iv_login_left).getVisibility());
        // Waiting three seconds shows that the cancelled automatic login does not fire later.
        Host.waitUntil(3000, () -> false);
        assertFalse(mainOpened());
    }

    @Test
    public void switchModeTurnsToRegisterAndBackThenLogsInAnotherAccount() throws Exception {
        String saved = registered("secret1");
        String other = registered("secret2");
        // Starts from the switched state, with the saved account filled into the form.
        launchWithSavedAccount(saved, "secret1").findViewById(R.id.tv_switch).performClick();
        // Entering register mode clears the username, and the back-to-login label moves to the
        // left button.
        click(R.id.tv_login_right);
        assertEquals("", text(R.id.et_username).getText().toString());
        assertEquals("注册账号", text(R.id.tv_login).getText().toString());
        assertEquals("返回登录", text(R.id.tv_login_left).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.tv_login_left).getVisibility());
        assertEquals(View.INVISIBLE, text(R.id.tv_login_right).getVisibility());

        // Going back to login mode restores the saved username and the right-hand register button.
        click(R.id.tv_login_left);
        assertEquals(saved, text(R.id.et_username).getText().toString());
        assertEquals("登录", text(R.id.tv_login).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.tv_login_right).getVisibility());
        assertEquals(View.INVISIBLE, text(R.id.tv_login_left).getVisibility());

        // A second registered account is typed over the saved one.
        type(other, "secret2");
        click(R.id.tv_login);
        assertTrue(Host.waitUntil(5000, this::mainOpened));
        assertEquals(other, new UserService().getUser().getUsername());
        // Logging in with the other account replaces the saved one, leaving a single preference
        // entry.
        assertEquals(1, SPUtils.getInstance().getAll().size());
    }

    @Test
    public void leavingDuringStartAndWelcomeCountdownsStopsThem() throws Exception {
        // Two activities are built directly: the first registers a random account so the second
        // launches with it saved and starts its welcome countdown.
        ActivityController<LoginActivity> registered = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = registered.get();
        activity.findViewById(R.id.tv_login_left).performClick();
        assertTrue(Host.waitUntil(5000, () -> activity.findViewById(R.id.rl_info_area).getVisibility() == View.VISIBLE));
        // The registered account is stored so the next activity built finds a saved user.
        SPUtils.getInstance().put(((TextView) activity.findViewById(R.id.tv_info_username)).getText().toString(),
                ((TextView) activity.findViewById(R.id.tv_info_password)).getText().toString());
        ActivityController<LoginActivity> welcomed = Robolectric.buildActivity(LoginActivity.class).setup();
        // Both are destroyed while their countdowns run; the checks below require that neither
        // then starts MainActivity.
        registered.pause().stop().destroy();
        welcomed.pause().stop().destroy();
        // Pumps the looper for three seconds, giving any timer still running time to fire.
        Host.waitUntil(3000, () -> false);
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
        assertTrue(shadowOf(welcomed.get()).peekNextStartedActivity() == null);
    }

    @Test
    public void eyeTogglesPasswordBetweenShownAndHidden() throws Exception {
        EditText password = mActivity.findViewById(R.id.et_password);
        ImageView eye = mActivity.findViewById(R.id.iv_psd_right);
        // The password starts visible; each tap on the eye switches between hidden and shown and
        // changes the icon.
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(R.id.iv_psd_right);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Hidden mode shows the closed-eye icon.
        assertEquals(R.mipmap.eyeclosed, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(R.id.iv_psd_right);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Shown mode returns to the open-eye icon.
        assertEquals(R.mipmap.eye, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }
}
