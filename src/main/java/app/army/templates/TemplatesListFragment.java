/*
 * Shows the army template list inside a tab. initUi builds a vertical RecyclerView with a
 * TemplatesAdapter that reports back to this fragment. refreshContent then fills that adapter from
 * the model's saved presets, plus one placeholder row per free slot. initUi must run before
 * refreshContent, because refreshContent writes to the adapter and empty view that initUi creates.
 */
package app.army.templates;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplatesListEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.template.TemplatesAdapter;
import tabs.BaseTabFragment;
import commandcenter.templates.TemplateListController;

public class TemplatesListFragment extends BaseTabFragment<TemplatesListEntity, TemplateListController> implements TemplatesAdapter.TemplateListener {

    public RecyclerView recyclerView;
    public TemplatesAdapter adapter;
    public View emptyView;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public void initUi(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off first and then the animator is removed, so adding,
        // removing or rebinding rows redraws them with no item animation at all.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new TemplatesAdapter(this);
        adapter.selectItem(0, false);
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty);
    }

    @Override
    public void refreshContent() {
        ArmyPresets presets = model.getArmyPresets();
        ArrayList<ArmyPresets.Preset> list = new ArrayList<>();
        // A null preset holder or a null preset array both give no saved rows, so only placeholder
        // rows follow.
        if (presets != null && presets.getArmyPresets() != null) {
            list.addAll(Arrays.asList(presets.getArmyPresets()));
        }
        // Adds one EmptyPreset per free slot after the saved presets. For example, 2 presets and 3
        // free slots give 5 rows, the last 3 empty; a free slot count of 0 or less adds none.
        for (int i = model.getFreeSlots(); i > 0; i--) {
            list.add(new TemplatesAdapter.EmptyPreset());
        }
        adapter.presets = list;
        adapter.notifyDataSetChanged();
        // The empty view follows the adapter's item count after the new list is in place.
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.templates_list_view;
    }

}
