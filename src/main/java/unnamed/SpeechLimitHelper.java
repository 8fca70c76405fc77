/*
 * Computes a total limit of 130, or 140 once any instance finds speech unsupported, which raises
 * the shared static speech share from 10 to 20 for the rest of the process.
 */
package unnamed;

import android.content.Context;

public class SpeechLimitHelper {

    private static volatile int speechLimit = 10;

    public SpeechLimitHelper(Context context){
        boolean isSupportSpeech = SpeechConfigManager.getInstance(context).isSupportSpeech();
        if(!isSupportSpeech){
            synchronized(this) {
                speechLimit = 20;
            }
        }
    }

    public int getLimit(){
        final int smartLimit = 20;
        final int sceneLimit = 40;
        final int colorLimit = 60;
        return speechLimit + smartLimit + sceneLimit + colorLimit;
    }

}
