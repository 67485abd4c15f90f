/*
 * Lists the member's careers by name and position, and binds an edit and a delete button to each
 * row's item. Edit hands the Career to KariyerDuzenleEkleActivity; delete sends the career id to
 * updateProfileServices.deleteSmth behind a loading dialog and redraws the list when the service
 * answers.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.editprofileactivities.KariyerDuzenleEkleActivity;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.updateProfileServices;
import com.ixlelio.ggyd.model.Career;

import java.util.ArrayList;

/**
 * Own career rows. Edit opens KariyerDuzenleEkleActivity with the career under "detail"; delete
 * calls DeleteCareer and drops the row once the service confirms it.
 */
public class CareerEditAdapter extends RowsAdapter<Career> {

    public CareerEditAdapter(Activity activity, ArrayList<Career> list) {
        super(activity, list, R.layout.item_edit);
    }

    @Override
    void bind(View view, final Career career) {
        ((TextView) view.findViewById(R.id.nameText)).setText(career.getName());
        ((TextView) view.findViewById(R.id.positionText)).setText(career.getPosition());
        view.findViewById(R.id.editButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, KariyerDuzenleEkleActivity.class);
                // The screen is opened with startActivity, not for a result, so nothing here
                // refreshes this list after an edit.
                intent.putExtra("isEdit", true);
                intent.putExtra("detail", career);
                activity.startActivity(intent);
            }
        });
        view.findViewById(R.id.deleteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingHelper.sharedInstance(activity).showDialog();
                // The id goes as text, e.g. 42 becomes "42", together with Constants.DeleteCareer.
                updateProfileServices.sharedInstance().deleteSmth(activity, Constants.DeleteCareer, career.getId() + "", new NodataCallback() {
                    @Override
                    public void notifySuccess(Boolean aBoolean) {
                        LoadingHelper.sharedInstance(activity).hideDialog();
                        // The row is removed only when the service returns true. list.remove
                        // matches the Career by equals on the list shared with the adapter, and
                        // the redraw runs in both cases.
                        if (aBoolean)
                            list.remove(career);
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
