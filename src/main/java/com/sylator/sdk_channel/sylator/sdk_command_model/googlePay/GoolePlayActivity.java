/*
 * Runs the in-app billing flow on a transparent screen with no title. onCreate reads the request
 * bean, shows a wait dialog and starts IabHelper setup. Once setup succeeds, the inventory is
 * queried, any items already owned are consumed, and the purchase flow is launched with the order
 * ID as developer payload. A purchase whose payload matches the order is consumed. A successful
 * consume sends the purchase data to the server and reports success to the static
 * googlePayCommand. onDestroy disposes the helper and sets mHelper to null, and every callback
 * checks for that before doing anything.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.googlePay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;
import com.sylator.toolutils.google_util.IabHelper;
import com.sylator.toolutils.google_util.IabResult;
import com.sylator.toolutils.google_util.Inventory;
import com.sylator.toolutils.google_util.Purchase;

import java.util.List;

public class GoolePlayActivity extends Activity 
{

	private final String TAG = getClass().getSimpleName();
	
	private IabHelper mHelper;

	// The activity
	private Activity context;

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	/**
	 * Set by GooglePayCommand before this activity starts. It is cleared after each success or
	 * failure report, so later callbacks in the same flow report nothing more.
	 */
	public static GooglePayCommand googlePayCommand;
	
	private SylatorGooglePayRequestBean sylatorGooglePayRequestBean;
	
	@Override
	public void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate( savedInstanceState );
		context = this;
		// A negative value means no orientation was requested. In that case the isLandscape extra
		// picks the orientation, and it defaults to portrait when the extra is absent.
		if ( this.getRequestedOrientation() < 0 )
			super.setRequestedOrientation( this.getIntent().getBooleanExtra( "isLandscape", false ) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		// requestWindowFeature has to run before any content is attached to the window.
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
		
		sylatorGooglePayRequestBean = ( SylatorGooglePayRequestBean )getIntent().getSerializableExtra( "requestBean" );
		// Without a bean only a toast is shown. No billing setup starts and the command is not
		// called back.
		if ( sylatorGooglePayRequestBean == null ) 
		{
			Toast.makeText( GoolePlayActivity.this, "GoolePlayActivity Parameters incomplete", Toast.LENGTH_SHORT ).show();
		} 
		else 
		{
			setWaitScreen( true );
			String base64EncodedPublicKey = "";
			// Create the helper, passing it our context and the public key to verify signatures with
			DebugLog.e( TAG, "Creating IAB helper." );
			mHelper = new IabHelper( GoolePlayActivity.this, base64EncodedPublicKey );
			//打开debug开关
			mHelper.enableDebugLogging( ToolsFunctionForThisProgect.getMetaDataBoolean( "Sylator.isDebugModel" ) );

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			DebugLog.e( TAG, "Starting setup." );
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					DebugLog.e(TAG, "Setup finished.");

					// A null helper here means onDestroy already ran before setup finished.
					if (mHelper == null) {
						Toast.makeText(GoolePlayActivity.this, "GooglePlayV3Activity terminated during callback listener", Toast.LENGTH_SHORT).show();
						return;
					}

					if (result != null && result.isSuccess()) {
						// 检测到设备支持，可以正常购买
						// IAB is fully set up. Now, let's get an inventory of stuff we
						// own.
						DebugLog.e(TAG, "Setup successful. Querying inventory.");
						mHelper.queryInventoryAsync(mGotInventoryListener);

					} else {
                        // If result is null, string concatenation appends the text "null" to the
                        // message.
                        complain( NOTICE_LANAGE_1 + result );
					}
				}
			});
		}

	}

	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished( IabResult result, Inventory inventory ) {
			DebugLog.e(TAG, "Query inventory finished.");
			if (mHelper == null) {
				Toast.makeText(GoolePlayActivity.this, "GooglePlayV3Activity terminated during callback listener", Toast.LENGTH_SHORT).show();
				return;
			}
			if (result != null && result.isSuccess()) {
				DebugLog.e(TAG, "Query inventory was successful.");

				List<Purchase> ownedItems = inventory.getAllPurchases();
				// Items already owned are consumed before a new purchase; the multi-consume
				// listener then launches the purchase. An empty inventory or a failed query
				// launches the purchase directly.
				if (ownedItems != null && ownedItems.size() > 0) {
					mHelper.consumeAsync(ownedItems, mConsumeMultiFinishedListener);
				} else {
					payByGooglePlay();
				}
			} else {
				payByGooglePlay();
			}
		}
	};

	IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
		@Override
		public void onConsumeMultiFinished(List<Purchase> purchase, List<IabResult> result) {
			// The new purchase is launched before the owned items are reported, and finish() runs
			// after the loop.
			payByGooglePlay();

			// The purchase and result lists are paired by index, and the loop is bounded by the
			// size of the result list.
			for (int i = 0 ; i < result.size() ; i++) {
				Purchase p = purchase.get(i);
				IabResult r = result.get(i);

				DebugLog.e(TAG, "Consumption finished. Purchase: " + p + ", result: " + r);

				if (r != null && r.isSuccess() && p != null) {
					DebugLog.e(TAG, "Consumption successful. Provisioning.");

                    String data = p.getOriginalJson();
                    String signature = p.getSignature();
                    // The SKU and developer payload are joined with "___". For example, SKU
                    // "gem_100" with payload "A1" gives "gem_100___A1".
                    String goods = p.getSku() + "___" + p.getDeveloperPayload();
					// On this path the original JSON is base64-encoded before it is sent.
					data = ToolsFunctionForThisProgect.base64encode(data);
					sendConfirmToServer(data, signature, goods);
				}
			}
			finish();
		}
	};


	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished( IabResult result, Purchase purchase ) {
			DebugLog.e( TAG, "Purchase finished: " + result + ", purchase: " + purchase );

			// if we were disposed of in the meantime, quit.
			if ( mHelper == null ) 
			{
				Toast.makeText( GoolePlayActivity.this, "GooglePlayV3Activity terminated during callback listener", Toast.LENGTH_SHORT ).show();
				return;
			}

			// The purchase is consumed only when its payload verifies. This check comes before the
			// result check, so it does not depend on the result's outcome.
			if ( purchase != null && verifyDeveloperPayload( purchase ) ) {
				mHelper.consumeAsync( purchase, mConsumeFinishedListener );
			}

			// Every failure is reported to the command as the user-canceled error code, whatever
			// the actual cause.
			if ( result.isFailure() ) 
			{
				complain( NOTICE_LANAGE_2 + result );
				if ( googlePayCommand != null )
				{
					SylatorErrorBean errorBean = new SylatorErrorBean( KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(), KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage() );
					googlePayCommand.onSdkFailure( TAG, errorBean );
					googlePayCommand = null;
				}
				setWaitScreen( false );
				return;
			} 
			else if ( purchase != null && verifyDeveloperPayload( purchase ) ) 
			{
				DebugLog.e( TAG, "Purchase successful." );
			} 
			else 
			{
				// Reached when the result succeeded but the purchase is null or its payload does
				// not match. An alert is shown and the command is not called back.
				complain( NOTICE_LANAGE_3 );
				setWaitScreen( false );
				return;
			}
		}
	};

	private void payByGooglePlay() {
		if (mHelper == null) {
			Toast.makeText(GoolePlayActivity.this, "GooglePlayV3Activity terminated during callback listener.", Toast.LENGTH_SHORT).show();
			return;
		}
		// The order ID is passed as developer payload, and verifyDeveloperPayload later compares
		// against it.
		mHelper.launchPurchaseFlow(context, sylatorGooglePayRequestBean.getGoodsId(),
				RC_REQUEST, mPurchaseFinishedListener, sylatorGooglePayRequestBean.getSylatorOrderID());
	}

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			DebugLog.e(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			if (result.isSuccess()) {
				DebugLog.e(TAG, "Consumption successful. Provisioning.");

                String data = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                String goods = purchase.getSku() + "___" + purchase.getDeveloperPayload();
                // On this path the raw JSON is sent without encoding.
                sendConfirmToServer(data, signature, goods);
			} else {
				complain(NOTICE_LANAGE_5 + result);
				setWaitScreen(false);
			}
			DebugLog.e(TAG, "End consumption flow.");
			// finish() runs after both branches, so the activity closes whether or not the consume
			// succeeded.
			finish();
		}
	};

	/**
	 * Returns true only when payload, token and SKU are all non-empty and the payload equals the
	 * order ID. For example, payload "A1" with order "A1" gives true, payload "A2" gives false,
	 * and a null purchase gives false.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		boolean b = false;
		if( p != null) {
			String payload = p.getDeveloperPayload();
			String token = p.getToken();
			String sku = p.getSku();
			DebugLog.e(TAG, "verifyDeveloperPayload:" + payload + "|" + token + "|" + sku);

			// Checks that payload, token and SKU are present and that the payload belongs to this order
			String orderId = sylatorGooglePayRequestBean != null ? sylatorGooglePayRequestBean.getSylatorOrderID() : null;
			if (payload == null || "".equals(payload) ||
					token == null || "".equals(token) || sku == null || "".equals(sku) ||
					orderId == null || !payload.equals(orderId)) {
				b = false;
			} else {
				b = true;
			}
		}
		return b;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.e(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Any result the helper does not claim is passed on to the default Activity handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			DebugLog.e(TAG, "onActivityResult handled not by IABUtil.");
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			DebugLog.e(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// The wait dialog is dismissed so that it does not outlive the activity.
		setWaitScreen( false );

		DebugLog.e(TAG, "Destroying helper.");
		try {
			// dispose is called only when subscriptionsSupported returns true. mHelper is set to
			// null either way, which makes pending callbacks return early.
			if (mHelper != null && mHelper.subscriptionsSupported())
				mHelper.dispose();
			mHelper = null;
		} catch( Exception e ) {
			Log.e(TAG, "GooglePlayV3Activity onDestroy error", e);
		}
	}

	private ProgressDialog waiting = null;
	// Enables or disables the "please wait" screen.
	private void setWaitScreen(final boolean set) 
	{		
		// Showing the dialog is posted to the UI thread because billing callbacks may call this
		// method. Dismissing runs on the calling thread, inside a try block.
		if( set ) 
			runOnUiThread( new Runnable()
			{
				public void run() 
				{
					waiting = ProgressDialog.show( context, "", "Please wait..." );				
				}
			});
		else	
		{
			try {
			if ( waiting != null ) 
			{
				waiting.dismiss();
				waiting = null;
			}
			} catch( Exception e ) {
				Log.e(TAG, "GooglePlayV3Activity finish error", e);
			}
		}
	}

	private void complain( final String message) 
	{
		DebugLog.e(TAG, "complain:" + message);
		// Nothing is shown once the activity is finishing or the helper has been disposed.
		if (context == null || context.isFinishing() || mHelper == null) return;
		alert( message, new DialogInterface.OnClickListener() 
		{	
			@Override
			public void onClick( DialogInterface dialog, int which ) 
			{
				// Pressing OK finishes the activity, and the message is then shown again as a
				// toast.
				try{
                    if ( context != null && !context.isFinishing() )
						context.finish();
				}
				catch( Exception e ) {
					Log.e(TAG, "GooglePlayV3Activity complain error", e);
				}
				Toast.makeText( GoolePlayActivity.this, message, Toast.LENGTH_SHORT ).show();
			}
		}); 
	}

	private void alert( final String message, final DialogInterface.OnClickListener listener) 
	{
		if ( context == null ) return;
		if ( context.isFinishing() )
			return;
		setWaitScreen( false );
		context.runOnUiThread( new Runnable()
		{
			@Override
			public void run() 
			{
				AlertDialog.Builder bld = new AlertDialog.Builder( context );
				bld.setMessage( message );
				bld.setNeutralButton( "OK", listener );
				// The dialog cannot be cancelled, so it closes only through OK and its listener
				// always runs.
				bld.setCancelable( false );
				bld.create().show();
			}
		});
	}

	private void sendConfirmToServer( String signtureData, String signature, String goods ) 
    {
		// The currency comes from the manifest meta-data entry, not from the request bean.
		String currency = ToolsFunctionForThisProgect.getMetaDataString("Sylator.google.currency");
		// The order ID fills two arguments, the quantity is fixed at "1", and the price is turned
		// into a string by concatenation.
		SylatorPaymentCallBackRequestBean requestBean = new SylatorPaymentCallBackRequestBean( SylatorSDK.getInstance.getUserLoginInfo().getUid(), SylatorSDK.getInstance.getUserLoginInfo().getUname(), signtureData,
				sylatorGooglePayRequestBean.getSylatorOrderID(),  goods, "1",
				sylatorGooglePayRequestBean.getSylatorOrderID(), sylatorGooglePayRequestBean.getPartenerOrderID(), sylatorGooglePayRequestBean.getPrice() + "", currency );
		SylatorNativePayRespondBean sylatorNativePayRespondBean = new SylatorNativePayRespondBean( goods, "1", sylatorGooglePayRequestBean.getSylatorOrderID(),
				sylatorGooglePayRequestBean.getPartenerOrderID(), sylatorGooglePayRequestBean.getSylatorOrderID() );
        sylatorNativePayRespondBean.setTransactionReceipt( signature );
		// The callback request is sent without a listener. Success is then reported to the command
		// without waiting for the server's answer.
		SylatorSDK.getInstance.requestCommand( this, requestBean );
		if( googlePayCommand != null )
        {
			googlePayCommand.onSdkSuccess( sylatorNativePayRespondBean );
			googlePayCommand = null;
		}
	}

	/**
	 * Alert messages start with these prefixes, followed by the IabResult text where one is given.
	 */
	String NOTICE_LANAGE_1 = "Problem setting up in-app billing:";
	String NOTICE_LANAGE_2 = "Error purchasing:";

	String NOTICE_LANAGE_3 = "Error purchasing. Authenticity verification failed.";
	String NOTICE_LANAGE_4 = "Pay Success";
	String NOTICE_LANAGE_5 = "Error while consuming:";
	
}
