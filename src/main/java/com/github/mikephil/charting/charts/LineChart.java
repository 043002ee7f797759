package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.FillFormatter;

import java.util.ArrayList;

/**
 * Line chart that draws each data set as straight or cubic segments, with optional fill, value
 * circles and value labels on top.
 */
public class LineChart extends BarLineChartBase<LineData> {

	/**
	 * the width of the highlighning line
	 */
	protected float a = 3f;

	/**
	 * paint for the inner circle of the value indicators
	 */
	protected Paint b;

	/**
	 * interface for formatting the fill-line
	 */
	private FillFormatter c;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void a() {
		super.a();

		// Default fill formatter. setFillFormatter builds the same kind of instance when it is
		// given null.
		c = new DefaultFillFormatter(this);
		// Paint for the inner dot of each value circle. setPaint with which == 10 replaces it.
		b = new Paint(Paint.ANTI_ALIAS_FLAG);
		b.setStyle(Paint.Style.FILL);
		b.setColor(Color.WHITE);

		L = new Paint(Paint.ANTI_ALIAS_FLAG);
		L.setStyle(Paint.Style.STROKE);
		L.setStrokeWidth(2f);
		L.setColor(Color.rgb(255, 187, 115));
	}

	@Override
	protected void a(boolean fitBars) {
		super.a(fitBars);

		// aa is raised from 0 to 1 whenever F.h() is positive, so products and ranges built from
		// aa are not empty.
		if (aa == 0 && F.h() > 0)
			aa = 1;
	}

	@Override
	protected void b() {

		for (int i = 0; i < al.length; i++) {

			LineDataSet set = F.a(al[i].a());

			if (set == null)
				continue;

			L.setColor(set.f());

			int xIndex = al[i].b();
			// Highlights with an x index beyond aa * ap are skipped. For example, aa 10 and ap 0.5
			// leave only indices 0 to 5.
			if (xIndex > aa * ap)
				continue;

			float y = set.a(xIndex) * ao;

			float[] pts = new float[] { xIndex, I, xIndex, H, 0, y, aa, y, };

			ah.a(pts);
			G.drawLines(pts, L);
		}
	}

	/**
	 * draws the actual data in form of lines
	 */
	@Override
	protected void c() {

		ArrayList<LineDataSet> sets = F.j();

		for (int i = 0; i < F.c(); i++) {
			LineDataSet dataSet = sets.get(i);

			ArrayList<Entry> entries = dataSet.h();

			// Sets with no entries are skipped, since the path builders read entries.get(0).
			if (entries.size() < 1)
				continue;

			P.setStrokeWidth(dataSet.u());
			P.setPathEffect(dataSet.d());

			if (dataSet.q()) {
				// if drawing cubic lines is enabled

				a(dataSet, entries);
			} else {
				// if drawing linear lines is enabled

				b(dataSet, entries);
			}

			// The path effect is cleared after each set, so the next set and later passes using P
			// start without it.
			P.setPathEffect(null);
		}
	}

	/**
	 * draw a cubic line
	 */
	protected void a(LineDataSet dataSet, ArrayList<Entry> entries) {

		P.setColor(dataSet.o());

		float intensity = dataSet.b();

		Path spline = new Path();

		// Null entries are left out, so the spline can have fewer points than there are entries.
		ArrayList<CPoint> cubicPoints = new ArrayList<>();

		for (Entry entry : entries) {

			if (entry != null)
				cubicPoints.add(new CPoint(this, entry.f(), entry.a()));
		}

		// At least two points are needed, because each control vector comes from a neighbour.
		if (cubicPoints.size() > 1) {
			for (int i = 0; i < cubicPoints.size() * ap; i++) {

				CPoint cur = cubicPoints.get(i);

				// The endpoints take the one neighbouring difference and inner points the
				// difference between both neighbours, scaled by intensity. For example, prev.x 0,
				// next.x 2 and intensity 0.2 give cur.dx 0.4.
				if (i == 0) {

					// get the direction-vector
					CPoint next = cubicPoints.get(i + 1);
					// the direction
					cur.dx = (next.x - cur.x) * intensity;
					cur.dy = (next.y - cur.y) * intensity;

				} else if (i == cubicPoints.size() - 1) {

					CPoint prev = cubicPoints.get(i - 1);
					// the direction
					cur.dx = (cur.x - prev.x) * intensity;
					cur.dy = (cur.y - prev.y) * intensity;

				} else {

					CPoint next = cubicPoints.get(i + 1);
					CPoint prev = cubicPoints.get(i - 1);

					// the direction
					cur.dx = (next.x - prev.x) * intensity;
					cur.dy = (next.y - prev.y) * intensity;
				}

				// create the cubic-spline path
				if (i == 0) {
					spline.moveTo(cur.x, cur.y * ao);
				} else {
					CPoint prev = cubicPoints.get(i - 1);
					// This draws a curve from prev to cur with control points prev + (dx,dy) and cur
					// - (dx,dy). Only the y values are multiplied by ao.
					spline.cubicTo(prev.x + prev.dx, (prev.y + prev.dy) * ao, cur.x - cur.dx, (cur.y - cur.dy) * ao, cur.x,
							cur.y * ao);
				}
			}
		}

		// if filled is enabled, close the path
		if (dataSet.v()) {
			a(dataSet, spline);
		} else {
			P.setStyle(Paint.Style.STROKE);
		}

		ah.a(spline);
		G.drawPath(spline, P);
	}

	/**
	 * closes the cubic path down to the fill line and switches the paint to
	 * fill mode
	 */
	protected void a(LineDataSet dataSet, Path spline) {

		float fillMin = c.getFillLinePosition(dataSet, F, I, H);

		// The path is closed from x (aa + 1) * ap at fillMin back to x 0 at fillMin.
		spline.lineTo((aa + 1f) * ap, fillMin);
		spline.lineTo(0f, fillMin);
		spline.close();

		P.setStyle(Paint.Style.FILL);
	}

	protected void b(LineDataSet dataSet, ArrayList<Entry> entries) {

		P.setStyle(Paint.Style.STROKE);

		// With at most one colour the whole set is one path. With no colour list or several
		// colours, each segment gets its own colour.
		if (dataSet.n() != null && dataSet.n().size() <= 1) {
			// if only one color is used

			P.setColor(dataSet.o());

			// create a new path
			Path linePath = a(entries);
			ah.a(linePath);
			G.drawPath(linePath, P);

		} else {
			// if multiple colors are used

			float[] pts = ah.a(entries, ao);

			// pts holds x,y pairs, and each segment joins pair j to the next pair. That is why the
			// bound stops two values short of the end.
			for (int j = 0; j < (pts.length - 2) * ap; j += 2) {

				// make sure the lines don't do shitty things outside bounds
				if (b(pts[j]))
					break;

				if (j != 0) {
					// A segment is skipped when c holds for the previous y and both d and e hold
					// for its start y.
					if (c(pts[j - 1])
							&& d(pts[j + 1]) && e(pts[j + 1]))
						continue;
				}

				// The colour index is the segment's start entry, j / 2.
				P.setColor(dataSet.d(j / 2));

				G.drawLine(pts[j], pts[j + 1], pts[j + 2], pts[j + 3], P);
			}
		}

		P.setPathEffect(null);

		if (dataSet.v() && entries.size() > 0) {
			c(dataSet, entries);
		}
	}

	protected void c(LineDataSet mLineDataSet, ArrayList<Entry> entries) {

		P.setStyle(Paint.Style.FILL);
		P.setColor(mLineDataSet.s());
		// Alpha is set after the colour, because Paint.setColor also replaces alpha. It is reset
		// to 255 after drawing.
		P.setAlpha(mLineDataSet.t());

		Path filled = a(entries,
				c.getFillLinePosition(mLineDataSet, F, I, H));
		ah.a(filled);
		G.drawPath(filled, P);

		P.setAlpha(255);
	}

	private Path a(ArrayList<Entry> entries, float fillMin) {

		Path filled = new Path();
		// Callers must pass a non-empty list. b() only calls the fill path when entries.size() >
		// 0.
		filled.moveTo(entries.get(0).f(), entries.get(0).a() * ao);

		// create a new path
		for (int x = 1; x < entries.size() * ap; x++) {
			Entry e = entries.get(x);
			filled.lineTo(e.f(), e.a() * ao);
		}

		// close up
		filled.lineTo(entries.get((int) ((entries.size() - 1) * ap)).f(),
				fillMin);
		filled.lineTo(entries.get(0).f(), fillMin);
		filled.close();

		return filled;
	}

	private Path a(ArrayList<Entry> entries) {

		Path mLinePathBuffer = new Path();
		mLinePathBuffer.moveTo(entries.get(0).f(), entries.get(0).a() * ao);

		// create a new path
		for (int i = 1; i < entries.size() * ap; i++) {
			Entry e = entries.get(i);
			mLinePathBuffer.lineTo(e.f(), e.a() * ao);
		}

		return mLinePathBuffer;
	}

	@Override
	protected void e() {

		// Labels are drawn only when ac is set and F.h() is below d * ah.f().
		if (ac && F.h() < d * ah.f()) {

			ArrayList<LineDataSet> dataSets = F.j();

			for (int i = 0; i < F.c(); i++) {

				LineDataSet dataSet = dataSets.get(i);

				// The label lift is dataSet.c() * 1.75, truncated, then halved when e() is false.
				// For example, c 4 gives 7, or 3 after halving.
				int valOffset = (int) (dataSet.c() * 1.75f);

				if (!dataSet.e())
					valOffset = valOffset / 2;

				ArrayList<Entry> entries = dataSet.h();

				float[] positions = ah.a(entries, ao);

				for (int j = 0; j < positions.length * ap; j += 2) {

					if (b(positions[j]))
						break;

					if (c(positions[j])
							|| d(positions[j + 1])
							|| e(positions[j + 1]))
						continue;

					float val = entries.get(j / 2).a();

					if (V) {
						G.drawText(A.a(val) + z,
								positions[j], positions[j + 1] - valOffset, O);
					} else {
						G.drawText(
								A.a(val),
								positions[j], positions[j + 1] - valOffset, O);
					}
				}
			}
		}
	}

	@Override
	protected void f() {

		P.setStyle(Paint.Style.FILL);

		ArrayList<LineDataSet> dataSets = F.j();

		for (int i = 0; i < F.c(); i++) {

			LineDataSet dataSet = dataSets.get(i);

			// Only sets whose e() is true get circles.
			if (!dataSet.e())
				continue;

			ArrayList<Entry> entries = dataSet.h();

			float[] positions = ah.a(entries, ao);

			for (int j = 0; j < positions.length * ap; j += 2) {

				// Set the color for the currently drawn value.
				P.setColor(dataSet.e(j / 2));

				if (b(positions[j]))
					break;

				if (c(positions[j])
						|| d(positions[j + 1])
						|| e(positions[j + 1]))
					continue;

				// The outer circle is drawn in the entry colour, then paint b draws a half-radius
				// dot over it. Swapping the order would hide the dot.
				G.drawCircle(positions[j], positions[j + 1], dataSet.c(), P);
				G.drawCircle(positions[j], positions[j + 1], dataSet.c() / 2f,
						b);
			}
		}
	}

	/**
	 * sets the width of the highlighning line
	 */
	public void setHighlightLineWidth(float width) {
		this.a = width;
	}

	/**
	 * returns the width of the highlighning line
	 */
	public float getHighlightLineWidth() {
		return a;
	}

	@Override
	public void setPaint(Paint p, int which) {
		super.setPaint(p, which);

		switch (which) {
		case 10:
			b = p;
			break;
		}
	}

	/**
	 * sets a custom FillFormatter to the chart that handles the position of the
	 * filled-line for each DataSet; null restores the default one.
	 */
	public void setFillFormatter(FillFormatter formatter) {
		// A null formatter restores the default.
		if (formatter == null)
			formatter = new DefaultFillFormatter(this);
		this.c = formatter;
	}

}
