/*
 * Runs a single PayPal sale for the request bean carried by the launching intent and reports the
 * result to the static paypalCommand. onCreate reads the client id and sandbox flag from manifest
 * meta-data, starts PayPalService with that configuration and, on first creation only, opens
 * PayPal's PaymentActivity through onBuyPressed. onActivityResult turns the result code into
 * either a success bean or a SylatorErrorBean. On success it also hands a payment callback request
 * to SylatorSDK. Each reporting branch clears paypalCommand after its call, and the activity
 * always finishes; onDestroy stops the service.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.paypal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.JSONTools;
import com.sylator.toolutils.ToolsFunctionForThisProgect;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalActivity extends Activity
{
    private final String TAG = getClass().getSimpleName();

    /**
     * Starts as sandbox and changes to production only when the "Sylator.paypal.sandbox" meta-data
     * is present and false; if the key is absent, the sandbox stays in place.
     */
    private static String environment = PayPalConfiguration.ENVIRONMENT_SANDBOX;
    private static PayPalConfiguration config;
    private static String CLIENT_ID;
    private SylatorPaypalRequestBean sylatorPaypalRequestBean;

    /**
     * Every path that reports a result checks this for null, calls it once and then sets it to
     * null, so a missing command means the result is reported to no one.
     */
    public static PaypalCommand paypalCommand;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without a client id no service or payment is started. Pressing OK reports failure code
        // -1 with the same message and then closes the activity.
        if (!ToolsFunctionForThisProgect.containsKey("Sylator.paypal.client_id"))
        {
            final String clientIdMissing = "client_id is null;Unable to find explicit meta-data \u201cSylator.paypal.client_id\u201d  have you declared this meta-data in your AndroidManifest.xml?";
            new AlertDialog.Builder(this).setTitle("Error").setMessage(clientIdMissing).setNegativeButton("OK", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (paypalCommand != null)
                    {
                        paypalCommand.onSdkFailure(TAG, new SylatorErrorBean(-1, clientIdMissing));
                        paypalCommand = null;
                    }
                    finish();
                }
            }).show();
        } else
        {
            CLIENT_ID = ToolsFunctionForThisProgect.getMetaDataString("Sylator.paypal.client_id");

            if (ToolsFunctionForThisProgect.containsKey("Sylator.paypal.sandbox"))
            {
                boolean isSandBox = ToolsFunctionForThisProgect.getMetaDataBoolean("Sylator.paypal.sandbox");
                if (!isSandBox)
                {
                    environment = PayPalConfiguration.ENVIRONMENT_PRODUCTION;
                }
            }
            // The same configuration object is given to the service here and to PaymentActivity in
            // onBuyPressed.
            config = new PayPalConfiguration().environment(environment).clientId(CLIENT_ID);
            Intent intent = new Intent(this, PayPalService.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
            startService(intent);

            // The launching intent must carry a serializable "requestBean" extra of this type,
            // because onBuyPressed and onActivityResult both read it.
            sylatorPaypalRequestBean = (SylatorPaypalRequestBean) getIntent().getExtras().getSerializable("requestBean");

            // A recreated activity waits for the payment screen that it started before.
            if (savedInstanceState == null)
            {
                onBuyPressed();
            }
        }
    }


    /**
     * Builds a sale from the request bean's price, currency and goods name, and starts PayPal's
     * payment screen. Request code 0 is never checked later, because onActivityResult branches
     * only on resultCode.
     */
    public void onBuyPressed()
    {
        PayPalPayment thingToBuy = new PayPalPayment(new BigDecimal(sylatorPaypalRequestBean.getPrice()),
                sylatorPaypalRequestBean.getCurrency(), sylatorPaypalRequestBean.getGoodsName(),
                PayPalPayment.PAYMENT_INTENT_SALE);

        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);
        startActivityForResult(intent, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        DebugLog.e(TAG, "onActivityResult:requestCode + " + requestCode + ", resultCode = " + resultCode);
        // If the result is OK but the confirmation extra is null, nothing is reported and the
        // activity simply finishes.
        if (resultCode == Activity.RESULT_OK)
        {
            PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null)
            {
                // The confirmation's JSON is parsed into a bean. Its id, the PayPal payment id, is
                // the value sent to the server and returned to the caller.
                PaypalRespondBean paypalRespondBean = parserPaypalRespondInfo(confirm.toJSONObject().toString());

                String currency = sylatorPaypalRequestBean.getCurrency();
                // The callback carries the logged-in user's uid and name, the payment id both
                // base64-encoded and raw, quantity "1", both order ids, and the price converted to
                // text.
                SylatorPaymentCallBackRequestBean requestBean = new SylatorPaymentCallBackRequestBean(SylatorSDK.getInstance.getUserLoginInfo().getUid(), SylatorSDK.getInstance.getUserLoginInfo().getUname(), ToolsFunctionForThisProgect.base64encode(paypalRespondBean.getId()), paypalRespondBean.getId(), sylatorPaypalRequestBean.getGoodsId(), "1", sylatorPaypalRequestBean.getSylatorOrderID(), sylatorPaypalRequestBean.getPartenerOrderID(), sylatorPaypalRequestBean.getPrice() + "", currency);

                SylatorNativePayRespondBean sylatorNativePayRespondBean = new SylatorNativePayRespondBean(sylatorPaypalRequestBean.getGoodsId(), "1", sylatorPaypalRequestBean.getSylatorOrderID(), sylatorPaypalRequestBean.getPartenerOrderID(), paypalRespondBean.getId());

                // The callback is handed to the SDK, and success is reported to paypalCommand
                // straight away without waiting for the callback's own result.
                SylatorSDK.getInstance.requestCommand(this, requestBean);
                if (paypalCommand != null)
                {
                    paypalCommand.onSdkSuccess(sylatorNativePayRespondBean);
                    paypalCommand = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED)
        {
            DebugLog.i("Paypal payment", "The user canceled.");
            if (paypalCommand != null)
            {
                // A cancelled payment is reported with the user-cancelled code and message from
                // KalendsErrorCodeEnum.
                SylatorErrorBean errorBean = new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(), KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage());
                paypalCommand.onSdkFailure(TAG, errorBean);
                paypalCommand = null;
            }
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID)
        {
            // Invalid extras are shown in a toast and reported as error -102 with the same text.
            Toast.makeText(PaypalActivity.this, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.", Toast.LENGTH_SHORT).show();
            DebugLog.i("Paypal payment", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            if (paypalCommand != null)
            {
                SylatorErrorBean errorBean = new SylatorErrorBean(-102, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
                paypalCommand.onSdkFailure(TAG, errorBean);
                paypalCommand = null;
            }
        } else
        {
            // Any result code other than OK, cancelled or invalid extras is reported as -1, "An
            // unknown error."
            if (paypalCommand != null)
            {
                SylatorErrorBean errorBean = new SylatorErrorBean(-1, "An unknown error.");
                paypalCommand.onSdkFailure(TAG, errorBean);
                paypalCommand = null;
            }
        }

        // Reached by every branch, so the activity closes whatever the outcome was.
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // This stops the service that onCreate started. When the client id was missing, no service
        // was ever started.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    /**
     * Reads the PayPal confirmation JSON, which has the top-level keys response_type, response and
     * client. The nested keys are state, id, create_time and intent under response, and platform,
     * paypal_sdk_version, product_name and environment under client. Every field starts as an
     * empty string. If the text is not valid JSON, the stack trace is printed and a bean is
     * returned with whatever fields were filled before the error.
     */
    private PaypalRespondBean parserPaypalRespondInfo(String jsonString)
    {
        String response_type = "";
        String state = "";
        String id = "";
        String create_time = "";
        String intent = "";
        String platform = "";
        String paypal_sdk_version = "";
        String product_name = "";
        String environment = "";

        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            // The enum constants' name() values are used as the JSON keys, so renaming a constant
            // changes which key is read.
            response_type = jsonObject.optString(PaypalDatabaseFieldsConstant.respond.response_type.name());
            JSONObject respondJsonObject = JSONTools.optJSONObject(jsonObject, PaypalDatabaseFieldsConstant.respond.response.name());
            state = JSONTools.optString(respondJsonObject, PaypalDatabaseFieldsConstant.response.state.name());
            id = JSONTools.optString(respondJsonObject, PaypalDatabaseFieldsConstant.response.id.name());
            create_time = JSONTools.optString(respondJsonObject, PaypalDatabaseFieldsConstant.response.create_time.name());
            intent = JSONTools.optString(respondJsonObject, PaypalDatabaseFieldsConstant.response.intent.name());

            JSONObject clientJsonObject = JSONTools.optJSONObject(jsonObject, PaypalDatabaseFieldsConstant.respond.client.name());
            platform = JSONTools.optString(clientJsonObject, PaypalDatabaseFieldsConstant.client.platform.name());
            paypal_sdk_version = JSONTools.optString(clientJsonObject, PaypalDatabaseFieldsConstant.client.paypal_sdk_version.name());
            product_name = JSONTools.optString(clientJsonObject, PaypalDatabaseFieldsConstant.client.product_name.name());
            environment = JSONTools.optString(clientJsonObject, PaypalDatabaseFieldsConstant.client.environment.name());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        PaypalRespondBean paypalRespondBean = new PaypalRespondBean(response_type, state, id, create_time, intent, platform, paypal_sdk_version, product_name, environment);

        return paypalRespondBean;
    }
}
