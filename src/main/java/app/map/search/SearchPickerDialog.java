/*
 * Provides the base for two-column search picker dialogs. createArguments packs a title, the
 * dialog_pickers_layout id, and parallel name and id arrays for the left and right option lists
 * into a Bundle. onCreateView lets ButtonDialog build the root view, routes both buttons' clicks
 * to this dialog, and then passes the root view and those arguments to the subclass's
 * initSearchView, which builds the pickers from them.
 */
package app.map.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

public abstract class SearchPickerDialog extends ButtonDialog {

    /**
     * left and right must be non-null; each yields name and id arrays of the same length, e.g.
     * three left options give left_filter_names and left_filter_ids of length 3.
     */
    public static Bundle createArguments(String title, Object[] left, Object[] right) {
        Bundle bundle = new Bundle();
        bundle.putString("title_txt", title);
        bundle.putInt("layout_r_id", R.layout.dialog_pickers_layout);

        String filterNames[] = new String[left.length];
        int filterIds[] = new int[left.length];
        fillFilterArrays(filterNames, filterIds, left);
        bundle.putStringArray("left_filter_names", filterNames);
        bundle.putIntArray("left_filter_ids", filterIds);

        filterNames = new String[right.length];
        filterIds = new int[right.length];
        fillFilterArrays(filterNames, filterIds, right);
        bundle.putStringArray("right_filter_names", filterNames);
        bundle.putIntArray("right_filter_ids", filterIds);
        return bundle;
    }

    /**
     * The runtime array type picks the getters: OptionsItem[] and ValuesItem[] are read in order,
     * while any other array type leaves the fresh arrays as they are, with null names and 0 ids.
     */
    public static void fillFilterArrays(String[] filterNames, int[] filterIds, Object[] options) {
        if (options instanceof MapSearchTabDetailsEntity.FiltersItem.OptionsItem[]) {
            for (int i = 0; i < filterNames.length; i++) {
                filterNames[i] = ((MapSearchTabDetailsEntity.FiltersItem.OptionsItem) options[i]).getName();
                filterIds[i] = ((MapSearchTabDetailsEntity.FiltersItem.OptionsItem) options[i]).getId();
            }
        } else if (options instanceof MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem[]) {
            for (int i = 0; i < filterNames.length; i++) {
                filterNames[i] = ((MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem) options[i]).getName();
                filterIds[i] = ((MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem) options[i]).getId();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView, so the ButtonDialog root view already exists for the
        // subclass to fill; the layout's buttons are wired first, as a subclass may give them the
        // ids its onClick checks.
        rootView.findViewById(R.id.button_negative).setOnClickListener(this);
        rootView.findViewById(R.id.button_positive).setOnClickListener(this);
        initSearchView(rootView, getArguments());
        return rootView;
    }

    /**
     * Subclasses fill the picker view from the argument keys written by createArguments.
     */
    public abstract void initSearchView(View rootView, Bundle arguments);

}
