package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Sector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Sector rows with check boxes. The states live in the map given by the caller; its keys come from
 * another screen (deserialized), so a sector is matched by id, never by object.
 */
public class CompanyCheckRecyclerAdapter extends RecyclerView.Adapter<CompanyCheckRecyclerAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<Sector> list;
    private final Map<Sector, Boolean> map;

    public CompanyCheckRecyclerAdapter(Activity activity, ArrayList<Sector> list, Map<Sector, Boolean> map) {
        this.activity = activity;
        this.list = list;
        this.map = map;
    }

    /**
     * The selection: one entry per touched sector id, true when checked.
     */
    public Map<Sector, Boolean> getMap() {
        return map;
    }

    private boolean isChecked(Sector sector) {
        for (Map.Entry<Sector, Boolean> entry : map.entrySet()) {
            if (entry.getKey().getId() == sector.getId()) {
                return entry.getValue();
            }
        }
        return false;
    }

    private void setChecked(Sector sector, boolean checked) {
        Iterator<Sector> keys = map.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().getId() == sector.getId()) {
                keys.remove();
            }
        }
        map.put(sector, checked);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sector_check, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Sector sector = list.get(position);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(sector.getName());
        holder.checkBox.setChecked(isChecked(sector));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                setChecked(sector, checked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
