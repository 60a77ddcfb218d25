// Stand-in for StateProgressBar, which no registry serves: a row of numbered circles joined by a
// line, in which the current state and those before it are filled.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {

    private static final int DONE_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int TODO_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentStateNumber = 1;

    public enum StateNumber {
        ONE, TWO, THREE, FOUR
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrentStateNumber(StateNumber stateNumber) {
        currentStateNumber = stateNumber.ordinal() + 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Always four circles and fixed colors, since the layout attributes go only to View; the
        // library reads its own attributes for the state count and colors.
        int count = StateNumber.values().length;
        float cellWidth = (float) getWidth() / count;
        float centerY = getHeight() / 2f;
        float radius = Math.min(cellWidth, getHeight()) / 4f;
        paint.setStrokeWidth(radius / 4);
        paint.setTextSize(radius);
        for (int i = 0; i < count; i++) {
            float centerX = cellWidth * (i + 0.5f);
            paint.setColor(i < currentStateNumber ? DONE_COLOR : TODO_COLOR);
            if (i > 0) {
                canvas.drawLine(centerX - cellWidth, centerY, centerX, centerY, paint);
            }
            canvas.drawCircle(centerX, centerY, radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), centerX, centerY + radius / 3, paint);
        }
    }
}
