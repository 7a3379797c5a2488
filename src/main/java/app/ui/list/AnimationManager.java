package app.ui.list;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.ui.helpers.AppUtils;
import support.enums.unboxing.EnumUnboxing;

	/**
	 * This class is designed to take a {@link View} and its two versions of {@link Animation}, in order to run them individually or all.<br/>
	 * It keeps track of the state of all the pairs it holds and runs consecutive animations ordered by their duration.
	 * @see AnimationHolder
	 */
	public class AnimationManager {
		/**
		 * All {@link AnimationHolder} instances added, by the key given when adding them.
		 */
		public SparseArray<AnimationHolder> animationHolders = new SparseArray<AnimationHolder>();

		/**
		 * Compares two {@link AnimationHolder}s by the duration plus start offset of the animation of the given type.
		 */
		public class AnimationOrderComparator implements Comparator<Object> {
			/**
			 * Animation type the comparison depends on
			 */
			public int order;
			/**
			 * True for ascending, False for descending comparison
			 */
			public boolean ascending;

			/**
			 * @param order Animation type
			 * @param ascending True for ascending, False for descending comparison
			 */
			public AnimationOrderComparator(int order, boolean ascending) {
				super();
				this.order = order;
				this.ascending = ascending;
			}

			@Override
			public int compare(Object lhso, Object rhso) {
				AnimationHolder lho = (AnimationHolder)lhso;
				AnimationHolder rho = (AnimationHolder)rhso;

				Animation lham;
				Animation rham;

				// getAnimation returns null for an order other than 0 or 1, so the comparator
				// needs one of those two.
				lham = lho.getAnimation(order);
				rham = rho.getAnimation(order);

				// Sorts by end time. For example, 300 ms with a 100 ms start offset sorts as 400.
				long l = lham.getDuration() + lham.getStartOffset();
				long r = rham.getDuration() + rham.getStartOffset();

				int result = Long.valueOf(l).compareTo(Long.valueOf(r));

				if (!ascending) {
					result *= -1;
				}

				return result;
			}

		}

		/**
		 * Callback for the end of an animation.
		 */
		public interface AnimationCallback {
			/**
			 * Triggered at the and of an animation
			 */
			public abstract void onEnd();
		}

		/**
		 * Contains {@link View} handled by the {@link AnimationManager} and its two versions of {@link Animation}.<br/>
		 * Keeps track of the animation state using a single flag.
		 */
		public class AnimationHolder {
			/**
			 * {@link View} handle
			 */
			public View view;
			/**
			 * {@link Animation} in version
			 */
			public Animation inAnimation;
			/**
			 * {@link Animation} out version
			 */
			public Animation outAnimation;
			/**
			 * Enables removal from map
			 */
			public int key;
			/**
			 * Animation state flag, ie: on or off screen
			 */
			public boolean shown = false;

			/**
			 * Piece of cake: pass all POJO's here
			 * @param view {@link View} form container
			 * @param inAnimation In animation
			 * @param outAnimation Out animation
			 * @param key Key for map removal
			 * @param animationEndListener Not used
			 */
			public AnimationHolder(View view, Animation inAnimation, Animation outAnimation, int key, AnimationEndListener animationEndListener) {
				this.view = view;
				this.inAnimation = inAnimation;
				this.outAnimation = outAnimation;
				this.key = key;
			}

			/**
			 * Chooses the correct animation based on type<br/>
			 * Probably useful if the caller needs to check a property of some animations, say duration
			 * @param order Animation type
			 * @return animation
			 */
			public Animation getAnimation(int order) {
				// Ordinal 0 selects the in animation and 1 the out animation. Any other value
				// gives null.
				switch (EnumUnboxing.ordinal(order)) {
					case 0:
					return inAnimation;
					case 1:
					return outAnimation;
				}

				return null;
			}
		}

		/**
		 * Starting point for animating any elements<br/>
		 *
		 * We are interested in choosing the type and maybe some callbacks for these.
		 *
		 * @param order Order the animation, based on type and duration
		 * @param callback Function to run at the end of the first animation that actually runs
		 * @param ids What elements should be run with the current type
		 * @return true if run at least 1 animation
		 */
		public final boolean runAnimations(int order, AnimationCallback callback, Integer... ids) {
			List<Integer> toRun = Arrays.asList(ids);

			AnimationHolder[] flattened = new AnimationHolder[animationHolders.size()];
			for (int i = 0, newl = flattened.length; i < newl; i++) {
				flattened[i] = animationHolders.valueAt(i);
			}
			// Sorted so the animation that ends latest comes first. The callback therefore goes to
			// the latest-ending animation that actually runs.
			Arrays.sort(flattened, new AnimationOrderComparator(order, false));

			boolean result    = false;
			for (int i = 0, newl = flattened.length; i < newl; i++) {
				AnimationHolder o = flattened[i];
				if (toRun.contains(o.key)) {
					// Once one animation has taken the callback, the rest run without it, so the
					// callback fires at most once.
					if (result) {
						runAnimation(o, order, null);
					} else if (runAnimation(o, order, callback)) {
						result = true;
					}
				}
			}

			return result;
		}

		/**
		 * Just extract the ids from the map, macro safe!
		 * @return all the ids
		 */
		public final Integer[] getKeys() {
			Integer[] res = new Integer[animationHolders.size()];
			for (int i = 0, l = animationHolders.size(); i < l; i++) {
				res[i] = animationHolders.keyAt(i);
			}
			return res;
		}

		/**
		 * Adds a {@link View} with its two associated animations to the Animation Manager
		 * @param key Container key
		 * @param view {@link View} container
		 * @param inId In animation
		 * @param outId Out animation
		 * @param context {@link Context}
		 */
		public void addView(int key, View view, int inId, int outId, Context context) {
			AnimationHolder temp;
			Animation inAnimation;
			Animation outAnimation;

			// A repeated key is ignored with a warning, and the existing holder is kept.
			if (animationHolders.get(key) != null) {
				Log.w(AppUtils.getObjectClassName(this), "Trying to handle a view with a key that is already in use!");
				return;
			}

			inAnimation = AnimationUtils.loadAnimation(context, inId);
			outAnimation = AnimationUtils.loadAnimation(context, outId);

			if (animationHolders.get(key) != null) {
				Log.w(AppUtils.getObjectClassName(this), "Trying to handle a view with a key that is already in use!");
				return;
			}
			temp = new AnimationHolder(view, inAnimation, outAnimation, key, null);
			animationHolders.put(key, temp);
		}

		/**
		 * After deciding on the type and the view (container), we need to cycle toggle the animation set's state.
		 * @param holder Animation Holder
		 * @param order Animation type
		 * @param callback Callback for animation end
		 * @return true if animation really ran
		 */
		public final boolean runAnimation(AnimationHolder holder, int order, AnimationCallback callback) {
			if (holder == null) {
				return false;
			}

			boolean shouldRun = true;
			// The in animation runs only while shown is true, and the out animation only while it
			// is false. Any other order never runs.
			switch (EnumUnboxing.ordinal(order)) {
				case 0:
				shouldRun = holder.shown;
				break;

				case 1:
				shouldRun = !holder.shown;
				break;

				default:
				shouldRun = false;
				break;
			}
			if (!shouldRun) {
				return false;
			}

			View view = holder.view;
			Animation animation = holder.getAnimation(order);
			if (view == null || animation == null) {
				return false;
			}

			if (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE) {
				// hidden views are not animated
				shouldRun = false;
			}

			if (shouldRun) {
				if (callback != null) {
					animation.setAnimationListener(new AnimationEndListener(this, callback));
				}
				view.startAnimation(animation);
			}

			// State flips only when the animation really started. A hidden view keeps its flag and
			// can be animated later.
			if (shouldRun) {
				switch (EnumUnboxing.ordinal(order)) {
					case 0:
					holder.shown = false;
					break;

					case 1:
					holder.shown = true;
					break;
				}
			}

			return shouldRun;
		}

		/**
		 * Remove the view form the map
		 * @param key Container id
		 */
		public void removeView(int key) {
			AnimationHolder temp = animationHolders.get(key);
			if (temp != null) {
				View view = temp.view;
				if (view != null) {
					// Stops any running animation on the view before it leaves the map.
					view.clearAnimation();
				}
			}
			animationHolders.remove(key);
		}

		/**
		 * Useful when we need to disable the GUI, or ditch some animation process and return to normal UI control
		 * @return true if at any animations were running for real (invisible/gone are not considered)
		 */
		public boolean runAllOut() {
			return runAllOut(null);
		}
		/**
		 * Calls all out animations in order
		 * @param callback Callback added to the first animation that runs
		 * @return true if at any animations were running for real (invisible/gone are not considered)
		 */
		public boolean runAllOut(AnimationCallback callback) {
			// Uses order 1 for every key, so only holders whose shown flag is false run.
			return runAnimations(1, callback, getKeys());
		}

		/**
		 * Tells whether no handled view is in the shown state
		 * @return true if no view is marked as shown
		 */
		public boolean isIdle() {
			// A manager with no views counts as idle.
			boolean result = true;
			for (Integer integer : getKeys()) {
				AnimationHolder animationHolder = animationHolders.get(integer);
				if (animationHolder != null && animationHolder.shown) {
					result = false;
					break;
				}
			}
			return result;
		}
	}
