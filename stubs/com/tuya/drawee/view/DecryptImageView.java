// Stand-in for the vendor's DecryptImageView (a Fresco SimpleDraweeView that decrypts encrypted pictures): the key is accepted, the picture is shown by its URI.
package com.tuya.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class DecryptImageView extends SimpleDraweeView {
    public DecryptImageView(Context context) {
        super(context);
    }

    public DecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDecryptImageURI(String uri, byte[] key) {
        setImageURI(uri);
    }
}
