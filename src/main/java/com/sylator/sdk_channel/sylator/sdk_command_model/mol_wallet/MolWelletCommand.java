/*
 * Runs a MOL wallet purchase as an SDK command. execute asks the platform to sign an order, and
 * the success callback passes the signed order to molPointsWalletPay. That method reads the MOL
 * credentials from manifest meta-data and starts the wallet payment. paymentListener then sends
 * the outcome either to sendConfirmToServer or to onSdkFailure. mContext is set in execute and
 * reused by every later step, so execute must run before any callback.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.mol_wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.platform_sdk.SDKCommand;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.GetOrderSignature.SylatorGetOrderSignatureRespondBean;
import com.sylator.sdk_channel.sylator.network_interface_model.paymentCallBack.SylatorPaymentCallBackRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin.MolDatabaseFieldsConstant;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.SylatorNativePayRespondBean;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;
import com.mol.payment.MOLPayment;
import com.mol.payment.PaymentListener;

/**
 * MOL充值命令
 */
public class MolWelletCommand extends SDKCommand<SylatorMolWalletRequestBean, SylatorNativePayRespondBean> {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;

    /**
     * Success continues into the MOL payment with the signed order. Failure ends the command,
     * passing on the server's error bean unchanged.
     */
    private IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean> getOrderCallBack = new IRespondBeanAsyncResponseListener<SylatorGetOrderSignatureRespondBean>() {

        @Override
        public void onSuccess(SylatorGetOrderSignatureRespondBean respondBean) {
            molPointsWalletPay(respondBean);
        }

        @Override
        public void onFailure(SylatorErrorBean errorBean) {
            onSdkFailure(TAG, errorBean);
        }
    };

    @Override
    protected void execute() {
        DebugLog.i(TAG, "<----------------          开始执行 \"mol_wallet充值操作\" 指令         --------------->");
        // The context is stored because the asynchronous callbacks run after execute returns, and
        // they need it to start the MOL payment and send the confirmation.
        mContext = context;

        // The "mol_wallet" channel tag, partner order ID, goods name and server ID identify the
        // order to sign. Extra parameters are passed through as given.
        SylatorGetOrderSignatureRequestBean sylatorGetOrderSignatureRequestBean = new SylatorGetOrderSignatureRequestBean(
                "mol_wallet", requestBean.getPartenerOrderID(), requestBean.getGoodsName(),
                requestBean.getServerID());
        sylatorGetOrderSignatureRequestBean.setExtraParameters(requestBean.getExtraParameters());

        SylatorSDK.getInstance.requestCommand(mContext, sylatorGetOrderSignatureRequestBean, getOrderCallBack);
    }

    private void molPointsWalletPay(SylatorGetOrderSignatureRespondBean respondBean) {
        // Test mode is applied before the credential checks, so it is set even when the payment
        // then fails for a missing key or code.
        boolean testMode = ToolsFunctionForThisProgect.getMetaDataBoolean("EAgame.molTestMode");
        String secretKey = ToolsFunctionForThisProgect.getMetaDataString("EAgame.molSecretKey");
        String applicationCode = ToolsFunctionForThisProgect.getMetaDataString("EAgame.molApplicationCode");

        MOLPayment.setTestMode(testMode);
        // This stays null only on the path that returns early. Every other path sets it and falls
        // through to the single failure report at the end.
        String errorMessageString = null;
        if (TextUtils.isEmpty(secretKey)) {
            errorMessageString = "SECRET_KEY is null;Unable to find explicit meta-data “EAgame.molSecretKey”  have you declared this meta-data in your AndroidManifest.xml?";
        } else if (TextUtils.isEmpty(applicationCode)) {
            errorMessageString = "APPLICATION_CODE is null;Unable to find explicit meta-data “EAgame.molApplicationCode”  have you declared this meta-data in your AndroidManifest.xml?";
        } else {
            MOLPayment molPayment = new MOLPayment(mContext, secretKey, applicationCode);

            Bundle inputBundle = new Bundle();
            // The platform order ID becomes MOL's referenceId, which the listener later reads back
            // as the transaction reference.
            inputBundle.putString("referenceId", respondBean.getSylatorOrderID());
            inputBundle.putString("currencyCode", requestBean.getCurrency());

            try {
                float floatPrice = Float.parseFloat(requestBean.getPrice());

                // The amount is sent in minor units. For example, price "4.99" parses to about
                // 4.99f, times 100 gives about 499.0, and Math.round yields 499L, absorbing the
                // float error. A null or non-numeric price throws instead, and its message becomes
                // the failure text.
                inputBundle.putLong("amount", Math.round(floatPrice * 100));
                molPayment.walletPay(mContext, inputBundle, paymentListener);

                // Returning here skips the failure report, because the result arrives later
                // through paymentListener.
                return;
            } catch (Exception e) {
                DebugLog.e(TAG, e.getMessage());
                errorMessageString = e.getMessage();
            }
        }

        onSdkFailure(TAG, new SylatorErrorBean(-1, errorMessageString));
    }

    private PaymentListener paymentListener = new PaymentListener() {

        @Override
        public void onBack(int action, Bundle outputBundle) {
            // Only action 2 is handled. Any other action is ignored, and the command then reports
            // neither success nor failure.
            switch (action) {
                // wallet payment result
                case 2:
                    // "A10000" counts as success and "A10002" as user cancellation. Every other
                    // result fails with code -102 and MOL's resultInfo text.
                    if ("A10000".equals(outputBundle
                            .getString(MolDatabaseFieldsConstant.respond.result.name()))) {

                        sendConfirmToServer(outputBundle);

                    } else if ("A10002".equals(outputBundle
                            .getString(MolDatabaseFieldsConstant.respond.result.name()))) {

                        SylatorErrorBean errorBean = new SylatorErrorBean(
                                KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(),
                                KalendsErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage());
                        onSdkFailure(TAG, errorBean);

                    } else {
                        SylatorErrorBean errorBean = new SylatorErrorBean(
                                -102,
                                outputBundle.getString(MolDatabaseFieldsConstant.respond.resultInfo.name()));
                        onSdkFailure(TAG, errorBean);

                    }

                    break;
            }
        }

    };

    private void sendConfirmToServer(Bundle outputBundle) {
        // The local requestBean below shadows the field, so the command's own request is reached
        // through this.requestBean.
        String currency = this.requestBean.getCurrency();
        // The MOL referenceId fills three slots, once base64-encoded and twice plain. It sits
        // alongside the logged-in user's ID and name, the goods ID, quantity "1", the partner
        // order ID and the price as text.
        SylatorPaymentCallBackRequestBean requestBean = new SylatorPaymentCallBackRequestBean(
                SylatorSDK.getInstance.getUserLoginInfo().getUid(), SylatorSDK.getInstance.getUserLoginInfo()
                        .getUname(),
                ToolsFunctionForThisProgect.base64encode(outputBundle
                        .getString(MolDatabaseFieldsConstant.respond.referenceId.name())),
                outputBundle.getString(MolDatabaseFieldsConstant.respond.referenceId.name()), this.requestBean
                        .getGoodsId(), "1",
                outputBundle.getString(MolDatabaseFieldsConstant.respond.referenceId.name()), this.requestBean
                        .getPartenerOrderID(), "" + this.requestBean.getPrice(), currency);
        // The caller receives the goods ID, quantity "1", the partner order ID, and the MOL
        // referenceId in two of its fields.
        SylatorNativePayRespondBean sylatorNativePayRespondBean = new SylatorNativePayRespondBean(
                this.requestBean.getGoodsId(), "1", outputBundle
                        .getString(MolDatabaseFieldsConstant.respond.referenceId.name()),
                this.requestBean.getPartenerOrderID(), outputBundle
                        .getString(MolDatabaseFieldsConstant.respond.referenceId.name()));

        // 这里不需要管请求结果成功还是失败都执行onSdkSuccess
        SylatorSDK.getInstance.requestCommand(mContext, requestBean);
        // Success is reported right after the confirmation is dispatched, so a failed confirmation
        // never reaches the caller.
        onSdkSuccess(sylatorNativePayRespondBean);
    }
}
