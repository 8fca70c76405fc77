package com.tuya.smart.tuyaspeech;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.speech.AbsTuyaSpeechService;
import com.tuya.smart.speech.model.IChatModel;

import unnamed.TuyaChatModel;

/**
 * 涂鸦云语音识别：录音交给云端转文字
 */
public class TuyaSpeechServiceImpl extends AbsTuyaSpeechService {

    @Override
    public IChatModel createChatModel(Context mContext, SafeHandler mHandler, LoaderManager mLoaderManager) {
        return new TuyaChatModel(mContext, mHandler);
    }
}
