/*
 * Sets up process-wide state when the app starts. The static block installs default
 * pull-to-refresh header and footer factories, and attachBaseContext installs MultiDex. onCreate
 * pre-initialises Umeng, stores itself in instance, picks a storage path, connects the printer
 * singleton, registers a local broadcast receiver that speaks text when voice is enabled, and
 * copies two preference flags into AppConfig. onTerminate undoes the printer, speech and receiver
 * setup.
 */
package com.valbevik.zspfsc.service.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.contants.AppConfig;
import com.valbevik.zspfsc.service.photo.bean.ShareHelper;
import com.valbevik.zspfsc.service.ui.print.posprinter.PrinterConnector;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.speech.SpeechSynthesizerHelper;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.utils.ContextUtil;

public class ZspfApplication extends Application {
    /**
     * Assigned in onCreate; getInstance returns it.
     */
    public static ZspfApplication instance;
    /**
     * Ends with "/ZspfscStore/", under the external storage root when mounted, otherwise under the
     * cache dir.
     */
    public String storagePath;

    public static ZspfApplication getInstance() {
        if (null == instance) instance = new ZspfApplication();
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    static {// 设置全局的下拉刷新 Header 与 Footer 构建器
        // Runs at class load, before any SmartRefreshLayout is built, so every refresh layout gets
        // these defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.white, android.R.color.darker_gray);
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate));
    }

    /**
     * Initialises the Baidu map SDK and iFlytek speech with the key from resources, turns off
     * iFlytek logging and location access, then sets the Umeng context and ShareHelper.
     */
    public void initSdks() {
        SDKInitializer.initialize(this);// 百度地图的初始化
        SpeechUtility.createUtility(this, getString(R.string.api_iflytek));// 讯飞语音
        // 不显示讯飞日志
        Setting.setShowLog(false);
        Setting.setLocationEnable(false);// 是否授权应用获取位置信息
        ContextUtil.setContext(this);
        ShareHelper.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.preInit(this, getString(R.string.api_umeng), "Main");// 友盟预初始化
        instance = this;
        // 存储文件的路径
        if (StringUtils.isEquals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZspfscStore/";
        } else {
            storagePath = getCacheDir().getAbsolutePath() + "/ZspfscStore/";
        }
        PrinterConnector.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valbevik.zspfsc.service.broad.tts.start");
        // Registered with LocalBroadcastManager, so only in-process broadcasts with this action
        // reach ttsReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(ttsReceiver, filter);
        speechManager = new SpeechSynthesizerHelper(this);
        AppPreferences sp = new AppPreferences(this);
        // Read once at startup: AppConfig.enableLog takes the shake preference and
        // AppConfig.isUpdating the zxing preference, as mapped here.
        AppConfig.enableLog = sp.isShakeEnabled();
        AppConfig.isUpdating = sp.isZxingEnabled();
    }

    @Override
    public void onTerminate() {
        // Tears down in roughly reverse order: printer, speech engine, then the receiver.
        PrinterConnector.getInstance(this).disconnect(this);
        speechManager.release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ttsReceiver);
        super.onTerminate();
    }

    // 语音对象
    private SpeechSynthesizerHelper speechManager;
    private BroadcastReceiver ttsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 判断是否已开启语音播报
            AppPreferences sp = new AppPreferences(context);
            // The preference is read on every broadcast, so switching voice off takes effect
            // without re-registering; the "_message" extra is what gets spoken.
            if (sp.isVoiceEnabled()) {
                String msg = intent.getStringExtra("_message");
                speechManager.speak(msg);
            }
        }
    };
}
