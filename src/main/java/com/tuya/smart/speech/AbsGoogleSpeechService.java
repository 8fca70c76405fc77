/*
 * Abstract micro-service contract whose implementations report whether they can run for a given
 * context and build a chat model from a context, handler and loader manager.
 */
package com.tuya.smart.speech;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.speech.model.IChatModel;

import unnamed.MicroService;

public abstract class AbsGoogleSpeechService extends MicroService {
    public abstract boolean isAvailable(Context mContext);

    public abstract IChatModel createChatModel(Context mContext, SafeHandler mHandler, LoaderManager mLoaderManager);

}
