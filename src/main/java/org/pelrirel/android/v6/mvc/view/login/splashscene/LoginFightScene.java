/*
 * Runs a looping splash animation that places seven image views and moves them across a screen
 * scaled from a 2560x1600 design layout. setup loads each view's bitmap. On the first pre-draw it
 * computes the static scaleX and scaleY, builds one WarriorAnimator per WarriorScenario and places
 * each at its start point; when animationsEnabled is set it also launches each animator's first
 * step. Each animator chains its own steps through end callbacks, and once every scenario has
 * reached its last step, the shared ScenarioTracker makes all of them begin the cycle again. stop
 * cancels and resets the views, and start resumes any animator marked pending.
 */
package org.pelrirel.android.v6.mvc.view.login.splashscene;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.animation.AnimationHandler;
import app.ui.helpers.BitmapUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.util.AnimationsUtil.MoveToType;

/**
 * setup must run before start or stop do anything, since warriors stays null until the first
 * pre-draw of the splash view.
 */
public class LoginFightScene implements AnimationHandler {
	/**
	 * One animator per WarriorScenario, stored at that scenario's ordinal index.
	 */
	public WarriorAnimator[] warriors;
	/**
	 * Static, so the ratios from the latest pre-draw are shared by every instance and read by both
	 * the placement and the animation math.
	 */
	public static float scaleX;
	public static float scaleY;
	/**
	 * Created only when animations are enabled; shared by all animators to detect when every
	 * scenario has finished a full pass.
	 */
	public ScenarioTracker completed;
	/**
	 * Must be set before the first pre-draw to take effect there; when false the animators are
	 * placed but stay pending.
	 */
	public boolean animationsEnabled = true;

	// region setup & play
	@Override
	public void setup(View rootView) {
		// Each image lookup below is skipped without error if its view is absent from the layout.
		final View splashView = rootView.findViewById(R.id.new_login_view_splash);
		if (splashView != null) {
			Resources resources = splashView.getResources();

			final ImageView horsemanFrontView = (ImageView) findScenarioView(WarriorScenario.HORSEMAN_FRONT, splashView);
			if (horsemanFrontView != null)
				horsemanFrontView.setImageBitmap(BitmapUtils.decodeResourceBitmap(resources, R.drawable.horseman3, false, 0, 1));
			final ImageView pikeManView = (ImageView) findScenarioView(WarriorScenario.PIKEMAN, splashView);
			if (pikeManView != null)
				pikeManView.setImageBitmap(BitmapUtils.decodeResourceBitmap(resources, R.drawable.warrior1, false, 0, 1));
			final ImageView soldierView = (ImageView) findScenarioView(WarriorScenario.SOLDIER, splashView);
			if (soldierView != null)
				soldierView.setImageBitmap(BitmapUtils.decodeResourceBitmap(resources, R.drawable.warrior2, false, 0, 1));
			final ImageView horsemanMainView = (ImageView) findScenarioView(WarriorScenario.HORSEMAN_MAIN, splashView);
			if (horsemanMainView != null)
				horsemanMainView.setImageBitmap(BitmapUtils.decodeResourceBitmap(resources, R.drawable.horseman2, false, 0, 1));
			final ImageView horsemanBackView = (ImageView) findScenarioView(WarriorScenario.HORSEMAN_BACK, splashView);
			if (horsemanBackView != null)
				horsemanBackView.setImageBitmap(BitmapUtils.decodeResourceBitmap(resources, R.drawable.horseman1, false, 0, 1));

			// Dust passes 2 as the decoder's final argument, while the other six images pass 1.
			final ImageView dustView = (ImageView) findScenarioView(WarriorScenario.DUST, splashView);
			if (dustView != null)
				dustView.setImageBitmap(BitmapUtils.decodeResourceBitmap(resources, R.drawable.dust_1, false, 0, 2));
			final ImageView cloudView = (ImageView) findScenarioView(WarriorScenario.CLOUD, splashView);
			if (cloudView != null)
				cloudView.setImageBitmap(BitmapUtils.decodeResourceBitmap(resources, R.drawable.dust_2, false, 0, 1));
		}
		final ViewTreeObserver viewTreeObserver = splashView.getViewTreeObserver();
		// Views have no size until layout, so scaling and placement wait for the first pre-draw,
		// when getWidth and getHeight hold real values.
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				final int splashWidth = splashView.getWidth();
				final int splashHeight = splashView.getHeight();
				// Example: a 1280x800 splash view gives scaleX 0.5 and scaleY 0.5, so a design x
				// of 304.6 lands at 152.3 pixels.
				scaleX = (float) splashWidth / 2560;
				scaleY = (float) splashHeight / 1600;
				warriors = new WarriorAnimator[WarriorScenario.values().length];
				if (animationsEnabled)
					completed = new ScenarioTracker();
				for (int i = 0; i < warriors.length; i++) {
					// A null view is accepted here; the animator then ignores both placement and
					// playback.
					WarriorAnimator warrior = new WarriorAnimator(findScenarioView(WarriorScenario.values()[i],
							splashView), WarriorScenario.values()[i]);
					// Placement sets the visible start point with setX and setY and rewinds index
					// to 0 before the first step animates away from it.
					warrior.placeAtInitialPosition();
					if (animationsEnabled)
						warrior.playNextAnimation();
					warriors[i] = warrior;
				}
				// The observer captured in setup may have been replaced by the time this runs, and
				// a dead observer can't remove listeners, so the view's current observer is used
				// instead; removal makes this block run once.
				final ViewTreeObserver observer = viewTreeObserver;
				if (observer.isAlive()) {
					observer.removeOnPreDrawListener(this);
				} else {
					splashView.getViewTreeObserver().removeOnPreDrawListener(this);
				}
				// Returning true lets the current frame draw.
				return true;
			}
		});
	}

	@Override
	public void start() {
		// Only animators left pending by stop, or never started because animations were off at
		// setup, are resumed, so a running chain is not doubled.
		if (warriors != null && animationsEnabled)
			for (WarriorAnimator warrior : warriors) {
				if (warrior.pending) {
					warrior.playNextAnimation();
				}
			}
	}

	@Override
	public void stop() {
		// Cleared so scenarios that finished before the stop don't count toward the next
		// full-cycle restart.
		if (completed != null)
			completed.finished.clear();
		if (warriors != null)
			for (WarriorAnimator warrior : warriors) {
				if (warrior.view != null) {
					// The listener is removed before cancel so the end callback raised by
					// cancelling can't chain into the next step.
					warrior.view.animate().setListener(null).cancel();
					// Also resets index to 0, so the next start begins at the first step.
					warrior.placeAtInitialPosition();
					warrior.pending = true;
				}
			}
	}

	// endregion

	// region transitions
	public final View findScenarioView(WarriorScenario warrior, View splashLayout) {
		// Maps each scenario to its view id in the splash layout; the result is null when the
		// layout lacks that id.
		switch (warrior) {
			case PIKEMAN:
				return splashLayout.findViewById(R.id.warrior_one_login);
			case SOLDIER:
				return splashLayout.findViewById(R.id.warrior_main_login_view);
			case HORSEMAN_MAIN:
				return splashLayout.findViewById(R.id.horseman_main_login_view);
			case HORSEMAN_BACK:
				return splashLayout.findViewById(R.id.horseman_back_login_view);
			case HORSEMAN_FRONT:
				return splashLayout.findViewById(R.id.horseman_front_login_view);
			case DUST:
				return splashLayout.findViewById(R.id.dust_one_login);
			case CLOUD:
				return splashLayout.findViewById(R.id.dust_two_login_view);
		}
		return null;
	}

	/**
	 * Each constant holds a start pose in design coordinates (anchor type, scale, center point,
	 * design width and height) followed by its loop of steps in play order.
	 */
	public enum WarriorScenario {
		/**
		 * In every scenario the step durations sum to 18100 ms, and only the first step has a
		 * start delay (367 ms). All seven views therefore finish a pass together, and the tracker
		 * restart follows at once.
		 */
		PIKEMAN(MoveToType.MATCH_BOTTOM_LEFT, 1f, 1f, 304.6f, 706.0f, 769, 514,
				new AnimationStep(MoveToType.MATCH_BOTTOM_RIGHT, new LinearInterpolator(), 744.6f, 706f, 1f, 1f, 1f,
						9700, 367),
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 743.8f, 706f, 1f, 1f, 1f,
						1200, 0),
				new AnimationStep(MoveToType.MATCH_BOTTOM_LEFT, new LinearInterpolator(), 304.6f, 706f, 1f, 1f, 1f,
						7200, 0)),
		SOLDIER(MoveToType.MATCH_BOTTOM_LEFT, 1f, 1f, 629.1f, 738f, 604, 514,
				new AnimationStep(MoveToType.MATCH_BOTTOM_RIGHT, new LinearInterpolator(), 909.1f, 738f, 1f, 1f, 1f,
						6100, 367),
				new AnimationStep(MoveToType.MATCH_BOTTOM_LEFT, new LinearInterpolator(), 629.1f, 738f, 1f, 1f, 1f,
						12000, 0)),
		HORSEMAN_MAIN(MoveToType.MATCH_BOTTOM_CENTER, 0.95f, 0.95f, 1660.5f, 543.6f, 633, 891,
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1308.8f, 465.4f, 1f, 1f,
						1f, 7833, 367),
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1309.9f, 465.6f, 1f, 1f,
						1f, 300, 0),
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1660.9f, 544f, 1f, 0.95f,
						0.95f, 9967, 0)),
		HORSEMAN_BACK(MoveToType.MATCH_BOTTOM_LEFT, 0.89f, 0.89f, 1317.8f, 435.0f, 479, 626,
				new AnimationStep(MoveToType.MATCH_BOTTOM_RIGHT, new LinearInterpolator(), 923.8f, 501.0f, 1f, 1f, 1f,
						7233, 367),
				new AnimationStep(MoveToType.MATCH_BOTTOM_LEFT, new LinearInterpolator(), 1317.8f, 435.0f, 1f, 0.89f,
						0.89f, 10867, 0)),
		HORSEMAN_FRONT(MoveToType.MATCH_BOTTOM_RIGHT, 1f, 1f, 2141.4f, 665f, 794, 500,
				new AnimationStep(MoveToType.MATCH_BOTTOM_LEFT, new LinearInterpolator(), 1900.4f, 633f, 1f, 0.93f,
						0.93f, 8267, 367),
				new AnimationStep(MoveToType.MATCH_BOTTOM_LEFT, new LinearInterpolator(), 1901.2f, 633.1f, 1f, 0.93f,
						0.93f, 333, 0),
				new AnimationStep(MoveToType.MATCH_BOTTOM_RIGHT, new LinearInterpolator(), 2141.4f, 665f, 1f, 1f, 1f,
						9500, 0)),
		DUST(MoveToType.MATCH_BOTTOM_CENTER, 1.0f, 1.0f, 1824.8f, 579.1f, 2560, 876,
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1740.7f, 588.5f, 1f, 0.98f,
						0.98f, 567, 367),
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1157.2f, 654.1f, 1f, 0.85f,
						0.85f, 5900, 0),
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1069.9f, 664.0f, 0.469f,
						0.83f, 0.83f, 767, 0), new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1156.7f, 654.3f, 0.469f, 0.85f,0.85f, 767, 0),
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1160.5f, 653.9f, 0.469f,
						0.85f, 0.85f, 333, 0),
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1721.6f, 590.7f, 1f, 0.98f,
						0.98f, 8666, 0),
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1824.8f, 579.1f, 0f, 1f, 1f,
						1100, 0)),
		CLOUD(MoveToType.MATCH_BOTTOM_CENTER, 1f, 1f, 287.4f, 628f, 2560, 646,
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1039.6f, 628f, 0.9f, 1f, 1f,
						8267, 367),
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 1037.0f, 628.0f, 0.9f, 1f,
						1f, 333, 0),
				new AnimationStep(MoveToType.MATCH_BOTTOM_CENTER, new LinearInterpolator(), 287.4f, 628f, 0.9f, 1f, 1f,
						9500, 0));

		private final MoveToType initialPositionType;
		private float initialScaleX;
		private float initialScaleY;
		/**
		 * Horizontal center in the 2560-wide design space; the anchor type decides which edge is
		 * matched to it.
		 */
		private float originalCenterX;
		/**
		 * Unscaled design width; half of it times a scale gives the offset from the center to a
		 * left or right edge.
		 */
		private int originalWidth;
		/**
		 * Vertical center in design space; adding half the scaled height gives the bottom edge
		 * that placement aligns.
		 */
		private float originalCenterY;
		private int originalHeight;
		private AnimationStep[] animations;

		WarriorScenario(MoveToType initialPositionType, float initialScaleX, float initialScaleY, float originalCenterX, float originalCenterY, int originalWidth, int originalHeight, AnimationStep... animations) {
			this.originalWidth = originalWidth;
			this.originalHeight = originalHeight;
			this.initialPositionType = initialPositionType;
			this.initialScaleX = initialScaleX;
			this.initialScaleY = initialScaleY;
			this.originalCenterX = originalCenterX;
			this.originalCenterY = originalCenterY;
			this.animations = animations;
		}

		public static int getOriginalWidth(WarriorScenario scenario) {
			return scenario.originalWidth;
		}

		public static int getOriginalHeight(WarriorScenario scenario) {
			return scenario.originalHeight;
		}

		public static float getOriginalCenterY(WarriorScenario scenario) {
			return scenario.originalCenterY;
		}

		public static float getInitialScaleY(WarriorScenario scenario) {
			return scenario.initialScaleY;
		}

		public static MoveToType getInitialPositionType(WarriorScenario scenario) {
			return scenario.initialPositionType;
		}

		public static float getOriginalCenterX(WarriorScenario scenario) {
			return scenario.originalCenterX;
		}

		public static float getInitialScaleX(WarriorScenario scenario) {
			return scenario.initialScaleX;
		}

		public static AnimationStep[] getAnimations(WarriorScenario scenario) {
			return scenario.animations;
		}

		public static class AnimationStep {
			/**
			 * Argument order puts alpha before scaleX and scaleY, unlike the field order, so check
			 * positions when editing the enum tables.
			 */
			public AnimationStep(MoveToType moveToType, Interpolator interpolator, float x, float y, float alpha, float scaleX, float scaleY, long duration, long startDelay) {
				this.moveToType = moveToType;
				this.interpolator = interpolator;
				this.x = x;
				this.y = y;
				this.scaleX = scaleX;
				this.scaleY = scaleY;
				this.alpha = alpha;
				this.duration = duration;
				this.startDelay = startDelay;
			}

			public MoveToType moveToType;
			public Interpolator interpolator;
			public float x;
			public float y;
			public float scaleX;
			public float scaleY;
			public float alpha;
			public long duration;
			public long startDelay;
		}
	}

	/**
	 * Tracks one view's position in its scenario's step list and plays the steps one after
	 * another.
	 */
	public class WarriorAnimator {
		/**
		 * Points to the next step to play, so once a step starts it already points past that step.
		 */
		public int index = 0;
		/**
		 * True until a step is launched; stop sets it back so start knows which animators to
		 * resume.
		 */
		public boolean pending = true;
		public WarriorScenario scenario;
		public View view;
		public List<WarriorScenario.AnimationStep> animations;

		public WarriorAnimator(View view, WarriorScenario scenario) {
			this.scenario = scenario;
			this.view = view;
			this.animations = Arrays.asList(WarriorScenario.getAnimations(scenario));
		}

		public void playNextAnimation() {
			if (view == null) return;
			// Wraps to the first step when the restart after a completed cycle calls in with index
			// equal to the size.
			if (index >= animations.size()) index = 0;
			final WarriorScenario.AnimationStep animationStep = animations.get(index++);

			final MoveToType moveToType = animationStep.moveToType;
			float moveToX = animationStep.x;
			float moveToY = animationStep.y;
			final int originalWidth = WarriorScenario.getOriginalWidth(scenario);
			final int originalHeight = WarriorScenario.getOriginalHeight(scenario);
			// target anchor point, converted from the 2560x1600 design space to the screen
			final Pair<Float, Float> coordinates;
			// All three cases treat the step's y as a center and add half the scaled design height
			// to reach the bottom edge. Example for HORSEMAN_MAIN's first step at scale 0.5: x is
			// 1308.8 times 0.5, 654.4; y is (891 / 2 plus 465.4) times 0.5, 455.45.
			switch (moveToType) {
				case MATCH_BOTTOM_CENTER:
					coordinates = Pair.create(moveToX * scaleX,
							(originalHeight * animationStep.scaleY / 2.0f + moveToY) * scaleY);
					break;
				// The left and right cases shift the center by half the scaled design width; for
				// PIKEMAN's last step, x is (304.6 minus 384.5) times scaleX, which is negative.
				case MATCH_BOTTOM_LEFT:
					coordinates = Pair.create((moveToX - originalWidth * animationStep.scaleX / 2.0f) * scaleX,
							(originalHeight * animationStep.scaleY / 2.0f + moveToY) * scaleY);
					break;
				case MATCH_BOTTOM_RIGHT:
					coordinates = Pair.create((moveToX + originalWidth * animationStep.scaleX / 2.0f) * scaleX,
							(originalHeight * animationStep.scaleY / 2.0f + moveToY) * scaleY);
					break;
				default:
					coordinates = Pair.create(0f, 0f);
					break;
			}

			AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// index equals the size only when the step that just ended was the last one,
					// since index was incremented when that step started.
					if (index == animations.size()) {
						completed.finished.add(scenario);
						// Once all seven scenarios are in the set, every animator is restarted
						// together, and playNextAnimation wraps each index back to 0.
						if (completed.finished.size() == WarriorScenario.values().length) {
							completed.finished.clear();
							for (WarriorAnimator warriorAnimator : warriors)
								warriorAnimator.playNextAnimation();
						}
					} else WarriorAnimator.this.playNextAnimation();
				}
			};

			// Start bounds come from the layout position, not from the translated x and y set
			// during placement.
			Rect from = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			int targetX = (int) (float) coordinates.first;
			int targetY = (int) (float) coordinates.second;
			// A zero-size rect at the target, so its center, edges and corners all equal the
			// target point, and dx and dy measure from the chosen part of the current bounds.
			Rect to = new Rect(targetX, targetY, targetX, targetY);
			float dx;
			float dy;
			// aligns the view to the target point by the move type's ordinal:
			// 0 center, 1 bottom center, 2 top center, 3 right center, 4 left center,
			// 5 top left, 6 top right, 7 bottom left, 8 bottom right
			switch (moveToType.ordinal()) {
				case 0:
					dx = to.exactCenterX() - from.exactCenterX();
					dy = to.exactCenterY() - from.exactCenterY();
					break;
				case 1:
					dx = to.exactCenterX() - from.exactCenterX();
					dy = to.bottom - from.bottom;
					break;
				case 2:
					dx = to.exactCenterX() - from.exactCenterX();
					dy = to.top - from.top;
					break;
				case 3:
					dx = to.right - from.right;
					dy = to.exactCenterY() - from.exactCenterY();
					break;
				case 4:
					dx = to.left - from.left;
					dy = to.exactCenterY() - from.exactCenterY();
					break;
				case 5:
					dx = to.left - from.left;
					dy = to.top - from.top;
					break;
				case 6:
					dx = to.right - from.right;
					dy = to.top - from.top;
					break;
				case 7:
					dx = to.left - from.left;
					dy = to.bottom - from.bottom;
					break;
				case 8:
					dx = to.right - from.right;
					dy = to.bottom - from.bottom;
					break;
				default:
					dx = 0f;
					dy = 0f;
					break;
			}
			// Adding the offset to the layout left and top gives the absolute coordinates that x()
			// and y() expect.
			float toX = from.left + dx;
			float toY = from.top + dy;

			// setListener replaces the previous step's listener, so each view has one end callback
			// attached at a time.
			view.animate().setInterpolator(animationStep.interpolator).setStartDelay(animationStep.startDelay)
					.setDuration(animationStep.duration).setListener(listener).scaleX(animationStep.scaleX)
					.scaleY(animationStep.scaleY).x(toX).y(toY).alpha(animationStep.alpha);
			// Cleared once a step is queued, so start won't launch a second chain for this
			// animator.
			pending = false;
		}

		/**
		 * Sets position, visibility and, for dust, alpha without animating, then rewinds to the
		 * first step.
		 */
		public void placeAtInitialPosition() {
			if (view == null) return;

			float toX = 0;
			float toY;

			int width = view.getWidth();
			switch (WarriorScenario.getInitialPositionType(scenario)) {
				case MATCH_BOTTOM_CENTER:
					// Center anchoring subtracts half the measured pixel width from the scaled
					// center.
					toX = WarriorScenario.getOriginalCenterX(scenario) * scaleX - (width / 2);
					break;
				case MATCH_BOTTOM_RIGHT:
					// Right anchoring scales the right edge (the center plus half the scaled
					// design width), then subtracts the measured width. Example for HORSEMAN_FRONT
					// at scaleX 0.5: (2141.4 plus 397) times 0.5 is 1269.2, minus the view width.
					toX = ((WarriorScenario.getOriginalCenterX(scenario) + (WarriorScenario.getOriginalWidth(scenario) * WarriorScenario.getInitialScaleX(scenario)) / 2) * scaleX) - width;
					break;
				case MATCH_BOTTOM_LEFT:
					// Left anchoring uses the scaled left edge directly; PIKEMAN at scaleX 0.5
					// gives (304.6 minus 384.5) times 0.5, about -39.95.
					toX = (WarriorScenario.getOriginalCenterX(scenario) - (WarriorScenario.getOriginalWidth(scenario) * WarriorScenario.getInitialScaleX(scenario)) / 2) * scaleX;
					break;
				default:
					break;
			}
			view.setX(toX);

			// The vertical position always aligns the bottom edge, whatever the anchor type.
			// SOLDIER at scaleY 0.5 gives (738 plus 257) times 0.5, which is 497.5, minus the view
			// height.
			toY = ((WarriorScenario.getOriginalCenterY(scenario) + (WarriorScenario.getOriginalHeight(scenario) * WarriorScenario.getInitialScaleY(scenario)) / 2) * scaleY) - view.getHeight();
			view.setY(toY);

			view.setVisibility(View.VISIBLE);

			// Dust starts invisible and its first step fades it in to alpha 1; the other views
			// keep their current alpha.
			if (WarriorScenario.DUST.equals(scenario)) view.setAlpha(0f);
			index = 0;
		}
	}

	/**
	 * The completion set is shared by all animators; as a HashSet, a scenario added twice in one
	 * cycle still counts once.
	 */
	public class ScenarioTracker {
		public Set<WarriorScenario> finished = new HashSet<WarriorScenario>();
	}
	// endregion
}
