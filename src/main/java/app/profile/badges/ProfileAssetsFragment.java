/*
 * Profile tab that lists the digital rewards of a MyProfileTabEntity, one row per pair made of a
 * wallpaper (first) and an optional music track (second). loadItems hands the pairs to the list,
 * refreshContent toggles the soundtrack title, and bindItemView wires each row to the sibling
 * listeners for preview, save, download or locked message. Each user action disables the layout
 * first and re-enables it later, from a dialog dismiss listener or a download callback; download
 * paths also call prepareAd at the start and detachLoader at the end.
 */
package app.profile.badges;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity.DigitalReward;
import org.pelrirel.android.v6.util.SerializablePair;

import app.tutorial.ui.TutorialUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.ImageSource;
import app.ui.helpers.ViewHolders;
import app.ui.toast.ToastUtils;
import app.animation.flash.AppUtils;
import tabs.ListTabFragment;

public class ProfileAssetsFragment extends ListTabFragment {

	public static final int NO_FLAGS = 0;
	/**
	 * Set in initUi and read by refreshContent, so initUi must run first.
	 */
	public TextView soundtrackTitle;

	/**
	 * Shared by both locked listeners; the layout stays disabled until DialogDismissListener
	 * re-enables it when the error dialog closes.
	 */
	public static void showErrorDialog(ProfileAssetsFragment fragment, String errorMessage) {
		fragment.disableLayout();
		ButtonDialog dialog = AppUtils.newErrorDialog(errorMessage);
		ButtonDialog.DismissListener dialogDismissListener = new DialogDismissListener(fragment);
		dialog.dismissListeners.add(dialogDismissListener);
		dialog.show(fragment.getFragmentManager(), "error_dialog");
	}

	@Override
	public void initUi(View view) {
		super.initUi(view);
		soundtrackTitle = (TextView) view.findViewById(R.id.soundrack_title);
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		MyProfileTabEntity entity = (MyProfileTabEntity) model;
		SerializablePair<DigitalReward, DigitalReward>[] digitalRewards = entity.getDigitalRewards();
		boolean soundtrackDownloadable = false;
		// For pairs (w1, null) and (w2, m2) the loop stops at the second pair and the title is
		// VISIBLE; with no music, or no pairs at all, it is GONE.
		for (SerializablePair<DigitalReward, DigitalReward> pair : digitalRewards) {
			if (pair.second != null) {
				soundtrackDownloadable = true;
				break;
			}
		}
		soundtrackTitle.setVisibility(soundtrackDownloadable ? View.VISIBLE : View.GONE);
	};

	@Override
	public boolean canGoBack() {
		return false;
	};

	@Override
	public Object[] loadItems() {
		MyProfileTabEntity entity = (MyProfileTabEntity) model;
		// The same array that refreshContent scans, so the list rows and the title visibility come
		// from one source.
		return entity.getDigitalRewards();
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.list_header_profile_assets;
	}

	@Override
	public int getItemLayoutId(int type) {
		// profile assets fragment does not support multiple view types
		return R.layout.item_profile_assets;
	}

	@Override
	public void bindItemView(View rowView, int type, Object item) {
		// Each item is one pair from loadItems; first is dereferenced as the wallpaper without a
		// null check.
		SerializablePair rewardPair = (SerializablePair) item;

		MyProfileTabEntity.DigitalReward wallpaper = (MyProfileTabEntity.DigitalReward) rewardPair.first;

		URLImageView wallpaperImage = (URLImageView) ViewHolders.getCachedChildView(rowView,
				R.id.item_profile_assets_iv_wallpaper);
		ImageView wallpaperLocked = (ImageView) ViewHolders.getCachedChildView(rowView,
				R.id.item_profile_assets_iv_wallpaper_locked);

		IOButton wallpaperDownloadButton = (IOButton) ViewHolders
				.getCachedChildView(rowView, R.id.item_profile_assets_btn_download_wallpaper);

		String wallpaperUrl = wallpaper.getUrl();

		// The preview is loaded at the dimension-resource size, while the full-screen view and the
		// save use the full wallpaperUrl.
		int bgrHeight = getResources().getDimensionPixelSize(R.dimen.profile_assets_bgr_height);
		int bgrWidth = getResources().getDimensionPixelSize(R.dimen.profile_assets_bgr_width);
		// preview the sample url when there is one
		String wallpaperPreviewUrl = (wallpaper.getSampleUrl() != null ? wallpaper.getSampleUrl()
				: wallpaperUrl);
		getActivity();
		wallpaperImage.loadUrl(wallpaperPreviewUrl, bgrWidth, bgrHeight);

		// Tapping the preview opens the full image whether or not the reward is locked.
		wallpaperImage.setOnClickListener(new WallpaperClickListener(this, wallpaperUrl));

		// defines whether the image is locked or not
		String wallpaperErrorMessage = wallpaper.getNotAvailable();
		// Both branches set visibility and enabled state, so the row's state depends only on the
		// current item.
		if (wallpaperErrorMessage == null) {
			// image not locked
			wallpaperLocked.setVisibility(View.GONE);
			wallpaperDownloadButton.setOnClickListener(new WallpaperShareClickListener(this,
					wallpaper, wallpaperUrl));
			wallpaperDownloadButton.setEnabled(true);
		} else {
			// image locked
			wallpaperLocked.setVisibility(View.VISIBLE);
			wallpaperLocked.setOnClickListener(new LockedWallpaperClickListener(this,
					wallpaperErrorMessage));
			wallpaperDownloadButton.setEnabled(false);
		}

		// The second element is the optional track; when it is absent, the whole music group is
		// hidden.
		DigitalReward music = (DigitalReward) rewardPair.second;

		if (music != null) {

			View musicRewardGroup = ViewHolders.getCachedChildView(rowView,
					R.id.music_reward_group);
			// Only the group view is null-checked; the track views below are used directly.
			if (musicRewardGroup != null) {
				musicRewardGroup.setVisibility(View.VISIBLE);
			}

			TextView trackName = (TextView) ViewHolders.getCachedChildView(rowView,
					R.id.item_profile_assets_track_name);
			ImageView trackLocked = (ImageView) ViewHolders.getCachedChildView(rowView,
					R.id.item_profile_assets_iv_track_locked);
			IOButton musicDownloadButton = (IOButton) ViewHolders.getCachedChildView(rowView,
					R.id.item_profile_assets_btn_download_music);

			String musicUrl = music.getUrl();

			trackName.setText(music.getName());
			String musicErrorMessage = music.getNotAvailable();
			if (musicErrorMessage == null) {
				// music not locked
				trackLocked.setVisibility(View.GONE);
				musicDownloadButton.setOnClickListener(new MusicDownloadClickListener(
						ProfileAssetsFragment.this, musicUrl));
				musicDownloadButton.setEnabled(true);
			} else {
				// music locked
				trackLocked.setVisibility(View.VISIBLE);
				trackLocked.setOnClickListener(new LockedMusicClickListener(this,
						musicErrorMessage));
				musicDownloadButton.setEnabled(false);
			}
		} else {

			View musicRewardGroup = ViewHolders.getCachedChildView(rowView,
					R.id.music_reward_group);
			if (musicRewardGroup != null) {
				musicRewardGroup.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Picasso target, by way of ImageSource, that saves a loaded wallpaper into the device gallery
	 * and then tries to rename the stored file after its title. As an inner class, its callbacks
	 * call the fragment's layout, ad and loader methods directly.
	 */
	public class WallpaperDownloadTarget extends ImageSource {

		public WallpaperDownloadTarget(Context context, String name, String suffix) {
			super(context, name, suffix);
		}

		@Override
		public void onBitmapFailed(Exception e, Drawable errorDrawable) {
			ToastUtils.showToastResource(getActivity(), R.string.asset_download_state_failed, 1);
			enableLayout();
			detachLoader();
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
			// Picasso calls this before loading, so the layout is disabled and the ad is prepared
			// only when a load actually starts.
			disableLayout();
			prepareAd();
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

			// If the context reference is already cleared, nothing is saved, but the success toast
			// and the cleanup below still run.
			Context context = contextRef.get();
			if (context != null) {
				ContentResolver cr = context.getContentResolver();
				// insertImage stores the bitmap with imageKey as title and imageSuffix as
				// description, and returns the new entry's URI string, or null when the insert
				// fails.
				String fileUrl = MediaStore.Images.Media.insertImage(cr, bitmap, imageKey,
						imageSuffix);
				if (fileUrl == null) {
					// Routed through onBitmapFailed so the failure toast and cleanup happen once;
					// the return skips the success path.
					onBitmapFailed(null, null);
					return;
				}
				Uri uri = Uri.parse(fileUrl);
				String mediaUrl = null;

				// Turns the returned URI into a file path: document URIs are handled by provider
				// authority, other URIs by scheme.
				if (DocumentsContract.isDocumentUri(context, uri)) {
					if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
						String docId = DocumentsContract.getDocumentId(uri);
						// Example: document id "primary:Pictures/a.jpg" splits into "primary" and
						// "Pictures/a.jpg", giving the external storage directory plus
						// "/Pictures/a.jpg"; any other volume type leaves mediaUrl null.
						String[] split = docId.split(":");
						String type = split[0];

						if ("primary".equalsIgnoreCase(type)) {
							mediaUrl = Environment.getExternalStorageDirectory() + "/" + split[1];
						}
					} else if ("com.android.providers.downloads.documents".equals(uri
							.getAuthority())) {
						String id = DocumentsContract.getDocumentId(uri);
						// The document id is parsed as a long and appended to the public downloads
						// content URI, which is then queried for a path.
						Uri contentUri = ContentUris.withAppendedId(
								Uri.parse("content://downloads/public_downloads"),
								Long.valueOf(id));

						mediaUrl = TutorialUtils.getFilePathFromUri(context, contentUri, null, null);
					} else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
						String docId = DocumentsContract.getDocumentId(uri);
						String[] split = docId.split(":");
						String type = split[0];

						Uri mediaUri = null;
						// Example: id "image:42" selects the external images table and queries _id
						// = 42; any type other than image, video or audio leaves mediaUri null.
						if ("image".equals(type)) {
							mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						} else if ("video".equals(type)) {
							mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
						} else if ("audio".equals(type)) {
							mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
						}

						String selection = "_id=?";
						String[] selectionArgs = new String[] { split[1] };

						mediaUrl = TutorialUtils.getFilePathFromUri(context, mediaUri, selection,
								selectionArgs);
					}
				} else {
					// A content URI is queried for its path; a file URI already holds it.
					if ("content".equalsIgnoreCase(uri.getScheme())) {
						mediaUrl = TutorialUtils.getFilePathFromUri(context, uri, null, null);
					} else if ("file".equalsIgnoreCase(uri.getScheme())) {
						mediaUrl = uri.getPath();
					}
				}

				// Example: "/storage/emulated/0/Pictures/123.jpg" gives parent
				// "/storage/emulated/0/Pictures" and file name "123.jpg".
				int lastSlashIndex = mediaUrl.lastIndexOf("/");

				String parentUrl = mediaUrl.substring(0, lastSlashIndex);
				String fileName = mediaUrl.substring(lastSlashIndex + 1);

				// rename the stored image after its title
				String title = imageKey;
				File parentDir;
				File imageFile;
				File correctImageFile;
				// Renames only when parent, file name and title are all non-empty, the name
				// differs from the title, and both the directory and the file exist; the
				// assignments inside the condition run only as far as the checks get.
				if (parentUrl != null && !parentUrl.equals("") && fileName != null
						&& !fileName.equals("") && title != null && !title.equals("")
						&& !fileName.equals(title) && (parentDir = new File(parentUrl)).exists()
						&& (imageFile = new File(parentDir, fileName)).exists()) {
					// TutorialUtils.uniqueFile picks the target file in the same directory, based
					// on the title.
					correctImageFile = TutorialUtils.uniqueFile(parentDir, title, 0);
					imageFile.renameTo(correctImageFile);
				} else {
					correctImageFile = null;
				}

				// scan the old and the renamed file
				if (correctImageFile != null) {
					MediaScannerConnection.scanFile(context, new String[] { mediaUrl }, null, null);
					MediaScannerConnection.scanFile(context,
							new String[] { correctImageFile.getAbsolutePath() }, null, null);
				}
			}

			// Runs whenever the method does not return early, including when the context was gone.
			ToastUtils
					.showToastResourceSimple(getActivity(), R.string.asset_download_state_success, 1);
			enableLayout();
			detachLoader();
		}
	}
}
