/*
 * Immutable description of one chart item (color, percent, drawable and an optional
 * startAngle/sweepAngle pair), created through its Builder. Every numeric Builder field starts at
 * -1 and the drawable at null, and PercentCircleView relies on those defaults. A percent of -1
 * marks an item placed by its own angles, and a color of -1 equals Color.WHITE, which the view
 * draws in its default red. Setters return the Builder for chaining, and build() copies the
 * current values into a new helper, so one Builder can produce several items.
 */
package com.wellatra.seltelor.view.percent;

import android.graphics.drawable.Drawable;

/**
 * 使用方法:
 * new PercentContentHelper.Builder()
 * .color(Color.RED)
 * .percent(50)
 * .startAngle(330)    //使用该参数需要额外的处理
 * .sweepAngle(60)     //使用该参数需要额外的处理
 * .build();
 * <p/>
 * <p/>
 * startAngle + sweepAngle 为可手动设置的界面绘制参数，
 * 默认情况绘制顺序由上往下，需要特殊处理的地方(除去按照默认的其他情况)有如下两种：
 * 1.如果有多个需要额外处理的绘制块(startAngle + sweepAngle 需要修改的绘制块)，
 * 如果后续绘制块不需要对齐额外绘制块，那么其值是相对于顶部的。
 * 如如果有三个块，1和3有这些参数，那么2需要加上1消耗的角度
 * 2.如果后续都是需要对齐额外块，那么直接计算其之间的差值即可(1和4)
 * 3.如果只有一个，那么所有的sweepAngle应该抹消自己所占的角度值
 */
public class PercentContentHelper {

    private int color;
    private float percent;
    private Drawable drawable;
    private float startAngle;
    private float sweepAngle;

    private PercentContentHelper(Builder builder) {
        this.color = builder.color;
        this.percent = builder.percent;
        this.drawable = builder.drawable;
        this.startAngle = builder.startAngle;
        this.sweepAngle = builder.sweepAngle;
    }

    private PercentContentHelper() {
    }

    public int getColor() {
        return color;
    }

    public float getPercent() {
        return percent;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public static class Builder {

        private int color = -1;
        /**
         * Leaving percent at -1 makes the item a marker. An explicit percent spans 3.6 degrees per
         * unit, so 25 gives 90 degrees.
         */
        private float percent = -1.0f;
        private Drawable drawable;
        /**
         * Angles in degrees, measured from the view's rotation. They are read only when percent is
         * -1, so setting them together with percent() has no effect.
         */
        private float startAngle = -1.0f;
        private float sweepAngle = -1.0f;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder percent(float percent) {
            this.percent = percent;
            return this;
        }

        public Builder drawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder startAngle(float startAngle) {
            this.startAngle = startAngle;
            return this;
        }

        public Builder sweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
            return this;
        }

        public PercentContentHelper build() {
            return new PercentContentHelper(this);
        }

    }
}
