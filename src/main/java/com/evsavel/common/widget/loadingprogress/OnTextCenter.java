/*
 * Draws the progress number as text centred inside an ArcProgress, serving as its OnCenterDraw
 * hook. The constructor reads the screen density once. Each draw call then picks the text size and
 * colour from that density and the fields, and centres the number on the given point.
 */
package com.evsavel.common.widget.loadingprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class OnTextCenter implements ArcProgress.OnCenterDraw {
    private int textColor = 0;
    private int textSize = 38;
    private Context mContext = null;
    private float density;

    public OnTextCenter(Context context){
        mContext=context;
        density=mContext.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas, RectF rect, float centerX, float centerY, float xOff, int progress) {
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        // A zero colour means none was set, so the first draw falls back to grey and keeps it.
        if(textColor==0){
            textColor= Color.parseColor("#979797");
        }

        // On screens with density 2 or less, the size drops from 38 to 30 and stays there for
        // later draws.
        if(density<=2){
            textSize=30;
        }
        paint.setStrokeWidth(35);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        String content=String.valueOf(progress);
        // Subtracting half the measured width centres the text horizontally; for example, a width
        // of 40 at centerX 100 gives x = 60.
        float xCoordinate =
                centerX - paint.measureText(content) / 2;
        // Ascent is negative, so subtracting half of (descent + ascent) lowers the baseline until
        // the glyphs sit centred on centerY.
        float yCoordinate =
                centerY - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(content, xCoordinate, yCoordinate, paint);
    }

    public void setTextColor(String textColorStr) {
        // Null resets to the default grey; any other string goes to Color.parseColor, which throws
        // on text it cannot parse.
        if(textColorStr==null){
            this.textColor = Color.parseColor("#979797");
        }else{
            this.textColor = Color.parseColor(textColorStr);
        }
    }
}
