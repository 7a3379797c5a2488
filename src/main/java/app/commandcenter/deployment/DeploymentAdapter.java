/*
 * Binds a list of deployment units to rows that show the unit icon, the on-field and garrisoned
 * counts, and two arrow buttons. Icons are decoded once per unit type and kept in a map shared by
 * all rows. Both arrows in every row share one click handler. It reads the row position from the
 * view's tag and passes the unit, its count and a direction code (1 for on-field, 2 for
 * garrisoned) to the fragment. It then records which arrow is selected and redraws the list so
 * that arrow's shadow shows. After any successful click, at most one of the two selection fields
 * holds a position; -1 means no selection.
 */
package app.commandcenter.deployment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.helpers.BitmapUtils;
import ui.animation.RecycleAwareDrawable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.NumberUtils;

public class DeploymentAdapter extends BaseAdapter implements View.OnClickListener {
    public Context context;
    public List<DeploymentUnit> units;
    public LayoutInflater inflater;
    public DeploymentCallback callback;
    /**
     * Gates every arrow click. While this is false, a click only shows the fragment's error
     * dialog. It starts false and nothing in this class sets it.
     */
    public boolean deployable;
    /**
     * Keyed by unit type, so units of the same type share one bitmap. Entries are never removed
     * here.
     */
    public Map<String, Bitmap> bitmapCache;
    /**
     * Position of the row whose garrisoned arrow is highlighted, or -1. Clicking an on-field arrow
     * resets it to -1.
     */
    public int garrisonedSelected;
    /**
     * Position of the row whose on-field arrow is highlighted, or -1. Clicking a garrisoned arrow
     * resets it to -1.
     */
    public int onFieldSelected;

    public interface DeploymentCallback {
    }

    public DeploymentAdapter(Context context, List<DeploymentUnit> units, DeploymentCallback callback, LayoutInflater inflater) {
        this.context = context;
        this.units = units;
        this.callback = callback;
        this.inflater = inflater;
        this.bitmapCache = new HashMap<String, Bitmap>();
        this.garrisonedSelected = -1;
        this.onFieldSelected = -1;
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int position) {
        return units.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0, so the list has no stable ids to rely on.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is, so every view inside it is reset below.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_command_center_deployment, parent, false);
        }
        final DeploymentUnit unit = units.get(position);
        //set icon
        ImageView unitIcon = (ImageView) view.findViewById(R.id.deployment_unit_iv);
        Bitmap icon;
        String unitType = unit.getType();
        // For example, if three rows have the same type, the first row decodes the bitmap and the
        // other two take it from the cache.
        if (!bitmapCache.containsKey(unitType)) {
            icon = BitmapUtils.getUnitBackground(context, unitType, false);
            bitmapCache.put(unitType, icon);
        } else {
            icon = bitmapCache.get(unitType);
        }
        // A new drawable wrapper is made on each bind, while the bitmap under it stays shared
        // through the cache.
        unitIcon.setImageDrawable(new RecycleAwareDrawable(context.getResources(), icon));
        unitIcon.setOnClickListener(new UnitInfoClickListener(this, unit));
        //set onfield amount
        int onField = unit.getOnFieldCount();
        TextView onFieldCountTV = (TextView) view.findViewById(R.id.deployment_on_field);
        onFieldCountTV.setText(NumberUtils.formatObject(onField));
        //set garrisoned amount
        int garrisoned = unit.getGarrisonedCount();
        TextView garrisonedCountTV = (TextView) view.findViewById(R.id.deployment_garrisoned);
        garrisonedCountTV.setText(NumberUtils.formatObject(garrisoned));
        //call deployment
        ImageView callDeploymentIV = (ImageView) view.findViewById(R.id.deployment_on_field_arrow);
        callDeploymentIV.setOnClickListener(this);
        // The position stored here is the only way the shared onClick can tell which row and unit
        // were tapped.
        callDeploymentIV.setTag(position);
        View callDeploymentIVShadow = view.findViewById(R.id.deployment_on_field_arrow_shadow);

        // The shadow shows only when the unit has on-field units and this row is the recorded
        // selection; otherwise it is hidden.
        if (unit.getOnFieldCount() > 0) {
            callDeploymentIV.setImageResource(R.drawable.img_deployment_in);
            if (position == this.onFieldSelected) {
                callDeploymentIVShadow.setVisibility(View.VISIBLE);
            } else {
                callDeploymentIVShadow.setVisibility(View.GONE);
            }
        } else {
            // An empty count shows the inactive image and keeps the shadow hidden, even when this
            // row is the recorded selection.
            callDeploymentIV.setImageResource(R.drawable.img_deployment_in_inactive);
            callDeploymentIV.setClickable(false);
            callDeploymentIVShadow.setVisibility(View.GONE);
        }
        //call back
        ImageView callBackIV = (ImageView) view.findViewById(R.id.deployment_garrisoned_arrow);
        callBackIV.setOnClickListener(this);
        callBackIV.setTag(position);
        View callBackIVShadow = view.findViewById(R.id.deployment_garrisoned_arrow_shadow);
        // Same rule as the on-field arrow, applied to the garrisoned count and garrisonedSelected.
        if (unit.getGarrisonedCount() > 0) {
            callBackIV.setImageResource(R.drawable.img_deployment_out);
            if (position == this.garrisonedSelected) {
                callBackIVShadow.setVisibility(View.VISIBLE);
            } else {
                callBackIVShadow.setVisibility(View.GONE);
            }
        } else {
            callBackIV.setImageResource(R.drawable.img_deployment_out_inactive);
            callBackIV.setClickable(false);
            callBackIVShadow.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Whole rows cannot be clicked or selected; only the icon and the two arrows respond.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The callback is cast to DeploymentFragment here and below, so any callback passed in
        // must be one.
        if (!this.deployable) {
            ((DeploymentFragment) this.callback).showErrorDialog();
            return;
        }
        // The tag is the boxed position set in getView, unboxed back to an index into units.
        int position = (int) v.getTag();
        DeploymentUnit unit = units.get(position);
        int id = v.getId();
        switch (id) {
            case R.id.deployment_on_field_arrow:
                int count = unit.getOnFieldCount();
                ((DeploymentFragment) this.callback).selectUnit(unit, count, 1);
                this.onFieldSelected = position;
                this.garrisonedSelected = -1;
                // Redrawing all rows moves the shadow from the previously selected arrow to this
                // one.
                this.notifyDataSetChanged();
                break;
            case R.id.deployment_garrisoned_arrow:
                count = unit.getGarrisonedCount();
                ((DeploymentFragment) this.callback).selectUnit(unit, count, 2);
                this.onFieldSelected = -1;
                this.garrisonedSelected = position;
                this.notifyDataSetChanged();
        }
    }
}
