/*
 * Shows the alliance boss attack tab. When the model holds attack info, it fills in the boss name,
 * an icon header with a countdown, the rule texts, a points bar and one action button; otherwise
 * it shows a not-summoned message. refreshContent reads everything from the model and reuses the
 * views found in initUi, so initUi must run first or the layout toggles and descriptions are
 * skipped. During refresh the button's view id is set from the boss type, and onClick switches on
 * that id to send an attack, a scouting attack or the eternal-castle request through
 * AsyncServiceFactory, each with a callback wrapping the controller's callback. When the countdown
 * ends the boss is reloaded and the listener is asked to refresh; onDestroyView stops the timer
 * and cancels the pending delayed runnable.
 */
package alliance.boss.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.nomads.HeaderView;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttackBossTabInfo;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.Rules;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.boss.AllianceBossAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.alliance.boss2.AllianceBossTab;
import app.alliance.boss2.AttackCallback;
import app.alliance.boss2.BossResultForwarder;
import app.alliance.boss2.ScoutingAttackCallback;
import app.alliance.boss2.SendMeldeNorCallback;
import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.helpers.IconMapper;
import tabs.BaseTabFragment;

public final class AllianceBossAttackTab extends BaseTabFragment<AllianceBossEntity, AllianceBossTab> implements CountdownManager.CountdownListener, View.OnClickListener {

    /**
     * Told to refresh each time a countdown entry finishes, right after the boss reload has been
     * requested.
     */
    public final AttackTabListener listener;

    /**
     * Created lazily on the first refresh that has boss info, kept across later refreshes, and
     * reset in onDestroyView.
     */
    public CountdownManager countdownTimer;

    public LinearLayout activeBossLayout;

    public LinearLayout nonActiveBossLayout;

    public HeaderView specificBossHeader;

    public TextView longDescription;

    public TextView shortDescription;

    public ImageView expandArrow;

    /**
     * Built in initUi; the Handler binds to the calling thread's looper, so the posted runnable
     * later runs on that same thread.
     */
    public Handler handler;

    /**
     * Posted one second after initUi and removed in onDestroyView, so a still-pending run is
     * cancelled when the view goes away.
     */
    public Runnable hintRunnable;

    public interface AttackTabListener {
        void onRefreshRequested();
    }

    public AllianceBossAttackTab(AttackTabListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onCountdownFinished(int index) {
        // Requests a fresh boss load whose result BossResultForwarder passes to the controller's
        // callback, and only then notifies the listener.
        AsyncServiceFactory.createAsyncService(
                AllianceBossAsyncService.class, new BossResultForwarder(controller.callback))
                .loadAllianceBoss(1);

        listener.onRefreshRequested();
    }

    @Override
    public void initUi(View view) {
        // Every lookup tolerates a null view by leaving the field null; the code below and
        // refreshContent null-check each field before use.
        activeBossLayout = view == null ? null : view.findViewById(R.id.active_boss_layout);
        nonActiveBossLayout = view == null ? null : view.findViewById(R.id.non_active_boss_layout);
        specificBossHeader = view == null ? null : view.findViewById(R.id.specific_boss_header);

        longDescription = view == null ? null : view.findViewById(R.id.long_description);
        shortDescription = view == null ? null : view.findViewById(R.id.short_description);

        expandArrow = view == null ? null : view.findViewById(R.id.expand_arrow);
        if (expandArrow != null) {
            expandArrow.setOnClickListener(new ExpandToggleListener(this));
        }

        handler = new Handler();
        hintRunnable = new ExpandRunnable(this);
        if (hintRunnable != null && handler != null) {
            handler.postDelayed(hintRunnable, 1000L);
        }
    }

    @Override
    public void refreshContent() {
        // Whether this info is null decides the whole branch: any AttackBossTabInfo shows the
        // active layout, and none shows the not-summoned message.
        AttackBossTabInfo bossInfo = model.getAttackBossTabInfo();
        IOButton attackBtn = null;
        int buttonText = R.string.attack;
        if (bossInfo != null) {
            if (nonActiveBossLayout != null) nonActiveBossLayout.setVisibility(View.GONE);
            if (activeBossLayout != null) activeBossLayout.setVisibility(View.VISIBLE);

            View nameRoot = getView();
            TextView bossName = nameRoot == null ? null : nameRoot.findViewById(R.id.boss_name);
            if (bossName != null) bossName.setText(model.getActiveBossName());

            Integer bossType = model.getActiveBossType();
            // A null boss type is mapped as type 0.
            int bossIcon = IconMapper.getWorldBossIcon(bossType == null ? 0 : bossType);

            AttackBossTabInfo timeInfo = model.getAttackBossTabInfo();
            // Time left arrives in seconds and the header takes milliseconds, so 90 s becomes
            // 90000 ms; missing info gives 0.
            long leftSeconds = timeInfo == null ? 0L : timeInfo.getTimeLeft();
            long leftMillis = leftSeconds * 1000L;

            if (countdownTimer == null) {
                countdownTimer = new CountdownManager(this);
            }
            // The manager is kept between refreshes, so entry 1 is cleared each time before the
            // header is bound again with the new time left.
            if (countdownTimer != null) {
                countdownTimer.removeEntry(1);
            }

            if (specificBossHeader != null) {
                specificBossHeader.bind(bossIcon, null, getString(R.string.world_boss_active), null, leftMillis, countdownTimer);
            }

            AttackBossTabInfo rulesInfo = model.getAttackBossTabInfo();
            Rules rules = rulesInfo == null ? null : rulesInfo.getSpecificRules();

            if (rules != null) {
                if (shortDescription != null) {
                    String shortText = rules.getShortDesc();
                    // Each '*' becomes a bullet and the ends are trimmed, e.g. "*Rush\n*Hold "
                    // becomes "• Rush\n• Hold".
                    shortText = kotlin.text.StringsKt.replace(shortText, "*", "• ", false);
                    shortDescription.setText(kotlin.text.StringsKt.trim(shortText).toString());
                }
                if (longDescription != null) {
                    String longText = rules.getLongDesc();
                    longText = kotlin.text.StringsKt.replace(longText, "*", "• ", false);
                    longDescription.setText(kotlin.text.StringsKt.trim(longText).toString());
                }
            }

            AllianceBossEntity bossEntity = model;
            if (bossEntity != null) {
                AttackBossTabInfo attackInfo = bossEntity.getAttackBossTabInfo();
                if (attackInfo != null) {
                    long points = attackInfo.getPoints();
                    String pointsText = NumberUtils.formatCompact(points);
                    long initPoints = attackInfo.getInitialPoints();
                    String initText = NumberUtils.formatCompact(initPoints);
                    // Both totals are compact-formatted and joined with a slash, current points
                    // first.
                    String combinedText = pointsText + " / " + initText;

                    View pointsRoot = getView();
                    TextView pointsTv = pointsRoot == null ? null : pointsRoot.findViewById(R.id.boss_info_points);
                    if (pointsTv != null) {
                        pointsTv.setText(combinedText);
                    }

                    View progressRoot = getView();
                    ProgressBar progress = progressRoot == null ? null : progressRoot.findViewById(R.id.boss_points_bar);
                    int baseProgress = 0;
                    if (progress != null) {
                        progress.setProgress(baseProgress);
                    }

                    // The bar shows points as a percentage of initial points, truncated to an int:
                    // 250 of 1000 gives 25, 999 of 1000 gives 99.9 and shows 99, and 3 of 1000
                    // gives 0.3, which the check below raises to 1.
                    double ratio = (double) initPoints;
                    double current = points;
                    double perc = (current / ratio) * 100.0;
                    if (progress != null) {
                        progress.setMax(100);
                    }

                    // Any points at all show at least 1%
                    if (perc < 1.0 && points != 0L) {
                        perc = 1.0;
                    }
                    if (progress != null) {
                        progress.setProgress((int) perc);
                    }
                }
            }

            // The button id selects the action taken in onClick
            View buttonRoot = getView();
            // Each refresh overwrites the button's id, so after the first one R.id.attack_button
            // no longer finds it. The lookup then falls back to the ids 18, 20 and 47 that this
            // method assigns, and the button is reset to 18 before the boss type is checked.
            if (buttonRoot != null) {
                attackBtn = buttonRoot.findViewById(R.id.attack_button);
                if (attackBtn == null) attackBtn = buttonRoot.findViewById(18);
                if (attackBtn == null) attackBtn = buttonRoot.findViewById(20);
                if (attackBtn == null) attackBtn = buttonRoot.findViewById(47);
                int btnId = 18;
                if (attackBtn != null) {
                    attackBtn.setId(btnId);
                }
            }

            Integer type = model.getActiveBossType();
            // Boss type 3 switches the button to id 20 and type 5 to id 47, both with the send
            // label; every other type, including null, keeps id 18 and the attack label.
            if (type != null && type == 3) {
                if (attackBtn != null) attackBtn.setId(20);
                int buttonTextConst = R.string.command_center_send_spies_footer_send_btn;
                buttonText = buttonTextConst;
            } else {
                if (type != null && type == 5) {
                    if (attackBtn != null) attackBtn.setId(47);
                    int buttonTextConst = R.string.command_center_send_spies_footer_send_btn;
                    buttonText = buttonTextConst;
                }
            }
            if (attackBtn != null) {
                attackBtn.setText(buttonText);
            }
            if (attackBtn != null) {
                // Clicks come back to onClick on this fragment, which dispatches on the id just
                // set.
                attackBtn.setOnClickListener(this);
            }
        } else {
            // With no attack info, the layouts are swapped and the not-summoned text is shown.
            if (activeBossLayout != null) activeBossLayout.setVisibility(View.GONE);
            if (nonActiveBossLayout != null) nonActiveBossLayout.setVisibility(View.VISIBLE);

            View messageRoot = getView();
            TextView nonActiveMessage = messageRoot == null ? null : messageRoot.findViewById(R.id.non_active_boss_message);
            if (nonActiveMessage != null) {
                String msg = getString(R.string.alliance_boss_not_summoned_msg);
                nonActiveMessage.setText(msg);
            }
        }
    }

    /**
     * Collapses the long description to height 0 and rotates the given view from 0 to 180 degrees
     * over 300 ms; setFillAfter keeps it turned once the animation ends. Nothing happens when
     * longDescription was not found.
     */
    public final void animateArrow(View view) {
        if (longDescription != null) {
            animateHeight(longDescription, 0);
            RotateAnimation rotate = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
            rotate.setDuration(300L);
            rotate.setFillAfter(true);
            if (view != null) {
                view.startAnimation(rotate);
            }
        }
    }

    /**
     * Animates target's height from its current value to dest over 300 ms, passing each
     * intermediate int to HeightUpdateListener. Any running animation on target is cleared first.
     * A dest of -2 is replaced by the height the view measures to at its current width.
     */
    public final void animateHeight(View target, int dest) {
        target.clearAnimation();
        int currentHeight = target.getHeight();

        int finalDest = dest;
        if (dest == -2) {
            // The width is capped at the current width and the height is left unspecified, so the
            // measured height is what the content needs at that width.
            target.measure(View.MeasureSpec.makeMeasureSpec(target.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            finalDest = target.getMeasuredHeight();
        }

        ValueAnimator animator = ValueAnimator.ofInt(currentHeight, finalDest);
        animator.setDuration(300L);
        animator.addUpdateListener(new HeightUpdateListener(target));
        animator.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_boss_attack_tab;
    }

    @Override
    public void onClick(View view) {
        // targetType falls back to 0 when there is no tab info or no target type; every branch
        // below passes it on.
        AttackBossTabInfo info = model.getAttackBossTabInfo();
        Integer targetTypeValue = info != null ? info.getTargetType() : null;
        int targetType = targetTypeValue != null ? targetTypeValue : 0;

        Integer id = view == null ? null : view.getId();
        // Id 18 fills a bundle of attack arguments, including the target id and boss type, and
        // hands it to AttackCallback together with the controller's callback. It then requests the
        // world boss attack for the active boss type.
        if (id != null && id == 18) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("with_ATTACK_TYPE_ANNEX_NPC", true);
            bundle.putInt("attack_holding_type", targetType);
            AllianceBossEntity targetBoss = model;
            Integer tid = null;
            if (targetBoss != null) {
                AttackBossTabInfo targetInfo = targetBoss.getAttackBossTabInfo();
                if (targetInfo != null) {
                    tid = targetInfo.getTargetId();
                }
            }
            bundle.putString("attack_target_id", String.valueOf(tid));
            bundle.putBoolean("attack_from_global_map", false);
            bundle.putBoolean("turn_into_vassal_attack_annex", true);
            bundle.putInt("attack_type", 1);

            Integer bossType = model.getActiveBossType();
            bundle.putInt("attack_boss_type", bossType == null ? 0 : bossType);

            AllianceBossTab controllerTab = controller;
            Integer typeParam = model.getActiveBossType();
            int type = typeParam != null ? typeParam : 0;
            AsyncServiceFactory.createAsyncService(
                    AttackAsyncService.class, new AttackCallback(bundle, controllerTab.callback))
                    .loadWorldBossAttack(type, targetType);

        } else if (id != null && id == 20) {
            // Id 20 requests a scouting attack for targetType, with the result going to
            // ScoutingAttackCallback.
            WorldBossAsyncService service = AsyncServiceFactory.createAsyncService(
                    WorldBossAsyncService.class, new ScoutingAttackCallback(targetType, controller.callback));
            service.loadScoutingAttack(targetType);
        } else if (id != null && id == 47) {
            // For id 47, a non-null not-allowed message from the tab info is shown in a dialog
            // tagged "info" in place of sending. Without one, the eternal-castle request goes out
            // for targetType. Any other id does nothing.
            AttackBossTabInfo notAllowedInfo = model.getAttackBossTabInfo();
            String msg = notAllowedInfo == null ? null : notAllowedInfo.getAttackNotAllowedMessage();
            if (msg != null) {
                AppUtils.newTitledDialog(8, getString(R.string.dialog_title_default), msg, null)
                        .show(getCallbackFragmentManager(), "info");
            } else {
                WorldBossAsyncService meldeNorService = AsyncServiceFactory.createAsyncService(
                        WorldBossAsyncService.class, new SendMeldeNorCallback(targetType, controller.callback));
                meldeNorService.loadSendMeldeNorToEternalCastle(targetType);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the timer and cancels a pending hint run before the superclass tears down the
        // view.
        if (countdownTimer != null && countdownTimer != null) {
            countdownTimer.reset();
        }
        if (hintRunnable != null && handler != null && handler != null) {
            handler.removeCallbacks(hintRunnable);
        }
        super.onDestroyView();
    }
}
