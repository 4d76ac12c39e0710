/*
 * Draws a 270-degree gauge: a full track arc first, then a second arc whose sweep scales with the
 * clamped progress, then hands the same inset rectangle and its centre to the optional callback.
 * setProgress and setOnCenterDraw both call invalidate, so the next onDraw picks up either change.
 * One Paint is reused for both arcs, and only its colour changes between them.
 */
package com.evsavel.common.widget.loadingprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws its progress (0-100) as an arc over a grey track and lets an OnCenterDraw draw the centre.
 */
public class ArcProgress extends View {
    private static final float STROKE_WIDTH = 12f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private OnCenterDraw onCenterDraw;

    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF rect, float centerX, float centerY, float xOff, int progress);
    }

    public ArcProgress(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100 so the progress arc never sweeps past the track. For example, 150
        // becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        this.onCenterDraw = onCenterDraw;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = STROKE_WIDTH / 2;
        // Insets by half the stroke width, because the stroke is centred on the path and would
        // otherwise be clipped at the view's edges.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.parseColor("#dddddd"));
        // Starts at 135 degrees and sweeps 270, which leaves a 90-degree gap at the bottom.
        canvas.drawArc(rect, 135, 270, false, paint);
        paint.setColor(Color.parseColor("#f5a623"));
        // Float division keeps fractions: progress 40 gives 270 * 40 / 100f = 108 degrees.
        canvas.drawArc(rect, 135, 270 * progress / 100f, false, paint);
        if (onCenterDraw != null) {
            onCenterDraw.draw(canvas, rect, rect.centerX(), rect.centerY(), half, progress);
        }
    }
}
