/*
 * Shows a dungeon attack tab in one of two states, chosen on each refresh by whether the model
 * holds user rewards: a claim screen with daily and weekly rank rewards, or an attack screen with
 * the enemy general, armies, win resources, a timed bonus and attack counts. initUi caches the two
 * state layouts and registers the fragment with the controller, then refreshContent binds
 * whichever state applies. Taps come back through onClick, which picks a request by view id and,
 * for the action button, by its "buy" or "attack" tag. A Handler runnable and a lazily created
 * CountdownManager are the state shared across refreshes, and onDestroyView cancels both.
 */
package app.caves.ranking;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.ExpandableHeightRecyclerView;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.Rules;
import org.pelrirel.android.v6.mvc.entity.dorviDex.AdditionalReward;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexAttackEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.IncomeItem;
import org.pelrirel.android.v6.mvc.entity.dorviDex.Resources;
import org.pelrirel.android.v6.mvc.entity.dorviDex.Reward;
import org.pelrirel.android.v6.mvc.entity.dorviDex.UserDungeonInfo;
import org.pelrirel.android.v6.mvc.entity.dorviDex.UserRewards;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dorviDex.DorviDexService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.callbacks2.ScreenResultCallback;
import app.callbacks2.CavesAttackCallback;
import app.callbacks2.DorviDexCallback;
import app.callbacks2.DorviDexRewardCallback;
import app.callbacks2.ReportScreen;
import app.countdown.CountdownManager;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.model.location.detail.LocationDetail;
import app.talrivel.GeneralsFragment;
import app.talrivel.SkillDialog;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.controller.ViewController;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import tabs.BaseTabFragment;

/**
 * Implements several listener interfaces so the views, the countdown and the skills grid can call
 * straight back into this fragment instead of needing separate listener objects.
 */
public final class DorviDexAttackFragment extends BaseTabFragment<DorviDexAttackEntity, ReportScreen> implements View.OnClickListener,
  CountdownManager.CountdownListener, GeneralsFragment.OnSkillClickListener, HoldingsController.HoldingListener {
  /**
   * Holds the reward-claim state; refreshContent makes it visible only when the model has user
   * rewards, and hides it otherwise.
   */
  public LinearLayout rewardsLayout;
  /**
   * Holds the attack state and is the root for most attack-side lookups, so if it is null every
   * field read through it is null as well.
   */
  public LinearLayout attackLayout;
  public ImageView bannerImage;
  /**
   * The delayed image update posted by refreshContent; it is kept so the next refresh or
   * onDestroyView can remove it before it runs.
   */
  public Runnable pendingRunnable;
  public Handler handler;
  /**
   * Created on the first attack-state refresh where hits are below the maximum, then reused; it is
   * reset before each new entry, before buying an attack and when the view is destroyed.
   */
  public CountdownManager countDownTimer;
  public TextView shortDescription;
  /**
   * Collapsed by rotateDescriptionArrow; both description views are looked up inside attackLayout,
   * not the root view.
   */
  public TextView longDescription;

  /**
   * Every result is passed to handleEntityMessage first, so the entity must be null or a
   * BaseEntity or the cast throws. Only a successful RequestResultEntity goes on to start the
   * attack load, which receives callbackExtras unchanged as its parameters.
   */
  @Override
  public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle callbackExtras) {
    handleEntityMessage((BaseEntity) entity);
    if (entity != null && entity instanceof RequestResultEntity &&
      ((RequestResultEntity) entity).getSuccess()) {
      AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new CavesAttackCallback(callbackExtras, controller.callback)).load();
    }
  }

  /**
   * Always returns false for this tab.
   */
  @Override
  public boolean canGoBack() {
    return false;
  }

  /**
   * The entry index is ignored: any finished countdown reloads the whole attack tab so that hits
   * and timers come back fresh from the service.
   */
  @Override
  public void onCountdownFinished(int i) {
    AsyncServiceFactory.createAsyncService(DorviDexService.class, new DorviDexCallback(controller.callback)).loadAttackTab();
  }

  @Override
  public int getLayoutId() {
    return R.layout.caves_of_conquest_attack_view;
  }

  /**
   * A null view is tolerated: each lookup then yields null and later code checks for that. The
   * controller listener is assigned even in that case.
   */
  @Override
  public void initUi(View view) {
    if (view != null) {
      LinearLayout outerLayout = view.findViewById(R.id.outer_layout);
    }
    bannerImage = view == null ? null : view.findViewById(R.id.banner_img);
    ImageView infoBtn = view == null ? null : view.findViewById(R.id.info_btn);
    if (infoBtn != null)
      infoBtn.setOnClickListener(this);
    attackLayout = view == null ? null : view.findViewById(R.id.attack_state_layout);
    rewardsLayout = view == null ? null : view.findViewById(R.id.rewards_state_layout);
    shortDescription = attackLayout == null ? null : attackLayout.findViewById(R.id.short_description);
    longDescription = attackLayout == null ? null : attackLayout.findViewById(R.id.long_description);
    controller.updateListener = this;
  }

  /**
   * Rebinds the whole screen from the model on every call, so anything it sets (visibility, tags,
   * listeners) must be set again on each path rather than assumed from an earlier call.
   */
  @Override
  public void refreshContent() {
    View view = getView();
    ImageView arrowView = view == null ? null : view.findViewById(R.id.expand_arrow);
    if (arrowView != null)
      arrowView.setOnClickListener(new ToggleExpandClickListener(this));

    // Removing the earlier runnable before replacing the handler keeps exactly one image update
    // pending; without it, repeated refreshes would stack several delayed updates on the main
    // looper.
    if (handler != null && pendingRunnable != null) {
      handler.removeCallbacks(pendingRunnable);
    }
    handler = new Handler(Looper.getMainLooper());
    pendingRunnable = new ImageUpdateRunnable(this, arrowView);
    handler.postDelayed(pendingRunnable, 1000);

    // The presence of user rewards alone decides the state; the attack branch below never runs
    // while rewards are waiting to be claimed.
    if (model.getUserRewards() != null) {
      if (attackLayout != null) {
        attackLayout.setVisibility(View.GONE);
      }
      if (bannerImage != null) {
        bannerImage.setImageResource(R.drawable.caves_take_reward_banner);
      }
      TextView wonRewardsTV = rewardsLayout == null ? null : rewardsLayout.findViewById(R.id.won_rewards_tv);
      if (wonRewardsTV != null) {
        wonRewardsTV.setText(getString(R.string.won_rewards_title));
      }
      TextView wonRewardsInfoTV = rewardsLayout == null ? null : rewardsLayout.findViewById(R.id.info_tv);
      UserDungeonInfo userDungeonInfo = model.getUserDungeonInfo();
      String leaderUsername = userDungeonInfo == null ? null : userDungeonInfo.getUsername();
      if (leaderUsername != null) {
        // The username is formatted into the message, then found again with indexOf so the white
        // span covers only its characters. For example, with username "Ann" at position 4 the span
        // covers [4, 7). indexOf returns the first match, so the span lands earlier if the
        // template text already contains that name.
        String wonRewards = getString(R.string.caves_of_conquest_won_rewards_message);
        wonRewards = String.format(wonRewards, leaderUsername);
        int index = wonRewards.indexOf(leaderUsername);
        SpannableString spannableString = new SpannableString(wonRewards);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
            ContextCompat.getColor(requireContext(), R.color.TextColorWhite));
        spannableString.setSpan(foregroundColorSpan, index, index + leaderUsername.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (wonRewardsInfoTV != null) {
          wonRewardsInfoTV.setText(spannableString);
        }
      }
      IOButton takeRewardsBtn = rewardsLayout == null ? null : rewardsLayout.findViewById(R.id.take_reward_btn);
      if (takeRewardsBtn != null) {
        takeRewardsBtn.setOnClickListener(this);
      }
      LinearLayout dailyRankLayout = rewardsLayout == null ? null : rewardsLayout.findViewById(R.id.daily_rank_rewards_layout);
      LinearLayout weeklyRankLayout = rewardsLayout == null ? null : rewardsLayout.findViewById(R.id.weekly_rank_rewards_layout);

      UserRewards userRewards = model.getUserRewards();
      if (userRewards != null) {
        // Each rank block gets a three-column grid and an empty adapter first; initRewardsAdapter
        // then fills that adapter and notifies it, so the grid shows the items once they are
        // added.
        if (userRewards.getDailyReward() != null) {
          TextView dailyRankTitle = dailyRankLayout == null ? null : dailyRankLayout.findViewById(R.id.daily_rank_title_tv);
          if (dailyRankTitle != null) {
            String dailyRankFormat = getString(R.string.daily_rank);
            Reward dailyReward = userRewards.getDailyReward();
            dailyRankTitle.setText(String.format(dailyRankFormat, dailyReward == null ? null : dailyReward.getRank()));
          }
          ExpandableHeightRecyclerView dailyRankRecycler = rewardsLayout == null ? null : rewardsLayout.findViewById(R.id.daily_rank_rewards_recycler);
          if (dailyRankRecycler != null) {
            dailyRankRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
          }
          ItemsAdapter itemsAdapter = new ItemsAdapter(false, null);
          if (dailyRankRecycler != null) {
            dailyRankRecycler.setAdapter(itemsAdapter);
          }
          initRewardsAdapter(userRewards.getDailyReward(), itemsAdapter);

          if (dailyRankLayout != null) {
            dailyRankLayout.setVisibility(View.VISIBLE);
          }
        } else if (dailyRankLayout != null) {
          dailyRankLayout.setVisibility(View.GONE);
        }

        // Same binding as the daily block, with the weekly reward and its own views.
        if (userRewards.getWeeklyReward() != null) {
          TextView weeklyRankTitle = weeklyRankLayout == null ? null : weeklyRankLayout.findViewById(R.id.weekly_rank_title_tv);
          if (weeklyRankTitle != null) {
            String weeklyRankFormat = getString(R.string.weekly_rank);
            Reward weeklyReward = userRewards.getWeeklyReward();
            weeklyRankTitle.setText(String.format(weeklyRankFormat, weeklyReward == null ? null : weeklyReward.getRank()));
          }
          ExpandableHeightRecyclerView weeklyRankRecycler = rewardsLayout == null ? null : rewardsLayout.findViewById(R.id.weekly_rank_rewards_recycler);
          if (weeklyRankRecycler != null) {
            weeklyRankRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
          }
          ItemsAdapter itemsAdapter = new ItemsAdapter(false, null);
          if (weeklyRankRecycler != null) {
            weeklyRankRecycler.setAdapter(itemsAdapter);
          }
          initRewardsAdapter(userRewards.getWeeklyReward(), itemsAdapter);

          if (weeklyRankLayout != null) {
            weeklyRankLayout.setVisibility(View.VISIBLE);
          }
        } else if (weeklyRankLayout != null) {
          weeklyRankLayout.setVisibility(View.GONE);
        }
      }
      // The rewards layout is made visible only after all its content is bound.
      if (rewardsLayout != null) {
        rewardsLayout.setVisibility(View.VISIBLE);
      }
    } else {
      if (rewardsLayout != null) {
        rewardsLayout.setVisibility(View.GONE);
      }
      if (bannerImage != null) {
        bannerImage.setImageResource(R.drawable.caves_attack_banner);
      }
      TextView currentLevelTV = attackLayout == null ? null : attackLayout.findViewById(R.id.current_level_tv);
      if (currentLevelTV != null) {
        UserDungeonInfo userDungeonInfo = model.getUserDungeonInfo();
        currentLevelTV.setText(LocaleHelper.format("%s %d", getString(R.string.current_level),
            userDungeonInfo == null ? null : userDungeonInfo.getCurrentDungeonLevel()));
      }
      TextView typeTV = attackLayout == null ? null : attackLayout.findViewById(R.id.attack_type);
      if (typeTV != null) {
        UserDungeonInfo userDungeonInfo = model.getUserDungeonInfo();
        // An attack type of 1 selects the fortress-siege label; any other value, or missing
        // dungeon info, falls back to the field-battle label.
        typeTV.setText(userDungeonInfo != null && userDungeonInfo.getAttackType() == 1 ? getString(R.string.attack_fortress_siege)
            : getString(R.string.attack_field_battle));
      }
      UserDungeonInfo userDungeonInfo = model.getUserDungeonInfo();
      Rules rules = userDungeonInfo == null ? null : userDungeonInfo.getRules();
      if (rules != null) {
        if (shortDescription != null) {
          // Asterisks in the rule text are turned into bullet characters (U+2022) so the text
          // shows as a bulleted list.
          shortDescription.setText(rules.getShortDesc().replace("*", "\u2022"));
        }
        if (longDescription != null) {
          longDescription.setText(rules.getLongDesc().replace("*", "\u2022"));
        }
      }
      MeldeNorView barbarianView = attackLayout == null ? null : attackLayout.findViewById(R.id.barbarian_view);
      RalleNexGeneralsEntity.General barbarian = model.getBarbarianInfo();
      if (barbarianView != null) {
        // The view is bound even when no barbarian info exists; in that case a null general and a
        // null title are passed.
        barbarianView.bind(barbarian, false, barbarian == null ? null : barbarian.getTitle());
      }
      ImageButton barbarianResearchesBtn = attackLayout == null ? null : attackLayout.findViewById(R.id.barbarian_researches_btn);
      if (barbarianResearchesBtn != null) {
        barbarianResearchesBtn.setOnClickListener(new BarbarianResearchInfoClickListener(this));
      }
      ExpandableHeightGridView skillsGridView = attackLayout == null ? null : attackLayout.findViewById(R.id.skills);
      RalleNexGeneralsEntity.General skillsOwner = model.getBarbarianInfo();
      // The skills come from the same barbarian info; a null owner gives the adapter a null skill
      // list.
      GeneralsFragment.SkillsAdapter skillsAdapter = new GeneralsFragment.SkillsAdapter(getContext(), null, skillsOwner == null ? null : skillsOwner.getSkills(), this);
      skillsAdapter.padding = 15;
      if (skillsGridView != null) {
        skillsGridView.setAdapter(skillsAdapter);
      }
      TextView fieldArmyTV = attackLayout == null ? null : attackLayout.findViewById(R.id.field_army_tv);
      if (fieldArmyTV != null) {
        fieldArmyTV.setText(getString(R.string.field_army));
      }
      ExpandableHeightGridView fieldArmyGV = attackLayout == null ? null : attackLayout.findViewById(R.id.army_grid_view);
      ArmyAdapter adapter = new ArmyAdapter();
      // The army grid gets an adapter only when the model returns an army array; otherwise the
      // grid keeps whatever adapter it already had.
      ArmyItem[] items = model == null ? null : model.getArmy();
      if (items != null && fieldArmyGV != null) {
        fieldArmyGV.setAdapter(new FactoryListAdapter(getContext(), adapter, items));
      }

      LinearLayout fortressLayout = attackLayout == null ? null : attackLayout.findViewById(R.id.fortress_army_layout);
      userDungeonInfo = model.getUserDungeonInfo();
      // The garrison section is shown only for attack type 1 with a non-null fortress army. With
      // type 1 and no fortress army, the layout's visibility is left as it was.
      if (userDungeonInfo != null && userDungeonInfo.getAttackType() == 1) {
        if (model != null) {
          items = model.getFortressArmy();
          if (items != null) {
            TextView fortressArmyTV = fortressLayout == null ? null : fortressLayout.findViewById(R.id.fortress_army_tv);
            if (fortressArmyTV != null) {
              fortressArmyTV.setText(getString(R.string.garrison_army));
            }
            TextView fortressLevelTV = fortressLayout == null ? null : fortressLayout.findViewById(R.id.fortress_level_tv);
            if (fortressLevelTV != null) {
              fortressLevelTV.setText(LocaleHelper.format("%s: %d",
                  getString(R.string.ranking_level), model.getFortressLevel()));
            }
            ExpandableHeightGridView fortressArmyGV = fortressLayout == null ? null : fortressLayout.findViewById(R.id.fortress_army_grid_view);
            adapter = new ArmyAdapter();
            if (fortressArmyGV != null) {
              fortressArmyGV.setAdapter(new FactoryListAdapter(getContext(), adapter, items));
            }
            if (fortressLayout != null) {
              fortressLayout.setVisibility(View.VISIBLE);
            }
          }
        }
      } else if (fortressLayout != null) {
        fortressLayout.setVisibility(View.GONE);
      }
      // Each resource row is filled and shown only when its value is non-null; a null value does
      // not hide a row that an earlier refresh made visible.
      Resources resources = model.getWinResources();
      if (resources != null) {
        Number resourceCount = resources.getIron();
        if (resourceCount != null) {
          TextView ironTV = attackLayout == null ? null : attackLayout.findViewById(R.id.iron);
          if (ironTV != null) {
            ironTV.setText(NumberUtils.formatResource(resourceCount.longValue()));
          }
          if (ironTV != null) {
            ironTV.setVisibility(View.VISIBLE);
          }
        }
        resourceCount = resources.getWood();
        if (resourceCount != null) {
          TextView woodTV = attackLayout == null ? null : attackLayout.findViewById(R.id.wood);
          if (woodTV != null) {
            woodTV.setText(NumberUtils.formatResource(resourceCount.longValue()));
          }
          if (woodTV != null) {
            woodTV.setVisibility(View.VISIBLE);
          }
        }
        resourceCount = resources.getStone();
        if (resourceCount != null) {
          TextView stoneTV = attackLayout == null ? null : attackLayout.findViewById(R.id.stone);
          if (stoneTV != null) {
            stoneTV.setText(NumberUtils.formatResource(resourceCount.longValue()));
          }
          if (stoneTV != null) {
            stoneTV.setVisibility(View.VISIBLE);
          }
        }
        resourceCount = resources.getGold();
        if (resourceCount != null) {
          TextView goldTV = attackLayout == null ? null : attackLayout.findViewById(R.id.gold);
          if (goldTV != null) {
            goldTV.setText(NumberUtils.formatResource(resourceCount.longValue()));
          }
          if (goldTV != null) {
            goldTV.setVisibility(View.VISIBLE);
          }
        }

        // This reads the same win resources again, this time to reach the timed bonus; the bonus
        // section is bound only inside the branch where resources exist.
        Resources winResources = model == null ? null : model.getWinResources();
        AdditionalReward timedRewards = winResources == null ? null : winResources.getAdditionalReward();
        LinearLayout timedRewardsLayout = attackLayout == null ? null : attackLayout.findViewById(R.id.rewards_timed_layout);

        if (timedRewards != null) {
          TextView timedReward = timedRewardsLayout == null ? null : timedRewardsLayout.findViewById(R.id.timed_reward);
          TextView timeText = timedRewardsLayout == null ? null : timedRewardsLayout.findViewById(R.id.time_text);

          // The icon goes on the left for right-to-left locales and on the right otherwise. The
          // expiry value is scaled by 1000 before formatting, the same factor used for the
          // countdown entry below.
          TournamentProgressEntity.Diamond diamonds = timedRewards.getDiamonds();
          if (diamonds != null) {
            if (timedReward != null) {
              timedReward.setText(NumberUtils.formatNumber(diamonds.getAmount()));
            }
            if (LocaleHelper.isRtl) {
              if (timedReward != null) {
                timedReward.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_diamonds, 0, 0, 0);
              }
            } else {
              if (timedReward != null) {
                timedReward.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_diamonds, 0);
              }
            }
            if (timeText != null) {
              timeText.setText(TimeFormatter.formatDuration(1000 * diamonds.getExpirationTime(), true));
            }
          }

          // Only the first item is shown. Because this block runs after the diamonds block, an
          // item overwrites the diamond text, icon and time when both are present.
          ImperialItem[] restoredGoods = timedRewards.getItems();
          if (restoredGoods != null && restoredGoods.length > 0) {
            ImperialItem restoredGood = restoredGoods[0];
            if (timedReward != null) {
              timedReward.setText(NumberUtils.formatNumber(restoredGood.getItemCount()));
            }
            // Item types 56, 57 and 58 select box images 2, 3 and 4; every other type keeps box
            // image 1.
            int type = restoredGood.getType();
            int resId = R.drawable.mysticalbox_1;
            switch (type) {
              case 56:
                resId = R.drawable.mysticalbox_2;
                break;
              case 57:
                resId = R.drawable.mysticalbox_3;
                break;
              case 58:
                resId = R.drawable.mysticalbox_4;
                break;
            }
            if (LocaleHelper.isRtl) {
              if (timedReward != null) {
                timedReward.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
              }
            } else {
              if (timedReward != null) {
                timedReward.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
              }
            }
            if (timeText != null) {
              timeText.setText(TimeFormatter.formatDuration(restoredGood.getTimeLeft() * 1000, true));
            }
          }
          if (timedRewardsLayout != null) {
            timedRewardsLayout.setVisibility(View.VISIBLE);
          }
        } else if (timedRewardsLayout != null) {
          timedRewardsLayout.setVisibility(View.GONE);
        }
      }

      // Shows the remaining hits over the maximum, so 2 hits of 5 reads as "…: 2/5".
      TextView availableAttacksTV = attackLayout == null ? null : attackLayout.findViewById(R.id.available_attacks_tv);
      userDungeonInfo = model.getUserDungeonInfo();
      if (userDungeonInfo != null) {
        if (availableAttacksTV != null) {
          availableAttacksTV.setText(LocaleHelper.format("%s: %d/%d", getString(R.string.available_attacks),
              userDungeonInfo.getHits(), userDungeonInfo.getMaxHits()));
        }
        ConstraintLayout freeAttackLayout = attackLayout == null ? null : attackLayout.findViewById(R.id.next_free_layout);
        TextView buyAttacksPrice = attackLayout == null ? null : attackLayout.findViewById(R.id.buy_attack_price_tv);
        IOButton actionBtn = attackLayout == null ? null : attackLayout.findViewById(R.id.action_button);
        if (actionBtn != null) {
          actionBtn.setOnClickListener(this);
        }

        // When the button is switched to buying an attack, it keeps that text and tag
        boolean buyMode = false;
        // A next-free timer runs only while hits are below the maximum. For example, with max 3:
        // hits 0 and buying allowed gives buy mode plus a timer, hits 1 gives a timer with a
        // normal attack button, and hits 3 hides the timer and price.
        if (userDungeonInfo.getHits() < userDungeonInfo.getMaxHits()) {
          TextView freeAttackTitleTV = attackLayout == null ? null : attackLayout.findViewById(R.id.next_free_tv);
          if (freeAttackTitleTV != null) {
            freeAttackTitleTV.setText(getString(R.string.next_free_after));
          }
          // The timer is reset before the new entry is added so an entry from an earlier refresh
          // stops counting down against an outdated time.
          if (countDownTimer != null) {
            countDownTimer.reset();
          }
          UserDungeonInfo timerInfo = model.getUserDungeonInfo();
          Long nextFreeAttackTime = timerInfo == null ? null : timerInfo.getTimeLeft();
          // A missing time becomes 0, which adds an entry with no time left.
          long timeToNextStep = nextFreeAttackTime == null ? 0L : nextFreeAttackTime;

          if (countDownTimer == null) {
            countDownTimer = new CountdownManager(this);
            countDownTimer.showDays = true;
          }
          TextView freeAttackTimerTV = attackLayout == null ? null : attackLayout.findViewById(R.id.next_free_timer);
          // The entry's duration is the time left times 1000, and it is keyed by the timer view's
          // id (0 if that view is missing).
          CountdownManager.Entry2 entry = new CountdownManager.Entry2(timeToNextStep * 1000,
              freeAttackTimerTV == null ? 0 : freeAttackTimerTV.getId(), freeAttackTimerTV);
          if (countDownTimer != null) {
            countDownTimer.addEntry(entry);
          }
          if (freeAttackLayout != null) {
            freeAttackLayout.setVisibility(View.VISIBLE);
          }
          // Buy mode applies only when no hits remain and the dungeon info allows buying; the
          // price label is shown only in this case.
          if (userDungeonInfo.getHits() == 0 && userDungeonInfo.canBuyHits()) {
            if (buyAttacksPrice != null) {
              buyAttacksPrice.setText(NumberUtils.formatNumber(userDungeonInfo.getAttackPrice()));
            }
            if (actionBtn != null) {
              actionBtn.setBackgroundResource(R.drawable.img_button_diamonds);
            }
            if (actionBtn != null) {
              actionBtn.setTag("buy");
            }
            if (actionBtn != null) {
              actionBtn.setText(getString(R.string.buy_and_hit));
            }
            if (buyAttacksPrice != null) {
              buyAttacksPrice.setVisibility(View.VISIBLE);
            }
            buyMode = true;
          } else if (buyAttacksPrice != null) {
            buyAttacksPrice.setVisibility(View.GONE);
          }
        } else {
          if (freeAttackLayout != null) {
            freeAttackLayout.setVisibility(View.GONE);
          }
          if (buyAttacksPrice != null) {
            buyAttacksPrice.setVisibility(View.GONE);
          }
        }
        // Outside buy mode the button always reads "attack". If the model forbids attacking, the
        // button's click listener becomes OneAttackOnlyClickListener, so onClick no longer
        // receives it and no tag is set. Since the listener is set back to this fragment near the
        // top of each refresh, a later refresh can make the button active again.
        if (!buyMode) {
          if (actionBtn != null) {
            actionBtn.setText(getString(R.string.attack));
          }
          if (!model.canAttack()) {
            if (actionBtn != null) {
              actionBtn.setBackgroundResource(R.drawable.img_button_inactive);
            }
            if (actionBtn != null) {
              actionBtn.setOnClickListener(new OneAttackOnlyClickListener(this));
            }
          } else {
            if (actionBtn != null) {
              actionBtn.setBackgroundResource(R.drawable.img_button_default);
            }
            if (actionBtn != null) {
              actionBtn.setTag("attack");
            }
          }
        }
      }
      if (attackLayout != null) {
        attackLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * The pending runnable and the countdown are stopped before the view is torn down so that
   * neither fires against views that no longer exist.
   */
  @Override
  public void onDestroyView() {
    if (pendingRunnable != null) {
      if (handler != null) {
        handler.removeCallbacks(pendingRunnable);
      }
    }
    if (countDownTimer != null) {
      countDownTimer.reset();
    }
    super.onDestroyView();
  }

  /**
   * Does nothing when there is no long description. Otherwise it collapses that view to zero
   * height and spins the arrow from 0 to 180 degrees around its centre over 300 ms, with fillAfter
   * keeping the arrow at its final angle. The rotation always starts at 0, so repeated calls
   * replay the same turn.
   */
  public final void rotateDescriptionArrow(View arrowIcon) {
    if (longDescription != null) {
      animateViewHeight(longDescription, 0);
      RotateAnimation rotate = new RotateAnimation(0, 180,
          Animation.RELATIVE_TO_SELF, 0.5f,
          Animation.RELATIVE_TO_SELF, 0.5f);
      rotate.setDuration(300);
      rotate.setFillAfter(true);
      if (arrowIcon != null)
        arrowIcon.startAnimation(rotate);
    }
  }

  /**
   * Attack type 1 maps to 1, and any other value, including missing dungeon info, maps to 2. A
   * missing target type or id becomes 0, and the id is stored as a string, so a target id 42
   * becomes "42". The remaining flags are the same on every call.
   */
  public final Bundle buildAttackParams() {
    Bundle params = new Bundle();

    UserDungeonInfo userDungeonInfo = model.getUserDungeonInfo();
    int attackType = userDungeonInfo != null && userDungeonInfo.getAttackType() == 1 ? 1 : 2;
    UserDungeonInfo holdingInfo = model.getUserDungeonInfo();
    Integer holding = holdingInfo == null ? null : holdingInfo.getTargetType();
    int holdingType = holding == null ? 0 : holding;
    UserDungeonInfo dungeonInfo = model.getUserDungeonInfo();
    Integer dungeonId = dungeonInfo == null ? null : dungeonInfo.getTargetId();
    int idDungeon = dungeonId == null ? 0 : dungeonId;
    params.putInt("attack_type", attackType);
    params.putInt("attack_holding_type", holdingType);
    params.putString("attack_target_id_dungeon", String.valueOf(idDungeon));
    params.putBoolean("attack_from_dungeon", true);
    params.putBoolean("turn_into_vassal_attack_annex", true);
    params.putBoolean("with_ATTACK_TYPE_ANNEX_NPC", true);
    params.putBoolean("attack_from_global_map_on_barbaric_camp", true);
    params.putBoolean("attack_from_global_map", false);
    return params;
  }

  /**
   * A contentHeight of WRAP_CONTENT measures the view's natural height, using its current width as
   * the upper limit and no height limit; any other value is used as the target height directly, so
   * 0 collapses the view. The animator runs from the current height to that target over 300 ms,
   * and ViewHeightListener applies each step to the view. clearAnimation first removes any view
   * animation still attached.
   */
  public final void animateViewHeight(final View view, final int contentHeight) {
    view.clearAnimation();

    /*
     * Calculate desired final height.
     */
    int finalHeight;
    if (contentHeight == LinearLayout.LayoutParams.WRAP_CONTENT) {
      final int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(),
          View.MeasureSpec.AT_MOST);
      final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
          View.MeasureSpec.UNSPECIFIED);
      view.measure(widthSpec, heightSpec);
      finalHeight = view.getMeasuredHeight();
    } else {
      finalHeight = contentHeight;
    }

    ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), finalHeight);

    animator.setDuration(300);
    animator.addUpdateListener(new ViewHeightListener(view));
    animator.start();
  }

  /**
   * Recycles convertView when one is given and assumes it is a UnitView; otherwise it creates a
   * UnitView from the container's context, or from a null context when there is no container.
   */
  public static final class ArmyAdapter implements ViewCreator {

    @Override
    public View createView(LayoutInflater layoutInflater, int position, Object item, View convertView, ViewGroup container) {

      ArmyItem armyItem = (ArmyItem) item;
      if (convertView == null) {
        convertView = new UnitView(container == null ? null : container.getContext(), null);
      }
      ((UnitView) convertView).setView(armyItem);

      return convertView;
    }
  }

  /**
   * Builds the list in a fixed order: the income entry (group "other"), then diamonds (group
   * "timed", marked as expiring with their time left), then the reward's own items. A reward with
   * income and three items therefore gives four entries. A null reward gives an empty list. The
   * adapter's list is replaced entirely and then notified, so earlier entries do not stay.
   */
  public final void initRewardsAdapter(Reward rewards, ItemsAdapter adapter) {
    ArrayList<ImperialItem> itemsList = new ArrayList<>();

    IncomeItem incomeDiamonds = rewards == null ? null : rewards.getIncome();
    if (incomeDiamonds != null) {
      ItemsAdapter.ImperialItemLocalImage item = new ItemsAdapter.ImperialItemLocalImage();
      item.setQuantityVisual(incomeDiamonds.getValue());
      item.setGroup("other");
      item.setImageId(R.drawable.resources_income_reward);
      item.setResourcesReward(true);
      itemsList.add(item);
    }
    TournamentProgressEntity.Diamond diamonds = rewards == null ? null : rewards.getDiamonds();
    if (diamonds != null) {
      ItemsAdapter.ImperialItemLocalImage item = new ItemsAdapter.ImperialItemLocalImage();
      item.setQuantityVisual(NumberUtils.formatNumber(diamonds.getAmount()));
      item.setGroup("timed");
      item.setImageId(R.drawable.diamonds_reward);
      item.setExpirable(true);
      item.setTimeLeft(diamonds.getExpirationTime());
      itemsList.add(item);
    }
    ImperialItem[] itemsArr = rewards == null ? null : rewards.getItems();
    if (rewards != null && itemsArr != null) {
      Collections.addAll(itemsList, itemsArr);
    }
    adapter.items = itemsList;
    adapter.notifyDataSetChanged();
  }

  /**
   * Opens the skill dialog for the tapped skill through the callback fragment manager.
   */
  @Override
  public void onSkillClick(LocationDetail detail, boolean allowProcessRespecialization) {
    SkillDialog skillsDialog = SkillDialog.newInstance(detail, allowProcessRespecialization);
    skillsDialog.show(getCallbackFragmentManager(), "skillsDialog");
  }

  /**
   * Dispatches on view id first and, for the action button, on its tag; any other tag does
   * nothing.
   */
  @Override
  public void onClick(View v) {
    Integer viewId = v == null ? null : v.getId();
    if (viewId != null && viewId == R.id.info_btn) {
      String companyHistory = getString(R.string.caves_of_conquest_history);
      AppUtils.showInfoDialog(getString(
          R.string.caves_of_conquest), companyHistory, null).show(getCallbackFragmentManager(), "info");
    } else if (viewId != null && viewId == R.id.action_button) {
      Object tag = v.getTag();
      // Missing diamonds and a missing price both become 0. A price of 50 with 30 owned shows the
      // not-enough-diamonds dialog; a price of 30 with 50 owned resets the countdown and sends the
      // buy request, with the attack parameters in the callback.
      if (Objects.equals(tag, "buy")) {
        UserDungeonInfo userDungeonInfo = model.getUserDungeonInfo();
        Long ownedDiamonds = userDungeonInfo == null ? null : userDungeonInfo.getAvailableDiamonds();
        long userDiamonds = ownedDiamonds == null ? 0 : ownedDiamonds;
        userDungeonInfo = model.getUserDungeonInfo();
        Integer attackPrice = userDungeonInfo == null ? null : userDungeonInfo.getAttackPrice();
        int costDiamonds = attackPrice == null ? 0 : attackPrice;
        if (costDiamonds > userDiamonds) {
          showNotEnoughDiamondsDialog(userDiamonds, costDiamonds);
        } else {
          Bundle params = buildAttackParams();
          if (countDownTimer != null) {
            countDownTimer.reset();
          }
          AsyncServiceFactory.createAsyncService(DorviDexService.class,
              new ScreenResultCallback(controller, params, controller.callback)).buyAttack();
        }
      } else if (Objects.equals(tag, "attack")) {
        AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new CavesAttackCallback(buildAttackParams(), controller.callback)).load();
      }
    } else if (viewId != null && viewId == R.id.take_reward_btn) {
      AsyncServiceFactory.createAsyncService(DorviDexService.class, new DorviDexRewardCallback(controller.callback)).takeReward("claim");
    }
  }
}
