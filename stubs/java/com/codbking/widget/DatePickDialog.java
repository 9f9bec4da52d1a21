/*
 * Stand-in for the codbking date picker (com.codbking.widget, not served here): a Dialog with a
 * title, the chosen date written in the message format, a date picker limited to the year limit
 * around this year, a 24-hour time picker and a confirm button that hands the date to the
 * OnSureLisener and closes the dialog.
 */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends Dialog {
    private final Calendar chosen = Calendar.getInstance();
    private int yearLimit = 10;
    private String title = "";
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener changeListener;
    private OnSureLisener sureListener;
    private TextView message;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** TYPE_ALL, the only type, shows both the date and the time picker. */
    public void setType(DateType type) {
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        changeListener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        sureListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        message = new TextView(context);
        root.addView(message);

        // Unlike the library, which picks the date and time with scrolling wheel columns, this
        // stub uses the platform's DatePicker and a 24-hour TimePicker, so tests turn these views
        // instead of wheels.
        DatePicker datePicker = new DatePicker(context);
        Calendar bound = Calendar.getInstance();
        bound.add(Calendar.YEAR, -yearLimit);
        datePicker.setMinDate(bound.getTimeInMillis());
        bound.add(Calendar.YEAR, 2 * yearLimit);
        datePicker.setMaxDate(bound.getTimeInMillis());
        datePicker.init(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        chosen.set(year, month, day);
                        changed();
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
                changed();
            }
        });
        root.addView(timePicker);

        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sureListener != null) {
                    sureListener.onSure(chosen.getTime());
                }
            }
        });
        root.addView(sure);
        setContentView(root);
        showMessage();
    }

    private void changed() {
        showMessage();
        if (changeListener != null) {
            changeListener.onChanged(chosen.getTime());
        }
    }

    private void showMessage() {
        message.setText(new SimpleDateFormat(messageFormat).format(chosen.getTime()));
    }
}
