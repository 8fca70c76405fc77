package com.tuya.smart.googlespeech;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.speech.AbsGoogleSpeechService;
import com.tuya.smart.speech.model.IChatModel;

import unnamed.CredentialsLoader;
import unnamed.GoogleSpeechModel;

/**
 * Google 语音识别：录音流式交给 Google Cloud Speech，只在应用带着 Google 凭据时可用
 */
public class GoogleSpeechServiceImpl extends AbsGoogleSpeechService {

    @Override
    public boolean isAvailable(Context mContext) {
        return CredentialsLoader.hasCredential(mContext);
    }

    @Override
    public IChatModel createChatModel(Context mContext, SafeHandler mHandler, LoaderManager mLoaderManager) {
        return new GoogleSpeechModel(mContext, mHandler, mLoaderManager);
    }
}
