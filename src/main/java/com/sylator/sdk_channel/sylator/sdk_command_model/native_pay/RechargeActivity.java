/*
 * Shows a full-screen recharge panel for one purchase and sends that purchase through whichever
 * payment channel the player taps. onCreate reads the purchase bean from the Intent, fills the
 * account, goods and price labels, and hides channel buttons according to three static flags that
 * manifest meta-data may override. Each channel's click listener copies fields of that bean into
 * its own request bean and hands it to SylatorSDK together with a listener. All five listeners
 * share the panel's enabled state as a busy flag: onBegin clears it, onEnd restores it, and every
 * click checks it first.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.sdk_command_model.googlePay.SylatorGooglePayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_payByEasy2Pay.SylatorMolEasy2PayRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin.SylatorMolPinRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_wallet.SylatorMolWalletRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.paypal.SylatorPaypalRequestBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListenerWithUIControl;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.toolutils.FastDoubleClickTest;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

/**
 * Payment channel picker. It shows the account, goods name and price from the bean passed in the
 * Intent. Each button builds a request for its own channel from that same bean and sends it
 * through SylatorSDK.
 */
public class RechargeActivity extends Activity
{
	private final String TAG = getClass().getSimpleName();
	public static NativePayCommand nativePayCommand;
	
	/**
	 * Static defaults of true, so every channel is shown unless a flag is changed. Because they
	 * are static, a value set here outlives this activity instance and is seen by the next launch
	 * in the same process.
	 */
	public static boolean isShowGooglePay = true;
	public static boolean isShowMolPay = true;
	public static boolean isShowPaypal = true;
	
	/**
	 * Assigned once in onCreate and read by every click listener, so whichever channel is chosen
	 * works from the same order, goods, server and price that the labels display.
	 */
	private SylatorNativePayRequestBean sylatorNativePayRequestBean;

	/**
	 * Its enabled flag doubles as the busy marker checked at the top of every click listener, and
	 * its alpha is the visual sign that a request is running.
	 */
	private LinearLayout payPanelLayout;	// 支付面板布局
	
	private TextView rechargeCenterAccountTextView;		// 玩家账号
	private TextView rechargecenterGoodsNameTextView;		// 商品名称
	private TextView rechargeCenterAmountsPayableTextView;	// 金额
	
	private Button googlePlayButton;
	private Button paypalButton;
	private Button molPinButton;
	private Button molWalletButton;
	private Button molEasy2payButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// These window settings come before setContentView on purpose: the platform rejects
		// requestWindowFeature once content has been added, so moving them below it would throw.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.recharge_layout);
		
		payPanelLayout = (LinearLayout)findViewById(R.id.pay_panel_Layout);
		
		// The caller must put an SylatorNativePayRequestBean under the "requestBean" extra.
		// Every setText below and every click handler reads from it, so a missing extra ends in a
		// NullPointerException.
		sylatorNativePayRequestBean = (SylatorNativePayRequestBean)this.getIntent().getSerializableExtra("requestBean");
		
		
		rechargeCenterAccountTextView = (TextView)findViewById(R.id.recharge_center_account_textView);
		rechargeCenterAccountTextView.setText(sylatorNativePayRequestBean.getAccount());
		
		rechargecenterGoodsNameTextView = (TextView)findViewById(R.id.recharge_center_goods_name_textView);
		rechargecenterGoodsNameTextView.setText(sylatorNativePayRequestBean.getGoodsName());
		
		rechargeCenterAmountsPayableTextView = (TextView)findViewById(R.id.recharge_center_amounts_payable_textView);
		rechargeCenterAmountsPayableTextView.setText(sylatorNativePayRequestBean.getPrice());
		
		// Each flag is overwritten only when its meta-data key exists. With the key absent, the
		// flag keeps its current static value, which is true unless other code changed it earlier
		// in the process.
		if (ToolsFunctionForThisProgect.containsKey("Sylator.payChannel.isShowGoogle"))
		{
			isShowGooglePay = ToolsFunctionForThisProgect.getMetaDataBoolean("Sylator.payChannel.isShowGoogle");
		}
		
		if (ToolsFunctionForThisProgect.containsKey("Sylator.payChannel.isShowMol"))
		{
			isShowMolPay = ToolsFunctionForThisProgect.getMetaDataBoolean("Sylator.payChannel.isShowMol");
		}
		
		if (ToolsFunctionForThisProgect.containsKey("Sylator.payChannel.isShowPaypal"))
		{
			isShowPaypal = ToolsFunctionForThisProgect.getMetaDataBoolean("Sylator.payChannel.isShowPaypal");
		}
		
		
		
		// The listener is attached before the visibility check, so a hidden button still holds its
		// listener but cannot be tapped while it is GONE.
		paypalButton = (Button)findViewById(R.id.paypal_Button);
		paypalButton.setOnClickListener(payPalClickListener);
		if (false == isShowPaypal)
		{
			paypalButton.setVisibility(View.GONE);
		}
		
		
		molPinButton = (Button)findViewById(R.id.mol_pin_Button);
		molPinButton.setOnClickListener(molPinClickListener);
		
		molWalletButton = (Button)findViewById(R.id.mol_wallet_Button);
		molWalletButton.setOnClickListener(molWalletClickListener);
		
		molEasy2payButton = (Button)findViewById(R.id.mol_easy2pay_Button);
		molEasy2payButton.setOnClickListener(molEasy2payClickListener);
		
		// One MOL flag covers all three MOL buttons, so PIN, wallet and Easy2Pay are shown or
		// hidden together and cannot be toggled one by one here.
		if (false == isShowMolPay)
		{
			molPinButton.setVisibility(View.GONE);
			molWalletButton.setVisibility(View.GONE);
			molEasy2payButton.setVisibility(View.GONE);
		}
		
		
		googlePlayButton = (Button)findViewById(R.id.google_play_Button);
		googlePlayButton.setOnClickListener(googleClickListener);
		if (false == isShowGooglePay)
		{
			googlePlayButton.setVisibility(View.GONE);
		}
	}
	
	
	public void doPay() 
	{
		
	}
	
	
	/**
	 * Asks before leaving. The negative button has no listener and only dismisses the dialog,
	 * while the positive button finishes this activity.
	 */
	public void quit() 
	{
		new AlertDialog.Builder(RechargeActivity.this)	
				.setTitle(getResources().getString(R.string.toast_quit_pay_platform_ask))
				.setNegativeButton(getResources().getString(R.string.cancel), null)
				.setPositiveButton(getResources().getString(R.string.quite),
					new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						RechargeActivity.this.finish();
					}
				}).create().show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is routed to quit() instead of being passed to super.onKeyDown, so the dialog
		// decides whether the activity closes. Every other key falls through to the default
		// handling after the switch.
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK: // 监控/拦截/屏蔽返回键
				quit();
				return false;
		}

		return super.onKeyDown(keyCode, event);
	}
	

	
	
	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	private View.OnClickListener payPalClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// A tap that FastDoubleClickTest flags as a quick repeat, or that comes while a payment
			// request runs (the panel is disabled), is dropped. This keeps a burst of taps from
			// sending more than one payment request.
			if (FastDoubleClickTest.isFastDoubleClick() || !payPanelLayout.isEnabled())
			{
				return ;
			}
			// The order ID, goods name and server ID go to the constructor; currency, price and
			// extra parameters are set afterwards. The price string from the purchase bean is
			// passed on unchanged.
			SylatorPaypalRequestBean sylatorPaypalRequestBean = new SylatorPaypalRequestBean(sylatorNativePayRequestBean.getPartenerOrderID(),
																									sylatorNativePayRequestBean.getGoodsName(),
																									sylatorNativePayRequestBean.getServerID());
			// PayPal reads its currency from its own meta-data key, separate from the key that the
			// MOL wallet and Easy2Pay channels share.
			sylatorPaypalRequestBean.setCurrency(ToolsFunctionForThisProgect.getMetaDataString("EAgame.paypal.currency"));
			sylatorPaypalRequestBean.setPrice(sylatorNativePayRequestBean.getPrice());
			sylatorPaypalRequestBean.setExtraParameters(sylatorNativePayRequestBean.getExtraParameters());
			// The outcome is reported with a toast: a fixed completion string on success, or the
			// error bean's own message on failure.
			SylatorSDK.getInstance.requestCommand(RechargeActivity.this, sylatorPaypalRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<SylatorNativePayRespondBean>()
			{

				@Override
				public void onSuccess(SylatorNativePayRespondBean respondBean)// 必須實現
				{
					Toast.makeText(RechargeActivity.this, getResources().getString(R.string.toast_pay_completion), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailure(SylatorErrorBean errorBean)// 必須實現
				{
					Toast.makeText(RechargeActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onBegin()
				{
					// setEnabled on a LinearLayout does not cascade to its child buttons, so the
					// buttons stay tappable. It is the isEnabled() check in each listener that
					// drops the taps. Alpha 0.5 dims the panel to half opacity in the meantime.
					payPanelLayout.setEnabled(false);
					payPanelLayout.setAlpha(0.5f);
				}

				@Override
				public void onEnd()
				{
					// Restores the panel so the guard lets taps through again. For example, if the
					// player taps PayPal and then MOL Wallet while the first request runs,
					// PayPal's onBegin has already disabled the panel, so the wallet tap returns
					// at its guard until this onEnd runs.
					payPanelLayout.setEnabled(true);
					payPanelLayout.setAlpha(1f);
				}
			});
		}
	};
	
	
	private View.OnClickListener molPinClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Same guard as the other channels. Because every listener reads the same panel, a
			// request running on any channel blocks taps on all of them.
			if (FastDoubleClickTest.isFastDoubleClick() || !payPanelLayout.isEnabled())
			{
				return ;
			}
			// The MOL PIN bean gets no currency, unlike the wallet and Easy2Pay beans. After the
			// constructor, only the extra parameters and price are copied.
			final SylatorMolPinRequestBean sylatorMolPinRequestBean = new SylatorMolPinRequestBean(sylatorNativePayRequestBean.getPartenerOrderID(),
																											sylatorNativePayRequestBean.getGoodsName(),
																											sylatorNativePayRequestBean.getServerID());
			
			sylatorMolPinRequestBean.setExtraParameters(sylatorNativePayRequestBean.getExtraParameters());
			sylatorMolPinRequestBean.setPrice(sylatorNativePayRequestBean.getPrice());
			
			// The callbacks match those of the other channels: a toast for success or failure, and
			// the shared panel disabled between onBegin and onEnd.
			SylatorSDK.getInstance.requestCommand(RechargeActivity.this, sylatorMolPinRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<SylatorNativePayRespondBean>()
			{
				@Override
				public void onSuccess(SylatorNativePayRespondBean respondBean) 
				{
					Toast.makeText(RechargeActivity.this, getResources().getString(R.string.toast_pay_completion), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFailure(SylatorErrorBean errorBean) 
				{			
					Toast.makeText(RechargeActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onBegin() 
				{
					payPanelLayout.setEnabled(false);
					payPanelLayout.setAlpha(0.5f);
				}
				@Override
				public void onEnd() 
				{
					payPanelLayout.setEnabled(true);
					payPanelLayout.setAlpha(1f);
				}
			});
		}
	};
	
	private View.OnClickListener molWalletClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (FastDoubleClickTest.isFastDoubleClick() || !payPanelLayout.isEnabled())
			{
				return ;
			}
			SylatorMolWalletRequestBean sylatorMolWalletRequestBean = new SylatorMolWalletRequestBean(sylatorNativePayRequestBean.getPartenerOrderID(),
																													sylatorNativePayRequestBean.getGoodsName(),
																													sylatorNativePayRequestBean.getServerID());
			// Wallet and Easy2Pay both read currency from the same MOL meta-data key, so changing
			// that key affects both channels at once.
			sylatorMolWalletRequestBean.setCurrency(ToolsFunctionForThisProgect.getMetaDataString("EAgame.mol.currency"));
			sylatorMolWalletRequestBean.setPrice(sylatorNativePayRequestBean.getPrice());
			sylatorMolWalletRequestBean.setExtraParameters(sylatorNativePayRequestBean.getExtraParameters());
			// The success callback ignores the respond bean's contents and shows only the fixed
			// completion string, as on every other channel.
			SylatorSDK.getInstance.requestCommand(RechargeActivity.this, sylatorMolWalletRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<SylatorNativePayRespondBean>()
			{
				@Override
				public void onSuccess(final SylatorNativePayRespondBean respondBean) 
				{
					Toast.makeText(RechargeActivity.this, getResources().getString(R.string.toast_pay_completion), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFailure(SylatorErrorBean errorBean) 
				{	
					Toast.makeText(RechargeActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onBegin() 
				{
					payPanelLayout.setEnabled(false);
					payPanelLayout.setAlpha(0.5f);
				}
				@Override
				public void onEnd() 
				{
					payPanelLayout.setEnabled(true);
					payPanelLayout.setAlpha(1f);
				}
			});
		}
	};
	
	private View.OnClickListener molEasy2payClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (FastDoubleClickTest.isFastDoubleClick() || !payPanelLayout.isEnabled())
			{
				return ;
			}
			SylatorMolEasy2PayRequestBean sylatorMolEasy2PayRequestBean = new SylatorMolEasy2PayRequestBean(sylatorNativePayRequestBean.getPartenerOrderID(),
																												sylatorNativePayRequestBean.getGoodsName(),
																												sylatorNativePayRequestBean.getServerID());
			// The same currency source as the wallet channel; the two beans are filled field for
			// field alike and differ only in their type.
			sylatorMolEasy2PayRequestBean.setCurrency(ToolsFunctionForThisProgect.getMetaDataString("EAgame.mol.currency"));
			sylatorMolEasy2PayRequestBean.setPrice(sylatorNativePayRequestBean.getPrice());
			sylatorMolEasy2PayRequestBean.setExtraParameters(sylatorNativePayRequestBean.getExtraParameters());
			SylatorSDK.getInstance.requestCommand(RechargeActivity.this, sylatorMolEasy2PayRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<SylatorNativePayRespondBean>()
			{
				@Override
				public void onSuccess(SylatorNativePayRespondBean respondBean) 
				{
					Toast.makeText(RechargeActivity.this, getResources().getString(R.string.toast_pay_completion), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFailure(SylatorErrorBean errorBean) 
				{		
					Toast.makeText(RechargeActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onBegin() 
				{
					// This disables the panel for all five buttons, not only Easy2Pay, until the
					// matching onEnd re-enables it.
					payPanelLayout.setEnabled(false);
					payPanelLayout.setAlpha(0.5f);
				}
				@Override
				public void onEnd() 
				{
					payPanelLayout.setEnabled(true);
					payPanelLayout.setAlpha(1f);
				}
			});
		}
	};
	
	private View.OnClickListener googleClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (FastDoubleClickTest.isFastDoubleClick() || !payPanelLayout.isEnabled())
			{
				return ;
			}
			SylatorGooglePayRequestBean sylatorGooglePayRequestBean = new SylatorGooglePayRequestBean(sylatorNativePayRequestBean.getPartenerOrderID(),
																												sylatorNativePayRequestBean.getGoodsName(),
																												sylatorNativePayRequestBean.getServerID());
			// Google Play is the only channel that also receives the goods ID from the purchase
			// bean, and it sets no currency.
			sylatorGooglePayRequestBean.setGoodsId(sylatorNativePayRequestBean.getGoodsId());
			
			sylatorGooglePayRequestBean.setExtraParameters(sylatorNativePayRequestBean.getExtraParameters());
			sylatorGooglePayRequestBean.setPrice(sylatorNativePayRequestBean.getPrice());
			
			// The callbacks follow the same pattern as the other channels, so a Google Play
			// request also holds the shared panel disabled until its onEnd.
			SylatorSDK.getInstance.requestCommand(RechargeActivity.this, sylatorGooglePayRequestBean, new IRespondBeanAsyncResponseListenerWithUIControl<SylatorNativePayRespondBean>()
			{
				@Override
				public void onSuccess(SylatorNativePayRespondBean respondBean) 
				{
					Toast.makeText(RechargeActivity.this, getResources().getString(R.string.toast_pay_completion), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFailure(SylatorErrorBean errorBean) 
				{		
					Toast.makeText(RechargeActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onBegin() 
				{
					payPanelLayout.setEnabled(false);
					payPanelLayout.setAlpha(0.5f);
				}
				@Override
				public void onEnd() 
				{
					// Re-enabling here is what lets the next tap on any channel pass the guard.
					// Until then, the panel stays at half opacity.
					payPanelLayout.setEnabled(true);
					payPanelLayout.setAlpha(1f);
				}
			});
		}
	};
}
