/*
 * Holds one segment for PercentCircleView: colour, percent, optional start and sweep angles and a
 * drawable. The values are copied once from a Builder and only read through getters afterwards.
 * The view compares percent with -1 to choose between percent layout and the explicit angles.
 */
package com.wellatra.indiana.view.percentCircle;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Overview: 百分块内容
 */
public class PercentContentHelper {

	private int color; // 百分块颜色
	private float percent; // 百分比
	private float startAngle; // 开始的角度
	private float sweepAngle; // 扇形扫过的角度
	private Drawable drawable; // 百分块图标

	/**
	 * Package-private, so instances come from Builder.build; later calls on the builder do not
	 * change a built segment.
	 */
	PercentContentHelper(Builder builder) {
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

	/**
	 * Overview: 百分块内容帮助类,采用builder模式构建对象
	 * 因为角度和百分比是通用的，采用百分比的话就不需要手动写角度，采用角度的话，也就不需要百分比
	 * 百分比的默认值为-1，如果为-1则采用角度方式，否则采用百分比方式
	 */
	public static class Builder {

		/**
		 * Color.WHITE equals -1 as an int, which the view maps to its red default, so an explicit
		 * white is drawn red as well.
		 */
		int color = Color.WHITE; // 百分块颜色,默认值-1,绘制时替换为默认颜色
		/**
		 * Only the exact value -1 selects angle mode; any other value, including 0, is read as a
		 * percent, so 0 gives an empty segment.
		 */
		float percent = -1; // 百分比
		/**
		 * In angle mode a value left unset stays -1 and the view uses it as is.
		 */
		float startAngle = -1; // 开始的角度
		float sweepAngle = -1; // 扇形扫过的角度
		Drawable drawable; // 百分块图标

		/**
		 * 百分块颜色,未设置时绘制为默认颜色
		 * @param color
		 * @return
	     */
		public Builder color(int color) {
			this.color = color;
			return this;
		}

		/**
		 * 百分比
		 * @param percent
		 * @return
	     */
		public Builder percent(float percent) {
			this.percent = percent;
			return this;
		}

		/**
		 * 百分块图标
		 * @param drawable
		 * @return
	     */
		public Builder drawable(Drawable drawable) {
			this.drawable = drawable;
			return this;
		}

		/**
		 * 开始的角度,采用角度方式时,必须传
		 * @param startAngle
		 * @return
	     */
		public Builder startAngle(float startAngle) {
			this.startAngle = startAngle;
			return this;
		}

		/**
		 * 扇形扫过的角度,采用角度方式时,必须传
		 * @param sweepAngle
		 * @return
	     */
		public Builder sweepAngle(float sweepAngle) {
			this.sweepAngle = sweepAngle;
			return this;
		}

		public PercentContentHelper build() {
			return new PercentContentHelper(this);
		}

	}
}
