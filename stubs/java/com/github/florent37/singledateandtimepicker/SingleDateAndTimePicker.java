// Stand-in for the florent37 SingleDateAndTimePicker view, which no registry here serves.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** A date and time picker built from three NumberPicker columns: day, hour and minute. */
public class SingleDateAndTimePicker extends LinearLayout {

    /** Told of every change of the date, whether the program or a person made it. */
    public interface Listener {
        void onDateChanged(String displayed, Date date);
    }

    /** Days the day column reaches on each side of the day it was centred on. */
    private static final int DAYS = 365;

    /** One column: its NumberPicker and the look asked of it. */
    private static class Column {
        final NumberPicker picker;
        int visibleItemCount = 3;
        boolean cyclic = true;
        Integer selectedItemTextColor;
        Integer itemTextColor;
        boolean indicator = true;
        int indicatorSize;
        Integer indicatorColor;
        boolean curtain;
        Integer curtainColor;
        boolean atmospheric;
        boolean curved;
        int itemAlign;

        Column(Context context, String[] labels) {
            picker = new NumberPicker(context);
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            picker.setDisplayedValues(labels);
            if (Build.VERSION.SDK_INT >= 29) indicatorSize = picker.getSelectionDividerHeight();
        }

        /** Shows what a NumberPicker can show; the rest is only kept. */
        void apply() {
            picker.setWrapSelectorWheel(cyclic);
            picker.setGravity(itemAlign == 1 ? Gravity.LEFT : itemAlign == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
            if (Build.VERSION.SDK_INT >= 29) {
                if (selectedItemTextColor != null) picker.setTextColor(selectedItemTextColor);
                picker.setSelectionDividerHeight(indicator ? indicatorSize : 0);
            }
        }
    }

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
    private final SimpleDateFormat displayFormat = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());
    private final Column day;
    private final Column hour;
    private final Column minute;
    private Calendar base;
    private Date date;
    private Listener listener;

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Date now = new Date();
        day = new Column(context, dayLabels(now));
        hour = new Column(context, numbers(24));
        minute = new Column(context, numbers(60));
        addView(day.picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        addView(hour.picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(minute.picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        NumberPicker.OnValueChangeListener picked = (picker, oldValue, newValue) -> picked();
        day.picker.setOnValueChangedListener(picked);
        hour.picker.setOnValueChangedListener(picked);
        minute.picker.setOnValueChangedListener(picked);
        show(now);
    }

    private static String[] numbers(int count) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) labels[i] = String.format(Locale.ROOT, "%02d", i);
        return labels;
    }

    /** Labels for the day column, centred on the day of d. */
    private String[] dayLabels(Date d) {
        String[] labels = new String[2 * DAYS + 1];
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, -DAYS);
        for (int i = 0; i < labels.length; i++, c.add(Calendar.DAY_OF_MONTH, 1)) labels[i] = dayFormat.format(c.getTime());
        return labels;
    }

    /** Holds the date and puts the columns on it, the day column centred on its day. */
    private void show(Date d) {
        date = new Date(d.getTime());
        base = Calendar.getInstance();
        base.setTime(date);
        day.picker.setDisplayedValues(dayLabels(date));
        day.picker.setValue(DAYS);
        hour.picker.setValue(base.get(Calendar.HOUR_OF_DAY));
        minute.picker.setValue(base.get(Calendar.MINUTE));
    }

    /** A person turned a column: the date follows the three columns. */
    private void picked() {
        Calendar c = (Calendar) base.clone();
        c.add(Calendar.DAY_OF_MONTH, day.picker.getValue() - DAYS);
        c.set(Calendar.HOUR_OF_DAY, hour.picker.getValue());
        c.set(Calendar.MINUTE, minute.picker.getValue());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        date = c.getTime();
        changed();
    }

    private void changed() {
        if (listener != null) listener.onDateChanged(displayFormat.format(date), getDate());
    }

    public Date getDate() {
        return new Date(date.getTime());
    }

    public void setDate(Date d) {
        show(d);
        changed();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDayVisibleItemCount(int v) { day.visibleItemCount = v; day.apply(); }
    public void setDayCyclic(boolean v) { day.cyclic = v; day.apply(); }
    public void setDaySelectedItemTextColor(int v) { day.selectedItemTextColor = v; day.apply(); }
    public void setDayItemTextColor(int v) { day.itemTextColor = v; day.apply(); }
    public void setDayIndicator(boolean v) { day.indicator = v; day.apply(); }
    public void setDayIndicatorSize(int v) { day.indicatorSize = v; day.apply(); }
    public void setDayIndicatorColor(int v) { day.indicatorColor = v; day.apply(); }
    public void setDayCurtain(boolean v) { day.curtain = v; day.apply(); }
    public void setDayCurtainColor(int v) { day.curtainColor = v; day.apply(); }
    public void setDayAtmospheric(boolean v) { day.atmospheric = v; day.apply(); }
    public void setDayCurved(boolean v) { day.curved = v; day.apply(); }
    public void setDayItemAlign(int v) { day.itemAlign = v; day.apply(); }

    public void setHourVisibleItemCount(int v) { hour.visibleItemCount = v; hour.apply(); }
    public void setHourCyclic(boolean v) { hour.cyclic = v; hour.apply(); }
    public void setHourSelectedItemTextColor(int v) { hour.selectedItemTextColor = v; hour.apply(); }
    public void setHourItemTextColor(int v) { hour.itemTextColor = v; hour.apply(); }
    public void setHourIndicator(boolean v) { hour.indicator = v; hour.apply(); }
    public void setHourIndicatorSize(int v) { hour.indicatorSize = v; hour.apply(); }
    public void setHourIndicatorColor(int v) { hour.indicatorColor = v; hour.apply(); }
    public void setHourCurtain(boolean v) { hour.curtain = v; hour.apply(); }
    public void setHourCurtainColor(int v) { hour.curtainColor = v; hour.apply(); }
    public void setHourAtmospheric(boolean v) { hour.atmospheric = v; hour.apply(); }
    public void setHourCurved(boolean v) { hour.curved = v; hour.apply(); }
    public void setHourItemAlign(int v) { hour.itemAlign = v; hour.apply(); }

    public void setMinuteVisibleItemCount(int v) { minute.visibleItemCount = v; minute.apply(); }
    public void setMinuteCyclic(boolean v) { minute.cyclic = v; minute.apply(); }
    public void setMinuteSelectedItemTextColor(int v) { minute.selectedItemTextColor = v; minute.apply(); }
    public void setMinuteItemTextColor(int v) { minute.itemTextColor = v; minute.apply(); }
    public void setMinuteIndicator(boolean v) { minute.indicator = v; minute.apply(); }
    public void setMinuteIndicatorSize(int v) { minute.indicatorSize = v; minute.apply(); }
    public void setMinuteIndicatorColor(int v) { minute.indicatorColor = v; minute.apply(); }
    public void setMinuteCurtain(boolean v) { minute.curtain = v; minute.apply(); }
    public void setMinuteCurtainColor(int v) { minute.curtainColor = v; minute.apply(); }
    public void setMinuteAtmospheric(boolean v) { minute.atmospheric = v; minute.apply(); }
    public void setMinuteCurved(boolean v) { minute.curved = v; minute.apply(); }
    public void setMinuteItemAlign(int v) { minute.itemAlign = v; minute.apply(); }
}
