/*
 * Login screen that signs in with a saved account, registers a typed or randomly generated
 * account, or logs in with entered credentials, all through LoginPresenter. When a saved user
 * exists, a welcome dialog counts down and then logs in automatically, unless the user switches
 * accounts or presses start first. After a registration the new credentials are shown, a
 * screenshot of the window is saved to the gallery, and a countdown then logs in. Login success
 * opens MainActivity and finishes this activity, and the failure callbacks re-enable buttons that
 * were disabled to block repeated requests.
 */
package com.soldavan.xxfsb.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.reyun.tracking.sdk.Tracking;
import com.soldavan.xxfsb.R;
import com.soldavan.xxfsb.component.ApplicationComponent;
import com.soldavan.xxfsb.component.DaggerHttpComponent;
import com.soldavan.xxfsb.entity.business.ParamInfo;
import com.soldavan.xxfsb.entity.persistent.User;
import com.soldavan.xxfsb.service.UserService;
import com.soldavan.xxfsb.ui.base.BaseActivity;
import com.soldavan.xxfsb.ui.login.contract.LoginContract;
import com.soldavan.xxfsb.ui.login.presenter.LoginPresenter;
import com.soldavan.xxfsb.ui.main.MainActivity;
import com.soldavan.xxfsb.utils.CommonUtil;
import com.soldavan.xxfsb.utils.GlobalUtil;
import com.soldavan.xxfsb.widget.WarnDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.iv_psd_right)
    ImageView mEye;
    @BindView(R.id.tv_login_left)
    TextView mLoginLeft;
    @BindView(R.id.tv_login_right)
    TextView mLoginRight;
    @BindView(R.id.iv_login_right)
    ImageView mImageLoginRight;
    @BindView(R.id.et_username)
    EditText mUsername;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.tv_login)
    TextView mLogin;
    @BindView(R.id.tv_info_username)
    TextView mInfoUsername;
    @BindView(R.id.tv_info_password)
    TextView mInfoPassword;
    @BindView(R.id.tv_start)
    TextView mStart;
    @BindView(R.id.ll_login_area)
    RelativeLayout mLoginArea;
    @BindView(R.id.rl_user_area)
    RelativeLayout mUserArea;
    @BindView(R.id.rl_info_area)
    RelativeLayout mInfoArea;
    @BindView(R.id.iv_login_left)
    ImageView mImageLoginLeft;
    /**
     * Welcome dialog, created only when a saved user exists. Its tv_switch button cancels the
     * automatic login.
     */
    WarnDialog warnDialog;

    /**
     * Holds the countdown that runs after registration. The start button clears it, so its
     * onComplete cannot log in a second time.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    CompositeDisposable mWelcomeCompositeDisposable = new CompositeDisposable();

    /**
     * Set by the start button so that a running welcome countdown will not also log in. The
     * random-register branch resets it to false.
     */
    private boolean manualMode = false;
    /**
     * Set to true only from the welcome dialog's switch button. It selects the switch-mode
     * branches of the left and right buttons.
     */
    private boolean switchMode = false;
    /**
     * Destroyed flag used below API 17, where Activity.isDestroyed is not available.
     */
    private boolean mIsDestoryed = false;

    @OnClick({R.id.iv_psd_right, R.id.tv_login_left, R.id.tv_login_right, R.id.tv_login, R.id.tv_start})
    public void onViewclick(View view) {
        switch (view.getId()) {
            case R.id.iv_psd_right:
                // bindView sets the bare TYPE_TEXT_VARIATION_PASSWORD value. Each tap compares
                // against exactly that value, so the type alternates between the bare variation
                // and the variation combined with TYPE_CLASS_TEXT, and the eye icon changes with
                // it.
                if (mPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    mEye.setImageDrawable(getResources().getDrawable(R.mipmap.eyeclosed));
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mEye.setImageDrawable(getResources().getDrawable(R.mipmap.eye));
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }
                break;
            case R.id.tv_login_left:
                //切换账号模式
                if (switchMode) {
                    //获取已保存的用户信息
                    User user = new UserService().getUser();
                    // Refills the fields from the saved account. switchMode is only turned on by
                    // the welcome dialog, which exists only when a saved user was found.
                    mUsername.setText(user.getUsername());
                    mPassword.setText(user.getPassword());

                    // The label 返回登录 means the register layout from the right button is showing.
                    // This restores the login layout and hides the left button again.
                    if (mLoginLeft.getText().equals("返回登录")) {
                        mLoginRight.setVisibility(View.VISIBLE);
                        mImageLoginRight.setVisibility(View.VISIBLE);
                        mLoginRight.setText("注册账号");
                        mLogin.setText("登录");
                        mLoginLeft.setVisibility(View.INVISIBLE);
                        mImageLoginLeft.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Outside switch mode, the left button registers a random account, passing 12
                    // to getRandomUser for the username and 8 for the password. The button stays
                    // disabled until registerFail, so repeated taps cannot send parallel requests.
                    mLoginLeft.setEnabled(false);
                    manualMode = false;
                    String username = CommonUtil.getRandomUser(12);
                    String password = CommonUtil.getRandomUser(8);
                    ParamInfo paramInfo = mPresenter.getParam(username, password);
                    mPresenter.register(paramInfo);
                }

                break;
            case R.id.tv_login_right:
                //切换账号模式
                if (switchMode) {
                    // In switch mode, the right button only enters register mode. It clears the
                    // fields, relabels the main button, and shows the left button as 返回登录 as the
                    // way back.
                    mUsername.setText("");
                    mPassword.setText("");
                    if (mLoginRight.getText().equals("注册账号")) {
                        mLogin.setText("注册账号");
                        mLoginRight.setVisibility(View.INVISIBLE);
                        mImageLoginRight.setVisibility(View.INVISIBLE);
                        mLoginLeft.setText("返回登录");
                        mLoginLeft.setVisibility(View.VISIBLE);
                        mImageLoginLeft.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Outside switch mode, the right button itself toggles between 注册账号 and 返回登录,
                    // and the main button's label follows it.
                    mUsername.setText("");
                    mPassword.setText("");
                    if (mLoginRight.getText().equals("注册账号")) {
                        mLoginRight.setText("返回登录");
                        mLogin.setText("注册账号");

                    } else if (mLoginRight.getText().equals("返回登录")) {
                        mLoginRight.setText("注册账号");
                        mLogin.setText("登录");
                    }
                }
                break;
            case R.id.tv_login:
                // If the username or password is empty, a toast is shown and nothing is sent.
                if (mUsername.getText().length() == 0) {
                    T("请输入用户名");
                    break;
                }
                if (mPassword.getText().length() == 0) {
                    T("请输入密码");
                    break;

                }
                ParamInfo paramInfo = mPresenter.getParam(mUsername.getText().toString(),
                        mPassword.getText().toString());
                // The main button's label decides the action: 登录 logs in, and any other label
                // registers and disables the button until registerFail.
                if (mLogin.getText().equals("登录")) {
                    mPresenter.login(paramInfo);
                } else {
                    mLogin.setEnabled(false);
                    mPresenter.register(paramInfo);
                }
                break;
            case R.id.tv_start:
                // Blocks the welcome countdown's login and clears the registration countdown, so
                // the login sent below is the only one. The start button stays disabled until
                // loginFail.
                manualMode = true;
                mCompositeDisposable.clear();
                mStart.setEnabled(false);
                paramInfo = mPresenter.getParam(mInfoUsername.getText().toString(),
                        mInfoPassword.getText().toString());
                mPresenter.login(paramInfo);
                break;

        }
    }

    @Override
    public int getContentLayout() {
        // createView calls this before setContentView, which is when requestWindowFeature must
        // run. It also makes the window full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_login;
    }

    @Override
    public void initInjector(ApplicationComponent component) {
        // Injects LoginPresenter through the HTTP component built on the application component.
        // BaseActivity attaches the view to the presenter right after this call.
        DaggerHttpComponent.builder().applicationComponent(component).build().inject(this);
    }

    @Override
    public void bindView(View root, Bundle savedInstanceState) {
        // Starts in login mode with the registration-info area hidden. The password input type is
        // set to the exact value that the eye toggle compares against.
        mLoginRight.setText("注册账号");
        mLogin.setText("登录");
        mLoginArea.setVisibility(View.VISIBLE);
        mInfoArea.setVisibility(View.INVISIBLE);
        mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void initData() {
        //热云数据收集初始化
        Tracking.initWithKeyAndChannelId(this, GlobalUtil.ryKey, null);
        // With no saved user, the account area is shown for manual entry. Otherwise it stays
        // hidden behind the welcome dialog.
        User user = mPresenter.getUser();
        if (user == null) {
            mUserArea.setVisibility(View.VISIBLE);
        } else {
            mUserArea.setVisibility(View.INVISIBLE);
            warnDialog = new WarnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_switch:
                            // Clearing the welcome countdown before it completes cancels the
                            // automatic login. The account area then appears, prefilled with the
                            // saved credentials.
                            mWelcomeCompositeDisposable.clear();
                            warnDialog.dismiss();

                            mUserArea.setVisibility(View.VISIBLE);
                            mLoginLeft.setVisibility(View.INVISIBLE);
                            mImageLoginLeft.setVisibility(View.INVISIBLE);

                            User user = new UserService().getUser();
                            mUsername.setText(user.getUsername());
                            mPassword.setText(user.getPassword());
                            switchMode = true;
                            break;
                    }
                }
            });
            warnDialog.show();
            User savedUser = new UserService().getUser();
            TextView textView = warnDialog.findViewById(R.id.tv_welcome);
            textView.setText("欢迎回来，" + savedUser.getUsername());
            // The countdown is countDown(2). Its onComplete dismisses the dialog and logs in with
            // the user read at the start of initData, unless manualMode has been set by then.
            mWelcomeCompositeDisposable.add(CommonUtil.countDown(2)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                        }
                    })
                    .subscribeWith(new DisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            warnDialog.dismiss();
                            ParamInfo paramInfo = mPresenter.getParam(user.getUsername(), user.getPassword());
                            if (!manualMode) {
                                mPresenter.login(paramInfo);
                            }
                        }
                    })
            );

        }

    }

    @Override
    public void registerSuccess(String username, String password) {
        mLoginArea.setVisibility(View.INVISIBLE);
        mInfoArea.setVisibility(View.VISIBLE);

        mInfoUsername.setText(username);
        mInfoPassword.setText(password);
        // Draws the decor view into an ARGB_8888 bitmap of the same width and height and saves it
        // to the gallery, so the displayed credentials are kept as an image.
        View dView = getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(dView.getWidth(), dView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        dView.draw(canvas);
        CommonUtil.saveImageToGallery(this, bitmap);
        T("账号密码已经保存到相册");

        // doOnSubscribe sets the label to 3s, and each onNext shows the emitted value plus one;
        // for example, an emitted 1 shows 开始游戏(2s). onComplete then logs in with the new
        // credentials.
        mCompositeDisposable.add(CommonUtil.countDown(2)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mStart.setText("开始游戏(3s)");
                    }
                })
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        mStart.setText("开始游戏(" + (integer + 1) + "s)");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        ParamInfo paramInfo = mPresenter.getParam(username, password);
                        mPresenter.login(paramInfo);
                    }
                })
        );


    }

    @Override
    public void loginSuccess(String userName) {
        //单一账号登入上报
        Tracking.setLoginSuccessBusiness(userName);
        // Opens MainActivity and finishes this activity, so the login screen is removed from the
        // back stack.
        Intent i = new Intent();
        i.setClass(this, MainActivity.class);
        startActivity(i);
        finish();

    }

    @Override
    public void loginFail() {
        mStart.setEnabled(true);
    }

    @Override
    public void registerFail() {
        mLoginLeft.setEnabled(true);
        mLogin.setEnabled(true);
    }

    @Override
    public boolean isDestroyed() {
        // Activity.isDestroyed exists from JELLY_BEAN_MR1 (API 17) onward. Older versions use the
        // flag set at the end of onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            return mIsDestoryed;
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing both countdowns first keeps their onComplete from dismissing the dialog or
        // logging in after the activity is gone. The base class then unbinds the views and
        // detaches the presenter.
        mCompositeDisposable.dispose();
        mWelcomeCompositeDisposable.dispose();
        super.onDestroy();
        mIsDestoryed = true;
    }

    @Override
    public void onRetry() {

    }
}
