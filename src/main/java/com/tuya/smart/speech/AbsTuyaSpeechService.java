/*
 * Abstract micro-service contract with a single factory method that builds a chat model from a
 * context, a handler and a loader manager.
 */
package com.tuya.smart.speech;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.speech.model.IChatModel;

import unnamed.MicroService;

public abstract class AbsTuyaSpeechService extends MicroService {

    public abstract IChatModel createChatModel(Context mContext, SafeHandler mHandler, LoaderManager mLoaderManager);

}
