/*
 * Renders the achievements list with a RecyclerView adapter: the player header sits at position 0
 * and there is one row for each QuestItem after it. PlayerSummary copies the name, avatar and XP
 * figures from a Play Games Player so the header can bind them. QuestItem holds each row's locked,
 * completed and claimed flags, and a score that orders rows. The header button and a row's claim
 * button both cast the action listener to AchievementsFragment and start sign-in through its host,
 * passing a callback for that action.
 */
package app.quests.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;
import app.auth.util.SessionUtils;

public class AchievementsPanel {

    public RecyclerView recyclerView;
    public AchievementsEntity achievements;

    /**
     * Declares no methods; the adapter only null-checks the listener and casts it to
     * AchievementsFragment, so a non-null listener of any other type throws ClassCastException on
     * click.
     */
    public interface QuestActionListener {
    }

    /**
     * Looks up the five child views of an achievement_item row once, so each rebind of a recycled
     * row reuses them.
     */
    public static class AchievementViewHolder extends RecyclerView.ViewHolder {
        public ImageView questImage;
        public TextView ptsValue;
        public Button claimBtn;
        public ImageView questTag;
        public TextView description;

        public AchievementViewHolder(View itemView) {
            super(itemView);

            questImage = itemView.findViewById(R.id.quest_img);
            ptsValue = itemView.findViewById(R.id.pts_value);
            claimBtn = itemView.findViewById(R.id.claim_btn);
            questTag = itemView.findViewById(R.id.quest_img_tag);
            description = itemView.findViewById(R.id.description);
        }
    }

    /**
     * Holds the header row's avatar, name, two count labels and the sign-in button, found once
     * when the header is created.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView completedAchivementAmount;
        public TextView earnedPointsAmount;
        public Button button;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            completedAchivementAmount = itemView.findViewById(R.id.completed_achivements_amount);
            earnedPointsAmount = itemView.findViewById(R.id.earned_points_amount);
            button = itemView.findViewById(R.id.play_games_btn);
        }
    }

    /**
     * Positions are shifted by one: position 0 is the header and any position p greater than 0
     * shows quests.get(p - 1).
     */
    public static class AchievementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public LayoutInflater inflater;
        public ArrayList<QuestItem> quests;
        public PlayerSummary summary;
        public QuestActionListener actionListener;
        /**
         * Completed figure shown in the header; it is taken from the caller as given and is not
         * counted from the quests flags.
         */
        public int completedCount;

        public AchievementsAdapter(Context context, ArrayList<QuestItem> quests,
                                   PlayerSummary summary,
                                   QuestActionListener actionListener,
                                   int completedCount) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            context.getResources().getDimensionPixelSize(R.dimen.dp67);

            this.quests = quests;
            this.summary = summary;
            this.actionListener = actionListener;
            this.completedCount = completedCount;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
            View view;
            // getItemViewType returns 0 only for position 0, so this branch builds the single
            // header and every other position gets a quest row.
            if (type == 0) {
                view = inflater.inflate(R.layout.title_achievement_item, viewGroup, false);
                return new HeaderViewHolder(view);
            } else {
                view = inflater.inflate(R.layout.achievement_item, viewGroup, false);
                return new AchievementViewHolder(view);
            }
        }

        @Override
        public int getItemCount() {
            // Adds one slot for the header: a null list still gives 1 so the header shows, and 5
            // quests give 6 items.
            return quests == null ? 1 : quests.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {

            if (pos == 0) {
                HeaderViewHolder view = (HeaderViewHolder) viewHolder;

                view.name.setText(summary.name);

                ImageManager imageManager = ImageManager.create(context);
                Objects.requireNonNull(imageManager);
                // Loads the player's avatar with a placeholder image
                imageManager.loadImage(view.avatar, summary.avatarUri, R.drawable.img_avatar_personal_small);

                // With the %d/%d pattern, 3 completed out of 10 quests reads 3/10; a null list
                // counts as 0 in total.
                String completedStr = LocaleHelper.format("%d/%d", completedCount, quests == null ? 0 : quests.size());
                view.completedAchivementAmount.setText(completedStr);

                // Shows total XP against the current level's maximum, for example 1200/2000.
                String points = LocaleHelper.format("%d/%d", summary.earnedPoints, summary.maxPoints);
                view.earnedPointsAmount.setText(points);

                view.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener the click does nothing.
                        if (actionListener != null) {
                            AchievementsFragment fragment = (AchievementsFragment) actionListener;
                            fragment.getSignInHost().startSignIn(new SignInAchievementsCallback(fragment));
                        }
                    }
                });
            } else {
                AchievementViewHolder view = (AchievementViewHolder) viewHolder;
                // Subtracts one to skip the header slot, so position 1 binds the first quest.
                QuestItem quest = quests.get(pos - 1);

                Bitmap img = null;
                // Formats to quest/xhdpi/<imageId>.png, so imageId 12 gives quest/xhdpi/12.png;
                // the folder stays fixed and the screen density is passed separately.
                String path = LocaleHelper.format("quest/%s%d.png", "xhdpi/", quest.imageId);
                int res = ScreenUtils.getDensityDpi();

                try {
                    img = BitmapUtils.loadBitmap(path, res, null, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                view.questImage.setImageBitmap(img);

                // Rows are recycled, so the tag's visibility is set here from the flags: unlocked
                // hides it, completed and claimed shows the positive icon, locked and unclaimed
                // shows the lock icon.
                if (quest.unlocked) {
                    view.questTag.setVisibility(View.GONE);
                }

                if (quest.completed && quest.claimed) {
                    view.questTag.setVisibility(View.VISIBLE);
                    view.questTag.setImageResource(R.drawable.img_system_messages_positive);
                } else if (!quest.unlocked && !quest.claimed) {
                    view.questTag.setVisibility(View.VISIBLE);
                    view.questTag.setImageResource(R.drawable.img_system_messages_locked);
                }

                // The claim button appears only for a quest that is completed but not yet claimed.
                if (quest.completed && !quest.claimed) {
                    view.claimBtn.setVisibility(View.VISIBLE);

                    // Copies the ids into finals so the click handler claims the quest bound here,
                    // not whatever the holder shows later.
                    final String questId = quest.questId;
                    final int cityIndex = quest.cityIndex;
                    final int questIndex = quest.questIndex;

                    view.claimBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (actionListener != null) {
                                AchievementsFragment fragment = (AchievementsFragment) actionListener;
                                fragment.getSignInHost().startSignIn(
                                        new AchievementsSignInCallback(fragment, questId, cityIndex, questIndex));
                            }
                        }
                    });
                } else {
                    // Clears the listener so a recycled row cannot fire a claim for the quest it
                    // showed before.
                    view.claimBtn.setVisibility(View.GONE);
                    view.claimBtn.setOnClickListener(null);
                }

                // Any one of the three flags reveals the real description; when all are false, the
                // locked text is shown in the lighter colour.
                if (quest.unlocked || quest.completed || quest.claimed) {
                    view.description.setText(quest.description);
                    view.description.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
                } else {
                    view.description.setText(context.getString(R.string.achievment_locked));
                    view.description.setTextColor(context.getResources().getColor(R.color.TextColorLight));
                }

                view.ptsValue.setText(String.valueOf(quest.points));
            }
        }
    }

    /**
     * Takes a snapshot of the player fields the header needs, read once when the object is built.
     */
    public static class PlayerSummary {
        public String name;
        public Uri avatarUri;
        public long earnedPoints;
        public long maxPoints;

        public PlayerSummary(Player player) {
            name = player.getDisplayName();
            avatarUri = player.getIconImageUri();

            PlayerLevelInfo levelInfo =
                    player.getLevelInfo();
            PlayerLevel currentPlayerLevel =
                    levelInfo.getCurrentLevel();
            // earnedPoints is the player's total XP and maxPoints is the maximum XP of the current
            // level.
            earnedPoints = levelInfo.getCurrentXpTotal();
            maxPoints = currentPlayerLevel.getMaxXp();
        }
    }

    /**
     * Implements the raw Comparable type, so compareTo takes Object and casts it to QuestItem.
     */
    public static class QuestItem implements Comparable {
        public int cityIndex;
        public boolean unlocked;
        public boolean completed;
        public boolean claimed;
        public int imageId;
        public int questIndex;
        public String questId;
        public String description;
        public long points;

        @Override
        public int compareTo(Object o) {
            QuestItem item = (QuestItem) o;
            int res = 0;

            if (item != null) {
                res = item.score() - score();
            } else {
                res = -1;
            }

            return res;
        }

        /**
         * Sums weights: unlocked, completed and unclaimed gives 10 + 15 = 25; unlocked, completed
         * and claimed gives 10 + 5 = 15; locked, completed and unclaimed gives 10; unlocked only
         * gives 10.
         */
        public int score() {
            int result = 0;
            if (unlocked) {
                result += 10;
            }

            if (completed && !claimed) {
                if (unlocked) {
                    result += 15;
                } else {
                    result += 10;
                }
            } else if (completed && claimed) {
                result += 5;
            }

            return result;
        }
    }

}
