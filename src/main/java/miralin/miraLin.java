package miralin;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

@BA.Author("Github: Alex Sample, Wrapped by: Jordan Example")
@BA.ShortName("SingleDateAndTimePicker") //The name that will be used inside B4A / B4J
@BA.Version(1.03f)
public class miraLin extends ViewWrapper<SingleDateAndTimePicker> implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;
    private SingleDateAndTimePicker cv;
    private Date today = new Date();
    public int myyear = 0;
    public int mymonth = 0;
    public int mydayofmonth = 0;
    public int mydayofweek = 0;
    public int myhour = 0;
    public int myminute = 0;
    public String mydate = "";
    public int ALIGN_CENTER=0;
    public int ALIGN_LEFT=1;
    public int ALIGN_RIGHT=2;
    private boolean showtoast=true;
    @Override
    public void Initialize(BA ba, String eventName) {
        _initialize(ba, null, eventName);
    }
    @Override
    public void _initialize(final BA ba, Object tag, final String eventName) {
        // The event name is lowercased once here, so every sub name built from it later, such as
        // eventName + "_date_time_changed", is in lowercase form.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        // The picker is built in code with no attribute set, so it starts from its own defaults
        // until the set* methods below change it.
        cv = new SingleDateAndTimePicker(ba.context, null);

        // setObject makes this wrapper hold cv, so getObject() in the listener returns the same
        // picker as the event sender.
        setObject(cv);
        // This must run after cv is created, because it reads cv.getDate() and registers the
        // listener on cv.
        addListener();
    }
    @SuppressWarnings("deprecation")
    private void addListener() {
        //seed the public fields from the creation time, then track the picker
        mydate = "" + cv.getDate();
        // The numeric fields are seeded from the Date captured when this wrapper was constructed,
        // while mydate comes from the picker's current date, so the two can differ until the first
        // change.
        mydayofweek = today.getDay();
        mydayofmonth = today.getDate();
        // Date.getMonth is zero-based, so January gives 0 and December gives 11; mydayofweek uses
        // 0 for Sunday.
        mymonth = today.getMonth();
        myhour = today.getHours();
        myminute = today.getMinutes();
        // Date.getYear counts years since 1900, so adding 1900 gives the full calendar year.
        myyear = today.getYear()+1900;
        cv.setListener(new SingleDateAndTimePicker.Listener() {
            @Override
            public void onDateChanged(String displayed, Date date) {
                // The event is raised only when the host code defines the matching sub. Its
                // arguments are the year, month, day of month, day of week, hour, minute and the
                // picker's date as a string.
                if(ba.subExists(eventName + "_date_time_changed")){
                    ba.raiseEventFromDifferentThread(getObject(),null,0, eventName + "_date_time_changed", true,
                            new Object[]{date.getYear()+1900, date.getMonth(),date.getDate(),date.getDay(),date.getHours(),date.getMinutes(),""+cv.getDate()});
                }
                // The toast shows the text the picker passed in, not the values stored below.
                if (showtoast) display(displayed);
                // The fields are updated only after the event is raised. A handler that reads them
                // instead of its arguments therefore still sees the previous selection.
                mydate = "" + cv.getDate();
                mydayofweek = date.getDay();
                mydayofmonth = date.getDate();
                mymonth = date.getMonth();
                myhour = date.getHours();
                myminute = date.getMinutes();
                myyear = date.getYear()+1900;
            }
        });
    }
    /**
     * The toast uses the application context and the short duration, so it does not depend on any
     * activity.
     */
    private void display(String stringValue){
        Context context = BA.applicationContext;
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, stringValue, duration);
        toast.show();
    }
    /**
     * This setter and every set* method below it, through setMinuteItemAlign, forward their
     * argument unchanged to the picker and keep no copy in this wrapper.
     */
    public void setDayVisibleItemCount(int count) {
        cv.setDayVisibleItemCount(count);
    }
    public void setDayCyclic(boolean enable) {
        cv.setDayCyclic(enable);
    }
    public void setDaySelectedItemTextColor(int color) {
        cv.setDaySelectedItemTextColor(color);
    }
    public void setDayItemTextColor(int color) {
        cv.setDayItemTextColor(color);
    }
    public void setDayIndicator(boolean dayIndicator) {
        cv.setDayIndicator(dayIndicator);
    }
    public void setDayIndicatorSize(int size) {
        cv.setDayIndicatorSize(size);
    }
    public void setDayIndicatorColor(int color) {
        cv.setDayIndicatorColor(color);
    }
    public void setDayCurtain(boolean showCurtain) {
        cv.setDayCurtain(showCurtain);
    }
    public void setDayCurtainColor(int color) {
        cv.setDayCurtainColor(color);
    }
    public void setDayAtmospheric(boolean daysAtmospheric) {
        cv.setDayAtmospheric(daysAtmospheric);
    }
    public void setDayCurved(boolean curveDays) {
        cv.setDayCurved(curveDays);
    }
    /**
     * The align argument is meant to be one of the ALIGN_CENTER, ALIGN_LEFT or ALIGN_RIGHT fields
     * declared above.
     */
    public void setDayItemAlign(int alignDays) {
        cv.setDayItemAlign(alignDays);
    } //ALIGN_CENTER, ALIGN_LEFT, ALIGN_RIGHT

    public void setHourVisibleItemCount(int count) {
        cv.setHourVisibleItemCount(count);
    }
    public void setHourCyclic(boolean enable) {
        cv.setHourCyclic(enable);
    }
    public void setHourSelectedItemTextColor(int color) {
        cv.setHourSelectedItemTextColor(color);
    }
    public void setHourItemTextColor(int color) {
        cv.setHourItemTextColor(color);
    }
    public void setHourIndicator(boolean hourIndicator) {
        cv.setHourIndicator(hourIndicator);
    }
    public void setHourIndicatorSize(int size) {
        cv.setHourIndicatorSize(size);
    }
    public void setHourIndicatorColor(int color) {
        cv.setHourIndicatorColor(color);
    }
    public void setHourCurtain(boolean showCurtain) {
        cv.setHourCurtain(showCurtain);
    }
    public void setHourCurtainColor(int color) {
        cv.setHourCurtainColor(color);
    }
    public void setHourAtmospheric(boolean hoursAtmospheric) {
        cv.setHourAtmospheric(hoursAtmospheric);
    }
    public void setHourCurved(boolean curveHours) {
        cv.setHourCurved(curveHours);
    }
    public void setHourItemAlign(int alignHours) {
        cv.setHourItemAlign(alignHours);
    } //ALIGN_CENTER, ALIGN_LEFT, ALIGN_RIGHT

    public void setMinuteVisibleItemCount(int count) {
        cv.setMinuteVisibleItemCount(count);
    }
    public void setMinuteCyclic(boolean enable) {
        cv.setMinuteCyclic(enable);
    }
    public void setMinuteSelectedItemTextColor(int color) {
        cv.setMinuteSelectedItemTextColor(color);
    }
    public void setMinuteItemTextColor(int color) {
        cv.setMinuteItemTextColor(color);
    }
    public void setMinuteIndicator(boolean minuteIndicator) {
        cv.setMinuteIndicator(minuteIndicator);
    }
    public void setMinuteIndicatorSize(int size) {
        cv.setMinuteIndicatorSize(size);
    }
    public void setMinuteIndicatorColor(int color) {
        cv.setMinuteIndicatorColor(color);
    }
    public void setMinuteCurtain(boolean showCurtain) {
        cv.setMinuteCurtain(showCurtain);
    }
    public void setMinuteCurtainColor(int color) {
        cv.setMinuteCurtainColor(color);
    }
    public void setMinuteAtmospheric(boolean minutesAtmospheric) {
        cv.setMinuteAtmospheric(minutesAtmospheric);
    }
    public void setMinuteCurved(boolean curveMinutes) {
        cv.setMinuteCurved(curveMinutes);
    }
    public void setMinuteItemAlign(int alignMinutes) {
        cv.setMinuteItemAlign(alignMinutes);
    } //ALIGN_CENTER, ALIGN_LEFT, ALIGN_RIGHT

    /**
     * The string is built by concatenation, so a null date from the picker becomes the text
     * "null".
     */
    public String getDate(){return "" + cv.getDate();}
    public void AddToParent(ViewGroup parent, int left, int top, int width, int height) {
        // The picker is placed in the parent at an absolute position through
        // BALayout.LayoutParams, which the position and size accessors below rely on.
        parent.addView(cv, new BALayout.LayoutParams(left, top, width, height));
    }
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // At design time the picker is added to the base panel's parent with the panel's left,
        // top, width and height, and the panel is then removed. The picker takes the panel's
        // place.
        AddToParent((ViewGroup) base.getObject().getParent() ,base.getLeft(),base.getTop(),base.getWidth(),base.getHeight());
        base.RemoveView();
    }
    /**
     * Each position or size setter edits the stored layout params in place and asks the parent to
     * lay out again. They cast to BALayout.LayoutParams and call getParent(), so the picker must
     * already be in a parent through AddToParent.
     */
    public void setLeft(int v) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).left = v;
        cv.getParent().requestLayout();
    }
    /**
     * Each getter returns the value stored in the layout params, which may differ from the
     * picker's measured size on screen.
     */
    public int getLeft() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).left;
    }
    public void setTop(int v) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).top = v;
        cv.getParent().requestLayout();
    }
    public int getTop() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).top;
    }
    public void setWidth(int v) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).width = v;
        cv.getParent().requestLayout();
    }
    public int getWidth() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).width;
    }
    public void setHeight(int v) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).height = v;
        cv.getParent().requestLayout();
    }
    public int getHeight() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).height;
    }
    /**
     * Passing false stops the toast on later date changes. The listener checks this flag on every
     * change, so the change takes effect at once.
     */
    public void setShowToastMessage(boolean value){showtoast = value;}
}
