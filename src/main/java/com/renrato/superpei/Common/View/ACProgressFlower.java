/*
 * A dialog that, when built with the theme constructor, shows a looping frame animation above a
 * text line and sits centred on screen. Callers can replace the text with setText, which adds an
 * ellipsis to the message.
 */
package com.renrato.superpei.Common.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrato.superpei.R;

public class ACProgressFlower extends Dialog {
    private TextView textView;

    public ACProgressFlower(Context context) {
        super(context);
    }

    /**
     * Only this constructor loads dialog_layout and assigns textView, so setText depends on the
     * dialog having been built this way.
     */
    public ACProgressFlower(Context context, int theme) {
        super(context, theme);
        this.setContentView(R.layout.dialog_layout);

        textView = (TextView)findViewById(R.id.text);

        ImageView image = (ImageView)this.findViewById(R.id.image);
        image.setImageResource(R.drawable.dialog_anim);
        // The cast holds because dialog_anim was just set as the image. start() begins the frame
        // cycle at construction time, not when the dialog is shown.
        AnimationDrawable animationDrawable = (AnimationDrawable)image.getDrawable();
        animationDrawable.start();

        Window window= this.getWindow();
        WindowManager.LayoutParams wl= window.getAttributes();
        float density = getDensity(context);
        // Gravity is the only attribute changed. The attributes are written back with
        // setAttributes so the centring takes effect.
        wl.gravity= Gravity.CENTER;
        window.setAttributes(wl);


    }

    protected ACProgressFlower(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }
    private float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    /**
     * For example, setText("Loading") displays "Loading...".
     */
    public void setText(String text){
        textView.setText(text+"...");

    }

}
