/*
 * Dialog for choosing optional minimum and maximum dates, each turned on by a checkbox. Checking a
 * box opens a date picker that fills that bound, unchecking clears it, and tapping a row toggles
 * its box. Labels are refreshed after every change. The positive button posts a FilterEvent with
 * the current bounds on the default EventBus.
 */
package com.velnerix.restoremedia.ui.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.image_photo.restoremedia.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class FilterDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Formats labels as day, full month name, year, using the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");

    @BindView(R.id.cbMin)
    AppCompatCheckBox cbMin;
    @BindView(R.id.cbMax)
    AppCompatCheckBox cbMax;
    @BindView(R.id.tvDateMin)
    TextView tvDateMin;
    @BindView(R.id.tvDateMax)
    TextView tvDateMax;

    /**
     * Set only by newInstance; null means that bound is off.
     */
    Date minDate;
    Date maxDate;

    public static FilterDialogFragment newInstance(Date minDate, Date maxDate) {
        FilterDialogFragment frag = new FilterDialogFragment();
        frag.minDate = minDate;
        frag.maxDate = maxDate;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_filter, null);
        // Must bind before the checkbox and label fields below are used.
        ButterKnife.bind(this, v);
        builder.setView(v)
                .setTitle(R.string.label_filter)
                .setNegativeButton(R.string.label_cancel, null)
                .setPositiveButton(R.string.label_filter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the fields at click time, so it sends whatever the pickers and
                        // checkboxes left.
                        EventBus.getDefault().post(new FilterEvent(minDate, maxDate));
                    }
                });


        // Initial checks are set before the listeners are attached, so opening the dialog with
        // existing bounds does not launch pickers.
        cbMin.setChecked(minDate != null);
        cbMax.setChecked(maxDate != null);
        updateDateLabels();
        cbMin.setOnCheckedChangeListener(this);
        cbMax.setOnCheckedChangeListener(this);

        return builder.create();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isSelected) {
        // Checking opens a picker for that bound; unchecking clears only that bound and its label.
        if (isSelected) {
            showDatePicker(button);
        } else if (button == cbMax) {
            maxDate = null;
        } else {
            minDate = null;
        }
        updateDateLabels();
    }

    private void showDatePicker(final CompoundButton button) {
        // Starts from the current moment. The picker opens on today, and only year, month and day
        // are replaced, so the chosen date keeps the current time of day.
        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The button passed in decides which bound receives the date; anything other than
                // cbMax is treated as the minimum.
                if (button == cbMax) {
                    maxDate = calendar.getTime();
                } else {
                    minDate = calendar.getTime();
                }
                updateDateLabels();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    private void updateDateLabels() {
        if (maxDate != null) {
            tvDateMax.setText(dateFormat.format(maxDate));
        } else {
            tvDateMax.setText(R.string.label_not_selected);
        }

        if (minDate != null) {
            tvDateMin.setText(dateFormat.format(minDate));
        } else {
            tvDateMin.setText(R.string.label_not_selected);
        }
    }

    /**
     * No ids here; the binding class wires this method to the viewMaxDate and viewMindate rows.
     */
    @OnClick
    public void onDateClick(View v) {

        switch (v.getId()) {
            case R.id.viewMaxDate:
                // Toggling fires onCheckedChanged, which either opens the picker or clears that
                // bound.
                cbMax.setChecked(!cbMax.isChecked());
                break;
            case R.id.viewMindate:
                cbMin.setChecked(!cbMin.isChecked());
                break;

        }
    }
}
