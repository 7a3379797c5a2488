/*
 * A titled section that shows bonus espionage entries in a four-column vertical grid. setAdapter
 * must run before setItems, which wires the grid to that adapter and hands it the list.
 */
package org.pelrirel.android.v6.custom.view.zennoVo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import spy.report.BonusEspionageAdapter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

public class BonusEspionageSection extends LinearLayout
{
    public BonusEspionageAdapter adapter;
    public TextView titleView;

    public BonusEspionageSection(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        inflate(context, R.layout.bonus_espionage_pack_section, this);
        // Both constructors inflate the same layout into this view and keep its title view, so
        // setTitle works after either one.
        titleView = findViewById(net.drasato.pocketkingdom.R.id.title);
    }

    public BonusEspionageSection(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.bonus_espionage_pack_section, this);
        titleView = findViewById(net.drasato.pocketkingdom.R.id.title);
    }

    public void setAdapter(BonusEspionageAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * Each call sets the layout manager and adapter again, replacing the previous ones. A null
     * list leaves the adapter's current items as they were; a non-null list needs a non-null
     * adapter, which gets the list and then redraws every row through notifyDataSetChanged.
     */
    public void setItems(ArrayList<IBonusEspionage> items)
    {
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setNestedScrollingEnabled(true);
        // Four columns, vertical scrolling, not reversed.
        recyclerView.setLayoutManager(new RTLGridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        if (items != null)
        {
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    public void setTitle(String title)
    {
        titleView.setText(title);
    }
}
