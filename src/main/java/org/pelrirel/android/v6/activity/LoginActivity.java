/*
 * Hosts the login screens as fragments in one container and switches between them. On tablets a
 * language presenter is wired to a navigator, a version view fades and the current fragment's view
 * slides before fragments are swapped; on other devices starting, adding and popping views go
 * straight to the superclass. A request for the login screen itself either resumes the matching
 * current view with a new model or adds a new fragment, while any other screen stops the
 * presenter's scene and goes through the superclass. A crash flag on the intent becomes an error
 * message on the current view and is then removed.
 */
package org.pelrirel.android.v6.activity;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.receivers.LoginRunnable;
import app.receivers.LoginTransitionListener;
import app.activity.compat.SafeFragmentManager;
import app.login.flow.LoginNavigator;
import app.ui.list.AbstractView;
import app.ui.list.ListContract;
import app.login.ui.LoginLanguagePresenter;
import app.zendazo.ZendaZoFragment;
import app.zendazo.ZendaZoSettingsFragment;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.AppUtils;
import app.ui.helpers.ScreenUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

/**
 * The Screen class responsible for showing the different login screens
 */
public class LoginActivity extends DispatcherActivity implements
		LoginLanguagePresenter.Listener {

	/**
	 * Passed as the exit and pop-exit animation ids in replaceFragment, where zero means the
	 * outgoing fragment gets no animation.
	 */
	public static final int NO_TRANSITION_INDEX = 0;

	/**
	 * popView runs its animated back step only while this is true and clears it first, and a
	 * startView for the login screen also clears it.
	 */
	public boolean backStackPending;
	/**
	 * Paired with pendingViewParams: on tablets restoreView applies those params once, then clears
	 * both fields.
	 */
	public boolean pendingRestore;
	/**
	 * Looked up on every device, but animateAlpha treats a null view as nothing to animate and
	 * calls its listener at once.
	 */
	public View loginVersionView;
	/**
	 * Bound to the main looper so the delayed LoginRunnable posts run on the UI thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());
	public LoginLanguagePresenter presenter;
	public Bundle pendingViewParams;
	/**
	 * Read only on tablets in onCreate and stays 0 otherwise; animateSlideOut lifts the view by
	 * this amount before dropping it.
	 */
	public int animatedOffsetTop;

	// ---------------------------------
	// UTILITY
	// ---------------------------------
	public static void resumeScreen(LoginActivity activity,
			Serializable model, Bundle viewParams) {

		// Params, model and pending messages reach the current view in that order; tablets also
		// get the same 600 ms delayed LoginRunnable that restoreView posts.
		activity.currentView.setViewParams(viewParams);
		activity.currentView.updateModel(model);
		activity.currentView.showPendingMessages();
		if (ScreenUtils.isTablet(activity)) {
			activity.handler.postDelayed(new LoginRunnable(activity), 600L);
		}
		activity.handleCrashIntent();
	}

	// ---------------------------------
	// LIFECYCLE
	// ---------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The presenter and navigator are built before super.onCreate, because initFromIntent
		// dereferences presenter on tablets and it must exist by then.
		if (ScreenUtils.isTablet(this)) {
			presenter = LoginLanguagePresenter.create(this);
			presenter.listener = this;
			// controller/presenter setup
			LoginNavigator navigator = new LoginNavigator();
			// Wiring runs both ways: the navigator calls back into this activity and reports
			// updates to the presenter, which in turn holds the navigator as its controller.
			navigator.callback = this;
			navigator.updateListener = presenter;
			presenter.controller = navigator;

			Resources res = getResources();
			animatedOffsetTop = res.getDimensionPixelOffset(R.dimen.login_views_animated_offset_top);
		}

		super.onCreate(savedInstanceState);

		// log the hashes of the signing certificates
		try {
			// For each signing certificate, a "SHA" digest of its bytes is logged as Base64 under
			// the KeyUtil debug tag; either exception is only logged and onCreate goes on.
			String packageName = getPackageName();
			PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyUtil", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e1) {
			Log.e("KeyUtil", "No such package found", e1);
		} catch (NoSuchAlgorithmException e) {
			Log.e("KeyUtil", "Enceyption algorithm not found", e);
		}
		// currentView may still be null here, so the layout-ready callback is skipped when no
		// fragment is set yet.
		if (currentView != null) {
			currentView.onLayoutReady();
		}
		handleCrashIntent();
	}

	@Override
	public int getLayoutId() {
		// Phones get the base layout; tablets get the login layout, or its cartoon variant when
		// the two store constants are equal.
		if (ScreenUtils.isTablet(LoginActivity.this)) {
			if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE)) {
				return R.layout.activity_login_cartoon;
			}
			return R.layout.activity_login;
		} else {
			return R.layout.activity_base;
		}
	}

	@Override
	public void initFromIntent(View inflatedUi) {
		loginVersionView = inflatedUi.findViewById(R.id.login_verison_id);
		if (ScreenUtils.isTablet(this)) {
			// The presenter is given the inflated UI and the current network state before the
			// superclass handles the same view.
			presenter.setupViews(inflatedUi, isNetworkConnected(), false,
					13314600);
			presenter.updateLanguageButton();
		}
		super.initFromIntent(inflatedUi);
	}

	@Override
	public <E extends Serializable> void startView(String viewClassKey,
			E model, Bundle viewParams, boolean isMainScreen) {

		// Phones delegate the whole request; everything below assumes presenter is non-null.
		if (!ScreenUtils.isTablet(this)) {
			super.startView(viewClassKey, model, viewParams, isMainScreen);
			return;
		}
		// =========================================
		// BELOW CODE APPLICABLE FOR TABLETS ONLY
		// =========================================

		if (presenter.dialogOpen) {
			// An open language dialog is closed before any screen change.
			presenter.hideLanguageDialog();
		}
		// CHECK IF THE REQUESTED SCREEN IS LOGIN
		boolean isScreenLogin = LoginActivity.class.equals(
				ActivityRouter.getActivityForClass(viewClassKey));
		// For the login screen, model and params are stored in this activity's intent, then the
		// version view fades to 0 and the choice of fragment is made in the fade's end callback.
		if (isScreenLogin) {
			Intent intent = getIntent();
			intent.putExtra("entity", model);
			intent.putExtra("view_params", viewParams);
			backStackPending = false;
			animateAlpha(0.0F, new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					SafeFragmentManager manager = getSafeFragmentManager();
					// With no current view, or one of a different class, a new fragment is created
					// and added, which may itself slide the old one out; otherwise the current
					// view is resumed.
					if (currentView == null
							|| !currentView.getClass().getCanonicalName()
									.equals(viewClassKey)) {
						ListContract<Serializable, ?> view = createView(
								viewClassKey, viewParams);
						addViewFragment(view, viewClassKey, manager);
						return;
					}
					if (currentView.getClass().equals(currentView.getClass())) {
						resumeScreen(LoginActivity.this, model, viewParams);
						return;
					}
					// tidy up layout transition
					animateSlideOut(new LayoutHeightListener(viewClassKey) {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							resumeScreen(LoginActivity.this, model,
									viewParams);
						}
					});
				}
			});
		} else {
			// Leaving the login flow stops the presenter's scene before the superclass starts the
			// other screen.
			presenter.stopScene();
			super.startView(viewClassKey, model, viewParams, isMainScreen);
		}
	}

	@Override
	public void passResultExtras(Intent resultIntent) {
		// Both a view and a result intent are needed; presenter is null on phones, hence its
		// separate check.
		if (currentView != null && resultIntent != null) {
			Bundle params = resultIntent.getExtras();
			currentView.applyParams(params);
		}
		if (presenter != null) {
			presenter.updateLanguageButton();
		}
	}

	@Override
	public <E extends Serializable> void restoreView() {
		super.restoreView();

		if (ScreenUtils.isTablet(this)) {
			if (presenter != null) {
				presenter.updateLanguageButton();
			}
			// Params deferred through pendingRestore are applied only once, after the superclass
			// has restored the view.
			if (pendingRestore) {
				currentView.applyParams(pendingViewParams);
				pendingRestore = false;
				pendingViewParams = null;
			}
			if (ScreenUtils.isTablet(this)) {
				handler.postDelayed(new LoginRunnable(this), 600L);
			}
		}
	}

	// ---------------------------------
	// Fragment flows from here
	// ---------------------------------

	public final void handleCrashIntent() {
		// The flag is removed after handling, even when there is no view to show the message, so
		// later calls from onCreate, onNewIntent or resumeScreen do not show it again.
		Intent intent = getIntent();
		if (intent != null) {
			boolean isCrash = intent.getBooleanExtra(
					"extra_app_crash", false);
			if (isCrash) {
				// DISPLAY "UNEXPECTED EXCEPTION" MESSAGE HERE
				if (currentView != null) {
					currentView.showErrorCode(R.string.ui_unexpected_error);
				}
				intent.removeExtra("extra_app_crash");
			}
		}
	}

	public final void animateAlpha(float alpha, AnimatorListener listener) {
		// When there is nothing to animate, the listener is called synchronously with a null
		// animator, so listeners must accept null.
		if (loginVersionView == null || loginVersionView.getAlpha() == alpha) {
			if (listener != null) {
				listener.onAnimationEnd(null);
			}
			return;
		}
		// Duration scales with the distance: fading from 1.0 to 0.0 takes 300 ms, from 0.5 to 0.0
		// takes 150 ms.
		int duration = (int) (Math.abs(alpha - loginVersionView.getAlpha()) * 300);
		loginVersionView.animate().alpha(alpha).setDuration(duration)
				.setListener(listener);
	}

	public final void animateSlideOut(@NonNull AnimatorListener listener) {
		// Requires a non-null currentView that is a Fragment; if its view is null no animation
		// runs and the listener is never called.
		final View view = ((Fragment) currentView).getView();
		if (view != null) {
			final int viewHeight = view.getHeight();
			// Two phases: up by animatedOffsetTop in 150 ms decelerating, then down by height plus
			// offset in 400 ms linearly; with offset 40 and height 500 the view moves -40 then
			// +540, ending 500 below where it started.
			view.animate().yBy(-animatedOffsetTop)
					.setInterpolator(new DecelerateInterpolator())
					.setDuration(150L)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							view.animate()
									.yBy(viewHeight + animatedOffsetTop)
									.setInterpolator(new LinearInterpolator())
									.setDuration(400L)
									.setListener(listener);
						}
					});
		}
	}

	public final void replaceFragment(ListContract<Serializable, ?> view,
			String viewClassKey, FragmentManager manager) {
		final FragmentTransaction tx = manager.beginTransaction();
		tx.setCustomAnimations(R.anim.login_fragment_enter,
				NO_TRANSITION_INDEX, R.anim.login_fragment_enter,
				NO_TRANSITION_INDEX);
		tx.replace(R.id.main_container, (Fragment) view, viewClassKey);
		// The very first fragment is not put on the back stack, so a back step never returns to an
		// empty container.
		if (currentView != null) {
			// add the fragment being replaced to the backstack
			tx.addToBackStack(currentView.getClass().getCanonicalName());
		}
		// currentView is switched before commit, and the pending transactions are run at once so
		// the new fragment is attached when this method returns.
		currentView = view;
		tx.commit();
		// execute the transaction immediately
		manager.executePendingTransactions();
	}

	@Override
	public <E extends Serializable> void addViewFragment(
			ListContract<Serializable, ?> view, String viewClassKey,
			FragmentManager manager) {
		if (!ScreenUtils.isTablet(this)) {
			super.addViewFragment(view, viewClassKey, manager);
			return;
		}
		// Null input is ignored without calling any listener.
		if (view == null || manager == null) {
			return;
		}
		// With an empty back stack or no current view, the fragment is swapped directly without
		// the slide-out.
		if (manager.getBackStackEntryCount() == 0 || currentView == null) {
			replaceFragment(view, viewClassKey, manager);
			return;
		}

		// tidy up layout transition
		animateSlideOut(new LayoutHeightListener(viewClassKey) {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				replaceFragment(view, viewClassKey, manager);
			}
		});
	}

	@Override
	public void onFinishCall() {
		if (currentView != null) {
			((AbstractView) currentView).detachLoader();
		}
	}

	@Override
	public void popView(Bundle viewParams) {

		if (!ScreenUtils.isTablet(this)) {
			super.popView(viewParams);
		} else {
			final SafeFragmentManager manager = getSafeFragmentManager();
			int backEntriesNr = manager.getBackStackEntryCount();
			// Only when an entry exists and a back step is pending: the top entry's name is taken
			// as the tag, the flag is cleared so a repeat call starts no second transition, and
			// LoginTransitionListener gets the tag after the version view fades out.
			if (backEntriesNr > 0 && backStackPending) {
				String tag = manager.getBackStackEntryAt(backEntriesNr - 1)
						.getName();
				backStackPending = false;
				animateAlpha(0.0F,
						new LoginTransitionListener(this, tag, manager,
								viewParams));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// These request codes are forwarded to the current fragment instead of the superclass;
		// with no view the result is dropped.
		case 9001:
		case 131073:
		case 1001:
			if (currentView != null) {
				((Fragment) currentView).onActivityResult(requestCode, resultCode, data);
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * After an animation, sets the container height to MATCH_PARENT for the two ZendaZo fragment
	 * classes and WRAP_CONTENT for any other or null class name, touching it only when the value
	 * changes.
	 */
	public class LayoutHeightListener extends AnimatorListenerAdapter {

		public final String className;

		public LayoutHeightListener(String className) {

			this.className = className;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);

			boolean isFullScreenFragment = className != null
					&& (ZendaZoFragment.class.getCanonicalName()
							.equals(className) || ZendaZoSettingsFragment.class
							.getCanonicalName().equals(className));
			int value = (isFullScreenFragment ? ViewGroup.LayoutParams.MATCH_PARENT
					: ViewGroup.LayoutParams.WRAP_CONTENT);
			ViewGroup.LayoutParams lp = mainContainer.getLayoutParams();
			if (lp.height != value) {
				lp.height = value;
				mainContainer.invalidate();
			}

		}
	};

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A re-delivered intent refreshes the view with null params and re-checks the crash flag,
		// but only when a view exists.
		if (currentView != null) {
			currentView.onLayoutReady();
			currentView.applyParams(null);

			handleCrashIntent();
		}
		if (presenter != null) {
			presenter.updateLanguageButton();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The shared bitmap cache is cleared on every pause.
		AppUtils.clearBitmapCache();
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		if (presenter != null) {
			// The scene starts whenever fragments resume; it is stopped in onDestroy and when
			// startView leaves for another screen.
			presenter.startScene();
		}
	}

	@Override
	public void onSoundServiceConnected() {
		// Sound is stopped as soon as the service connects, so the login screens stay silent.
		soundService.stop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.stopScene();
		}
	}

	@Override
	public void onUserVisibilityChanged(boolean isUserVisible) {
		// does nothing in this activity
	}

	/**
	 * While the language dialog animates, the login screens below it take no touches.
	 */
	@Override
	public void setBusy(boolean busy) {
		// Disabling the container while busy blocks touches to the screens below; a null container
		// is skipped.
		if (mainContainer != null) {
			mainContainer.setEnabled(!busy);
		}
	}

	@Override
	public void hideProgress() {
		// Hiding progress detaches the current view's loader through onFinishCall.
		onFinishCall();
	}
}
