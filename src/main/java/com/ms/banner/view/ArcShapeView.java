/*
 * Draws a gradient-filled arc along the bottom edge of the view: direction 0 fills a hump rising
 * from the bottom edge, and any other value fills a band whose top edge sags toward the bottom in
 * the middle. The setters only change fields, so a caller must invalidate the view to see the
 * change.
 */
package com.ms.banner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * describe: 圆弧View
 */

public class ArcShapeView extends View {


    /**
     * Created in the three-argument constructor, which every constructor chains to, and reused by
     * every draw.
     */
    private Path path;
    private int arcHeight = 0;
    private int startColor = Color.WHITE;
    private int endColor = Color.WHITE;
    private int direction = 0;

    private Paint paint = new Paint();

    public ArcShapeView(Context context) {
        this(context, null);
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient runs diagonally from the top-left to the bottom-right corner and is rebuilt
        // on each draw, so size changes and new colors are picked up.
        LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), getHeight(),
                startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // start each frame with an empty path so shapes do not pile up across draws
        path.reset();
        //判断是否向下绘制
        if (direction == 0) {
            path.moveTo(0, getHeight());
            // A quadratic curve reaches half of its control point's offset, so placing the control
            // point 2 × arcHeight above the bottom makes the hump rise exactly arcHeight; with
            // height 100 and arcHeight 20 the control is at y 60 and the peak at y 80.
            path.quadTo(getWidth() / 2, getHeight() - (arcHeight * 2), getWidth(), getHeight());
            canvas.drawPath(path, paint);
        } else {
            path.moveTo(0, getHeight());
            path.lineTo(0, getHeight() - arcHeight);
            // Both sides sit arcHeight above the bottom and the control point is on the bottom
            // edge, so the middle ends up arcHeight/2 above it: with height 100 and arcHeight 20
            // the sides are at y 80 and the center at y 90.
            path.quadTo(getWidth() / 2, getHeight(), getWidth(), getHeight() - arcHeight);
            path.lineTo(getWidth(), getHeight());
            canvas.drawPath(path, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setArcHeight(int arcHeight) {
        this.arcHeight = arcHeight;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public ArcShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }
}
