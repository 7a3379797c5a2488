/*
 * Shows one badge or medal: an image loaded from the description field as a URL, a count, an
 * optional progress bar, and a vertical list of receivements. The list uses an
 * AnimatedRecyclerAdapter whose rows expand to show details. Once the list is measured, row 0 is
 * selected without animation. Each row's title gets a BadgeMedalClickListener that toggles it, and
 * the arrow's rotation follows expand and collapse. All public fields must be set before the view
 * is inflated.
 */
package app.profile.badges;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AnimatedRecyclerAdapter;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ViewHolders;

import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity$Receivement;
import org.pelrirel.android.v6.util.NumberUtils;

public class BadgeMedalsDialog extends ButtonDialog {

    public static final int DEFAULT_TYPE = 0;

    public ProfileBadgesMedalsEntity$Receivement[] receivements;
    public String description;
    public boolean showProgress;
    public int progress;
    public int maxProgress;
    public int medalCount;

    @Override
    public void onViewInflated(View view) {
        URLImageView badgeImage = view.findViewById(R.id.badge_medal_img);
        int badgeSize = getResources().getDimensionPixelSize(R.dimen.dp70);
        // description is handed to loadUrl as the image source, sized as a square whose side is
        // the dp70 dimension in pixels.
        badgeImage.loadUrl(description, badgeSize, badgeSize);
        TextView badgeCount = view.findViewById(R.id.badge_medal_count);
        badgeCount.setText(NumberUtils.formatObject(medalCount));
        RelativeLayout progressLayout = view.findViewById(R.id.badge_progress_layout);
        // Without showProgress the whole progress layout is gone, and progress and maxProgress go
        // unused.
        if (showProgress) {
            progressLayout.setVisibility(View.VISIBLE);
            ProgressBar progressBar = view.findViewById(R.id.badge_progress);
            progressBar.setMax(maxProgress);
            progressBar.setProgress(progress);
            TextView progressValue = view.findViewById(R.id.badge_progress_value);
            // For progress 3 and maxProgress 10 the label reads "3/10"; the concatenation is
            // already a String, so valueOf returns it as is.
            String progressValueStr = String.valueOf(progress + "/" + maxProgress);
            progressValue.setText(progressValueStr);
        } else {
            progressLayout.setVisibility(View.GONE);
        }

        RecyclerView receivementsRecycler = view.findViewById(R.id.receivements_recycler);
        receivementsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        BadgeMedalsAdapter adapter = new BadgeMedalsAdapter();
        adapter.receivements = receivements;
        adapter.notifyDataSetChanged();
        receivementsRecycler.setAdapter(adapter);

        // The initial selection waits until the recycler has a size, then selects position
        // DEFAULT_TYPE (0) without animation.
        ViewHolders.whenSizeKnown(receivementsRecycler, new ViewHolders.SizeCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                adapter.selectItem(DEFAULT_TYPE, false);
            }
        });
    }

    /**
     * Binds receivements to expandable rows. getItemView returns each row's details layout to the
     * base class, and the four overrides below keep the arrow's rotation in step with expand and
     * collapse.
     */
    public static class BadgeMedalsAdapter extends AnimatedRecyclerAdapter {

        public ProfileBadgesMedalsEntity$Receivement[] receivements;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.dialog_badge_medal_item, parent, false);
            return new BadgeMedalViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // A null array counts as zero rows, so the adapter can be attached before receivements
            // is set.
            return receivements == null ? 0 : receivements.length;
        }

        @Override
        public View getItemView(@NonNull RecyclerView.ViewHolder holder, int position, boolean isExpanded, boolean isSelected) {
            BadgeMedalViewHolder viewHolder = (BadgeMedalViewHolder) holder;
            ProfileBadgesMedalsEntity$Receivement receivement = receivements[position];

            viewHolder.title.setText(receivement.getTitle());
            // A new listener is made on each bind so that it carries the current isExpanded value
            // for this position.
            viewHolder.title.setOnClickListener(new BadgeMedalClickListener(this, isExpanded, position));

            viewHolder.description.setText(receivement.getDescription());
            // Holders are recycled, so a missing date is cleared explicitly instead of keeping an
            // earlier row's date.
            if (receivement.getDateReceived() != null) {
                viewHolder.date.setText(receivement.getDateReceived());
            } else {
                viewHolder.date.setText(null);
            }

            return viewHolder.detailsLayout;
        }

        @Override
        public void collapseView(@NonNull View v, RecyclerView.ViewHolder holder, int position, boolean animate) {
            BadgeMedalViewHolder viewHolder = (BadgeMedalViewHolder) holder;
            super.collapseView(v, holder, position, animate);
            // Without animation the arrow is set to 0 degrees here; the animated case is left to
            // the animator list below, which rotates it to 0.
            if (!animate) {
                viewHolder.arrowView.setRotation(0F);
            }
        }

        @Override
        public List getCollapseAnimators(RecyclerView.ViewHolder vh, int position) {
            BadgeMedalViewHolder viewHolder = (BadgeMedalViewHolder) vh;
            List<Animator> animators = new ArrayList<>();
            //add the collapsible view close items animators here
            animators.add(ObjectAnimator.ofFloat(viewHolder.arrowView, View.ROTATION, 0F));
            return animators;
        }


        @Override
        public void expandView(@NonNull View v, RecyclerView.ViewHolder holder, int position, boolean animate) {
            BadgeMedalViewHolder viewHolder = (BadgeMedalViewHolder) holder;
            super.expandView(v, holder, position, animate);
            // Mirrors collapseView: the arrow is set straight to 180 degrees when not animating.
            if (!animate) {
                viewHolder.arrowView.setRotation(180F);
            }
        }

        @Override
        public List getExpandAnimators(RecyclerView.ViewHolder vh, int position) {
            // One animator turns the arrow to the absolute angle 180, so it starts from whatever
            // angle the arrow currently has.
            BadgeMedalViewHolder viewHolder = (BadgeMedalViewHolder) vh;
            List<Animator> animators = new ArrayList<>();
            //add the collapsible view open items animators here
            animators.add(ObjectAnimator.ofFloat(viewHolder.arrowView, View.ROTATION, 180F));
            return animators;
        }

    }

    /**
     * Looks up the row's views once when the holder is created, so binds reuse these references.
     */
    public static class BadgeMedalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public TextView date;
        public ImageView arrowView;
        public LinearLayout detailsLayout;

        public BadgeMedalViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.badge_medal_item_title);
            description = itemView.findViewById(R.id.badge_medal_item_description);
            date = itemView.findViewById(R.id.badge_medal_item_date);
            detailsLayout = itemView.findViewById(R.id.badge_medal_details_layout);
            arrowView = itemView.findViewById(R.id.badge_medal_item_arrow);
        }
    }
}
