/*
 * Adds a new career entry or edits an existing one, depending on the "isEdit" extra. In edit mode
 * the Career from "detail" fills the form and its id is kept for the save request; in add mode the
 * form starts empty. Tapping either date field opens a date picker bounded by the other date, and
 * onDateSet writes the chosen day into whichever field the shared isStart flag points at. Saving
 * checks the three required text fields, converts any filled dates to epoch milliseconds via
 * getTime and sends everything to the UpsertCareer endpoint. On success the screen closes.
 */
package com.ixlelio.ggyd.editprofileactivities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.DateHelper;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.updateProfileServices;
import com.ixlelio.ggyd.model.Career;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class KariyerDuzenleEkleActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    private Toolbar mToolbar;

    private TextView toolbarTitle;

    EditText name, position, about, begining, ending;

    RelativeLayout sendButton;

    TextView sendButtonText;

    NodataCallback nodataCallback;

    private ListCallback listCallback;

    /**
     * Id of the career entry being edited; it is only set and only sent in edit mode.
     */
    int id;

    Career careerDetail;

    boolean startDate = false;
    boolean endDate = false;

    /**
     * Set by whichever date field was tapped last and read in onDateSet, because the single
     * onDateSet listener has no other way to know which field to fill.
     */
    boolean isStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_careereditnew);

        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);

        name = findViewById(R.id.name);
        position = findViewById(R.id.position);
        about = findViewById(R.id.about);
        begining = findViewById(R.id.begining);
        ending = findViewById(R.id.ending);

        sendButton = findViewById(R.id.sendButton);

        sendButtonText = findViewById(R.id.sendButtonText);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final Intent mIntent = getIntent();
        boolean isEdit = mIntent.getBooleanExtra("isEdit", false);

        if(isEdit){
            final Career detail =(Career) mIntent.getSerializableExtra("detail");

            id = detail.getId();

            name.setText(detail.getName());
            position.setText(detail.getPosition());
            // Dots become dashes so the stored text fits the dd-MM-yyyy pattern that getTime and
            // the picker bounds parse; text with other separators passes through unchanged.
            begining.setText(detail.getBegining().replaceAll("\\.", "\\-"));
            ending.setText(detail.getEnding().replaceAll("\\.", "\\-"));

            // The about text arrives as HTML and is shown as styled text; the overload that takes
            // a flag exists from API 24, and older devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                about.setText(Html.fromHtml(detail.getAbout(),Html.FROM_HTML_MODE_LEGACY));
            } else {
                about.setText(Html.fromHtml(detail.getAbout()));
            }
            toolbarTitle.setText("KARİYER DÜZENLE");
            sendButtonText.setText("KAYDET");
        }else{
            toolbarTitle.setText("KARİYER EKLE");
            sendButtonText.setText("KAYDET");
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company name, position and about are required; the dates are optional, and their
                // keys are left out of the map when the field is empty.
                if(name.getText().toString().length() > 0 && position.getText().toString().length() > 0 && about.getText().toString().length() > 0) {
                    Map params = new HashMap();
                    // The extra is read again here, so the id is added only when the screen was
                    // opened for editing.
                    if(mIntent.getBooleanExtra("isEdit", false)){
                        params.put("id", id);
                    }
                    params.put("company", name.getText().toString());
                    params.put("position", position.getText().toString());
                    params.put("about", about.getText().toString());

                    if(begining.getText().toString().length() != 0) {
                        // getTime gives milliseconds since the epoch, which are wrapped as
                        // "/Date(<ms>+300)/"; text that fails to parse yields 0 and is sent as
                        // "/Date(0+300)/".
                        params.put("begining", "/Date(" + getTime(begining.getText().toString()) + "+300)/");
                    }

                    if(ending.getText().toString().length() != 0) {
                        params.put("ending", "/Date(" + getTime(ending.getText().toString()) + "+300)/");
                    }

                    updateProfile(params);
                }else{
                    Toast.makeText(KariyerDuzenleEkleActivity.this, "Lütfen zorunlu alanları kontrol ediniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        begining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStart = true;
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        KariyerDuzenleEkleActivity.this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                Calendar.getInstance();

                // When the end field holds a date that DateHelper accepts, that date becomes the
                // latest day the picker allows; if parsing fails, the picker opens without a
                // bound.
                if(DateHelper.sharedInstance().getAvailable(ending.getText().toString())) {
                    final Calendar maxDate = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    try {
                        maxDate.setTime(sdf.parse(ending.getText().toString()));
                        datePickerDialog.setMaxDate(maxDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });

        ending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStart = false;
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        KariyerDuzenleEkleActivity.this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );

                // Mirrors the start picker: a usable start date becomes the earliest day the end
                // picker allows.
                if(DateHelper.sharedInstance().getAvailable(begining.getText().toString())) {
                    final Calendar minDate = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    try {
                        minDate.setTime(sdf.parse(begining.getText().toString()));
                        datePickerDialog.setMinDate(minDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The callback is built before the call, because the service receives the nodataCallback field
     * as it stands at that moment.
     */
    public void updateProfile(Map<Object, Object> param){
        LoadingHelper.sharedInstance(this).showDialog();
        mNodataCallback();
        updateProfileServices.sharedInstance().updateCompany(this, Constants.UpsertCareer, param, nodataCallback);
    }


    public void mNodataCallback(){
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean success) {
                LoadingHelper.sharedInstance(KariyerDuzenleEkleActivity.this).hideDialog();
                if(success){
                    finish();
                    Toast.makeText(KariyerDuzenleEkleActivity.this, "Ayarlarınız Değiştirildi", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(KariyerDuzenleEkleActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker reports months from zero, as Calendar does, so one is added before
        // formatting; picking the ninth day of the first month arrives as 0 and builds "9-1-"
        // followed by the year.
        monthOfYear++;

        if(isStart){
            begining.setText(DateHelper.sharedInstance().getPickerDate(dayOfMonth +"-"+ monthOfYear+"-"+ year));
            startDate = true;
        } else {
            ending.setText(DateHelper.sharedInstance().getPickerDate(dayOfMonth +"-"+ monthOfYear+"-"+ year));
            endDate = true;
        }
    }

    /**
     * Parses with the device's default locale and time zone, so the result is local midnight of
     * that day in milliseconds; any text not in dd-MM-yyyy form returns 0 after the stack trace is
     * printed.
     */
    public long getTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date mDate = sdf.parse(date);
            return mDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();

            return 0;
        }
    }
}
