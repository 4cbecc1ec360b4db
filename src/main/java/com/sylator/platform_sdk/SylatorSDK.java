/*
 * Process-wide entry point that holds SDK state and dispatches request commands. initSDK must
 * succeed first: it reads the app's manifest meta-data, requires two keys, builds sdkParams,
 * restores the cached login and sets isInitialized, and reports the outcome through a listener
 * posted to the main looper. requestCommand then finds the SDKCommand subclass mapped to the
 * request bean's class name and creates it. It hands the command the context, the main-thread
 * handler, a FutureTask, the request and the listener, submits it to a cached thread pool, and
 * returns a handle tied to that FutureTask. It also keeps one progress dialog and forwards
 * payment-option flags to RechargeActivity.
 */
package com.sylator.platform_sdk;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.sylator.R;
import com.sylator.global_data_cache.GlobalDataCacheForNeedSaveToDisk;
import com.sylator.sdk_channel.sylator.SylatorSdkParams;
import com.sylator.sdk_channel.sylator.EngineHelperForSylator;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.RechargeActivity;
import com.sylator.sdk_log_collection.SdkLogCollectionSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListenerWithUIControl;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.KalendsErrorCodeEnum;
import com.sylator.simple_network_engine.net_layer.INetRequestHandle;
import com.sylator.simple_network_engine.net_layer.NetRequestHandleNilObject;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public enum  SylatorSDK {
    /**
     * The single enum constant is the only instance; callers reach it as SylatorSDK.getInstance.
     */
    getInstance;

    private final String TAG = getClass().getSimpleName();

    /**
     * sdk 的版本号
     */
    private String version = "1.0";

    /**
     * 判断是否诶 debug 模式
     */
    private boolean isDebugModel;

    /**
     * 需要跟 sdk 初始化的 参数, 由开发者提供, 放在 AndroidMainfest.xml 文件中
     */
    private SylatorSdkParams sdkParams;

    /**
     * 用户登录之后 Sylator 平台后台返回的登录用户的数据
     */
    private SylatorLoginRespondBean userLoginInfo;

    public String getVersion() {
        return version;
    }

    public boolean isDebugModel() {
        return isDebugModel;
    }

    /**
     * 此方法必须在 SylatorSDK.getInstance.initSDK() 之后才可以调用
     *
     * @param <T> 原生基类或者 Sylator 子类
     * @return 返回子类
     */
    public <T extends SylatorSdkParams> T getSdkParams() {
        // Unchecked cast to whatever T the caller's assignment infers, so asking for a subclass
        // that sdkParams isn't fails with ClassCastException at the caller; before a successful
        // initSDK this returns null.
        return (T) sdkParams;
    }

    /**
     * @return 在 Login 回来时设置
     */
    public SylatorLoginRespondBean getUserLoginInfo() {
        return userLoginInfo;
    }

    /**
     * 新登录的用户信息入库
     *
     * @param cLoginInfo
     */
    public void setUserLoginInfo(final SylatorLoginRespondBean cLoginInfo) {
        userLoginInfo = cLoginInfo;
        // Persisting lets a later initSDK restore this user from the disk cache;
        // SDKCommand.onSdkSuccess calls this for every login respond bean.
        GlobalDataCacheForNeedSaveToDisk.setUserLoginInfo(userLoginInfo);
    }

    /**
     * 获取 Application 对象
     *
     * @return
     */
    public Application getApplication() {
        // The assert checks only when Java assertions are enabled; otherwise a null application is
        // returned as is.
        assert application != null : "getApplication() \u8fd4\u56denull, application\u8fd8\u672a\u521d\u59cb\u5316\u5b8c\u6210.";
        return application;
    }

    /**
     * 设置 Application.
     *
     * @param application
     */
    public void setApplication(Application application) {
        // initSDK assigns the field directly rather than through here, so with assertions enabled
        // a call after initSDK fails this check.
        assert this.application == null : "\u4e0d\u80fd\u91cd\u590d\u8c03\u7528setApplication()\u65b9\u6cd5";
        this.application = application;
    }

    /**
     * Application, sdk 初始化,都依赖于 Application
     */
    private Application application;

    /**
     * 线程池
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Handler
     */
    private Handler handlerInMainLooper = new Handler(Looper.getMainLooper());

    /**
     * 判断 sdk 是否初始化过了
     */
    private boolean isInitialized = false;

    /**
     * 在 androidmanifest.xml 中申明的 key : isDebugModel 是否为测试模式
     */
    private final String IS_DEBUG_MODEL = "Sylator.isDebugModel";
    /**
     * 在 androidmanifest.xml 中申明的 key : isShowDebugLog 是否显示调试日志
     */
    private final String IS_SHOW_DEBUG_LOG = "Sylator.isShowDebugLog";

    /**
     * sdk 初始化方法,
     *
     * @param application
     * @param initResultListener
     * @return true : sdk 初始化成功, false : sdk 初始化失败,
     */
    public synchronized boolean initSDK(final Application application, final IRespondBeanAsyncResponseListener<String> initResultListener) {
        String failureMsg;
        // Checks run in order, and the first that fails sets failureMsg for the shared failure
        // path at the end; a repeat call after success fails here and leaves the state as it was.
        if (isInitialized == true) {
            failureMsg = application.getResources().getString(R.string.toast_cannot_repeat_calling_initSDK_method);
        } else if (!(application instanceof Application)) {
            failureMsg = application.getResources().getString(R.string.toast_parameters_activity_type_is_incorrect);
        } else if (initResultListener != null) {
            // Stored before the meta-data checks, so it stays set even when they fail.
            this.application = application;
            /* 从 meta-data 中读取 sdk 参数 */
            final ApplicationInfo cApplicationInfo;
            try {
                // GET_META_DATA is needed for metaData to be filled; an unknown package throws
                // NameNotFoundException, which the catch below handles like the checks' own
                // exceptions.
                cApplicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                if (cApplicationInfo == null || cApplicationInfo.metaData == null || cApplicationInfo.metaData.isEmpty()) {
                    throw new Exception(application.getResources().getString(R.string.toast_sdk_parameters_init_failed));
                } else if (!cApplicationInfo.metaData.containsKey(IS_DEBUG_MODEL)) {
                    throw new Exception(application.getResources().getString(R.string.toast_sdk_key_parameters_missing) + IS_DEBUG_MODEL);
                }

                // Bundle.getBoolean gives false when the key holds a non-boolean value.
                isDebugModel = cApplicationInfo.metaData.getBoolean(IS_DEBUG_MODEL);

                // This key only has to exist; its value isn't read here.
                if (!cApplicationInfo.metaData.containsKey(IS_SHOW_DEBUG_LOG)) {
                    throw new Exception(application.getResources().getString(R.string.toast_sdk_key_parameters_missing) + IS_SHOW_DEBUG_LOG);
                }
                // The whole meta-data bundle is handed to SylatorSdkParams to build the params.
                sdkParams = new SylatorSdkParams(cApplicationInfo.metaData);
            } catch (final Exception e) {
                failureMsg = e.getLocalizedMessage();
                SdkLogCollectionSingleton.getInstance.recordLog(TAG, "initSDK", failureMsg);
                /* 初始化失败,回调初始化失败方法 */
                final SylatorErrorBean errorBean = new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_Init_Error.getCode(), failureMsg);
                if (initResultListener != null) {
                    handlerInMainLooper.post(new Runnable() {
                        @Override
                        public void run() {
                            initResultListener.onFailure(errorBean);
                        }
                    });
                }
                return false;
            }
            /* 参数校验完成, 读取缓存的登录用户信息 */
            userLoginInfo = GlobalDataCacheForNeedSaveToDisk.getUserLoginInfo();
            // Set only after every check passes; because initSDK is synchronized, a second
            // concurrent call waits and then fails the repeat-call check.
            isInitialized = true;
            // Posted even when already on the main thread, so onSuccess runs after initSDK has
            // returned true.
            handlerInMainLooper.post(new Runnable() {
                @Override
                public void run() {
                    initResultListener.onSuccess(application.getResources().getString(R.string.toast_sdk_init_success));
                }
            });
            return true;
        } else {
            failureMsg = application.getResources().getString(R.string.toast_key_parameters_missing) + "initResultListener";
        }
        // Shared failure path for a repeat call, a wrong application type or a missing listener.
        SdkLogCollectionSingleton.getInstance.recordLog(TAG, "initSDK", failureMsg);

        /* 初始化失败,回调初始化失败方法 */
        final SylatorErrorBean errorBean = new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_Init_Error.getCode(), failureMsg);
        // Only the repeat-call and type failures can reach a listener here; the missing-listener
        // case just logs and returns false.
        if (initResultListener != null) {
            handlerInMainLooper.post(new Runnable() {
                @Override
                public void run() {
                    initResultListener.onFailure(errorBean);
                }
            });
        }
        return false;
    }

    /**
     * 二次封装,方便使用
     *
     * @param context
     * @param requestBean
     * @param <K>
     */
    public <K> INetRequestHandle requestCommand(Context context, K requestBean) {
        // With no listener the command still runs, but SDKCommand's null checks skip every
        // callback.
        return requestCommand(context, requestBean, null);
    }

    /**
     * 主要方法: 嵌入线程池,开始执行请求命令
     *
     * @param requestBean
     * @param respondBeanAsyncResponseListener
     * @param <K>
     * @param <V>
     */
    public <K, V> INetRequestHandle requestCommand(Context context, K requestBean, IRespondBeanAsyncResponseListener<V> respondBeanAsyncResponseListener) {
        DebugLog.i(TAG, "\u5f00\u59cb\u6267\u884cCommand --> ");
        // Kept when anything below throws, so the returned handle is never null.
        INetRequestHandle netRequestHandle = new NetRequestHandleNilObject();
        try {
            if (!isInitialized) {
                throw new IllegalStateException(context.getResources().getString(R.string.toast_sdk_has_not_been_initialized));
            } else if (requestBean == null) {
                throw new NullPointerException(application.getResources().getString(R.string.toast_key_parameters_missing) + " requestBean");
            }

            // The lookup key is the bean's exact runtime class name: a bean of class
            // com.example.LoginRequest is found only under "com.example.LoginRequest", so a
            // subclass needs its own entry.
            final String k = requestBean.getClass().getName();

            final SDKCommand<K, V> command;
            if (EngineHelperForSylator.getInstance.sdkCommadMapping().containsKey(k)) {
                Class<? extends SDKCommand<K, V>> clazz = (Class) EngineHelperForSylator.getInstance.sdkCommadMapping().get(k);
                // newInstance needs an accessible no-argument constructor on the mapped class; a
                // failure here is caught below and reported as a client error.
                command = clazz.newInstance();
                DebugLog.i(TAG, "command = " + command.toString());
            } else {
                throw new Exception("\u5165\u53c2 requestBean[" + k + "]\u627e\u4e0d\u5230\u4e0e\u5176\u5bf9\u5e94\u7684 SDKCommand.");
            }

            // The same FutureTask, built with a null result, goes to the command and to the
            // returned handle, so the command's isCancelled checks see that task's state.
            final FutureTask<V> futureTask = new FutureTask<V>(command, null);
            // All setters run before the executor can call run(), which uses handlerInMainLooper
            // at once.
            command.setContext(context);
            command.setHandlerInMainLooper(handlerInMainLooper);
            command.setFuture(futureTask);
            command.setNetRequestBean(requestBean);
            command.setRespondBeanAsyncResponseListener(respondBeanAsyncResponseListener);

            executorService.execute(command);

            // onBegin is called on the caller's thread after submission, and command results reach
            // the listener only through main-looper posts, so for a caller on the main thread
            // onBegin comes before onEnd.
            if (respondBeanAsyncResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl) {
                ((IRespondBeanAsyncResponseListenerWithUIControl) respondBeanAsyncResponseListener).onBegin();
            }
            netRequestHandle = new NetRequestHandleOfFuture(futureTask);
        } catch (final Exception e) {
            SdkLogCollectionSingleton.getInstance.recordLog(TAG, "requestDomainBean", e.getLocalizedMessage());
            if (respondBeanAsyncResponseListener != null) {
                final SylatorErrorBean sylatorErrorBean = new SylatorErrorBean(KalendsErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), e.getLocalizedMessage());
                respondBeanAsyncResponseListener.onFailure(sylatorErrorBean);
            }
            if (respondBeanAsyncResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl) {
                ((IRespondBeanAsyncResponseListenerWithUIControl) respondBeanAsyncResponseListener).onEnd();
            }
        }
        return netRequestHandle;
    }

    /**
     * The one dialog shared by all callers; dismissGameProgressDialog drops it.
     */
    private ToolsFunctionForThisProgect.EaGameProgressDialog eaGameProgressDialog;

    /**
     * 展示进度 Dialog
     * @param context
     */
    public void showGameProgressDialog(Context context) {
        // The dialog is reused only by calls with the context it was made for, so it never shows
        // in a finished activity's window.
        if (eaGameProgressDialog == null || ((ContextWrapper) eaGameProgressDialog.getContext()).getBaseContext() != context) {
            eaGameProgressDialog = new ToolsFunctionForThisProgect.EaGameProgressDialog(context);
        }
        // show() is called every time, including when the existing dialog is reused.
        eaGameProgressDialog.show();
    }

    /**
     * 取消正在展示的 Dialog
     */
    public void dismissGameProgressDialog() {
        if (eaGameProgressDialog != null && eaGameProgressDialog.isShowing()) {
            eaGameProgressDialog.dismiss();
        }
        // The reference is dropped even if the dialog wasn't showing, so the next show builds a
        // new one.
        eaGameProgressDialog = null;
    }

    /**
     * 是否展示 google pay
     * @param isShow
     */
    public void isShowGooglePay(boolean isShow) {
        // Sets a static field on RechargeActivity, so the choice holds for the whole process, not
        // per request.
        RechargeActivity.isShowGooglePay = isShow;
    }

    /**
     * 是否展示 MolPay
     * @param isShow
     */
    public void isShowMolPay(boolean isShow) {
        // Same process-wide static flag, for MolPay.
        RechargeActivity.isShowMolPay = isShow;
    }

    /**
     * 是否展示 Paypal
     * @param isShow
     */
    public void isShowPaypal(boolean isShow) {
        // Same process-wide static flag, for Paypal.
        RechargeActivity.isShowPaypal = isShow;
    }
}
