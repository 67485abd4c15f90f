/*
 * Lists the member's own companies with edit and delete buttons on each row. Edit starts
 * FirmaDuzenleEkleActivity in edit mode with the row's CompanyDetail. Delete shows the activity's
 * loading dialog and asks the delete service to drop the company's id. When the service answers
 * true, the item is removed from the list shared with the caller, and the rows are redrawn.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.editprofileactivities.FirmaDuzenleEkleActivity;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.updateProfileServices;
import com.ixlelio.ggyd.model.CompanyDetail;

import java.util.ArrayList;

/**
 * Own company rows. Edit opens FirmaDuzenleEkleActivity with the company under "detail"; delete
 * calls DeleteCompany and drops the row once the service confirms it.
 */
public class CompanyEditAdapter extends RowsAdapter<CompanyDetail> {

    public CompanyEditAdapter(Activity activity, ArrayList<CompanyDetail> list) {
        super(activity, list, R.layout.item_edit);
    }

    @Override
    void bind(View view, final CompanyDetail company) {
        ((TextView) view.findViewById(R.id.nameText)).setText(company.getName());
        ((TextView) view.findViewById(R.id.positionText)).setText(company.getPosition());
        // Both listeners are set again on every bind, so a reused row view acts on the company it
        // shows now, not the one it showed before.
        view.findViewById(R.id.editButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FirmaDuzenleEkleActivity.class);
                intent.putExtra("isEdit", true);
                // putExtra accepts only Serializable or Parcelable objects here, so the whole
                // CompanyDetail travels as the "detail" extra.
                intent.putExtra("detail", company);
                activity.startActivity(intent);
            }
        });
        view.findViewById(R.id.deleteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingHelper.sharedInstance(activity).showDialog();
                // The id is sent as text by concatenating it with "", so id 42 goes out as "42".
                updateProfileServices.sharedInstance().deleteSmth(activity, Constants.DeleteCompany, company.getId() + "", new NodataCallback() {
                    @Override
                    public void notifySuccess(Boolean aBoolean) {
                        LoadingHelper.sharedInstance(activity).hideDialog();
                        // RowsAdapter keeps the caller's list by reference, so this removal
                        // changes the caller's list too; on false the row stays.
                        if (aBoolean)
                            list.remove(company);
                        // Runs whether or not the delete was confirmed, redrawing from the list as
                        // it now stands.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
