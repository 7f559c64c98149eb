/*
 * Checks that activities start with their presenters injected, and that launching with no saved
 * account shows the login form in login mode.
 */
package com.soldavan.xxfsb.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.soldavan.xxfsb.Host;
import com.soldavan.xxfsb.R;
import com.soldavan.xxfsb.ui.login.LoginActivity;
import com.soldavan.xxfsb.ui.main.MainActivity;
import com.soldavan.xxfsb.ui.main.presenter.MainPresenter;
import com.soldavan.xxfsb.ui.test.TestActivity;
import com.soldavan.xxfsb.ui.test.presenter.TestPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensLoginFormWithoutSavedUser() throws Exception {
        // Preferences are cleared first, because a saved account makes the launch hide
        // rl_user_area and show the welcome dialog instead, as the login tests show.
        SPUtils.getInstance().clear();
        LoginActivity activity = (LoginActivity) Host.launch();
        assertTrue(activity.mPresenter != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_user_area).getVisibility());
        // In login mode the main button carries the login label and the right-hand button the
        // register label.
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_login)).getText().toString());
        assertEquals("注册账号", ((TextView) activity.findViewById(R.id.tv_login_right)).getText().toString());
    }

    @Test
    public void mainAndTestActivitiesGetTheirPresenters() {
        // These two activities are built directly instead of through the launcher, so their
        // injection is checked without logging in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.mPresenter instanceof MainPresenter);
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertTrue(test.mPresenter instanceof TestPresenter);
    }
}
