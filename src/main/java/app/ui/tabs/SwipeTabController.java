/*
 * Turns a view's content into the middle page of a three-page pager. The outer pages hold swipe
 * hints, so a full swipe left or right asks for the previous or next page. inflate must run first:
 * it builds the content wrapper and the adapter. The adapter's instantiateItem then creates the
 * hint views that showLeftHint, showRightHint and onPageScrolled update. Landing on page 0 or 2
 * starts a task that waits 400 ms and calls the SwipeListener. The task then snaps back to the
 * middle page and resets both hints.
 */
package app.ui.tabs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

import app.ui.list.ListContract;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.viewPager.IOViewPager;

public class SwipeTabController implements ViewStrategy, ViewPager.OnPageChangeListener {

	public IOViewPager viewPager;
	public boolean nonScrollable;
	public SwipePagerAdapter pagerAdapter;
	public AsyncTask<Void, Void, Void> loadTask;
	/**
	 * These hint texts come from setHints. A null value means the text is built from string
	 * resources instead.
	 */
	public String rightSwipeText;
	public String rightEnoughText;
	public String leftSwipeText;
	public String leftEnoughText;
	public ImageView leftIconView;
	public ImageView rightIconView;
	public TextView leftLabelView;
	public TextView rightLabelView;
	public ViewGroup content;
	public SwipeListener listener;
	public ListContract<?, ?> host;
	/**
	 * Holds the visibility for the content wrapper, so a value set before inflate still takes
	 * effect. It starts as INVISIBLE.
	 */
	public int visibility;

	public interface SwipeListener {
		 void onPreviousPageSwiped();
		 void onNextPageSwiped();
	}

	public SwipeTabController(ListContract<?, ?> tabSupporter, SwipeListener swipeListener, boolean isNonScrollable) {
		host = tabSupporter;
		listener = swipeListener;
		nonScrollable = isNonScrollable;
		visibility = View.INVISIBLE;
	}


	@Override
    public View inflate(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // host must be a Fragment and container an IOViewPager, or these casts throw
        // ClassCastException.
        Context context = ((Fragment) host).getActivity();

		viewPager = (IOViewPager) container;

		viewPager.setOnPageChangeListener(this);

		if (nonScrollable) {
			FrameLayout contentLayout = new FrameLayout(context);

			inflater.inflate(layoutId, contentLayout, true);

			contentLayout.setVisibility(visibility);

			content = contentLayout;
		} else {
			ScrollView scrollView = new ScrollView(context);

			// fillViewport stretches short content to the pager's full height instead of wrapping
			// it.
			scrollView.setFillViewport(true);

			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			scrollView.setLayoutParams(layoutParams);

			inflater.inflate(layoutId, scrollView, true);

			scrollView.setVisibility(visibility);

			content = scrollView;
		}

		// The adapter gets the single content view and reuses it for page 1 each time that page is
		// instantiated.
		pagerAdapter = new SwipePagerAdapter(context, inflater, content);

		viewPager.setAdapter(pagerAdapter);

		pagerAdapter.notifyDataSetChanged();

		// The content sits on the middle page, between the two swipe hints
		viewPager.setCurrentItem(1, false);

		// The returned view is the content wrapper, not the pager. The hint pages are built by the
		// adapter.
		return content;
    }

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			loadTask = new PreviousPageTask(this, listener);
			loadTask.execute();
		} else if (position == 2) {
			loadTask = new NextPageTask(this, listener);
			loadTask.execute();
		}
	}

	@Override
	public int getLayoutRes(boolean hasTabLayout) {
		// Tab and non-tab variants of the swipe base layout; nothing else affects the choice.
		return hasTabLayout ? R.layout.view_base_swipable_tabview : R.layout.view_base_swipable;
	}

	@Override
	public void applyVisibility(View view, int visibility) {
		this.visibility = visibility;
		if (content != null) {
			content.setVisibility(visibility);
		}
	}

	/**
	 * True only while the task's status is RUNNING. No task yet, or a pending or finished task,
	 * counts as not loading.
	 */
	public boolean isLoading() {
		if (loadTask == null) {
			return false;
		} else {
			return (loadTask.getStatus() == AsyncTask.Status.RUNNING);
		}
	}

	/**
	 * Puts the left page back in its arrow state and tags the icon "arrow" for onPageScrolled. It
	 * does nothing until the adapter has created page 0. Without custom text, it joins two string
	 * resources with a space: "A" and "B" give "A B".
	 */
	public void showLeftHint() {

		if (leftIconView != null && leftLabelView != null) {
			leftIconView.setTag("arrow");
			leftIconView.setImageResource(R.drawable.img_swipe_left_arr);

			String txt;

			if (leftSwipeText == null) {
				txt = String.format("%s %s", host.getStringRes(R.string.ui_swipe_more), host.getStringRes(R.string.swipe_to_previous));
				leftLabelView.setText(txt);
			} else {
				leftLabelView.setText(leftSwipeText);
			}
		}
	}

	/**
	 * Mirrors showLeftHint for page 2, using the next-page string resource.
	 */
	public void showRightHint() {

		if (rightIconView != null && rightLabelView != null) {
			rightIconView.setTag("arrow");
			rightIconView.setImageResource(R.drawable.img_swipe_right_arr);

			String txt;

			if (rightSwipeText == null) {
				txt = String.format("%s %s", host.getStringRes(R.string.ui_swipe_more), host.getStringRes(R.string.swipe_to_next));
				rightLabelView.setText(txt);
			} else {
				rightLabelView.setText(rightSwipeText);
			}
		}
	}

	/**
	 * A null text keeps the default built from resources. The enough texts only appear once a drag
	 * passes halfway.
	 */
	public void setHints(String rightMore, String rightEnough, String leftMore,  String leftEnough) {
		rightSwipeText = rightMore;
		rightEnoughText = rightEnough;
		leftSwipeText = leftMore;
		leftEnoughText = leftEnough;
		showLeftHint();
		showRightHint();
	}

	/**
	 * position is the left page of the pair in view. Dragging toward page 0, position is 0 and the
	 * offset falls from 1 to 0. Dragging toward page 2, position is 1 and the offset rises, so 1 -
	 * offset is the gap left. For example, position 1 with offset 0.7 gives 0.3 and switches the
	 * right hint. Position 0 with offset 0.7 stays at 0.7, which restores the left arrow.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Past the halfway point the hint switches to "release to load"; back before it, the arrow returns
		if ((position == 1 ? 1 - positionOffset : positionOffset) < 0.5f) {
			// The icon tag records the current state, so the image and text change only on the
			// arrow-to-circle transition, not on every scroll frame.
			if (position == 0 && leftIconView != null && leftIconView.getTag().equals("arrow")) {

				if (leftIconView != null && leftLabelView != null) {
					leftIconView.setTag("circle");
					leftIconView.setImageResource(R.drawable.img_swipe_reload_arr);
					String txt;
					if (leftEnoughText == null) {
						txt = String.format("%s %s", host.getStringRes(R.string.ui_swipe_enough), host.getStringRes(R.string.swipe_to_previous));
						leftLabelView.setText(txt);
					} else {
						leftLabelView.setText(leftEnoughText);
					}
				}
			} else if (position == 1 && rightIconView != null && rightIconView.getTag().equals("arrow")) {

				if (rightIconView != null && rightLabelView != null) {
					rightIconView.setTag("circle");
					rightIconView.setImageResource(R.drawable.img_swipe_reload_arr);
					String txt;
					if (rightEnoughText == null) {
						txt = String.format("%s %s", host.getStringRes(R.string.ui_swipe_enough), host.getStringRes(R.string.swipe_to_next));
						rightLabelView.setText(txt);
					} else {
						rightLabelView.setText(rightEnoughText);
					}
				}
			}
		} else {
			// Dropping back below halfway restores the arrow only if the reload state was showing.
			if (position == 0 && leftIconView != null && leftIconView.getTag().equals("circle")) {
				showLeftHint();
			} else if (position == 1 && rightIconView != null && rightIconView.getTag().equals("circle")) {
				showRightHint();
			}
		}
	}

	/**
	 * Scroll state is unused: loading is driven by onPageSelected and the hint state by
	 * onPageScrolled.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * The class is static and holds only weak references, so a pending task keeps neither the
	 * controller nor the listener from being collected. A collected one is simply skipped after
	 * the delay.
	 */
	public static class PreviousPageTask extends AsyncTask<Void, Void, Void> {
		public WeakReference<SwipeTabController> controllerRef;
		public WeakReference<SwipeListener> listenerRef;

		public PreviousPageTask(SwipeTabController ctrl, SwipeListener swipeListener) {
			controllerRef = new WeakReference<>(ctrl);
			listenerRef = new WeakReference<>(swipeListener);
		}

		@Override
		public Void doInBackground(Void... params) {
			// The 400 ms pause runs off the main thread; onPostExecute then runs on the main
			// thread, where view changes are allowed.
			SystemClock.sleep(400);
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			SwipeListener swipeListener;

			if (listenerRef != null) {
				if ((swipeListener = listenerRef.get()) != null) {
					// The listener is notified before the pager returns to page 1 and the hints
					// reset.
					swipeListener.onPreviousPageSwiped();
				}
			}

			SwipeTabController swipeCtrl;

			if (controllerRef != null) {
				if ((swipeCtrl = controllerRef.get()) != null) {
					if (swipeCtrl.viewPager != null) {
						// Without animation, the jump back to the content page is instant, and
						// selecting page 1 starts no new task.
						swipeCtrl.viewPager.setCurrentItem(1, false);
					}

					swipeCtrl.showLeftHint();
					swipeCtrl.showRightHint();
				}
			}
		}
	}

	/**
	 * Same flow as PreviousPageTask, but it calls onNextPageSwiped.
	 */
	public static class NextPageTask extends AsyncTask<Void, Void, Void> {
		public WeakReference<SwipeTabController> controllerRef;
		public WeakReference<SwipeListener> listenerRef;

		public NextPageTask(SwipeTabController swipeCtrl, SwipeListener swipeListener) {
			controllerRef = new WeakReference<>(swipeCtrl);
			listenerRef = new WeakReference<>(swipeListener);
		}

		@Override
		public Void doInBackground(Void... params) {
			SystemClock.sleep(400);
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			SwipeListener swipeListener;

			if (listenerRef != null) {
				if ((swipeListener = listenerRef.get()) != null) {
					swipeListener.onNextPageSwiped();
				}
			}

			SwipeTabController swipeCtrl;

			if (controllerRef != null) {
				if ((swipeCtrl = controllerRef.get()) != null) {
					if (swipeCtrl.viewPager != null) {
						swipeCtrl.viewPager.setCurrentItem(1, false);
					}

					swipeCtrl.showLeftHint();
					swipeCtrl.showRightHint();
				}
			}
		}
	}

	/**
	 * Always three pages: hint, content, hint. As an inner class, it writes the controller's hint
	 * view fields directly.
	 */
	public class SwipePagerAdapter extends PagerAdapter {
		public Context context;
		public LayoutInflater inflater;
		public ViewGroup content;

		public SwipePagerAdapter(Context ctx, LayoutInflater lf, ViewGroup content) {
			context = ctx;
			inflater = lf;
			this.content = content;
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public boolean isViewFromObject(View o, Object object) {
			// Each page object is its own view, so comparing identity is enough.
			return o == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing page 1 detaches content; instantiateItem adds the same instance back later.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ViewGroup newLayout = null;

			if (position == 1) {
				// Page 1 is the shared content view rather than a new layout.
				container.addView(content);
				newLayout = content;
			} else {
				newLayout =  new FrameLayout(context);
			}

			int layoutToInflate = -1;

			switch (position) {
				case 0:
					layoutToInflate = R.layout.view_swipe_switch_province_left;

					inflater.inflate(layoutToInflate, newLayout, true);

					// Each time page 0 is rebuilt, these fields point at the new views, and
					// showLeftHint resets them to the arrow state.
					leftLabelView = (TextView) newLayout.findViewById(R.id.swipe_text_view);
					leftIconView = (ImageView) newLayout.findViewById(R.id.swipe_icon);

					showLeftHint();

					break;
				case 1:

					break;
				case 2:
					layoutToInflate = R.layout.view_swipe_switch_province_right;

					inflater.inflate(layoutToInflate, newLayout, true);

					rightLabelView = (TextView) newLayout.findViewById(R.id.swipe_text_view);
					rightIconView = (ImageView) newLayout.findViewById(R.id.swipe_icon);

					showRightHint();

					break;
				default:
					break;
			}

			// Page 1 was already added above; adding it again would throw, since it already has a
			// parent.
			if (position != 1) {
				container.addView(newLayout);
			}

			return newLayout;
		}
	}
}
