/*
 * Stand-in for TimeSelector (org.feezu.liuli.timeselector, not served here): show() opens a dialog
 * with a date picker and a 24-hour time picker limited to the start and end times
 * ("yyyy-MM-dd HH:mm"); its confirm button hands the chosen time, in that format, to the
 * ResultHandler.
 */
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Both pickers write into a single Calendar cloned from the start time in show(), so each dialog
 * opens at the start time and the confirm button reads the combined date and time from that
 * Calendar.
 */
public class TimeSelector {
    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        try {
            start.setTime(new SimpleDateFormat(FORMAT).parse(startDate));
            end.setTime(new SimpleDateFormat(FORMAT).parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        final Calendar chosen = (Calendar) start.clone();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        DatePicker datePicker = new DatePicker(context);
        datePicker.setMinDate(start.getTimeInMillis());
        datePicker.setMaxDate(end.getTimeInMillis());
        datePicker.init(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        chosen.set(year, month, day);
                    }
                });
        root.addView(datePicker);

        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(chosen.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(chosen.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                chosen.set(Calendar.HOUR_OF_DAY, hour);
                chosen.set(Calendar.MINUTE, minute);
            }
        });
        root.addView(timePicker);

        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A time turned outside the range is brought back to its nearer end.
                Calendar time = chosen.before(start) ? start : chosen.after(end) ? end : chosen;
                dialog.dismiss();
                handler.handle(new SimpleDateFormat(FORMAT).format(time.getTime()));
            }
        });
        root.addView(sure);
        dialog.setContentView(root);
        dialog.show();
    }
}
