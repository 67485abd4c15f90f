package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Sector;

import java.util.ArrayList;
import java.util.Map;

/**
 * Sector rows with check boxes. The states live in the map given by the caller; its keys come from
 * another screen (deserialized) and match the fetched sectors through Sector's equals, by id.
 */
public class CompanyCheckRecyclerAdapter extends RecyclerRowsAdapter<Sector> {
    private final Map<Sector, Boolean> map;

    public CompanyCheckRecyclerAdapter(Activity activity, ArrayList<Sector> list, Map<Sector, Boolean> map) {
        super(activity, list, R.layout.item_sector_check);
        this.map = map;
    }

    /**
     * The selection: one entry per touched sector id, true when checked.
     */
    public Map<Sector, Boolean> getMap() {
        return map;
    }

    @Override
    void bind(View view, final Sector sector) {
        CheckBox checkBox = (CheckBox) view;
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(sector.getName());
        checkBox.setChecked(Boolean.TRUE.equals(map.get(sector)));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                map.put(sector, checked);
            }
        });
    }
}
