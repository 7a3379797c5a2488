/*
 * Builds a technology screen inside this RelativeLayout, with a horizontal pager of items on top
 * and a vertical list of requirement levels below, both inflated from one layout. The click and
 * scroll listeners are given this view itself, so they can reach its public fields. setCydaRio
 * must run before requestRequirements, because the request reads controller.callback and a null
 * controller throws. A request starts an async load only while the loading flag is clear and then
 * sets the flag; nothing in this class clears it again. appendRequirements adds each non-empty
 * batch as one more level of the tree adapter.
 */
package org.pelrirel.android.v6.mvc.view.technologyTree.tree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CydaRioAdapter;
import app.ui.adapter.CydaRioPagerAdapter;
import app.cydario.CydaRioCallback;
import app.cydario.CydaRioHost;
import app.cydario.ui.CydaRioPagerClickListener;
import app.cydario.ui.CydaRioItemClickListener;
import app.cydario.ui.CydaRioRequirementClickListener;
import app.cydario.ui.CydaRioScrollListener;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioItemModel;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementModel;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.cydaRio.CydaRioAsyncService;

public class CydaRioView extends RelativeLayout {

	public static final int INITIAL_POSITION = 0;
	
	public Button actionButton;
    public RelativeLayout levelSelectHolder;
    public ImageView pagerLeftButton;
    public ImageView pagerRightButton;
    public RecyclerView pagerView;
    public CydaRioPagerAdapter pagerAdapter;
    public LinearLayoutManager pagerLayoutManager;
    public int level;
    public CydaRioItemModel selectedItem;
    public RecyclerView treeView;
    public CydaRioAdapter treeAdapter;
    public LinearLayoutManager treeLayoutManager;
    public boolean loading;
    public CydaRioHost controller;

	/**
	 * Both constructors take an AttributeSet and inflate the children at once, so every field set
	 * in initViews exists before setCydaRio is called.
	 */
	public CydaRioView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initViews();
	}

    public CydaRioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflater returns this view as root, so the lookups below
        // search the children inflated under it.
        View v = inflater.inflate(R.layout.tech_cynevio, this, true);
        CydaRioPagerClickListener listener = new CydaRioPagerClickListener(this);
        pagerLeftButton = v.findViewById(R.id.btn_pager_left);
        pagerLeftButton.setOnClickListener(listener);
        // Only the left arrow starts hidden; the right arrow keeps the visibility from the layout.
        pagerLeftButton.setVisibility(INVISIBLE);
        pagerRightButton = v.findViewById(R.id.btn_pager_right);
        pagerRightButton.setOnClickListener(listener);
        pagerView = v.findViewById(R.id.pager_tech_cynevio);
        pagerView.addOnScrollListener(new CydaRioScrollListener(this));
        levelSelectHolder = v.findViewById(R.id.level_select_holder);
        treeView = v.findViewById(R.id.tree_holder);
        // The tree gets its manager and adapter here, while the pager gets neither until
        // setCydaRio runs.
        treeLayoutManager = new LinearLayoutManager(getContext());
        treeView.setLayoutManager(treeLayoutManager);
        CydaRioRequirementClickListener treeListener = new CydaRioRequirementClickListener(this);
        treeAdapter = new CydaRioAdapter(treeListener);
        treeView.setAdapter(treeAdapter);
    }

    public void appendRequirements(CydaRioRequirementModel[] reqs) {
        // Each non-empty batch of requirements becomes a new level in the tree
        if (reqs != null && reqs.length > 0) {
            // The new level's index is the current level count: the first batch gets index 0, the
            // second 1, and so on.
            int index = treeAdapter.levels.size();
            treeAdapter.levels.add(treeAdapter.new CydaRioLevel(index, reqs));
            treeAdapter.notifyDataSetChanged();
        }
        // The scroll to the last row also runs when the batch is null or empty, if the tree has rows.
        if (treeAdapter.getItemCount() > 0) {
            // The target is the last row across all levels, e.g. with 7 rows the scroll goes to
            // position 6.
            treeView.smoothScrollToPosition(treeAdapter.getItemCount() - 1);
        }
    }

    public void setCydaRio(CydaRioHost controller, CydaRioItemModel[] models, int level) {
        this.controller = controller;
        CydaRioItemClickListener listener = new CydaRioItemClickListener(this);
        // Each call builds a fresh click listener and pager adapter that replace any earlier ones,
        // and the level goes both to the adapter and into the level field.
        pagerAdapter = new CydaRioPagerAdapter(getContext(), models, listener, level);
        pagerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        pagerView.setLayoutManager(pagerLayoutManager);
        pagerView.setAdapter(pagerAdapter);
        this.level = level;
    }

    public final void requestRequirements(int id, int level) {
        if (!loading) {
            // loading was false to reach this line, so it becomes true, and later calls make no
            // request while it stays true.
            loading = !loading;
            AsyncServiceFactory.createAsyncService(CydaRioAsyncService.class,
                    new CydaRioCallback(controller, controller.callback)).loadRequirements(id, level);
        }
    }
}
