/*
 * Runs the SDK's account flow inside one dialog, whose frame switches between login, register,
 * forgot-password, bind, change-password and a transit screen. Each view reports user actions
 * through its listener field. Requests go through SylatorSDK.requestCommand, and every listener
 * shows a progress dialog around the call, toasts the error message on failure and on success
 * moves to another view. Reaching the transit screen posts a 2000 ms runnable. Unless a transit
 * action or Back removes it first, the runnable toasts a welcome, passes the stored login info to
 * commandForCallback.onSdkSuccess and dismisses the dialog.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword.SylatorChangePasswordRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.ForgotPassword.SylatorForgotPasswordRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.Register.SylatorRegisterRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.TryGameUserBind.SylatorTryGameUserBindRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.TryGameLogin.SylatorTryGameLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.facebook.SylatorFacebookLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.bindAccountView.BindAccountView;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.bindAccountView.IBindAccount;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.changePasswordView.ChangePasswordView;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.changePasswordView.IChangePassword;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.forgotPasswordView.ForgotPasswordView;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.forgotPasswordView.IForgotPassword;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.loginView.ILogin;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.loginView.LoginView;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.registerView.IRegister;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.registerView.RegisterView;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.transitBeforeEnteringGameView.ITransitBeforeEnteringGame;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.transitBeforeEnteringGameView.TransitBeforeEnteringGameView;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListenerWithUIControl;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

public class AccountDialog extends Dialog {

	private static final String TAG = "com.sylator.AccountDialog";
	private Context context;

	private TransitBeforeEnteringGameView transitBeforeEnteringGameView;
	private LoginView loginView;
	private BindAccountView bindAccountView;
	private ChangePasswordView changePasswordView;
	private ForgotPasswordView forgotPasswordView;
	private RegisterView registerView;

	/**
	 * Holds the most recently constructed dialog. getAccountDialog reads it.
	 */
	private static AccountDialog accountDialog;
	/**
	 * Assigned in onCreate after setContentView, and every view switch passes it to
	 * getAdaptiveScreenSizeView, so it stays null until the dialog has been created.
	 */
	private FrameLayout frameLayout;

	/**
	 * Built without a Looper argument, so it posts to the looper of the thread that constructs the
	 * dialog.
	 */
	private Handler handler = new Handler();
	/**
	 * The delayed auto-continue. It is posted with a 2000 ms delay wherever the transit screen is
	 * reached, and removed by the transit actions and by Back.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			loginSucessedHandler();
		}
	};

	/**
	 * Receives the login info through onSdkSuccess once the auto-continue fires.
	 */
	private SDKCommand commandForCallback;

	public AccountDialog(Context context, SDKCommand commandForCallback) {
		super(context);
		this.context = context;
		setCanceledOnTouchOutside(false);
		// Overwritten on each construction, so getAccountDialog hands out the newest dialog even
		// while an older one is still showing.
		accountDialog = this;
		this.commandForCallback = commandForCallback;
	}

	/**
	 * Ends the flow. It reads getUserLoginInfo twice, once for the toast name and once for the
	 * callback, so a successful request must have stored non-null login info before the delay runs
	 * out.
	 */
	private void loginSucessedHandler() {
		// removeCallbacks drops every pending post of runnable. If two success paths both posted
		// it, the later post is removed here and onSdkSuccess runs only once.
		handler.removeCallbacks(runnable);

		String uname = SylatorSDK.getInstance.getUserLoginInfo().getUname();
		Toast.makeText(
				context,
				context.getResources().getString(R.string.toast_welcome_back)
						+ uname, Toast.LENGTH_SHORT).show();

		commandForCallback.onSdkSuccess(SylatorSDK.getInstance
				.getUserLoginInfo());
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it when the soft keyboard opens, so the focused
		// input field stays visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Window features must be requested before setContentView; Android throws if they are
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 视图
		initAllView();

		// The views built by initAllView can only be shown after this point, because frameLayout
		// is looked up from this layout.
		setContentView(R.layout.account_dialog_view_layout);
		frameLayout = (FrameLayout) findViewById(R.id.account_dialog_layout);

		// No stored login info starts at the login view. Otherwise the transit screen offers the
		// stored account and continues on its own after 2000 ms.
		if (SylatorSDK.getInstance.getUserLoginInfo() == null) {

			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context,
					frameLayout, loginView);
			loginView.show();
			
			
			ToolsFunctionForThisProgect.hideSoftInput(context, loginView);

		} else {
			String uname = SylatorSDK.getInstance.getUserLoginInfo()
					.getUname();

			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context,
					frameLayout, transitBeforeEnteringGameView);
			// The account type comes from the name suffix. For example, "abc@mobile" shows bind
			// and hides change password, "abc@facebook" only hides change password, and any other
			// name keeps the view's own defaults.
			if (uname.endsWith("@mobile")) {
				transitBeforeEnteringGameView.setShowBindAccount(true);
				transitBeforeEnteringGameView.setShowChangePassword(false);
			} else if (uname.endsWith("@facebook")) {
				transitBeforeEnteringGameView.setShowChangePassword(false);
			}
			transitBeforeEnteringGameView.show();
			handler.postDelayed(runnable, 2000);

		}

	}

	private void initAllView() {
		transitBeforeEnteringGameView = new TransitBeforeEnteringGameView(this.context, iTransitBeforeEnteringGame);
		loginView = new LoginView(context, iLogin);
		bindAccountView = new BindAccountView(context, iBindAccount);
		changePasswordView = new ChangePasswordView(context, iChangePassword);
		forgotPasswordView = new ForgotPasswordView(context, iForgotPassword);
		registerView = new RegisterView(context, iRegister);
		
	}

	/**
	 * Each action first removes the pending runnable, so the dialog does not report success and
	 * close while the user is on the chosen view.
	 */
	private ITransitBeforeEnteringGame iTransitBeforeEnteringGame = new ITransitBeforeEnteringGame() {

		@Override
		public void changePassword() {
			handler.removeCallbacks(runnable);
			
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, changePasswordView);
			changePasswordView.show();
		}

		@Override
		public void changeAccount() {
			handler.removeCallbacks(runnable);
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, loginView);
			loginView.show();

		}

		@Override
		public void bindAccount() {
			handler.removeCallbacks(runnable);
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, bindAccountView);
			bindAccountView.show();
		}
	};

	private ILogin iLogin = new ILogin() {

		@Override
		public void tryGame() {

			// The bean is built with no arguments. On success the transit screen shows bind and
			// hides change password, the same flags onCreate uses for "@mobile" names.
			SylatorTryGameLoginRequestBean tryGameLoginRequestBean = new SylatorTryGameLoginRequestBean();
			
			SylatorSDK.getInstance.requestCommand(
					context,
					tryGameLoginRequestBean,
					new IRespondBeanAsyncResponseListenerWithUIControl<SylatorLoginRespondBean>() {

						@Override
						public void onSuccess(SylatorLoginRespondBean respondBean) {
							ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout,
									transitBeforeEnteringGameView);
							transitBeforeEnteringGameView.setShowBindAccount(true);
							transitBeforeEnteringGameView.setShowChangePassword(false);
							transitBeforeEnteringGameView.show();
							handler.postDelayed(runnable, 2000);
						}

						@Override
						public void onFailure(SylatorErrorBean errorBean) {
							Toast.makeText(context, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onBegin() {
							SylatorSDK.getInstance.showGameProgressDialog(context);

						}

						@Override
						public void onEnd() {
							SylatorSDK.getInstance.dismissGameProgressDialog();
						}

					});

		}

		@Override
		public void register() {
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, registerView);
		}

		@Override
		public void loginForgotPasswort() {
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, forgotPasswordView);
		}

		@Override
		public void login(SylatorLoginRequestBean loginRequestBean) {

			SylatorSDK.getInstance.requestCommand(
					context, 
					loginRequestBean,
					new IRespondBeanAsyncResponseListenerWithUIControl<SylatorLoginRespondBean>() {

						@Override
						public void onSuccess(SylatorLoginRespondBean respondBean) {
							// A password login shows the opposite flags to the try-game path:
							// change password is offered and bind is hidden.
							ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, transitBeforeEnteringGameView);
							transitBeforeEnteringGameView.setShowBindAccount(false);
							transitBeforeEnteringGameView.setShowChangePassword(true);
							transitBeforeEnteringGameView.show();
							handler.postDelayed(runnable, 2000);
						}

						@Override
						public void onFailure(SylatorErrorBean errorBean) {
							Toast.makeText(context, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onBegin() {
							SylatorSDK.getInstance.showGameProgressDialog(context);
						}

						@Override
						public void onEnd() {
							SylatorSDK.getInstance.dismissGameProgressDialog();
						}

					});
		}

		@Override
		public void facebookLogin() {
			SylatorFacebookLoginRequestBean facebookLoginRequestBean = new SylatorFacebookLoginRequestBean();
			
			// On success this path goes through showFacebook, which hides both bind and change
			// password.
			SylatorSDK.getInstance.requestCommand(
					context, 
					facebookLoginRequestBean,
					new IRespondBeanAsyncResponseListenerWithUIControl<SylatorLoginRespondBean>() {

						@Override
						public void onSuccess(SylatorLoginRespondBean respondBean) {
							showFacebook();
						}

						@Override
						public void onFailure(SylatorErrorBean errorBean) {
							Toast.makeText(context, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onBegin() {
							SylatorSDK.getInstance.showGameProgressDialog(context);

						}

						@Override
						public void onEnd() {
							SylatorSDK.getInstance.dismissGameProgressDialog();
						}
					});

		}
	};

	private IBindAccount iBindAccount = new IBindAccount() {

		@Override
		public void submitBind(
				SylatorTryGameUserBindRequestBean tryGameUserBindRequestBean) {
			
			SylatorSDK.getInstance.requestCommand(
					context,
					tryGameUserBindRequestBean,new IRespondBeanAsyncResponseListenerWithUIControl<SylatorLoginRespondBean>() {

						@Override
						public void onBegin() {
							SylatorSDK.getInstance.showGameProgressDialog(context);
						}

						@Override
						public void onSuccess(SylatorLoginRespondBean respondBean) {
							ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, transitBeforeEnteringGameView);
							// Only bind is hidden here; the change-password flag keeps whatever
							// value an earlier path set on the view.
							transitBeforeEnteringGameView.setShowBindAccount(false);
							transitBeforeEnteringGameView.show();
							
							handler.postDelayed(runnable, 2000);
						}

						@Override
						public void onFailure(SylatorErrorBean errorBean) {
							Toast.makeText(context, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onEnd() {
							SylatorSDK.getInstance.dismissGameProgressDialog();

						}
					});
		}

		@Override
		public void cancel() {
			// Returning without binding posts the 2000 ms continue again, since bindAccount
			// removed it before this view opened.
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, transitBeforeEnteringGameView);
			transitBeforeEnteringGameView.show();
			
			handler.postDelayed(runnable, 2000);
			
		}
	};

	private IChangePassword iChangePassword = new IChangePassword() {

		@Override
		public void submitChange(
				SylatorChangePasswordRequestBean changePasswordRequestBean) {
			SylatorSDK.getInstance.requestCommand(
					context, 
					changePasswordRequestBean,
					new IRespondBeanAsyncResponseListenerWithUIControl<SylatorChangePasswordRespondBean>() {

						@Override
						public void onSuccess(SylatorChangePasswordRespondBean respondBean) {

							
							handler.postDelayed(runnable, 2000);
							
						}

						@Override
						public void onFailure(SylatorErrorBean errorBean) {
							Toast.makeText(context, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
							ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, changePasswordView);
						}

						@Override
						public void onBegin() {
							SylatorSDK.getInstance.showGameProgressDialog(context);
						}

						@Override
						public void onEnd() {
							SylatorSDK.getInstance.dismissGameProgressDialog();
						}
					});
			
			// These lines run right after requestCommand returns, not inside the listener.
			// onFailure later hands changePasswordView back to the frame, and onSuccess only posts
			// the continue.
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, transitBeforeEnteringGameView);
			
			transitBeforeEnteringGameView.show();
		}

		@Override
		public void cancel() {
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, transitBeforeEnteringGameView);
			transitBeforeEnteringGameView.show();
			// Posts the continue again, since changePassword removed it before this view opened.
			handler.postDelayed(runnable, 2000);
		}

		
	};

	private IForgotPassword iForgotPassword = new IForgotPassword() {

		@Override
		public void submit(
				SylatorForgotPasswordRequestBean forgotPasswordRequestBean) {
			SylatorSDK.getInstance.requestCommand(
					context, 
					forgotPasswordRequestBean,
					new IRespondBeanAsyncResponseListenerWithUIControl<SylatorForgotPasswordRespondBean>() {

						@Override
						public void onSuccess(SylatorForgotPasswordRespondBean respondBean) {
							// A successful reset returns to the login view without posting the
							// continue, so the user still has to log in.
							ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, loginView);
							loginView.show();
							
						}

						@Override
						public void onFailure(SylatorErrorBean errorBean) {
							Toast.makeText(context, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onBegin() {
							SylatorSDK.getInstance.showGameProgressDialog(context);
						}

						@Override
						public void onEnd() {
							SylatorSDK.getInstance.dismissGameProgressDialog();
						}
					});
		}

		@Override
		public void back() {
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, loginView);
			loginView.show();
		}
		
	};

	/**
	 * Keeps the default Dialog key handling. Back also drops the pending continue, so backing out
	 * sends no result; only loginSucessedHandler calls commandForCallback.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.removeCallbacks(runnable);
		}
		return super.onKeyDown(keyCode, event);
	}

	private IRegister iRegister = new IRegister() {

		@Override
		public void submit(SylatorRegisterRequestBean registerRequestBean) {
			SylatorSDK.getInstance.requestCommand(
					context, 
					registerRequestBean,
					new IRespondBeanAsyncResponseListenerWithUIControl<SylatorLoginRespondBean>() {

						@Override
						public void onSuccess(SylatorLoginRespondBean respondBean) {
							// Posts the continue right away, without switching views.
							// loginSucessedHandler then reads the login info from SylatorSDK when
							// it fires.
							handler.postDelayed(runnable, 2000);
						}

						@Override
						public void onFailure(SylatorErrorBean errorBean) {
							Toast.makeText(context, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onBegin() {
							SylatorSDK.getInstance.showGameProgressDialog(context);
						}

						@Override
						public void onEnd() {
							SylatorSDK.getInstance.dismissGameProgressDialog();
						}
					});
		}

		@Override
		public void back() {
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, loginView);
			loginView.show();
		}
	};

	/**
	 * Returns null until the first dialog is constructed. It keeps returning a dismissed dialog,
	 * because nothing clears the field.
	 */
	public static AccountDialog getAccountDialog() {
		return accountDialog;
	}

	/**
	 * Calls show() on the dialog before switching views, then shows the transit screen with both
	 * bind and change password hidden and posts the 2000 ms continue.
	 */
	public void showFacebook() {
		
			show();
			ToolsFunctionForThisProgect.getAdaptiveScreenSizeView(context, frameLayout, transitBeforeEnteringGameView);
			transitBeforeEnteringGameView.setShowBindAccount(false);
			transitBeforeEnteringGameView.setShowChangePassword(false);
			transitBeforeEnteringGameView.show();
			handler.postDelayed(runnable, 2000);
			
	}

}
