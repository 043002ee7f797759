/*
 * Custom View that draws a line chart of up to seven columns over a vertical gradient and shows a
 * tip bubble for a touched column. setGraphic turns each GraphicInfo series into a DrawInfo whose
 * values setPoint scales to screen points. It uses horizontal grid metrics from init and vertical
 * ones from onMeasure, and onMeasure rescales the points whenever it runs. onDraw paints the
 * layers back to front, revealing the series one column per frame through drawIndex and refresh's
 * delayed invalidate. A touch snaps to the nearest column and stays in ptVertical until dismissTip
 * clears it.
 */
package com.wellatra.seltelor.view.UIComponent.Graphics.iStatistic;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.Graphic.GraphicInfo;
import com.seltelor.library.net.bean.model.Graphic.GraphicStatistic;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class UIGraphicView extends View implements View.OnTouchListener
{
	private final float SCALE_Y = 1.0f;
	private final int LINES = 7;
	private final int HEADER_PADDING = 15;
	private final int FOOTER_PADDING = 27;
	private final int CONTENT_PADDING = 0;
	private final int MIN_PADDING = 30;
	/**
	 * Reference density: at 3.0, text size, dot radius and tip top equal their nominal pixel
	 * constants, and they scale linearly from there.
	 */
	private final float DENSITY = 3.0f;
	private final int TIME_TXT_SIZE = 30;
	private final int CIRCLE_RADIUS = 10;
	private final int TIPS_TOP = 100;
	
	private Context context = null;
	private int width = 0;
	private int height = 0;
	private float density = 0.0f;
	
	private int paddingLR = 15;
	private float blockStartY = 0.0f;
	private float blockEndY = 0.0f;
	private int blockWidth = 0;
	private float blockHeight = 0.0f;
	private float contentPadding = 0.0f;
	private float timeTxtSize = TIME_TXT_SIZE;
	private int radius = CIRCLE_RADIUS;
	private int tipsTop = TIPS_TOP;
	
	private Paint paint = null;
	private Paint paintWhite = null;
	private Paint paintTransWhiteBrush = null;
	private Paint paintText = null;
	private LinearGradient gradient = null;
	private int[] bgTips = new int[]{ R.drawable.graphic_progress_bg, R.drawable.graphic_progress_bg1 };
	private int[] color = new int[]{ Color.parseColor("#fffd6d48"), Color.parseColor("#fff43629") };
	
	private GraphicStatistic graphicStatistic = null;
	private DrawInfo[] drawInfos = null;
	/**
	 * Number of points revealed so far in the entry animation; starts at 1 and grows by one per
	 * drawn frame up to LINES.
	 */
	private int drawIndex = 1;
	private int miliseconds = 50;
	
	/**
	 * Column picked by the last touch, or null when no tip is shown; both the vertical line and
	 * the bubble read it.
	 */
	private TouchPoint ptVertical = null;
	private Bitmap tipBitmap = null;
	
	public UIGraphicView(Context context)
	{
		this(context, null);
	}
	
	public UIGraphicView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public UIGraphicView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}
	
	@TargetApi(21)
	public UIGraphicView(Context context, AttributeSet attrs, int defStyle, int defRes)
	{
		super(context, attrs, defStyle, defRes);
		init(context);
	}
	
	private void init(Context context)
	{
		this.context = context;
		
		width = this.context.getResources().getDisplayMetrics().widthPixels;
		density = this.context.getResources().getDisplayMetrics().density;
		
		// Puts the width left over after an even split into the side padding, so blockWidth
		// divides evenly. Example: width 1080, density 3 gives 90, (1080-90)%6 = 0, so the padding
		// sum is 90, paddingLR is 45 and blockWidth is 165. The seven grid lines then sit at 45,
		// 210 … 1035.
		final int MIN_PADDING_SCALE = (int)((width - (MIN_PADDING * density)) % (LINES - 1) + (MIN_PADDING * density));
		paddingLR = MIN_PADDING_SCALE / 2;
		blockWidth = (width - (paddingLR * 2)) / (LINES - 1);
		contentPadding = (CONTENT_PADDING * density) * 2;
		// Scales relative to DENSITY; at density 2 the text is 20px and the radius 6.
		timeTxtSize = (TIME_TXT_SIZE * density) / DENSITY;
		radius = (int)((CIRCLE_RADIUS * density) / DENSITY);
		tipsTop = (int)((TIPS_TOP * density) / DENSITY);
		
		paint = new Paint();
		createBrushPaint();
		
		setOnTouchListener(this);
	}
	
	private void createBrushPaint()
	{
		paintTransWhiteBrush = new Paint();
		paintTransWhiteBrush.setColor(Color.parseColor("#7fffffff"));
		paintTransWhiteBrush.setStrokeWidth(2);
		
		paintWhite = new Paint();
		paintWhite.setColor(Color.parseColor("#ffffffff"));
		paintWhite.setStrokeWidth(2);
		
		paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintText.setTextSize(timeTxtSize);
		paintText.setColor(Color.parseColor("#ffffffff"));
	}
	
	private void setGradient()
	{
		// The gradient spans the measured height. It is rebuilt only here, through onMeasure, so
		// colors passed to setBackgroundColor apply from the next measure. With null positions,
		// LinearGradient needs at least two colors.
		gradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), color, null, Shader.TileMode.REPEAT);
		paint.setShader(gradient);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		height = getMeasuredHeight();
		// Plot band: 15dp below the top edge down to 27dp above the bottom edge, leaving the
		// footer strip for the date labels.
		blockStartY = (HEADER_PADDING * density);
		blockEndY = height - (FOOTER_PADDING * density);
		blockHeight = (blockEndY - blockStartY) - contentPadding;
		// setPoint reads blockHeight, so points computed before the first measure (when height was
		// 0) are recomputed here with the real height.
		if (drawInfos != null)
		{
			for (int i=0; i<drawInfos.length; ++i)
			{
				if (drawInfos[i] != null && drawInfos[i].linePoint != null && drawInfos[i].linePoint.pt != null)
					setPoint(drawInfos[i].linePoint);
			}
		}
		setGradient();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The order matters because each layer paints over the previous ones: background, grid,
		// dates, touch line, series, then the bubble on top.
		drawBackground(canvas);
		drawHeaderAndFooter(canvas);
		drawText(canvas);
		drawVerticalLine(canvas);
		drawLineAndPoint(canvas);
		drawTips(canvas);
	}
	
	private void drawBackground(Canvas canvas)
	{
		canvas.save();
		canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
		canvas.restore();
	}
	
	private void drawHeaderAndFooter(Canvas canvas)
	{
		// 画头尾分割线
		canvas.save();
		canvas.drawLine(0, blockStartY, getMeasuredWidth(), blockStartY, paintTransWhiteBrush);
        canvas.drawLine(0, blockEndY, getMeasuredWidth(), blockEndY, paintTransWhiteBrush);
        // 画竖向分割线
        for (int i=0; i<LINES; ++i)
        {
        	float x = paddingLR + (blockWidth * i);
        	canvas.drawLine(x, blockStartY, x, blockEndY, paintTransWhiteBrush);
        }
        // The bottom border uses the screen width from init rather than the measured width.
        canvas.drawLine(0, height - 1 , width, height - 1, paintTransWhiteBrush);
        canvas.restore();
	}
	
	private void drawLineAndPoint(Canvas canvas)
	{
		// 画折线与断点
		if (drawInfos != null)
		{
			// Advances the reveal by one column per frame, capped at LINES. Because of the cap,
			// only the first seven points of any series are ever drawn.
			drawIndex = (drawIndex + 1 < LINES) ? (drawIndex + 1) : LINES;
			for (int i=0; i<drawInfos.length; ++i)
			{
				if (drawInfos[i] != null && drawInfos[i].linePoint != null && drawInfos[i].linePoint.pt != null)
				{
					drawLines(canvas, drawInfos[i]);
					drawPoint(canvas, drawInfos[i]);
				}
			}
		}
		
		// Schedules the next animation frame until all columns are revealed. Without data,
		// drawIndex never advances, so this keeps posting redraws.
		if (drawIndex < LINES)
			refresh();
	}
	
	private void drawLines(Canvas canvas, DrawInfo linePointPaint)
	{
		canvas.save();
		
		LinePoint linePoint = linePointPaint.linePoint;
		// Segment j joins point j-1 to point j. With drawIndex 2, one segment and two dots are
		// drawn, and the length check stops short series early.
		for (int j=1; j < drawIndex; ++j)
		{
			if (j < linePoint.pt.length)
				canvas.drawLine(linePoint.pt[j - 1].x, linePoint.pt[j - 1].y, linePoint.pt[j].x, linePoint.pt[j].y , linePointPaint.linePaint);
		}
		
		canvas.restore();
	}
	
	private void drawPoint(Canvas canvas, DrawInfo linePointPaint)
	{
		canvas.save();
		
		LinePoint linePoint = linePointPaint.linePoint;
		for (int j=0; j < drawIndex; ++j)
		{
			if (j < linePoint.pt.length)
			{
				// The filled dot comes first; the white stroke circle is drawn over it as its
				// outline.
				canvas.drawCircle(linePoint.pt[j].x, linePoint.pt[j].y, radius, linePointPaint.pointPaint);
				//画空心圆
				canvas.drawCircle(linePoint.pt[j].x, linePoint.pt[j].y, radius, linePointPaint.pointStrokePaint);
			}
		}
		
		canvas.restore();
	}
	
	private void drawVerticalLine(Canvas canvas)
	{
		if (ptVertical != null)
		{
			canvas.save();
			canvas.drawLine(ptVertical.x, blockStartY, ptVertical.x, blockEndY, paintWhite);
			canvas.restore();
		}
	}
	
	private void drawTips(Canvas canvas)
	{
		if (ptVertical != null)
		{
			canvas.save();
			
			// Columns 0–4 open the bubble to the right of the line, and columns 5–6 open it to the
			// left with the other background, so it stays inside the view near the right edge.
			int index = (ptVertical.index < 5 ? 0 : 1);
			getTipLayout(index);
			
			float left = 0.0f;
			float bgImageRadius = 10.0f;
			if (index == 0)
				left = ptVertical.x + bgImageRadius;
			else
				left = ptVertical.x - bgImageRadius - tipBitmap.getWidth();
			// The bitmap is rebuilt by getTipLayout on every frame that shows a tip.
			canvas.drawBitmap(tipBitmap, left, tipsTop, null);
			
			canvas.restore();
		}
	}
	
	/**
	 * Builds an off-screen LinearLayout with one white TextView per tip string for the touched
	 * column. It measures the layout within the view's size, lays it out, and snapshots it into
	 * tipBitmap through the drawing cache. A column with no matching tips entry yields just the
	 * empty background.
	 */
	private void getTipLayout(int bgImageIndex)
	{
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundResource(bgTips[bgImageIndex]);
		if (graphicStatistic != null && graphicStatistic.getGraphicTips() != null)
		{
			List<List<String>> graphicTips = graphicStatistic.getGraphicTips();
			if(graphicTips.size()>ptVertical.index){
				List<String> tips = graphicTips.get(ptVertical.index);
				if (tips != null)
				{
					for (int i=0; i < tips.size(); ++i)
					{
						TextView tv = new TextView(context);
						tv.setPadding(6, 0, 6, 0);
						tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						tv.setText(tips.get(i));
						tv.setTextSize(12);
						tv.setTextColor(Color.parseColor("#ffffffff"));
						linearLayout.addView(tv);
					}
				}
			}
			
		}
		
		linearLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		linearLayout.layout(0, 0, linearLayout.getMeasuredWidth() , linearLayout.getMeasuredHeight());
	
		// Releases the previous frame's bitmap before the new drawing cache replaces it.
		if (tipBitmap != null)
		{
			tipBitmap.recycle();
			tipBitmap = null;
		}
		
		linearLayout.buildDrawingCache();
		tipBitmap = linearLayout.getDrawingCache();
	}
	
	private void drawText(Canvas canvas)
	{
		canvas.save();
		
		if (graphicStatistic != null)
		{
			// Labels only the two ends of the chart: the first string of the first and of the last
			// tips entry, with '/' turned into '-' before DateUtil parses it. With a single entry,
			// both labels show the same text.
			if (graphicStatistic.getGraphicTips() != null && graphicStatistic.getGraphicTips().size() > 0)
			{
				List<List<String>> graphicTips = graphicStatistic.getGraphicTips();
				
				// 左文字
				List<String> tips = graphicTips.get(0);
				if (tips != null && tips.size() > 0)
				{
					String txtTime = DateUtil.toMonthAndDay(DateUtil.toDate(tips.get(0).replaceAll("/", "-")));
					// Baseline sits halfway through the footer strip. The left inset is
					// paddingLR/4 in integer math, so 45 gives 11.
					canvas.drawText(txtTime, (paddingLR / 4), blockEndY + ((height - blockEndY) / 2.0f), paintText);
				}
				
				// 右文字
				tips = graphicTips.get(graphicTips.size() - 1);
				if (tips != null && tips.size() > 0)
				{
					String txtTime = DateUtil.toMonthAndDay(DateUtil.toDate(tips.get(0).replaceAll("/", "-")));
					
					Rect bounds = new Rect();
					paintText.getTextBounds(txtTime, 0, txtTime.length(), bounds);
					// Right-aligns the label by subtracting its measured text width, mirroring the
					// left inset.
					canvas.drawText(txtTime, (width - bounds.width() - (paddingLR / 4)), blockEndY + ((height - blockEndY) / 2.0f), paintText);
				}
			}
		}
		
		canvas.restore();
	}
	
	private void setGraphicInfo(List<GraphicInfo> graphicInfos)
	{
		if (graphicInfos != null)
			processPointers(graphicInfos);
	}
	
	private void processPointers(List<GraphicInfo> graphicInfos)
	{
		// An empty list leaves drawInfos from the previous data unchanged. Every series gets a
		// DrawInfo, but one with no element or fewer than two values keeps a null linePoint or pt,
		// and the draw loops skip it.
		if (graphicInfos != null && graphicInfos.size() > 0)
		{
			drawInfos = new DrawInfo[graphicInfos.size()];
			for (int i=0; i < graphicInfos.size(); ++i)
			{
				drawInfos[i] = new DrawInfo(this);
				if (graphicInfos.get(i).getGraphicElement() != null)
				{
					drawInfos[i].linePoint  = new LinePoint(this);
					drawInfos[i].linePoint.points = graphicInfos.get(i).getGraphicElement().getPointer();
					
					if (drawInfos[i].linePoint.points != null && drawInfos[i].linePoint.points.size() > 1)
					{
						calcMaxAndMinPointer(drawInfos[i].linePoint);
						drawInfos[i].linePoint.pt = new Point[drawInfos[i].linePoint.points.size()];
						setPoint(drawInfos[i].linePoint);
						setLinePaint(drawInfos[i], graphicInfos.get(i).getGraphicElement().getLineColor());
						setPointPaint(drawInfos[i], graphicInfos.get(i).getGraphicElement().getPointColor());
						setPointStrokePaint(drawInfos[i]);
					}
				}
			}
		}
	}
	
	/**
	 * Seeds max and min with the first value, then widens them. The else-if is enough because a
	 * value above max cannot also be below min.
	 */
	private void calcMaxAndMinPointer(LinePoint linePoint)
	{
		List<Float> points = linePoint.points;
		if (points != null && points.size() > 1)
		{
			float pointer = points.get(0);
			linePoint.max = pointer;
			linePoint.min = pointer;
			
			for (int j=1; j<points.size(); ++j) // 已读取第一个元素为比较基准
			{
				pointer = points.get(j);
				
				if (pointer > linePoint.max)
				{
					linePoint.max = pointer;
				}
				else if (pointer < linePoint.min)
				{
					linePoint.min = pointer;
				}
			}
		}
	}
	
	private void setPoint(LinePoint linePoint)
	{
		// Only max drives scaling, so 0 maps to the bottom of the band and max to the top. When
		// max is not positive, the divisor stays 1.
		float maxPointer = 1.0f;
		
		if (linePoint.max > 0)
			maxPointer = maxPointer * linePoint.max;
		
		// 平分width 划出LINES，每等分的x作用于上下limit
		List<Float> points = linePoint.points;
		if (points != null && points.size() > 1)
		{
			for (int j=0; j < points.size(); ++j)
			{
				Point point = new Point(this);
				// x follows the grid columns; a series longer than LINES gets x values past the
				// right edge.
				point.x = paddingLR + (blockWidth * j);
				float fy1 = blockStartY + (contentPadding / 2.0f);
				float fy2 = fy1 + blockHeight;
				// Example: blockStartY 45, blockHeight 300, max 200, value 100 gives 345 - 150 =
				// 195. Negative values land below the band.
				float fy3 = fy2 - ((points.get(j) * blockHeight) / maxPointer);
				point.y = fy3;
				linePoint.pt[j] = point;
			}
		}
	}
	
	private void setLinePaint(DrawInfo linePointPaint, String lineColor)
	{
		linePointPaint.linePaint = new Paint();
		linePointPaint.linePaint.setAntiAlias(false);
		linePointPaint.linePaint.setStrokeWidth(2);
		
		// An empty color falls back to white. A 7-character #RRGGBB gets the alpha prefix 7f,
		// making the line about half transparent. Other lengths go to Color.parseColor unchanged,
		// which throws IllegalArgumentException on a format it does not know.
		if (Util.isEmpty(lineColor))
			lineColor = "#ffffff";
		if (lineColor.length() == 7)
			lineColor = String.format("%s%s", "#7f", lineColor.substring(1));
		linePointPaint.linePaint.setColor(Color.parseColor(lineColor));
	}
	
	private void setPointPaint(DrawInfo linePointPaint, String pointColor)
	{
		linePointPaint.pointPaint = new Paint();
		linePointPaint.pointPaint.setAntiAlias(false);
		linePointPaint.pointPaint.setStyle(Paint.Style.FILL);
		
		if (Util.isEmpty(pointColor))
			pointColor = "#ffffff";
		// Dots get full opacity instead of the line's half alpha.
		if (pointColor.length() == 7)
			pointColor = String.format("%s%s", "#ff", pointColor.substring(1));
		
		linePointPaint.pointPaint.setColor(Color.parseColor(pointColor));
	}
	
	private void setPointStrokePaint(DrawInfo linePointPaint)
	{
		linePointPaint.pointStrokePaint = new Paint();
		linePointPaint.pointStrokePaint.setStrokeWidth(4);
		linePointPaint.pointStrokePaint.setAntiAlias(false);
		linePointPaint.pointStrokePaint.setStyle(Paint.Style.STROKE);
		linePointPaint.pointStrokePaint.setColor(Color.parseColor("#ffffffff"));
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		boolean isTouch = false;
		
		// Only ACTION_DOWN is consumed and returns true; every other action returns false.
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		{
			float x = event.getX();
			for (int j=0; j < LINES; ++j)
			{
				// The threshold is the midpoint between grid lines j and j+1, computed in integer
				// math. With paddingLR 45 and blockWidth 165, column 0 ends at 127, so x=100 snaps
				// to x=45. A touch past the last midpoint leaves ptVertical as it was.
				if (x < paddingLR + (blockWidth * (j * 2 + 1)) / 2)
				{
					float tx = paddingLR + (blockWidth * j);
					ptVertical = new TouchPoint(this, tx, event.getY());
					ptVertical.index = j;
					break;
				}
			}
			
			refresh();
			isTouch = true;
		} break;
		
		default:
			break;
		}
		
		return isTouch;
	}
	
	private void refresh()
	{
		// Both animation frames and touch redraws go through this delay, 50 ms by default or
		// whatever setDuration set.
		postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				invalidate();
			}
		}, miliseconds);
	}
	
	/**
	 * Overloads View.setBackgroundColor(int) with a gradient color array, and returns this so
	 * calls can chain. It takes effect at the next onMeasure.
	 */
	public UIGraphicView setBackgroundColor(int[] color)
	{
		this.color = color;
		return this;
	}
	
	public UIGraphicView setDuration(int miliseconds)
	{
		this.miliseconds = miliseconds;
		return this;
	}

	public void setGraphic(GraphicStatistic graphicStatistic)
	{
		// A null argument keeps the current data. Otherwise the series are rebuilt from
		// getGraphicInfo, while drawIndex is left where it is.
		if (graphicStatistic == null) return;
		this.graphicStatistic = graphicStatistic;
		setGraphicInfo(this.graphicStatistic.getGraphicInfo());
		invalidate();
	}
	
	/**
	 * dismissTip(收起气泡)
	 * 
	 * void(无)
	 */
	public void dismissTip()
	{
		// Redraws only when a tip was actually showing.
		if (ptVertical != null)
		{
			ptVertical = null;
			invalidate();
		}
	}
}
