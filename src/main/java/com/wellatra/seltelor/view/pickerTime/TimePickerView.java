/*
 * Builds a dialog anchored to the bottom of the screen, with up to six number wheels for year,
 * month, day, hour, minute and second, and turns their positions into a Date for a callback. A
 * Builder collects the context, listener, initial date, range, an optional custom header layout
 * and which wheels to show; build constructs all views once. Each wheel stores its selection as an
 * offset from its range's minimum, and reading back adds that minimum again. The selection reaches
 * the listener only when returnData is called; dismissing alone sends nothing.
 */
package com.wellatra.seltelor.view.pickerTime;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.wellatra.seltelor.view.pickerTime.listener.CustomListener;
import com.wellatra.seltelor.view.wheelview.WheelView;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private Dialog dialog;
    private OnTimeSelectListener timeSelectListener;
    /**
     * Indexed in the same order as the fields array; a slot stays null when its type flag is
     * false.
     */
    private WheelView[] wheels = new WheelView[6];
    private Calendar startDate;
    /**
     * The view passed to show, handed back to the listener with the result.
     */
    private View clickView;

    private TimePickerView(Builder builder) {
        timeSelectListener = builder.timeSelectListener;
        // Without a range from the builder, the years run from 1900 to 2100.
        startDate = builder.startDate != null ? builder.startDate : defaultCalendar(1900);
        Calendar endDate = builder.endDate != null ? builder.endDate : defaultCalendar(2100);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        LinearLayout rootView = new LinearLayout(builder.context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            View customView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, rootView, false);
            rootView.addView(customView);
            if (builder.customListener != null) {
                // The custom layout's callback runs after the view joins the root but before the
                // wheels are built.
                builder.customListener.customLayout(customView);
            }
        }
        LinearLayout wheelLayout = new LinearLayout(builder.context);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        // Only the year bounds come from the start and end dates; the other wheels always offer
        // their full range, and the day wheel always lists 1 to 31 whatever the month.
        int[] mins = {startDate.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] maxs = {endDate.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < fields.length; i++) {
            // builder.type needs at least six entries, one per field.
            if (builder.type[i]) {
                wheels[i] = new WheelView(builder.context);
                wheels[i].setAdapter(new NumericWheelAdapter(mins[i], maxs[i]));
                // Calendar months run 0 to 11, so one is added to match the 1-to-12 wheel; e.g.
                // March is 2 and shows as 3.
                int value = date.get(fields[i]) + (fields[i] == Calendar.MONTH ? 1 : 0);
                // The item index is the offset from the wheel's minimum; e.g. year 2024 with start
                // year 1900 is item 124, and month 3 is item 2.
                wheels[i].setCurrentItem(value - mins[i]);
                wheelLayout.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        rootView.addView(wheelLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Calendar defaultCalendar(int year) {
        Calendar calendar = Calendar.getInstance();
        // Sets 1 January of the given year; the time of day stays at the current time.
        calendar.set(year, 0, 1);
        return calendar;
    }

    public void show(View v) {
        // Remembered so returnData can pass it to the listener.
        clickView = v;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        if (timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the milliseconds and every unset field, so the Date depends only on the
        // values set below.
        calendar.clear();
        // A hidden year wheel falls back to the start year.
        calendar.set(Calendar.YEAR, value(0, startDate.get(Calendar.YEAR), startDate.get(Calendar.YEAR)));
        // Converts the 1-based wheel month back to Calendar's 0-based month; a hidden month wheel
        // means January.
        calendar.set(Calendar.MONTH, value(1, 1, 1) - 1);
        // Caps the day at the month's length, using the year and month already set; e.g. day 31 in
        // April becomes 30, and day 29 in February of a non-leap year becomes 28.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(value(2, 1, 1), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, value(3, 0, 0));
        calendar.set(Calendar.MINUTE, value(4, 0, 0));
        calendar.set(Calendar.SECOND, value(5, 0, 0));
        Date date = calendar.getTime();
        timeSelectListener.onTimeSelect(date, clickView);
    }

    private int value(int index, int min, int defaultValue) {
        // Turns the item index back into a value by adding the range minimum; a hidden wheel
        // yields the default.
        return wheels[index] == null ? defaultValue : wheels[index].getCurrentItem() + min;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Lists every integer from min to max inclusive as text; e.g. 0 to 59 gives 60 items, and item
     * 7 is "7".
     */
    static class NumericWheelAdapter implements WheelAdapter {
        final int min;
        final int max;

        NumericWheelAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            return String.valueOf(min + index);
        }

        @Override
        public int getMaximumLength() {
            // Width hint taken from the digit count of max, e.g. 2 for 59 or 4 for 2100.
            return String.valueOf(max).length();
        }
    }

    public static class Builder {
        Context context;
        OnTimeSelectListener timeSelectListener;
        Calendar date;
        Calendar startDate;
        Calendar endDate;
        int layoutRes;
        CustomListener customListener;
        /**
         * Flags for year, month, day, hour, minute and second, in that order; all are shown by
         * default.
         */
        boolean[] type = {true, true, true, true, true, true};
        boolean centerLabel = true;
        int dividerColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * The picker reads only the year of each bound.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
